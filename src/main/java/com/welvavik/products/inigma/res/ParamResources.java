package com.welvavik.products.inigma.res;

/**
 * A list of parameter resources values enumeration.
 * 
 * The enum contains IDs for each parameter resource used.
 */
public interface ParamResources {
	// No param resource
	static final int		NONE				= 0;

	// General Soft Key Bar (SKB) parameters resources
    static final int		SOFT_KEY_MARGIN_W                           = 1;	///< general SKB margin width
    /**
     * Ids must stay distinct because the lookup tables use them as switch case labels, and
     * duplicate labels in one switch do not compile. Margins may be negative: the normal tables
     * give -2 for this height except in two landscape orientations.
     */
    static final int		SOFT_KEY_MARGIN_H                           = 2;	///< general SKB margin height

	// Splash view parameters resources
	static final int		SPLASH_VIEW_TOP_LOGO		= 3;	///< the top logo param
	static final int		SPLASH_VIEW_TOP_PROGRESS_BG	= 4;	///< the top progress bg param
	/**
	 * Rect param. Only the rect lookups answer it, and the int lookups return false for it.
	 */
	static final int		SPLASH_VIEW_PROGRESS_BAR	= 5;	///< the progress bar param
	/**
	 * Rect param, like the progress bar. In the normal tables it fills the left half of the bottom
	 * strip while the bar fills the right half.
	 */
	static final int		SPLASH_VIEW_TEXT			= 6;	///< the text param

	// Header parameters resources
	static final int		HEADER_TOP_SHADOW			= 7;	///< the top shadow param
	static final int		HEADER_SHADOW_HEIGHT		= 8;	///< the shadow height param

	// Core view parameters resources
	static final int		CORE_VIEW_POPUP_TEXT_MARGIN	= 9;	///< the popup margin param
    static final int		CORE_VIEW_SOFT_KEY_POSITION              = 10;
    static final int		CORE_VIEW_SOFT_KEY_CENTER_MARGIN              = 11;
	// main screen config layout
    static final int		PREVIEW_AREA                = 12; // area used by camera preview inside layout
	static final int		PREVIEW_VIEW_BOTTOM_MESSAGE_MARGIN		= 13;	///< The bottom message margin
    static final int		TEXT_WIDTH_MARGIN              = 14; // width margin
    static final int		TEXT_HEIGHT_MARGIN             = 15; // height margin
    static final int		BUTTON_WIDTH_MARGIN             = 16; // button width margin
    /**
     * Normal tables return -2 here, so callers must accept a negative margin.
     */
    static final int		BUTTON_HEIGHT_MARGIN             = 17; // button height margin
    static final int		MENU_BUTTON_WIDTH_MARGIN             = 18; // menu width
    static final int		MENU_BUTTON_HEIGHT_OFFSET             = 19; // menu button height offset
    static final int		RESULT_VIEW_TEXT_MARGIN             = 20; // text left margin
    static final int		PREVIEW_VIEW_TITLE_MESSAGE_OFFSET		= 21;	///< The title message offset
    /**
     * Rect param. The normal tables answer it with an all-zero rect and still report success.
     */
    static final int		PREVIEW_BORDER_AREA       = 22; // code border width

	// list view implementation paramaters
    static final int		SCROLLBAR_WIDTH	             = 23; // scrollbar width for list views
    static final int		LIST_SEPERATOR_HEIGHT	             = 24; // height of list seperator

    // settings view
    static final int		SETTINGS_MARGIN_W	             = 25; // left margin for items in settings screen
    static final int		SETTINGS_MARGIN_H	             = 26; // top margin for items in settings screen
    static final int		CORE_VIEW_BORDER_WIDTH	             = 27;	// core view border
    static final int		CORE_VIEW_ALT_BORDER_WIDTH	             = 28;	// core view alternate border


	// Preview view (camera layout) parameters resources
    static final int		PREVIEW_VIEW_CAMERA_START_DELAY				= 29;	///< The camera start delay
    static final int		PREVIEW_VIEW_CAMERA_SNAPSHOT_DELAY			= 30;	///< The camera show snapshot time
    static final int		SWITCH_VIEW_TIME		= 31;	///< The switch view time out param
    /**
     * The names ending in _IN_MS or _TIME read as milliseconds. The normal tables give 100 here.
     */
    static final int		EVENT_TIMEOUT_IN_MS		= 32;	///< The core event time out param
    static final int		STOP_CAMERA_TIME_IN_MS	= 33;	///< The stop camera time out param
    static final int		CAMERA_STARTED_TIME_IN_MS= 34;	///< The camera started time out param

	static final int		CONTACT_WAIT_TIME	= 35;///< The contact wait time in ms
	static final int		SMS_WAIT_TIME		= 36;///< The sms wait time in ms
	static final int		BROWSE_WAIT_TIME	= 37;///< The browse wait time in ms
    static final int		INVITE_VIEW_WMARGIN	= 38;	///< The invite view width margin
    static final int		INVITE_VIEW_HMARGIN		= 39;	///< The invite view height margin
    static final int		TWO_BUTTONS_LANDSCAPE= 40;	///< two buttons width format landscape
    static final int		COREAPP_INIT_TIME= 41;	///< delay in ms during app initialization
	static final int FIRST_AUTOFOCUS_DELAY_IN_MS = 42; ///< delay in ms until first autofocus after camera start
	/**
	 * The normal tables give 3000, so autofocus repeats every 3 seconds after the first one at 10
	 * ms.
	 */
	static final int AUTOFOCUS_DELAY_IN_MS = 43; ///< delay in ms between autofocus
	static final int ANIMATION_TIMER_DELAY = 44; ///< delay in ms of the animation timer
	static final int WIFI_WAIT_TIME	= 45;///< The wifi wait time in ms
	static final int CALENDAR_WAIT_TIME	= 46;///< The calendar wait time in ms
}
