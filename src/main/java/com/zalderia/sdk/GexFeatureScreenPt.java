package com.zalderia.sdk;

/**
	GexFeatureScreenPt is a screen point on the map and the associated feature.
*/


public class GexFeatureScreenPt {

	public int mX;
	public int mY;
	public GexFeature mFeature = null;

	
	public GexFeature getFeature() {
		return mFeature;
	}


	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("X:");
		strBuf.append(Integer.toString(mX));
		strBuf.append(" Y:");
		strBuf.append(Integer.toString(mY));
		strBuf.append(" feature:");
		// mFeature starts null and must be set before calling toString(), or this line throws.
		strBuf.append(mFeature.toString());
		return strBuf.toString();
	}


}
