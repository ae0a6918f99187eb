/*
 * Assigns an int id to each image the program draws and wraps each id in one shared ImageResources
 * object whose val holds that number. The ints are grouped by screen part: background, splash and
 * title pieces, icons, decode, list and share variants of each content kind, menu and softkey
 * images paired with a selected form, toolbar items, buttons and banners. The constructor is the
 * only link between the two forms. Unlike FontResources, this class has no method that turns an
 * int back into an object.
 */
package com.welvavik.products.inigma.res;

public class ImageResources 
{
	//Regular images
	
	//General backgrounds
	public static final  int _NONE = 0;
	/**
	 * Ids start at 0 but have gaps: 54, 90 to 92, 105, 106 and 111 are not assigned. 110 is
	 * declared out of order further down. Java does not reject two constants with the same int, so
	 * check a new id against every value in the class before adding it.
	 */
	public static final  int _BACKGROUND = 1;
	/**
	 * The softkey bar comes in three pieces, left, middle and right, on consecutive ids 2, 3 and
	 * 4. The title pieces follow the same order at 9, 10 and 11.
	 */
	public static final  int _SOFTKEYBAR_LEFT = 2;
	public static final  int _SOFTKEYBAR_MID = 3;
	public static final  int _SOFTKEYBAR_RIGHT = 4;
	public static final  int _SPLASH_TOP = 5;
	public static final  int _SPLASH_BOTTOM = 6;
	public static final  int _SPLASH_LOGO = 7;
	public static final  int _SPLASH_SUB_LOGO = 8;
	public static final  int _TITLE_LEFT = 9;
	public static final  int _TITLE_MID = 10;
	public static final  int _TITLE_RIGHT = 11;
	public static final  int _TITLE_LOGO = 12;
	
	//General icons
	public static final  int _ICON_ABOUT = 13;
	public static final  int _ICON_FAVOURITES = 14;
	public static final  int _ICON_HELP = 15;
	public static final  int _ICON_HISTORY = 16;
	public static final  int _ICON_INVITE = 17;
	public static final  int _ICON_SETTINGS = 18;
	public static final  int _ICON_SETTINGS_GOING_ONLINE = 19;
	public static final  int _ICON_SETTINGS_HISTORY = 20;
	public static final  int _ICON_SETTINGS_LANGUAGE = 21;
	public static final  int _ICON_SETTINGS_SOUND = 22;
	public static final  int _ICON_TYPE = 23;
	public static final  int _ICON_UPDATES = 24;
	public static final  int _ICON_SHARE = 25;
	
	//Images associated with decodes - used on the decoded screen
	public static final  int _DECODE_CONTACT = 26;
	public static final  int _DECODE_EMAIL = 27;
	public static final  int _DECODE_PHONE = 28;
	public static final  int _DECODE_PRODUCT = 29;
	public static final  int _DECODE_SMS = 30;
	public static final  int _DECODE_TEXT = 31;
	public static final  int _DECODE_WEB = 32;
	
	//Images associated with decodes - used in the list views
	public static final  int _LIST_CONTACT = 33;
	public static final  int _LIST_EMAIL = 34;
	public static final  int _LIST_PHONE = 35;
	public static final  int _LIST_PRODUCT = 36;
	public static final  int _LIST_SMS = 37;
	public static final  int _LIST_TEXT = 38;
	public static final  int _LIST_WEB = 39;

	/**
	 * Share variants, 40 to 46, again in contact to web order.
	 */
	public static final  int _SHARE_CONTACT = 40;
	public static final  int _SHARE_EMAIL = 41;
	public static final  int _SHARE_PHONE = 42;
	public static final  int _SHARE_PRODUCT = 43;
	public static final  int _SHARE_SMS = 44;
	public static final  int _SHARE_TEXT = 45;
	public static final  int _SHARE_WEB = 46;
	
	public static final  int _ABOUT_LOGO = 47;

	/**
	 * Each button piece exists in an on and an off form. An off piece is its on piece plus 3:
	 * _BUTTON_ON_LEFT 48 pairs with _BUTTON_OFF_LEFT 51, and _BUTTON_ON_MID 49 with
	 * _BUTTON_OFF_MID 52.
	 */
	public static final  int _BUTTON_ON_LEFT = 48;
	public static final  int _BUTTON_ON_MID = 49;
	public static final  int _BUTTON_ON_RIGHT = 50;
	
	public static final  int _BUTTON_OFF_LEFT = 51;
	public static final  int _BUTTON_OFF_MID = 52;
	public static final  int _BUTTON_OFF_RIGHT = 53;

	/**
	 * 55; the value 54 just before it is not assigned to any image.
	 */
	public static final  int _PROCESSING = 55;
	
	/**
	 * Each menu entry has its plain id at an even number and its _ON form one above it, e.g.
	 * _MENU_HELP 60 and _MENU_HELP_ON 61. The nine entries fill 56 to 73 with no gap, so the plain
	 * id of entry k, counting from 0 in declaration order, is 56 + 2k.
	 */
	public static final  int _MENU_ABOUT = 56;
	public static final  int _MENU_ABOUT_ON = 57;
	public static final  int _MENU_FAVOURITES = 58;
	public static final  int _MENU_FAVOURITES_ON = 59;
	public static final  int _MENU_HELP = 60;
	public static final  int _MENU_HELP_ON = 61;
	public static final  int _MENU_HISTORY = 62;
	public static final  int _MENU_HISTORY_ON = 63;
	public static final  int _MENU_INVITE = 64;
	public static final  int _MENU_INVITE_ON = 65;
	public static final  int _MENU_SETTINGS = 66;
	public static final  int _MENU_SETTINGS_ON = 67;
	public static final  int _MENU_SHARE = 68;
	public static final  int _MENU_SHARE_ON = 69;
	public static final  int _MENU_TYPE = 70;
	public static final  int _MENU_TYPE_ON = 71;
	public static final  int _MENU_UPDATES = 72;
	public static final  int _MENU_UPDATES_ON = 73;
	
	/**
	 * Softkey buttons follow the same pairing: an even id for the normal image and the next odd id
	 * for the selected one. The four buttons run from _SOFTKEY_BUTTON_LEFT 74 to
	 * _SOFTKEY_BUTTON_ARROW_SELECTED 81.
	 */
	public static final  int _SOFTKEY_BUTTON_LEFT = 74;
	public static final  int _SOFTKEY_BUTTON_LEFT_SELECTED = 75;
	public static final  int _SOFTKEY_BUTTON_MID = 76;
	public static final  int _SOFTKEY_BUTTON_MID_SELECTED = 77;
	public static final  int _SOFTKEY_BUTTON_RIGHT = 78;
	public static final  int _SOFTKEY_BUTTON_RIGHT_SELECTED = 79;
	public static final  int _SOFTKEY_BUTTON_ARROW = 80;
	public static final  int _SOFTKEY_BUTTON_ARROW_SELECTED = 81;

	/**
	 * The scan button has on at 82 and off at 83, adjacent ids, unlike the _BUTTON_ON and
	 * _BUTTON_OFF pieces where off is on plus 3.
	 */
	public static final int _BUTTON_SCAN_ON = 82;
	public static final int _BUTTON_SCAN_OFF = 83;
	
	/**
	 * WIFI, EVENT and GEO come as decode and list pairs with the list id one above the decode id:
	 * 84 and 85, 86 and 87, 88 and 89. They do not follow the plus 7 spacing of the earlier
	 * blocks, and none of them has a _SHARE_ id.
	 */
	public static final int _DECODE_WIFI 		= 84;
	public static final int _LIST_WIFI 		= 85;

	public static final int _DECODE_EVENT 		= 86;
	public static final int _LIST_EVENT 		= 87;

	public static final int _DECODE_GEO 		= 88;
	public static final int _LIST_GEO 			= 89;

	/**
	 * Ids 93 to 96 come after the unassigned 90 to 92. They form their own set and are not derived
	 * from the _SHARE_ ids 40 to 46.
	 */
	public static final int _SHR_SMS 			= 93;
	public static final int _SHR_BARCODE 		= 94;
	public static final int _SHR_TWITTER 		= 95;
	public static final int _SHR_FACEBOOK 		= 96;

	/**
	 * Toolbar images occupy 97 to 104. Flash alone has two ids, on at 103 and off at 104.
	 */
	public static final int _TOOLBAR_HELP 		= 97;
	public static final int _TOOLBAR_HISTORY 	= 98;
	public static final int _TOOLBAR_FAVOURITES= 99;
	public static final int _TOOLBAR_SETTINGS 	= 100;
	public static final int _TOOLBAR_SCAN 		= 101;
	public static final int _TOOLBAR_ABOUT 	= 102;
	public static final int _TOOLBAR_FLASH_ON 	= 103;
	public static final int _TOOLBAR_FLASH_OFF = 104;

	/**
	 * Button backgrounds use 107 to 109, after 105 and 106, which are not assigned.
	 */
	public static final int _BAR_BUTTON 		= 107;
	public static final int _BUTTON 			= 108;
	public static final int _BUTTON_SMALL 		= 109;


	/**
	 * From here the declarations leave value order: 112, 113 and 114, then 110, then 115 to 118.
	 * So the last line does not show the highest id, though 118 happens to be the largest value in
	 * the class.
	 */
	public static final int _PREVIEW_LOGO = 112;
	public static final int _ICON_SLIDER = 113;
	public static final int _ICON_SLIDER_CONTROL = 114;
	public static final int _ICON_SETTINGS_GPS = 110;
	/**
	 * The four banner ids are consecutive, so banner n from 1 to 4 has id 114 + n; for example
	 * _TAPTO_BANNER_3 is 117.
	 */
	public static final int _TAPTO_BANNER_1 = 115;
	public static final int _TAPTO_BANNER_2 = 116;
	public static final int _TAPTO_BANNER_3 = 117;
	public static final int _TAPTO_BANNER_4 = 118;


	//public	
	public static final ImageResources NONE = 			new ImageResources(_NONE);
	public static final ImageResources BACKGROUND = 	new ImageResources(_BACKGROUND);
	public static final ImageResources SOFTKEYBAR_LEFT = 	new ImageResources(_SOFTKEYBAR_LEFT);
	public static final ImageResources SOFTKEYBAR_MID = 	new ImageResources(_SOFTKEYBAR_MID);
	public static final ImageResources SOFTKEYBAR_RIGHT = 	new ImageResources(_SOFTKEYBAR_RIGHT);
	public static final ImageResources SPLASH_TOP = 	new ImageResources(_SPLASH_TOP);
	public static final ImageResources SPLASH_BOTTOM = 	new ImageResources(_SPLASH_BOTTOM);
	public static final ImageResources SPLASH_LOGO = 	new ImageResources(_SPLASH_LOGO);
	public static final ImageResources SPLASH_SUB_LOGO = 	new ImageResources(_SPLASH_SUB_LOGO);
	public static final ImageResources TITLE_LEFT = 	new ImageResources(_TITLE_LEFT);
	public static final ImageResources TITLE_MID = 	new ImageResources(_TITLE_MID);
	public static final ImageResources TITLE_RIGHT = 	new ImageResources(_TITLE_RIGHT);
	public static final ImageResources TITLE_LOGO = 	new ImageResources(_TITLE_LOGO);
	public static final ImageResources ICON_ABOUT = 	new ImageResources(_ICON_ABOUT);
	public static final ImageResources ICON_FAVOURITES = 	new ImageResources(_ICON_FAVOURITES);
	public static final ImageResources ICON_HELP = 	new ImageResources(_ICON_HELP);
	public static final ImageResources ICON_HISTORY = 	new ImageResources(_ICON_HISTORY);
	public static final ImageResources ICON_INVITE = 	new ImageResources(_ICON_INVITE);
	public static final ImageResources ICON_SETTINGS = 	new ImageResources(_ICON_SETTINGS);
	public static final ImageResources ICON_SETTINGS_GOING_ONLINE = 	new ImageResources(_ICON_SETTINGS_GOING_ONLINE);
	public static final ImageResources ICON_SETTINGS_HISTORY = 	new ImageResources(_ICON_SETTINGS_HISTORY);
	public static final ImageResources ICON_SETTINGS_LANGUAGE = 	new ImageResources(_ICON_SETTINGS_LANGUAGE);
	public static final ImageResources ICON_SETTINGS_SOUND = 	new ImageResources(_ICON_SETTINGS_SOUND);
	public static final ImageResources ICON_TYPE = 	new ImageResources(_ICON_TYPE);
	public static final ImageResources ICON_UPDATES = 	new ImageResources(_ICON_UPDATES);
	public static final ImageResources ICON_SHARE = 	new ImageResources(_ICON_SHARE);
	/**
	 * The object declarations follow the int order, so the decode, list and share objects keep the
	 * plus 7 and plus 14 spacing in their val.
	 */
	public static final ImageResources DECODE_CONTACT = 	new ImageResources(_DECODE_CONTACT);
	public static final ImageResources DECODE_EMAIL = 	new ImageResources(_DECODE_EMAIL);
	public static final ImageResources DECODE_PHONE = 	new ImageResources(_DECODE_PHONE);
	public static final ImageResources DECODE_PRODUCT = 	new ImageResources(_DECODE_PRODUCT);
	public static final ImageResources DECODE_SMS = 	new ImageResources(_DECODE_SMS);
	public static final ImageResources DECODE_TEXT = 	new ImageResources(_DECODE_TEXT);
	public static final ImageResources DECODE_WEB = 	new ImageResources(_DECODE_WEB);
	public static final ImageResources LIST_CONTACT = 	new ImageResources(_LIST_CONTACT);
	public static final ImageResources LIST_EMAIL = 	new ImageResources(_LIST_EMAIL);
	public static final ImageResources LIST_PHONE = 	new ImageResources(_LIST_PHONE);
	public static final ImageResources LIST_PRODUCT = 	new ImageResources(_LIST_PRODUCT);
	public static final ImageResources LIST_SMS = 	new ImageResources(_LIST_SMS);
	public static final ImageResources LIST_TEXT = 	new ImageResources(_LIST_TEXT);
	public static final ImageResources LIST_WEB = 	new ImageResources(_LIST_WEB);
	public static final ImageResources SHARE_CONTACT = 	new ImageResources(_SHARE_CONTACT);
	public static final ImageResources SHARE_EMAIL = 	new ImageResources(_SHARE_EMAIL);
	public static final ImageResources SHARE_PHONE = 	new ImageResources(_SHARE_PHONE);
	public static final ImageResources SHARE_PRODUCT = 	new ImageResources(_SHARE_PRODUCT);
	public static final ImageResources SHARE_SMS = 	new ImageResources(_SHARE_SMS);
	public static final ImageResources SHARE_TEXT = 	new ImageResources(_SHARE_TEXT);
	public static final ImageResources SHARE_WEB = 	new ImageResources(_SHARE_WEB);
	public static final ImageResources ABOUT_LOGO = 	new ImageResources(_ABOUT_LOGO);
	public static final ImageResources BUTTON_ON_LEFT = 	new ImageResources(_BUTTON_ON_LEFT);
	public static final ImageResources BUTTON_ON_MID = 	new ImageResources(_BUTTON_ON_MID);
	public static final ImageResources BUTTON_ON_RIGHT = 	new ImageResources(_BUTTON_ON_RIGHT);
	public static final ImageResources BUTTON_OFF_LEFT = 	new ImageResources(_BUTTON_OFF_LEFT);
	public static final ImageResources BUTTON_OFF_MID = 	new ImageResources(_BUTTON_OFF_MID);
	public static final ImageResources BUTTON_OFF_RIGHT = 	new ImageResources(_BUTTON_OFF_RIGHT);
	/**
	 * PROCESSING wraps 55; no object wraps 54.
	 */
	public static final ImageResources PROCESSING = 	new ImageResources(_PROCESSING);
	/**
	 * The menu objects alternate plain and _ON, matching the even and odd ints 56 to 73.
	 */
	public static final ImageResources MENU_ABOUT = 	new ImageResources(_MENU_ABOUT);
	public static final ImageResources MENU_ABOUT_ON = 	new ImageResources(_MENU_ABOUT_ON);
	public static final ImageResources MENU_FAVOURITES = 	new ImageResources(_MENU_FAVOURITES);
	public static final ImageResources MENU_FAVOURITES_ON = 	new ImageResources(_MENU_FAVOURITES_ON);
	public static final ImageResources MENU_HELP = 	new ImageResources(_MENU_HELP);
	public static final ImageResources MENU_HELP_ON = 	new ImageResources(_MENU_HELP_ON);
	public static final ImageResources MENU_HISTORY = 	new ImageResources(_MENU_HISTORY);
	public static final ImageResources MENU_HISTORY_ON = 	new ImageResources(_MENU_HISTORY_ON);
	public static final ImageResources MENU_INVITE = 	new ImageResources(_MENU_INVITE);
	public static final ImageResources MENU_INVITE_ON = 	new ImageResources(_MENU_INVITE_ON);
	public static final ImageResources MENU_SETTINGS = 	new ImageResources(_MENU_SETTINGS);
	public static final ImageResources MENU_SETTINGS_ON = 	new ImageResources(_MENU_SETTINGS_ON);
	public static final ImageResources MENU_SHARE = 	new ImageResources(_MENU_SHARE);
	public static final ImageResources MENU_SHARE_ON = 	new ImageResources(_MENU_SHARE_ON);
	public static final ImageResources MENU_TYPE = 	new ImageResources(_MENU_TYPE);
	public static final ImageResources MENU_TYPE_ON = 	new ImageResources(_MENU_TYPE_ON);
	public static final ImageResources MENU_UPDATES = 	new ImageResources(_MENU_UPDATES);
	public static final ImageResources MENU_UPDATES_ON = 	new ImageResources(_MENU_UPDATES_ON);
	/**
	 * Softkey button objects alternate normal and selected, wrapping 74 to 81.
	 */
	public static final ImageResources SOFTKEY_BUTTON_LEFT = 	new ImageResources(_SOFTKEY_BUTTON_LEFT);
	public static final ImageResources SOFTKEY_BUTTON_LEFT_SELECTED = 	new ImageResources(_SOFTKEY_BUTTON_LEFT_SELECTED);
	public static final ImageResources SOFTKEY_BUTTON_MID = 	new ImageResources(_SOFTKEY_BUTTON_MID);
	public static final ImageResources SOFTKEY_BUTTON_MID_SELECTED = 	new ImageResources(_SOFTKEY_BUTTON_MID_SELECTED);
	public static final ImageResources SOFTKEY_BUTTON_RIGHT = 	new ImageResources(_SOFTKEY_BUTTON_RIGHT);
	public static final ImageResources SOFTKEY_BUTTON_RIGHT_SELECTED = 	new ImageResources(_SOFTKEY_BUTTON_RIGHT_SELECTED);
	public static final ImageResources SOFTKEY_BUTTON_ARROW = 	new ImageResources(_SOFTKEY_BUTTON_ARROW);
	public static final ImageResources SOFTKEY_BUTTON_ARROW_SELECTED = 	new ImageResources(_SOFTKEY_BUTTON_ARROW_SELECTED);
	public static final ImageResources BUTTON_SCAN_ON = 	new ImageResources(_BUTTON_SCAN_ON);
	public static final ImageResources BUTTON_SCAN_OFF = 	new ImageResources(_BUTTON_SCAN_OFF);
	/**
	 * The WIFI, EVENT and GEO objects alternate decode and list, mirroring the int pairs 84 to 89.
	 */
	public static final ImageResources DECODE_WIFI = 	new ImageResources(_DECODE_WIFI);
	public static final ImageResources LIST_WIFI = 	new ImageResources(_LIST_WIFI);
	public static final ImageResources DECODE_EVENT = 	new ImageResources(_DECODE_EVENT);
	public static final ImageResources LIST_EVENT = 	new ImageResources(_LIST_EVENT);
	public static final ImageResources DECODE_GEO = 	new ImageResources(_DECODE_GEO);
	public static final ImageResources LIST_GEO = 	new ImageResources(_LIST_GEO);
	/**
	 * The _SHR_ objects wrap 93 to 96 and are separate from the SHARE_ objects above.
	 */
	public static final ImageResources SHR_SMS = 	new ImageResources(_SHR_SMS);
	public static final ImageResources SHR_BARCODE = 	new ImageResources(_SHR_BARCODE);
	public static final ImageResources SHR_TWITTER = 	new ImageResources(_SHR_TWITTER);
	public static final ImageResources SHR_FACEBOOK = 	new ImageResources(_SHR_FACEBOOK);
	public static final ImageResources TOOLBAR_HELP = 	new ImageResources(_TOOLBAR_HELP);
	public static final ImageResources TOOLBAR_HISTORY = 	new ImageResources(_TOOLBAR_HISTORY);
	public static final ImageResources TOOLBAR_FAVOURITES = 	new ImageResources(_TOOLBAR_FAVOURITES);
	public static final ImageResources TOOLBAR_SETTINGS = 	new ImageResources(_TOOLBAR_SETTINGS);
	public static final ImageResources TOOLBAR_SCAN = 	new ImageResources(_TOOLBAR_SCAN);
	public static final ImageResources TOOLBAR_ABOUT = 	new ImageResources(_TOOLBAR_ABOUT);
	public static final ImageResources TOOLBAR_FLASH_ON = 	new ImageResources(_TOOLBAR_FLASH_ON);
	public static final ImageResources TOOLBAR_FLASH_OFF = 	new ImageResources(_TOOLBAR_FLASH_OFF);
	public static final ImageResources BAR_BUTTON = 	new ImageResources(_BAR_BUTTON);
	public static final ImageResources BUTTON = 	new ImageResources(_BUTTON);
	public static final ImageResources BUTTON_SMALL = 	new ImageResources(_BUTTON_SMALL);
	public static final ImageResources PREVIEW_LOGO = 	new ImageResources(_PREVIEW_LOGO);
	public static final ImageResources ICON_SLIDER = 	new ImageResources(_ICON_SLIDER);
	public static final ImageResources ICON_SLIDER_CONTROL = 	new ImageResources(_ICON_SLIDER_CONTROL);

	/**
	 * ICON_SETTINGS_GPS wraps 110. It is listed after the slider objects because its int is
	 * declared in the same place.
	 */
	public static final ImageResources ICON_SETTINGS_GPS = 	new ImageResources(_ICON_SETTINGS_GPS);
	public static final ImageResources TAPTO_BANNER_1 = 	new ImageResources(_TAPTO_BANNER_1);
	public static final ImageResources TAPTO_BANNER_2 = 	new ImageResources(_TAPTO_BANNER_2);
	public static final ImageResources TAPTO_BANNER_3 = 	new ImageResources(_TAPTO_BANNER_3);
	public static final ImageResources TAPTO_BANNER_4 = 	new ImageResources(_TAPTO_BANNER_4);

	
	/**
	 * The _NONE initializer runs before the constructor body, which replaces it at once with the
	 * id passed in. The field is public and not final, so an assignment to val on a shared
	 * constant changes it for every holder.
	 */
	public int val = _NONE;
	
	/**
	 * Package-private, so code outside this package can use only the constants above. Code inside
	 * the package can create further objects, but these are never == to the constants even when
	 * val is equal.
	 */
	ImageResources(int val)
	{
		this.val = val;
	}
	
}
