package com.zalderia.sdk.components;

import com.zalderia.sdk.GexObject;

import java.util.Vector;

// Class MapDescriptor --------------------------------------------------------

/**
 * This class describes the content of a map. Each map can contain any
 * number of feature layers, one image layer and either normal layers or
 * a single product layer.
 */
public class MapDescriptor extends GexObject {
  /**
   * All three lists are exposed directly by the getters, so callers can change them without the
   * rules in the add methods.
   */
  protected Vector mFeatureLayers;
  protected Vector mLayers;
  protected Vector mImageLayers;

  /**
  * Constructs a map descriptor.
  */
  public MapDescriptor() {
    super();
    mFeatureLayers = new Vector();
    mLayers = new Vector();
    mImageLayers = new Vector();
  }

  public Vector getImageLayers() {
    return mImageLayers;
  }

  public Vector getFeatureLayers() {
    return mFeatureLayers;
  }

  public Vector getLayers() {
    return mLayers;
  }

  public void addFeatureLayer(FeatureLayer pFeatureLayer) {
    mFeatureLayers.add(pFeatureLayer);
  }

  /**
   * A product layer must stand alone: adding one discards all layers, and adding a normal layer
   * discards a product layer already present.
   */
  public void addLayer(Layer pLayer) {
    if (pLayer instanceof ProductLayer) {
      mLayers.clear();
    } else {
      // Only position 0 is checked, which is enough because a product layer is never kept beside
      // other layers.
      if (!mLayers.isEmpty() && mLayers.get(0) instanceof ProductLayer)
        mLayers.clear();
    }
    mLayers.add(pLayer);
  }

  public void addImageLayer(ImageLayer pImageLayer) {
    // Only one image layer is kept; each new one replaces the previous.
    mImageLayers.clear();
    mImageLayers.add(pImageLayer);
  }
}
