/*
 * A response holding one FeatureInfoObj. It extends Response directly rather than InfoResponse, so
 * it does not share that base with ImageInfoResponse.
 */
package com.zalderia.sdk.protocol;

public class FeatureInfoResponse extends Response {

    protected FeatureInfoObj mFeatureInfoObj;

    public FeatureInfoResponse() {
    }

    public void setFeatureInfoObj(FeatureInfoObj featureInfoObj) {
        this.mFeatureInfoObj = featureInfoObj;
    }

    public FeatureInfoObj getFeatureInfoObj() {
        return this.mFeatureInfoObj;
    }

}
