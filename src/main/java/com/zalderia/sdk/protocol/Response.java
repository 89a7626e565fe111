/*
 * A concrete base response with no fields; subclasses add their own payload objects.
 */
package com.zalderia.sdk.protocol;

public class Response extends Message {

    public Response() {
    }

}
