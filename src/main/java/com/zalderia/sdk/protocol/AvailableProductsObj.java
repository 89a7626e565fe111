/*
 * Empty payload type held by AvailableProductsResponse; it declares nothing beyond GexObject.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.GexObject;

public class AvailableProductsObj extends GexObject {

    public AvailableProductsObj() {
    }

}
