package com.zalderia.sdk.components;

// Class Address --------------------------------------------------------------

/**
 * This class represents an address.
 */
public class Address extends Location {
  /**
   * Street line; the remaining address parts come from Location.
   */
  protected String mStreet;

  public void setStreet(String pStreet) {
    mStreet = pStreet;
  }

  public String getStreet() {
    return mStreet;
  }
}
