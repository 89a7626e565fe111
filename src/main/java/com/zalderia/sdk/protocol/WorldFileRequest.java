/*
 * An ExtentRequest subtype that reuses its layer and Aoi fields and differs only in handler name.
 */
package com.zalderia.sdk.protocol;

public class WorldFileRequest extends ExtentRequest {

    public WorldFileRequest() {
    }

    public String getRequestHandlerName() {
        return "WorldFileRequestHandler";
    }

}
