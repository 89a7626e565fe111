/*
 * Two-dimensional point geometry with an extra Z value, where X is longitude and Y is latitude.
 * The latitude/longitude setters and setXY/setLocation all write the same two fields. The point
 * also writes its coordinates into caller-supplied StringBuffers in three forms: plain "X Y" text
 * through addCoords, URL query parameters with latitude first, and an ogdi-style braced form built
 * on addCoords. Equality and squared distance use X and Y only.
 */
package com.zalderia.sdk;

import java.io.Serializable;

public class GexPoint extends GexGeometry implements Serializable {

	/* Attributes */
	private double mX;
	private double mY;
	private double mZ;
	
    static final long serialVersionUID = -1134237479157236727L;

	// **********************
	// Constructors
	// **********************
	
	public GexPoint(double pX, double pY) {
		mX = pX;
		mY = pY;
		mGeometryType = POINT;
	}
	
	/**
	 * Coordinates stay 0.0 until set.
	 */
	public GexPoint() {
		mGeometryType = POINT;
	}
	
	// **********************
	// Accessor Methods
	// **********************
	
	public void setLocation(double pX, double pY) {
		mX = pX;
		mY = pY;
	}
	
	public void setLatitude(double pLat) {
		mY = pLat;
	}
	
	public void setLongitude(double pLon) {
		mX = pLon;
	}
	
	public void setXY(double pX, double pY) {
		mX = pX;
		mY = pY;
	}
	
	public double getLatitude() {
		return mY;
	}
	
	public double getLongitude() {
		return mX;
	}
	
	public String getLocationString() {
		return new StringBuffer().append(mX)
			.append(", ")
			.append(mY).toString();
	}
	
	public double getX() {
		return mX;
	}
	
	public double getY() {
		return mY;
	}
	
	public void setX(double pX) {
		mX = pX;
	}
	
	public void setY(double pY) {
		mY = pY;
	}
	
	public double getZ() {
		return mZ;
	}
	
	public void setZ(double pZ) {
		mZ = pZ;
	}
	
	public Object clone() {
		// The copy keeps X and Y but not Z, which starts at 0.0 in the new point.
		return new GexPoint(mX, mY);
	}
	
	// **********************
	// End Accessor Methods
	// **********************

	
	// ************************
	// Comparison Methods
	// ************************
	public boolean equals(double pX, double pY) {
		// Exact double comparison: 0.1 + 0.2 does not equal 0.3, a NaN coordinate never matches,
		// and Z plays no part.
		return ((mX == pX) && (mY == pY));
	}
	
	public boolean equals(GexPoint pPoint) {
		return ((mX == pPoint.getX()) && (mY == pPoint.getY()));
	}
	
	// ************************
	// End Comparison Methods
	// ************************
	
	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		
		strBuf.append("GexPoint: ");
		addCoords(strBuf);
		
		return strBuf.toString();
	}
	
	public void addCoords(StringBuffer pStrBuf) {
		pStrBuf.append(Double.toString(mX));
		pStrBuf.append(" ");
		pStrBuf.append(Double.toString(mY));
	}
	
	public void addUrlInfo(StringBuffer pStrBuf, int pToiNum) {
		// With pToiNum 0 the output is "&pla1=<Y>&plo1=<X>", latitude first.
		int toiNum = pToiNum + 1;	// parameter numbers start at 1

		pStrBuf.append("&pla");
		pStrBuf.append(Integer.toString(toiNum));
		pStrBuf.append("=");
		pStrBuf.append(Double.toString(mY));
		
		pStrBuf.append("&plo");
		pStrBuf.append(Integer.toString(toiNum));
		pStrBuf.append("=");
		pStrBuf.append(Double.toString(mX));
	}
	
	public void addUrlInfo(StringBuffer pStrBuf) {
		// Writes no leading '&', giving "lat=<Y>&lon=<X>" for the start of a query string.
		pStrBuf.append("lat=");
		pStrBuf.append(Double.toString(mY));
		pStrBuf.append("&lon=");
		pStrBuf.append(Double.toString(mX));
	}
	
	public double distanceToSq(GexPoint pPoint) {
	    // Squared Euclidean distance in coordinate units, with no square root. For example, (0,0)
	    // to (3,4) gives 25.
	    double dx = pPoint.mX - mX;
	    double dy = pPoint.mY - mY;
	    return ((dx * dx) + (dy * dy));
	}
	
	public void addOgdiInfo(StringBuffer pStrBuf) {
		// For point (1.5, 2.0) this appends "-family Point -coord {{1.5 2.0}} ", with a trailing
		// space.
		pStrBuf.append("-family Point -coord {");
		addOgdiCoords(pStrBuf);
		pStrBuf.append("} ");
	}
	
	public void addOgdiCoords(StringBuffer pStrBuf) {
		pStrBuf.append("{");
		addCoords(pStrBuf);
		pStrBuf.append("}");
	}
}
