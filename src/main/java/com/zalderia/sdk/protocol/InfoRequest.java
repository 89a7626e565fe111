/*
 * Abstract base for info requests; it leaves getRequestHandlerName to subclasses such as
 * ImageInfoRequest.
 */
package com.zalderia.sdk.protocol;

public abstract class InfoRequest extends Request {

    public InfoRequest() {
    }

}
