package com.zalderia.sdk;

import java.io.Serializable;
import java.util.Vector;

/**
	The basic unit of data.
   <p> GexFeatures are overlaid onto a map along with a list of
   styles defined as GexStyles.
*/


public class GexFeature extends GexOverlay implements Serializable {

	static final long serialVersionUID = 7336740996326573912L;
	
	public GexGeometry mGeometry;
	public Vector mInfo = null;
	/**
	 * "-1" until a coverage id is assigned.
	 */
	public String mCoverageId = "-1";


	public void setGeometry(GexPoint pPoint) {
		mGeometry = pPoint;
	}


	public void setGeometry(GexGeometry pGeometry) {
		mGeometry = pGeometry;
	}


	public double distance(GexPoint pWhere) {
		// Only point geometries give a distance. Any other geometry, or null, returns 0, which
		// looks the same as a point at the exact location.
		if (mGeometry instanceof GexPoint) {
			return Math.sqrt(((GexPoint) mGeometry).distanceToSq(pWhere));
		}
		return 0;
	}


	public void addToStyle(GexStyle pStyle) {
		// Same effect as addStyle().
		mStyleList.add(pStyle);
	}


}
