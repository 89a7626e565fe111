package com.zalderia.sdk;

import java.io.Serializable;
import java.util.ArrayList;

/** 
	Parent class for all data drawn on a map.
*/

public abstract class GexOverlay implements Serializable {

	//PUBLIC CONSTANTS
	// class types
	public static final int OGIS = -8;
	/**
	 * Class types are negative, while the sub-class types below are 0 or greater.
	 */
	public static final int FEATURE = -7;
	public static final int CUSTOM = -6;
	public static final int VECTOR = -5;
	public static final int RASTER = -4;
	public static final int IMAGE = -3;
	public static final int OGDI = -2;
	public static final int UNKNOWN = -1;
	// sub-class types
	public static final short MATRIX = 0;
	public static final short POINT = 1;
	public static final short LINE = 2;
	public static final short AREA = 3;
	public static final short TEXT = 4;
	public static final short ICON = 5;

	//PUBLIC & PROTECTED MEMBER DATA
	public short mFamily;
	public int mProjId = -1;
	/**
	 * Starts as an empty list so addStyle() works without setStyle(). After setStyle(null),
	 * addStyle() throws.
	 */
	public ArrayList mStyleList = new ArrayList();


	public GexOverlay() {
		// UNKNOWN is an int constant of -1, which fits a short, so no cast is needed.
		mFamily = UNKNOWN;
	}


/**
	Set the styles to be used for drawing this overlay.
*/
	public void setStyle(ArrayList pStyleList) {
		// Keeps the caller's list, so later changes to that list change this overlay's styles.
		mStyleList = pStyleList;
	}


/**
	Get the styles used for drawing this overlay.
*/
	public ArrayList getStyle() {
		return mStyleList;
	}


/**
	Add a style to use for drawing this overlay.
*/
	public void addStyle(GexStyle pStyle) {
		mStyleList.add(pStyle);
	}


}
