/*
 * A response wrapping one LocateObj, which is null until setLocateObj is called.
 */
package com.zalderia.sdk.protocol;

public class LocateResponse extends Response {

    protected LocateObj mLocateObj;

    public LocateResponse() {
    }

    public void setLocateObj(LocateObj locateObj) {
        this.mLocateObj = locateObj;
    }

    public LocateObj getLocateObj() {
        return this.mLocateObj;
    }

}
