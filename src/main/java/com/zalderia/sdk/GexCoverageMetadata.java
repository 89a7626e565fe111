/*
 * Holds a coverage's column names and column types as two lists that match by index, plus an
 * optional category and class path. The getters read straight from these lists.
 */
package com.zalderia.sdk;

import java.io.Serializable;
import java.util.ArrayList;

/**
	A vector coverage/layer will typically have a GexCoverageMetadata object associated
	with it.  This object contains basic descriptive information of the coverage.
*/

public class GexCoverageMetadata implements Serializable {

	static final long serialVersionUID = 5716839067303462811L;

	private String mCategory;
	private String mClassPath;
	public ArrayList mColumnNames;
	public ArrayList mColumnTypes;

	public GexCoverageMetadata() {
	}

	/**
	 * Keeps the passed lists themselves, not copies, so later changes by the caller show through
	 * the getters. The shorter constructors leave category and class path null.
	 */
	public GexCoverageMetadata(ArrayList pColNames, ArrayList pColTypes, String pCategory, String pClassPath) {
		mColumnNames = pColNames;
		mColumnTypes = pColTypes;
		mCategory = pCategory;
		mClassPath = pClassPath;
	}

	public GexCoverageMetadata(ArrayList pColNames, ArrayList pColTypes, String pCategory) {
		mColumnNames = pColNames;
		mColumnTypes = pColTypes;
		mCategory = pCategory;
	}

	public GexCoverageMetadata(ArrayList pColNames, ArrayList pColTypes) {
		mColumnNames = pColNames;
		mColumnTypes = pColTypes;
	}


	public String getCategory() {
		return mCategory;
	}


	/**
	 * The count comes from the names list only, and getColumnType(i) expects a type at the same
	 * index. After the no-argument constructor both lists are null, so this throws
	 * NullPointerException.
	 */
	public int getColumnCount() {
		return mColumnNames.size();
	}


	public String getColumnName(int pColNameIndex) {
		return (String) mColumnNames.get(pColNameIndex);
	}


	public String getColumnType(int pColTypeIndex) {
		return (String) mColumnTypes.get(pColTypeIndex);
	}


	public ArrayList getColumnnames() {
		return mColumnNames;
	}


	public ArrayList getColumnTypes() {
		return mColumnTypes;
	}


}
