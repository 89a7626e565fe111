/*
 * A payload holding world file contents as a single String, which is null until
 * setWorldFileContents is called; WorldFileResponse wraps it.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.GexObject;

public class WorldFileObj extends GexObject {

    protected String mWorldFileContents;

    public WorldFileObj() {
    }

    public void setWorldFileContents(String worldFileContents) {
        this.mWorldFileContents = worldFileContents;
    }

    public String getWorldFileContents() {
        return this.mWorldFileContents;
    }

}
