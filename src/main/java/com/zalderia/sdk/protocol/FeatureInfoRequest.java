/*
 * A parameterless request; it has only the inherited identity and a fixed handler name.
 */
package com.zalderia.sdk.protocol;

public class FeatureInfoRequest extends Request {

    public FeatureInfoRequest() {
    }

    public String getRequestHandlerName() {
        return "FeatureInfoRequestHandler";
    }

}
