/*
 * Holds a geographic place: address text fields, a GexPoint position where X is longitude and Y is
 * latitude, a scale, a meters-per-pixel value, a projection string and an optional pin. The
 * latitude and longitude setters write straight through to the wrapped point. setXY is the one
 * setter that range-checks, and isValid applies the same inclusive bounds to whatever was stored.
 * toString lists the address fields, position and scale, and adds the pin only when the pin flag
 * is set.
 */
package com.zalderia.sdk;

import java.io.Serializable;

public class GexPlace implements Serializable {
	/**
	 * Latitude lies within +/-90, longitude within +/-360.
	 */
	private static double LAT_MAX = 90.0f;
	private static double LAT_MIN = -90.0f;
	private static double LONG_MAX = 360.0f;
	private static double LONG_MIN = -360.0f;
	
	public String mAddress;
	public String mCity;
	public String mCounty;
	public String mState;
	public String mZip;
	public String mCountry;
	private GexPoint mPoint;
	public double mScale;
	private float mMpp;
	private String mProjection;
	protected boolean mGetPin;
	protected String mPin;
	
	/**
	 * pX is the longitude and pY the latitude, and both go to the point without a range check.
	 * Meters per pixel starts at 10 and pin output starts off.
	 */
	public GexPlace(double pX, double pY) {
		mPoint = new GexPoint(pX, pY);
		mScale = 0.0;
		mMpp = 10;
		mProjection = "{+proj=longlat}";
		mGetPin = false;
		mPin = null;
	}

	/**
	 * The point keeps its default 0.0 coordinates, since GexPoint() assigns neither X nor Y. The
	 * other defaults match the two-argument constructor.
	 */
	public GexPlace() {
		mPoint = new GexPoint();
		mScale = 0.0;
		mMpp = 10;
		mProjection = "{+proj=longlat}";
		mGetPin = false;
		mPin = null;
	}

	public void setProjection(String pProjection) {
		mProjection = pProjection;
	}
	
	public void setMetersPerPixel(float pMpp) {
		mMpp = pMpp;
	}
	
	public void setLatitude(String pLatitude) throws GexException {
		try {
			// A non-numeric string such as "abc" becomes GexException BAD_GEOMETRY. A null string
			// makes parseDouble throw NullPointerException, which this catch does not handle. A
			// parsed value is stored without a range check.
			setLatitude(Double.parseDouble(pLatitude));
		} catch (java.lang.NumberFormatException nfEx) {
			throw new GexException(GexException.BAD_GEOMETRY);
		}		
	}
	
	public void setLongitude(String pLongitude) throws GexException {
		try {
			setLongitude(Double.parseDouble(pLongitude));
		} catch (java.lang.NumberFormatException nfEx) {
			throw new GexException(GexException.BAD_GEOMETRY);
		}
	}
	
	public void setLatitude(double pLat) {
		mPoint.setLatitude( pLat );
	}
	
	public void setLongitude(double pLon) {
		mPoint.setLongitude( pLon );
	}
	
	public void setXY(double pX, double pY) throws GexException {
		// Example: setXY(200, 45) is accepted because longitude may reach ±360. setXY(10, 95)
		// throws BAD_GEOMETRY and leaves the point unchanged.
		if ((pY >= LAT_MIN) && (pY <= LAT_MAX)
			&& (pX >= LONG_MIN) && (pX <= LONG_MAX)) {
			mPoint.setXY(pX, pY);
		} else {
			throw new GexException(GexException.BAD_GEOMETRY);
		}
	}
	
	public float getMetersPerPixel() {
		return mMpp;
	}
	
	public double getLatitude() {
		return mPoint.getLatitude();
	}
	
	public double getLongitude() {
		return mPoint.getLongitude();
	}
	
	public double getX() {
		return mPoint.getX();
	}
	
	public double getY() {
		return mPoint.getY();
	}
	
	public boolean getGetPin() {
	    return mGetPin;
	}
	
	public void setGetPin(boolean pGetPin) {
	    mGetPin = pGetPin;
	}
	
	public String getPin() {
	    return mPin;
	}
	
	public void setPin(String pPin) {
	    mPin = pPin;
	}
	
	/**
	 * Bounds are inclusive, so a latitude of exactly 90 or -90 counts as valid; a NaN coordinate
	 * fails every comparison and is invalid.
	 */
	public boolean isValid() {
		return (((mPoint.getLatitude() >= LAT_MIN) && (mPoint.getLatitude() <= LAT_MAX))
				&& ((mPoint.getLongitude() >= LONG_MIN) &&(mPoint.getLongitude() <= LONG_MAX)));
	}
	
	public String toString() {
	    StringBuffer sb = new StringBuffer();
	    sb.append("\taddress: ");
	    sb.append(mAddress);
	    sb.append("\n");
	    sb.append("\tcity: ");
	    sb.append(mCity);
	    sb.append("\n");
	    sb.append("\tstate: ");
	    sb.append(mState);
	    sb.append("\n");
	    sb.append("\tcounty: ");
	    sb.append(mCounty);
	    sb.append("\n");
	    sb.append("\tzip: ");
	    sb.append(mZip);
	    sb.append("\n");
	    sb.append("\tposition: ");
	    sb.append(mPoint.toString());
	    sb.append("\n");
	    sb.append("\tscale: ");
	    sb.append(Double.toString(mScale));
	    sb.append("\n");
	    // The pin line depends only on mGetPin. With the flag set and no pin, it prints "pin:
	    // null".
	    if (mGetPin) {
	        sb.append("\tpin: ");
	        sb.append(mPin);
	        sb.append("\n");
	    }

	    return sb.toString();
	}
	
	public GexPoint getGexPoint() {
		// Returns this place's own point object, so changes made through it change the place.
		return mPoint;
	}
}
