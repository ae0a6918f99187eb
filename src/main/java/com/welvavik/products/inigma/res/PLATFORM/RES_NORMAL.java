package com.welvavik.products.inigma.res.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
/**
 *  device param resources divided by orientation
 */

public class RES_NORMAL
{
	///
	/// \brief GetDeviceRect_NORMAL_Param : get the rect value from a normal size device specific rect resource param 
	///
	/// \param nParam             : The param enumration value
	/// \param pValue             : Receive result here
	///
	/// \return true on success false if failed to provide result
	///
	public static boolean GetDeviceRect_NORMAL_Param(int nParam, C3gvRectPtr pValue)
	{
		boolean res = false;
		// A null holder fails before the orientation is queried.
		if (pValue == null)
			return res;
		
		C3gvScreenOrientationPtr ori = new C3gvScreenOrientationPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ori);
		
		// Only orientation 1 uses the portrait table. Every other value goes to landscape,
		// including 3 and 4, which that table checks again for the soft key height.
		switch (ori.val.val) 
		{
		case C3gvScreenOrientation._PORTRAIT:
			res = RES_NORMAL_Portrait.GetDeviceRect240x320_400PortraitParam(nParam, pValue);
			break;

		default: 
			res = RES_NORMAL_Landscape.GetDeviceRect240x320_400LandscapeParam(nParam, pValue);
			break;
		}
		
		return res;
	}

	///
	/// \brief GetDeviceInt_NORMAL_Param : get the integer value from a normal size device specific int resource param 
	///
	/// \param param              : The param enumration value
	/// \param pValue             : Receive result here
	///
	/// \return true on success false if failed to provide result
	///
	public static boolean GetDeviceInt_NORMAL_Param(int param, C3gvIntPtr pValue)
	{
		boolean res = false;
		if (pValue == null)
			return res;

		C3gvScreenOrientationPtr ori = new C3gvScreenOrientationPtr();
		// Orientation is read on every call, so rotating the device switches tables on the next
		// lookup.
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(ori);

		switch (ori.val.val) 
		{
		case C3gvScreenOrientation._PORTRAIT:
			res = RES_NORMAL_Portrait.GetDeviceInt240x320_400PortraitParam(param, pValue);
			break;

		default: 
			res = RES_NORMAL_Landscape.GetDeviceInt240x320_400LandscapeParam(param, pValue);
			break;
		}
		
		return res;
	}

}
