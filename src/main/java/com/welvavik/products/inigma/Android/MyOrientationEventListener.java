package com.welvavik.products.inigma.Android;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Asks the application to rebuild its layout; App.UpdateLayout does so only when the display
 * rotation changed.
 */
public class MyOrientationEventListener extends OrientationEventListener
{
    public MyOrientationEventListener(Context context, int rate)
    {
	super(context, rate);
    }

    @Override
    public void onOrientationChanged(int orientation)
    {
	if (orientation != ORIENTATION_UNKNOWN && App.GetApplication() != null) App.GetApplication().UpdateLayout(false);
    }
}
