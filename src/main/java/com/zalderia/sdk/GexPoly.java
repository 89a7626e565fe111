package com.zalderia.sdk;

public class GexPoly extends GexClosedShape{

	GexPoint[] mPoints;
	
	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		
		strBuf.append("GexPoly::(");
		boolean doIt = true;
		// runs until indexing past the end (or a null array) throws
		try{
			// The loop never ends by its condition; it stops only when the exception below is
			// thrown.
			for(int i = 0; doIt; i++) {
				GexPoint nextPoint = mPoints[i];
				strBuf.append(i > 0 ? ", " : "");
				nextPoint.addCoords(strBuf);
			}
		} catch(Exception e) {}
		
		strBuf.append(")");
		return strBuf.toString();
	}
}
