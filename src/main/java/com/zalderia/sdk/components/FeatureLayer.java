package com.zalderia.sdk.components;

// Class FeatureLayer ---------------------------------------------------------

/**
 * This class represents a feature layer.
 */
public class FeatureLayer extends Layer {
}
