/*
 * Portrait resource table: it answers the same ParamResources ids as the landscape table, either
 * filling a rectangle from the device screen size or writing a fixed integer, and returns false
 * for any id it does not list. Unlike the landscape table, it never reads the orientation, so
 * every integer value here is a plain constant.
 */
package com.welvavik.products.inigma.res.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;

import com.welvavik.products.inigma.res.ParamResources;
public class RES_RESIZED_Portrait 
{
/**
 * This method matches the landscape rectangle method line for line, so a layout change made in one
 * must be copied to the other to keep the two orientations alike. A new rectangle is created when
 * the holder's val is null, even if the id then turns out to be unlisted.
 */
public static boolean GetDeviceRect320x416_640PortraitParam(int nParam, C3gvRectPtr pValue)
{
    boolean bRes = true;
    
	if ( pValue == null )
		return false;

	C3gvRectPtr DeviceRect = new C3gvRectPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceScreenRect( DeviceRect );
	
	if ( pValue.val == null )
		pValue.val = new C3gvRect();
	
	// For a 320x480 screen, the text gets x 5, y 455 and width 155 (ending at 160), and the
	// progress bar gets x 165, y 455 and width 150 (ending at 315), both 15 high with 5-pixel
	// gaps.
	switch (nParam)
    {
		case ParamResources.SPLASH_VIEW_PROGRESS_BAR:
			pValue.val.m_nX = (DeviceRect.val.Width()/2) + 5;
			pValue.val.m_nY = DeviceRect.val.Height() - 25;
			pValue.val.m_nW = (DeviceRect.val.Width() / 2) - 10;
			pValue.val.m_nH = 15;
			break;
		case ParamResources.SPLASH_VIEW_TEXT:
			pValue.val.m_nX = 5;
			pValue.val.m_nY = DeviceRect.val.Height() - 25;
			pValue.val.m_nW = (DeviceRect.val.Width()/2) - 5;
			pValue.val.m_nH = 15;
			break;
		// This is a zero-sized rectangle at the origin, still reported as found.
		case ParamResources.PREVIEW_BORDER_AREA:
			pValue.val.m_nX = 0;
			pValue.val.m_nY = 0;
			pValue.val.m_nW = 0;
			pValue.val.m_nH = 0;
			break;
		default:
			bRes = false;
            break;
    }

	return bRes;
}
/**
 * Only a null holder makes this method fail early. Each listed id sets a constant and returns
 * true, and an unlisted id returns false with the holder's value unchanged.
 */
public static boolean GetDeviceInt320x416_640PortraitParam(int nParam, C3gvIntPtr pValue)
{
	boolean bRes = true;
	
	if ( pValue == null )
		return false;

    switch (nParam)
    {
    	// The value is 4 here and 6 in the landscape table.
    	case ParamResources.SOFT_KEY_MARGIN_W:
    		pValue.val = 4;
    		break;
    	// The value is fixed at -4 whatever the orientation, while the landscape table gives 10 in
    	// either landscape orientation.
    	case ParamResources.SOFT_KEY_MARGIN_H:
    		pValue.val = -4;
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
    	// The value is 0 here and 4 in the landscape table. Every other integer id shares its
    	// value across the two tables, so a change to a shared value has to be made in both tables
    	// to keep them alike.
    	case ParamResources.TEXT_HEIGHT_MARGIN:
    		pValue.val = 0;
    		break;
    	case ParamResources.BUTTON_WIDTH_MARGIN:
    		pValue.val = 0;
    		break;
    	// This negative margin, like the -2 below, is passed to callers as a signed value.
    	case ParamResources.BUTTON_HEIGHT_MARGIN:
    		pValue.val = -4;
    		break;
    	case ParamResources.MENU_BUTTON_WIDTH_MARGIN:
    		pValue.val = 0;
    		break;
    	case ParamResources.MENU_BUTTON_HEIGHT_OFFSET:
    		pValue.val = -2;
    		break;
    	case ParamResources.RESULT_VIEW_TEXT_MARGIN:
    		pValue.val = 10;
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
		// An unknown id yields false, and the caller should then ignore the holder's value.
		default:
	        bRes = false;
			break;
    }
    
    return bRes;
}
}
