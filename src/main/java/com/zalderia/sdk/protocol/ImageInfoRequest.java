/*
 * An image info request for a layer and an Aoi, where an int type code picks the kind of info. The
 * type defaults to VISIBLE_II_TYPE, while the layer and Aoi start null.
 */
package com.zalderia.sdk.protocol;

import com.zalderia.sdk.components.ImageLayer;
import com.zalderia.sdk.geom.Aoi;

public class ImageInfoRequest extends InfoRequest {

    public static final int HIDDEN_II_TYPE = 0;
    public static final int VISIBLE_II_TYPE = 1;
    public static final int ALL_II_TYPE = 2;
    public static final int PIN_DROP_II_TYPE = 3;
    public static final int EXTENDED_II_TYPE = 4;

    public static final int LAST_II_TYPE = EXTENDED_II_TYPE;

    /**
     * Indexed by type code, so its order must match the constants: VISIBLE_II_TYPE (1) maps to
     * "visible", and LAST_II_TYPE (4) is the final index.
     */
    public static final String[] IMAGE_INFO_TYPE_STRINGS = {
            "hidden",
            "visible",
            "all",
            "pindrop",
            "extended"
    };

    protected int mType = VISIBLE_II_TYPE;
    protected ImageLayer mImageLayer;
    protected Aoi mAoi;

    public ImageInfoRequest() {
    }

    /**
     * Stores any int; only 0 to LAST_II_TYPE match an entry in IMAGE_INFO_TYPE_STRINGS.
     */
    public void setType(int type) {
        this.mType = type;
    }

    public void setImageLayer(ImageLayer imageLayer) {
        this.mImageLayer = imageLayer;
    }

    public void setAoi(Aoi aoi) {
        this.mAoi = aoi;
    }

    public int getType() {
        return this.mType;
    }

    public ImageLayer getImageLayer() {
        return this.mImageLayer;
    }

    public Aoi getAoi() {
        return this.mAoi;
    }

    public String getRequestHandlerName() {
        return "ImageInfoRequestHandler";
    }

}
