/*
 * Abstract base for info payloads such as ImageInfoObj; it declares no members.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.GexObject;

public abstract class InfoObj extends GexObject {

    public InfoObj() {
    }

}
