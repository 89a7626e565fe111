/*
 * Holds a LocationCollection, which stays null until setLocationCollection runs. LocateResponse
 * wraps this object, so readers reach the collection through getLocateObj and then
 * getLocationCollection.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.GexObject;
import com.zalderia.sdk.components.LocationCollection;

public class LocateObj extends GexObject {

    protected LocationCollection mLocationCollection;

    public LocateObj() {
    }

    public void setLocationCollection(LocationCollection locationCollection) {
        this.mLocationCollection = locationCollection;
    }

    public LocationCollection getLocationCollection() {
        return this.mLocationCollection;
    }

}
