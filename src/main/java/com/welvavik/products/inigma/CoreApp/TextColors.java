/*
 * Defines the app's color palette as static constants. A few base colors are declared first, and
 * most role names (text, softkeys, settings, messages and so on) point to those shared base
 * objects. The button strip gradient, scrollbar and virtual keyboard colors have their own
 * instances instead.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.C3gvInclude.C3gvColor;

public class TextColors {

	/**
	 * Each color is built from three components from 0 to 255. BLACK is all zero and WHITE is all
	 * 255.
	 */
	public static final C3gvColor WHITE = new C3gvColor(255,255,255);
	public static final C3gvColor BLACK = new C3gvColor(0,0,0);

	public static final C3gvColor ORANGE = new C3gvColor(255,131,9);
	public static final C3gvColor RED = new C3gvColor(201,50,50);
	public static final C3gvColor GRAY = new C3gvColor(184,184,184);

	/**
	 * General
	 */
	public static final C3gvColor TEXT = BLACK;
	/**
	 * Role constants hold the same object as their base color. Changing WHITE's values recolors
	 * title, softkey and button text and the background together.
	 */
	public static final C3gvColor TITLE_TEXT = WHITE;
	public static final C3gvColor SOFTKEY_TEXT = WHITE;
	public static final C3gvColor SOFTKEY_TEXT_DISABLED = GRAY;
	public static final C3gvColor RESULT = BLACK;
	public static final C3gvColor RESULT_SELECTED = GRAY;
	public static final C3gvColor INPUT = BLACK;

	public static final C3gvColor SETTING = BLACK;
	public static final C3gvColor SETTING_SELECTED = GRAY;

	public static final C3gvColor MENU = BLACK;

	/**
	 * BUTTON_TEXT_DISABLED has the same value as BUTTON_TEXT. Only the selected button text
	 * differs, being BLACK.
	 */
	public static final C3gvColor BUTTON_TEXT_SELECTED = BLACK;
	public static final C3gvColor BUTTON_TEXT = WHITE;
	public static final C3gvColor BUTTON_TEXT_DISABLED = WHITE;
	public static final C3gvColor BACKGROUND = WHITE;

	public static final C3gvColor SETTING_TITLE = BLACK;

	public static final C3gvColor PROGRESS_BAR = ORANGE;

	public static final C3gvColor MESSAGE_TEXT = BLACK;
	public static final C3gvColor MESSAGE_BACKGROUND = GRAY;
	public static final C3gvColor MESSAGE_BORDER = BLACK;

	public static final C3gvColor AIM = RED;
	public static final C3gvColor CAMERA_BORDER = BLACK;

	public static final C3gvColor ANIMATION = RED;

	public static final C3gvColor SEPERATOR_TOP_LINE = GRAY;
	public static final C3gvColor SEPERATOR_BOTTOM_LINE = GRAY;

	/**
	 * CUpdateView passes these two colors to DrawStrip as the start and end of the button strip,
	 * from light (240) to darker (140).
	 */
	public static final C3gvColor STRIPBEGIN = new C3gvColor(240,240,240);
	public static final C3gvColor STRIPEND = new C3gvColor(140,140,140);

	public static final C3gvColor SCROLLBAR = new C3gvColor(80,80,80);

	/**
	 * Header
	 */
	public static final C3gvColor HEADER_TEXT = BLACK;

	/**
	 * VKB
	 */
	public static final C3gvColor VKB_BUTTON_NUMBER = new C3gvColor(210,210,210);
	public static final C3gvColor VKB_BUTTON_CLEAR = new C3gvColor(255,60,60);
	public static final C3gvColor VKB_BUTTON_OK = new C3gvColor(50,210,50);
	public static final C3gvColor VKB_BUTTON_DISABLED = new C3gvColor(150,150,150);
	public static final C3gvColor VKB_TEXT_DISABLED = new C3gvColor(80,80,80);
	/**
	 * SPLIT and SPLIT_SELECTED are equal, as are their two backgrounds. Their selected and
	 * unselected states therefore share colors until these values change.
	 */
	public static final C3gvColor SPLIT = new C3gvColor(0,0,255);
	public static final C3gvColor SPLIT_BACKGROUND = new C3gvColor(128,128,128);
	public static final C3gvColor SPLIT_SELECTED = new C3gvColor(0,0,255);
	public static final C3gvColor SPLIT_SELECTED_BACKGROUND = new C3gvColor(128,128,128);
}
