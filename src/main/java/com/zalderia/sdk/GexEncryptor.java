package com.zalderia.sdk;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes the parameters of a request for the servlet URL: URL-safe Base64 of
 * their UTF-8 bytes, without padding, which the server reverses.
 */
public class GexEncryptor implements Serializable {
    // Required for serialization.
    static final long serialVersionUID = 4391257808561436203L;

    /**
     * The result is plain Base64 that Base64.getUrlDecoder reverses, as HttpJobsTest.query does; a
     * null pParams throws NullPointerException.
     */
    public static String encrypt(String pParams) {
        return (Base64.getUrlEncoder().withoutPadding().encodeToString(pParams.getBytes(StandardCharsets.UTF_8)));
    }
}
