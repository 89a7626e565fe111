package com.zalderia.sdk.geom;

/**
 * Aoi stands for Area of interest and is basically a rectangle with a specified width and height.
 * It has a type that signifies if the AOI is center based, meaning the location of the AOI is specified using
 * the center point and the resolution or edge based that meaning the location of the AOI is specified using the upper
 * left and lower right points.
 * It extends Geometry class
 *
 */
public class Aoi extends Geometry {

    //**********
    //* Fields *
    //**********
    /**
     * Center point of the AOI
     * 
     * @see #getCenterPt()
     * @see #setCenterPt(Point)
     * @see #isCenterBased()
     */
    protected Point mCenterPt;


    /**
     * Upper left point of the AOI
     * 
     * @see #getUpperLeftPt()
     * @see #setUpperLeftPt(Point)
     * @see #isCenterBased()
     */    
    protected Point mUpperLeftPt;
    
    /**
     * Lower right point of the AOI
     * 
     * @see #getLowerRightPt()
     * @see #setLowerRightPt(Point)
     * @see #isCenterBased()
     */    
    protected Point mLowerRightPt;
    
    /**
     * The resolution of the AOI
     * 
     * @see #getResolution()
     * @see #setResolution(double)
     */    
    protected double mResolution;
    
    /**
     * The height of the AOI
     * 
     * @see #getHeight()
     * @see #setHeight(int)
     */    
    protected int mHeight;
    
    /**
     * The width of the AOI
     * 
     * @see #getWidth()
     * @see #setWidth(int)
     */    
    protected int mWidth;
    
    /**
     * The height  of the thumb nail image
     * 
     * @see #getTnHeight()
     * @see #setTnHeight(int)
     */    
    protected int mTnHeight;
    
    /**
     * The width of the thumb nail image
     * 
     * @see #getTnWidth()
     * @see #setTnWidth(int)
     */    
    protected int mTnWidth;
    
    /**
     * mIsCenterBased is true when the AOI is center based
     * 
     * @see #getIsCenterBased()
     * @see #setIsCenterBased(boolean)
     * @see #isCenterBased()
     */  
    protected boolean mIsCenterBased = false;

    /**
     * Constructor
     * It is edge based
     * 
     * @param pUpperLeft the upper left point of the AOI
     * @param pLowerRight the lower right point of the AOI
     * @param pWidth the width of the AOI
     * @param pHeight the height of the AOI
     * @param pTnWidth the width of the thumb nail image
     * @param pTnHeight the height of the thumb nail image
     */
    public Aoi(Point pUpperLeft, Point pLowerRight, int pWidth, int pHeight, int pTnWidth, int pTnHeight)
    {
        // The edge-based constructors never call setIsCenterBased, so the AOI stays edge based
        // only because the field starts as false.
        setUpperLeftPt(pUpperLeft);
        setLowerRightPt(pLowerRight);
        setWidth(pWidth);
        setHeight(pHeight);
        setTnWidth(pTnWidth);
        setTnHeight(pTnHeight);
    }

    /**
     * Constructor
     * It is edge based
     * 
     * @param pUpperLeft the upper left point of the AOI
     * @param pLowerRight the lower right point of the AOI
     * @param pWidth the width of the AOI
     * @param pHeight the height of the AOI
     */
    public Aoi(Point pUpperLeft, Point pLowerRight, int pWidth, int pHeight)
    {
        // Thumbnail width and height default to 0 when not given.
        this(pUpperLeft, pLowerRight, pWidth, pHeight, 0, 0);
    }

    
    /**
     * Constructor
     * It is center based
     * 
     * @param pCenterPt The center point of the AOI
     * @param pResolution the resolution or altitude of the AOI
     * @param pWidth the width of the AOI
     * @param pHeight the height of the AOI
     * @param pTnWidth the width of the thumb nail image
     * @param pTnHeight the height of the thumb nail image
     */
    public Aoi(Point pCenterPt, int pResolution, int pWidth, int pHeight, int pTnWidth, int pTnHeight)
    {
        // setCenterPt is what marks this AOI as center based; calling it later on an edge-based
        // AOI switches getPoint and getPoints to the center point.
        setCenterPt(pCenterPt);
        // The int resolution widens to the double field, so a value like 12 is stored as 12.0.
        setResolution(pResolution);
        setWidth(pWidth);
        setHeight(pHeight);
        setTnWidth(pTnWidth);
        setTnHeight(pTnHeight);
    }

    /**
     * Constructor
     * It is center based
     * 
     * @param pCenterPt The center point of the AOI
     * @param pResolution the resolution or altitude of the AOI
     * @param pWidth the width of the AOI
     * @param pHeight the height of the AOI
     */
    public Aoi(Point pCenterPt, int pResolution, int pWidth, int pHeight)
    {
        // Thumbnail width and height default to 0 when not given.
        this(pCenterPt, pResolution, pWidth, pHeight, 0, 0);
    }

    
    /**
     * Setter name of the method, sets the new center point
     * and marks the AOI as center based
     * 
     * @param pCenterPt the new center point
     */
    public void setCenterPt(Point pCenterPt)
    {
        // The flag is set before the point is stored, and it is set even when the point is null.
        setIsCenterBased(true);
        mCenterPt = pCenterPt;
    }

    /**
     * Setter name of the method, sets the new upper left point
     * 
     * @param pUpperLeftPt the new upper left point
     */
    public void setUpperLeftPt(Point pUpperLeftPt)
    {
        // Setting the edge points does not clear the center-based flag, so an AOI that is center
        // based keeps reporting its center point.
        mUpperLeftPt = pUpperLeftPt;
    }
    
    /**
     * Setter name of the method, sets the new lower right point
     * 
     * @param pLowerRightPt the new lower right point
     */
    public void setLowerRightPt(Point pLowerRightPt)
    {
        mLowerRightPt = pLowerRightPt;
    }
    
    /**
     * Setter name of the method, sets the new resolution
     * 
     * @param pResolution the new resolution
     */
    public void setResolution(double pResolution)
    {
        mResolution = pResolution;
    }

    /**
     * Setter name of the method, sets the new height of the AOI
     * 
     * @param pHeight the new height
     */
    public void setHeight(int pHeight)
    {
        mHeight = pHeight;
    }
    
    /**
     * Setter name of the method, sets the new width of the AOI
     * 
     * @param pWidth the new width
     */    
    public void setWidth(int pWidth)
    {
        mWidth = pWidth;
    }
    
    /**
     * Setter name of the method, sets the new height of the thumb nail image
     * 
     * @param pTnHeight the new height
     */    
    public void setTnHeight(int pTnHeight)
    {
        mTnHeight = pTnHeight;
    }
    
    /**
     * Setter name of the method, sets the new width of the thumb nail image
     * 
     * @param pTnWidth the new width
     */    
    public void setTnWidth(int pTnWidth)
    {
        mTnWidth = pTnWidth;
    }    
    
    /**
     * Setter name of the method, sets the type of the AOI
     * 
     * @param pIsCenterBased if true then the AOI is bases on center point (vs upper left and lower right points)
     */       
    public void setIsCenterBased(boolean pIsCenterBased)
    {
        mIsCenterBased = pIsCenterBased;
    }
    
    /**
     * @return returns the center point
     */        
    public Point getCenterPt()
    {
        return mCenterPt;
    }
    
    /**
     * @return returns the upper left point
     */    
    public Point getUpperLeftPt()
    {
        return mUpperLeftPt;
    }

    /**
     * @return returns the lower right point
     */    
    public Point getLowerRightPt()
    {
        return mLowerRightPt;
    }

    /**
     * @return returns the resolution or altitude of the AOI
     */      
    public double getResolution()
    {
        return mResolution;
    }
    
    /**
     * @return returns the height of the AOI
     */      
    public int getHeight()
    {
        return mHeight;
    }
    
    /**
     * @return returns the width of the AOI
     */     
    public int getWidth()
    {
        return mWidth;
    }
    
    /**
     * @return returns the height of the thumb nail image
     */     
    public int getTnHeight()
    {
        return mTnHeight;
    }
    
    /**
     * @return returns the width of the thumb nail image
     */     
    public int getTnWidth()
    {
        return mTnWidth;
    }  
    
    /**
     * @return returns true if the AOI is bases on center point (vs upper left and lower right points)
     */     
    public boolean getIsCenterBased()
    {
        return mIsCenterBased;
    }       
    
    /**
     * @return true if center based AOI
     */
    public boolean isCenterBased()
    {
        return getIsCenterBased();
    }
    
    /**
     * @return the dimension of the AOI - 2
     */
    @Override
    public int getDimension() {
        return 2;
    }

    /**
     * Not used by the AOI class
     * @return 0
     */
    @Override
    public int getNumPoints() {
        // Always 0, even though getPoints returns one or two points, so callers must not size
        // arrays from this value.
        return 0;
    }

    
    /**
     * @return the AOI geometry type constant (index into GEOMETRY_TYPE_STRINGS)
     */
    @Override
    public int getGeometryType() {
        return AOI;
    }

    
    /**
     * @return the AOI name
     */
    @Override
    public String getGeometryName() {
        // The AOI constant is 10, which gives "AreaOfInterest" from the name table.
        return GEOMETRY_TYPE_STRINGS[AOI];
    }

    /**
     * @return the first point - the center or upper left point based to the AOI type
     */
    @Override
    public Point getPoint() {
        // Returns whichever point matches the current mode; in that mode it may be null if the
        // point was never set.
        return isCenterBased() ? mCenterPt : mUpperLeftPt;
    }

    /**
     * @return all points - one (center point), or two (upper left and lower right points) based on the AOI type
     */
    @Override
    public Point[] getPoints() {
        // A new array is built on each call, but the Point objects inside it are the stored ones,
        // so changing them changes this AOI.
        return isCenterBased() ? new Point[]{mCenterPt} : new Point[]{mUpperLeftPt, mLowerRightPt};
    }
}
