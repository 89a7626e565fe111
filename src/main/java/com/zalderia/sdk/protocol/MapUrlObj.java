/*
 * A payload pairing a map URL string with an Aoi, both null until set. The setters may be called
 * in any order, and each overwrites only its own field.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.GexObject;
import com.zalderia.sdk.geom.Aoi;

public class MapUrlObj extends GexObject {

    protected String mMapUrlString;
    protected Aoi mAoi;

    public MapUrlObj() {
    }

    public void setAoi(Aoi aoi) {
        this.mAoi = aoi;
    }

    public void setMapUrlString(String mapUrlString) {
        this.mMapUrlString = mapUrlString;
    }

    public Aoi getAoi() {
        return this.mAoi;
    }

    public String getMapUrlString() {
        return this.mMapUrlString;
    }

}
