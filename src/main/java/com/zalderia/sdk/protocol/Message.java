/*
 * Serializable root of requests, responses and Error, so subclass fields must be serializable for
 * Java serialization to succeed.
 */
package com.zalderia.sdk.protocol;

import java.io.Serializable;

public abstract class Message implements Serializable {

    public Message() {
    }

}
