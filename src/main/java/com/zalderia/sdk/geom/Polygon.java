package com.zalderia.sdk.geom;

/**
 * Polygon geometry - A planar Geometry Component delimited by a set of line segments forming a 
 * closed simple curve
 * 
 *
 */
public class Polygon extends Geometry{
    
    //**********
    //* Fields *
    //**********
    
    /**
     * mShell is the outer boundary of the Polygon
     * 
     * @see #getPoint()
     * @see #mShell
     */
    protected LinearRing mShell;
    
    /**
     * mHoles is an array of holes of the polygon
     * 
     * @see #getPoints()
     * @see #mHoles
     */
    protected LinearRing[] mHoles;

    /**
     * Constructor
     * 
     * @param pShell the outer boundary of the polygon
     * @param pHoles the holes of the polygon, or null when it has none
     */
    public Polygon(LinearRing pShell, LinearRing[] pHoles)
    {
        mShell = pShell;
        mHoles = pHoles;
    }
    
    /**
     * @return the dimension of the geometry - 2
     */
    @Override
    public int getDimension() {
       return 2;
    }

    /**
     * @return the number of points - not used in the Polygon class
     */
    @Override
    public int getNumPoints() {
        return 0;
    }

    /**
     * @return the polygon value from GEOMETRY_TYPE_STRINGS
     */    
    @Override
    public int getGeometryType() {
        return POLYGON;
    }

    /** 
     * @return the Polygon name
     */    
    @Override
    public String getGeometryName() {
        return Geometry.GEOMETRY_TYPE_STRINGS[POLYGON];
    }

    /**
     * method will call mShell's getPoint method and return its result
     * 
     * @return returns the first point of the Shell part
     */    
    @Override
    public Point getPoint() {
        return mShell.getPoint();
    }
 
    /**
     * Returns all points of the polygon's outer component (i.e. the Shell)
     * as well as all points of all inner components (i.e. the Holes)
     * 
     * @return the array of all points forming the polygon
     */
    @Override
    public Point[] getPoints() {
        Point[] retVal = null;
        
        int numOfPoints = 0;
        int ptIdx = 0;
        
        // The shell count and its points come first, then each hole in array order; holes may be
        // omitted by leaving the array null.
        numOfPoints += mShell.getNumPoints();
        if (mHoles != null)
        {
            for (int i = 0; i < mHoles.length; i++) {
                numOfPoints += mHoles[i].getNumPoints();
            }
        }    
        
        retVal = new Point[numOfPoints];
        // Each ring keeps its closing point, so a 4-point shell plus one 4-point hole yields 8
        // entries.
        for (int i = 0; i < mShell.getNumPoints(); i++) {
            retVal[ptIdx++] = mShell.getPoints()[i];
        }
        
        if (mHoles != null)
        {
            for (int i = 0; i < mHoles.length; i++) {
                for (int j = 0; j < mHoles[i].getNumPoints(); j++) {
                    retVal[ptIdx++] = mHoles[i].getPoints()[j];
                }
                
            }
        }
        
        return retVal;
    }


}
