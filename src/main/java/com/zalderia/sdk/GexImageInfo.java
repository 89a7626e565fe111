/*
 * Holds descriptive fields about one image. Fields that a constructor does not set keep their
 * defaults, which are empty strings, -1 or 0.
 */
package com.zalderia.sdk;

import java.io.Serializable;

/**
   GexImageInfo is a collection of descriptive information about an image.
*/

public class GexImageInfo implements Serializable {

	static final long serialVersionUID = 7610737786510776054L;

   public static final int GEX_INFO_HIDDEN = 0;
   public static final int GEX_INFO_VISIBLE = 1;
   public static final int GEX_INFO_ALL = 2;

	public String mTrackingId = "";
	public String mAquisitionDate = "";
	public String mOwnerStr = "";
	/**
	 * Stays -1 unless the seven-argument constructor sets it.
	 */
	public int mEpsgCode = -1;
	public float mResolution = 0;
	public String mSensorInfo = "";
	public float mXYAccuracy = 0;
	public boolean mShownByDefault = false;


	public GexImageInfo(String pTid) throws GexException {
		mTrackingId = pTid;
	}


	public GexImageInfo(String pTrackingId, String pAquisitionDate, String pOwnerStr, int pEpsgCode, float pResolution, String pSensorInfo, float pXYAccuracy) {
		mTrackingId = pTrackingId;
		mAquisitionDate = pAquisitionDate;
		mOwnerStr = pOwnerStr;
		mEpsgCode = pEpsgCode;
		mResolution = pResolution;
		mSensorInfo = pSensorInfo;
		mXYAccuracy = pXYAccuracy;
	}


	/**
	 * Package-private, so only code in this package can create an instance with every field left
	 * at its default.
	 */
	GexImageInfo() throws GexException {
	}


	/**
	 * Prints one field per line, with the names padded so the equals signs line up. The last line
	 * has no newline, and mShownByDefault is left out.
	 */
	public String toString() {
		String retVal = "";
		retVal += "mTrackingId     = "+mTrackingId+"\n";
		retVal += "mAquisitionDate = "+mAquisitionDate+"\n";
		retVal += "mOwnerStr       = "+mOwnerStr+"\n";
		retVal += "mEpsgCode       = "+mEpsgCode+"\n";
		retVal += "mResolution     = "+mResolution+"\n";
		retVal += "mSensorInfo     = "+mSensorInfo+"\n";
		retVal += "mXYAccuracy     = "+mXYAccuracy;
		return retVal;
	}


}
