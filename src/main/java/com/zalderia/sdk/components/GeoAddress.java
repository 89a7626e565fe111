package com.zalderia.sdk.components;

import com.zalderia.sdk.geom.Point;

// Class GeoAddress -----------------------------------------------------------

/**
 * This class represents a geoaddress, i.e. an address with coordinates.
 */
public class GeoAddress extends Address {
  /**
   * The result code and point are stored as given; either may be null when not set.
   */
  protected String mResultCode;
  protected Point mPoint;

  public void setResultCode(String pResultCode) {
    mResultCode = pResultCode;
  }

  public void setPoint(Point pPoint) {
    mPoint = pPoint;
  }

  public String getResultCode() {
    return mResultCode;
  }

  public Point getPoint() {
    return mPoint;
  }
}
