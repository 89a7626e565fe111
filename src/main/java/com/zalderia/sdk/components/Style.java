package com.zalderia.sdk.components;

import java.io.Serializable;

// Style ----------------------------------------------------------------------

/**
 * The style used for drawing a feature.
 */
public class Style implements Serializable {
}
