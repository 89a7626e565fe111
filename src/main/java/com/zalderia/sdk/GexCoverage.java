package com.zalderia.sdk;

import java.io.Serializable;
import java.util.ArrayList;

/**
   Parent class for all spatial data objects (raster and vector).
	<p>
	Allows single (point) and multiple (search) queries against a data layer.
	GexCoverages are identified by a String coverage id and can be used for
	rendering spatial data onto a map.
*/


public class GexCoverage extends GexOverlay implements GexGeodataStore, Serializable {

	static final long serialVersionUID = -4135120251356151281L;
	
	public String mId;
	public String mDescription;
	public String mInfo;
	public boolean mInitialized;
	public int mMaxFeatures;
	/**
	 * Starts as an empty list, not null, so getVisibleFeatures() has a list to return before any
	 * search.
	 */
	protected ArrayList mVisibleFeatures = new ArrayList();


/** 
	Constructor.
*/
	public GexCoverage() {
		// Cap of 20 visible features applied by findVisibleFeatures(); -1 turns the cap off.
		mMaxFeatures = 20;
		mInitialized = false;
	}


	public void load() throws GexException {
	}


/** 
	Use only once, during initialization phase.
*/
	public void setDescription(String pDescription) {
		mDescription = pDescription;
	}


/** 
	Use only once, during initialization phase.
*/
	public void setInfo(String pInfo) {
		mInfo = pInfo;
	}


/**
	Set language for coverage metadata descriptions.
	Not supported by this class; always throws a NOT_SUPPORTED GexException.
	@param pLangPref is a valid language code.
	<p>See also GexCoverage.getAvailLangs()
*/
	public void setLang(String pLangPref) throws GexException {
		throw new GexException(GexException.NOT_SUPPORTED);
	}


/**
	Get a list of languages that the layer supports.
	Returns null for this class.
	See also GexCoverage.setLang()
*/
	public ArrayList getAvailLangs() {
		return null;
	}
	
	
	public String getDescription() {
		return mDescription;
	}


	public String getId() {
		return mId;
	}


	public String getInfo() {
		return mInfo;
	}


/** 
	Get the simple metadata of this coverage.  Returns null for this class;
	see GexCoverageProxy.getSimpleMetaData() for server side coverages.
*/
	public GexCoverageMetadata getSimpleMetaData() throws GexException {
		return null;
	}


/**
	Get an array list of features that are currently visible on the map.
	Returns a reference to the actual ArrayList. Use an Iterator to inspect the collection.
	@return ArrayList of GexFeature objects.
*/
	public ArrayList getVisibleFeatures() {
		// Changes made through this reference change this coverage's own list. A later search
		// replaces the reference, and the old list stops being updated.
		return mVisibleFeatures;
	}


/**
	Check to see if this coverage is a server side coverage.
	Client side coverages return false; GexCoverageProxy returns true.
*/
	public boolean serverSide() {
		return false;
	}


	protected void setId(String pId) {
		mId = pId;
	}


/**
	Use with caution.  The visible features list is replaced on the next
	search on this object.
*/
	protected void setVisibleFeatures(ArrayList pVisibleFeatures) {
		mVisibleFeatures = pVisibleFeatures;
	}


/**
	Query the layer for data and update the current set of visible features.
	@param pRegion The area you want to query.
*/
	protected void findVisibleFeatures(GexAoi pRegion) {

		try {
			// The search result replaces the list reference. If search() throws, the previous list
			// stays in place.
			mVisibleFeatures = search(pRegion);
			// the query didn't limit the number of objects returned.
			// just do it here...
			if (mMaxFeatures != -1) {
				int numOfFeatures = mVisibleFeatures.size();
				if (numOfFeatures > mMaxFeatures) {
					// Trims from the end so the indexes still to be removed stay valid. For
					// example, 25 results with a cap of 20 removes indexes 24 down to 20 and keeps
					// 0..19.
					for (int i = numOfFeatures - 1; i >= mMaxFeatures; i--) {
						mVisibleFeatures.remove(i);
					}
				}
			}
		}
		catch (Exception ex) {
			// Failures are only printed and never reach the caller.
			ex.printStackTrace();
		}

	}


/**
	Simple search for coverages.  Returns null for this class; see
	com.zalderia.sdk.GexCoverageProxy for server side searches.
	@param pBounds the search area (extents)
*/
	public ArrayList search(GexAoi pBounds) throws GexException {
		return null;
	}


/**
	Search for the nearest object to a given location.  Returns null for this class;
	see com.zalderia.sdk.GexCoverageProxy for server side searches.
	@param pPlace the point in question.
	@param pBounds the region to search.
*/
	public GexFeature nearest(GexPoint pPlace, GexAoi pBounds) throws GexException {
		return null;
	}


}
