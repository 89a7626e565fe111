/*
 * Carries one integer error code, taken from the constants below and set either in the constructor
 * or later through setErrNum. The coverage proxy throws it with SERVER_ERR and the geocoder with
 * GEOCODER_ERR.
 */
package com.zalderia.sdk;

/**
	Throw this exception for SDK errors.
*/

public class GexException extends Exception {

	/**
	 * UNKNOWN is the default when no code is given. The other codes run one after another from
	 * 1000 to 1020, so any other value except -1 matches none of these constants.
	 */
	public static final int UNKNOWN = -1;
	public static final int PROTOCOL = 1000;
	public static final int GEOCODER_ERR = 1001;
	public static final int INVALID_CLIENT_ID = 1002;
	public static final int INVALID_REQUEST = 1003;
	public static final int INSUFFICIENT_INFO = 1004;
	public static final int BAD_PROJ = 1005;
	public static final int INVALID_LANG = 1006;
	public static final int CONFIG_ERROR = 1007;
	public static final int SERIALIZATION_ERR = 1008;
	public static final int SERVER_ERR = 1009;
	public static final int CONNECTION_ERR = 1010;
	public static final int SIZE_TOO_SMALL = 1011;
	public static final int SIZE_TOO_BIG = 1012;
	public static final int NOT_SUPPORTED = 1013;
	public static final int NOT_UNIQUE_COVERAGEID = 1014;
	public static final int BAD_GEOMETRY = 1015;
	public static final int IOERROR = 1016;
	public static final int SQLERROR = 1017;
	public static final int AUTH_FAIL = 1018;
	public static final int AUTH_LOCKED = 1019;
	public static final int NO_DATA = 1020;


	/**
	 * Starts as UNKNOWN, so an exception made with the no-argument constructor reports -1 until
	 * setErrNum is called.
	 */
	public int mErrNum = UNKNOWN;


/**
	Create a GexException with the passed error number.
*/
	public GexException(int pErrNum) {
		mErrNum = pErrNum;
	}


/**
	Use the setErrNum() method to configure error number.
*/
	public GexException() {
	}


/**
	Returns the stored error number.
*/
	public int getErrNum() {
		return mErrNum;
	}


	public void setErrNum(int pErrNum) {
		mErrNum = pErrNum;
	}


}
