/*
 * Describes how a feature is drawn and labelled: symbol type, color, icon, annotation text and
 * placement, line settings, and font and erode settings. Most are public fields using the short
 * codes defined as constants. anchorFromString turns compass abbreviations into anchor codes.
 * addUrlInfo writes the style as numbered query parameters for one feature, skipping values left
 * at null, zero or NONE. Because the constructor sets the text fields to empty strings, most
 * string parameters are still emitted by default, with empty values.
 */
package com.zalderia.sdk;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GexStyle implements Serializable {
  
	// for Serializable Interface
	static final long serialVersionUID = -3753892139161901127L;
	
	// symbol type
	public static final short UNKNOWN        = -1;
	/**
	 * UNKNOWN and NONE share -1, so a stored -1 cannot tell them apart. mAnchor, mCap, mJoin,
	 * mFontSlant and mJustify all start at this value.
	 */
	public static final short NONE           = -1;
	public static final short ANNOTATION     = 0;
	public static final short ICON           = 1;
	public static final short LINESEGMENT    = 2;
	public static final short STIPPLE        = 3;
	public static final short VERTEX         = 4;
	
	// offset units
	public static final short POINTS         = 0;
	public static final short INCHES         = 1;
	public static final short CENTIMETERS    = 2;
	public static final short MILLIMETERS    = 3;
	public static final short PIXELS         = 4;
	public static final short METERS         = 5;
	
	// Anchors
	public static final short CENTER         = 0;
	/**
	 * Anchor codes run counterclockwise from NORTH (1) to NORTHEAST (8) around CENTER (0).
	 * addUrlInfo sends the number itself.
	 */
	public static final short NORTH          = 1;
	public static final short NORTHWEST      = 2;
	public static final short WEST           = 3;
	public static final short SOUTHWEST      = 4;
	public static final short SOUTH          = 5;
	public static final short SOUTHEAST      = 6;
	public static final short EAST           = 7;
	public static final short NORTHEAST      = 8;
	
	// Cap Types
	public static final short BUTT           = 1;
	/**
	 * Cap, join and slant codes overlap in value (BUTT, BEVEL and ITALIC are all 1), so a value's
	 * meaning depends on the field that holds it.
	 */
	public static final short PROJECTING     = 2;
	public static final short ROUND          = 3;
	
	// Join Types
	public static final short BEVEL          = 1;
	public static final short MITRE          = 2;
	
	// Font slants/styles
	public static final short ITALIC         = 1;
	public static final short ROMAN          = 2;
  

	// Type of Justification for Asian text
	public static final short JUSTIFY_LEFT   = 1;
	public static final short JUSTIFY_RIGHT  = 2;
	public static final short JUSTIFY_CENTER = 3;
	
    
	// Symbol Type
	public short mSymType;
	
	// Feature color
	public String mColor;
	
	// Icon ID
	public String mIconId;
	
	// Annotation Text
	public String mAnnoText;
	
	// Offsets
	public String mXOffset;
	public String mYOffset;
	public short mOffUnits;
	
	// Annotation anchor
	public short mAnchor;
	
	// Text Angle
	public int mAngle;
	
	// Vertex Step, and Line Width
	public int mStep;
	public int mWidth;
	
	// Cap and Join type
	public short mCap;
	public short mJoin;
	
	// Font name, and character set
	public String mFont;
	public String mCharSet;
	
	// Font width
	public short mFontWidth;
	
	// Font size defined for CJKL Font and Asian text
	public String mFontSize;
	
	// Font Family defined for CJKL Font and Asian text
	public String mFontFamily;
	
	// Color Blend defined for CJKL Font and Asian text
	public float mBlend;
	
	// Font Style defined for CJKL Font and Asian text
	public short mFontSlant;
	
	// Font Justification Style defined for CJKL Font and Asian text
	public short mJustify;
	
	// Language column
	public int mLangCol;
	
	// Erode type
	public short mErode;           // Erode Type
	public String mErodeColor;  // Erode feature color

	// Initialize Style
	public GexStyle() {
		mSymType = UNKNOWN;
		mColor = "";
		// addUrlInfo emits the icon as the pcd parameter whatever it holds, so this default is
		// what a new style sends.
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
		mFontWidth = 0;
		mFontSize = "";
		mFontFamily = "";
		mBlend = 0.0F;
		mFontSlant = NONE;
		mJustify = NONE;
		// -1 marks the language column as unset, the same value LangColInfo uses for its column
		// number.
		mLangCol = -1;
		mErode = 0;
		mErodeColor = "";
	}
	
	public static short anchorFromString(String pAnchorStr) {
		// Matching is exact and case-insensitive: "NW" gives NORTHWEST, and unmatched text such as
		// "north" or "" falls back to CENTER. A null string throws NullPointerException from
		// compareToIgnoreCase.
		short retVal = CENTER;
		
		if (pAnchorStr.compareToIgnoreCase("c") == 0)
			retVal = CENTER;
		else if (pAnchorStr.compareToIgnoreCase("n") == 0)
			retVal = NORTH;
		else if (pAnchorStr.compareToIgnoreCase("nw") == 0)
			retVal = NORTHWEST;
		else if (pAnchorStr.compareToIgnoreCase("w") == 0)
			retVal = WEST;
		else if (pAnchorStr.compareToIgnoreCase("sw") == 0)
			retVal = SOUTHWEST;
		else if (pAnchorStr.compareToIgnoreCase("s") == 0)
			retVal = SOUTH;
		else if (pAnchorStr.compareToIgnoreCase("se") == 0)
			retVal = SOUTHEAST;
		else if (pAnchorStr.compareToIgnoreCase("e") == 0)
			retVal = EAST;
		else if (pAnchorStr.compareToIgnoreCase("ne") == 0)
			retVal = NORTHEAST;
		
		return retVal;
	}

	public void addUrlInfo(StringBuffer pStrBuf, int pFeatureNum) {
		// Parameter numbers are 1-based, so feature index 0 produces names such as "pcd1" and
		// "pnm1".
		int featureNum = pFeatureNum + 1;
        
		// Feature symbol
		pStrBuf.append("&pcd");
		pStrBuf.append(Integer.toString(featureNum));
		pStrBuf.append("=");
		// Appended without URL encoding, unlike the other string values. A null icon writes the
		// text "null".
		pStrBuf.append(mIconId);
        
		// Character set
		if (mCharSet != null) {
			// Null skips the parameter, but the constructor's empty string still emits "&pcs1="
			// with no value. The font, color and offset blocks below follow the same rule.
			pStrBuf.append("&pcs");
			pStrBuf.append(Integer.toString(featureNum));
			pStrBuf.append("=");
			// The Charset overload declares no checked exception. It encodes spaces as '+' and
			// non-ASCII text as UTF-8 percent escapes.
			pStrBuf.append(URLEncoder.encode(mCharSet, StandardCharsets.UTF_8));
		}
        
		// Font
		if (mFont != null) {
			pStrBuf.append("&pfn");
			pStrBuf.append(Integer.toString(featureNum));
			pStrBuf.append("=");
			pStrBuf.append(URLEncoder.encode(mFont, StandardCharsets.UTF_8));
		}
        
		// Color
		if (mColor != null) {
			pStrBuf.append("&pcl");
			pStrBuf.append(Integer.toString(featureNum));
			pStrBuf.append("=");
			pStrBuf.append(URLEncoder.encode(mColor, StandardCharsets.UTF_8));
		}
        
		// Annotation text
		if (mAnnoText != null) {
			pStrBuf.append("&pnm");
			pStrBuf.append(Integer.toString(featureNum));
			pStrBuf.append("=");
			try {
				// UTF-8 is a charset every Java platform must support, so the logging branch is
				// not expected to run. If it did, "&pnmN=" would already be appended and keep an
				// empty value.
				pStrBuf.append(URLEncoder.encode(mAnnoText, "UTF-8"));
			} catch (UnsupportedEncodingException unSuppEncEx) {
				GexSdkLogger.printExceptionMsg("GexStyle", "addUrlInfo",
						"UnsupportedEncodingException: " + unSuppEncEx);
            }
        }
        
        // Annotation angle
        if (mAngle != 0) {
            // A zero angle counts as unset and is not sent.
            pStrBuf.append("&pan");
            pStrBuf.append(Integer.toString(featureNum));
            pStrBuf.append("=");
            pStrBuf.append(Integer.toString(mAngle));
        }
        
        // Annotation anchor
        if (mAnchor != NONE) {
            // The anchor goes out as its numeric code, so SOUTHEAST becomes "&pnc1=6" for the
            // first feature.
            pStrBuf.append("&pnc");
            pStrBuf.append(Integer.toString(featureNum));
            pStrBuf.append("=");
            pStrBuf.append(Short.toString(mAnchor));
        }
        
        // Annotation offsets
        if (mXOffset != null) {
            pStrBuf.append("&pxo");
            pStrBuf.append(Integer.toString(featureNum));
            pStrBuf.append("=");
            pStrBuf.append(URLEncoder.encode(mXOffset, StandardCharsets.UTF_8));
        }
        
        if (mYOffset != null) {
            pStrBuf.append("&pyo");
            pStrBuf.append(Integer.toString(featureNum));
            pStrBuf.append("=");
            pStrBuf.append(URLEncoder.encode(mYOffset, StandardCharsets.UTF_8));
        }
      
        // Line segment info
        if (mStep != 0) {
            // Step and width are sent only when non-zero.
            pStrBuf.append("&poi");
            pStrBuf.append(Integer.toString(featureNum));
            pStrBuf.append("=");
            pStrBuf.append(Integer.toString(mStep));
        }
        // mCap, mJoin, mOffUnits, the font size, family, slant and justify fields, and the erode
        // fields are not written by this method.
        if (mWidth != 0) {
            pStrBuf.append("&plw");
            pStrBuf.append(Integer.toString(featureNum));
            pStrBuf.append("=");
            pStrBuf.append(Integer.toString(mWidth));
        }
    }
}
