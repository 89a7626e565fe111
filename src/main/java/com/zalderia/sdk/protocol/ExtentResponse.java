/*
 * A response carrying an ExtentObj, which stays null until setExtentObj is called.
 */
package com.zalderia.sdk.protocol;

public class ExtentResponse extends Response {

    protected ExtentObj mExtentObj;

    public ExtentResponse() {
    }

    public void setExtentObj(ExtentObj extentObj) {
        this.mExtentObj = extentObj;
    }

    public ExtentObj getExtentObj() {
        return this.mExtentObj;
    }

}
