/*
 * Pairs a language code, "en" by default, with a column number (-1 until set) and an optional
 * style.
 */
package com.zalderia.sdk;

import java.io.Serializable;

public class LangColInfo implements Serializable {
	
	public int mColNum;
	public String mLang;
	public GexStyle mLangStyle;
	
	public LangColInfo() {
		mColNum = -1;
		mLang = "en";
		mLangStyle = null;
	}
}
