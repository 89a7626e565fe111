/*
 * A request pairing an image layer with an area of interest. Both fields start null and are set
 * independently through their setters, in any order. WorldFileRequest inherits both fields and
 * overrides only the handler name.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.components.ImageLayer;
import com.zalderia.sdk.geom.Aoi;

public class ExtentRequest extends Request {

    protected ImageLayer mImageLayer;
    protected Aoi mAoi;

    public ExtentRequest() {
    }

    public void setImageLayer(ImageLayer imageLayer) {
        this.mImageLayer = imageLayer;
    }

    public void setAoi(Aoi aoi) {
        this.mAoi = aoi;
    }

    public ImageLayer getImageLayer() {
        return this.mImageLayer;
    }

    public Aoi getAoi() {
        return this.mAoi;
    }

    public String getRequestHandlerName() {
        return "ExtentRequestHandler";
    }

}
