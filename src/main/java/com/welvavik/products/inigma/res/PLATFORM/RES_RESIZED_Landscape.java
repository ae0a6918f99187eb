/*
 * Landscape resource table: it maps ParamResources ids to screen rectangles or integer values,
 * returning true when the id is listed and false otherwise. Rectangles are computed from the
 * device screen rectangle, read on every call. Integer values are fixed constants, except the
 * soft-key height margin, which depends on the exact landscape orientation. Callers pass a holder
 * and read its val field after a true result.
 */
package com.welvavik.products.inigma.res.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.inigma.res.ParamResources;
public class RES_RESIZED_Landscape 
{
/**
 * A null holder returns false. A null rectangle inside the holder is replaced by a new one before
 * the switch, so an unlisted id returns false but still leaves that new, unfilled rectangle in
 * place.
 */
public static boolean GetDeviceRect320x416_640LandscapeParam(int nParam, C3gvRectPtr pValue)
{
    boolean bRes = true;
    
	if ( pValue == null )
		return false;

	C3gvRectPtr DeviceRect = new C3gvRectPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceScreenRect( DeviceRect );
	
	if ( pValue.val == null )
		pValue.val = new C3gvRect();
	
	// Splash text and progress bar share a bottom strip 15 high, whose top is 25 above the screen
	// bottom. For a 480x320 screen the text gets x 5 and width 235 (ending at 240), and the bar
	// gets x 245 and width 230 (ending at 475), leaving 5-pixel gaps between them and at the right
	// edge. Integer division makes an odd width such as 481 act like 480.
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
		// This is an empty rectangle at the origin, reported with a true result rather than
		// treated as unlisted.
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
 * Every listed id writes a constant into the holder and returns true. An unlisted id returns false
 * and leaves the holder's value as it was. Java case labels must be distinct constants, so each id
 * can appear only once in this switch.
 */
public static boolean GetDeviceInt320x416_640LandscapeParam(int nParam, C3gvIntPtr pValue)
{
	boolean bRes = true;
	
	if ( pValue == null )
		return false;

	// The orientation is read before the switch, although only the soft-key height margin uses it.
	C3gvScreenOrientationPtr ScreenOrientetion = new C3gvScreenOrientationPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ScreenOrientetion);
	
    switch (nParam)
    {
    	// The value is 6 here and 4 in the portrait table.
    	case ParamResources.SOFT_KEY_MARGIN_W:
    		pValue.val = 6;
    		break;
    	case ParamResources.SOFT_KEY_MARGIN_H:
		// Either landscape orientation gives 10, and any other value gives -4, matching the
		// portrait table. Through RES_RESIZED, portrait never reaches here, so on that path the -4
		// branch covers only orientations other than the three named ones.
		switch (ScreenOrientetion.val.val)
    			{
    				case C3gvScreenOrientation._LEFT_LANDSCAPE:
					case C3gvScreenOrientation._RIGHT_LANDSCAPE:
    					pValue.val = 10;
    					break;
				default:
    					pValue.val = -4;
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
    	// The value is 4 here and 0 in the portrait table. Apart from this and the two soft-key
    	// margins, both integer tables hold the same values.
    	case ParamResources.TEXT_HEIGHT_MARGIN:
    		pValue.val = 4;
    		break;
    	case ParamResources.BUTTON_WIDTH_MARGIN:
    		pValue.val = 0;
    		break;
    	// Negative values such as this -4 and the -2 below are returned unchanged, so code using
    	// these margins receives them as signed offsets.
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
		// An unknown id is the only way this method reports false once the holder is non-null.
		default:
	        bRes = false;
			break;
    }
    
    return bRes;
}
}
