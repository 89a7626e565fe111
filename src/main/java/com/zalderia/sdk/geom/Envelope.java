package com.zalderia.sdk.geom;

import java.io.Serializable;

/**
 * Envelope defined the extent of a Geometry by its 4 limits: min and max for X and Y
 * coordinates.
 * 
 */
public class Envelope implements Serializable {
    
    //**********
    //* Fields *
    //**********

    /**
     * Minimal X value
     * 
     * @see #setMinX(double)
     * @see #getMinX()
     */
    protected double mMinX;

    /**
     * Maximal X value
     * 
     * @see #setMaxX(double)
     * @see #getMaxX()
     */
    protected double mMaxX;
    
    /**
     * Minimal Y value
     * 
     * @see #setMinY(double)
     * @see #getMinY()
     */
    protected double mMinY;
    
    /**
     * Maximal Y value
     * 
     * @see #setMaxY(double)
     * @see #getMaxY()
     */
    protected double mMaxY;

    /**
     * Constructor
     * 
     * @param pMinX
     *            Minimal X value
     * @param pMaxX
     *            Maximal X value
     * @param pMinY
     *            Minimal Y value
     * @param pMaxY
     *            Maximal Y value
     */
    public Envelope(double pMinX, double pMaxX, double pMinY, double pMaxY) {
        // The argument order is minX, maxX, minY, maxY, not minX, minY, maxX, maxY; a call with
        // (0, 10, 5, 20) spans x 0 to 10 and y 5 to 20.
        mMinX = pMinX;
        mMaxX = pMaxX;
        mMinY = pMinY;
        // Nothing checks that min is not greater than max, so an inverted envelope is accepted.
        mMaxY = pMaxY;
    }

    /**
     * @param pMinX
     *            new minimal X value
     */
    public void setMinX(double pMinX) {
        // The setters allow the min to pass the max; keeping them in order is left to the caller.
        mMinX = pMinX;
    }

    /**
     * @param pMaxX
     *            new maximal X value
     */
    public void setMaxX(double pMaxX) {
        mMaxX = pMaxX;
    }

    /**
     * @param pMinY
     *            new minimal Y value
     */
    public void setMinY(double pMinY) {
        mMinY = pMinY;
    }

    /**
     * @param pMaxY
     *            new maximal Y value
     */
    public void setMaxY(double pMaxY) {
        mMaxY = pMaxY;
    }

    /**
     * @return the minimal X value
     */
    public double getMinX() {
        return mMinX;
    }

    /**
     * @return the maximal X value
     */
    public double getMaxX() {
        return mMaxX;
    }

    /**
     * @return the minimal Y value
     */
    public double getMinY() {
        return mMinY;
    }

    /**
     * @return the maximal Y value
     */
    public double getMaxY() {
        return mMaxY;
    }
}
