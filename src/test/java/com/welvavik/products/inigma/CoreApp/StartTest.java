package com.welvavik.products.inigma.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Launch;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends OnDevice
{
	@Test
	public void opensOnTheLivePreviewWithTheCameraRunning()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		assertEquals(CCoreApp.COREVIEW.PREVIEW, App.GetApp().m_nCurView);
		assertTrue(shadowOf(Launch.CameraOf()).isPreviewing());
		Bitmap screen = device.shot("start");
		Set<Integer> colours = new HashSet<Integer>();
		for (int y = 0; y < screen.getHeight(); y += 4)
			for (int x = 0; x < screen.getWidth(); x += 4)
				colours.add(screen.getPixel(x, y));
		assertTrue("the screen shows the preview's controls", colours.size() > 20);
	}
}
