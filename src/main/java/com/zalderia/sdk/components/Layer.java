package com.zalderia.sdk.components;

// Class Layer ----------------------------------------------------------------

/**
 * This class represents a layer. Feature layers, image layers and product
 * layers extend it.
 */
public class Layer extends NamedObject {
}
