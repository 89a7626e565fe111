package com.zalderia.sdk.components;

// Class Product Layer --------------------------------------------------------

/**
 * A product layer replaces all other layers of a map descriptor.
 */
public class ProductLayer extends Layer {
}
