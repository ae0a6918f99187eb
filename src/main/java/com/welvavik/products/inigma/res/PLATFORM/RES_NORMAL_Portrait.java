/*
 * Answers the same parameter lookups as the landscape class, for the portrait orientation of the
 * normal screen group, and is reached through RES_NORMAL. Rectangle parameters use the same
 * formulas on the current screen rectangle, and integer parameters come from a constant table with
 * no orientation check. Each method fills the caller's holder and returns true only for the ids it
 * lists.
 */
package com.welvavik.products.inigma.res.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.res.ParamResources;

/**
 *  device specific resources divided by orientation & res values
 */

public class RES_NORMAL_Portrait
{
	///
	/// \brief GetDeviceRect240x320_400PortraitParam : get the rect value from a device specific rect resource param 
	///
	/// \param param              : The param enumration value
	/// \param pValue             : Receive result here
	///
	/// \return true on success false if failed to provide result
	///
	public static boolean GetDeviceRect240x320_400PortraitParam(int param, C3gvRectPtr pValue)
	{
		boolean res = false;
		if (pValue == null)
			return false;

		// The screen rectangle is queried again each time, so the computed rectangles track the
		// current screen size.
		C3gvRectPtr screenRect = new C3gvRectPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceScreenRect(screenRect);

		// Creates the rectangle when the holder is empty; otherwise the caller's rectangle is
		// overwritten in place.
		if (pValue.val == null)
			pValue.val = new C3gvRect();
		
		// Starts from success and clears it only in the default branch. An unknown id therefore
		// returns false, although an allocated empty rectangle may already be in pValue.
		res = true;
		switch (param) 
		{
		// On a 240x320 screen: X = 120+5 = 125, Y = 320-25 = 295, W = 120-10 = 110, H = 15. The
		// bar spans 125 to 235 in the right half.
		case ParamResources.SPLASH_VIEW_PROGRESS_BAR:
			pValue.val.m_nX = screenRect.val.Width()/2+5;
			pValue.val.m_nY = screenRect.val.Height()-25;
			pValue.val.m_nW = screenRect.val.Width()/2-10;
			pValue.val.m_nH = 15;
			break;
		// On a 240x320 screen: X = 5, Y = 295, W = 115, so the text ends at 120, to the left of
		// the bar.
		case ParamResources.SPLASH_VIEW_TEXT:
			pValue.val.m_nX = 5;
			pValue.val.m_nY = screenRect.val.Height()-25;
			pValue.val.m_nW = screenRect.val.Width()/2-5;
			pValue.val.m_nH = 15;
			break;
		// This is an all-zero rectangle, still reported as success.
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
	/// \brief GetDeviceInt240x320_400PortraitParam : get the integer value from a device specific int resource param 
	///
	/// \param param              : The param enumration value
	/// \param pValue             : Receive result here
	///
	/// \return true on success false if failed to provide result
	///
	public static boolean GetDeviceInt240x320_400PortraitParam(int param, C3gvIntPtr pValue)
	{
		boolean res = false;
		if (pValue == null)
			return res;

		// Unlike the landscape table, no orientation is consulted here; every listed id maps to
		// one constant.
		res = true;
		switch (param) 
		{
		// This is 0 here, while the landscape table gives 2.
		case ParamResources.SOFT_KEY_MARGIN_W:
			pValue.val = 0;
			break;
		case ParamResources.SOFT_KEY_MARGIN_H:
			// This is a fixed -2, where landscape gives 10 for left or right landscape.
			pValue.val = -2;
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
		// This is 4 here, while the landscape table gives 1.
		case ParamResources.CORE_VIEW_ALT_BORDER_WIDTH:
			pValue.val = 4;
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
		// Unlisted ids, such as PREVIEW_AREA or TWO_BUTTONS_LANDSCAPE, return false and leave
		// pValue.val as it was.
		default: res = false; break;
		}
		
		return res;
	}
}
