/*
 * Builds the URL query parameters for a style that is drawn on the client side rather than the
 * server, as serverSide reports. The constructor fills every field with a default, and addUrlInfo
 * then appends one "&<code><n>=<value>" pair per field that is set, where n is the feature number.
 * Annotation text is URL-encoded in place the first time it is written, and setAnnoText clears the
 * flag that records this.
 */
package com.zalderia.sdk;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GexClientStyle extends GexStyle
{

    /**
     * Text fields start as empty strings rather than null, so they pass the null checks in
     * addUrlInfo and are sent with empty values, e.g. "&pcl1=". Numeric fields left at 0 or NONE
     * are skipped.
     */
    public GexClientStyle()
    {
        mSymType = UNKNOWN;
        mColor = "";
        
        // Default
        mIconId = "pushpin";
     
        mAnnoText = "";
        mXOffset = "";
        mYOffset = "";
        mOffUnits = PIXELS;
        mAnchor = NONE;
        mAngle = 0;
        mStep = 0;
        mWidth = 0;
        mCap = NONE;
        mJoin = NONE;
        mFont = "";
        mCharSet = "";
        
        mAnnotationTextPrepared = false;
    }

    public void setAnnoText( String pText )
    { 
        mAnnoText = pText;
        // Clearing the flag makes the next addUrlInfo encode the new text; otherwise raw spaces or
        // '&' would be appended into the query.
        mAnnotationTextPrepared = false;
    }

    public boolean serverSide()
    {
        return( false );
    }

    /**
     * Same output as addUrlInfo; only the spelling of the name differs.
     */
    public void addURLInfo( StringBuffer pStrBuf, int pFeatureNum )
    {
        addUrlInfo( pStrBuf, pFeatureNum );
    }

    /**
     * Example: pFeatureNum 0 with the constructor defaults starts the output with
     * "&pcd1=pushpin&pcs1=&pfn1=&pcl1=".
     */
    public void addUrlInfo( StringBuffer pStrBuf, int pFeatureNum )
    {
        // Server side numbers features starting at 1
        // for the styles
        int featureNum = pFeatureNum + 1;

        // Icon must be present
        pStrBuf.append( "&pcd" );
        pStrBuf.append( Integer.toString( featureNum ) );
        pStrBuf.append( "=" );
        // The icon id is appended unencoded and without a null check, unlike the other text
        // fields.
        pStrBuf.append( mIconId );

        if( mCharSet != null )
        {
            pStrBuf.append( "&pcs" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( URLEncoder.encode( mCharSet, StandardCharsets.UTF_8 ) );
        }
        if( mFont != null )
        {
            pStrBuf.append( "&pfn" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( URLEncoder.encode( mFont, StandardCharsets.UTF_8 ) );
        }
        if( mColor != null )
        {
            pStrBuf.append( "&pcl" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( URLEncoder.encode( mColor, StandardCharsets.UTF_8 ) );
        }
        if( mAnnoText != null )
        {
            // Make sure that the text is URL-encoded (spaces become '+'),
            // only once per annotation text
            if( mAnnotationTextPrepared == false )
            {
                // Stored in encoded form, so a second call reuses "a+b" for "a b" instead of
                // encoding it again into "a%2Bb".
                mAnnoText = URLEncoder.encode( mAnnoText, StandardCharsets.UTF_8 );
                mAnnotationTextPrepared = true;
            }
            pStrBuf.append( "&pnm" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( mAnnoText );
        }
        // Zero is treated as unset, so an angle of exactly 0 is never sent; the same holds for
        // step and width below.
        if( mAngle != 0 )
        {
            pStrBuf.append( "&pan" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( Integer.toString( mAngle ) );
        }
        if( mAnchor != NONE )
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
            pStrBuf.append( URLEncoder.encode( mXOffset, StandardCharsets.UTF_8 ) );
        }
        if( mYOffset != null )
        {
            pStrBuf.append( "&pyo" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( URLEncoder.encode( mYOffset, StandardCharsets.UTF_8 ) );
        }
        if( mStep != 0 )
        {
            pStrBuf.append( "&poi" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( Integer.toString( mStep ) );
        }
        if( mWidth != 0 )
        {
            pStrBuf.append( "&plw" );
            pStrBuf.append( Integer.toString( featureNum ) );
            pStrBuf.append( "=" );
            pStrBuf.append( Integer.toString( mWidth ) );
        }
    }

    /**
     * True once mAnnoText holds URL-encoded text; only setAnnoText resets it.
     */
    private boolean mAnnotationTextPrepared;
}
