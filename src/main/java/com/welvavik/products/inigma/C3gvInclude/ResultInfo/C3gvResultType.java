/*
 * Defines the result kinds as int codes plus one shared instance per code. Callers switch on val,
 * as Duplicate does, and FromInt maps a stored code back to its instance.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

public class C3gvResultType {
	/**
	 * Codes run from 0 to 18 without gaps. A new kind needs a code, an instance and a FromInt
	 * case, or FromInt will return NONE for it.
	 */
	public static final int _NONE      			= 0;
	public static final int _FREETEXT  			= 1;
	public static final int _WEB       			= 2;
	public static final int _SMS       			= 3;
	public static final int _VOICECALL 			= 4;
	public static final int _VCARD     			= 5;
	public static final int _USSD      			= 6;
	public static final int _EMAIL     			= 7;
	public static final int _VISIOCALL 			= 8;
	public static final int _MMS       			= 9;
	public static final int _VCALANDER 			= 10;
	public static final int _VNOTE     			= 11;
	public static final int _SHORTCODE				= 12;
	public static final int _MCSHORTCODE			= 13;
	public static final int _NOT_SUPPORTED 	= 14;
	public static final int _PRODUCT				= 15;
	public static final int _WIFI				  = 16;
	public static final int _GEOLOCATION   = 17;
	public static final int _MULTIPLE      = 18;
	
	public static final C3gvResultType NONE = new C3gvResultType(_NONE);
	public static final C3gvResultType FREETEXT = new C3gvResultType(_FREETEXT);
	public static final C3gvResultType WEB = new C3gvResultType(_WEB);
	public static final C3gvResultType SMS = new C3gvResultType(_SMS);
	public static final C3gvResultType VOICECALL = new C3gvResultType(_VOICECALL);
	public static final C3gvResultType VCARD = new C3gvResultType(_VCARD);
	public static final C3gvResultType USSD = new C3gvResultType(_USSD);
	public static final C3gvResultType EMAIL = new C3gvResultType(_EMAIL);
	public static final C3gvResultType VISIOCALL = new C3gvResultType(_VISIOCALL);
	public static final C3gvResultType MMS = new C3gvResultType(_MMS);
	public static final C3gvResultType VCALANDER = new C3gvResultType(_VCALANDER);
	public static final C3gvResultType VNOTE = new C3gvResultType(_VNOTE);
	public static final C3gvResultType SHORTCODE = new C3gvResultType(_SHORTCODE);
	public static final C3gvResultType MCSHORTCODE = new C3gvResultType(_MCSHORTCODE);
	public static final C3gvResultType NOT_SUPPORTED = new C3gvResultType(_NOT_SUPPORTED);
	public static final C3gvResultType PRODUCT = new C3gvResultType(_PRODUCT);
	public static final C3gvResultType WIFI = new C3gvResultType(_WIFI);
	public static final C3gvResultType GEOLOCATION = new C3gvResultType(_GEOLOCATION);
	public static final C3gvResultType MULTIPLE = new C3gvResultType(_MULTIPLE);
	/**
	 * The constructor is package-private, so the 19 constants here are the only instances that
	 * code outside this package can obtain, and those instances can be compared by identity.
	 */
	public int val = 0;
	C3gvResultType(int val) { this.val = val; }
	
	/**
	 * Returns the shared instance for a known code; any unknown value, for example 19 or -1, falls
	 * to default and yields NONE. An out-of-range stored code therefore raises no error but loses
	 * its kind.
	 */
	public static final C3gvResultType FromInt(int val) {
		switch(val) {	
			case _NOT_SUPPORTED: return NOT_SUPPORTED;
			case _FREETEXT: return FREETEXT;
			case _WEB: 			return WEB;
			case _SMS: 			return SMS;
			case _VOICECALL: 	return VOICECALL;
			case _VCARD: 		return VCARD;
			case _USSD: 		return USSD;
			case _EMAIL: 		return EMAIL;
			case _VISIOCALL: 	return VISIOCALL;
			case _MMS:			return MMS;
			case _VCALANDER: 	return VCALANDER;
			case _VNOTE: 		return VNOTE;
			case _SHORTCODE:	return SHORTCODE;
			case _MCSHORTCODE:	return MCSHORTCODE;
			case _PRODUCT:	return PRODUCT;
			case _WIFI:	return WIFI;
			case _GEOLOCATION:	return GEOLOCATION;
			case _MULTIPLE:	return MULTIPLE;
			// _NONE has no case of its own; it reaches NONE through default.
			default:			return NONE;
		}
	}
}
