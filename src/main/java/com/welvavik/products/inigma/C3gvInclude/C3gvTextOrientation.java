/*
 * Defines text orientation codes 0 to 4 and one shared C3gvTextOrientation instance for each code,
 * with the code kept in val.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvTextOrientation {

	public static final int _NONE       = 0;
	public static final int _LEFT2RIGHT = 1;
	public static final int _RIGHT2LEFT = 2;
	public static final int _TOP2BOTTOM = 3;
	public static final int _BOTTOM2TOP = 4;

	public static final C3gvTextOrientation NONE       = new C3gvTextOrientation(_NONE);
	public static final C3gvTextOrientation LEFT2RIGHT = new C3gvTextOrientation(_LEFT2RIGHT);
	public static final C3gvTextOrientation RIGHT2LEFT = new C3gvTextOrientation(_RIGHT2LEFT);
	public static final C3gvTextOrientation TOP2BOTTOM = new C3gvTextOrientation(_TOP2BOTTOM);
	public static final C3gvTextOrientation BOTTOM2TOP = new C3gvTextOrientation(_BOTTOM2TOP);

	public int val = 0;

	/**
	 * The constructor is package-private, so code outside this package gets only the shared
	 * constants and can compare them with ==.
	 */
	C3gvTextOrientation(int v) { val = v; }
}
