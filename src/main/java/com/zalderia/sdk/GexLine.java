/*
 * Stores an ordered list of points and writes it as text: " -family Line -coord {", then each
 * point's coordinates in list order, then "} ".
 */
package com.zalderia.sdk;

import java.util.ArrayList;
import java.util.ListIterator;

/**
   A collection of connected points.
*/


public class GexLine extends GexGeometry {

	protected ArrayList mPoints;

	
	public ArrayList getPoints() {
		return mPoints;
	}


	public void setPoints(ArrayList pPoints) {
		mPoints = pPoints;
	}


	public void addOgdiInfo(StringBuffer pStrBuf) {
		pStrBuf.append(" -family Line -coord {");
		addOgdiCoords(pStrBuf);
		pStrBuf.append("} ");
	}


	/**
	 * mPoints must be set first, because a null list throws NullPointerException; every element is
	 * cast to GexPoint.
	 */
	public void addOgdiCoords(StringBuffer pStrBuf) {
		ListIterator listIter = mPoints.listIterator();
		while (listIter.hasNext()) {
			GexPoint nextPoint = (GexPoint) listIter.next();
			nextPoint.addOgdiCoords(pStrBuf);
		}
	}


}
