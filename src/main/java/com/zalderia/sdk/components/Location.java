/*
 * Holds six text fields describing a place, each set and read on its own with no checks; Address
 * and GeoAddress extend it, and LocationCollection accepts only its instances.
 */
package com.zalderia.sdk.components;

import com.zalderia.sdk.GexObject;

// Class Location -------------------------------------------------------------

/**
 * This class represents a generic location. A location is a
 * geographical area or place.
 */
public class Location extends GexObject {
  /**
   * Protected so subclasses can read the fields directly; each stays null until its setter runs.
   */
  protected String mAdminArea;
  protected String mCity;
  protected String mCountry;
  protected String mCounty;
  protected String mPostalCode;
  protected String mState;

  /**
   * Each setter stores the reference as given, so null is accepted and a later call replaces the
   * earlier value.
   */
  public void setAdminArea(String pAdminArea) {
    mAdminArea = pAdminArea;
  }

  public void setCity(String pCity) {
    mCity = pCity;
  }

  public void setCountry(String pCountry) {
    mCountry = pCountry;
  }

  public void setCounty(String pCounty) {
    mCounty = pCounty;
  }

  public void setPostalCode(String pPostalCode) {
    mPostalCode = pPostalCode;
  }

  public void setState(String pState) {
    mState = pState;
  }

  public String getAdminArea() {
    return mAdminArea;
  }

  public String getCity() {
    return mCity;
  }

  public String getCountry() {
    return mCountry;
  }

  public String getCounty() {
    return mCounty;
  }

  public String getPostalCode() {
    return mPostalCode;
  }

  public String getState() {
    return mState;
  }
}
