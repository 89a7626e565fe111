/*
 * A response holding one MapObj; MapUrlResponse extends it.
 */
package com.zalderia.sdk.protocol;

public class MapResponse extends Response {

    protected MapObj mMapObj;

    public MapResponse() {
    }

    public void setMapObj(MapObj mapObj) {
        this.mMapObj = mapObj;
    }

    public MapObj getMapObj() {
        return this.mMapObj;
    }

}
