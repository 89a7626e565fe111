package com.zalderia.sdk;

import java.io.Serializable;

/**
 * <p>Describes the server/client dialog. A sequence of commands each of which with
 * its argument and return values. Here we don't have any protocol
 * specific code, just a set of shared fields related to the
 * server/client communication protocol.
 */
@SuppressWarnings("serial")
public class Protocol implements Serializable {
  // Available commands
  public static final String[] CMD_STR_ARR = {"PING", "GETTOKEN", "GEOCODE", "REVGEOCODE", "SEARCH", "NEAREST", "GETFEATURE", "GETAVAILCOVERAGES",
      "GETAVAILSTYLES", "PROJECT", "INVPROJECT", "REGION", "GETIMAGEINFO", "GETFEATUREINFO", "GETCOVERAGEINFO", "CHECKEXTENTS", "MAKEMAP", "TWONHALFD",
      "CHECKIMAGERY", "BUBBLEUP", "GETMETADATA", "SENDCHUNK", "RESEND", "INTERRUPT"};
  /**
   * Command codes are the positions of their names in CMD_STR_ARR for 0 through 18 only; 19 is
   * unassigned, so from BUBBLEUP on the code is one more than the array position.
   */
  public static final int BYE = -1;
  public static final int PING = 0;
  public static final int GETTOKEN = 1;
  public static final int GEOCODE = 2;
  public static final int REVGEOCODE = 3;
  public static final int SEARCH = 4;
  public static final int NEAREST = 5;
  public static final int GETFEATURE = 6;
  public static final int GETAVAILCOVERAGES = 7;
  public static final int GETAVAILSTYLES = 8;
  public static final int PROJECT = 9;
  public static final int INVPROJECT = 10;
  public static final int REGION = 11;
  public static final int GETIMAGEINFO = 12;
  public static final int GETFEATUREINFO = 13;
  public static final int GETCOVERAGEINFO = 14;
  public static final int CHECKEXTENTS = 15;
  public static final int MAKEMAP = 16;
  public static final int TWONHALFD = 17;
  public static final int CHECKIMAGERY = 18;
  public static final int BUBBLEUP = 20;
  public static final int GETMETADATA = 21;
  public static final int SENDCHUNK = 22;
  public static final int RESEND = 23;
  public static final int INTERRUPT = 24;
  /**
   * MAKEJPEG has no entry in CMD_STR_ARR, and BYE, being negative, has none either.
   */
  public static final int MAKEJPEG = 25;

  // Result feedback
  public static final int OK = 0;
  /**
   * Odd codes in each group of four announce a following message, object or array; ERR to
   * ERR_ARRAY repeat the OK codes offset by four.
   */
  public static final int OK_MSG = 1; // OK, message with args follows
  public static final int OK_OBJ = 2; // OK, followed by an object
  public static final int OK_ARRAY = 3; // OK, followed by an array
  public static final int ERR = 4; // Generic error
  public static final int ERR_MSG = 5; // Error, message follows
  public static final int ERR_OBJ = 6; // Error, object follows
  public static final int ERR_ARRAY = 7; // Error, array follows

  // Command
  public int mCmd = 0;
}
