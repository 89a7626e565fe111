package com.zalderia.sdk.components;

import java.util.Vector;

// Class ImageLayer -----------------------------------------------------------

/**
 * This class represents an image layer, holding a layer stack and a list
 * of tids.
 */
public class ImageLayer extends Layer {
  /**
   * Plain stored value with no range check.
   */
  protected int mLayerStack;
  /**
   * Stays null until the first addTid call, so getTids returns null for a layer with no tids.
   */
  protected Vector mTids;

  public void setLayerStack(int pLayerStack) {
    mLayerStack = pLayerStack;
  }

  public Vector getTids() {
    return mTids;
  }

  public int getLayerStack() {
    return mLayerStack;
  }

  /**
   * Duplicate and null tids are kept in insertion order.
   */
  public void addTid(String pTid) {
    if (mTids == null) {
      mTids = new Vector();
    }
    mTids.add(pTid);
  }
}
