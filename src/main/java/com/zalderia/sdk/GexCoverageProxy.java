package com.zalderia.sdk;

import java.io.Serializable;
import java.util.ArrayList;

/**
   Allows interactions with a server side coverage from client side.  This implements the
	Proxy pattern with the GexCoverage class: requests are sent to the server through
	the connections of the GexContext.
*/

public class GexCoverageProxy extends GexCoverage implements Serializable {

	static final long serialVersionUID = 8981376845998930604L;
	
	public boolean mClientSpecific;
	public boolean mIsVector;        // false: raster, true: vector layer.
	public boolean mDefaultVisible;
	public String mAuxInfo;           // auxiliary information.
	public String mWhereClause;       // user defined attribute query (where statement).
	public String mOrderBy;           // user defined attribute order by.
	public GexContext mContext;      // supplies the server connections.


	public GexCoverageProxy() {
		mWhereClause = null;
		mOrderBy = null;
		mAuxInfo = null;
		mContext = null;
		mIsVector = true;
		mClientSpecific = true;
		mMaxFeatures = -1;
	}


	public void setContext(GexContext pContext) {
		mContext = pContext;
	}


/** 
	Fetch the simple metadata of this coverage from the server.
*/
	public GexCoverageMetadata getSimpleMetaData() throws GexException {
		GexConnection GEXConn = null;
		boolean bGotResponse = false;
		GexCoverageMetadata retObject = null;
		try {
			GEXConn = mContext.getConnection();
			GEXConn.mOos.writeInt(21);
			GEXConn.mOos.writeObject(mContext);
			GEXConn.mOos.writeObject(this);
			GEXConn.mOos.flush();
			int respCode = GEXConn.mOis.readInt();
			if (respCode == 2) {
				retObject = (GexCoverageMetadata) GEXConn.mOis.readObject();
				bGotResponse = true;
			}
         mContext.putConnection(GEXConn);
      }
      catch (Exception e) {
			if (GEXConn != null) GEXConn.cleanUp();
         e.printStackTrace();
      }
		if (!bGotResponse) {throw new GexException(GexException.SERVER_ERR);};
		return retObject;
	}


	public String getDescription() {
		return "need to go back to server for this...";
	}


	public void addWhereClause(String pWhereClause) {
		mWhereClause = pWhereClause;
	}


	public void addOrderBy(String pOrderBy) {
		mOrderBy = pOrderBy;
	}


	public void addUrlInfo(StringBuffer pStrBuf, int i) {
	}


	public boolean serverSide() {
		return true;
	}


/**
	Search a server side coverage for data within the passed aoi, at the default
	image size, with no layer stack or projection given.
*/
	public ArrayList search(GexAoi pBounds) throws GexException {
		return search(pBounds, -1, GexView.DEFAULT_IMAGE_HEIGHT, GexView.DEFAULT_IMAGE_WIDTH, -1);
	}


/**
	<p>Search a server side coverage for data within the passed aoi.
	Results are stored in this object's visible features list.
	@param pBounds The area you want to load.
	@return ArrayList of resulting GexFeatures.
*/
	public ArrayList search(GexAoi pBounds, int pLayerStack, int pHeight, int pWidth, int pProj) throws GexException {
		boolean isDataDownloaded = false;
		boolean wantImagery = false;
		GexConnection GEXConn = null;
		try {
			GEXConn = mContext.getConnection();
			GEXConn.mOos.writeInt(4);
			GEXConn.mOos.writeObject(pBounds);
			GEXConn.mOos.writeObject(mContext);
			GEXConn.mOos.writeInt(pLayerStack);
			GEXConn.mOos.writeInt(pHeight);
			GEXConn.mOos.writeInt(pWidth);
			GEXConn.mOos.writeInt(pProj);
			GEXConn.mOos.writeObject(this);
			GEXConn.mOos.flush();
			int respCode = GEXConn.mOis.readInt();
			if (respCode == 3) {
				mVisibleFeatures = (ArrayList) GEXConn.mOis.readObject();
				isDataDownloaded = true;
			}
         mContext.putConnection(GEXConn);
      }
      catch (Exception e) {
			if (GEXConn != null) GEXConn.cleanUp();
         e.printStackTrace();
      }
		if (!isDataDownloaded) {throw new GexException(GexException.SERVER_ERR);};
		return mVisibleFeatures;
	}


/**
	Search the server side coverage for the feature nearest to the given location.
	@param pWhere the point in question.
	@param pBounds the search region.
*/
	public GexFeature nearest(GexPoint pWhere, GexAoi pBounds, int pLayerStack, int pHeight, int pWidth, int pProj) throws GexException {
		GexConnection GEXConn = null;
		GexFeature retFeature = null;
		boolean bGotResponse = false;
		boolean wantImagery = false;
		for (int i=0; !bGotResponse && (i<3); i++) {   // try up to 3 times...
			try {
				GEXConn = mContext.getConnection();
				GEXConn.mOos.writeInt(5);
				GEXConn.mOos.writeObject(pBounds);
				GEXConn.mOos.writeObject(pWhere);
				GEXConn.mOos.writeObject(mContext);
				GEXConn.mOos.writeInt(pLayerStack);
				GEXConn.mOos.writeInt(pHeight);
				GEXConn.mOos.writeInt(pWidth);
				GEXConn.mOos.writeInt(pProj);
				GEXConn.mOos.writeObject(this);
				GEXConn.mOos.flush();
				int respCode = GEXConn.mOis.readInt();
				if (respCode == 2) {
					retFeature = (GexFeature) GEXConn.mOis.readObject();
					bGotResponse = true;
				}
				mContext.putConnection(GEXConn);
			}
			catch (Exception e) {
				if (GEXConn != null) GEXConn.cleanUp();
				e.printStackTrace();
			}
		}
		if (!bGotResponse) {throw new GexException(GexException.SERVER_ERR);};
		return retFeature;
	}


}
