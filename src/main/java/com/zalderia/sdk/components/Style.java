package com.zalderia.sdk.components;

// Style ----------------------------------------------------------------------

/**
 * The style used for drawing a feature.
 */
public class Style {
}
