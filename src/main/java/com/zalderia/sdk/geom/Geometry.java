package com.zalderia.sdk.geom;

import java.io.Serializable;

/**
 * This is the base abstract class of all the Geometry classes. It defines the abstract methods,
 * and constant variables (Geometry types and names, etc)
 *
 */
public abstract class Geometry implements Serializable{
    //**********************
    //* Geometry constants *
    //**********************
    
    /**
     * Point geometry type constant
     * 
     * @see #POINT
     */
    public static final int POINT = 0;

    /**
     * Multi point geometry type constant
     * 
     * @see #MULTI_POINT
     */
    public static final int MULTI_POINT = 1;
    
    /**
     * Line segment geometry type constant
     * 
     * @see #LINE_SEGMENT
     */
    public static final int LINE_SEGMENT = 2;

    /**
     * LineString geometry type constant
     * 
     * @see #LINE_STRING
     */    
    public static final int LINE_STRING = 3;

    /**
     * LinearRing geometry type constant
     * 
     * @see #LINEAR_RING
     */     
    public static final int LINEAR_RING = 4;

    /**
     * MultiLine geometry type constant
     * 
     * @see #MULTI_LINE
     */     
    public static final int MULTI_LINE = 5;
    
    /**
     * Curve geometry type constant
     * 
     * @see #CURVE
     */    
    public static final int CURVE = 6;
    
    /**
     * MultiCurve geometry type constant
     * 
     * @see #MULTI_CURVE
     */    
    public static final int MULTI_CURVE = 7;

    /**
     * Polygon geometry type constant
     * 
     * @see #POLYGON
     */    
    public static final int POLYGON = 8;
    
    /**
     * Multy polygon geometry type constant
     * 
     * @see #MULTI_POLYGON
     */    
    public static final int MULTI_POLYGON = 9;
    
    /**
     * AOI geometry type constant
     * 
     * @see #AOI
     */    
    public static final int AOI = 10;
    
    /**
     * Surface geometry type constant
     * 
     * @see #SURFACE
     */    
    public static final int SURFACE = 11;
    
    /**
     * Multi surface geometry type constant
     * 
     * @see #MULTI_SURFACE
     */    
    public static final int MULTI_SURFACE = 12;
    
    /**
     * Geometry collection geometry type constant
     * 
     * @see #GEOMETRY_COLLECTION
     */    
    public static final int GEOMETRY_COLLECTION = 13;

    /**
     * Last defined geometry type
     * 
     * @see #LAST_GEOM_TYPE
     */    
    public static final int LAST_GEOM_TYPE = 13;
    
    /**
     * Strings array with the values of all possible geometry types 
     * 
     * @see #GEOMETRY_TYPE_STRINGS
     */    
    public static final String[] GEOMETRY_TYPE_STRINGS = {
      "Point",
      "MultiPoint",
      "LineSegment",
      "LineString",
      "LinearRing",
      "MultiLine",
      "Curve",
      "MultiCurve",
      "Polygon",
      "MultiPolygon",
      "AreaOfInterest",
      "Surface",
      "MultiSurface",
      "GeometryCollection"
    };


    /**
     * Envelope of the geometry
     * 
     * @see #setEnvelope(Envelope)
     * @see #getEnvelope()
     */
    protected Envelope mEnvelope;
    
    /**
     * Spatial reference id.
     * 
     * @see #setSrid(int)
     * @see #getSrid()
     */    
    protected int mSrid;
    
    /**
     * Setter method. Sets new Envelope
     * 
     * @param pEnvelope new Envelope of the geometry
     */
    public void setEnvelope(Envelope pEnvelope)
    {
        // The envelope is stored by reference; only subclasses that set it have one, and it is
        // null otherwise.
        mEnvelope = pEnvelope;
    }
    
    /**
     * Setter method. Sets new spatial reference id of the geometry.
     * 
     * @param pSrid new spatial reference id of the geometry
     */    
    public void setSrid(int pSrid)
    {
        // An SRID of 0 is what the shorter constructors of the subclasses use when none is given.
        mSrid = pSrid;
    }
    
    /**
     * @return the dimension of the geometry
     */
    public abstract int getDimension();

    /**
     * @return the mEnvelope value
     */    
    public Envelope getEnvelope()
    {
        return mEnvelope;
    }
    
    /**
     * @return the mSrid value
     */       
    public int getSrid()
    {
        return mSrid;
    }
    
    /**
     * @return the number of points forming the geometry
     */
    public abstract int getNumPoints();
    
    /**
     * @return the geometry type. I.e. Geometry.POINT, etc
     */
    public abstract int getGeometryType();
    
    /**
     * @return the name of the geometry, i.e. "Point".
     */
    public abstract String getGeometryName();

    /**
     * @return returns the first point
     */    
    public abstract Point getPoint();
    
    /**
     * @return the array of all points forming the geometry
     */        
    public abstract Point[] getPoints();
}
