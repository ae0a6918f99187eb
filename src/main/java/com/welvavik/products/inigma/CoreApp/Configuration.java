/*
 * Holds the app's fixed settings as constants: timing limits, product version, server page names,
 * banner keys, barcode-parser flag words, and menu, input, animation and touch parameters. Nothing
 * here is computed, so every value takes effect wherever the code reads it.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;

public class Configuration 
{
	// Timing
	public static final int CHECK_HTTP_TIMEOUT = 30000;
	
	// Product Version
	   public static final String APP_VERSION = "3.18";
	   public static final String APP_CLIENT = "SampleClient"; 

	// Internet
	public static final String SERVER_NAME = "";
	
	// Main parameters
	public static final int USE_REDIRECT = 0;
	
	/**
	 * The page names below are relative file names with no host part.
	 */
	public static final String PROTOCOL = "http";
	public static final String DOMAIN_NAME_COM = "resolver-com.example";
	public static final String DOMAIN_NAME = "resolver.example";
	public static final String OPERATIONAL_SERVER = "";
	public static final String INSTALLATION_SERVER = "";
	
	public static final String UPDATE_PAGE = "update.aspx";
	public static final String REGISTER_PAGE = "register.aspx";
	public static final String RESOLVE_PAGE = "resolve.aspx";
	public static final String RESOLVE_PRODUCT_PAGE = "resolveproduct.aspx";
	public static final String HELP_PAGE = "help.aspx";
	public static final String INVITE_FRIEND = "invite.aspx";
	public static final String SHARE_DATA = "sharedata.aspx";
	public static final String INVITE_PATH = "http://www.invite.example";
	public static final String REDIRECT_PAGE = "redirect.aspx";
	/**
	 * This is a bare host name with no scheme, unlike INVITE_PATH and TAPTO_URL.
	 */
	public static final String _2D_CO_DE = "shortcode.example";

	public static final String TAPTO_URL = "http://banners.example";
	/**
	 * The key ends in "=", so a banner source such as TAPTO_BANNER_SRC_MAIN can be appended to it
	 * directly.
	 */
	public static final String TAPTO_URL_SRC = "src=";
	public static final String TAPTO_BANNER_SRC_MAIN = "inigmaMain";
	public static final String TAPTO_BANNER_SRC_RESULT = "inigmaResult";
	public static final String TAPTO_BANNER_1 = "1-mobileSites";
	public static final String TAPTO_BANNER_2 = "2-BusinessSites";
	public static final String TAPTO_BANNER_3 = "3-QRExperiance";
	public static final String TAPTO_BANNER_4 = "4-QRStart";

	// BarcodeParser flags
	public static final int _1D_PARSING_FLAGS = 32768;
	/**
	 * EAN13 and EAN8 repeat the 1D value, and QR and DM repeat the 2D value. Changing one family's
	 * value means checking the constants that mirror it.
	 */
	public static final int EAN13_PARSING_FLAGS = 32768;
	public static final int EAN8_PARSING_FLAGS = 32768;
	public static final int _2D_PARSING_FLAGS = 8352596;
	public static final int QR_PARSING_FLAGS = 8352596;
	public static final int EAN128_PARSING_FLAGS = 0;
	public static final int DM_PARSING_FLAGS = 8352596;
	public static final int BARCODE_TYPE = 47;

	// Menu-Main
	public static final CAbsEvents DEFAULT_SELECTED_MENU_ITEM = CAbsEvents.USER_HISTORY;
	

	/////////////////////
	// Other definitions
	//
	
	/////
	// General definitions
	//
	public static final int ON = 1;
	/**
	 * USE_REDIRECT, HIGHLIGHT_MENU and USE_QUESTIONMARK_ON_REGISTER are int switches that
	 * currently equal OFF.
	 */
	public static final int OFF = 0;

	/////
	// Activation
	//
	public static final int USE_QUESTIONMARK_ON_REGISTER = 0;

	/////
	// GUI
	//
	public static final int SKIP_SPLASH_VIEW = 2;

	
	//Splash
	public static final int SPLASH_TIME = 500;

	//Menu
	public static final int MENUVIEW_TIME_ON = 1500;
	public static final int MENUVIEW_TIME_OFF = 500;
	public static final int HIGHLIGHT_MENU = 0;

	//About
	public static final int ABOUT_COPYRIGHT = 1;

	//History
	public static final int NUMBER_OF_HISTORY_ITEMS = 50;
	/**
	 * These cap how many entries the history and favourites lists hold: 50 and 20.
	 */
	public static final int NUMBER_OF_FAVOURITES_ITEMS = 20;
	
	//Input
	public static final int INPUT_LIMIT = 32;
	/**
	 * These give the lower and upper phone-number lengths allowed for input, 2 and 15.
	 */
	public static final int MIN_PHONE_NUMBER_LIMIT = 2;
	public static final int MAX_PHONE_NUMBER_LIMIT = 15;
	
	//Result
	public static final int AUTO_BROWSER_TIME = 0; 

	//Scope
	public static final int SCAN_TIMEOUT_IN_MS = 45000;
	/**
	 * SCAN_TIMEOUT_IN_MS of 45000 is 45 seconds, as its name states.
	 */
	public static final int AIM_SIZE = 45;	
	
	//Settings
	public static final int DEFAULT_SETTINGS_SOUND = 202;
	public static final int DEFAULT_SETTINGS_HISTORY = 301;
	public static final int DEFAULT_SETTINGS_LANGUAGE = 101;

	//Popup
	public static final int POPUP_TIME = 3000;

	//Title
	public static final int TITLE_TIME = 3000;

	//Animation
	public static final int ANIMATE_TIME = 1;
	/**
	 * Animations run from full size (100 percent) down to 40 percent.
	 */
	public static final int ANIMATION_START_PERCENT_SIZE = 100;
	public static final int ANIMATION_END_PERCENT_SIZE = 40;
	public static final int ANIMATION_DELAY = 10;

	//Camera
	public static final int AUTO = 2;
	public static final int CAMERA_CONTROL_TIME = 5000;
	
    /////
    // Touch
    //
    public static final int HOLD_TIME = 700;
    /**
     * HOLD_TIME (700) is longer than TOUCH_SAMPLE_TIME (300).
     */
    public static final int TOUCH_SAMPLE_TIME = 300;
    
    //
    // ScrollBars
    //
    public static final int SHOW_TYPE_VIEW = 0;
    public static final int SCROLLBAR_CHANGE_SHOW_TIME = 1500;
    
    //
    // Sound
    //    
    public static final int VIBRATION_DURATION = 250;

}
