/*
 * Checks scanning with the camera and its controls. It covers each symbology's format, mode,
 * result type and text, and the feedback on a result, either vibration or a tone. It also covers
 * how frames with no code are retried until the timeout, and how a tap brings up focus, flash and
 * zoom. Camera, vibrator and media player are Robolectric shadows read through shadowOf, and
 * private fields are read with ReflectionHelpers.
 */
package com.welvavik.products.inigma.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.zxing.BarcodeFormat;
import com.welvavik.products.inigma.AbsLibs.CAbsCamera;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.inigma.CoreLibs.CSettingItemPtr;
import com.welvavik.products.inigma.CoreLibs.CSettings;
import com.welvavik.products.inigma.CoreLibs.CSettingsType;
import com.welvavik.products.inigma.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 2 and 3: scanning with the camera, and its controls. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends OnDevice
{
	@Test
	public void eachSymbologyGivesItsResultAndIsSavedToHistory()
	{
		// Each row gives the zxing format and text to draw, then the expected format, mode and
		// result type. In the QR rows, digits alone give NUMBER, upper case with a space gives
		// ASCII, and the lower-case link gives EIGHT_BIT_BYTE.
		Object[][] codes = {
			{ BarcodeFormat.QR_CODE, "http://www.example.com/page", C3gvSymbolFormat.QRCODE, C3gvSymbolMode.EIGHT_BIT_BYTE, C3gvResultType.WEB },
			{ BarcodeFormat.QR_CODE, "HELLO WORLD", C3gvSymbolFormat.QRCODE, C3gvSymbolMode.ASCII, C3gvResultType.FREETEXT },
			{ BarcodeFormat.QR_CODE, "31415926535897932384", C3gvSymbolFormat.QRCODE, C3gvSymbolMode.NUMBER, C3gvResultType.FREETEXT },
			{ BarcodeFormat.DATA_MATRIX, "Data Matrix text", C3gvSymbolFormat.DATAMATRIX, C3gvSymbolMode.ASCII, C3gvResultType.FREETEXT },
			{ BarcodeFormat.EAN_8, "96385074", C3gvSymbolFormat.EAN8, C3gvSymbolMode.NUMBER, C3gvResultType.PRODUCT },
			{ BarcodeFormat.EAN_13, "5901234123457", C3gvSymbolFormat.EAN13, C3gvSymbolMode.NUMBER, C3gvResultType.PRODUCT },
		};
		int saved = 0;
		for (Object[] code : codes)
		{
			device.camera = Launch.Code((BarcodeFormat) code[0], (String) code[1], 300);
			device.start(new Intent(Intent.ACTION_MAIN));
			assertTrue("result for " + code[1], OnResult());
			assertEquals(((C3gvSymbolFormat) code[2]).val, Core().m_RawResult.Format().val);
			assertEquals("mode of " + code[1], ((C3gvSymbolMode) code[3]).val, Core().m_RawResult.Mode().val);
			assertEquals("type of " + code[1], ((C3gvResultType) code[4]).val, Core().m_pResult.val.GetResultType().val);
			assertEquals(code[1], CAbsGeneralData.C3gvStr2String(Core().m_pResult.val.m_strUnicodeData));
			// History lasts across close and start, so the count grows by one for each code, from
			// 1 to 6.
			assertEquals(++saved, Core().GetHistory().GetCount());
			device.close();
		}
	}

	@Test
	public void theResultVibratesWhenSoundIsOffAndElsePlaysTheChosenTone()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		AudioManager audio = (AudioManager) device.controller.get().getSystemService(Context.AUDIO_SERVICE);
		// The volume is set to 5 so the last check can see that the user's level is restored after
		// the tone.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		CSettingItemPtr sound = new CSettingItemPtr();
		Core().GetSettings().GetItem(CSettingsType.SOUND, sound);
		sound.val.SetSelectedValue(CSettings.SOUND_OFF);
		device.camera = Launch.Code(BarcodeFormat.QR_CODE, "some text", 300);
		assertTrue(OnResult());
		// With sound off there is no tone, so m_bAudioDone is already true, and the result
		// vibrates for 250 ms instead.
		assertTrue("no tone to wait for", ((CResultShareView) Core().m_pCurrentView).m_bAudioDone);
		Vibrator vibrator = (Vibrator) device.controller.get().getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(250, shadowOf(vibrator).getMilliseconds());

		// The setting is changed on the running core, and BACK makes the preview scan the same
		// image again with the new tone.
		sound.val.SetSelectedValue(CSettings.SOUND_BEEP);
		Object first = Core().m_pCurrentView;
		device.key("BACK");
		assertTrue("back on the preview, the code is scanned again", device.until(() -> Core().m_pCurrentView != first && Core().m_nCurView == CCoreApp.COREVIEW.RESULT_SHARE, 8000));
		CResultShareView view = (CResultShareView) Core().m_pCurrentView;
		MediaPlayer player = ReflectionHelpers.getField(view.m_pAudio, "m_pMediaPlayer");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		// The tone must finish within 2000 ms of pumping.
		assertTrue("the tone played to its end", device.until(() -> view.m_bAudioDone, 2000));
		assertEquals("the user's volume is back", 5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void aFrameWithoutCodeAsksForTheNextUntilTheTimeoutThenATapScansAgain()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		Camera camera = Launch.CameraOf();
		// The callback buffers handed back to the camera are counted. More than two extra within 2
		// s show that frames without a code keep being requested.
		int frames = shadowOf(camera).getAddedCallbackBuffers().size();
		device.pump(2000);
		assertTrue("more frames asked for", shadowOf(camera).getAddedCallbackBuffers().size() > frames + 2);
		assertEquals(CCoreApp.COREVIEW.PREVIEW, Core().m_nCurView);

		// Another 45 s reaches the timeout, which releases the camera.
		device.pump(45000);
		CPreviewView preview = (CPreviewView) Core().m_pCurrentView;
		assertEquals(CPreviewView.STATUS.TIMEOUT, preview.m_nStatus);
		assertTrue(shadowOf(camera).isReleased());

		device.camera = Launch.Code(BarcodeFormat.QR_CODE, "after the timeout", 300);
		// Tapping the middle of the preview scans again.
		device.tap(160, 240, 50);
		assertTrue(OnResult());
	}

	@Test
	public void aTapFocusesAndShowsFlashAndZoomWhichDriveTheCamera()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		// After 6 s of idle time, the controls have hidden themselves.
		device.pump(6000);
		CPreviewView preview = (CPreviewView) Core().m_pCurrentView;
		assertFalse("the controls hide by themselves", preview.m_FlashToolbar.GetVisible());
		Camera camera = Launch.CameraOf();
		device.tap(160, 240, 50);
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		assertTrue(preview.m_FlashToolbar.GetVisible());
		assertTrue(preview.m_Zoom.GetVisible());

		C3gvRect flash = preview.m_FlashToolbar.GetRect();
		// Tapping the flash toolbar's centre turns the torch on, and tapping it again turns it
		// off.
		device.tap(flash.m_nX + flash.m_nW / 2, flash.m_nY + flash.m_nH / 2, 50);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertEquals(CAbsCamera.FlashMode.ON, preview.m_pCamFlowMng.GetFlash());
		device.tap(flash.m_nX + flash.m_nW / 2, flash.m_nY + flash.m_nH / 2, 50);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

		// Each DPAD_UP raises the zoom by one step, and DPAD_DOWN lowers it by one.
		device.key("DPAD_UP");
		device.key("DPAD_UP");
		assertEquals(2, camera.getParameters().getZoom());
		device.key("DPAD_DOWN");
		assertEquals(1, camera.getParameters().getZoom());
		C3gvRect track = ReflectionHelpers.getField(preview.m_Zoom, "m_SliderRect");
		// A tap one pixel below the slider's top jumps the zoom above 5.
		device.tap(track.m_nX + track.m_nW / 2, track.m_nY + 1, 50);
		assertTrue("the slider's top zooms in", camera.getParameters().getZoom() > 5);
	}
}
