/*
 * Reads the current rotation of the default display as one of the Surface.ROTATION_ constants.
 */
package com.welvavik.products.inigma.Android;

import android.content.Context;
import android.view.WindowManager;

/**
 * Calls that need API level 8.
 */
public class App8
{
    public static int GetRotation()
    {
	return ((WindowManager) App.GetApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }
}
