/*
 * A MapRequest variant with the same descriptor and Aoi fields but a different handler name.
 */
package com.zalderia.sdk.protocol;

public class MapUrlRequest extends MapRequest {

    public MapUrlRequest() {
    }

    public String getRequestHandlerName() {
        return "MapUrlRequestHandler";
    }

}
