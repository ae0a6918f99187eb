/*
 * Checks the first screen after a plain launch and the handling of a touch the system cancels. The
 * first test expects the live preview with the camera previewing and a screen with drawn controls.
 * The second expects no drag flag and no running hold timer left in MyFrameLayout.
 */
package com.welvavik.products.inigma.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Android.MyFrameLayout;
import com.welvavik.products.inigma.Launch;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends OnDevice
{
	@Test
	public void opensOnTheLivePreviewWithTheCameraRunning()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		assertEquals(CCoreApp.COREVIEW.PREVIEW, App.GetApp().m_nCurView);
		assertTrue(shadowOf(Launch.CameraOf()).isPreviewing());
		// The shot is saved as target/start.png. Sampling every fourth pixel in each direction,
		// more than 20 distinct colours is taken to mean controls are drawn over the blank camera
		// scene.
		Bitmap screen = device.shot("start");
		Set<Integer> colours = new HashSet<Integer>();
		for (int y = 0; y < screen.getHeight(); y += 4)
			for (int x = 0; x < screen.getWidth(); x += 4)
				colours.add(screen.getPixel(x, y));
		assertTrue("the screen shows the preview's controls", colours.size() > 20);
	}

	@Test
	public void aTouchThatTheSystemCancelsEndsTheHoldAndTheDrag()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		long t = SystemClock.uptimeMillis();
		// All events share time t. A 60-pixel move followed by a cancel must leave the static
		// m_bMove false, which is read by reflection.
		device.controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
		device.controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 160, 260, 0));
		device.controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 160, 260, 0));
		assertFalse("the next small move is no drag", ReflectionHelpers.<Boolean>getStaticField(MyFrameLayout.class, "m_bMove"));
		// A second press cancelled at once must leave the key timer of the static This instance
		// inactive, so no repeated held presses follow.
		device.controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
		device.controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 160, 200, 0));
		CAbsTimer hold = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(MyFrameLayout.class, "This"), "m_pKeyTimer");
		assertFalse("no more held presses", hold.IsTimerActive());
	}
}
