/*
 * A result holder for an extent lookup that wraps a single Aoi, which is null until setAoi runs.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.GexObject;
import com.zalderia.sdk.geom.Aoi;

public class ExtentObj extends GexObject {

    protected Aoi mAoi;

    public ExtentObj() {
    }

    public void setAoi(Aoi aoi) {
        this.mAoi = aoi;
    }

    public Aoi getAoi() {
        return this.mAoi;
    }

}
