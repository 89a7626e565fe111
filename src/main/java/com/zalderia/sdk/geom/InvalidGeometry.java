package com.zalderia.sdk.geom;

/**
 * Exception used for invalid geometry creation
 *
 */
public class InvalidGeometry extends Exception {

    /**
     * Constructor
     * 
     * @param pMsg message passed to Exception's message
     */
    public InvalidGeometry(String pMsg) {
        // This is a checked exception, so LinearRing constructors must declare or handle it.
        super(pMsg);
    }

}
