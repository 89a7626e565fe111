package com.zalderia.sdk;

import java.io.Serializable;

/**
   Result of a map request to the servlet.
   <p>
	There are several result types and a variety of status codes that can
	result from creating a map on the server.
*/


public class GexMapResult implements Serializable {

	static final long serialVersionUID = -7968221079418692086L;
	
	/**
	 * Status codes for mStatus, which defaults to VALID_MAP (0).
	 */
	public static final int VALID_MAP = 0;
	public static final int INVALID_CLIENTID = 1;
	public static final int INVALID_EXTENTS = 2;
	public static final int INVALID_LAYERSTACK = 3;
	public static final int INVALID_COMMAND = 4; 
	public static final int INVALID_MAPSIZE = 5; 
	public static final int OTHER = -1;
	/**
	 * Result type codes reuse the status values (JPEG and VALID_MAP are both 0), so the two kinds
	 * of code can't be told apart by value. mResultType defaults to JPEG.
	 */
	public static final int JPEG = 0;
   public static final int GIF = 1;
   public static final int PNG = 2;
	public static final int TIFF = 3;
   public static final int URL = 4;
	public int mStatus = 0;
   public int mImageSize = 0;
   /**
    * May be null when the server wrote the image to mFilePath. mImageSize is held separately.
    */
   public byte mImage[] = null;
	public String mFilePath = "";
	public GexAoi mResultExtents = null;
	public int mResultType = 0;
	public String mResultMimeType = "";
	public String mBillingLogEntry = "";
	
	
	public GexMapResult() {
	}


/**
	Constructor for creating a GexMapResult object from a servlet response.
	@param pResultAoi the bounds the map was extracted from.
	@param pFilePath The image file path if not sent over stream.
	@param pImage A byte array holding the image.  Null if not applicable.
	@param pSize The size of the image.
*/
	public GexMapResult(GexAoi pResultAoi, String pFilePath, byte[] pImage, int pSize) {
		// Status, result type and mime type keep their defaults.
		mResultExtents = pResultAoi;
		mFilePath = pFilePath;
		mImage = pImage;
		// Stored as given, with no check against pImage.length.
		mImageSize = pSize;
	}


	public GexAoi getExtents() {
		// Returns the same value as getResultAoi().
		return mResultExtents;
	}


	public GexAoi getResultAoi() {
		return mResultExtents;
	}


	public int getImageSize() {
		return mImageSize;
	}


/**
	Get the file path of the image file.
	<p>The server may have writen the image to a file instead of sending the image across the stream
*/
	public String getFilePath() {
		return mFilePath;
	}


	public String getBillingLogEntry() {
		return mBillingLogEntry;
	}


}
