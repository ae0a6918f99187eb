/*
 * Answers layout and timing parameter lookups when RES_NORMAL finds the device is not in portrait.
 * Rectangle parameters are computed from the current device screen rectangle, and integer
 * parameters come from a fixed table, with one value depending on the exact landscape orientation.
 * Both methods write into the caller's holder object and return true only for the parameter ids
 * they list.
 */
package com.welvavik.products.inigma.res.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.inigma.res.ParamResources;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
/**
 *  device specific resources divided by orientation & res values
 */

public class RES_NORMAL_Landscape
{
	///
	/// \brief GetDeviceRect240x320_400LandscapeParam : get the rect value from a device specific rect resource param 
	///
	/// \param param              : The param enumration value
	/// \param pValue             : Receive result here
	///
	/// \return true on success false if failed to provide result
	///
	public static boolean GetDeviceRect240x320_400LandscapeParam(int param, C3gvRectPtr pValue)
	{
		boolean res = false;
		if (pValue == null)
			return false;

		// The screen rectangle is fetched again on every call, so the computed rectangles follow
		// the current screen size.
		C3gvRectPtr screenRect = new C3gvRectPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceScreenRect(screenRect);

		// Allocates a rectangle when the holder is empty, so the field writes below have a target;
		// an existing rectangle is overwritten in place.
		if (pValue.val == null)
			pValue.val = new C3gvRect();
		
		// Success is assumed first and reset only in the default branch, so an unknown id returns
		// false even though a fresh empty rectangle may already have been stored in pValue.
		res = true;
		switch (param) 
		{
		// The bar fills the right half with a 5-pixel gap. On a 320x240 screen: X = 160+5 = 165, Y
		// = 240-25 = 215, W = 160-10 = 150, H = 15, so it ends at 315. Integer division drops the
		// odd pixel: width 321 still gives 160.
		case ParamResources.SPLASH_VIEW_PROGRESS_BAR:
			pValue.val.m_nX = screenRect.val.Width()/2+5;
			pValue.val.m_nY = screenRect.val.Height()-25;
			pValue.val.m_nW = screenRect.val.Width()/2-10;
			pValue.val.m_nH = 15;
			break;
		// The text sits in the left half on the same row as the bar. On a 320x240 screen: X = 5, Y
		// = 215, W = 155, so it ends at 160, just before the bar starts at 165.
		case ParamResources.SPLASH_VIEW_TEXT:
			pValue.val.m_nX = 5;
			pValue.val.m_nY = screenRect.val.Height()-25;
			pValue.val.m_nW = screenRect.val.Width()/2-5;
			pValue.val.m_nH = 15;
			break;
		// Returns an empty rectangle, yet still reports success.
		case ParamResources.PREVIEW_BORDER_AREA:
			pValue.val.m_nX = 0;
			pValue.val.m_nY = 0;
			pValue.val.m_nW = 0;
			pValue.val.m_nH = 0;
			break;
		default: res = false; break;
		}
		
		return res;
	}

	///
	/// \brief GetDeviceInt240x320_400LandscapeParam : get the integer value from a device specific int resource param 
	///
	/// \param param              : The param enumration value
	/// \param pValue             : Receive result here
	///
	/// \return true on success false if failed to provide result
	///
	public static boolean GetDeviceInt240x320_400LandscapeParam(int param, C3gvIntPtr pValue)
	{
		boolean res = false;
		if (pValue == null)
			return res;
		
		// Orientation is read on every call, but only SOFT_KEY_MARGIN_H uses it.
		C3gvScreenOrientationPtr ori = new C3gvScreenOrientationPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ori);

		res = true;
		switch (param) 
		{
		// This is 2 here, while the portrait table gives 0.
		case ParamResources.SOFT_KEY_MARGIN_W:
			pValue.val = 2;
			break;
		case ParamResources.SOFT_KEY_MARGIN_H:
			// depends on the exact landscape orientation
			switch (ori.val.val)
			{
			// Left and right landscape both get 10. Any other orientation value falls to -2, the
			// same value the portrait table returns.
			case C3gvScreenOrientation._LEFT_LANDSCAPE:
			case C3gvScreenOrientation._RIGHT_LANDSCAPE:
				pValue.val = 10;
				break;
			default:
				pValue.val = -2;
				break;
			}
			break;
		case ParamResources.HEADER_SHADOW_HEIGHT:
			pValue.val = 1;
			break;
		case ParamResources.CORE_VIEW_POPUP_TEXT_MARGIN:
			pValue.val = 20;
			break;
		case ParamResources.CORE_VIEW_SOFT_KEY_POSITION:
			pValue.val = 2;
			break;
		case ParamResources.PREVIEW_VIEW_BOTTOM_MESSAGE_MARGIN:
			pValue.val = 4;
			break;
		case ParamResources.TEXT_WIDTH_MARGIN:
			pValue.val = 4;
			break;
		case ParamResources.TEXT_HEIGHT_MARGIN:
			pValue.val = 4;
			break;
		case ParamResources.BUTTON_WIDTH_MARGIN:
			pValue.val = 0;
			break;
		case ParamResources.BUTTON_HEIGHT_MARGIN:
			pValue.val = -2;
			break;
		case ParamResources.MENU_BUTTON_WIDTH_MARGIN:
			pValue.val = 0;
			break;
		case ParamResources.MENU_BUTTON_HEIGHT_OFFSET:
			pValue.val = -2;
			break;
		case ParamResources.RESULT_VIEW_TEXT_MARGIN:
			pValue.val = 5;
			break;
		case ParamResources.PREVIEW_VIEW_TITLE_MESSAGE_OFFSET:
			pValue.val = 2;
			break;
		case ParamResources.SCROLLBAR_WIDTH:
			pValue.val = 5;
			break;
		case ParamResources.LIST_SEPERATOR_HEIGHT:
			pValue.val = 1;
			break;
		case ParamResources.SETTINGS_MARGIN_W:
			pValue.val = 18;
			break;
		case ParamResources.SETTINGS_MARGIN_H:
			pValue.val = 2;
			break;
		case ParamResources.CORE_VIEW_BORDER_WIDTH:
			pValue.val = 20;
			break;
		// This is 1 here, while the portrait table gives 4.
		case ParamResources.CORE_VIEW_ALT_BORDER_WIDTH:
			pValue.val = 1;
			break;
		case ParamResources.PREVIEW_VIEW_CAMERA_START_DELAY:
			pValue.val = 100;
			break;
		case ParamResources.PREVIEW_VIEW_CAMERA_SNAPSHOT_DELAY:
			pValue.val = 10;
			break;
		case ParamResources.SWITCH_VIEW_TIME:
			pValue.val = 100;
			break;
		case ParamResources.EVENT_TIMEOUT_IN_MS:
			pValue.val = 100;
			break;
		case ParamResources.STOP_CAMERA_TIME_IN_MS:
			pValue.val = 10;
			break;
		case ParamResources.CAMERA_STARTED_TIME_IN_MS:
			pValue.val = 1;
			break;
		case ParamResources.CONTACT_WAIT_TIME:
			pValue.val = 10;
			break;
		case ParamResources.SMS_WAIT_TIME:
			pValue.val = 10;
			break;
		case ParamResources.BROWSE_WAIT_TIME:
			pValue.val = 10;
			break;
		case ParamResources.INVITE_VIEW_WMARGIN:
			pValue.val = 20;
			break;
		case ParamResources.INVITE_VIEW_HMARGIN:
			pValue.val = 0;
			break;
		case ParamResources.COREAPP_INIT_TIME:
			pValue.val = 10;
			break;
		case ParamResources.FIRST_AUTOFOCUS_DELAY_IN_MS:
			pValue.val = 10;
			break;
		case ParamResources.AUTOFOCUS_DELAY_IN_MS:
			pValue.val = 3000;
			break;
		case ParamResources.ANIMATION_TIMER_DELAY:
			pValue.val = 20;
			break;
		case ParamResources.WIFI_WAIT_TIME:
			pValue.val = 20;
			break;
		case ParamResources.CALENDAR_WAIT_TIME:
			pValue.val = 20;
			break;
		// Ids not listed, such as PREVIEW_AREA or TWO_BUTTONS_LANDSCAPE, return false and leave
		// pValue.val unchanged.
		default: res = false; break;
		}
		
		return res;
	}
}
