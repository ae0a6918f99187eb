/*
 * Defines touch style codes 0 to 3 and one shared C3gvTouchStyle instance for each code.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvTouchStyle {

	public static final int _NONE = 0;
	public static final int _BUTTONS_ONLY     = 1;
	public static final int _TOUCH_AND_BUTTONS= 2;
	public static final int _TOUCH_ONLY       = 3;

	public static final C3gvTouchStyle NONE       = new C3gvTouchStyle(_NONE);
	public static final C3gvTouchStyle BUTTONS_ONLY = new C3gvTouchStyle(_BUTTONS_ONLY);
	public static final C3gvTouchStyle TOUCH_AND_BUTTONS = new C3gvTouchStyle(_TOUCH_AND_BUTTONS);
	public static final C3gvTouchStyle TOUCH_ONLY = new C3gvTouchStyle(_TOUCH_ONLY);

	public int val = 0;

	/**
	 * The constructor is package-private, so outside this package the shared constants are the
	 * only instances.
	 */
	C3gvTouchStyle(int v) { val = v; }
}
