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
		case 1: nRet = R.drawable.background; break; 

		//Splash screen
		case 5: nRet = R.drawable.splash_top; break; 
		case 6: nRet = R.drawable.splash_bottom; break;
		case 7: nRet = R.drawable.splash_logo; break; 
		case 8: nRet = R.drawable.splash_sub_logo; break;
		//header
		case 9: 	 nRet = R.drawable.title_left;  break;	
		case 10: 	   nRet = R.drawable.title_mid; break;	
	  case 11: nRet = R.drawable.title_right; break;	
	  case 12: nRet = R.drawable.title_logo; break;	
	  //tool/menu icons		
	  case 14:   nRet = R.drawable.icon_favourites; break; 
	  case 16: nRet = R.drawable.icon_history; break; 	
	  case 18: nRet = R.drawable.icon_settings; break;
	  case 19: nRet = R.drawable.icon_settings_going_online; break;
	  case 20: nRet = R.drawable.icon_settings_history; break;
	  case 21: nRet = R.drawable.icon_settings_language; break;		
	  case 22: nRet = R.drawable.icon_settings_sound; break;
    case 110: nRet = R.drawable.icon_settings_gps; break;
		case 113: nRet = R.drawable.icon_slider; break;	
	  case 114: nRet = R.drawable.icon_slider_control; break;		
	  //camera buttons
	  case 48: nRet = R.drawable.button_on_left; break; 	
	  case 49: nRet = R.drawable.button_on_mid; break; 	
	  case 50: nRet = R.drawable.button_on_right; break; 	
	  case 51: nRet = R.drawable.button_off_left; break; 	
	  case 52: nRet = R.drawable.button_off_mid; break; 	
	  case 53: nRet = R.drawable.button_off_right; break;
	  //decode images
	  case 26: nRet = R.drawable.decode_contact; break; 
	  case 27: nRet = R.drawable.decode_email; break; 
	  case 28: nRet = R.drawable.decode_phone; break; 
	  case 29: nRet = R.drawable.decode_product; break; 
	  case 30: nRet = R.drawable.decode_sms; break; 
	  case 31: nRet = R.drawable.decode_text; break; 
	  case 32: nRet = R.drawable.decode_web; break;
	  case 86: nRet = R.drawable.decode_event; break;
	  case 84: nRet = R.drawable.decode_wifi; break;
    case 88: nRet = R.drawable.decode_geo; break;
	  //list images
	  case 33: nRet = R.drawable.list_icon_contact; break; 
	  case 34: nRet = R.drawable.list_icon_email; break; 
	  case 35: nRet = R.drawable.list_icon_phone; break; 
	  case 36: nRet = R.drawable.list_icon_product; break; 
	  case 37: nRet = R.drawable.list_icon_sms; break; 
	  case 38: nRet = R.drawable.list_icon_text; break; 
	  case 39: nRet = R.drawable.list_icon_web; break;
	  case 87: nRet = R.drawable.list_icon_event; break;
	  case 85: nRet = R.drawable.list_icon_wifi; break;
    case 89: nRet = R.drawable.list_icon_geo; break;

	  // softkeysbar resources
	  case 2: nRet = R.drawable.softkeybar_left; break;
	  case 3: nRet = R.drawable.softkeybar_mid; break;
	  case 4: nRet = R.drawable.softkeybar_right; break;

	  //taskbar resources
	  case 102: nRet = R.drawable.toolbar_about; break;
	  case 100: nRet = R.drawable.toolbar_settings; break;
	  case 99: nRet = R.drawable.toolbar_favourites; break;
	  case 98: nRet = R.drawable.toolbar_history; break;
	  case 101: nRet = R.drawable.toolbar_scan; break;
	  case 97: nRet = R.drawable.toolbar_help; break;
	  case 103: nRet = R.drawable.toolbar_flash_on; break;
	  case 104: nRet = R.drawable.toolbar_flash_off; break;
	  case 112: nRet = R.drawable.preview_logo; break; 		
	  case 47: nRet = R.drawable.about_logo; break;
	  // Banners 115 to 118 each have a landscape and a portrait drawable, chosen by the display
	  // rect at the time of the call.
	  case 115: nRet = bLands ? R.drawable.landi_nigma_banners1 : R.drawable.i_nigma_banners1;break;
	  case 116: nRet = bLands ? R.drawable.landi_nigma_banners2 : R.drawable.i_nigma_banners2;break;
	  case 117: nRet = bLands ? R.drawable.landi_nigma_banners3 : R.drawable.i_nigma_banners3;break;
	  case 118: nRet = bLands ? R.drawable.landi_nigma_banners4 : R.drawable.i_nigma_banners4;break;
	  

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
		case 3: nRet = com.welvavik.products.inigma.Android.R.raw.beep; break;
		case 2: nRet = com.welvavik.products.inigma.Android.R.raw.contact; break;
		case 1: nRet = com.welvavik.products.inigma.Android.R.raw.nice_nav_31; break;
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
		case 1: 
		case 3:
		case 22:
			nRet = CAbsFontData.Create(CAbsFont.Size.LARGE,  CAbsFont.Type.BOLD); 
			break; 

		case 6:
			nRet = CAbsFontData.Create(CAbsFont.Size.MEDIUM, CAbsFont.Type.BOLD); 
			break;

		case 7:
			nRet = CAbsFontData.Create(CAbsFont.Size.SMALL, CAbsFont.Type.NONE); 
			break;

		case 2:
		case 4:
		case 5:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 24:
		case 28:
			nRet = CAbsFontData.Create(CAbsFont.Size.MEDIUM, CAbsFont.Type.NONE); 
			break;

		// PETIT is used only for 25 to 27.
		case 25:
		case 26:
		case 27:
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
		case 1	: szName = "settings.dat";break;
		case 2		: szName = "history.dat";break;
		case 3	: szName = "favourites.dat";break;
		case 4		: szName = "config.dat";break;
		case 5	: szName = "languages.txt";break;
		case 6		: szName = "ratings.dat";break;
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
		case 3:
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
		case 3:
			res = RES_NORMAL.GetDeviceInt_NORMAL_Param(param, pValue);
			break;

		default:
			res = RES_RESIZED.GetDeviceInt_RESIZED_Param(param, pValue);
			break;
		}

		return res;
	}
}
