package com.zalderia.sdk;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * Purpose - Holds the parts of a view (AOI, size, layers, projection, features and coverages).
 *           This class contains methods to mutate the parts of a view and to build the
 *           server requests for it.
 */

public class GexView implements Serializable, GexRequestDataItf {
    /**
     * toFile and fromFile use Java serialization. Changing this value makes previously saved views
     * unreadable.
     */
    static final long serialVersionUID = -6346900771005832274L;
    public static final int  NORTH     = 0,
                             NORTHWEST = 1,
                             NORTHEAST = 2,
                             SOUTH     = 3,
                             SOUTHWEST = 4,
                             SOUTHEAST = 5,
                             WEST      = 6,
                             EAST      = 7,
                             NONE      = 8;

    /**
     * sizeCheck uses the maximums only divided by 5, so vector maps are limited to 800 pixels.
     * Image maps have a separate bound of 6000 there.
     */
    public static final int MIN_GX_IMAGE_WIDTH  = 5;
    public static final int MIN_GX_IMAGE_HEIGHT = 5;
    public static final int MAX_GX_IMAGE_WIDTH  = 4000;
    public static final int MAX_GX_IMAGE_HEIGHT = 4000;

    public static final int DEFAULT_IMAGE_WIDTH  = 400;
    public static final int DEFAULT_IMAGE_HEIGHT = 300;
    public static final String[] MONTHS_LIST = {"Jan", "Feb", "Mar",
                                                "Apr", "May", "Jun",
                                                "Jul", "Aug", "Sep",
                                                "Oct", "Nov", "Dec",};
/** Command indices into URL_CMD_STRINGS */
    private static final int IMAGE_URL_CMD        = 0,
                             MAP_URL_CMD          = 1,    // For WMS image URLs
                             HOVM_URL_CMD         = 2,    // Used for HOVM
                             WORLD_FILE_URL_CMD   = 3,
                             EXTENT_URL_CMD       = 4,
                             CHECK_EXTENT_URL_CMD = 5,
                             INFO_URL_CMD         = 6,
                             CLIENT_INFO_URL_CMD  = 7,
                             LAST_URL_CMD         = 7;
	/**
	 * Positions must match the *_URL_CMD indices above. Inserting an entry changes the command
	 * sent for every later index.
	 */
	private static final String[] URL_CMD_STRINGS = {"image", "map",
	                                                 "hovm", "worldfile",
	                                                 "extent", "checkextent",
	                                                 "info", "clientinfo"};

    public static final int MW_OVM_TYPE        = 0,
                            ROUTE_MAP_OVM_TYPE = 1,
                            MMS_OVM_TYPE       = 2,
                            LAST_OVM_TYPE      = 2;

/**
 * The type of pre-defined 'Overview Map'.
 */
    private int mMapType = MW_OVM_TYPE;
    
    public static final String DEFAULT_WMS_IMG_LAYER_NAME = "Imagery";
    
/**
 * The WMS image layer name.
 */
    private String mWmsImageLayerName = DEFAULT_WMS_IMG_LAYER_NAME;

/** Used for getClientInfo() */
    private static final int CLIENT_INFO_LS_CMD_TYPE    = 0,
                             CLIENT_INFO_APPID_CMD_TYPE = 1,
                             LAST_CLIENT_INFO_CMD_TYPE  = 1;                                                 
	/**
	 * The order must match the CLIENT_INFO_*_CMD_TYPE values. getClientInfo bounds its argument by
	 * LAST_CLIENT_INFO_CMD_TYPE, so adding a type means raising that constant too.
	 */
	private static final String[] CLIENT_INFO_CMD_TYPE_STRINGS = {"ls", "appid"};
/** 
 * Constants of the various Map projection styles.
 */
    public static final int PS_DEFAULT           = -1,
                            PS_GDAL_NEAREST_NEIGHBOR  =  0,
                            PS_GDAL_BILINEAR          =  1,
                            PS_GDAL_CUBIC             =  2,
                            PS_GDAL_CUBIC_SPLINE      =  3,
                            PS_GEX_21_POINT_NN        =  4,
                            PS_GEX_21_POINT_BI        =  5,
                            PS_GEX_PIXEL_BY_PIXEL     =  6,
                            PS_LAST                   =  PS_GEX_PIXEL_BY_PIXEL;

	/**
	 * The index is the style constant plus one. PS_DEFAULT (-1) is at 0 and PS_GEX_PIXEL_BY_PIXEL
	 * (6) is at 7, so a new style needs an entry here and a new PS_LAST.
	 */
	public static final String[] PROJ_STYLE_STRINGS = {"default",
	                                                    "gdal_nn",
	                                                    "gdal_bl",
	                                                    "gdal_cb",
	                                                    "gdal_cbs",
	                                                    "gex21_nn",
	                                                    "gex21_bl",
	                                                    "gex_pbp"
	                                                   };

/**
 * The product that this ephemeral layers should be added to.
 */
    private String mProductName = "";

    private ArrayList mLayers = new ArrayList();

    /**
     * Output format requested for WMS map images, if set.
     */
    private String mOutputFormat = null;
/**
 * Preferred language
 */
    public String mLangPref = "en";
/**
 * GexContext for this View.
 */
    public GexContext mContext;
/**
 * The user identification
 */
    public String mUserId = "1";
/**
 *
 * Flag that says whether or not we should use the default coverages.
 */
    public boolean mUseDefaultCoverages = true;
/**
 * AOI of this View
 */
    public GexAoi mAoi;
/**
 * Flag to indicate whether this View is an image map, or a vector map.
 */
    public boolean mImageMap = true;
/**
 * Flag to indicate whether this View should use server-side overlays.
 */
    public boolean mServerOverlaysOff = false;
/**
 * Projection id of this View
 */
    private int mProjId = -1;
/**
 * Projection String id of this View
 */
    private String mProjStr = null;

/**
 * Projection Style id of this View
 */
    private int mProjStyle = PS_DEFAULT;
/**
 * Height of image in pixels
 */
    public int mHeight,
/**
 * Width of image in pixels
 */
               mWidth,
/**
 * Height of WMS thumbnail image in pixels
 */
               mTnHeight,
/**
 * Width of WMS thumbnail image in pixels
 */
               mTnWidth,
/**
 * The id of the thin client layer to use.
 */
               mLayerId;
/**
 * The tracking id(s) sent with image requests.
 */
    public String mTrackingId = "";
/**
 * Collection of drawable features which this View uses.
 */
    public ArrayList  mClientFeatures = new ArrayList();
    public ArrayList  mFeatures = new ArrayList();
/**
 * Collection of GexCoverage objects which this View can search. These can either
 * be local to the client, or remote(on a server somewhere)
 */
    public  ArrayList mCoverages = new ArrayList();

    /**
     * Cache filled by getImageryInfo unless it is called as a check only. getResolution reads its
     * first entry.
     */
    public ArrayList mShownImages = new ArrayList();
/**
 * Preset resolution
 */
    public double mPresetResolution = -1.0,
                  mFinalResolution  = -1.0;
    private int mPanDir = NONE;
/**
 * The center of this View
 */
    private GexPoint mMapCenter;

    private StringBuffer mStrBuf = new StringBuffer();
    private Date mDate = new Date();
    /**
     * Starts as the construction time of this view. setTimeStamp replaces it.
     */
    private long mTimeStamp = mDate.getTime();

/**
 * Map scale in meters
 */
    private double mMapScale;

/**
 * Factor for pan/zoom
 */
    private double mFactor;
    
    /**
     * True only after bestFit or bubbleUp accepted a server AOI. setAoi, setProj, setProjStr,
     * setScale, pan and zoom clear it, so the next request asks the server again.
     */
    private boolean mHasKnownExtent = false;

    private String mKnownTable = "";
    private boolean mFirstDraw = true,
                    mImageryInfoUpdated = false;

    private String mTokenId = "0";
/**
 * The array of place (or address) search matches.
 */
    private ArrayList mAddressSearchMatchesArr = new ArrayList();
/**
 * The array of place (or address) search match centers.
 * These center coordinates are 'String' objects though.
 */
    private ArrayList mAddressSearchCentersArr = new ArrayList();

    public GexView(GexAoi pAoi, int pHeight, int pWidth,
                boolean pIsVectorMap,
                int pLayerId, GexContext pContext)
                throws GexException
    {
        mContext = pContext;
        mAoi = pAoi;
        mMapCenter = mAoi.getCenter();
        mHeight = pHeight;
        mWidth = pWidth;
        mLayerId = pLayerId;
        mImageMap = !pIsVectorMap;
        // mImageMap must already be set here, because the size limits depend on the map type. An
        // exception leaves no view constructed.
        sizeCheck();
        // mProjId still holds its initial -1 here, so the scale is always computed in the
        // constructor.
        if(mProjId == -1 ||
           mProjId == 4326
          ) {
            /**
             * Calculate the map scale.
             */
            double dRequestWidthDegrees = mAoi.getMaxPoint().getX() -
            						      mAoi.getMinPoint().getX();
            double dRequestWidthMeters = dRequestWidthDegrees *
			 							 LatConvert.getLongMetersPerLatDegree(mMapCenter.getY());
            // Meters per pixel across the width. For example, 0.004 degrees at 100000 m per
            // longitude degree over 400 pixels gives 1.0.
            mMapScale = dRequestWidthMeters / mWidth;
        }
    }

    /**
     * Leaves the AOI, center and sizes unset and runs no size check. clone relies on this and then
     * fills in every field itself.
     */
    public GexView(GexContext pContext) {
        mContext = pContext;
    }

/**
 *  Returns a GexView that was saved to disk
 **/
    public static GexView fromFile(String pFileName)
        throws GexException
    {
        GexView retVal = null;
        try (FileInputStream     fis = new FileInputStream(pFileName);
             ObjectInputStream   ois = new ObjectInputStream(fis)) {
            retVal = (GexView)ois.readObject();
        } catch(Exception e) {
            e.printStackTrace();
            // Every failure becomes SERIALIZATION_ERR: a missing file, a different class, or a
            // serialVersionUID that does not match.
            throw new GexException(GexException.SERIALIZATION_ERR);
        }
        return retVal;
    }

    /**
     * Duplicates are allowed and the order is kept, and both show up in the layers parameter.
     */
    public void addLayer(String pLayerName)
    {
        mLayers.add(pLayerName);
    }
    
    /**
     * Removes only the first occurrence of the name.
     */
    public void removeLayer(String pLayerName)
    {
        int layerIdx = mLayers.indexOf(pLayerName);
        if(layerIdx != -1) {
            mLayers.remove(layerIdx);
        }
    }
    
    public void removeAllLayers()
    {
        mLayers.clear();
    }

    public void resetLayers()
    {
        mLayers.clear();
    }

/* Get the WMS image layer name */
    public String getWmsImageLayerName()
    {
         return mWmsImageLayerName;
    }
/* Set the WMS image layer name */
    public void setWmsImageLayerName(String pWmsImageLayerName)
    {
         mWmsImageLayerName = pWmsImageLayerName;
    }

    public String getOutputFormat()
    {
        return mOutputFormat;
    }

    /**
     * @param pOutputFormat
     */
    public void setOutputFormat(String pOutputFormat)
    {
        mOutputFormat= pOutputFormat;
    }

/**
 * Returns the type of 'Overview Map'.
 */
    public int getMapType() {
        return mMapType;
    }
/**
 * Sets the type of 'Overview Map'.
 */
    public void setMapType(int pMapType)
    {
            mMapType = pMapType;
    }

    public void setTimeStamp(long pTimeStamp) {
        mTimeStamp = pTimeStamp;
    }

/**
 * Sets the factor by which to zoom/pan the imagery.
 */
    public void setFactor(double pFactor) {
        mFactor = pFactor;
    }

    public void setTrackingId(String pTrackingId) {
        mTrackingId = pTrackingId;
    }

    /**
     * The values are stored before sizeCheck runs, so a rejected size stays in the view after the
     * exception. Neither the AOI nor the scale is adjusted.
     */
    public void setSize(int pHeight, int pWidth)
        throws GexException
    {
        mHeight = pHeight;
        mWidth = pWidth;
        sizeCheck();
    }

/**
 *  Sets the dimensions of a WMS thumbnail image.
 */
    public void setTnSize(int pTnHeight, int pTnWidth)
    	throws GexException
	{
		mTnHeight = pTnHeight;
		mTnWidth = pTnWidth;
		// sizeCheck validates only mHeight and mWidth. The thumbnail dimensions are sent as given.
		sizeCheck();
	}

    public void setLayerId(int pLayerId) {
        mLayerId = pLayerId;
    }

    public void setAoi(GexAoi pAoi) {
        mHasKnownExtent = false;
        mAoi = pAoi;
        // For projections other than geographic (-1 or 4326), mMapCenter keeps its previous value.
        if(mProjId == -1 ||
           mProjId == 4326
          ) {
            mMapCenter = pAoi.getCenter();
        }
    }

    public void setCenter(GexPoint pMapCenter) {
        mMapCenter = pMapCenter;
        if(mProjId == -1 ||
           mProjId == 4326
          ) {

            /**
             * Calculate the AOI.
             */
             GexSdkLogger.printDbgMsg("GexView", "setCenter", "GEX-SDK ver. 4.0");
             GexSdkLogger.printDbgMsg("GexView", "setCenter", "mMapScale = " + mMapScale);
             // The AOI is rebuilt around the new center at the current mMapScale and pixel size.
             // For example, 1 m per pixel, 400x300 pixels and 100000 m per degree give half
             // extents of 0.002 by 0.0015 degrees.
             BigDecimal h = new BigDecimal(mHeight);
             BigDecimal w = new BigDecimal(mWidth);
             BigDecimal scale = new BigDecimal(mMapScale);
             BigDecimal dImageHeightMeters = h.multiply(scale);
             BigDecimal dImageWidthMeters = w.multiply(scale);
             // Rounded to 20 decimals, half down. A zero mMapScale collapses the AOI onto the
             // center point.
             BigDecimal dImageHeightDegreesBy2 = dImageHeightMeters.divide(new BigDecimal(2 * LatConvert.getLatMetersPerLatDegree(mMapCenter.getY())),
                                                                           20,
                                                                           BigDecimal.ROUND_HALF_DOWN);
             BigDecimal dImageWidthDegreesBy2  = dImageWidthMeters.divide(new BigDecimal(2 * LatConvert.getLongMetersPerLatDegree(mMapCenter.getY())),
                                                                          20,
                                                                          BigDecimal.ROUND_HALF_DOWN);

             GexSdkLogger.printDbgMsg("GexView", "setCenter", "center           = " + mMapCenter.getX()                             + "/" + mMapCenter.getY());
             GexSdkLogger.printDbgMsg("GexView", "setCenter", "converted center = " + LatConvert.getLongMetersPerLatDegree(mMapCenter.getY()) + "/" + LatConvert.getLatMetersPerLatDegree(mMapCenter.getY()));
             GexSdkLogger.printDbgMsg("GexView", "setCenter", "dImageWidthMeters     = " + dImageWidthMeters  + ", dImageHeightMeters     = " + dImageHeightMeters);
             GexSdkLogger.printDbgMsg("GexView", "setCenter", "dImageWidthDegreesBy2 = " + dImageWidthDegreesBy2  + ", dImageHeightDegreesBy2 = " + dImageHeightDegreesBy2);

             mAoi = new GexAoi();
             mAoi.mYul = mMapCenter.getY() + dImageHeightDegreesBy2.doubleValue();
             mAoi.mYlr = mMapCenter.getY() - dImageHeightDegreesBy2.doubleValue();
             mAoi.mXul = mMapCenter.getX() - dImageWidthDegreesBy2.doubleValue();
             mAoi.mXlr = mMapCenter.getX() + dImageWidthDegreesBy2.doubleValue();

             GexSdkLogger.printDbgMsg("GexView", "setCenter", "AOI = " + mAoi.mXul + "/" + mAoi.mYul + "/" + mAoi.mXlr + "/" + mAoi.mYlr);
        }
    }

/**
 * Input scale in meters/pixel
 */
    public void setScale(double pScale)
        throws GexException
    {
        mHasKnownExtent = false;
        // mHasKnownExtent is already cleared when this throws for a projected view, but the scale
        // and AOI stay unchanged.
        if(mProjId != -1 &&
           mProjId != 4326
          ) {
            throw new GexException(GexException.NOT_SUPPORTED);
        }
        double dImageHeightMeters = pScale * mHeight;
        double dImageWidthMeters  = pScale * mWidth;
        /*
            The scale should be a mapping between the meters in the AOI and the pixels in
            screen space. Easily calculated if we know the amount of meters in the AOI height and width.
    */
        mMapScale = pScale;
        // With no AOI only the scale is stored. Otherwise the AOI is resized around its own
        // center, not mMapCenter's previous value.
        if(mAoi != null) {
            double dImageHeightDegreesBy2,
                   dImageWidthDegreesBy2;

            mMapCenter = mAoi.getCenter();
            // For example, 2 m per pixel over 400 pixels is 800 m. At 100000 m per longitude
            // degree that is a half width of 0.004 degrees.
            dImageWidthDegreesBy2 = dImageWidthMeters / (2 * LatConvert.getLongMetersPerLatDegree(mMapCenter.getY()));
            dImageHeightDegreesBy2 = dImageHeightMeters / (2 * LatConvert.getLatMetersPerLatDegree(mMapCenter.getY()));

            /**
             * Recalculate the AOI.
             */
            mAoi = new GexAoi(mMapCenter.getX() - dImageWidthDegreesBy2,  mMapCenter.getY() + dImageHeightDegreesBy2,
                              mMapCenter.getX() + dImageWidthDegreesBy2,  mMapCenter.getY() - dImageHeightDegreesBy2);
        }
    }

    /**
     * Only -1 and 4326 are treated as geographic. Any other id makes setScale and zoom throw
     * NOT_SUPPORTED and stops setAoi from moving the center. A previously set mProjStr still takes
     * precedence in URLs.
     */
    public void setProj(int pProjId) {
        mProjId = pProjId;
        mHasKnownExtent = false;
    }

    public void setProjStr(String pProjStr) {
        // Resetting the numeric id makes scale, zoom and center math treat the view as geographic.
        mProjId = -1;
        mProjStr = pProjStr;
        mHasKnownExtent = false;
    }

    /**
     * Stores the list itself. A null list is skipped by getFeatureScreenPts and recreated by
     * addGexFeature.
     */
    public void setGexFeatures(ArrayList pFeatures) {
        mFeatures = pFeatures;
    }

    public void setGexCoverages(ArrayList pCoverages) {
        mCoverages = pCoverages;
    }
/**
 * Sets the current user.
 * @param pUserId the id of the user who is working with these
 *        views.
 */
    public void setUserId(String pUserId) {
        mUserId = pUserId;
    }

    public void setPresetResolution(double pPresetResolution) {
        mPresetResolution = pPresetResolution;
    }

/** 
 * Sets the preferred language.
 * Defaults to 'en' if it is not set.
 */
    public void setLang(String pLangPref) {
        mLangPref = pLangPref;
    }

    public void setContext(GexContext pContext) {
        mContext = pContext;
    }

    public void setFirstDraw(boolean pFirstDraw) {
        mFirstDraw = pFirstDraw;
    }

    public void setImageryInfoUpdated(boolean pImageryInfoUpdated) {
        mImageryInfoUpdated = pImageryInfoUpdated;
    }

    public void setTokenId(String pTokenId) {
        mTokenId = pTokenId;
    }

/**
 *    Sets the String with the place (or address) search match information.
 */ 
    public void setAddressSearchMatchesStr(String pAddressSearchMatchesStr) {
        StringTokenizer strTok = null;
        int i = 0;
        // A null string leaves the previous list untouched. StringTokenizer drops empty lines, so
        // blank lines are not kept as entries.
        if(pAddressSearchMatchesStr != null) {
            mAddressSearchMatchesArr = new ArrayList();
            strTok = new StringTokenizer(pAddressSearchMatchesStr, "\n");
            while(strTok.hasMoreTokens() == true) {
                 mAddressSearchMatchesArr.add(i++, strTok.nextToken());
            }
        }
    }

/**
 *    Sets the String Array with the place (or address) search match information.
 */
    public void setAddressSearchMatchesStr(String[] pAddressSearchMatchesStrArr) {
        // Replaces the list in the same order. A null array throws before anything is stored,
        // since the new list is already assigned.
        mAddressSearchMatchesArr = new ArrayList();
        for(int i = 0; i < pAddressSearchMatchesStrArr.length; i++) {
            mAddressSearchMatchesArr.add(i, pAddressSearchMatchesStrArr[i]);
        }
    }

    /**
     * Same rules as the matches setter: null keeps the old list and empty lines are dropped.
     */
    public void setAddressSearchCentersStr(String pAddressSearchCentersStr) {
        StringTokenizer strTok = null;
        int i = 0;
        if(pAddressSearchCentersStr != null) {
            mAddressSearchCentersArr = new ArrayList();
            strTok = new StringTokenizer(pAddressSearchCentersStr, "\n");
            while(strTok.hasMoreTokens() == true) {
                mAddressSearchCentersArr.add(i++, strTok.nextToken());
            }
        }
    }

    public void setAddressSearchCentersStr(String[] pAddressSearchCentersStrArr) {
        mAddressSearchCentersArr = new ArrayList();
        for(int i = 0; i < pAddressSearchCentersStrArr.length; i++) {
            mAddressSearchCentersArr.add(i, pAddressSearchCentersStrArr[i]);
        }
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getTokenId() {
        return mTokenId;
    }
/**
 * Returns the factor by which the imagery will be zoomed or panned.
 * 1.0 means to zoom or pan the whole imagery.
 * 0.1 means to zoom or pan the 1/10 area of the imagery.
 * 0.5 means to zoom or pan the 1/2 area of the imagery.
 * 0.0 means no change in view.
 */
    public double getFactor() {
        return mFactor;
    }

    public String getTrackingId() {
        return mTrackingId;
    }
/**
 * Returns the GexCoverages available to the server for a particular LayerID.
 * This is useful if you want a list of the data services that can be searched.
 * @param pJustDefaults the flag that tells the method whether or not you want the
 *        defaults only (the coverages that GexView would use to render list of features).
 */
    public ArrayList getAvailServerCoverages(boolean pJustDefaults)
        throws GexException
    {
        int numOfTries = 0;
        boolean done = false;
        GexConnection connection = null;
        ArrayList availCoverages = null;

        // Up to three attempts. A non-OK reply still returns the connection to the pool and
        // retries. An exception cleans up that connection instead. SERVER_ERR is thrown only after
        // all three fail.
        for (numOfTries = 0; !done && numOfTries < 3; numOfTries++) {
            try {
                connection = mContext.getConnection();
                connection.mOos.writeInt(Protocol.GETAVAILCOVERAGES);
                connection.mOos.writeObject(mAoi);
                connection.mOos.writeObject(mContext);
                connection.mOos.writeInt(mLayerId);
                connection.mOos.writeInt(mProjId);
                connection.mOos.writeInt(mHeight);
                connection.mOos.writeInt(mWidth);
                connection.mOos.writeBoolean(pJustDefaults);
                connection.mOos.flush();
                int response = connection.mOis.readInt();
                if(response == Protocol.OK_ARRAY) {
                    availCoverages = (ArrayList)(connection.mOis.readObject());
                    done = true;
                }
                mContext.putConnection(connection);
            } catch (Exception e) {
                /*
                 * Had an exception so the loop counts another try; clean up the connection.
                 */
                if(connection != null) {
                    connection.cleanUp();
                }
            }
        }
        if(!done) {
            throw new GexException(GexException.SERVER_ERR);
        }
        /**
         * Assign the uninitialized GexContext.
         */
        ListIterator li = availCoverages.listIterator();
        while(li.hasNext()) {
            // Every element is cast to GexCoverageProxy, so the server must return only proxies.
            // Each one is given this view's context before it is handed out.
            GexCoverageProxy nextCoverageProxy = (GexCoverageProxy)li.next();
            nextCoverageProxy.mContext = mContext;
        }
        return availCoverages;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getTnHeight() {
    	return mTnHeight;
    }

    public int getTnWidth() {
    	return mTnWidth;
    }

    public int getLayerId() {
        return mLayerId;
    }

    public int getProjId() {
        return mProjId;
    }

    public String getProjStr() {
        return mProjStr;
    }

/**
 * Methods for obtaining various properties of a view.
 */
    public String getUserId() {
        return mUserId;
    }
    
    public String getClientId() {
        return mContext.getClientID();
    }
    
    public String getAppId() {
        return mContext.getAppID();
    }

    public GexAoi getAoi() {
        return mAoi;
    }
/**
 * Returns the center of this View
 * If not set during view creation or after, it will be calculated.
 * @throws GexException
 */
    public GexPoint getCenter()
        throws GexException
    {
    	// Computed lazily from the AOI when no center has been set. INSUFFICIENT_INFO is thrown if
    	// the AOI is missing too.
    	if(mMapCenter == null) {
    		if(mAoi == null) {
    			throw new GexException(GexException.INSUFFICIENT_INFO);
    		}
    		mMapCenter = mAoi.getCenter();
    	}
        return mMapCenter;
    }

    public int getProj() {
        return mProjId;
    }

    public ArrayList getGexCoverages() {
        return mCoverages;
    }

    public String getWorldFileUrlString()
    	throws GexException
    {
    	return getWorldFileUrlString(false);
    }

    public String getWorldFileUrlString(boolean pDoCenterBased)
		throws GexException
	{
    	return getUrlString(pDoCenterBased, false, WORLD_FILE_URL_CMD);
	}

    public String getImageUrlString()
        throws GexException
    {
    	return getImageUrlString(false);
    }

    public String getImageUrlString(boolean pDoCenterBased)
    	throws GexException
	{
        return getImageUrlString(pDoCenterBased, false);
	}

/**
 * Private method that is called by getImageUrlString() & getTnImageUrlString().
 * Uses the image command for image maps, the HOVM command otherwise.
 */
    private String getImageUrlString(boolean pDoCenterBased, boolean pIsThumbnail)
        throws GexException
    {
        // Image maps use the "image" command and vector maps "hovm". getUrlString may still
        // replace either with "map".
        return getUrlString(pDoCenterBased, pIsThumbnail, mImageMap ? IMAGE_URL_CMD : HOVM_URL_CMD);
    }

/**
 * Returns the URL handle to the server for the given command. Images can be downloaded
 * simply by loading the returned URL.
 * @param pDoCenterBased is the flag, which indicates the format of URL to be returned.
 * @param pIsThumbnail is the flag, which indicates if the URL should be WMS thumbnail request.
 * @param pCmd the index of the command in URL_CMD_STRINGS.
 * @return returns the URL(in String form) for image-map requests and time-stamps.
 */
    private String getUrlString(boolean pDoCenterBased, boolean pIsThumbnail, int pCmd)
        throws GexException
    {
        String retUrl = null;

        // This may contact the server and replace mAoi, so the corners or center written below are
        // the server-adjusted ones. Once the extent is known it returns at once.
        bestFit(pDoCenterBased);
        StringBuffer strBuf = new StringBuffer();

        if(!pDoCenterBased) {
            mAoi.addUrlInfo(strBuf);
        } else {
            mAoi.addCenterUrlInfo(strBuf);
            strBuf.append("&mpp=");
            if(mPresetResolution != -1.0) {
                strBuf.append(mPresetResolution);
            } else {
                // Meters per pixel from the AOI height. For example, an AOI 0.003 degrees tall
                // with 100000 m per latitude degree and mHeight 300 gives 1.0. A preset resolution
                // replaces this value.
                strBuf.append((mAoi.getUL().getY() - mAoi.getLR().getY()) *
                              LatConvert.getLatMetersPerLatDegree(mAoi.getCenter().getY()) / mHeight);
            }
        }
        
        if(mUserId != null) {
            strBuf.append("&uid=");
            try {
                // UTF-8 is a charset every Java runtime must support, so the catch below is not
                // expected to run.
                strBuf.append(URLEncoder.encode(mUserId, "UTF-8"));
            } catch (UnsupportedEncodingException unSuppEncEx) {
                GexSdkLogger.printExceptionMsg("GexView", "getImageUrlString", "UnsupportedEncodingException: " + unSuppEncEx);
            }
        }
        strBuf.append("&ih=");
        strBuf.append(Integer.toString(mHeight));
        strBuf.append("&iw=");
        strBuf.append(Integer.toString(mWidth));
        
        if(pIsThumbnail) {
        	strBuf.append("&tih=");
            strBuf.append(Integer.toString(mTnHeight));
            strBuf.append("&tiw=");
            strBuf.append(Integer.toString(mTnWidth));
        }

		// Named layers and the numeric layer id are mutually exclusive. Layers win only for image
		// maps.
		if(!mLayers.isEmpty() && mImageMap) {
			strBuf.append("&product=");
            strBuf.append(mProductName);
            strBuf.append("&layers=");
            strBuf.append(getLayersWmsStr());
		} else {
			strBuf.append("&ls=");
            strBuf.append(Integer.toString(mLayerId));
		}

        // mProjStr takes precedence over mProjId. A numeric id is sent only when it is above zero,
        // so -1 and 0 add no projid at all.
        if(mProjStr != null) {
            strBuf.append("&projid=");
            strBuf.append(mProjStr);
        } else if (mProjId > 0) {
            strBuf.append("&projid=");
            strBuf.append(Integer.toString(mProjId));
        }

		// This must test the same condition as the product/layers branch above. In that case "map"
		// is sent whatever pCmd is, world-file and HOVM requests included. The format is added
		// only in this case.
		if (!mLayers.isEmpty() && mImageMap) {
			strBuf.append("&cmd=").append(URL_CMD_STRINGS[MAP_URL_CMD]);
			
			// Setting the format only if is provided
			if (mOutputFormat != null) 
			{
				strBuf.append("&format=").append(mOutputFormat);
			}
		}
		else {
			strBuf.append("&cmd=").append(URL_CMD_STRINGS[pCmd]);
		}
        if(mTrackingId.compareTo("") != 0) {
            strBuf.append("&tid=");
            strBuf.append(mTrackingId);
        }
        retUrl = mContext.getUrlString(strBuf, true);
        GexSdkLogger.printDbgMsg("GexView", "getImageUrlString", "[" + (mImageMap ? URL_CMD_STRINGS[IMAGE_URL_CMD] : URL_CMD_STRINGS[HOVM_URL_CMD]) + "] retUrl = " + retUrl);
        return retUrl;
    }

    public String getTnImageUrlString()
    	throws GexException
	{
        return getTnImageUrlString(false);
    }

    public String getTnImageUrlString(boolean doCenterBased)
    	throws GexException
	{
        return getImageUrlString(doCenterBased, true);
	}

    public ArrayList getGexFeatures() {
        return mFeatures;
    }
/**
 * public method for transforming between pixel coords and geo coords.
 * @param pX The horizontal value of a point in pixels.
 * @param pY The vertical value of a point in pixels.
 * @return the GexPoint representation in geo coords of the point on the screen.
 */
    public GexPoint getClickPoint(int pX, int pY)
    {
        BigDecimal xul     = new BigDecimal(mAoi.mXul);
        BigDecimal yul     = new BigDecimal(mAoi.mYul);
        BigDecimal xlr     = new BigDecimal(mAoi.mXlr);
        BigDecimal ylr     = new BigDecimal(mAoi.mYlr);
        BigDecimal x       = new BigDecimal(pX);
        BigDecimal y       = new BigDecimal(pY);
        BigDecimal w       = new BigDecimal(mWidth);
        BigDecimal h       = new BigDecimal(mHeight);
        // dY is negative when the upper-left corner is north, so pixel y grows downward while
        // latitude falls.
        BigDecimal dX = (xlr.subtract(xul)).divide(w, 20, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal dY = (ylr.subtract(yul)).divide(h, 20, BigDecimal.ROUND_HALF_DOWN);
        GexSdkLogger.printDbgMsg("GexView", "getClickPoint", "pX     = " + pX       + ", pY      = " + pY);
        GexSdkLogger.printDbgMsg("GexView", "getClickPoint", "AOI    = " + xul      + "/" + yul      + "/" + xlr      + "/" + ylr);
        GexSdkLogger.printDbgMsg("GexView", "getClickPoint", "mWidth = " + w        + ", mHeight = " + h);
        GexSdkLogger.printDbgMsg("GexView", "getClickPoint", "dX     = " + dX       + ", dY      = " + dY);
        GexPoint approxPosition = new GexPoint();
        // For example, xul 10, xlr 11 and a width of 400 give dX 0.0025, so pX 200 maps to 10.5.
        // Pixels outside the image give points outside the AOI.
        approxPosition.setXY(x.multiply(dX).add(xul).doubleValue(), y.multiply(dY).add(yul).doubleValue());
        GexSdkLogger.printDbgMsg("GexView", "getClickPoint", "approxPosition: x = " + approxPosition.getX() + ", y = " + approxPosition.getY());
        return approxPosition;
    }
/**
 * Returns the scale in meters per pixel.
 * @return The scale of the imagery.
 */
    public double getScale() {
        return mMapScale;
    }
/**
 * @return The Resolution in meters, or -1.0 if no imagery is shown.
 */
    public double getResolution() {
        // Queries the visible imagery once when nothing is cached. Errors are only logged, and
        // -1.0 is returned if still nothing is known.
        if(mShownImages.isEmpty()) {
            try {
                getImageryInfo(GexImageInfo.GEX_INFO_VISIBLE);
            } catch (GexException gexEx) {
                GexSdkLogger.printExceptionMsg("GexView", "getResolution", "GexException = " + gexEx);
            }
        }
        if(mShownImages.isEmpty()) {
            return -1.0;
        }
        // Only the first image's resolution is reported.
        return ((GexImageInfo)mShownImages.get(0)).mResolution;
    }

/**
 * Returns the preset resolution if set, otherwise the one calculated from the AOI.
 *
 * @return The Resolution in meters.
 */
    public double getCalculatedResolution() {
        double retVal;
        // -1.0 is the unset value, so setPresetResolution(-1.0) switches back to the calculated
        // value.
        if(mPresetResolution != -1.0) {
            retVal = mPresetResolution;
        } else {
           // Uses the longer side, and the width when the sides are equal. For example, 0.004
           // degrees wide at 100000 m per degree over 400 pixels gives 1.0.
           if(mHeight > mWidth) {
              retVal = Math.abs((mAoi.getUL().getY() - mAoi.getLR().getY()) *
                                LatConvert.getLatMetersPerLatDegree(mAoi.getCenter().getY()) /
                                mHeight);
           } else {
               retVal = Math.abs((mAoi.getUL().getX() - mAoi.getLR().getX()) *
                                 LatConvert.getLongMetersPerLatDegree(mAoi.getCenter().getY()) /
                                 mWidth);
           }

        }
        return retVal;
    }

/**
 * @return The Preset Resolution in meters.
 */
    public double getPresetResolution() {
        return mPresetResolution;
    }

/**
 * Returns an ArrayList of GexImageInfo objects containing data about a particular GEX view.
 * @param pInfoType The flag which indicates whether to send info about the visible coverages or all the extent for the particular coverage.
 * @return an ArrayList of GexImageInfo objects.
 */
    public ArrayList getImageryInfo(int pInfoType)
        throws GexException
    {
        return getImageryInfo(pInfoType, false);
    }

/**
 * Returns an ArrayList of GexImageInfo objects containing data about a particular GEX view.
 * @param pInfoType The flag which indicates whether to send info about the visible coverages or all the extent for the particular coverage.
 * @param doCenterBased is the flag, which indicates the format of URL to be returned.
 * @return an ArrayList of GexImageInfo objects.
 */
    public ArrayList getImageryInfo(int pInfoType, boolean doCenterBased)
        throws GexException
    {
        return getImageryInfo(pInfoType, doCenterBased, false);
    }

/**
 * Returns an ArrayList of GexImageInfo objects containing data about a particular GEX view. 
 * @param pInfoType The flag which indicates whether to send info about the visible coverages or all the extent for the particular coverage.
 * @param doCenterBased is the flag, which indicates the format of URL to be returned.
 * @param isCheckOnly is the flag to indicate if method should return without storing any 
 * 					  view imagery information.
 * @return an ArrayList of GexImageInfo objects.
 */
    public ArrayList getImageryInfo(int pInfoType, boolean doCenterBased, boolean isCheckOnly)
        throws GexException
    {
        ArrayList retVal            = new ArrayList();
        StringBuffer strBuf   = new StringBuffer();

        if(!doCenterBased) {
            mAoi.addUrlInfo(strBuf);
        } else {
            mAoi.addCenterUrlInfo(strBuf);
            strBuf.append("&mpp=");
            if(mPresetResolution != -1.0) {
               strBuf.append(mPresetResolution);
            } else {
               strBuf.append((mAoi.getUL().getY() - mAoi.getLR().getY()) *
                             LatConvert.getLatMetersPerLatDegree(mAoi.getCenter().getY()) / mHeight);
            }
        }
        strBuf.append("&cmd=").append(URL_CMD_STRINGS[INFO_URL_CMD]);
        strBuf.append("&extentset=");
        strBuf.append(Integer.toString(pInfoType));

        if(mUserId != null) {
            strBuf.append("&uid=");
            try {
                strBuf.append(URLEncoder.encode(mUserId, "UTF-8"));
            } catch (UnsupportedEncodingException unSuppEncEx) {
                GexSdkLogger.printExceptionMsg("GexView", "getImageryInfo", "UnsupportedEncodingException = " + unSuppEncEx);
            }
        }
        strBuf.append("&ih=");
        strBuf.append(Integer.toString(mHeight));
        strBuf.append("&iw=");
        strBuf.append(Integer.toString(mWidth));
        if(mProjStr != null) {
            strBuf.append("&projid=");
            strBuf.append(mProjStr);
        } else if (mProjId > 0) {
            strBuf.append("&projid=");
            strBuf.append(Integer.toString(mProjId));
        }
        strBuf.append("&ls=");
        strBuf.append(Integer.toString(mLayerId));
        GexSdkLogger.printDbgMsg("GexView", "getImageryInfo", "req = " + strBuf.toString());
        try {
            URL req = mContext.getUrlReq(strBuf, true);
            URLConnection ucc = req.openConnection();
            ucc.setRequestProperty("Connection", "keep-alive");
            InputStream in = ucc.getInputStream();
            BufferedInputStream bin = new BufferedInputStream(in);
            BufferedReader br = new BufferedReader(new InputStreamReader(bin));

            for (String line = br.readLine(); line != null; line = br.readLine()) {
                GexSdkLogger.printDbgMsg("GexView", "getImageryInfo", "line = " + line);
                GexImageInfo imageInfo = new GexImageInfo();
/*                  This is the format of the output of GexInfo - Returns information about all of the visible coverages
                    tracking id, acquisition date, owner, EPSG code, resolution, sensor info, xy accuracy*/
                StringTokenizer strTok = new StringTokenizer(line, ",");
                // The seven fields are tracking id, date, owner, EPSG code, resolution, sensor,
                // accuracy. StringTokenizer skips empty fields, so a blank field or a comma inside
                // a value shifts every later field.
                imageInfo.mTrackingId = strTok.nextToken();
                imageInfo.mAquisitionDate = strTok.nextToken();
                imageInfo.mOwnerStr = strTok.nextToken();
                // Only a bad EPSG code is tolerated. It is logged, and the line is still kept with
                // the default code.
                try {
                    imageInfo.mEpsgCode = Integer.parseInt(strTok.nextToken());
                } catch (NumberFormatException nfEx) {
                    GexSdkLogger.printExceptionMsg("GexView", "getImageryInfo", "NumberFormatException = " + nfEx + "[getting the EPSG Code]");
                }
                // A bad resolution or accuracy, a missing field, or a month outside 0..12 in the
                // date reaches the generic handler below. The whole call then returns null instead
                // of throwing.
                imageInfo.mResolution = Float.parseFloat(strTok.nextToken());
                imageInfo.mSensorInfo = strTok.nextToken();
                imageInfo.mXYAccuracy = Float.parseFloat(strTok.nextToken());
                /**
                 * Now the viewer date string is formed from the MW style date string.
                 */
                imageInfo.mAquisitionDate = dateFromMwToViewerDate(imageInfo.mAquisitionDate);
                retVal.add(imageInfo);
            }
            br.close();
        } catch (IOException ioEx) {
            GexSdkLogger.printExceptionMsg("GexView", "getImageryInfo", "IOException = " + ioEx);
            throw new GexException(GexException.SERVER_ERR);
        } catch (Exception ex) {
            // Non-I/O failures are logged and return null rather than an exception. Only an
            // IOException becomes SERVER_ERR.
            retVal = null;
            GexSdkLogger.printExceptionMsg("GexView", "getImageryInfo", "Exception = " + ex);
        }
        // Check-only calls and failed calls leave the cached mShownImages as it was. A successful
        // empty reply replaces it with an empty list.
        if(retVal != null && !isCheckOnly) {
            mShownImages = retVal;
        }
        return retVal;
    }

/**
 * Returns an ArrayList of client info. 
 * @param pClientInfoType The flag which indicates type of client information needed
 * 						  by the client.
 * @return an ArrayList of the response lines.
 */
    public ArrayList getClientInfo(int pClientInfoType)
        throws GexException
    {
        ArrayList retVal           = new ArrayList();


		// The type is checked before it is used as an array index, so values outside 0..1 give
		// NOT_SUPPORTED rather than an index error.
		if (pClientInfoType < 0 || pClientInfoType > LAST_CLIENT_INFO_CMD_TYPE) {
			throw new GexException(GexException.NOT_SUPPORTED);
		}

        StringBuffer strBuf = new StringBuffer();

        // Only the command and type are sent, with no AOI, size or layer. Each response line is
        // returned unchanged.
        strBuf.append("&cmd=").append(URL_CMD_STRINGS[CLIENT_INFO_URL_CMD]);
        strBuf.append("&type=").append(CLIENT_INFO_CMD_TYPE_STRINGS[pClientInfoType]);
        
        GexSdkLogger.printDbgMsg("GexView", "getClientInfo", "req = " + strBuf.toString());
        try {
            URL req = mContext.getUrlReq(strBuf, true);
            URLConnection ucc = req.openConnection();
            ucc.setRequestProperty("Connection", "keep-alive");
            InputStream in = ucc.getInputStream();
            BufferedInputStream bin = new BufferedInputStream(in);
            BufferedReader br = new BufferedReader(new InputStreamReader(bin));

            for (String line = br.readLine(); line != null; line = br.readLine()) {
                GexSdkLogger.printDbgMsg("GexView", "getClientInfo", "line = " + line);
                retVal.add(line);
            }
            br.close();
        } catch (IOException ioEx) {
            GexSdkLogger.printExceptionMsg("GexView", "getClientInfo", "IOException = " + ioEx);
            throw new GexException(GexException.SERVER_ERR);
        } catch (Exception ex) {
            retVal = null;
            GexSdkLogger.printExceptionMsg("GexView", "getClientInfo", "Exception = " + ex);
        }
        return retVal;
    }
/**
 * Returns the screen coordinates of the feature passed in.
 */
    public GexFeatureScreenPt getFeatureScreenPt(GexFeature pFeature) {
        double dX           = mAoi.mXlr - mAoi.mXul;
        double dY           = mAoi.mYlr - mAoi.mYul;
        double pdX          = ((GexPoint)pFeature.mGeometry).getX() - mAoi.mXul;
        double pdY          = ((GexPoint)pFeature.mGeometry).getY() - mAoi.mYul;
        // The inverse of getClickPoint. The geometry must be a GexPoint. A zero-width or
        // zero-height AOI makes these fractions infinite or NaN.
        double xFraction    = pdX / dX;
        double yFraction    = pdY / dY;

        GexFeatureScreenPt featureScreenPt = new GexFeatureScreenPt();
        // The int cast truncates toward zero, so a point just left of or above the AOI lands on
        // column or row 0. For example, x 10.5 in 10..11 over 400 pixels gives 200.
        featureScreenPt.mX = (int)(xFraction * mWidth);
        featureScreenPt.mY = (int)(yFraction * mHeight);
        featureScreenPt.mFeature = pFeature;
        return featureScreenPt;
    }

/**
 * Returns an ArrayList of GexFeatureScreenPts. These are 'quasi-GexFeature' objects
 * which can be used to get the on screen position of any features that GexView knows about.
 */
    public ArrayList getFeatureScreenPts()
        throws GexException
    {
        ArrayList returnedPoints = new ArrayList();
        if(mCoverages != null) {
            ListIterator li = mCoverages.listIterator();
            while(li.hasNext()) {
                GexCoverage nextCoverage = (GexCoverage)li.next();
                // Local coverages are searched by AOI alone, while proxies also get the layer,
                // size and projection. bestFit is not called first.
                if(!nextCoverage.serverSide()) {
                    ArrayList coverageSearchResults = nextCoverage.search(mAoi);
                    ListIterator subLi = coverageSearchResults.listIterator();
                    while(subLi.hasNext()) {
                        GexFeature nextFeature = (GexFeature)subLi.next();
                        // Now add each GexFeature into the list.
                        // They need to be converted to GexFeatureScreenPts first.
                        GexFeatureScreenPt nextFp = getFeatureScreenPt(nextFeature);
                        returnedPoints.add(nextFp);
                    }
                } else {
                    GexCoverageProxy nextCoverageProxy = (GexCoverageProxy)nextCoverage;
                    ArrayList coverageSearchResults =
                        nextCoverageProxy.search(mAoi, mLayerId, mHeight, mWidth, mProjId);
                    ListIterator subLi = coverageSearchResults.listIterator();
                    while(subLi.hasNext()) {
                        GexFeature nextFeature = (GexFeature)subLi.next();
                        // Now add each GexFeature into the list.
                        // They need to be converted to GexFeatureScreenPts first.
                        GexFeatureScreenPt nextFp = getFeatureScreenPt(nextFeature);
                        returnedPoints.add(nextFp);
                    }
                }
            }
        }
        // Client features come after all coverage results, in list order.
        if(mFeatures != null) {
            ListIterator fi = mFeatures.listIterator();
            while(fi.hasNext()) {
                GexFeature nextFeature = (GexFeature)fi.next();
                GexFeatureScreenPt nextFp = getFeatureScreenPt(nextFeature);
                returnedPoints.add(nextFp);
            }
        }
        return returnedPoints;
    }

    public GexContext getContext() {
        return mContext;
    }

    public boolean getFirstDraw() {
        return mFirstDraw;
    }

    public boolean getImageryInfoUpdated() {
        return mImageryInfoUpdated;
    }

/**
 * Obtain the String type place (or address) search match information.
 */
    public String[] getAddressSearchMatchesStr() {
        // Returns null, not an empty array, when there are no matches.
        String[] retVal = null;
        if(mAddressSearchMatchesArr != null && mAddressSearchMatchesArr.size() > 0) {
            int listSize = mAddressSearchMatchesArr.size();
            retVal = new String[listSize];
            for(int i = 0; i < listSize; i++) {
                GexSdkLogger.printDbgMsg("GexView", "getAddressSearchMatchesStr", "\t ---> " + mAddressSearchMatchesArr.get(i));
                retVal[i] = (String)(mAddressSearchMatchesArr.get(i));
            }
        }
        return retVal;
    }

/**
 * Obtain the String type place (or address) search match center information.
 */
    public String[] getAddressSearchCentersStr() {
        String[] retVal = null;
        if(mAddressSearchCentersArr != null && mAddressSearchCentersArr.size() > 0) {
            int listSize = mAddressSearchCentersArr.size();
            retVal = new String[listSize];
            for(int i = 0; i < listSize; i++) {
                GexSdkLogger.printDbgMsg("GexView", "getAddressSearchCentersStr", "\t ---> " + mAddressSearchCentersArr.get(i));
                retVal[i] = (String)(mAddressSearchCentersArr.get(i));
            }
        }
        return retVal;
    }

    public boolean hasKnownExtent() {
        return mHasKnownExtent;
    }

/**
 * Makes an equal, but separate GexView.
 */
    public Object clone() {
        // The context, center, AOI and layer names are copied. Features, client features,
        // coverages, shown images and mDate are shared by reference, so changes through one view
        // show in the other. Map type, WMS layer name, token id and address search results are not
        // copied and keep their defaults.
        GexView retVal = new GexView((GexContext)mContext.clone());
        retVal.mPanDir           = mPanDir;
        retVal.mLangPref         = mLangPref;
        retVal.mMapCenter        = (mMapCenter != null) ? (GexPoint)mMapCenter.clone() : null;
        retVal.mUserId           = mUserId;
        retVal.mStrBuf           = new StringBuffer();
        retVal.mUseDefaultCoverages = mUseDefaultCoverages;
        retVal.mDate             = mDate;
        retVal.mTimeStamp        = mTimeStamp;
        retVal.mMapScale         = mMapScale;
        retVal.mAoi              = (mAoi != null) ? (GexAoi)mAoi.clone() : null;
        retVal.mFactor           = mFactor;
        retVal.mImageMap         = mImageMap;
        retVal.mServerOverlaysOff = mServerOverlaysOff;
        retVal.mProjId           = mProjId;
        retVal.mProjStr          = mProjStr;
        retVal.mHeight           = mHeight;
        retVal.mWidth            = mWidth;
        retVal.mTnHeight         = mTnHeight;
        retVal.mTnWidth          = mTnWidth;
        retVal.mLayerId          = mLayerId;
        retVal.mTrackingId       = mTrackingId;
        retVal.mHasKnownExtent   = mHasKnownExtent;
        retVal.mKnownTable       = mKnownTable;
        retVal.mClientFeatures   = mClientFeatures;
        retVal.mFeatures         = mFeatures;
        retVal.mCoverages        = mCoverages;
        retVal.mShownImages      = mShownImages;
        retVal.mPresetResolution = mPresetResolution;
        retVal.mFinalResolution  = mFinalResolution;
        retVal.mFirstDraw        = mFirstDraw;
        retVal.mImageryInfoUpdated = mImageryInfoUpdated;
        retVal.mLayers           = new ArrayList(mLayers);
        retVal.mProductName      = mProductName;
        retVal.mOutputFormat     = mOutputFormat;
        retVal.mProjStyle        = mProjStyle;
        return retVal;
    }
/**
 * Adds a GexCoverage to render list of GexView. This method is totally separate to
 * the add/removeLayer methods (local and remote GexCoverages are treated as one homogeneous group).
 * However, if remote GexCoverages (CoverageProxies) are added, the thinclient layer based ones will be ignored.
 */
    public void addGexCoverage(GexCoverage pGexCoverage)
        throws GexException
    {
        if(mCoverages == null) {
            mCoverages = new ArrayList();
        }
        // The flag is cleared before the duplicate check, so a server-side coverage rejected as a
        // duplicate still turns default coverages off. Nothing in this class turns them back on.
        if(pGexCoverage.serverSide()) {
        /**
         * The user has added a remote GexCoverage.
         * The default ones will be ignored.
         */
            mUseDefaultCoverages = false;
        }
        // Ids are compared with compareTo, so two ids that differ only in case are distinct.
        ListIterator li = mCoverages.listIterator();
        while(li.hasNext()) {
            GexCoverage nextCoverage = (GexCoverage)li.next();
            if(nextCoverage.getId().compareTo(pGexCoverage.getId()) == 0) {
                throw new GexException(GexException.NOT_UNIQUE_COVERAGEID);
            }
        }
        mCoverages.add(pGexCoverage);
    }

/**
 *  Finds a nearest feature to your point. Both local and remote coverages are searched.
 *  @param pWhere A GexPoint used as a reference for finding the nearest feature.
 */
    public GexFeature nearestFeature(GexPoint pWhere)
        throws GexException
    {
        double maxSDist     = 0.0;
        GexFeature currentNearestFeat  = null;
        int i = 0;

        // Only coverages are searched, not mFeatures. An empty coverage list returns null. Every
        // coverage must return a feature, because distance is called on each result.
        ListIterator li = mCoverages.listIterator();
        while(li.hasNext()) {
            GexCoverage nextCoverage = (GexCoverage)li.next();
            GexFeature nearestFeat;
            /*
             *  Check if the GexCoverage is local.
             */
            if(nextCoverage.serverSide()) {
                GexCoverageProxy nextCoverageProxy = (GexCoverageProxy)nextCoverage;
                nearestFeat = nextCoverageProxy.nearest(pWhere, mAoi, mLayerId, mHeight, mWidth, mProjId);
            } else {
                nearestFeat = nextCoverage.nearest(pWhere, mAoi);
            }
            /**
             *  The first nearestFeature found will be compared to any other ones found.
             */
            if(i == 0) {
                currentNearestFeat = nearestFeat;
                maxSDist = nearestFeat.distance(pWhere);
            } else {

                /*
                 *  Now check the newer ones as they come in.
                 */
                double nextSDist = nearestFeat.distance(pWhere);
                // Keeps the smallest distance so far. On a tie the earlier coverage's feature
                // wins.
                if(nextSDist < maxSDist) {
                    maxSDist = nextSDist;
                    /*
                     *  Got a new nearest feature so keep this as the current.
                     */
                    currentNearestFeat = nearestFeat;
                }
            }
            i++;
        }
        return currentNearestFeat;
    }

/**
 * Makes sure that the GexView is not off an edge of the globe.
 */
    public void correctOutOfBounds()
    {
        double dX = 0.0,
               dY = 0.0;
        // The AOI is shifted as a whole, keeping its size. For example, xul 178 and xlr 182 move
        // by -2 to 176..180. The west and south checks win over east and north, so an AOI wider
        // than 360 or taller than 180 still overflows on the other side.
        if(Math.min(mAoi.mXul, mAoi.mXlr) < -180.0) {
            dX = -180.0 - Math.min(mAoi.mXul, mAoi.mXlr);
        } else if(Math.max(mAoi.mXul, mAoi.mXlr) > 180.0) {
            dX = 180.0 - Math.max(mAoi.mXul, mAoi.mXlr);
        }
        if(Math.min(mAoi.mYul, mAoi.mYlr) < -90.0) {
            dY = -90.0 - Math.min(mAoi.mYul, mAoi.mYlr);
        } else if(Math.max(mAoi.mYul, mAoi.mYlr) > 90.0) {
            dY = 90.0 - Math.max(mAoi.mYul, mAoi.mYlr);
        }
        mAoi.setExtent(mAoi.mXul + dX, mAoi.mYul + dY, mAoi.mXlr + dX, mAoi.mYlr + dY);
    }

/**
 * Passes the Views AOI to the server so that it can set up the AOI,
 * which most closely fits the view
 **/
    public void bestFit()
        throws GexException
    {
		bestFit(false);
	}
/**
 * Passes the Views AOI to the server so that it can set up the AOI,
 * which most closely fits the view
 **/
    public void bestFit(boolean pDoCenterBased)
        throws GexException
    {
        if(mHasKnownExtent) {
            return;
        }
        StringBuffer strBuf = new StringBuffer();
        String info = null;
        Vector extents = new Vector();
        if(!pDoCenterBased) {
            mAoi.addUrlInfo(strBuf);
        } else {
            mAoi.addCenterUrlInfo(strBuf);
            strBuf.append("&mpp=");
            if(mPresetResolution != -1.0) {
               strBuf.append(mPresetResolution);
            } else {
               strBuf.append((mAoi.getUL().getY() - mAoi.getLR().getY()) *
                             LatConvert.getLatMetersPerLatDegree(mAoi.getCenter().getY()) / mHeight);
            }
        }
        strBuf.append("&ih=");
        strBuf.append(Integer.toString(mHeight));
        strBuf.append("&iw=");
        strBuf.append(Integer.toString(mWidth));
        if(mProjStr != null) {
            strBuf.append("&projid=");
            strBuf.append(mProjStr);
        } else if (mProjId > 0) {
            strBuf.append("&projid=");
            strBuf.append(Integer.toString(mProjId));
        }
        strBuf.append("&ls=");
        strBuf.append(Integer.toString(mLayerId));
        strBuf.append("&cmd=").append(URL_CMD_STRINGS[EXTENT_URL_CMD]);
        GexSdkLogger.printDbgMsg("GexView", "bestFit", "strBuf = " + strBuf.toString());
        try {
            URL req = mContext.getUrlReq(strBuf, true);
            URLConnection ucc = req.openConnection();
            ucc.setRequestProperty("Connection", "keep-alive");
            InputStream in = ucc.getInputStream();
            BufferedInputStream bin = new BufferedInputStream(in);
            BufferedReader br = new BufferedReader(new InputStreamReader(bin));
            String line = br.readLine();
            GexSdkLogger.printDbgMsg("GexView", "bestFit", "line = " + line);
            // Only the first response line is read, and it must contain "xul". Any other reply is
            // rejected as INVALID_REQUEST, and the AOI is left as it was.
            if(line.indexOf("xul") == -1) {
                GexSdkLogger.printDbgMsg("GexView", "bestFit", "line = " + line + "(result does not begin with \"xul=\")");
                br.close();
                throw new GexException(GexException.INVALID_REQUEST);
            }
            // The line is parsed as comma-separated key=value pairs, and only the text after the
            // first '=' is kept. A pair with no value adds nothing and shifts every later value
            // one slot earlier.
            StringTokenizer st = new StringTokenizer(line, ",");
            while (st.hasMoreTokens()) {
                info = st.nextToken();
                int i = 0;
                StringTokenizer st2 = new StringTokenizer(info, "=");
                while (st2.hasMoreTokens()) {
                    String actualExtent = st2.nextToken();
                    if(i == 1) {
                        extents.add(actualExtent);
                    }
                    i++;
                }
            }
            br.close();
        } catch (IOException ioEx) {
            GexSdkLogger.printExceptionMsg("GexView", "bestFit", "IOException: " + ioEx);
            throw new GexException(GexException.SERVER_ERR);
        }
        // The first four values are used in response order as xul, yul, xlr, ylr, the same
        // argument order correctOutOfBounds passes to setExtent. A response with fewer than four
        // values cannot be applied.
        mAoi.setExtent( new BigDecimal(extents.get(0).toString()).doubleValue(),
                        new BigDecimal(extents.get(1).toString()).doubleValue(),
                        new BigDecimal(extents.get(2).toString()).doubleValue(),
                        new BigDecimal(extents.get(3).toString()).doubleValue()
                      );
        // The flag is set before correctOutOfBounds runs, so the shifted AOI is the one that later
        // URL builders reuse without asking the server again.
        mHasKnownExtent = true;
        GexSdkLogger.printDbgMsg("GexView", "bestFit", "new AOI: " + mAoi);
		correctOutOfBounds();
    }

/**
 * Returns true if the AOI, size and layer for the view are valid and there
 * are images available to view. Returns false otherwise.
 **/
    public boolean checkImagery()
	    throws GexException
	{
		return checkImagery(-1.0, false);
	}


/**
 * Returns true if the AOI, size and layer for the view are valid and there
 * are images available to view. Returns false otherwise.
 **/
    public boolean checkImagery(double pResolution)
    	throws GexException
	{
		// With a single argument the center form is used, with pResolution sent as mpp. The
		// no-argument form sends corners, and its -1.0 is never used.
		return checkImagery(pResolution, true);
	}

/**
 * Returns true if the AOI, size and layer for the view are valid and there
 * are images available to view. Returns false otherwise.
 **/
    public boolean checkImagery(double pResolution, boolean pUseCenter)
	    throws GexException
	{
        boolean hasImagery = false;
        StringBuffer strBuf = new StringBuffer();
        // Unlike the URL builders, this does not call bestFit and sends no product or layers. The
        // current AOI is checked exactly as stored.
        if(pUseCenter) {
            mAoi.addCenterUrlInfo(strBuf);
            strBuf.append("&mpp=").append(Double.toString(pResolution));
        } else {
            mAoi.addUrlInfo(strBuf);
        }
        strBuf.append("&ih=").append(Integer.toString(mHeight));
        strBuf.append("&iw=").append(Integer.toString(mWidth));
        strBuf.append("&ls=").append(Integer.toString(mLayerId));
        if(mProjStr != null) {
            strBuf.append("&projid=");
            strBuf.append(mProjStr);
        } else if (mProjId > 0) {
            strBuf.append("&projid=");
            strBuf.append(Integer.toString(mProjId));
        }
        strBuf.append("&cmd=").append(URL_CMD_STRINGS[CHECK_EXTENT_URL_CMD]);
        GexSdkLogger.printDbgMsg("GexView", "checkImagery", "strBuf = " + strBuf.toString());
        try {
            URL req = mContext.getUrlReq(strBuf, false);
            URLConnection ucc = req.openConnection();
            ucc.setRequestProperty("Connection", "keep-alive");
            InputStream in = ucc.getInputStream();
            BufferedInputStream bin = new BufferedInputStream(in);
            BufferedReader br = new BufferedReader(new InputStreamReader(bin));
            String line = br.readLine();
            // "enum" anywhere in the first line is treated as a server error. Otherwise any '1'
            // character in that line counts as imagery being available.
            if(line.indexOf("enum") != -1) {
                throw new GexException(GexException.UNKNOWN);
            }
            if(line.indexOf("1") != -1) {
                hasImagery = true;
            }
            br.close();
        } catch (IOException ioexception) {
            throw new GexException(GexException.SERVER_ERR);
        }
        return hasImagery;
    }

/**
 *  This method will set the View's AOI to a known AOI for a coordinate pair.
 *  The server does this for you, getting the closest AOI that our data
 *  supports to use as a reference. It is useful if the user knows the point of interest
 *  rought extents and resolution of their view.
 *  @throws GexException if tunnelling cannot be done.
 */
    public void bubbleUp()
        throws GexException
    {
        if(mHasKnownExtent) {
            return;
        }
       GexConnection connection = null;

       boolean done = false;
       for(int numOfTries = 0; (!done && numOfTries < 3); numOfTries++) {


          try {
             connection = mContext.getConnection();
             // Same pattern as getAvailServerCoverages, but mProjStr is written after mProjId, and
             // the server must read the fields in this exact order.
             connection.mOos.writeInt(Protocol.BUBBLEUP);
             connection.mOos.writeObject(mAoi);
             connection.mOos.writeObject(mContext);
             connection.mOos.writeInt(mLayerId);
             connection.mOos.writeInt(mProjId);
             connection.mOos.writeObject(mProjStr);
             connection.mOos.writeInt(mHeight);
             connection.mOos.writeInt(mWidth);
             connection.mOos.flush();
             int response    = connection.mOis.readInt();
             if(response == Protocol.OK_MSG) {
               GexAoi newAoi = (GexAoi)connection.mOis.readObject();
               // setAoi clears mHasKnownExtent, so the flag has to be set after this call. If the
               // two were swapped, the view would stay marked as unknown and the next bestFit or
               // bubbleUp would ask the server again.
               setAoi(newAoi);
               done = true;
               mHasKnownExtent = true;
             }
             mContext.putConnection(connection);

          } catch (Exception e) {
            /**
              * Had an exception so the loop counts another try; clean up the connection.
              */
            if(connection != null) {
                connection.cleanUp();
            }
            e.printStackTrace();
         }
       }
       if(!done) {
          throw new GexException(GexException.SERVER_ERR);
       }
    }

/**
 * Adds a client-side-only feature to the View. This can be a shape, or it could be a feature
 * found by the view's search().
 * This feature is not searchable by the nearest() or search()
 * Features are drawn inside out and last in first out (ie. the last one added is always at the
 * very top.)
 */
    public void addGexFeature(GexFeature pFeature) {
        if(mFeatures == null) {
            mFeatures = new ArrayList();
        }
        mFeatures.add(pFeature);
    }

/**
 * Clears the List of GexFeatures used for rendering.
 */
    public void clearGexFeatures() {
        mFeatures.clear();
    }

/**
 * Clears the List of GexCoverages.
 */
    public void clearGexCoverages() {
        mCoverages.clear();
    }

/**
 * Pans the map in a geographic direction relative to the center of the AOI.
 * Uses mFactor to determine how far the center must move in either N/S/E/W-erly direction.
 * However, the pan is subject to geographic boundaries, so trying to pan a view off the globe
 * is ill-advised.
 */
    public void pan(int pDirection)
    {
        mHasKnownExtent = false;
        // A zero factor is a no-op, but the known extent is still cleared.
        if(mFactor == 0.0) {
            return;
        }
        // The factor is a fraction of the current extent. For example, 0.5 on a 1-degree-wide AOI
        // moves 0.5 degrees. An unknown direction, NONE included, leaves the AOI unchanged.
        double dX = mFactor * Math.abs(mAoi.mXlr - mAoi.mXul);
        // The write order is the wire format and must match the server's read order: command, AOI,
        // context, layer id, projection id, height, width, defaults flag. mProjStr is not sent
        // here.
        double dY = mFactor * Math.abs(mAoi.mYlr - mAoi.mYul);
        switch(pDirection) {
            case(NORTH): {
                mAoi.mYlr += dY;
                mAoi.mYul += dY;
                break;
            }
            case(NORTHWEST): {
                mAoi.mYlr += dY;
                mAoi.mYul += dY;
                mAoi.mXul -= dX;
                mAoi.mXlr -= dX;
                break;
            }
            case(NORTHEAST): {
                mAoi.mYlr += dY;
                mAoi.mYul += dY;
                mAoi.mXul += dX;
                mAoi.mXlr += dX;
                break;
            }
            case(SOUTH): {
                mAoi.mYlr -= dY;
                mAoi.mYul -= dY;
                break;
            }
            case(SOUTHWEST): {
                mAoi.mYlr -= dY;
                mAoi.mYul -= dY;
                mAoi.mXul -= dX;
                mAoi.mXlr -= dX;
                break;
            }
            case(SOUTHEAST): {
                mAoi.mYlr -= dY;
                mAoi.mYul -= dY;
                mAoi.mXul += dX;
                mAoi.mXlr += dX;
                break;
            }
            case(WEST): {
                mAoi.mXul -= dX;
                mAoi.mXlr -= dX;
                break;
            }
            case(EAST): {
                mAoi.mXul += dX;
                mAoi.mXlr += dX;
                break;
            }
        }
        // The scale is unchanged because the size is the same. Bounds are corrected only later, in
        // bestFit.
        mMapCenter = mAoi.getCenter();
    }

    /**
     * Zooms the map in or out relative to the existing center of the AOI.
     * Uses mFactor to determine the new extent.
     * @throws GexException if the factor is zero or the projection
     *         is of the wrong type
     */
        public void zoom()
            throws GexException
        {
            mHasKnownExtent = false;
            if(mFactor == 0.0) {
                throw new GexException(GexException.INSUFFICIENT_INFO);
            }
            // Like setScale, this is limited to geographic views. The known extent is cleared even
            // when it throws.
            if(mProjId != -1 &&
               mProjId != 4326
               ) {
                throw new GexException(GexException.NOT_SUPPORTED);
            }
            double deltaX = mAoi.mXlr - mAoi.mXul;
            double deltaY = mAoi.mYlr - mAoi.mYul;
            double centerX = mAoi.mXul + deltaX / 2;
            double centerY = mAoi.mYul + deltaY / 2;

            /**
             * dX/dY is the new half extent of the AOI.
             */
            double dX = Math.abs(mAoi.mXlr - mAoi.mXul) / (2 * mFactor);
            double dY = Math.abs(mAoi.mYlr - mAoi.mYul) / (2 * mFactor);

            /**
             * The new AOI relative to the old AOI center.
             */
            mAoi.mXul = centerX - dX;
            // The new AOI always has its upper-left corner to the west and north, whatever the old
            // orientation. A factor of 2 halves each extent and 0.5 doubles it.
            mAoi.mXlr = centerX + dX;
            mAoi.mYul = centerY + dY;
            mAoi.mYlr = centerY - dY;

            /**
             * Calculate the map scale.
             */
            double dRequestWidthDegrees = mAoi.getMaxPoint().getX() -
            						      mAoi.getMinPoint().getX();
            // The new width is measured at mMapCenter's latitude, which this method does not
            // update.
            double dRequestWidthMeters = dRequestWidthDegrees *
			 							 LatConvert.getLongMetersPerLatDegree(mMapCenter.getY());
            mMapScale = dRequestWidthMeters / mWidth;
        }

    public String referenceToString() {
        String retVal = "";
        if(GexContext.getDebugLevel() > 0) {
            retVal = retVal + "this = " + super.toString() + "\n";
        }
        return retVal;
    }

    public String toString() {
        String retVal = "";
        StringBuffer outStrBuf = new StringBuffer();
        outStrBuf.append("\nGexView.toString(): ");
        outStrBuf.append("\nGexContext: ");
        outStrBuf.append("mClientId:"); outStrBuf.append(mContext.mClientId); outStrBuf.append("; ");
        outStrBuf.append("mAppId:");   outStrBuf.append(mContext.mAppId);
        outStrBuf.append("\n");
        // The center, AOI and context must all be set, otherwise this throws.
        outStrBuf.append(mMapCenter.toString());
        outStrBuf.append("\nGexAoi: ");
        outStrBuf.append(mAoi.toString());
        retVal = outStrBuf.toString();
        return retVal;
    }

/**
 * Sets the View to a vector map.
 */
    public void doVectorMap() {
        mImageMap = false;
    }
/**
 * Sets the View to an image map.
 */
    public void doImageMap() {
        mImageMap = true;
    }

    public void toFile(String pFileName)
        throws IOException
    {
        FileOutputStream    fos = new FileOutputStream(pFileName);
        ObjectOutputStream  oos = new ObjectOutputStream(fos);
        // Writes the whole object graph: context, features, coverages and image info. Every object
        // reached must be Serializable.
        oos.writeObject(this);
        oos.close();
    }
/**
 * For clients to call when they have modified a view and need the imagery on the
 * server to update.
 */
    private void updateTimeStamp() {
        mTimeStamp = mDate.getTime();
    }

    private void sizeCheck()
        throws GexException
    {
        if(mHeight < MIN_GX_IMAGE_HEIGHT) {
            throw new GexException(GexException.SIZE_TOO_SMALL);
        }
        if(mWidth < MIN_GX_IMAGE_WIDTH) {
            throw new GexException(GexException.SIZE_TOO_SMALL);
        }
        // Image maps accept 5..6000 pixels per side and vector maps 5..800. Thumbnail sizes are
        // not checked here.
        if(mImageMap) {
            if(mHeight > 6000) {
               throw new GexException(GexException.SIZE_TOO_BIG);
            }
            if(mWidth > 6000) {
               throw new GexException(GexException.SIZE_TOO_BIG);
            }
        } else {
            if(mHeight > MAX_GX_IMAGE_HEIGHT / 5) {
               throw new GexException(GexException.SIZE_TOO_BIG);
            }
            if(mWidth > MAX_GX_IMAGE_WIDTH / 5) {
               throw new GexException(GexException.SIZE_TOO_BIG);
            }
        }
    }

    private void checkAoiPointProblem()
        throws GexException
    {
        if(mAoi.mXlr == mAoi.mXul && mAoi.mYlr == mAoi.mYul) {
            double tLat = mAoi.mYul + (mAoi.mYul * .000005);
            double tLon = mAoi.mXul + (mAoi.mXul * .000005);
            mAoi.mYul = tLat;
            mAoi.mXul = tLon;
            tLat = mAoi.mYlr - (mAoi.mYlr * .000005);
            tLon = mAoi.mXlr - (mAoi.mXlr * .000005);
            mAoi.mYlr = tLat;
            mAoi.mXlr = tLon;
        }
    }

/*
 * Modify MetaWhiz date string to the viewer date format 'dd-MMM-yyyy'.
 */
    private String dateFromMwToViewerDate(String pDateStr) {
        String retVal    = null;
        // Expects year-month-day separated by '-'. Month 3 becomes "Mar", and the day and year
        // pass through unchanged, giving day-Mar-year.
        StringTokenizer strTok = new StringTokenizer(pDateStr, "-");

        String year      = strTok.nextToken();
        int    monthIdx  = Integer.parseInt(strTok.nextToken());
        // Month 0 is kept as "00". Months above 12 or below 0 throw an index error.
        String month = (monthIdx == 0) ? "00" : MONTHS_LIST[monthIdx - 1];
        String day       = strTok.nextToken();
        
        retVal = new StringBuffer().append(day).append("-").append(month).append("-").append(year).toString();
        
        return retVal;
    }

/*
 * The WMS Map request requires the comma seperated string of layer(s).
 */
	private String getLayersWmsStr() {
		// Joins names in insertion order. For example, "a" and "b" give "a,b&". Names are not
		// URL-encoded.
		String retVal = "";
		
		for (int i = 0; i < mLayers.size(); i++) {
			retVal = retVal + mLayers.get(i);
			if(i < mLayers.size() - 1) {
                retVal = retVal + ",";
			}
		}
        retVal = retVal + "&";
		return retVal;
	}

    public int getProjStyle() {
        return mProjStyle;
    }

    public void setProjStyle(int pProjStyle) {
        mProjStyle = pProjStyle;
    }

}
