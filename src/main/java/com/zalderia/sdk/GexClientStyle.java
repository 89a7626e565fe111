package com.zalderia.sdk;

public class GexClientStyle extends GexStyle
{

    public GexClientStyle()
    {
        mSymType = -1;
        mColor = "";
        
        // Default
        mIconId = "pushpin";
     
        mAnnoText = "";
        mXOffset = "";
        mYOffset = "";
        mOffUnits = 4;
        mAnchor = -1;
        mAngle = 0;
        mStep = 0;
        mWidth = 0;
        mCap = -1;
        mJoin = -1;
        mFont = "";
        mCharSet = "";
        
        mAnnotationTextPrepared = false;
    }

    public void setAnnoText( String pText )
    { 
        mAnnoText = pText;
        mAnnotationTextPrepared = false;
    }

    public boolean serverSide()
    {
        return( false );
    }

    public void addURLInfo( StringBuffer pStrBuf, int pFeatureNum )
    {
        addUrlInfo( pStrBuf, pFeatureNum );
    }

    public void addUrlInfo( StringBuffer pStrBuf, int pFeatureNum )
    {
        // Server side numbers features starting at 1
        // for the styles
        int featureNum = pFeatureNum + 1;

        // Icon must be present
        pStrBuf.append( "&pcd" );
        pStrBuf.append( Integer.toString( featureNum ) );
        pStrBuf.append( "=" );
        pStrBuf.append( mIconId );

        if( mCharSet != null )
        {
            pStrBuf.append( "&pcs" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( mCharSet );
        }
        if( mFont != null )
        {
            pStrBuf.append( "&pfn" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( mFont );
        }
        if( mColor != null )
        {
            pStrBuf.append( "&pcl" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( mColor );
        }
        if( mAnnoText != null )
        {
            // Make sure that spaces are replaced with '+',
            // only once per annotation text
            if( mAnnotationTextPrepared == false )
            {
                mAnnoText = mAnnoText.replace( ' ', '+' );
                mAnnotationTextPrepared = true;
            }
            pStrBuf.append( "&pnm" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( mAnnoText );
        }
        if( mAngle != 0 )
        {
            pStrBuf.append( "&pan" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( Integer.toString( mAngle ) );
        }
        if( mAnchor != -1 )
        {
            pStrBuf.append( "&pnc" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( Short.toString( mAnchor ) );
        }
        if( mXOffset != null )
        {
            pStrBuf.append( "&pxo" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( mXOffset );
        }
        if( mYOffset != null )
        {
            pStrBuf.append( "&pyo" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( mYOffset );
        }
        if( mStep != 0 )
        {
            pStrBuf.append( "&poi" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "mStep=" );
            pStrBuf.append( Integer.toString( mStep ) );
        }
        if( mWidth != 0 )
        {
            pStrBuf.append( "&poi" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "mWidth=" );
            pStrBuf.append( Integer.toString( mWidth ) );
        }
    }

    private boolean mAnnotationTextPrepared;
}
