/*
 * An InfoResponse subtype holding one ImageInfoObj, which is null until setImageInfoObj is called.
 */
package com.zalderia.sdk.protocol;

public class ImageInfoResponse extends InfoResponse {

    protected ImageInfoObj mImageInfoObj;

    public ImageInfoResponse() {
    }

    public void setImageInfoObj(ImageInfoObj imageInfoObj) {
        this.mImageInfoObj = imageInfoObj;
    }

    public ImageInfoObj getImageInfoObj() {
        return this.mImageInfoObj;
    }

}
