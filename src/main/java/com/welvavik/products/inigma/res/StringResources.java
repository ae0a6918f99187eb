/*
 * Defines numeric keys named after the strings they select, in two parallel forms: a plain int
 * constant per key, and a shared StringResources object per key that carries the same number in
 * its val field. The int constants run without gaps from 0 to 211, 212 in all. The 212 object
 * constants come in the same order, each built from the int of the same name with the leading
 * underscore. Code that needs a bare number, for example a switch case label, uses the int; code
 * that passes a typed key hands over the object and reads val. No text is held here.
 */
package com.welvavik.products.inigma.res;

/**
 * The class has no methods, so equals, hashCode and toString come from Object, and an instance
 * carries nothing but val.
 */
public class StringResources {
	
	/**
	 * _NONE is 0, the same value val starts from before the constructor body runs. Numbers then
	 * rise by one per entry with no gaps or repeats, so the highest value plus one gives the
	 * count: 211 + 1 = 212. A reused number would make two names stand for one value, and a
	 * skipped number would leave a hole in that range.
	 */
	public static final int _NONE = 0;
	/**
	 * These are static final ints set from literals, so Java treats them as compile-time
	 * constants. They can serve as switch case labels, and the compiler copies the number into
	 * each class that uses them. If an entry is renumbered, those classes must be recompiled, or
	 * they keep the old number.
	 */
	public static final int _BACK = 1;
	public static final int _OPTIONS = 2;
	public static final int _ADD_TO_FAVOURITES = 3;
	public static final int _DELETE_FROM_HISTORY = 4;
	public static final int _DELETE_FROM_FAVOURITES = 5;
	public static final int _EXIT = 6;
	public static final int _OK = 7;
	public static final int _CANCEL = 8;
	public static final int _ADD = 9;
	public static final int _DELETE = 10;
	/**
	 * _MENU_UPDATE to _MENU_ABOUT take 17 to 25, but _MENU_TRUE_LIFE is 161. A range test such as
	 * 17 to 25 therefore does not cover every _MENU_ entry.
	 */
	public static final int _MORE = 11;
	public static final int _SAVE = 12;
	public static final int _EDIT = 13;
	public static final int _MENU = 14;
	public static final int _RESUME = 15;
	public static final int _SELECT = 16;
	public static final int _MENU_UPDATE = 17;
	public static final int _MENU_INVITE = 18;
	public static final int _MENU_TYPE = 19;
	/**
	 * The four _ABOUT_VENDOR entries take 26 to 29 in one block. The matching header key,
	 * _HEADER_ABOUT, is 126, so keys of one screen are not kept near each other.
	 */
	public static final int _MENU_HISTORY = 20;
	public static final int _MENU_SHARE = 21;
	public static final int _MENU_FAVOURITES = 22;
	public static final int _MENU_HELP = 23;
	/**
	 * The four _CONTENT keys take 30 to 33. _HELP_CONTENT is 122, outside this run, so any code
	 * that loops over 30 to 33 does not reach it.
	 */
	public static final int _MENU_SETTINGS = 24;
	public static final int _MENU_ABOUT = 25;
	public static final int _ABOUT_VENDOR = 26;
	public static final int _ABOUT_VENDOR_MESSAGE = 27;
	public static final int _ABOUT_VENDOR_COPYRIGHT = 28;
	public static final int _ABOUT_VENDOR_VERSION = 29;
	public static final int _INVITE_CONTENT = 30;
	public static final int _UPDATE_CONTENT = 31;
	public static final int _SHARE_CONTENT = 32;
	public static final int _TYPE_CONTENT = 33;
	public static final int _APP_TITLE = 34;
	public static final int _ENTER_MOBILE_NUMBER = 35;	
	public static final int _CONTACT_IS_SAVED = 36;	
	public static final int _CONTACT_IS_NOT_SAVED = 37;	
	public static final int _UPDATE_APP = 38;	
	public static final int _SELECT_FROM_HISTORY = 39;	
	public static final int _SELECT_FROM_FAVOURITES = 40;	
	public static final int _SMS = 41;	
	public static final int _GO_TO_WEB = 42;
	/**
	 * The header and tailer invite keys sit next to each other, 49 and 50, and each keeps its own
	 * number. The update pair (120, 121) and the ratings pair (170, 176) are numbered the same
	 * way.
	 */
	public static final int _SHARE = 43;
	public static final int _CAMERA_ACTIVATE = 44;
	/**
	 * The sound settings are split up. The entry is 51, the choices run 52 to 58, and the title is
	 * 62. _SETTINGS_SOUND_BEEP is 140 and _HEADER_SETTINGS_SOUND is 129. A test of 52 to 58 would
	 * leave out the beep choice.
	 */
	public static final int _CAMERA_SAVE_POWER = 45;
	public static final int _CAMERA_ERROR = 46;
	public static final int _DIAL_NUMBER = 47;
	public static final int _SAVE_TO_CONTACTS = 48;
	public static final int _INVITE_HEADER_MESSAGE = 49;	
	public static final int _INVITE_TAILER_MESSAGE = 50;	 
	public static final int _SETTINGS_SOUND = 51; 
	public static final int _SETTINGS_SOUND_OFF = 52;		
	/**
	 * The history settings use 59 for the entry, 60 and 61 for the two choices, and 63 for the
	 * title. _SETTINGS_SOUND_TITLE, 62, sits between them, so the history keys are not one
	 * unbroken run.
	 */
	public static final int _SETTINGS_SOUND_ABRACADABRA = 53;
	public static final int _SETTINGS_SOUND_BOREALIS = 54;
	public static final int _SETTINGS_SOUND_CATALYST = 55;
	public static final int _SETTINGS_SOUND_CONTACT = 56;
	public static final int _SETTINGS_SOUND_FIREBRAND = 57;
	public static final int _SETTINGS_SOUND_KATMANDU = 58;
	public static final int _SETTINGS_HISTORY = 59;
	public static final int _SETTINGS_HISTORY_AUTO_SAVE = 60;
	/**
	 * The tap and press keys come in pairs, focus at 67 and 68 and capture at 100 and 101.
	 * _PRESS_RESUME, 201, has no tap partner in this class.
	 */
	public static final int _SETTINGS_HISTORY_DISABLE = 61;
	public static final int _SETTINGS_SOUND_TITLE = 62;
	/**
	 * The _RESULT_ keys fill 69 to 78 without a gap. _RESULT_SUBJECT was given 198, so a test of
	 * 69 to 78 misses it.
	 */
	public static final int _SETTINGS_HISTORY_TITLE = 63;
	public static final int _SETTINGS_TITLE = 64;
	public static final int _NO_HISTORY = 65;
	public static final int _NO_FAVOURITES = 66;
	public static final int _TAP_FOCUS = 67;
	public static final int _PRESS_FOCUS = 68;
	public static final int _RESULT_GOING_ONLINE = 69;
	public static final int _RESULT_TO = 70;
	public static final int _RESULT_TEL = 71;
	public static final int _RESULT_EMAIL = 72;
	/**
	 * Sent and error keys alternate in three pairs: invite 79/80, share 81/82, SMS 83/84. Within
	 * each pair the error key is the sent key plus one, for example 81 + 1 = 82. That rule holds
	 * only for these three pairs; _SEND_EMAIL 124 and _ERR_SENDING_EMAIL 125 follow it only by
	 * their place in the list.
	 */
	public static final int _RESULT_WEB = 73;
	public static final int _RESULT_ADDR = 74;
	public static final int _RESULT_ORG = 75;
	public static final int _RESULT_NOTE = 76;
	public static final int _RESULT_BDAY = 77;
	public static final int _RESULT_CODE = 78;
	/**
	 * The _ERR_ keys are spread out: 80, 82, 84 to 88, 125 and 138. Each one has to be matched by
	 * its own number rather than by a range.
	 */
	public static final int _INVITE_MESSAGE_SENT = 79;
	public static final int _ERR_SENDING_INVITE_MESSAGE = 80;
	public static final int _SHARE_MESSAGE_SENT = 81;
	public static final int _ERR_SENDING_SHARE_MESSAGE = 82;
	public static final int _SMS_SENT = 83;
	public static final int _ERR_SENDING_SMS = 84;
	public static final int _ERR_CHECKING_FOR_UPDATES = 85;
	/**
	 * The _TYPE_ content kinds fill 92 to 97. Later kinds were numbered where they were added:
	 * _TYPE_EMAIL 139, _TYPE_MULTI 200, _TYPE_EVENT 202, _TYPE_WIFI 203 and _TYPE_GEOLOCATION 204.
	 * _TYPE_CONTENT_DONE, 98, directly follows the first run but is not one of the kinds.
	 */
	public static final int _ERR_DIALING = 86;
	public static final int _ERR_GOING_ONLINE = 87;
	public static final int _ERR_INVALID_CODE = 88;
	public static final int _FAVOURITE_ADDED = 89;
	public static final int _DELETE_QUERY = 90;
	public static final int _ADD_QUERY = 91;
	public static final int _TYPE_WEB_LINK = 92;
	public static final int _TYPE_MOBILE_CODE = 93;
	public static final int _TYPE_CONTACT = 94;
	public static final int _TYPE_SMS = 95;
	/**
	 * _DECODING_FAILED, _DECODING_FAILED_SHORT and _FAILED_TO_DECODE are three separate numbers:
	 * 102, 199 and 211. A check against one of them never matches the other two.
	 */
	public static final int _TYPE_NUMBER = 96;
	public static final int _TYPE_TEXT = 97;
	public static final int _TYPE_CONTENT_DONE = 98;		
	public static final int _CAMERA_PROCESSING = 99;		
	/**
	 * The language keys run 106 to 110 in one block: the name, the code, the setting, the device
	 * choice and the title. The matching header key is 128.
	 */
	public static final int _TAP_CAPTURE = 100;
	public static final int _PRESS_CAPTURE = 101;
	public static final int _DECODING_FAILED = 102;
	public static final int _ENTER_PHONE_NUMBER = 103;
	public static final int _CLEAR = 104;
	/**
	 * The going-online settings use 111 for the entry, 112 to 115 for four choices and 116 for the
	 * title. That makes four choices here, against two in most other settings groups.
	 */
	public static final int _PLEASE_WAIT = 105;
	public static final int _LANGUAGE_NAME = 106;
	public static final int _LANGUAGE_CODE = 107;
	public static final int _SETTINGS_LANGUAGE = 108;
	public static final int _SETTINGS_LANGUAGE_DEVICE  = 109;
	public static final int _SETTINGS_LANGUAGE_TITLE = 110;
	public static final int _SETTINGS_GOING_ONLINE = 111;
	public static final int _SETTINGS_GOING_ONLINE_ALERT_CLOSE = 112;	
	public static final int _SETTINGS_GOING_ONLINE_NO_ALERT_CLOSE = 113;
	public static final int _SETTINGS_GOING_ONLINE_ALERT_BEFORE = 114;
	public static final int _SETTINGS_GOING_ONLINE_NO_ALERT = 115;
	public static final int _SETTINGS_GOING_ONLINE_TITLE = 116;	
	public static final int _SPLASH_LOADING = 117;		
	public static final int _UPDATE_CHECKING_FOR_UPDATES = 118;	
	public static final int _UPDATE_NO_NEED_FOR_UPDATES = 119;
	/**
	 * The _HEADER_ keys run 126 to 137. _HEADER_SHARE is 143 and _HEADER_SETTINGS_GPS is 209, so a
	 * test of 126 to 137 does not cover every header.
	 */
	public static final int _UPDATE_NEWER_VERSION_IS_AVAILABLE_HEADER = 120;
	public static final int _UPDATE_NEWER_VERSION_IS_AVAILABLE_TAILER = 121;
	public static final int _HELP_CONTENT = 122;
	public static final int _CAPTURE = 123;	
	public static final int _SEND_EMAIL = 124;
	public static final int _ERR_SENDING_EMAIL = 125;	
	public static final int _HEADER_ABOUT = 126;
	public static final int _HEADER_SETTINGS = 127;
	public static final int _HEADER_SETTINGS_LANGUAGE = 128;
	public static final int _HEADER_SETTINGS_SOUND = 129;
	public static final int _HEADER_SETTINGS_HISTORY = 130;
	public static final int _HEADER_SETTINGS_GOING_ONLINE = 131;
	public static final int _HEADER_HELP = 132;
	public static final int _HEADER_HISTORY = 133;
	public static final int _HEADER_FAVOURITES = 134;
	public static final int _HEADER_UPDATE = 135;
	public static final int _HEADER_TYPE = 136;
	public static final int _HEADER_INVITE = 137;
	public static final int _ERR_LOADING_ONLINE_HELP = 138;
	public static final int _TYPE_EMAIL = 139;
	public static final int _SETTINGS_SOUND_BEEP = 140;
	public static final int _SCAN_BARCODE = 141;
	public static final int _SCAN_CODE = 142;
	/**
	 * The ten digit keys follow digit order from 149 to 158, so the key for digit d is
	 * _NUMBER_ZERO + d. For example, 149 + 7 = 156, which is _NUMBER_SEVEN. Any new entry placed
	 * inside this run would break that sum.
	 */
	public static final int _HEADER_SHARE = 143;
	public static final int _INVALID_CONTENT = 144;
	public static final int _CAMERA_ERROR_LANDSCAPE_MODE = 145;
	public static final int _SHARE_SEND_SMS = 146;
	public static final int _SHARE_SHOW_QR = 147;
	public static final int _SHARE_FACEBOOK = 148;
	public static final int _NUMBER_ZERO = 149;
	public static final int _NUMBER_ONE = 150;
	public static final int _NUMBER_TWO = 151;
	public static final int _NUMBER_THREE = 152;
	public static final int _NUMBER_FOUR = 153;
	public static final int _NUMBER_FIVE = 154;
	public static final int _NUMBER_SIX = 155;
	public static final int _NUMBER_SEVEN = 156;
	public static final int _NUMBER_EIGHT = 157;
	public static final int _NUMBER_NINE = 158;

	public static final int _VKB_STR_OK = 159; 		//ok in virtual keyboard
	public static final int _VKB_STR_CLEAR = 160;	//clear in virtual keyboard

	public static final int _MENU_TRUE_LIFE = 161;
	/**
	 * The close-after settings (162 to 165) and the browser settings (166 to 169) both use four
	 * numbers: the setting, two choices and the title, in that order.
	 */
	public static final int _SETTINGS_CLOSE_AFTER = 162;
	public static final int _SETTINGS_CLOSE_AFTER_YES = 163;
	public static final int _SETTINGS_CLOSE_AFTER_NO = 164;
	public static final int _SETTINGS_CLOSE_AFTER_TITLE = 165;
	public static final int _SETTINGS_INTERNAL_BROWSER = 166;
	public static final int _SETTINGS_USE_INTERNAL_BROWSER = 167;
	public static final int _SETTINGS_USE_EXTERNAL_BROWSER = 168;
	public static final int _SETTINGS_INTERNAL_BROWSER_TITLE = 169;

	/**
	 * The ratings keys use 170 for the header, 171 to 175 for five platform-named messages and 176
	 * for the tailer. 177 to 179 hold the positive, neutral and negative messages.
	 */
	public static final int _RATINGS_MSG_HEADER = 170;
	public static final int _RATINGS_MSG_ANDROID = 171;
	public static final int _RATINGS_MSG_BLACKBERRY = 172;
	public static final int _RATINGS_MSG_IPHONE = 173;
	public static final int _RATINGS_MSG_NOKIA = 174;
	public static final int _RATINGS_MSG_WINDOWSPHONE7 = 175;
	public static final int _RATINGS_MSG_TAILER = 176;
	public static final int _RATINGS_POSITIVE_MSG = 177;
	public static final int _RATINGS_NEUTRAL_MSG = 178;
	public static final int _RATINGS_NEGATIVE_MSG = 179;
	
	/**
	 * Contact kinds take 180 to 183, while _CONTACT_PAGER is 197. So 180 to 183 is not the full
	 * set of contact kinds.
	 */
	public static final int _CONTACT_HOME = 180;
	public static final int _CONTACT_WORK = 181;
	public static final int _CONTACT_CELL = 182;
	public static final int _CONTACT_FAX = 183;

	/**
	 * Wi-Fi keys are spread out: _CONNECT 184, the three status keys 185 to 187, _NETWORK_NAME
	 * 195, _PASSWORD 196 and _WIFI_SAVED 205.
	 */
	public static final int _CONNECT = 184;
	public static final int _WIFI_INFO_FOUND = 185;
	public static final int _WIFI_CONNECTED = 186;
	public static final int _WIFI_FAILED = 187;

	public static final int _ADD_EVENT = 188;
	public static final int _EVENT_ADDED = 189;
	public static final int _EVENT_FAILED = 190;

	/**
	 * The geolocation keys are 191 to 193, with _TYPE_GEOLOCATION at 204. The GPS settings are 206
	 * to 210, and the header, 209, sits between the choices and the title.
	 */
	public static final int _GEOLOCATION_FIND = 191;
	public static final int _GEOLOCATION_MAP_ERROR = 192;
	public static final int _GEOLOCATION_COORDINATES_ERROR = 193;

	public static final int _FEATURE_NOT_SUPPORTED = 194;

	public static final int _NETWORK_NAME = 195;
	public static final int _PASSWORD = 196;
	public static final int _CONTACT_PAGER = 197;
	public static final int _RESULT_SUBJECT = 198;
	public static final int _DECODING_FAILED_SHORT = 199;
	public static final int _TYPE_MULTI = 200;
	public static final int _PRESS_RESUME = 201;
	public static final int _TYPE_EVENT = 202;
	public static final int _TYPE_WIFI = 203;
	public static final int _TYPE_GEOLOCATION = 204;
	public static final int _WIFI_SAVED = 205;
	public static final int _SETTINGS_GPS = 206;
	public static final int _SETTINGS_GPS_ENABLED = 207;
	public static final int _SETTINGS_GPS_DISABLED = 208;
	public static final int _HEADER_SETTINGS_GPS = 209;
	public static final int _SETTINGS_GPS_TITLE = 210;
	/**
	 * _FAILED_TO_DECODE holds the highest number, 211. The next new key takes 212 in the int list
	 * and gets a matching object below, so the two lists stay the same length.
	 */
	public static final int _FAILED_TO_DECODE = 211;

	
	/**
	 * val is the only instance state, and the constructor sets it. Each constant below is a single
	 * shared object, so a later write to val on one of them is seen by every holder of that
	 * constant.
	 */
	public int val = 0;

	/**
	 * The constructor is package-private, so outside com.welvavik.products.inigma.res the only
	 * instances are the constants below. equals is not overridden, so two instances compare equal
	 * only when they are the same object. An instance built inside this package with an existing
	 * number is not equal to that number's constant; comparing val is needed to match it.
	 */
	StringResources(int val){
		// The argument is stored as given, with no range check. So any int, including negatives or
		// numbers above 211, makes an instance. The field initialiser to 0 runs first and is then
		// overwritten here.
		this.val = val;
	}
	
	/**
	 * Each object constant is created once, when the class is initialised, in the order listed. It
	 * wraps the int constant of the same name. Those ints are compile-time constants, so reading
	 * them here does not depend on that order.
	 */
	public static final StringResources NONE = new StringResources(_NONE);
	public static final StringResources BACK = new StringResources(_BACK);
	public static final StringResources OPTIONS = new StringResources(_OPTIONS);
	public static final StringResources ADD_TO_FAVOURITES = new StringResources(_ADD_TO_FAVOURITES);
	public static final StringResources DELETE_FROM_HISTORY = new StringResources(_DELETE_FROM_HISTORY);
	public static final StringResources DELETE_FROM_FAVOURITES = new StringResources(_DELETE_FROM_FAVOURITES);
	public static final StringResources EXIT = new StringResources(_EXIT);
	public static final StringResources OK = new StringResources(_OK);
	public static final StringResources CANCEL = new StringResources(_CANCEL);
	public static final StringResources ADD = new StringResources(_ADD);
	public static final StringResources DELETE = new StringResources(_DELETE);
	public static final StringResources MORE = new StringResources(_MORE);
	public static final StringResources SAVE = new StringResources(_SAVE);
	public static final StringResources EDIT = new StringResources(_EDIT);
	public static final StringResources MENU = new StringResources(_MENU);
	public static final StringResources RESUME = new StringResources(_RESUME);
	public static final StringResources SELECT = new StringResources(_SELECT);
	public static final StringResources MENU_UPDATE = new StringResources(_MENU_UPDATE);
	public static final StringResources MENU_INVITE = new StringResources(_MENU_INVITE);
	public static final StringResources MENU_TYPE = new StringResources(_MENU_TYPE);
	public static final StringResources MENU_HISTORY = new StringResources(_MENU_HISTORY);
	public static final StringResources MENU_SHARE = new StringResources(_MENU_SHARE);
	public static final StringResources MENU_FAVOURITES = new StringResources(_MENU_FAVOURITES);
	public static final StringResources MENU_HELP = new StringResources(_MENU_HELP);
	public static final StringResources MENU_SETTINGS = new StringResources(_MENU_SETTINGS);
	public static final StringResources MENU_ABOUT = new StringResources(_MENU_ABOUT);
	public static final StringResources ABOUT_VENDOR = new StringResources(_ABOUT_VENDOR);
	public static final StringResources ABOUT_VENDOR_MESSAGE = new StringResources(_ABOUT_VENDOR_MESSAGE);
	public static final StringResources ABOUT_VENDOR_COPYRIGHT = new StringResources(_ABOUT_VENDOR_COPYRIGHT);
	public static final StringResources ABOUT_VENDOR_VERSION = new StringResources(_ABOUT_VENDOR_VERSION);
	public static final StringResources INVITE_CONTENT = new StringResources(_INVITE_CONTENT);
	public static final StringResources UPDATE_CONTENT = new StringResources(_UPDATE_CONTENT);
	public static final StringResources SHARE_CONTENT = new StringResources(_SHARE_CONTENT);
	public static final StringResources TYPE_CONTENT = new StringResources(_TYPE_CONTENT);
	public static final StringResources APP_TITLE = new StringResources(_APP_TITLE);
	public static final StringResources ENTER_MOBILE_NUMBER = new StringResources(_ENTER_MOBILE_NUMBER);
	public static final StringResources CONTACT_IS_SAVED = new StringResources(_CONTACT_IS_SAVED);
	public static final StringResources CONTACT_IS_NOT_SAVED = new StringResources(_CONTACT_IS_NOT_SAVED);
	public static final StringResources UPDATE_APP = new StringResources(_UPDATE_APP);
	public static final StringResources SELECT_FROM_HISTORY = new StringResources(_SELECT_FROM_HISTORY);
	public static final StringResources SELECT_FROM_FAVOURITES = new StringResources(_SELECT_FROM_FAVOURITES);
	public static final StringResources SMS = new StringResources(_SMS);
	public static final StringResources GO_TO_WEB = new StringResources(_GO_TO_WEB);
	public static final StringResources SHARE = new StringResources(_SHARE);
	public static final StringResources CAMERA_ACTIVATE = new StringResources(_CAMERA_ACTIVATE);
	public static final StringResources CAMERA_SAVE_POWER = new StringResources(_CAMERA_SAVE_POWER);
	public static final StringResources CAMERA_ERROR = new StringResources(_CAMERA_ERROR);
	public static final StringResources DIAL_NUMBER = new StringResources(_DIAL_NUMBER);
	public static final StringResources SAVE_TO_CONTACTS = new StringResources(_SAVE_TO_CONTACTS);
	public static final StringResources INVITE_HEADER_MESSAGE = new StringResources(_INVITE_HEADER_MESSAGE);
	public static final StringResources INVITE_TAILER_MESSAGE = new StringResources(_INVITE_TAILER_MESSAGE);
	/**
	 * The sound objects are created in number order, 51 to 58. SETTINGS_SOUND_BEEP is created much
	 * further down, at 140, next to the other late entries.
	 */
	public static final StringResources SETTINGS_SOUND = new StringResources(_SETTINGS_SOUND);
	public static final StringResources SETTINGS_SOUND_OFF = new StringResources(_SETTINGS_SOUND_OFF);
	public static final StringResources SETTINGS_SOUND_ABRACADABRA = new StringResources(_SETTINGS_SOUND_ABRACADABRA);
	public static final StringResources SETTINGS_SOUND_BOREALIS = new StringResources(_SETTINGS_SOUND_BOREALIS);
	public static final StringResources SETTINGS_SOUND_CATALYST = new StringResources(_SETTINGS_SOUND_CATALYST);
	public static final StringResources SETTINGS_SOUND_CONTACT = new StringResources(_SETTINGS_SOUND_CONTACT);
	public static final StringResources SETTINGS_SOUND_FIREBRAND = new StringResources(_SETTINGS_SOUND_FIREBRAND);
	public static final StringResources SETTINGS_SOUND_KATMANDU = new StringResources(_SETTINGS_SOUND_KATMANDU);
	public static final StringResources SETTINGS_HISTORY = new StringResources(_SETTINGS_HISTORY);
	public static final StringResources SETTINGS_HISTORY_AUTO_SAVE = new StringResources(_SETTINGS_HISTORY_AUTO_SAVE);
	public static final StringResources SETTINGS_HISTORY_DISABLE = new StringResources(_SETTINGS_HISTORY_DISABLE);
	public static final StringResources SETTINGS_SOUND_TITLE = new StringResources(_SETTINGS_SOUND_TITLE);
	public static final StringResources SETTINGS_HISTORY_TITLE = new StringResources(_SETTINGS_HISTORY_TITLE);
	public static final StringResources SETTINGS_TITLE = new StringResources(_SETTINGS_TITLE);
	public static final StringResources NO_HISTORY = new StringResources(_NO_HISTORY);
	public static final StringResources NO_FAVOURITES = new StringResources(_NO_FAVOURITES);
	public static final StringResources TAP_FOCUS = new StringResources(_TAP_FOCUS);
	public static final StringResources PRESS_FOCUS = new StringResources(_PRESS_FOCUS);
	public static final StringResources RESULT_GOING_ONLINE = new StringResources(_RESULT_GOING_ONLINE);
	public static final StringResources RESULT_TO = new StringResources(_RESULT_TO);
	public static final StringResources RESULT_TEL = new StringResources(_RESULT_TEL);
	public static final StringResources RESULT_EMAIL = new StringResources(_RESULT_EMAIL);
	public static final StringResources RESULT_WEB = new StringResources(_RESULT_WEB);
	public static final StringResources RESULT_ADDR = new StringResources(_RESULT_ADDR);
	public static final StringResources RESULT_ORG = new StringResources(_RESULT_ORG);
	public static final StringResources RESULT_NOTE = new StringResources(_RESULT_NOTE);
	public static final StringResources RESULT_BDAY = new StringResources(_RESULT_BDAY);
	public static final StringResources RESULT_CODE = new StringResources(_RESULT_CODE);
	public static final StringResources INVITE_MESSAGE_SENT = new StringResources(_INVITE_MESSAGE_SENT);
	public static final StringResources ERR_SENDING_INVITE_MESSAGE = new StringResources(_ERR_SENDING_INVITE_MESSAGE);
	public static final StringResources SHARE_MESSAGE_SENT = new StringResources(_SHARE_MESSAGE_SENT);
	public static final StringResources ERR_SENDING_SHARE_MESSAGE = new StringResources(_ERR_SENDING_SHARE_MESSAGE);
	public static final StringResources SMS_SENT = new StringResources(_SMS_SENT);
	public static final StringResources ERR_SENDING_SMS = new StringResources(_ERR_SENDING_SMS);
	public static final StringResources ERR_CHECKING_FOR_UPDATES = new StringResources(_ERR_CHECKING_FOR_UPDATES);
	public static final StringResources ERR_DIALING = new StringResources(_ERR_DIALING);
	public static final StringResources ERR_GOING_ONLINE = new StringResources(_ERR_GOING_ONLINE);
	public static final StringResources ERR_INVALID_CODE = new StringResources(_ERR_INVALID_CODE);
	public static final StringResources FAVOURITE_ADDED = new StringResources(_FAVOURITE_ADDED);
	public static final StringResources DELETE_QUERY = new StringResources(_DELETE_QUERY);
	public static final StringResources ADD_QUERY = new StringResources(_ADD_QUERY);
	/**
	 * The first type objects carry 92 to 97. The later type objects (139, 200, 202, 203, 204) are
	 * created further down, in their own number order.
	 */
	public static final StringResources TYPE_WEB_LINK = new StringResources(_TYPE_WEB_LINK);
	public static final StringResources TYPE_MOBILE_CODE = new StringResources(_TYPE_MOBILE_CODE);
	public static final StringResources TYPE_CONTACT = new StringResources(_TYPE_CONTACT);
	public static final StringResources TYPE_SMS = new StringResources(_TYPE_SMS);
	public static final StringResources TYPE_NUMBER = new StringResources(_TYPE_NUMBER);
	public static final StringResources TYPE_TEXT = new StringResources(_TYPE_TEXT);
	public static final StringResources TYPE_CONTENT_DONE = new StringResources(_TYPE_CONTENT_DONE);
	public static final StringResources CAMERA_PROCESSING = new StringResources(_CAMERA_PROCESSING);
	public static final StringResources TAP_CAPTURE = new StringResources(_TAP_CAPTURE);
	public static final StringResources PRESS_CAPTURE = new StringResources(_PRESS_CAPTURE);
	public static final StringResources DECODING_FAILED = new StringResources(_DECODING_FAILED);
	public static final StringResources ENTER_PHONE_NUMBER = new StringResources(_ENTER_PHONE_NUMBER);
	public static final StringResources CLEAR = new StringResources(_CLEAR);
	public static final StringResources PLEASE_WAIT = new StringResources(_PLEASE_WAIT);
	public static final StringResources LANGUAGE_NAME = new StringResources(_LANGUAGE_NAME);
	public static final StringResources LANGUAGE_CODE = new StringResources(_LANGUAGE_CODE);
	public static final StringResources SETTINGS_LANGUAGE = new StringResources(_SETTINGS_LANGUAGE);
	public static final StringResources SETTINGS_LANGUAGE_DEVICE = new StringResources(_SETTINGS_LANGUAGE_DEVICE);
	public static final StringResources SETTINGS_LANGUAGE_TITLE = new StringResources(_SETTINGS_LANGUAGE_TITLE);
	public static final StringResources SETTINGS_GOING_ONLINE = new StringResources(_SETTINGS_GOING_ONLINE);
	public static final StringResources SETTINGS_GOING_ONLINE_ALERT_CLOSE = new StringResources(_SETTINGS_GOING_ONLINE_ALERT_CLOSE);
	public static final StringResources SETTINGS_GOING_ONLINE_NO_ALERT_CLOSE = new StringResources(_SETTINGS_GOING_ONLINE_NO_ALERT_CLOSE);
	public static final StringResources SETTINGS_GOING_ONLINE_ALERT_BEFORE = new StringResources(_SETTINGS_GOING_ONLINE_ALERT_BEFORE);
	public static final StringResources SETTINGS_GOING_ONLINE_NO_ALERT = new StringResources(_SETTINGS_GOING_ONLINE_NO_ALERT);
	public static final StringResources SETTINGS_GOING_ONLINE_TITLE = new StringResources(_SETTINGS_GOING_ONLINE_TITLE);
	public static final StringResources SPLASH_LOADING = new StringResources(_SPLASH_LOADING);	
	public static final StringResources UPDATE_CHECKING_FOR_UPDATES = new StringResources(_UPDATE_CHECKING_FOR_UPDATES);
	public static final StringResources UPDATE_NO_NEED_FOR_UPDATES = new StringResources(_UPDATE_NO_NEED_FOR_UPDATES);
	public static final StringResources UPDATE_NEWER_VERSION_IS_AVAILABLE_HEADER = new StringResources(_UPDATE_NEWER_VERSION_IS_AVAILABLE_HEADER);
	public static final StringResources UPDATE_NEWER_VERSION_IS_AVAILABLE_TAILER = new StringResources(_UPDATE_NEWER_VERSION_IS_AVAILABLE_TAILER);
	public static final StringResources HELP_CONTENT = new StringResources(_HELP_CONTENT);	
	public static final StringResources CAPTURE = new StringResources(_CAPTURE);
	public static final StringResources SEND_EMAIL = new StringResources(_SEND_EMAIL);
	public static final StringResources ERR_SENDING_EMAIL = new StringResources(_ERR_SENDING_EMAIL);
	public static final StringResources HEADER_ABOUT = new StringResources(_HEADER_ABOUT);
	public static final StringResources HEADER_SETTINGS = new StringResources(_HEADER_SETTINGS);
	public static final StringResources HEADER_SETTINGS_LANGUAGE = new StringResources(_HEADER_SETTINGS_LANGUAGE);
	public static final StringResources HEADER_SETTINGS_SOUND = new StringResources(_HEADER_SETTINGS_SOUND);
	public static final StringResources HEADER_SETTINGS_HISTORY = new StringResources(_HEADER_SETTINGS_HISTORY);
	public static final StringResources HEADER_SETTINGS_GOING_ONLINE = new StringResources(_HEADER_SETTINGS_GOING_ONLINE);
	public static final StringResources HEADER_HELP = new StringResources(_HEADER_HELP);
	public static final StringResources HEADER_HISTORY = new StringResources(_HEADER_HISTORY);
	public static final StringResources HEADER_FAVOURITES = new StringResources(_HEADER_FAVOURITES);
	public static final StringResources HEADER_UPDATE = new StringResources(_HEADER_UPDATE);
	public static final StringResources HEADER_TYPE = new StringResources(_HEADER_TYPE);
	public static final StringResources HEADER_INVITE = new StringResources(_HEADER_INVITE);
	public static final StringResources ERR_LOADING_ONLINE_HELP = new StringResources(_ERR_LOADING_ONLINE_HELP);
	public static final StringResources TYPE_EMAIL = new StringResources(_TYPE_EMAIL);
	public static final StringResources SETTINGS_SOUND_BEEP  = new StringResources(_SETTINGS_SOUND_BEEP);
	public static final StringResources SCAN_BARCODE = new StringResources(_SCAN_BARCODE);
	public static final StringResources SCAN_CODE = new StringResources(_SCAN_CODE);
	public static final StringResources HEADER_SHARE = new StringResources(_HEADER_SHARE);
	public static final StringResources INVALID_CONTENT = new StringResources(_INVALID_CONTENT);
	public static final StringResources CAMERA_ERROR_LANDSCAPE_MODE = new StringResources(_CAMERA_ERROR_LANDSCAPE_MODE);
	public static final StringResources SHARE_SEND_SMS = new StringResources(_SHARE_SEND_SMS);
	public static final StringResources SHARE_SHOW_QR = new StringResources(_SHARE_SHOW_QR);
	public static final StringResources SHARE_FACEBOOK = new StringResources(_SHARE_FACEBOOK);
	/**
	 * The digit objects carry 149 to 158 in digit order. Reading val from NUMBER_ZERO and adding a
	 * digit gives that digit's number, but this class keeps no list of these objects, so the
	 * object itself has to be chosen by name.
	 */
	public static final StringResources NUMBER_ZERO  = new StringResources(_NUMBER_ZERO);
	public static final StringResources NUMBER_ONE  = new StringResources(_NUMBER_ONE);
	public static final StringResources NUMBER_TWO  = new StringResources(_NUMBER_TWO);
	public static final StringResources NUMBER_THREE  = new StringResources(_NUMBER_THREE);
	public static final StringResources NUMBER_FOUR  = new StringResources(_NUMBER_FOUR);
	public static final StringResources NUMBER_FIVE  = new StringResources(_NUMBER_FIVE);
	public static final StringResources NUMBER_SIX  = new StringResources(_NUMBER_SIX);
	public static final StringResources NUMBER_SEVEN  = new StringResources(_NUMBER_SEVEN);
	public static final StringResources NUMBER_EIGHT  = new StringResources(_NUMBER_EIGHT);
	public static final StringResources NUMBER_NINE  = new StringResources(_NUMBER_NINE);
	public static final StringResources VKB_STR_OK = new StringResources(_VKB_STR_OK);
	public static final StringResources VKB_STR_CLEAR = new StringResources(_VKB_STR_CLEAR);
	public static final StringResources MENU_TRUE_LIFE = new StringResources(_MENU_TRUE_LIFE);
	public static final StringResources SETTINGS_CLOSE_AFTER = new StringResources(_SETTINGS_CLOSE_AFTER);
	public static final StringResources SETTINGS_CLOSE_AFTER_YES = new StringResources(_SETTINGS_CLOSE_AFTER_YES);
	public static final StringResources SETTINGS_CLOSE_AFTER_NO = new StringResources(_SETTINGS_CLOSE_AFTER_NO);
	public static final StringResources SETTINGS_CLOSE_AFTER_TITLE = new StringResources(_SETTINGS_CLOSE_AFTER_TITLE);
	public static final StringResources SETTINGS_INTERNAL_BROWSER = new StringResources(_SETTINGS_INTERNAL_BROWSER);
	public static final StringResources SETTINGS_USE_INTERNAL_BROWSER = new StringResources(_SETTINGS_USE_INTERNAL_BROWSER);
	public static final StringResources SETTINGS_USE_EXTERNAL_BROWSER = new StringResources(_SETTINGS_USE_EXTERNAL_BROWSER);
	public static final StringResources SETTINGS_INTERNAL_BROWSER_TITLE = new StringResources(_SETTINGS_INTERNAL_BROWSER_TITLE);
	/**
	 * The ten ratings objects carry 170 to 179 in the same order as their ints. The five
	 * platform-named ones, 171 to 175, sit between the header and the tailer.
	 */
	public static final StringResources RATINGS_MSG_HEADER = new StringResources(_RATINGS_MSG_HEADER);
	public static final StringResources RATINGS_MSG_ANDROID = new StringResources(_RATINGS_MSG_ANDROID);
	public static final StringResources RATINGS_MSG_BLACKBERRY = new StringResources(_RATINGS_MSG_BLACKBERRY);
	public static final StringResources RATINGS_MSG_IPHONE = new StringResources(_RATINGS_MSG_IPHONE);
	public static final StringResources RATINGS_MSG_NOKIA = new StringResources(_RATINGS_MSG_NOKIA);
	public static final StringResources RATINGS_MSG_WINDOWSPHONE7 = new StringResources(_RATINGS_MSG_WINDOWSPHONE7);
	public static final StringResources RATINGS_MSG_TAILER = new StringResources(_RATINGS_MSG_TAILER);
	public static final StringResources RATINGS_POSITIVE_MSG = new StringResources(_RATINGS_POSITIVE_MSG);
	public static final StringResources RATINGS_NEUTRAL_MSG = new StringResources(_RATINGS_NEUTRAL_MSG);
	public static final StringResources RATINGS_NEGATIVE_MSG = new StringResources(_RATINGS_NEGATIVE_MSG);
	
	/**
	 * The contact-kind objects carry 180 to 183. CONTACT_PAGER, 197, is created later along with
	 * the other late entries.
	 */
	public static final StringResources CONTACT_HOME = new StringResources(_CONTACT_HOME);
	public static final StringResources CONTACT_WORK = new StringResources(_CONTACT_WORK);
	public static final StringResources CONTACT_CELL = new StringResources(_CONTACT_CELL);
	public static final StringResources CONTACT_FAX = new StringResources(_CONTACT_FAX);

	public static final StringResources CONNECT = new StringResources(_CONNECT);

	public static final StringResources WIFI_INFO_FOUND = new StringResources(_WIFI_INFO_FOUND);
	public static final StringResources WIFI_CONNECTED = new StringResources(_WIFI_CONNECTED);
	public static final StringResources WIFI_FAILED = new StringResources(_WIFI_FAILED);

	public static final StringResources ADD_EVENT = new StringResources(_ADD_EVENT);
	public static final StringResources EVENT_ADDED = new StringResources(_EVENT_ADDED);
	public static final StringResources EVENT_FAILED = new StringResources(_EVENT_FAILED);


	public static final StringResources GEOLOCATION_FIND = new StringResources(_GEOLOCATION_FIND);
	public static final StringResources GEOLOCATION_MAP_ERROR = new StringResources(_GEOLOCATION_MAP_ERROR);
	public static final StringResources GEOLOCATION_COORDINATES_ERROR = new StringResources(_GEOLOCATION_COORDINATES_ERROR);

	public static final StringResources FEATURE_NOT_SUPPORTED = new StringResources(_FEATURE_NOT_SUPPORTED);

	/**
	 * The last seventeen objects carry 195 to 211 without a gap. Their order follows the ints, not
	 * a grouping by topic.
	 */
	public static final StringResources NETWORK_NAME = new StringResources(_NETWORK_NAME);
	public static final StringResources PASSWORD = new StringResources(_PASSWORD);
	public static final StringResources CONTACT_PAGER = new StringResources(_CONTACT_PAGER);
	public static final StringResources RESULT_SUBJECT = new StringResources(_RESULT_SUBJECT);
	public static final StringResources DECODING_FAILED_SHORT = new StringResources(_DECODING_FAILED_SHORT);
	public static final StringResources TYPE_MULTI = new StringResources(_TYPE_MULTI);
	public static final StringResources PRESS_RESUME = new StringResources(_PRESS_RESUME);
	public static final StringResources TYPE_EVENT = new StringResources(_TYPE_EVENT);
	public static final StringResources TYPE_WIFI = new StringResources(_TYPE_WIFI);
	public static final StringResources TYPE_GEOLOCATION = new StringResources(_TYPE_GEOLOCATION);
	public static final StringResources WIFI_SAVED = new StringResources(_WIFI_SAVED);
	public static final StringResources SETTINGS_GPS = new StringResources(_SETTINGS_GPS);
	public static final StringResources SETTINGS_GPS_ENABLED = new StringResources(_SETTINGS_GPS_ENABLED);
	public static final StringResources SETTINGS_GPS_DISABLED = new StringResources(_SETTINGS_GPS_DISABLED);
	public static final StringResources HEADER_SETTINGS_GPS = new StringResources(_HEADER_SETTINGS_GPS);
	public static final StringResources SETTINGS_GPS_TITLE = new StringResources(_SETTINGS_GPS_TITLE);
	/**
	 * FAILED_TO_DECODE, carrying 211, is the last object created. A key added after it should get
	 * both an int constant and an object constant, or code that passes objects will have no typed
	 * form of the new key.
	 */
	public static final StringResources FAILED_TO_DECODE = new StringResources(_FAILED_TO_DECODE);
}
