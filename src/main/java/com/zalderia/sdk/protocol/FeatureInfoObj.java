/*
 * Empty payload type held by FeatureInfoResponse; it declares nothing beyond GexObject.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.GexObject;

public class FeatureInfoObj extends GexObject {

    public FeatureInfoObj() {
    }

}
