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
		// -1 disables the client-side cap, so the feature count returned by the server is kept as
		// is.
		mMaxFeatures = -1;
	}


	public void setContext(GexContext pContext) {
		mContext = pContext;
	}


/** 
	Fetch the simple metadata of this coverage from the server.
*/
	public GexCoverageMetadata getSimpleMetaData() throws GexException {
		GexConnection connection = null;
		boolean bGotResponse = false;
		GexCoverageMetadata retObject = null;
		try {
			// Requires setContext() first. A null context ends up as SERVER_ERR, because the
			// exception is caught below.
			connection = mContext.getConnection();
			// Write order is command, context, then this coverage. The server must read them in
			// the same order.
			connection.mOos.writeInt(Protocol.GETMETADATA);
			connection.mOos.writeObject(mContext);
			connection.mOos.writeObject(this);
			connection.mOos.flush();
			int respCode = connection.mOis.readInt();
			if (respCode == Protocol.OK_OBJ) {
				retObject = (GexCoverageMetadata) connection.mOis.readObject();
				bGotResponse = true;
			}
         // The connection goes back only after a complete exchange, including a non-OK reply.
         // After an exception it is cleaned up instead of reused.
         mContext.putConnection(connection);
      }
      catch (Exception e) {
			if (connection != null) connection.cleanUp();
         e.printStackTrace();
      }
		// A non-OK reply and a caught exception both surface as SERVER_ERR. The original exception
		// is only printed.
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
		// -1 for layer stack and projection is passed to the server unchanged.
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
		GexConnection connection = null;
		try {
			connection = mContext.getConnection();
			// Write order is command, bounds, context, layer stack, height, width, projection,
			// then this coverage.
			connection.mOos.writeInt(Protocol.SEARCH);
			connection.mOos.writeObject(pBounds);
			connection.mOos.writeObject(mContext);
			connection.mOos.writeInt(pLayerStack);
			connection.mOos.writeInt(pHeight);
			connection.mOos.writeInt(pWidth);
			connection.mOos.writeInt(pProj);
			connection.mOos.writeObject(this);
			connection.mOos.flush();
			int respCode = connection.mOis.readInt();
			if (respCode == Protocol.OK_ARRAY) {
				// The visible features are replaced only on OK_ARRAY. Otherwise the previous list
				// is left untouched.
				mVisibleFeatures = (ArrayList) connection.mOis.readObject();
				isDataDownloaded = true;
			}
         mContext.putConnection(connection);
      }
      catch (Exception e) {
			if (connection != null) connection.cleanUp();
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
		GexConnection connection = null;
		GexFeature retFeature = null;
		boolean bGotResponse = false;
		// Each attempt takes a fresh connection. A non-OK reply also triggers a retry, and the
		// loop stops on the first OK_OBJ.
		for (int i=0; !bGotResponse && (i<3); i++) {   // try up to 3 times...
			try {
				connection = mContext.getConnection();
				connection.mOos.writeInt(Protocol.NEAREST);
				// Bounds go before the point, the reverse of the parameter order.
				connection.mOos.writeObject(pBounds);
				connection.mOos.writeObject(pWhere);
				connection.mOos.writeObject(mContext);
				connection.mOos.writeInt(pLayerStack);
				connection.mOos.writeInt(pHeight);
				connection.mOos.writeInt(pWidth);
				connection.mOos.writeInt(pProj);
				connection.mOos.writeObject(this);
				connection.mOos.flush();
				int respCode = connection.mOis.readInt();
				if (respCode == Protocol.OK_OBJ) {
					retFeature = (GexFeature) connection.mOis.readObject();
					bGotResponse = true;
				}
				mContext.putConnection(connection);
			}
			catch (Exception e) {
				if (connection != null) connection.cleanUp();
				e.printStackTrace();
			}
		}
		if (!bGotResponse) {throw new GexException(GexException.SERVER_ERR);};
		return retFeature;
	}


}
