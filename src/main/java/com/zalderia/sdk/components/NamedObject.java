package com.zalderia.sdk.components;

import com.zalderia.sdk.GexObject;

// Class NamedObject ----------------------------------------------------------

/**
 * This class represents an object known by a name, such as a layer or a
 * feature; a map request names its layers by it.
 */
public class NamedObject extends GexObject {
  /**
   * Null until setName is called; setName stores any value, null included.
   */
  protected String mName;

  public void setName(String pName) {
    mName = pName;
  }

  public String getName() {
    return mName;
  }
}
