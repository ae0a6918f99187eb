package com.welvavik.products.inigma.res.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;

/**
 * Portrait values, selected only for orientation 1. The rectangle cases are identical to the
 * landscape table.
 */
public class RES_RESIZED_Portrait 
{
/**
 * Uses the same layout formulas as landscape on the current screen rect. Unknown ids return false
 * after pValue.val may already have been allocated.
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
	
	switch (nParam)
    {
		// For a 320x416 screen this gives X 165, Y 391, W 150, H 15, so the bottom edge sits 10
		// above the screen bottom.
		case 5:
			pValue.val.m_nX = (int) ((DeviceRect.val.Width()/2) + 5);
			pValue.val.m_nY = (int) (DeviceRect.val.Height() - 25);
			pValue.val.m_nW = (int) ((DeviceRect.val.Width() / 2) - 10 );
			pValue.val.m_nH = 15;
			break;
		// For width 320 this gives X 5, W 155; the strip ends at 160, 5 pixels short of id 5.
		case 6:
			pValue.val.m_nX = 5;
			pValue.val.m_nY = (int) (DeviceRect.val.Height() - 25);
			pValue.val.m_nW = (int) ((DeviceRect.val.Width()/2) - 5 );
			pValue.val.m_nH = 15;
			break;
		case 22:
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
 * Fixed values, independent of screen size. Unlisted ids, such as 3 to 7, 11, 12, 22 and 40,
 * return false and leave pValue.val unchanged.
 */
public static boolean GetDeviceInt320x416_640PortraitParam(int nParam, C3gvIntPtr pValue)
{
	boolean bRes = true;
	
	if ( pValue == null )
		return false;

    switch (nParam)
    {
    	// Landscape returns 6 here.
    	case 1:
    		pValue.val = 4;
    		break;
    	// Landscape returns 10 here for orientations 3 and 4.
    	case 2:
    		pValue.val = -4;
    		break;
    	case 8:
    		pValue.val = 1;
    		break;
    	case 9:
    		pValue.val = 20;
    		break;
    	case 10:
    		pValue.val = 2;
    		break;
    	case 13:
    		pValue.val = 4;
    		break;
    	case 14:
    		pValue.val = 4;
    		break;
    	// Landscape returns 4 here.
    	case 15:
    		pValue.val = 0;
    		break;
    	case 16:
    		pValue.val = 0;
    		break;
    	case 17:
    		pValue.val = -4;
    		break;
    	case 18:
    		pValue.val = 0;
    		break;
    	case 19:
    		pValue.val = -2;
    		break;
    	case 20:
    		pValue.val = 10;
    		break;
    	case 21:
    		pValue.val = 2;
    		break;
    	case 23:
    		pValue.val = 5;
    		break;
    	case 24:
    		pValue.val = 1;
    		break;
    	case 25:
    		pValue.val = 18;
    		break;
    	case 26:
    		pValue.val = 2;
    		break;
    	case 27:
    		pValue.val = 20;
    		break;
    	case 28:
    		pValue.val = 4;
    		break;
    	case 29:
    		pValue.val = 100;
    		break;
    	case 30:
    		pValue.val = 10;
    		break;
    	case 31:
    		pValue.val = 100;
    		break;
    	case 32:
    		pValue.val = 100;
    		break;
    	case 33:
    		pValue.val = 10;
    		break;
    	case 34:
    		pValue.val = 1;
    		break;
    	case 35:
    		pValue.val = 10;
    		break;
    	case 36:
    		pValue.val = 10;
    		break;
    	case 37:
    		pValue.val = 10;
    		break;
    	case 38:
    		pValue.val = 20;
    		break;
    	case 39:
    		pValue.val = 0;
    		break;
    	case 41:
    		pValue.val = 10;
    		break;
    	case 42:
    		pValue.val = 10;
    		break;
    	case 43:
    		pValue.val = 3000;
    		break;
    	case 44:
    		pValue.val = 20;
    		break;
    	case 45:
    		pValue.val = 20;
    		break;
    	case 46:
    		pValue.val = 20;
    		break;
		default:
	        bRes = false;
			break;
    }
    
    return bRes;
}
}
