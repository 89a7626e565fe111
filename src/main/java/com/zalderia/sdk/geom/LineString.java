package com.zalderia.sdk.geom;

/**
 * LineString geometry a linear object defined by a set of points that form a collection.
 *
 */
public class LineString extends Geometry{
    //**********
    //* Fields *
    //**********    
    /**
     * Array of points forming the LineString
     * 
     * @see #getPoints()
     */
    protected Point mPoints[];

    
    /**
     * Constructor
     * 
     * @param pPoints array of points forming the LineString
     * @param pSrid the Spatial Reference ID of the curve
     */
    public LineString(Point[] pPoints, int pSrid)
    {
        // The array is kept as given, not copied, so later changes by the caller show up here; a
        // null array is allowed.
        mPoints = pPoints;
        mSrid = pSrid;
    }
    
    /**
     * Constructor
     * The Spatial Reference ID is set to 0
     * 
     * @param pPoints array of points forming the LineString
     */   
    public LineString(Point[] pPoints)
    {
        this(pPoints, 0);
    }

   /**
     * @return the dimension of the geometry - 1
     */
    @Override
    public int getDimension() {
        return 1;
    }

    /**
     * @return the number of points
     */    
    @Override
    public int getNumPoints() {
        // A null array counts as 0 points instead of throwing.
        return mPoints == null ? 0 : mPoints.length;
    }

    /**
     * @return the LineString value from GEOMETRY_TYPE_STRINGS
     */    
    @Override
    public int getGeometryType() {
        return LINE_STRING;
    }

    /**
     * @return the LineString name
     */    
    @Override
    public String getGeometryName() {
        return Geometry.GEOMETRY_TYPE_STRINGS[LINE_STRING];
    }
    
    /**
     * @return the first point of the array of points (which form the LineString)
     */    
    @Override
    public Point getPoint() {
        // Throws if the array is null or empty, unlike getNumPoints, which returns 0 in those
        // cases.
        return mPoints[0];
    }

    /**
     * @return the array of all points forming the LineString
     */    
    @Override
    public Point[] getPoints() {
        
        // Returns the internal array itself, so writing to it changes this LineString.
        return mPoints;
    }

    /**
     * This method returns the nth point of the geometry
     * Warning - this method does not check if the requested point is valid
     * 
     * @param n the id of the point to be returned
     * @return the nth point of the geometry
     */
    public Point getPointN(int n) {
        return mPoints[n];
    }

}
