package com.zalderia.sdk.components;

import com.zalderia.sdk.geom.Geometry;

// Class Feature --------------------------------------------------------------

/**
 * This class represents a named feature with a geometry and a style.
 */
public class Feature extends NamedObject {
  /**
   * Both fields start null and are stored as given with no check.
   */
  protected Geometry mGeometry;
  protected Style mStyle;

  public void setStyle(Style pStyle) {
    mStyle = pStyle;
  }

  public void setGeometry(Geometry pGeometry) {
    mGeometry = pGeometry;
  }

  public Style getStyle() {
    return mStyle;
  }

  public Geometry getGeometry() {
    return mGeometry;
  }
}
