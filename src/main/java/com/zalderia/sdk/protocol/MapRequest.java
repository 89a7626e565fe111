/*
 * A map request combining a MapDescriptor with an Aoi, both null until set. MapUrlRequest extends
 * it and reuses both fields, changing only the handler name it returns.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.components.MapDescriptor;
import com.zalderia.sdk.geom.Aoi;

public class MapRequest extends Request {

    protected MapDescriptor mMapDescriptor;
    protected Aoi mAoi;

    public MapRequest() {
    }

    public void setMapDescriptor(MapDescriptor mapDescriptor) {
        this.mMapDescriptor = mapDescriptor;
    }

    public void setAoi(Aoi aoi) {
        this.mAoi = aoi;
    }

    public MapDescriptor getMapDescriptor() {
        return this.mMapDescriptor;
    }

    public Aoi getAoi() {
        return this.mAoi;
    }

    public String getRequestHandlerName() {
        return "MapRequestHandler";
    }

}
