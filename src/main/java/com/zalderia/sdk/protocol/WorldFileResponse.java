/*
 * A response holding one WorldFileObj. It extends Response directly, not ExtentResponse, so it
 * carries no ExtentObj.
 */
package com.zalderia.sdk.protocol;

public class WorldFileResponse extends Response {

    protected WorldFileObj mWorldFileObj;

    public WorldFileResponse() {
    }

    public void setWorldFileObj(WorldFileObj worldFileObj) {
        this.mWorldFileObj = worldFileObj;
    }

    public WorldFileObj getWorldFileObj() {
        return this.mWorldFileObj;
    }

}
