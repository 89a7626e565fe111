/*
 * A request with no parameters beyond the inherited identity, answering with a fixed handler name.
 */
package com.zalderia.sdk.protocol;

public class AvailableProductsRequest extends Request {

    public AvailableProductsRequest() {
    }

    public String getRequestHandlerName() {
        return "AvailableProductsRequestHandler";
    }

}
