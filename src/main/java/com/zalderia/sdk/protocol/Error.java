/*
 * A Message subtype that is neither a Request nor a Response and declares no fields.
 */
package com.zalderia.sdk.protocol;

public class Error extends Message {

    public Error() {
    }

}
