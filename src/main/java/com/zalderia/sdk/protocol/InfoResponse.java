/*
 * Abstract base for info responses, extended by ImageInfoResponse; it declares no members.
 */
package com.zalderia.sdk.protocol;

public abstract class InfoResponse extends Response {

    public InfoResponse() {
    }

}
