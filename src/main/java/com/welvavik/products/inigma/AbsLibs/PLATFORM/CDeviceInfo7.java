/*
 * Reports whether the device declares the telephony system feature, using the package manager.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.content.pm.PackageManager;

import com.welvavik.products.inigma.Android.App;

/**
 * Device queries that need API level 7.
 */
public class CDeviceInfo7
{
	public static boolean IsTelephonySupported()
	{
		return App.GetApplication().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}
}
