/*
 * A map payload pairing a GexMapResult with an Aoi. Both start null and are set separately, and
 * MapResponse carries the object through setMapObj.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.GexMapResult;
import com.zalderia.sdk.GexObject;
import com.zalderia.sdk.geom.Aoi;

public class MapObj extends GexObject {

    protected GexMapResult mMapResult;
    protected Aoi mAoi;

    public MapObj() {
    }

    public void setMapResult(GexMapResult mapResult) {
        this.mMapResult = mapResult;
    }

    public void setAoi(Aoi aoi) {
        this.mAoi = aoi;
    }

    public GexMapResult getMapResult() {
        return this.mMapResult;
    }

    public Aoi getAoi() {
        return this.mAoi;
    }

}
