package com.zalderia.sdk.geom;

/**
 * Point geometry is the simplest geometry class and represents a location (coordinates)
 * in a 2D or 3D coordinate system
 *
 */
public class Point extends Geometry{
    //**********
    //* Fields *
    //**********
    
    /**
     * X coordinate
     * 
     * @see #setX(double)
     * @see #getX()
     */
    protected double mX;
    
    /**
     * Y coordinate
     * 
     * @see #setY(double)
     * @see #getY()
     */
    protected double mY;
    
    /**
     * Z coordinate - optional
     * 
     * @see #setZ(double)
     * @see #getZ()
     */
    protected double mZ;
    
    /**
     * Constructor
     * The point geometry doesn't contain envelope. 
     * 
     * @param pX the x coordinate
     * @param pY the y coordinate
     * @param pZ the z coordinate
     * @param pSrid the Spatial Reference ID of the point
     */
    public Point(double pX, double pY, double pZ, int pSrid)
    {
        mX = pX;
        mY = pY;
        mZ = pZ;
        // No envelope is set, so getEnvelope returns null for a Point.
        mSrid = pSrid;
    }
    
    /**
     * Constructor
     * The point geometry doesn't contain envelope.
     * The Spatial Reference ID is set to 0
     * 
     * @param pX the x coordinate
     * @param pY the y coordinate
     * @param pZ the z coordinate
     */
    public Point(double pX, double pY, double pZ)
    {
        this(pX, pY, pZ, 0);
    }
    
    /**
     * Constructor
     * Creates a new point in (0;0) coordinates
     */
    public Point() {
        // This calls the 2D constructor, so Z is NaN and not 0.
        this(0d,0d);
    }
    
    /**
     * Constructor
     * Copies the point passed as argument, including SRID and altitude
     * 
     * @param pPt the point to be copied
     */
    public Point(Point pPt) {
        // Z is copied too, so a NaN Z stays NaN.
        this(pPt.getX(), pPt.getY(), pPt.getZ(), pPt.getSrid());
    }
    
    /**
     * Constructor
     * Creates a new point with 2D coordinates.
     * Creates a 2D point with NaN Z parameter. 
     * 
     * @param pX X coordinate
     * @param pY Y coordinate
     */
    public Point(double pX, double pY) {
        this(pX,pY,Double.NaN);
    }
    
    /**
     * Setter method. Sets new value of X parameter
     * 
     * @param pX the new value of the x coordinate
     */
    public void setX(double pX)
    {
        mX = pX;
    } 
    
    /**
     * Setter method. Sets new value of Y parameter
     * 
     * @param pY the new value of the y coordinate
     */
    public void setY(double pY)
    {
        mY = pY;
    }   
      
    /**
     * Setter method. Sets new value of Z parameter
     * 
     * @param pZ the new value of the z coordinate
     */        
    public void setZ(double pZ)
    {
        mZ = pZ;
    }         
    
    /**
     * @return the X coordinate of the point
     */
    public double getX(){
        return mX;
    }
    
    /**
     * @return the Y coordinate of the point
     */
    public double getY(){
        return mY;
    }
    
    /**
     * @return the Z coordinate of the point
     */        
    public double getZ(){
        return mZ;
    }
     
    /**
     * @return the dimension of the geometry - 0
     */
    public int getDimension() {
        return 0;
    }
    
    /**
     * @return the number of points - 1
     */
    @Override
    public int getNumPoints() {
        return 1;
    }

    /**
     * @return the Point value from GEOMETRY_TYPE_STRINGS
     */
    @Override
    public int getGeometryType() {
        return POINT;
    }

    /**
     * @return the Point name
     */
    @Override
    public String getGeometryName() {
        return Geometry.GEOMETRY_TYPE_STRINGS[POINT];
    }
    
    /**
     * @return returns itself as no other points exist
     */
    @Override
    public Point getPoint()
    {
        return this;
    }

    /**
     * @return the array of all points forming the geometry - the single one in this case
     */        
    @Override
    public Point[] getPoints() {
        return new Point[]{this};
    }
    
    /**
     * Method to compare two points - only the horizontal plane is checked
     * 
     * @param pPT the point to compare to
     * @return true if they are equal in the horiontal plane
     */
    public boolean equals2D(Point pPT)
    {
        boolean retVal = true;
        // Compares with ==, so a NaN X or Y never equals anything; Z and SRID are ignored.
        if (!(this.mX == pPT.getX()))
        {
            retVal = false;
        }
        if (!(this.mY == pPT.getY()))
        {
            retVal = false;
        }
        
        return retVal;
    }
    
    
	/**
	 * equals ignores Z and SRID, and so does hashCode.
	 */
	@Override
	public boolean equals(Object pObj) {
		boolean retVal = true;
		if (!(pObj instanceof Point))
		{
			return false;
		}
		
        retVal = this.equals2D((Point)pObj);
		return retVal;
	}

	@Override
	public int hashCode() {
		// Adding 0.0 turns -0.0 into 0.0, which equals treats as the same value.
		return 31 * Double.hashCode(mX + 0.0) + Double.hashCode(mY + 0.0);
	}

}
