package com.welvavik.products.inigma.res.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsFontData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Android.R;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.res.AudioResources;
import com.welvavik.products.inigma.res.FileResources;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroup;
/**
 * A platform res wrapper for image, audio, font and file resources and device params.
 * 
 * It maps each resource enumeration value to the platform resource used; this global file enables 
 * one code for all application resources calls; additional it is a mediator layer for easier resource 
 * modifications layout constants per platform logic.
 */
public class RES
{
	static final String PlatformResourcesPath = "";

	//images list methods
	///<summary> Get number of pre load images to display on splash</summary>
	///<returns> The number of pre load images </returns>
	public static int GetPreLoadImagesCount() {return 0;}
	///<summary> Get the pre load image on specified place on its logical list</summary>
	///<param Name="nRes"> The pre load image place</param>
	///<returns> The pre load image res enumeration value </returns>
	public static ImageResources GetPreLoadImage(int nRes) {return null;}
	///<summary> Get number of post load animated images that might be displayed after splash</summary>
	///<returns> The number of animated post load images </returns>
	public static int GetPostLoadImagesCount() {return 0;}
	///<summary> Get the post load animated image on specified place on its logical list</summary>
	///<param Name="nRes"> The animated post load image place</param>
	///<returns> The animated post load image res enumeration value </returns>
	public static ImageResources GetPostLoadImage(int nRes) {return null;}

	///<summary> Get image res according to image enumeration</summary>
	///<param Name="nRes"> The image enumeration value</param>
	///<returns> The image res id (android flavour), -1 if unknown </returns>
	public static int GetImage(ImageResources nRes)
	{
		// -1 marks a value with no drawable, so callers must check for it before loading.
		int nRet= -1;
		boolean bLands=false;
		// Landscape here means the display is strictly wider than tall, so a square display takes
		// the portrait banners. Only the banner cases read this flag.
		C3gvRect rect = App.GetDevice().displayrect;
		if (rect.Width() > rect.Height())
			bLands=true;

		// A null nRes throws NullPointerException here. Values with no case, such as 13, 15 or 17,
		// fall to default and return -1. The cases are grouped by screen, not by number.
		switch (nRes.val) 
		{
		//background
		case ImageResources._BACKGROUND: nRet = R.drawable.background; break; 

		//Splash screen
		case ImageResources._SPLASH_TOP: nRet = R.drawable.splash_top; break; 
		case ImageResources._SPLASH_BOTTOM: nRet = R.drawable.splash_bottom; break;
		case ImageResources._SPLASH_LOGO: nRet = R.drawable.splash_logo; break; 
		case ImageResources._SPLASH_SUB_LOGO: nRet = R.drawable.splash_sub_logo; break;
		//header
		case ImageResources._TITLE_LEFT: 	 nRet = R.drawable.title_left;  break;	
		case ImageResources._TITLE_MID: 	   nRet = R.drawable.title_mid; break;	
	  case ImageResources._TITLE_RIGHT: nRet = R.drawable.title_right; break;	
	  case ImageResources._TITLE_LOGO: nRet = R.drawable.title_logo; break;	
	  //tool/menu icons		
	  case ImageResources._ICON_FAVOURITES:   nRet = R.drawable.icon_favourites; break; 
	  case ImageResources._ICON_HISTORY: nRet = R.drawable.icon_history; break; 	
	  case ImageResources._ICON_SETTINGS: nRet = R.drawable.icon_settings; break;
	  case ImageResources._ICON_SETTINGS_GOING_ONLINE: nRet = R.drawable.icon_settings_going_online; break;
	  case ImageResources._ICON_SETTINGS_HISTORY: nRet = R.drawable.icon_settings_history; break;
	  case ImageResources._ICON_SETTINGS_LANGUAGE: nRet = R.drawable.icon_settings_language; break;		
	  case ImageResources._ICON_SETTINGS_SOUND: nRet = R.drawable.icon_settings_sound; break;
    case ImageResources._ICON_SETTINGS_GPS: nRet = R.drawable.icon_settings_gps; break;
		case ImageResources._ICON_SLIDER: nRet = R.drawable.icon_slider; break;	
	  case ImageResources._ICON_SLIDER_CONTROL: nRet = R.drawable.icon_slider_control; break;		
	  //camera buttons
	  case ImageResources._BUTTON_ON_LEFT: nRet = R.drawable.button_on_left; break; 	
	  case ImageResources._BUTTON_ON_MID: nRet = R.drawable.button_on_mid; break; 	
	  case ImageResources._BUTTON_ON_RIGHT: nRet = R.drawable.button_on_right; break; 	
	  case ImageResources._BUTTON_OFF_LEFT: nRet = R.drawable.button_off_left; break; 	
	  case ImageResources._BUTTON_OFF_MID: nRet = R.drawable.button_off_mid; break; 	
	  case ImageResources._BUTTON_OFF_RIGHT: nRet = R.drawable.button_off_right; break;
	  //decode images
	  case ImageResources._DECODE_CONTACT: nRet = R.drawable.decode_contact; break; 
	  case ImageResources._DECODE_EMAIL: nRet = R.drawable.decode_email; break; 
	  case ImageResources._DECODE_PHONE: nRet = R.drawable.decode_phone; break; 
	  case ImageResources._DECODE_PRODUCT: nRet = R.drawable.decode_product; break; 
	  case ImageResources._DECODE_SMS: nRet = R.drawable.decode_sms; break; 
	  case ImageResources._DECODE_TEXT: nRet = R.drawable.decode_text; break; 
	  case ImageResources._DECODE_WEB: nRet = R.drawable.decode_web; break;
	  case ImageResources._DECODE_EVENT: nRet = R.drawable.decode_event; break;
	  case ImageResources._DECODE_WIFI: nRet = R.drawable.decode_wifi; break;
    case ImageResources._DECODE_GEO: nRet = R.drawable.decode_geo; break;
	  //list images
	  case ImageResources._LIST_CONTACT: nRet = R.drawable.list_icon_contact; break; 
	  case ImageResources._LIST_EMAIL: nRet = R.drawable.list_icon_email; break; 
	  case ImageResources._LIST_PHONE: nRet = R.drawable.list_icon_phone; break; 
	  case ImageResources._LIST_PRODUCT: nRet = R.drawable.list_icon_product; break; 
	  case ImageResources._LIST_SMS: nRet = R.drawable.list_icon_sms; break; 
	  case ImageResources._LIST_TEXT: nRet = R.drawable.list_icon_text; break; 
	  case ImageResources._LIST_WEB: nRet = R.drawable.list_icon_web; break;
	  case ImageResources._LIST_EVENT: nRet = R.drawable.list_icon_event; break;
	  case ImageResources._LIST_WIFI: nRet = R.drawable.list_icon_wifi; break;
    case ImageResources._LIST_GEO: nRet = R.drawable.list_icon_geo; break;

	  // softkeysbar resources
	  case ImageResources._SOFTKEYBAR_LEFT: nRet = R.drawable.softkeybar_left; break;
	  case ImageResources._SOFTKEYBAR_MID: nRet = R.drawable.softkeybar_mid; break;
	  case ImageResources._SOFTKEYBAR_RIGHT: nRet = R.drawable.softkeybar_right; break;

	  //taskbar resources
	  case ImageResources._TOOLBAR_ABOUT: nRet = R.drawable.toolbar_about; break;
	  case ImageResources._TOOLBAR_SETTINGS: nRet = R.drawable.toolbar_settings; break;
	  case ImageResources._TOOLBAR_FAVOURITES: nRet = R.drawable.toolbar_favourites; break;
	  case ImageResources._TOOLBAR_HISTORY: nRet = R.drawable.toolbar_history; break;
	  case ImageResources._TOOLBAR_SCAN: nRet = R.drawable.toolbar_scan; break;
	  case ImageResources._TOOLBAR_HELP: nRet = R.drawable.toolbar_help; break;
	  case ImageResources._TOOLBAR_FLASH_ON: nRet = R.drawable.toolbar_flash_on; break;
	  case ImageResources._TOOLBAR_FLASH_OFF: nRet = R.drawable.toolbar_flash_off; break;
	  case ImageResources._PREVIEW_LOGO: nRet = R.drawable.preview_logo; break; 		
	  case ImageResources._ABOUT_LOGO: nRet = R.drawable.about_logo; break;
	  // Each banner has a landscape and a portrait drawable, chosen by the display rect at the
	  // time of the call.
	  case ImageResources._TAPTO_BANNER_1: nRet = bLands ? R.drawable.landi_nigma_banners1 : R.drawable.i_nigma_banners1;break;
	  case ImageResources._TAPTO_BANNER_2: nRet = bLands ? R.drawable.landi_nigma_banners2 : R.drawable.i_nigma_banners2;break;
	  case ImageResources._TAPTO_BANNER_3: nRet = bLands ? R.drawable.landi_nigma_banners3 : R.drawable.i_nigma_banners3;break;
	  case ImageResources._TAPTO_BANNER_4: nRet = bLands ? R.drawable.landi_nigma_banners4 : R.drawable.i_nigma_banners4;break;
	  

		default: break;
		}
		return nRet;
	}

	///<summary> Get audio res (raw, wav format) according to audio enumeration </summary>
	///<param Name="nRes"> The audio enumeration value</param>
	///<returns> The audio file raw res id, -1 if unknown </returns>
	public static int GetAudio(AudioResources nRes)
	{
		// -1 is returned for unknown values, including 0.
		int nRet = -1;
		switch (nRes.val) 
		{
		case AudioResources._BEEP: nRet = com.welvavik.products.inigma.Android.R.raw.beep; break;
		case AudioResources._CONTACT: nRet = com.welvavik.products.inigma.Android.R.raw.contact; break;
		case AudioResources._ABRACADABRA: nRet = com.welvavik.products.inigma.Android.R.raw.nice_nav_31; break;
		default: break;
		}
		return nRet;
	}

	///<summary> Get font painter according to font general type</summary>
	///<param Name="nRes"> The font enumeration value</param>
	///<returns> The font, null if unknown </returns>
	public static CAbsFont GetFont(FontResources nRes)
	{
		// Stays null for any value with no case, such as 23 or anything above 28, so callers must
		// handle a null font.
		CAbsFont nRet= null;

		switch (nRes.val) 
		{
		// Large bold group. The case lists below give each known font value exactly one size and
		// type, so a value must not appear in two groups.
		case FontResources._SOFTKEY: 
		case FontResources._POPUP:
		case FontResources._SETTING_SELECTED_ITEM:
			nRet = CAbsFontData.Create(CAbsFont.Size.LARGE,  CAbsFont.Type.BOLD); 
			break; 

		case FontResources._MENU_SELECTED:
			nRet = CAbsFontData.Create(CAbsFont.Size.MEDIUM, CAbsFont.Type.BOLD); 
			break;

		case FontResources._BUTTON:
			nRet = CAbsFontData.Create(CAbsFont.Size.SMALL, CAbsFont.Type.NONE); 
			break;

		case FontResources._HEADER:
		case FontResources._POPUP_ALT:
		case FontResources._MENU:
		case FontResources._DECODED1:
		case FontResources._DECODED2:
		case FontResources._ABOUT:
		case FontResources._HISTORY:
		case FontResources._UPDATE:
		case FontResources._HELP:
		case FontResources._TYPE:
		case FontResources._INVITE:
		case FontResources._FAVOURITES:
		case FontResources._TYPE_INPUT:
		case FontResources._SETTING_HEAD:
		case FontResources._SETTING_TXT1:
		case FontResources._SETTING_TXT2:
		case FontResources._SETTING_ITEM:
		case FontResources._TITLE:
		case FontResources._TOTAL:
			nRet = CAbsFontData.Create(CAbsFont.Size.MEDIUM, CAbsFont.Type.NONE); 
			break;

		// PETIT is used only for these three.
		case FontResources._ONEDIM:
		case FontResources._POPUP_ALT2:
		case FontResources._BUTTON2:
			nRet = CAbsFontData.Create(CAbsFont.Size.PETIT, CAbsFont.Type.NONE); 
			break;

		default: 
			break;
		}

		return nRet;
	}

	///<summary> Get device specific file name, according to file resource enumerator </summary>
	///<param Name="FileRes"> The file enumeration value</param>
	///<returns> The file name </returns>
	public static C3gvStr    GetFileName(FileResources FileRes)
	{
		// An unknown value leaves this null, and that null is passed on to String2C3gvStr.
		String szName = null;

		switch(FileRes.val)
		{
		case FileResources._SETTINGS	: szName = "settings.dat";break;
		case FileResources._HISTORY		: szName = "history.dat";break;
		case FileResources._FAVOURITES	: szName = "favourites.dat";break;
		case FileResources._CONFIG		: szName = "config.dat";break;
		case FileResources._LANGUAGES	: szName = "languages.txt";break;
		case FileResources._RATINGS		: szName = "ratings.dat";break;
		default: break;
		}

		// The result is a bare file name with no directory part.
		return CAbsGeneralData.String2C3gvStr(szName);
	}

	///
	/// \brief GetDeviceRectParam : get the rect value from a device specific rect resource param 
	///
	/// \param param              : The param enumration value
	/// \param pValue             : Receive result here
	///
	/// \return true on success false if failed to provide result
	///
	public static boolean GetDeviceRectParam(int param,C3gvRectPtr pValue)
	{
		// pValue is not checked here. The normal tables return false for a null pValue before
		// reading anything.
		boolean res = false;

		// The screen group is read again on every call, so a group change takes effect on the next
		// lookup.
		C3gvScreenGroupPtr nGroup = new C3gvScreenGroupPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetScreenSizeGroup(nGroup);

		// Only group 3 uses the normal tables. Every other group value, including unexpected ones,
		// goes to the resized tables.
		switch (nGroup.val.m_nVal) 
		{
		case C3gvScreenGroup.GROUP_3:
			res = RES_NORMAL.GetDeviceRect_NORMAL_Param(param, pValue);
			break;
		default:
			res = RES_RESIZED.GetDeviceRect_RESIZED_Param(param, pValue);
			break;
		}

		return res;
	}

	///
	/// \brief GetDeviceIntParam : get the integer value from a device specific int resource param 
	///
	/// \param param              : The param enumration value
	/// \param pValue             : Receive result here
	///
	/// \return true on success false if failed to provide result
	///
	public static boolean GetDeviceIntParam(int param,C3gvIntPtr pValue)
	{
		boolean res = false;

		// Same group dispatch as the rect lookup, and the group is also read on every call.
		C3gvScreenGroupPtr nGroup = new C3gvScreenGroupPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetScreenSizeGroup(nGroup);

		// Group 3 selects the normal tables. Any other value falls through to the resized ones.
		switch (nGroup.val.m_nVal) 
		{
		case C3gvScreenGroup.GROUP_3:
			res = RES_NORMAL.GetDeviceInt_NORMAL_Param(param, pValue);
			break;

		default:
			res = RES_RESIZED.GetDeviceInt_RESIZED_Param(param, pValue);
			break;
		}

		return res;
	}
}
