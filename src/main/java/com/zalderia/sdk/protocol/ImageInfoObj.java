/*
 * A concrete InfoObj carrying a free-text description, which is null until setDescription is
 * called.
 */
package com.zalderia.sdk.protocol;

public class ImageInfoObj extends InfoObj {

    protected String mDescription;

    public ImageInfoObj() {
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getDescription() {
        return this.mDescription;
    }

}
