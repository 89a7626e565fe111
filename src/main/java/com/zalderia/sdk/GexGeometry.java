package com.zalderia.sdk;

import java.io.Serializable;

/**
   Parent class of geometries like POINT, LINE, POLYGON, etc.  This is an abstract class.
*/


public abstract class GexGeometry implements Serializable {

	public static final int UNKNOWN = -1;
	public static final int POINT = 0;
	public static final int LINE = 1;
	public static final int RING = 2;
	public static final int POLYGON = 3;
	public static final int AREA = 4;

	/**
	 * These codes differ from GexOverlay's sub-class codes: LINE is 1 here and 2 there.
	 */
	public int mGeometryType = UNKNOWN;
	
	//------------
	// ABSTRACT METHODS
	//------------

	
	public abstract void addOgdiInfo(StringBuffer pStrBuf);


}
