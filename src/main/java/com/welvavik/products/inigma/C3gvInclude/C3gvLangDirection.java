/*
 * Fixed set of text directions: none, left-to-right and right-to-left, each a shared instance
 * wrapping an int code.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvLangDirection {
	/**
	 * These codes are package-private, so outside code reads them through each instance's val.
	 */
	static final int _LANGDIRECTION_NONE 	= 0;
	static final int _LANGDIRECTION_LTR 	= 1;
	static final int _LANGDIRECTION_RTL 	= 2;
	
	public static final C3gvLangDirection LANGDIRECTION_NONE = new C3gvLangDirection(_LANGDIRECTION_NONE);
	public static final C3gvLangDirection LANGDIRECTION_LTR = new C3gvLangDirection(_LANGDIRECTION_LTR);
	public static final C3gvLangDirection LANGDIRECTION_RTL = new C3gvLangDirection(_LANGDIRECTION_RTL);
	
	public int val;
	
	C3gvLangDirection(int value){
		val = value;
	}
}
