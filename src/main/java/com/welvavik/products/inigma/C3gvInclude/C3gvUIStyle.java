/*
 * Defines UI style codes 0 to 5 and one shared C3gvUIStyle instance for each code, with the code
 * kept in val.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvUIStyle {

	public static final int _NONE = 0;
	public static final int _DEFAULT = 1;
	public static final int _BLACKBERRY = 2;
	public static final int _IPHONE = 3;
	public static final int _ANDROID = 4;
    public static final int _WINDOWSPHONE7 = 5;
	
	public static final C3gvUIStyle NONE = new C3gvUIStyle(_NONE);
	public static final C3gvUIStyle DEFAULT = new C3gvUIStyle(_DEFAULT);
	public static final C3gvUIStyle BLACKBERRY = new C3gvUIStyle(_BLACKBERRY);
	public static final C3gvUIStyle IPHONE = new C3gvUIStyle(_IPHONE);
	public static final C3gvUIStyle ANDROID = new C3gvUIStyle(_ANDROID);
    public static final C3gvUIStyle WINDOWSPHONE7 = new C3gvUIStyle(_WINDOWSPHONE7);
	
	public int val = 0;
	/**
	 * The constructor is package-private, so code outside this package sees only the shared
	 * constants and can compare them with ==.
	 */
	C3gvUIStyle(int v) { val = v; } 
}
