/*
 * Covers ways into and out of a scan other than the live preview. These are a picture sent to the
 * app, a VIEW launch whose URL gets the decoded text, the show-as-QR screen read back from a
 * screenshot, pause and resume, and rotation. Code images come from Launch.Code, and OnResult
 * waits up to 8 s for the result view. EngineThreads counts live threads whose class is named
 * EngineHandler, so the QR test can check that encoding leaves none behind.
 */
package com.welvavik.products.inigma.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Launch;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4, 5, 8, 15 and 16: shared pictures, URL launch, show as QR, pause and rotation. */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest extends OnDevice
{
	static File Save(Bitmap picture) throws Exception
	{
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	@Test
	public void aSharedPictureGivesItsResultOrTheDecodingFailedMessage() throws Exception
	{
		device.start(Launch.SendIntent(Save(Launch.Code(BarcodeFormat.QR_CODE, "shared picture", 400))));
		assertTrue(OnResult());
		assertFalse(Core().GetDecodingFailed());
		assertEquals(CCoreApp.COREVIEW.RESULT_SHARE, Core().m_nCurView);
		assertEquals("shared picture", com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData.C3gvStr2String(Core().m_pResult.val.m_strUnicodeData));
		device.close();

		// A blank 300 by 300 bitmap holds no code, so the result view is reached with
		// GetDecodingFailed set.
		device.start(Launch.SendIntent(Save(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888))));
		assertTrue(OnResult());
		assertTrue(Core().GetDecodingFailed());
	}

	@Test
	public void aLaunchWithAUrlSendsTheDecodedTextBackAndCloses()
	{
		device.camera = Launch.Code(BarcodeFormat.QR_CODE, "a b&c", 300);
		// The code query is empty. The decoded text is appended URL-encoded, with the space as %20
		// and "&" as %26, and then the app finishes.
		App app = device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("myapp://scanned?code=")));
		assertTrue(device.until(() -> app.isFinishing(), 8000));
		assertTrue(device.output.toString(), device.output.contains("started: android.intent.action.VIEW myapp://scanned?code=a%20b%26c {}"));
	}

	static long EngineThreads()
	{
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getSimpleName().equals("EngineHandler")).count();
	}

	@Test
	public void showAsQrDrawsTheResultAsAQrCodeAndAnEan13AsBars()
	{
		device.camera = Launch.Code(BarcodeFormat.QR_CODE, "http://www.example.com/page", 300);
		device.start(new Intent(Intent.ACTION_MAIN));
		assertTrue(OnResult());
		// Threads are counted before encoding, so threads that were already running do not fail
		// the later check.
		long engines = EngineThreads();
		device.key("MENU");
		device.tap(160, 390, 50);
		assertEquals(CCoreApp.COREVIEW.SHOW_QR, Core().m_nCurView);
		// Decoding the screenshot must give back the result's text.
		assertEquals("http://www.example.com/page", Launch.Read(device.shot("qr")));
		assertTrue("the encoder leaves no engine thread behind", device.until(() -> EngineThreads() <= engines, 2000));
		device.close();

		device.camera = Launch.Code(BarcodeFormat.EAN_13, "5901234123457", 300);
		device.start(new Intent(Intent.ACTION_MAIN));
		assertTrue(OnResult());
		device.key("MENU");
		device.tap(160, 390, 50);
		assertEquals("5901234123457", Launch.Read(device.shot("bars")));
	}

	@Test
	public void leavingReleasesTheCameraAndComingBackScansAgain()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		Camera camera = Launch.CameraOf();
		// Pausing must release the camera within the pumped second.
		device.controller.pause();
		device.pump(1000);
		assertTrue(shadowOf(camera).isReleased());
		device.camera = Launch.Code(BarcodeFormat.QR_CODE, "back again", 300);
		device.controller.resume();
		device.pump(500);
		// After resume, the preview is in TIMEOUT and waits for a tap before scanning again.
		assertEquals("back on the preview, a tap resumes", CPreviewView.STATUS.TIMEOUT, ((CPreviewView) Core().m_pCurrentView).m_nStatus);
		device.tap(160, 240, 50);
		assertTrue(OnResult());
	}

	@Test
	public void aRotationRebuildsTheLayoutAndScanningGoesOn()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		int width = Core().m_pCurrentView.m_DisplayRect.Width();
		device.rotate(true);
		assertEquals(CCoreApp.COREVIEW.PREVIEW, Core().m_nCurView);
		// The display rect is rebuilt for the rotated screen and ends up wider than before.
		assertTrue("laid out for the wider screen", Core().m_pCurrentView.m_DisplayRect.Width() > width);
		device.camera = Launch.Code(BarcodeFormat.QR_CODE, "turned", 300);
		assertTrue(OnResult());
	}
}
