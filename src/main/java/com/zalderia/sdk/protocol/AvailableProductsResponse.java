/*
 * A response holding one AvailableProductsObj. The field stays null until setAvailableProductsObj
 * is called, and each later call overwrites it.
 */
package com.zalderia.sdk.protocol;

public class AvailableProductsResponse extends Response {

    protected AvailableProductsObj mAvailableProductsObj;

    public AvailableProductsResponse() {
    }

    public void setAvailableProductsObj(AvailableProductsObj availableProductsObj) {
        this.mAvailableProductsObj = availableProductsObj;
    }

    public AvailableProductsObj getAvailableProductsObj() {
        return this.mAvailableProductsObj;
    }

}
