/*
 * Chooses between the portrait and landscape resource tables by the device's current orientation
 * and forwards the parameter query to the chosen table. Both methods read the orientation afresh
 * on each call, so a query made after a rotation gets the other table's value.
 */
package com.welvavik.products.inigma.res.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
public class RES_RESIZED 
{
	/**
	 * A null holder returns false at once, without touching the device manager. Otherwise the
	 * result and the filled rectangle come straight from the chosen table, which also returns
	 * false for an id it does not list.
	 */
	public static boolean GetDeviceRect_RESIZED_Param(int nParam, C3gvRectPtr pValue)
	{
	    boolean bRes = true;

		if ( pValue == null )
			return false;

	    C3gvScreenOrientationPtr ScreenOrientetion = new C3gvScreenOrientationPtr();
	    CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ScreenOrientetion);
		
	    // orientation 1 uses the portrait table, every other one the landscape table
	    switch(ScreenOrientetion.val.val)
	    {
	    	case C3gvScreenOrientation._PORTRAIT:
	    		bRes = RES_RESIZED_Portrait.GetDeviceRect320x416_640PortraitParam( nParam, pValue );
				break;
	    	default:
	    		bRes = RES_RESIZED_Landscape.GetDeviceRect320x416_640LandscapeParam( nParam, pValue );
	    		break;
	    }
	    
	    return bRes;
	}
	/**
	 * This is the same dispatch for integer parameters. The landscape table reads the orientation
	 * again itself, so a call on that path queries the device manager twice.
	 */
	public static boolean GetDeviceInt_RESIZED_Param(int nParam, C3gvIntPtr pValue)
	{
	    boolean bRes = true;

		if ( pValue == null )
			return false;

	    C3gvScreenOrientationPtr ScreenOrientetion = new C3gvScreenOrientationPtr();
	    CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ScreenOrientetion);

	    // orientation 1 uses the portrait table, every other one the landscape table
	    switch(ScreenOrientetion.val.val)
	    {
	    	case C3gvScreenOrientation._PORTRAIT:
	    		bRes = RES_RESIZED_Portrait.GetDeviceInt320x416_640PortraitParam( nParam, pValue );
				break;
	    	default:
	    		bRes = RES_RESIZED_Landscape.GetDeviceInt320x416_640LandscapeParam( nParam, pValue );
	    		break;
	    }
	    
	    return bRes;
	}
}
