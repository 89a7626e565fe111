package com.zalderia.sdk;

import java.io.Serializable;

/**
* class GexAoi---

* Publicly availible data members:

<pre>
public double mXul;
public double mYul;
public double mXlr;
public double mYlr;
</pre>

* Publicly availible functions:

<pre>
public GexAoi()
public GexAoi( String pXul, String pYul, String pXlr, String pYlr )
public GexAoi( double pXul, double pYul, double pXlr, double pYlr )
public void setUpperLeftX( double pX )
public void setUpperLeftY( double pY )
public void setLowerRightX( double pX )
public void setLowerRightY( double pY )
public void setExtent( GexAoi pAoi )
public void setExtent( double pXul, double pYul, double pXlr, double pYlr )
public GexPoint getCenter()
public GexPoint getMinPoint()
public GexPoint getMaxPoint()
public GexPoint getUL()
public GexPoint getLR()
public double getWidth()
public double getHeight()
public Object clone()
public boolean contains( double pX, double pY )
public boolean contains( GexPoint pPoint )
public boolean equals( GexAoi pAoi )
public void expand( double pDx, double pDy )
public void addUrlInfo( StringBuffer pStrBuf )
public void addCenterUrlInfo( StringBuffer pStrBuf )
public String toString()
public String toInfxString()
public String toLogString()
</pre>

*/
public class GexAoi implements Serializable
{
    // Required for serialization.
    static final long serialVersionUID = 3271821147564532755L;

    public GexAoi()
    {
    }

    /**
     * Double.parseDouble throws NumberFormatException on non-numeric text and NullPointerException
     * on null.
     */
    public GexAoi( String pXul, String pYul, String pXlr, String pYlr )
    {
        this( Double.parseDouble( pXul ), Double.parseDouble( pYul ),
              Double.parseDouble( pXlr ), Double.parseDouble( pYlr ) );
    }

    public GexAoi( double pXul, double pYul, double pXlr, double pYlr )
    {
        mXul = pXul;
        mYul = pYul;
        mXlr = pXlr;
        mYlr = pYlr;
    }

    /**
     * The min point is the source's upper-left and the max point its lower-right, so this copies
     * the four fields as stored. pAoi must not be null.
     */
    public void setExtent( GexAoi pAoi )
    {
        mXul = pAoi.getMinPoint().getX();
        mYul = pAoi.getMinPoint().getY();

        mXlr = pAoi.getMaxPoint().getX();
        mYlr = pAoi.getMaxPoint().getY();
    }

    public void setExtent( double pXul, double pYul, double pXlr, double pYlr )
    {
        mXul = pXul;
        mYul = pYul;
        mXlr = pXlr;
        mYlr = pYlr;
    }

    public void setUpperLeftX( double pX )
    {
        mXul = pX;
    }

    public void setUpperLeftY( double pY )
    {
        mYul = pY;
    }

    public void setLowerRightX( double pX )
    {
        mXlr = pX;
    }

    public void setLowerRightY( double pY )
    {
        mYlr = pY;
    }

    public GexPoint getCenter()
    {
        GexPoint point = new GexPoint();

        // Example: upper-left (0, 10) and lower-right (4, 2) give center (2, 6).
        point.setLocation( ( mXlr + mXul ) / 2, ( mYlr + mYul ) / 2 );

        return point;
    }

    public GexPoint getUL()
    {
        GexPoint point = new GexPoint();

        point.setLocation( mXul, mYul );

        return point;
    }

    /**
     * Same corner as getUL; the coordinates are not sorted, so this is the minimum only when
     * stored that way.
     */
    public GexPoint getMinPoint()
    {
        GexPoint point = new GexPoint();

        point.setLocation( mXul, mYul );

        return point;
    }

    public GexPoint getLR()
    {
        GexPoint point = new GexPoint();

        point.setLocation( mXlr, mYlr );

        return point;
    }

    public GexPoint getMaxPoint()
    {
        GexPoint point = new GexPoint();

        point.setLocation( mXlr, mYlr );

        return point;
    }

    public double getWidth()
    {
        // The absolute value makes the width non-negative whatever the corner order; xul 4 and xlr
        // 1 give 3.
        double retVal = mXul - mXlr;

        return Math.abs( retVal );
    }

    public double getHeight()
    {
        double retVal = mYul - mYlr;

        return Math.abs( retVal );
    }

    /**
     * All fields are primitives, so this field copy is independent of the original.
     */
    public Object clone()
    {
        GexAoi retVal = new GexAoi();
        retVal.mXul = mXul;
        retVal.mYul = mYul;
        retVal.mXlr = mXlr;
        retVal.mYlr = mYlr;

        return( retVal );
    }

    public boolean contains( double pX, double pY )
    {
        boolean retVal = false;

        // Edges count as inside. Expects xul <= xlr and yul >= ylr; with the corners stored the
        // other way round no point is inside.
        if( mXul <= pX && mXlr >= pX &&
            mYul >= pY && mYlr <= pY )
        {
            retVal = true;
        }

        return( retVal );
    }

    public boolean contains( GexPoint pPoint )
    {
        boolean retVal = false;
        double x = pPoint.getX();
        double y = pPoint.getY();

        // Same rule as the (x, y) overload.
        if( mXul <= x && mXlr >= x &&
            mYul >= y && mYlr <= y )
        {
            retVal = true;
        }

        return( retVal );
    }

    /**
     * Exact double comparison of all four fields. This overloads rather than overrides
     * Object.equals, so code calling equals(Object) compares references.
     */
    public boolean equals( GexAoi pAoi )
    {
        boolean retVal = false;
        
        if( mXul == pAoi.mXul &&
            mXlr == pAoi.mXlr &&
            mYul == pAoi.mYul &&
            mYlr == pAoi.mYlr       )
        {
            retVal = true;
        }        

        return( retVal );
    }

    /**
     * Only the lower-right corner moves; with xlr 5 and pDx 2 it becomes 7 while xul stays put.
     */
    public void expand( double pDx, double pDy )
    {
        mXlr += pDx;
        mYlr += pDy;
    }

    /**
     * No leading '&' is written, so the caller supplies the separator. Output looks like
     * "xul=1.0&yul=2.0&xlr=3.0&ylr=4.0".
     */
    public void addUrlInfo( StringBuffer pStrBuf )
    {
        pStrBuf.append( "xul=" );
        pStrBuf.append( Double.toString( mXul ) );
        pStrBuf.append( "&yul=" );
        pStrBuf.append( Double.toString( mYul ) );
        pStrBuf.append( "&xlr=" );
        pStrBuf.append( Double.toString( mXlr ) );
        pStrBuf.append( "&ylr=" );
        pStrBuf.append( Double.toString( mYlr ) );
    }

    public void addCenterUrlInfo( StringBuffer pStrBuf )
    {
        GexPoint centerPt = getCenter();

        pStrBuf.append( "xc=" );
        pStrBuf.append( Double.toString( centerPt.getX() ) );
        pStrBuf.append( "&yc=" );
        pStrBuf.append( Double.toString( centerPt.getY() ) );
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append( "mXul= " + mXul + ", " );
        sb.append( "mYul= " + mYul + ", " );
        sb.append( "mXlr= " + mXlr + ", " );
        sb.append( "mYlr= " + mYlr );

        return sb.toString();
    }

    // Closed polygon in st_polyfromtext() form
    public String toInfxString()
    {
        // The ring visits the four corners and repeats the first point to close the polygon.
        String retVal = "st_polyfromtext('polygon((";

        retVal = retVal + mXul + " " + mYul + ",";
        retVal = retVal + mXlr + " " + mYul + ",";
        retVal = retVal + mXlr + " " + mYlr + ",";
        retVal = retVal + mXul + " " + mYlr + ",";
        retVal = retVal + mXul + " " + mYul;
        retVal = retVal + "))',0)";

        return( retVal );
    }


    public String toLogString()
    {
        String retVal = "center=" + getCenter();

        return( retVal );
    }
    
    public double mXul;
    public double mYul;
    public double mXlr;
    public double mYlr;
}
