/*
 * Defines a fixed set of integer event codes, grouped into numeric blocks, and one shared
 * CAbsEvents object per code that wraps the number in its val field. Code can pass either the raw
 * int or the object, and FromInt turns a raw int back into the matching shared object. When no
 * case matches, FromInt falls back to NULL_EVENT. Every object FromInt hands out is one of the
 * static constants, so its results can be compared by reference against those constants. Adding an
 * event takes three matching edits: the int constant, its object, and its case in FromInt.
 */
package com.welvavik.products.inigma.AbsLibs;

/**
 * Instances carry no behaviour beyond their number. The class does not override equals or
 * hashCode, so two objects with the same val are equal only when they are the same reference.
 */
public class CAbsEvents {
	/**
	 * Public and writable, although every instance below is shared through a static field. Writing
	 * val on one of them changes the code seen by every holder of that reference. FromInt would
	 * still return that same object for its original number, because the switch matches on the int
	 * constants, not on val.
	 */
	public int val = 0;
	
	/**
	 * Package-private, so only classes in this package can create new instances. Any such instance
	 * is never returned by FromInt and compares unequal by reference to the constant that has the
	 * same number.
	 */
	CAbsEvents(int value) {
		val = value;
	}
	
	/*
	 * CORE events
	 */
	
	public static final int _NULL_EVENT =							0;
	
	/**
	 * Hardware key codes fill 1000 to 1026 with no gaps, in the same order as the objects and the
	 * FromInt cases below. _CORE_KEYDOWN_MENU (1023) is a different number from _USER_MENU (15009)
	 * and _KEY_MENU (17000), and FromInt keeps all three apart.
	 */
	public static final int _CORE_KEYDOWN_SOFT_L =					1000;
	public static final int _CORE_KEYDOWN_SOFT_R =					1001;
	public static final int _CORE_KEYDOWN_OK =						1002;
	public static final int _CORE_KEYDOWN_LEFT =					1003;
	public static final int _CORE_KEYDOWN_RIGHT =					1004;
	public static final int _CORE_KEYDOWN_UP =						1005;
	public static final int _CORE_KEYDOWN_DOWN =					1006;
	
	/**
	 * Digit keys run consecutively, so _CORE_KEYDOWN_0 + n is the code for digit n, for n from 0
	 * to 9. For example, 1007 + 5 = 1012, which is _CORE_KEYDOWN_5.
	 */
	public static final int _CORE_KEYDOWN_0 =						1007;
	public static final int _CORE_KEYDOWN_1 =						1008;
	public static final int _CORE_KEYDOWN_2 =						1009;
	public static final int _CORE_KEYDOWN_3 =						1010;
	public static final int _CORE_KEYDOWN_4 =						1011;
	public static final int _CORE_KEYDOWN_5 =						1012;
	public static final int _CORE_KEYDOWN_6 =						1013;
	public static final int _CORE_KEYDOWN_7 =						1014;
	public static final int _CORE_KEYDOWN_8 =						1015;
	public static final int _CORE_KEYDOWN_9 =						1016;
	public static final int _CORE_KEYDOWN_STAR =					1017;
	public static final int _CORE_KEYDOWN_POUND =					1018;
	
	/**
	 * _CORE_KEYDOWN_BACK (1020) is distinct from _USER_BACK (15000) and _KEY_BACK (17001). FromInt
	 * maps each of the three numbers to its own object.
	 */
	public static final int _CORE_KEYDOWN_CLEAR =					1019;
	public static final int _CORE_KEYDOWN_BACK =					1020;
	public static final int _CORE_KEYDOWN_BACK_AND_CLEAR =			1021;
	
	public static final int _CORE_KEYDOWN_OTHER =					1022;
	
	/**
	 * Menu, end, send and soft-left-arrow close the core key block at 1023 to 1026. FromInt(1027)
	 * therefore matches nothing and returns NULL_EVENT.
	 */
	public static final int _CORE_KEYDOWN_MENU =					1023;
	public static final int _CORE_KEYDOWN_END =						1024;
	public static final int _CORE_KEYDOWN_SEND =					1025;
	public static final int _CORE_KEYDOWN_SOFT_L_ARROW =			1026;
	
	/**
	 * Pointer codes use 2000 to 2003. FromInt recognises only these four, so 2004 and any higher
	 * number in that block come back as NULL_EVENT.
	 */
	public static final int _CORE_MOUSE_LEFTB_DOWN =				2000;
	public static final int _CORE_MOUSE_LEFTB_UP =					2001;
	public static final int _CORE_MOUSE_LEFTB_HELD =				2002;
	public static final int _CORE_MOUSE_DRAG =						2003;
	
	/**
	 * Window-state codes use 3000 to 3002, and the same rule applies: FromInt(3003) returns
	 * NULL_EVENT.
	 */
	public static final int _CORE_BRING_TO_FOREGROUND =				3000;
	public static final int _CORE_SEND_TO_BACKGROUND =				3001;
	public static final int _CORE_CHANGESIZE =						3002;

	/**
	 * Created before the other objects and used as FromInt's fallback. Its val is 0, the number
	 * _NULL_EVENT names, so FromInt(0) returns it through the initial assignment rather than
	 * through a case.
	 */
	public static final CAbsEvents NULL_EVENT =						new CAbsEvents(_NULL_EVENT);
	/**
	 * One object per core code, each created once during class initialisation. The constructor
	 * only copies the int, and the int fields are compile-time constants, so declaring the objects
	 * after the int block carries no ordering risk.
	 */
	public static final CAbsEvents CORE_KEYDOWN_SOFT_L =			new CAbsEvents(_CORE_KEYDOWN_SOFT_L);
	public static final CAbsEvents CORE_KEYDOWN_SOFT_R =			new CAbsEvents(_CORE_KEYDOWN_SOFT_R);
	public static final CAbsEvents CORE_KEYDOWN_OK =				new CAbsEvents(_CORE_KEYDOWN_OK);
	public static final CAbsEvents CORE_KEYDOWN_LEFT =				new CAbsEvents(_CORE_KEYDOWN_LEFT);
	public static final CAbsEvents CORE_KEYDOWN_RIGHT =				new CAbsEvents(_CORE_KEYDOWN_RIGHT);
	public static final CAbsEvents CORE_KEYDOWN_UP =				new CAbsEvents(_CORE_KEYDOWN_UP);
	public static final CAbsEvents CORE_KEYDOWN_DOWN =				new CAbsEvents(_CORE_KEYDOWN_DOWN);
	/**
	 * Digit objects are declared in numeric order, so FromInt returns CORE_KEYDOWN_n for the
	 * number 1007 + n.
	 */
	public static final CAbsEvents CORE_KEYDOWN_0 =					new CAbsEvents(_CORE_KEYDOWN_0);
	public static final CAbsEvents CORE_KEYDOWN_1 =					new CAbsEvents(_CORE_KEYDOWN_1);
	public static final CAbsEvents CORE_KEYDOWN_2 =					new CAbsEvents(_CORE_KEYDOWN_2);
	public static final CAbsEvents CORE_KEYDOWN_3 =					new CAbsEvents(_CORE_KEYDOWN_3);
	public static final CAbsEvents CORE_KEYDOWN_4 =					new CAbsEvents(_CORE_KEYDOWN_4);
	public static final CAbsEvents CORE_KEYDOWN_5 =					new CAbsEvents(_CORE_KEYDOWN_5);
	public static final CAbsEvents CORE_KEYDOWN_6 =					new CAbsEvents(_CORE_KEYDOWN_6);
	public static final CAbsEvents CORE_KEYDOWN_7 =					new CAbsEvents(_CORE_KEYDOWN_7);
	public static final CAbsEvents CORE_KEYDOWN_8 =					new CAbsEvents(_CORE_KEYDOWN_8);
	public static final CAbsEvents CORE_KEYDOWN_9 =					new CAbsEvents(_CORE_KEYDOWN_9);
	public static final CAbsEvents CORE_KEYDOWN_STAR =				new CAbsEvents(_CORE_KEYDOWN_STAR);
	public static final CAbsEvents CORE_KEYDOWN_POUND =				new CAbsEvents(_CORE_KEYDOWN_POUND);
	public static final CAbsEvents CORE_KEYDOWN_CLEAR =				new CAbsEvents(_CORE_KEYDOWN_CLEAR);
	public static final CAbsEvents CORE_KEYDOWN_BACK =				new CAbsEvents(_CORE_KEYDOWN_BACK);
	public static final CAbsEvents CORE_KEYDOWN_BACK_AND_CLEAR =	new CAbsEvents(_CORE_KEYDOWN_BACK_AND_CLEAR);
	public static final CAbsEvents CORE_KEYDOWN_OTHER =				new CAbsEvents(_CORE_KEYDOWN_OTHER);	
	public static final CAbsEvents CORE_KEYDOWN_MENU =				new CAbsEvents(_CORE_KEYDOWN_MENU);
	public static final CAbsEvents CORE_KEYDOWN_END =				new CAbsEvents(_CORE_KEYDOWN_END);
	public static final CAbsEvents CORE_KEYDOWN_SEND =				new CAbsEvents(_CORE_KEYDOWN_SEND);
	public static final CAbsEvents CORE_KEYDOWN_SOFT_L_ARROW =		new CAbsEvents(_CORE_KEYDOWN_SOFT_L_ARROW);

	public static final CAbsEvents CORE_MOUSE_LEFTB_DOWN =			new CAbsEvents(_CORE_MOUSE_LEFTB_DOWN);
	public static final CAbsEvents CORE_MOUSE_LEFTB_UP =			new CAbsEvents(_CORE_MOUSE_LEFTB_UP);
	public static final CAbsEvents CORE_MOUSE_LEFTB_HELD =			new CAbsEvents(_CORE_MOUSE_LEFTB_HELD);
	public static final CAbsEvents CORE_MOUSE_DRAG=					new CAbsEvents(_CORE_MOUSE_DRAG);
	
	/**
	 * These window-state objects end the core group; FromInt maps 3000, 3001 and 3002 to them.
	 */
	public static final CAbsEvents CORE_BRING_TO_FOREGROUND =		new CAbsEvents(_CORE_BRING_TO_FOREGROUND);
	public static final CAbsEvents CORE_SEND_TO_BACKGROUND =		new CAbsEvents(_CORE_SEND_TO_BACKGROUND);
	public static final CAbsEvents CORE_CHANGESIZE=					new CAbsEvents(_CORE_CHANGESIZE);
	
	
	/*
	 * USER events
	 */
	
	public static final int _USER_EXIT =							10000;
	public static final int _USER_HIDE =							10001;
	public static final int _USER_POWER_ON =						10002;
	public static final int _USER_POWER_OFF =						10003;
	
	/**
	 * The larger user group begins at 15000. Numbers 10004 to 14999 have no constants, and FromInt
	 * maps them to NULL_EVENT.
	 */
	public static final int _USER_BACK =							15000;
	public static final int _USER_OPTIONS =							15001;
	public static final int _USER_ADD_TO_FAVOURITES =				15002;
	public static final int _USER_ADD =								15003;
	public static final int _USER_DELETE_FROM_HISTORY =				15004;
	public static final int _USER_DELETE =							15005;
	public static final int _USER_DELETE_FROM_FAVOURITES =			15006;
	public static final int _USER_PREVIOUS =						15007;
	public static final int _USER_NEXT =							15008;
	public static final int _USER_MENU =							15009;
	public static final int _USER_SAVE =							15010;
	public static final int _USER_CANCEL =							15011;
	/**
	 * Numbered 15013, which leaves 15012 without a constant. FromInt(15012) falls through to
	 * NULL_EVENT, and a code given that number would need its own case below.
	 */
	public static final int _USER_SELECT =							15013;
	public static final int _USER_SELECT_CHANGE =					15014;
	public static final int _USER_DISPLAY =							15015;
	public static final int _USER_SCROLL =							15016;
	public static final int _USER_HELP =							15017;
	public static final int _USER_TYPE =							15018;
	public static final int _USER_CLEAR =							15019;
	public static final int _USER_FOCUS =							15020;
	public static final int _USER_SETTINGS =						15021;
	public static final int _USER_MOREABOUT =						15022;
	public static final int _USER_ABOUT =							15023;
	public static final int _USER_HISTORY =							15024;
	public static final int _USER_YES =								15025;
	public static final int _USER_NO =								15026;
	public static final int _USER_TIMER =							15027;
	public static final int _USER_RESUME =							15028;
	public static final int _USER_INVITE =							15029;
	public static final int _USER_UPDATE =							15030;
	public static final int _USER_SHARE =							15031;
	public static final int _USER_FAVOURITES =						15032;
	public static final int _USER_DIAL =							15033;
	public static final int _USER_DIAL_FROM_VCARD =					15034;
	public static final int _USER_SAVE_CONTACT =					15035;
	public static final int _USER_SAVE_CONTACT_FROM_VCARD =			15036;
	public static final int _USER_SEND_SMS =						15037;
	public static final int _USER_SHORTCODE =						15038;
	public static final int _USER_MCSHORTCODE =						15039;
	public static final int _USER_GO_TO_WEB =						15040;
	public static final int _USER_UPDATE_APP =						15041;
	public static final int _USER_SELECT_FROM_HISTORY =				15042;
	public static final int _USER_SELECT_FROM_FAVOURITES =			15043;
	public static final int _USER_EXPAND =							15044;
	public static final int _USER_SMS_SENT =						15045;
	public static final int _USER_SMS_SEND_ERROR =					15046;
	public static final int _USER_ADDED_CONTACT =					15047;
	public static final int _USER_ADD_CONTACT_ERROR =				15048;

	/**
	 * Codes from 15049 onward continue the same block without a gap, up to 15076.
	 */
	public static final int _USER_UPDATE_APP_DIRECT =				15049;
	public static final int _USER_PRODUCT =							15050;
	public static final int _USER_DEBUG_PAUSE =						15051;
	public static final int _USER_DEBUG_RESUME =					15052;
	public static final int _USER_CAPTURE =							15053;
	public static final int _USER_EXTERNAL_SCAN =					15054;
	public static final int _USER_EMAIL =							15055;
	public static final int _USER_ONLINE_HELP =						15056;
	public static final int _USER_SHARE_SEND_SMS =					15057;
	public static final int _USER_SHARE_SHOW_QR =					15058;
	public static final int _USER_SHARE_FACEBOOK =					15059;
	public static final int _USER_SHARE_TWITTER =					15060;
	public static final int _USER_REVIEW_DONE =						15061;
	public static final int _USER_REVIEW_REJECTED =					15062;
	public static final int _USER_REVIEW_ELIMINATED =				15063;
	public static final int _USER_CONNECT_TO_WIFI =					15064;
	public static final int _USER_WIFI_CONNECTED =					15065;
	public static final int _USER_WIFI_FAILED =						15066;
	public static final int _USER_ADD_EVENT =						15067;
	public static final int _USER_FIND_ON_MAP =						15068;
	public static final int _USER_SMS =								15069;
	public static final int _USER_SMS_FROM_VCARD =					15070;
	public static final int _USER_EMAIL_FROM_VCARD = 				15071;
	public static final int _USER_EMAIL_SAVE_CONTACT = 				15072;
	public static final int _USER_SEND_SMS_SAVE_CONTACT = 			15073;
	public static final int _USER_ADDED_EVENT =						15074;
	public static final int _USER_ADD_EVENT_ERROR =					15075;
	public static final int _USER_WIFI_SAVED =						15076;
	
	/**
	 * Banner codes jump to 15101 through 15104, leaving 15077 to 15100 unassigned. FromInt returns
	 * NULL_EVENT for anything in that range, for example FromInt(15100).
	 */
	public static final int _USER_TAPTO_BANNER_1 =					15101;
	public static final int _USER_TAPTO_BANNER_2 =					15102;
	public static final int _USER_TAPTO_BANNER_3 =					15103;
	public static final int _USER_TAPTO_BANNER_4 =					15104;
	
	/**
	 * These objects mirror the user int constants one for one. Each case in FromInt must return
	 * the object declared here for its number, or the raw int and the object it maps to would
	 * disagree.
	 */
	public static final CAbsEvents USER_EXIT =						new CAbsEvents(_USER_EXIT);
	public static final CAbsEvents USER_HIDE =						new CAbsEvents(_USER_HIDE);
	public static final CAbsEvents USER_POWER_ON =					new CAbsEvents(_USER_POWER_ON);
	public static final CAbsEvents USER_POWER_OFF =					new CAbsEvents(_USER_POWER_OFF);
	public static final CAbsEvents USER_BACK =						new CAbsEvents(_USER_BACK);
	public static final CAbsEvents USER_OPTIONS =					new CAbsEvents(_USER_OPTIONS);
	public static final CAbsEvents USER_ADD_TO_FAVOURITES =			new CAbsEvents(_USER_ADD_TO_FAVOURITES);
	public static final CAbsEvents USER_ADD =						new CAbsEvents(_USER_ADD);
	public static final CAbsEvents USER_DELETE_FROM_HISTORY =		new CAbsEvents(_USER_DELETE_FROM_HISTORY);
	public static final CAbsEvents USER_DELETE =					new CAbsEvents(_USER_DELETE);
	public static final CAbsEvents USER_DELETE_FROM_FAVOURITES =	new CAbsEvents(_USER_DELETE_FROM_FAVOURITES);
	public static final CAbsEvents USER_PREVIOUS =					new CAbsEvents(_USER_PREVIOUS);
	public static final CAbsEvents USER_NEXT =						new CAbsEvents(_USER_NEXT);
	public static final CAbsEvents USER_MENU =						new CAbsEvents(_USER_MENU);
	public static final CAbsEvents USER_SAVE =						new CAbsEvents(_USER_SAVE);
	public static final CAbsEvents USER_CANCEL =					new CAbsEvents(_USER_CANCEL);
	public static final CAbsEvents USER_SELECT =					new CAbsEvents(_USER_SELECT);
	public static final CAbsEvents USER_SELECT_CHANGE =				new CAbsEvents(_USER_SELECT_CHANGE);
	public static final CAbsEvents USER_DISPLAY =					new CAbsEvents(_USER_DISPLAY);
	public static final CAbsEvents USER_SCROLL =					new CAbsEvents(_USER_SCROLL);
	public static final CAbsEvents USER_HELP =						new CAbsEvents(_USER_HELP);
	public static final CAbsEvents USER_TYPE =						new CAbsEvents(_USER_TYPE);
	public static final CAbsEvents USER_CLEAR =						new CAbsEvents(_USER_CLEAR);
	public static final CAbsEvents USER_FOCUS =						new CAbsEvents(_USER_FOCUS);
	public static final CAbsEvents USER_SETTINGS =					new CAbsEvents(_USER_SETTINGS);
	public static final CAbsEvents USER_MOREABOUT =					new CAbsEvents(_USER_MOREABOUT);
	public static final CAbsEvents USER_ABOUT =						new CAbsEvents(_USER_ABOUT);
	public static final CAbsEvents USER_HISTORY =					new CAbsEvents(_USER_HISTORY);
	public static final CAbsEvents USER_YES =						new CAbsEvents(_USER_YES);
	public static final CAbsEvents USER_NO =						new CAbsEvents(_USER_NO);
	public static final CAbsEvents USER_TIMER =						new CAbsEvents(_USER_TIMER);
	public static final CAbsEvents USER_RESUME =					new CAbsEvents(_USER_RESUME);
	public static final CAbsEvents USER_INVITE =					new CAbsEvents(_USER_INVITE);
	public static final CAbsEvents USER_UPDATE =					new CAbsEvents(_USER_UPDATE);
	public static final CAbsEvents USER_SHARE =						new CAbsEvents(_USER_SHARE);
	public static final CAbsEvents USER_FAVOURITES =				new CAbsEvents(_USER_FAVOURITES);
	public static final CAbsEvents USER_DIAL =						new CAbsEvents(_USER_DIAL);
	public static final CAbsEvents USER_DIAL_FROM_VCARD =			new CAbsEvents(_USER_DIAL_FROM_VCARD);
	public static final CAbsEvents USER_SAVE_CONTACT =				new CAbsEvents(_USER_SAVE_CONTACT);
	public static final CAbsEvents USER_SAVE_CONTACT_FROM_VCARD =	new CAbsEvents(_USER_SAVE_CONTACT_FROM_VCARD);
	public static final CAbsEvents USER_SEND_SMS =					new CAbsEvents(_USER_SEND_SMS);
	public static final CAbsEvents USER_SHORTCODE =					new CAbsEvents(_USER_SHORTCODE);
	public static final CAbsEvents USER_MCSHORTCODE =				new CAbsEvents(_USER_MCSHORTCODE);
	public static final CAbsEvents USER_GO_TO_WEB =					new CAbsEvents(_USER_GO_TO_WEB);
	public static final CAbsEvents USER_UPDATE_APP =				new CAbsEvents(_USER_UPDATE_APP);
	public static final CAbsEvents USER_SELECT_FROM_HISTORY =		new CAbsEvents(_USER_SELECT_FROM_HISTORY);
	public static final CAbsEvents USER_SELECT_FROM_FAVOURITES =	new CAbsEvents(_USER_SELECT_FROM_FAVOURITES);
	public static final CAbsEvents USER_EXPAND =					new CAbsEvents(_USER_EXPAND);
	public static final CAbsEvents USER_SMS_SENT =					new CAbsEvents(_USER_SMS_SENT);
	public static final CAbsEvents USER_SMS_SEND_ERROR =			new CAbsEvents(_USER_SMS_SEND_ERROR);
	public static final CAbsEvents USER_ADDED_CONTACT =				new CAbsEvents(_USER_ADDED_CONTACT);
	public static final CAbsEvents USER_ADD_CONTACT_ERROR =			new CAbsEvents(_USER_ADD_CONTACT_ERROR);

	public static final CAbsEvents USER_UPDATE_APP_DIRECT =   		new CAbsEvents(_USER_UPDATE_APP_DIRECT);
	public static final CAbsEvents USER_PRODUCT =             		new CAbsEvents(_USER_PRODUCT);
	public static final CAbsEvents USER_DEBUG_PAUSE =				new CAbsEvents(_USER_DEBUG_PAUSE);
	public static final CAbsEvents USER_DEBUG_RESUME =				new CAbsEvents(_USER_DEBUG_RESUME);
	public static final CAbsEvents USER_CAPTURE =					new CAbsEvents(_USER_CAPTURE);
	public static final CAbsEvents USER_EXTERNAL_SCAN =				new CAbsEvents(_USER_EXTERNAL_SCAN);
	public static final CAbsEvents USER_EMAIL =						new CAbsEvents(_USER_EMAIL);
	public static final CAbsEvents USER_ONLINE_HELP =				new CAbsEvents(_USER_ONLINE_HELP);
	public static final CAbsEvents USER_SHARE_SEND_SMS =			new CAbsEvents(_USER_SHARE_SEND_SMS);
	public static final CAbsEvents USER_SHARE_SHOW_QR =				new CAbsEvents(_USER_SHARE_SHOW_QR);
	public static final CAbsEvents USER_SHARE_FACEBOOK =			new CAbsEvents(_USER_SHARE_FACEBOOK);
	public static final CAbsEvents USER_SHARE_TWITTER =				new CAbsEvents(_USER_SHARE_TWITTER);
	public static final CAbsEvents USER_REVIEW_DONE =				new CAbsEvents(_USER_REVIEW_DONE);
	public static final CAbsEvents USER_REVIEW_REJECTED =			new CAbsEvents(_USER_REVIEW_REJECTED);
	public static final CAbsEvents USER_REVIEW_ELIMINATED =			new CAbsEvents(_USER_REVIEW_ELIMINATED);
	public static final CAbsEvents USER_CONNECT_TO_WIFI =			new CAbsEvents(_USER_CONNECT_TO_WIFI);
	public static final CAbsEvents USER_WIFI_CONNECTED =			new CAbsEvents(_USER_WIFI_CONNECTED);
	public static final CAbsEvents USER_WIFI_FAILED =				new CAbsEvents(_USER_WIFI_FAILED);
	public static final CAbsEvents USER_ADD_EVENT =					new CAbsEvents(_USER_ADD_EVENT);
	public static final CAbsEvents USER_FIND_ON_MAP =				new CAbsEvents(_USER_FIND_ON_MAP);
	public static final CAbsEvents USER_SMS =						new CAbsEvents(_USER_SMS);
	public static final CAbsEvents USER_SMS_FROM_VCARD =			new CAbsEvents(_USER_SMS_FROM_VCARD);
	public static final CAbsEvents USER_EMAIL_FROM_VCARD =			new CAbsEvents(_USER_EMAIL_FROM_VCARD);
	public static final CAbsEvents USER_EMAIL_SAVE_CONTACT =		new CAbsEvents(_USER_EMAIL_SAVE_CONTACT);
	public static final CAbsEvents USER_SEND_SMS_SAVE_CONTACT =		new CAbsEvents(_USER_SEND_SMS_SAVE_CONTACT);
	public static final CAbsEvents USER_ADDED_EVENT =				new CAbsEvents(_USER_ADDED_EVENT);
	public static final CAbsEvents USER_ADD_EVENT_ERROR =			new CAbsEvents(_USER_ADD_EVENT_ERROR);
	public static final CAbsEvents USER_WIFI_SAVED =				new CAbsEvents(_USER_WIFI_SAVED);

	/**
	 * Banner objects are declared with the user group, but their FromInt cases come after the
	 * toolbar cases. A switch on int picks its branch by value, so that placement does not change
	 * the result.
	 */
	public static final CAbsEvents USER_TAPTO_BANNER_1 =			new CAbsEvents(_USER_TAPTO_BANNER_1);
	public static final CAbsEvents USER_TAPTO_BANNER_2 =			new CAbsEvents(_USER_TAPTO_BANNER_2);
	public static final CAbsEvents USER_TAPTO_BANNER_3 =			new CAbsEvents(_USER_TAPTO_BANNER_3);
	public static final CAbsEvents USER_TAPTO_BANNER_4 =			new CAbsEvents(_USER_TAPTO_BANNER_4);

	/*
	 * VKB events
	 */
	
	public static final int _VKB_0 =								16000;
	/**
	 * VKB digits run consecutively from 16000, so _VKB_0 + n is the code for digit n; 16000 + 7 =
	 * 16007 is _VKB_7. The same digit on the core keypad has a different number (1014 for 7), and
	 * FromInt returns a different object for each.
	 */
	public static final int _VKB_1 =								16001;
	public static final int _VKB_2 =								16002;
	public static final int _VKB_3 =								16003;
	public static final int _VKB_4 =								16004;
	public static final int _VKB_5 =								16005;
	public static final int _VKB_6 =								16006;
	public static final int _VKB_7 =								16007;
	public static final int _VKB_8 =								16008;
	public static final int _VKB_9 =								16009;

	/**
	 * Clear and OK follow the digits at 16010 and 16011, so the VKB block is exactly 16000 to
	 * 16011.
	 */
	public static final int _VKB_KEY_CLEAR =						16010;
	public static final int _VKB_KEY_OK =							16011;
	
	/**
	 * One object per VKB code; FromInt returns exactly these for 16000 to 16011.
	 */
	public static final CAbsEvents VKB_0 =							new CAbsEvents(_VKB_0);
	public static final CAbsEvents VKB_1 =							new CAbsEvents(_VKB_1);
	public static final CAbsEvents VKB_2 =							new CAbsEvents(_VKB_2);
	public static final CAbsEvents VKB_3 =							new CAbsEvents(_VKB_3);
	public static final CAbsEvents VKB_4 =							new CAbsEvents(_VKB_4);
	public static final CAbsEvents VKB_5 =							new CAbsEvents(_VKB_5);
	public static final CAbsEvents VKB_6 =							new CAbsEvents(_VKB_6);
	public static final CAbsEvents VKB_7 =							new CAbsEvents(_VKB_7);
	public static final CAbsEvents VKB_8 =							new CAbsEvents(_VKB_8);
	public static final CAbsEvents VKB_9 =							new CAbsEvents(_VKB_9);
	public static final CAbsEvents VKB_KEY_CLEAR =					new CAbsEvents(_VKB_KEY_CLEAR);
	public static final CAbsEvents VKB_KEY_OK =						new CAbsEvents(_VKB_KEY_OK);

	/*
	  	APPLICATION events
	 */
	
	public static final int _APPLICATION_EVENT_BASE =			20000;	
	/**
	 * Only the exact value 20000 has an object. FromInt(20000) returns APPLICATION_EVENT_BASE, but
	 * FromInt(20001) or any larger number returns NULL_EVENT, since no case covers numbers above
	 * it.
	 */
	public static final CAbsEvents APPLICATION_EVENT_BASE =		new CAbsEvents(_APPLICATION_EVENT_BASE);

	/*
	 * Special-handling events
	 */
	
	public static final int _KEY_MENU =						17000;
	/**
	 * Special-handling codes use 17000 and 17001, between the VKB block and the toolbar block.
	 * They are declared after the application base but are numerically lower than it.
	 */
	public static final int _KEY_BACK =						17001;

	/**
	 * Objects for the special-handling codes; FromInt returns them for 17000 and 17001.
	 */
	public static final CAbsEvents KEY_MENU =				new CAbsEvents(_KEY_MENU);
	public static final CAbsEvents KEY_BACK =				new CAbsEvents(_KEY_BACK);

	/*
	 * Toolbar event
	 */
	
	public static final int _TOOLBAR_ABOUT =				18001;
	/**
	 * Toolbar codes start at 18001, not 18000, and run to 18007. FromInt(18000) returns
	 * NULL_EVENT.
	 */
	public static final int _TOOLBAR_FLASH =				18002;
	public static final int _TOOLBAR_HISTORY =				18003;
	public static final int _TOOLBAR_FAVOURITES =			18004;
	public static final int _TOOLBAR_HELP =					18005;
	public static final int _TOOLBAR_SETTINGS =				18006;
	public static final int _TOOLBAR_SCAN =					18007;
	
	/**
	 * Toolbar objects; FromInt reaches them for 18001 to 18007.
	 */
	public static final CAbsEvents TOOLBAR_ABOUT =			new CAbsEvents(_TOOLBAR_ABOUT);
	public static final CAbsEvents TOOLBAR_FLASH =			new CAbsEvents(_TOOLBAR_FLASH);
	public static final CAbsEvents TOOLBAR_HISTORY = 		new CAbsEvents(_TOOLBAR_HISTORY);
	public static final CAbsEvents TOOLBAR_FAVOURITES =		new CAbsEvents(_TOOLBAR_FAVOURITES);
	public static final CAbsEvents TOOLBAR_HELP =			new CAbsEvents(_TOOLBAR_HELP);
	public static final CAbsEvents TOOLBAR_SETTINGS =		new CAbsEvents(_TOOLBAR_SETTINGS);
	public static final CAbsEvents TOOLBAR_SCAN =			new CAbsEvents(_TOOLBAR_SCAN);

	/**
	 * Maps a raw code to its shared object with one switch. retval starts as NULL_EVENT and only a
	 * matching case replaces it, so the result is never null. Unknown numbers, 0, negatives and
	 * gaps such as 15012 all yield NULL_EVENT. Example: FromInt(1012) hits _CORE_KEYDOWN_5 and
	 * returns CORE_KEYDOWN_5, whose val is 1012, while FromInt(1027) matches nothing and returns
	 * NULL_EVENT, whose val is 0.
	 */
	public static final CAbsEvents FromInt(int val) {
		// Fallback for every number without a case. The switch has no default branch, so this
		// assignment is what unknown input returns.
		CAbsEvents retval = CAbsEvents.NULL_EVENT;
		
		// Each case label is a static final int with a literal value, which a switch requires.
		// Giving two constants the same number would be rejected at compile time as a duplicate
		// case label, so new codes must take unused numbers.
		switch(val) {
			// Every case ends in break. Without it, control would fall into the next case and
			// overwrite retval with the following object.
			case _CORE_KEYDOWN_SOFT_L:
				retval = CORE_KEYDOWN_SOFT_L;
				break;
			case _CORE_KEYDOWN_SOFT_R:
				retval = CORE_KEYDOWN_SOFT_R;
				break;
			case _CORE_KEYDOWN_OK:
				retval = CORE_KEYDOWN_OK;
				break;
			case _CORE_KEYDOWN_LEFT:
				retval = CORE_KEYDOWN_LEFT;
				break;
			case _CORE_KEYDOWN_RIGHT:
				retval = CORE_KEYDOWN_RIGHT;
				break;
			case _CORE_KEYDOWN_UP:
				retval = CORE_KEYDOWN_UP;
				break;
			case _CORE_KEYDOWN_DOWN:
				retval = CORE_KEYDOWN_DOWN;
				break;
			case _CORE_KEYDOWN_0:
				retval = CORE_KEYDOWN_0;
				break;
			case _CORE_KEYDOWN_1:
				retval = CORE_KEYDOWN_1;
				break;
			case _CORE_KEYDOWN_2:
				retval = CORE_KEYDOWN_2;
				break;
			case _CORE_KEYDOWN_3:
				retval = CORE_KEYDOWN_3;
				break;
			case _CORE_KEYDOWN_4:
				retval = CORE_KEYDOWN_4;
				break;
			case _CORE_KEYDOWN_5:
				retval = CORE_KEYDOWN_5;
				break;
			case _CORE_KEYDOWN_6:
				retval = CORE_KEYDOWN_6;
				break;
			case _CORE_KEYDOWN_7:
				retval = CORE_KEYDOWN_7;
				break;
			case _CORE_KEYDOWN_8:
				retval = CORE_KEYDOWN_8;
				break;
			case _CORE_KEYDOWN_9:
				retval = CORE_KEYDOWN_9;
				break;
			case _CORE_KEYDOWN_STAR:
				retval = CORE_KEYDOWN_STAR;
				break;
			case _CORE_KEYDOWN_POUND:
				retval = CORE_KEYDOWN_POUND;
				break;
			case _CORE_KEYDOWN_CLEAR:
				retval = CORE_KEYDOWN_CLEAR;
				break;
			case _CORE_KEYDOWN_BACK:
				retval = CORE_KEYDOWN_BACK;
				break;
			case _CORE_KEYDOWN_BACK_AND_CLEAR:
				retval = CORE_KEYDOWN_BACK_AND_CLEAR;
				break;
			case _CORE_KEYDOWN_OTHER:
				retval = CORE_KEYDOWN_OTHER;
				break;
			case _CORE_KEYDOWN_MENU:
				retval = CORE_KEYDOWN_MENU;
				break;
			case _CORE_KEYDOWN_END:
				retval = CORE_KEYDOWN_END;
				break;
			case _CORE_KEYDOWN_SEND:
				retval = CORE_KEYDOWN_SEND;
				break;
			case _CORE_KEYDOWN_SOFT_L_ARROW:
				retval = CORE_KEYDOWN_SOFT_L_ARROW;
				break;
			case _CORE_MOUSE_LEFTB_DOWN:
				retval = CORE_MOUSE_LEFTB_DOWN;
				break;
			case _CORE_MOUSE_LEFTB_UP:
				retval = CORE_MOUSE_LEFTB_UP;
				break;
			case _CORE_MOUSE_LEFTB_HELD:
				retval = CORE_MOUSE_LEFTB_HELD;
				break;
			case _CORE_MOUSE_DRAG:
				retval = CORE_MOUSE_DRAG;
				break;
			case _CORE_BRING_TO_FOREGROUND:
				retval = CORE_BRING_TO_FOREGROUND;
				break;
			case _CORE_SEND_TO_BACKGROUND:
				retval = CORE_SEND_TO_BACKGROUND;
				break;
			case _CORE_CHANGESIZE:
				retval = CORE_CHANGESIZE;
				break;
			// User cases begin here. The four codes at 10000 to 10003 and the 15000 group are
			// handled in the same switch.
			case _USER_EXIT:
				retval = USER_EXIT;
				break;
			case _USER_HIDE:
				retval = USER_HIDE;
				break;
			case _USER_POWER_ON:
				retval = USER_POWER_ON;
				break;
			case _USER_POWER_OFF:
				retval = USER_POWER_OFF;
				break;
			case _USER_BACK:
				retval = USER_BACK;
				break;
			case _USER_OPTIONS:
				retval = USER_OPTIONS;
				break;
			case _USER_ADD_TO_FAVOURITES:
				retval = USER_ADD_TO_FAVOURITES;
				break;
			case _USER_ADD:
				retval = USER_ADD;
				break;
			case _USER_DELETE_FROM_HISTORY:
				retval = USER_DELETE_FROM_HISTORY;
				break;
			case _USER_DELETE:
				retval = USER_DELETE;
				break;
			case _USER_DELETE_FROM_FAVOURITES:
				retval = USER_DELETE_FROM_FAVOURITES;
				break;
			case _USER_PREVIOUS:
				retval = USER_PREVIOUS;
				break;
			case _USER_NEXT:
				retval = USER_NEXT;
				break;
			case _USER_MENU:
				retval = USER_MENU;
				break;
			case _USER_SAVE:
				retval = USER_SAVE;
				break;
			case _USER_CANCEL:
				retval = USER_CANCEL;
				break;
			case _USER_SELECT:
				retval = USER_SELECT;
				break;
			case _USER_SELECT_CHANGE:
				retval = USER_SELECT_CHANGE;
				break;
			case _USER_DISPLAY:
				retval = USER_DISPLAY;
				break;
			case _USER_SCROLL:
				retval = USER_SCROLL;
				break;
			case _USER_HELP:
				retval = USER_HELP;
				break;
			case _USER_TYPE:
				retval = USER_TYPE;
				break;
			case _USER_CLEAR:
				retval = USER_CLEAR;
				break;
			case _USER_FOCUS:
				retval = USER_FOCUS;
				break;
			case _USER_SETTINGS:
				retval = USER_SETTINGS;
				break;
			case _USER_MOREABOUT:
				retval = USER_MOREABOUT;
				break;
			case _USER_ABOUT:
				retval = USER_ABOUT;
				break;
			case _USER_HISTORY:
				retval = USER_HISTORY;
				break;
			case _USER_YES:
				retval = USER_YES;
				break;
			case _USER_NO:
				retval = USER_NO;
				break;
			case _USER_TIMER:
				retval = USER_TIMER;
				break;
			case _USER_RESUME:
				retval = USER_RESUME;
				break;
			case _USER_INVITE:
				retval = USER_INVITE;
				break;
			case _USER_UPDATE:
				retval = USER_UPDATE;
				break;
			case _USER_SHARE:
				retval = USER_SHARE;
				break;
			case _USER_FAVOURITES:
				retval = USER_FAVOURITES;
				break;
			case _USER_DIAL:
				retval = USER_DIAL;
				break;
			case _USER_DIAL_FROM_VCARD:
				retval = USER_DIAL_FROM_VCARD;
				break;
			case _USER_SAVE_CONTACT:
				retval = USER_SAVE_CONTACT;
				break;
			case _USER_SAVE_CONTACT_FROM_VCARD:
				retval = USER_SAVE_CONTACT_FROM_VCARD;
				break;
			case _USER_SEND_SMS:
				retval = USER_SEND_SMS;
				break;
			case _USER_SHORTCODE:
				retval = USER_SHORTCODE;
				break;
			case _USER_MCSHORTCODE:
				retval = USER_MCSHORTCODE;
				break;
			case _USER_GO_TO_WEB:
				retval = USER_GO_TO_WEB;
				break;
			case _USER_UPDATE_APP:
				retval = USER_UPDATE_APP;
				break;
			case _USER_SELECT_FROM_HISTORY:
				retval = USER_SELECT_FROM_HISTORY;
				break;
			case _USER_SELECT_FROM_FAVOURITES:
				retval = USER_SELECT_FROM_FAVOURITES;
				break;
			case _USER_EXPAND:
				retval = USER_EXPAND;
				break;
			case _USER_SMS_SENT:
				retval = USER_SMS_SENT;
				break;
			case _USER_SMS_SEND_ERROR:
				retval = USER_SMS_SEND_ERROR;
				break;
			case _USER_ADDED_CONTACT:
				retval = USER_ADDED_CONTACT;
				break;
			case _USER_ADD_CONTACT_ERROR:
				retval = USER_ADD_CONTACT_ERROR;
				break;
			case _USER_UPDATE_APP_DIRECT:
				retval = USER_UPDATE_APP_DIRECT;
				break;
			case _USER_PRODUCT:
				retval = USER_PRODUCT;
				break;
			case _USER_DEBUG_PAUSE:
				retval = USER_DEBUG_PAUSE;
				break;
			case _USER_DEBUG_RESUME:
				retval = USER_DEBUG_RESUME;
				break;
			case _USER_CAPTURE:
				retval = USER_CAPTURE;
				break;
			case _USER_EXTERNAL_SCAN:
				retval = USER_EXTERNAL_SCAN;
				break;
			case _USER_EMAIL:
				retval = USER_EMAIL;
				break;
			case _USER_ONLINE_HELP:
				retval = USER_ONLINE_HELP;
				break;
			case _USER_SHARE_SEND_SMS:
				retval = USER_SHARE_SEND_SMS;
				break;
			case _USER_SHARE_SHOW_QR:
				retval = USER_SHARE_SHOW_QR;
				break;
			case _USER_SHARE_FACEBOOK:
				retval = USER_SHARE_FACEBOOK;
				break;
			case _USER_SHARE_TWITTER:
				retval = USER_SHARE_TWITTER;
				break;
			case _USER_REVIEW_DONE:
				retval = USER_REVIEW_DONE;
				break;
			case _USER_REVIEW_REJECTED:
				retval = USER_REVIEW_REJECTED;
				break;
			case _USER_REVIEW_ELIMINATED:
				retval = USER_REVIEW_ELIMINATED;
				break;
			case _USER_CONNECT_TO_WIFI:
				retval = USER_CONNECT_TO_WIFI;
				break;
			case _USER_WIFI_CONNECTED:
				retval = USER_WIFI_CONNECTED;
				break;
			case _USER_WIFI_FAILED:
				retval = USER_WIFI_FAILED;
				break;
			case _USER_ADD_EVENT:
				retval = USER_ADD_EVENT;
				break;
			case _USER_FIND_ON_MAP:
				retval = USER_FIND_ON_MAP;
				break;
			case _USER_SMS:
				retval = USER_SMS;
				break;
			case _USER_SMS_FROM_VCARD:
				retval = USER_SMS_FROM_VCARD;
				break;
			case _USER_EMAIL_FROM_VCARD:
				retval = USER_EMAIL_FROM_VCARD;
				break;
			case _USER_EMAIL_SAVE_CONTACT:
				retval = USER_EMAIL_SAVE_CONTACT;
				break;
			case _USER_SEND_SMS_SAVE_CONTACT:
				retval = USER_SEND_SMS_SAVE_CONTACT;
				break;
			case _USER_ADDED_EVENT:
				retval = USER_ADDED_EVENT;
				break;
			case _USER_ADD_EVENT_ERROR:
				retval = USER_ADD_EVENT_ERROR;
				break;
			case _USER_WIFI_SAVED:
				retval = USER_WIFI_SAVED;
				break;
			// VKB cases return objects distinct from the core digit objects, even for the same
			// digit.
			case _VKB_0:
				retval = VKB_0;
				break;
			case _VKB_1:
				retval = VKB_1;
				break;
			case _VKB_2:
				retval = VKB_2;
				break;
			case _VKB_3:
				retval = VKB_3;
				break;
			case _VKB_4:
				retval = VKB_4;
				break;
			case _VKB_5:
				retval = VKB_5;
				break;
			case _VKB_6:
				retval = VKB_6;
				break;
			case _VKB_7:
				retval = VKB_7;
				break;
			case _VKB_8:
				retval = VKB_8;
				break;
			case _VKB_9:
				retval = VKB_9;
				break;
			case _VKB_KEY_CLEAR:
				retval = VKB_KEY_CLEAR;
				break;
			case _VKB_KEY_OK:
				retval = VKB_KEY_OK;
				break;
			// 17000 and 17001 map to KEY_MENU and KEY_BACK, not to the core or user objects with
			// similar names.
			case _KEY_MENU:
				retval = KEY_MENU;
				break;
			case _KEY_BACK:
				retval = KEY_BACK;
				break;
			case _TOOLBAR_ABOUT:
				// The toolbar cases qualify the constants with the class name. Inside the class
				// this resolves to the same static fields as the unqualified form used in the
				// other cases.
				retval = CAbsEvents.TOOLBAR_ABOUT;
				break;
			case _TOOLBAR_FLASH:
				retval= CAbsEvents.TOOLBAR_FLASH;
				break;
			case _TOOLBAR_HISTORY:
				retval = CAbsEvents.TOOLBAR_HISTORY;
				break;
			case _TOOLBAR_FAVOURITES:
				retval = CAbsEvents.TOOLBAR_FAVOURITES;
				break;
			case _TOOLBAR_HELP:
				retval = CAbsEvents.TOOLBAR_HELP;
				break;
			case _TOOLBAR_SETTINGS:
				retval = CAbsEvents.TOOLBAR_SETTINGS;
				break;
			case _TOOLBAR_SCAN:
				retval = CAbsEvents.TOOLBAR_SCAN;
				break;
			// Banner cases cover only 15101 to 15104, so the unassigned range before them still
			// ends at NULL_EVENT.
			case _USER_TAPTO_BANNER_1:
				retval = USER_TAPTO_BANNER_1;
				break;
			case _USER_TAPTO_BANNER_2:
				retval = USER_TAPTO_BANNER_2;
				break;
			case _USER_TAPTO_BANNER_3:
				retval = USER_TAPTO_BANNER_3;
				break;
			case _USER_TAPTO_BANNER_4:
				retval = USER_TAPTO_BANNER_4;
				break;
			// The application base is matched as a single value with no range check, so no number
			// above 20000 reaches this branch.
			case _APPLICATION_EVENT_BASE:
				retval = CAbsEvents.APPLICATION_EVENT_BASE;
				break;
		}
		
		// The returned object is a shared static constant, so callers can compare it with ==
		// against the fields above. Changing val on it alters the constant itself for every other
		// user.
		return retval;
	}
}
