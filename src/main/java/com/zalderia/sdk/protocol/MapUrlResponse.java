/*
 * Inherits the MapObj slot from MapResponse and adds a MapUrlObj; the two are set independently.
 */
package com.zalderia.sdk.protocol;

public class MapUrlResponse extends MapResponse {

    protected MapUrlObj mMapUrlObj;

    public MapUrlResponse() {
    }

    public void setMapUrlObj(MapUrlObj mapUrlObj) {
        this.mMapUrlObj = mapUrlObj;
    }

    public MapUrlObj getMapUrlObj() {
        return this.mMapUrlObj;
    }

}
