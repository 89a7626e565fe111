package com.zalderia.sdk.geom;

/**
 * LinearRing is a small extension of LineString geometry.
 *
 */
public class LinearRing extends LineString {

    /**
     * Constructor
     * 
     * @param pPoints array of points forming the LineString
     * @param pSrid the Spatial Reference ID of the curve
     */
    public LinearRing(Point[] pPoints, int pSrid)
            throws InvalidGeometry {
        super(pPoints, pSrid);
        // Validation runs after super, since it reads the points through getPointN and
        // getNumPoints.
        validateConstruction();
    }
    
    /**
     * @return the LinearRing value from GEOMETRY_TYPE_STRINGS
     */    
    @Override
    public int getGeometryType() {
        return LINEAR_RING;
    }

    /**
     * @return the LinearRing name
     */        
    @Override
    public String getGeometryName() {
        return Geometry.GEOMETRY_TYPE_STRINGS[LINEAR_RING];
    }

    /**
     * Validates that the first point is the same as the last one
     * and that the number of points is not between 1 and 3
     * 
     * @throws InvalidGeometry thrown if the points are not forming a closed LineString
     *                         or there are too few of them
     */
    private void validateConstruction() throws InvalidGeometry
    {
        // An empty ring has no points to close, so only the count check below applies to it.
        if ((getNumPoints() > 0) && !(getPointN(0).equals2D(getPointN(getNumPoints() - 1))))
        {
            throw new InvalidGeometry("The points are not forming a closed LineString");
        }
        // Valid rings need at least 4 points including the repeated closing point, for example
        // A,B,C,A.
        if ((mPoints.length > 0) && (mPoints.length <= 3))
        {
            throw new InvalidGeometry("Number of points different than 0 and smaller than 3");
        }
        
    }
}
