/*
 * Enumerates font ids 0 to 28 as int constants, pairs each with one shared FontResources object,
 * and maps an int back to its object through FromInt. Callers can store or switch on the int and
 * pass the object as a typed parameter. FromInt restores the object from an int. Because FromInt
 * hands back the shared constants rather than new objects, two results for the same id are the
 * same object and can be compared with ==.
 */
package com.welvavik.products.inigma.res;

public class FontResources 
{
	//Fonts
	public static final int _NONE = 0;
	public static final int _SOFTKEY = 1;
	public static final int _HEADER = 2;
	public static final int _POPUP = 3;
	public static final int _POPUP_ALT = 4;
	public static final int _MENU = 5;
	public static final int _MENU_SELECTED = 6;
	public static final int _BUTTON = 7;
	public static final int _DECODED1 = 8;
	public static final int _DECODED2 = 9;
	public static final int _ABOUT = 10;
	public static final int _HISTORY = 11;
	public static final int _UPDATE = 12;
	public static final int _HELP = 13;
	public static final int _TYPE = 14;
	public static final int _INVITE = 15;
	public static final int _FAVOURITES = 16;
	public static final int _TYPE_INPUT = 17;
	public static final int _SETTING_HEAD = 18;
	public static final int _SETTING_TXT1 = 19;
	public static final int _SETTING_TXT2 = 20;
	public static final int _SETTING_ITEM = 21;
	public static final int _SETTING_SELECTED_ITEM = 22;
	public static final int _SPLASH = 23;
	public static final int _TITLE = 24;
	public static final int _ONEDIM = 25;
	public static final int _POPUP_ALT2 = 26;
	public static final int _BUTTON2 = 27;
	/**
	 * _TOTAL is 28, one more than the highest id before it, so it equals the count of ids 0 to 27.
	 */
	public static final int _TOTAL = 28;

	public static final FontResources NONE				= new FontResources(_NONE);
	public static final FontResources SOFTKEY			= new FontResources(_SOFTKEY);
	public static final FontResources HEADER			= new FontResources(_HEADER);
	public static final FontResources POPUP				= new FontResources(_POPUP);
	public static final FontResources POPUP_ALT			= new FontResources(_POPUP_ALT);
	public static final FontResources MENU				= new FontResources(_MENU);
	public static final FontResources MENU_SELECTED		= new FontResources(_MENU_SELECTED);
	public static final FontResources BUTTON			= new FontResources(_BUTTON);
	public static final FontResources DECODED1			= new FontResources(_DECODED1);
	public static final FontResources DECODED2			= new FontResources(_DECODED2);
	public static final FontResources ABOUT				= new FontResources(_ABOUT);
	public static final FontResources HISTORY			= new FontResources(_HISTORY);
	public static final FontResources UPDATE			= new FontResources(_UPDATE);
	public static final FontResources HELP				= new FontResources(_HELP);
	public static final FontResources TYPE				= new FontResources(_TYPE);
	public static final FontResources INVITE			= new FontResources(_INVITE);
	public static final FontResources FAVOURITES		= new FontResources(_FAVOURITES);
	public static final FontResources TYPE_INPUT		= new FontResources(_TYPE_INPUT);
	public static final FontResources SETTING_HEAD		= new FontResources(_SETTING_HEAD);
	public static final FontResources SETTING_TXT1		= new FontResources(_SETTING_TXT1);
	public static final FontResources SETTING_TXT2		= new FontResources(_SETTING_TXT2);
	public static final FontResources SETTING_ITEM		= new FontResources(_SETTING_ITEM);
	public static final FontResources SETTING_SELECTED_ITEM		= new FontResources(_SETTING_SELECTED_ITEM);
	public static final FontResources SPLASH			= new FontResources(_SPLASH);
	public static final FontResources TITLE				= new FontResources(_TITLE);
	public static final FontResources ONEDIM			= new FontResources(_ONEDIM);
	public static final FontResources POPUP_ALT2		= new FontResources(_POPUP_ALT2);
	public static final FontResources BUTTON2			= new FontResources(_BUTTON2);
	/**
	 * TOTAL is also a real object that FromInt can return for 28, not only a count.
	 */
	public static final FontResources TOTAL 			= new FontResources(_TOTAL);
	
	/**
	 * Holds the id passed to the constructor. The field is public and not final, so assigning to
	 * val on one of the shared constants changes it for every holder of that constant.
	 */
	public int val = _NONE;
	
	/**
	 * Package-private: code outside this package gets objects only from the constants or FromInt.
	 */
	FontResources(int val)
	{
		this.val = val;
	}
	
	/**
	 * Returns the shared constant whose id equals iVal by a switch over the int constants. _NONE
	 * has no case of its own and falls, with every value that has no case, to the default. So
	 * FromInt(8) gives DECODED1 and FromInt(28) gives TOTAL, while FromInt(0), FromInt(-1) and
	 * FromInt(29) all give NONE. A font id added above without a case here maps to NONE.
	 */
	public static FontResources FromInt(int iVal)
	{
		switch (iVal) 
		{
			case _SOFTKEY:
				return SOFTKEY;
			case _HEADER:
				return HEADER;
			case _POPUP:
				return POPUP;
			case _POPUP_ALT:
				return POPUP_ALT;
			case _MENU:
				return MENU;
			case _MENU_SELECTED:
				return MENU_SELECTED;
			case _BUTTON:
				return BUTTON;
			case _DECODED1:
				return DECODED1;
			case _DECODED2:
				return DECODED2;
			case _ABOUT:
				return ABOUT;
			case _HISTORY:
				return HISTORY;
			case _UPDATE:
				return UPDATE;
			case _HELP:
				return HELP;
			case _TYPE:
				return TYPE;
			case _INVITE:
				return INVITE;
			case _FAVOURITES:
				return FAVOURITES;
			case _TYPE_INPUT:
				return TYPE_INPUT;
			case _SETTING_HEAD:
				return SETTING_HEAD;
			case _SETTING_TXT1:
				return SETTING_TXT1;
			case _SETTING_TXT2:
				return SETTING_TXT2;
			case _SETTING_ITEM:
				return SETTING_ITEM;
			case _SETTING_SELECTED_ITEM:
				return SETTING_SELECTED_ITEM;
			case _SPLASH:
				return SPLASH;
			case _TITLE:
				return TITLE;
			case _ONEDIM:
				return ONEDIM;
			case _POPUP_ALT2:
				return POPUP_ALT2;
			case _BUTTON2:
				return BUTTON2;
			case _TOTAL:
				return TOTAL;
			// Takes _NONE and any unmatched int, so the method never returns null.
			default:
				return NONE;
		}
	}
}
