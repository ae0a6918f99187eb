/*
 * Defines Wi-Fi security codes 0 to 3 and one shared C3gvWiFiType instance for each code. UNKNOWN
 * is 0, the same as the default of val.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvWiFiType {

	public static final int _UNKNOWN   = 0;
	public static final int _UNSECURED = 1;
	public static final int _WPA       = 2;
	public static final int _WEP       = 3;

	public static final C3gvWiFiType UNKNOWN   = new C3gvWiFiType(_UNKNOWN);
	public static final C3gvWiFiType UNSECURED = new C3gvWiFiType(_UNSECURED);
	public static final C3gvWiFiType WPA       = new C3gvWiFiType(_WPA);
	public static final C3gvWiFiType WEP       = new C3gvWiFiType(_WEP);

	public int val = 0;
	/**
	 * The constructor is package-private, so outside this package only the four shared constants
	 * exist.
	 */
	C3gvWiFiType(int v) { val = v; }
}
