/*
 * Enum-like set of nine anchor positions plus no alignment, each a shared instance carrying its
 * integer code in val.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvAlign {

	/**
	 * Codes run row by row from top to bottom, and left to right within a row, so 1 to 3 are the
	 * top row and 7 to 9 the bottom row.
	 */
	public static final int _NOALIGN = 0;
	public static final int _TOPLEFT = 1;
	public static final int _TOPCENTER = 2;
	public static final int _TOPRIGHT = 3;
	public static final int _MIDDLELEFT = 4;
	public static final int _MIDDLECENTER = 5;
	public static final int _MIDDLERIGHT = 6;
	public static final int _BOTTOMLEFT = 7;
	public static final int _BOTTOMCENTER = 8;
	public static final int _BOTTOMRIGHT = 9;

	
	public static final C3gvAlign NOALIGN = new C3gvAlign(_NOALIGN);
	public static final C3gvAlign TOPLEFT = new C3gvAlign(_TOPLEFT);
	public static final C3gvAlign TOPCENTER = new C3gvAlign(_TOPCENTER);
	public static final C3gvAlign TOPRIGHT = new C3gvAlign(_TOPRIGHT);
	public static final C3gvAlign MIDDLELEFT = new C3gvAlign(_MIDDLELEFT);
	public static final C3gvAlign MIDDLECENTER = new C3gvAlign(_MIDDLECENTER);
	public static final C3gvAlign MIDDLERIGHT = new C3gvAlign(_MIDDLERIGHT);
	public static final C3gvAlign BOTTOMLEFT = new C3gvAlign(_BOTTOMLEFT);
	public static final C3gvAlign BOTTOMCENTER = new C3gvAlign(_BOTTOMCENTER);
	public static final C3gvAlign BOTTOMRIGHT = new C3gvAlign(_BOTTOMRIGHT);
	public int val = 0;
	
	/**
	 * The constructor is package-private, so code outside this package works with the shared
	 * instances and can compare them by identity.
	 */
	C3gvAlign( int ivalue )
	{
		val = ivalue; 
	}
}
