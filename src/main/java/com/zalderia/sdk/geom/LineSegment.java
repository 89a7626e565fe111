package com.zalderia.sdk.geom;

/**
 * LineSegment geometry representation - a straight line with a start and end points.
 * It extends Geometry class.
 *
 */
public class LineSegment extends Geometry{
    //**********
    //* Fields *
    //**********

    /**
     * Start point of the LineSegment
     * 
     * @see #setStartPt(Point)
     * @see #getStartPt()
     */
    protected Point mStartPt;

    /**
     * End point of the LineSegment
     * 
     * @see #setEndPt(Point)
     * @see #getEndPt()
     */
    protected Point mEndPt;

    
    /**
     * Constructor
     * 
     * @param pStartPt start point of the LineSegment
     * @param pEndPt end point of the LineSegment
     * @param pSrid the Spatial Reference ID of the curve
     */
    public LineSegment(Point pStartPt, Point pEndPt, int pSrid)
    {
        // The points are stored by reference, so a point shared between segments changes in every
        // one of them.
        mStartPt = pStartPt;
        mEndPt = pEndPt;
        mSrid = pSrid;
    }

    /**
     * Constructor
     * The Spatial Reference ID is set to 0
     * 
     * @param pStartPt start point of the LineSegment
     * @param pEndPt end point of the LineSegment
     */
    public LineSegment(Point pStartPt, Point pEndPt)
    {
        // The SRID defaults to 0.
        this(pStartPt, pEndPt, 0);
    }

    /**
     * Constructor
     * Copies the start point, end point and Spatial Reference ID of the passed LineSegment
     * 
     * @param pLs the LineSegment to be copied
     */
    public LineSegment(LineSegment pLs)
    {
        // This copy shares the Point objects with the source segment; only the references and the
        // SRID are copied.
        this(pLs.getStartPt(), pLs.getEndPt(), pLs.getSrid());
    }

    /**
     * Constructor
     * Start and end points are set to new points in (0;0)
     */
    public LineSegment() {
        // The default points are 2D, so their Z is NaN.
        this(new Point(), new Point());
    }


    /**
     * Setter method. Sets new start point of the LineSegment
     * 
     * @param pStartPt start point of the LineSegment 
     */
    public void setStartPt(Point pStartPt) {
        mStartPt = pStartPt;
    }

    /**
     * Setter method. Sets new end point of the LineSegment
     * 
     * @param pEndPt end point of the LineSegment 
     */
    public void setEndPt(Point pEndPt) {
        mEndPt = pEndPt;
    }
    
    /**
     * @return the Start Point
     */
    public Point getStartPt() { return mStartPt; }

    /**
     * @return the End Point
     */
    public Point getEndPt() { return mEndPt; }

    /**
     * @return the dimension of the geometry - 1
     */
    @Override
    public int getDimension() {
        return 1;
    }

    /**
     * @return the number of points - 2
     */
    @Override
    public int getNumPoints() {
        return 2;
    }
    
    /**
     * @return the LineSegment value from GEOMETRY_TYPE_STRINGS
     */

    @Override
    public int getGeometryType() {
        return LINE_SEGMENT;
    }

    /**
     * @return the LineSegment name
     */
    @Override
    public String getGeometryName() {
        return Geometry.GEOMETRY_TYPE_STRINGS[LINE_SEGMENT];
    }

    /**
     * @return returns start point
     */
    @Override
    public Point getPoint() {
        return mStartPt;
    }

    /**
     * @return all points - start and end points
     */
    @Override
    public Point[] getPoints() {
        // Always holds two entries, which matches getNumPoints, but either entry may be null.
        return new Point[]{mStartPt, mEndPt};
    }

}
