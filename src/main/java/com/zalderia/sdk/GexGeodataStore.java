package com.zalderia.sdk;

import java.util.ArrayList;

/** 
	The top most interface for all geospatial data.
*/


public interface GexGeodataStore {


/**
	@param pBounds aoi to search for data.
*/
	public ArrayList search(GexAoi pBounds) throws GexException;


	/**
	 * GexCoverage returns null here. GexCoverageProxy queries the server only through its
	 * six-argument overload.
	 */
	public GexFeature nearest(GexPoint pWhere, GexAoi pBounds) throws GexException;


}
