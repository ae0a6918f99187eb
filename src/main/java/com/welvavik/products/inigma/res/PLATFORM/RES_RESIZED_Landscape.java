package com.welvavik.products.inigma.res.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;

/**
 * Landscape values. The rectangle cases match the portrait table; the integer table differs only
 * for ids 1, 2 and 15.
 */
public class RES_RESIZED_Landscape 
{
/**
 * Rectangles are derived from the current screen size. An id other than 5, 6 or 22 returns false,
 * even though a null pValue.val has already been replaced.
 */
public static boolean GetDeviceRect320x416_640LandscapeParam(int nParam, C3gvRectPtr pValue)
{
    boolean bRes = true;
    
	if ( pValue == null )
		return false;

	C3gvRectPtr DeviceRect = new C3gvRectPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceScreenRect( DeviceRect );
	
	// Allocated before the switch, so a non-null pValue always comes back holding a non-null rect.
	if ( pValue.val == null )
		pValue.val = new C3gvRect();
	
	switch (nParam)
    {
		// Right half of a strip 15 high whose bottom edge sits 10 above the screen bottom. For
		// 416x320 this gives X 213, Y 295, W 198.
		case 5:
			pValue.val.m_nX = (int) ((DeviceRect.val.Width()/2) + 5);
			pValue.val.m_nY = (int) (DeviceRect.val.Height() - 25);
			pValue.val.m_nW = (int) ((DeviceRect.val.Width() / 2) - 10 );
			pValue.val.m_nH = 15;
			break;
		// Left half of the same strip. For width 416 this gives X 5, W 203; it ends at 208,
		// leaving a 5-pixel gap before id 5.
		case 6:
			pValue.val.m_nX = 5;
			pValue.val.m_nY = (int) (DeviceRect.val.Height() - 25);
			pValue.val.m_nW = (int) ((DeviceRect.val.Width()/2) - 5 );
			pValue.val.m_nH = 15;
			break;
		// Returns an empty rect rather than false.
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
public static boolean GetDeviceInt320x416_640LandscapeParam(int nParam, C3gvIntPtr pValue)
{
	boolean bRes = true;
	
	if ( pValue == null )
		return false;

	// Only id 2 uses the orientation.
	C3gvScreenOrientationPtr ScreenOrientetion = new C3gvScreenOrientationPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ScreenOrientetion);
	
    switch (nParam)
    {
    	case 1:
    		pValue.val = 6;
    		break;
    	case 2:
		switch (ScreenOrientetion.val.val)
    			{
    				// Orientations 3 and 4 get 10. Every other orientation reaching this table
    				// gets -4, the portrait value.
    				case 3:
					case 4:
    					pValue.val = 10;
    					break;
				default:
    					pValue.val = -4;
    					break;
    			}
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
    	case 15:
    		pValue.val = 4;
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
