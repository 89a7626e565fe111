/*
 * Feature with public source and destination view and point fields. toString returns a fixed
 * string, and addUrlInfo appends nothing.
 */
package com.zalderia.sdk;

public class GexXRefPt extends GexFeature {
	
	public GexView mSourceView, mDestView;
	public GexPoint mSourcePt, mDestPt;
	
	public GexXRefPt() {
		
	}
	
	public GexXRefPt(String pPointRef) {
	
	}
	
	public String toString() {
		return "not implemented yet!";
	}
	
	public void addUrlInfo(StringBuffer pStrBuf) {
	}
}
