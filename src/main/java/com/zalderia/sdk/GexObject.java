package com.zalderia.sdk;

import java.io.Serializable;

/**
	Parent class for generic data objects.  Has no methods or data.
*/
public class GexObject implements Serializable {

}
