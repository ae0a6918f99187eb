/*
 * Drives the app with taps and keys to check three things about the settings. First, the five
 * values chosen on the settings screen are read back by Chosen, survive a close and fresh start,
 * and change the app's behaviour: the language of strings, the tone played, history, prompting and
 * closing after going online. Second, the about screen's text is compared with lines of the
 * English strings file. Third, a damaged settings file written before start gives the defaults and
 * is written again.
 */
package com.welvavik.products.inigma.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.google.zxing.BarcodeFormat;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Android.R;
import com.welvavik.products.inigma.CoreLibs.CSettings;
import com.welvavik.products.inigma.Launch;
import com.welvavik.products.inigma.res.StringResources;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 11 and 12: the settings, kept across restarts and applied, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends OnDevice
{
	/** Taps the setting's row in the list, then the row of the value in the opened setting. */
	void Choose(int setting, int value)
	{
		// Rows of the settings list are 63 pixels apart from y 160, and the rows of an opened
		// setting are 64 apart, so Choose(2, 1) taps y 286 and then y 224. Each tap is held 50 ms
		// and followed by 500 ms of pumping.
		device.tap(100, 160 + 63 * setting, 50);
		device.tap(100, 160 + 64 * value, 50);
	}

	/**
	 * Reads the selected values of the first five settings in list order, so a whole choice can be
	 * compared with an expected array as one string.
	 */
	int[] Chosen()
	{
		int[] values = new int[5];
		for (int i = 0; i < values.length; i++)
			values[i] = Core().GetSettings().GetItemAt(i).GetSelectedValue();
		return values;
	}

	@Test
	public void eachSettingIsChangedByTapsKeptAcrossARestartAndApplied() throws Exception
	{
		// With a QR picture in front of the camera, the start scans it and leaves one history
		// entry for the History setting to clear later.
		device.camera = Launch.Code(BarcodeFormat.QR_CODE, "in the history", 300);
		device.start(new Intent(Intent.ACTION_MAIN));
		assertEquals(1, Core().GetHistory().GetCount());
		// Cleared so the preview sees a blank scene and makes no second scan while the settings
		// change.
		device.camera = null;
		device.key("BACK");

		device.tap(280, 420, 50);
		assertEquals(CCoreApp.COREVIEW.SETTINGS, Core().m_nCurView);
		Choose(0, 1); // Language: English
		Choose(1, 2); // Sound: Contact
		Choose(2, 1); // History: Off
		assertEquals("disabling clears the history", 0, Core().GetHistory().GetCount());
		Choose(3, 1); // Going Online: Don't Ask
		Choose(4, 0); // Close App: Yes
		// The first value is a bare number; the rest are CSettings constants in the order of the
		// taps above.
		int[] chosen = { 102, CSettings.SOUND_CONTACT, CSettings.HISTORY_DISABLE, CSettings.GOING_ONLINE_NO_ALERT, CSettings.CLOSE_AFTER_BROWSE_YES };
		assertEquals(Arrays.toString(chosen), Arrays.toString(Chosen()));
		device.key("BACK");

		// A fresh activity must load these values from storage, and its header must then be the
		// English line at the index of HEADER_SETTINGS.
		device.close();
		device.start(new Intent(Intent.ACTION_MAIN));
		assertEquals(Arrays.toString(chosen), Arrays.toString(Chosen()));
		List<String> english = Files.readAllLines(Paths.get("src/main/assets/english.txt"));
		assertEquals(english.get(StringResources.HEADER_SETTINGS.val), CAbsGeneralData.C3gvStr2String(Core().GetResources().GetString(StringResources.HEADER_SETTINGS)));

		// A URL code exercises the remaining settings: the Contact tone is loaded, nothing enters
		// the history, no going-online dialog is printed, the browser intent is started and the
		// app finishes by itself.
		device.camera = Launch.Code(BarcodeFormat.QR_CODE, "http://www.example.com/auto", 300);
		assertTrue(device.until(() -> Core().m_nCurView == CCoreApp.COREVIEW.RESULT_SHARE, 8000));
		CResultShareView result = (CResultShareView) Core().m_pCurrentView;
		assertEquals(R.raw.contact, (int) ReflectionHelpers.getField(result.m_pAudio, "m_nFileRes"));
		assertEquals(0, Core().GetHistory().GetCount());
		assertTrue("closes after going online", device.until(() -> device.controller.get().isFinishing(), 3000));
		assertTrue(device.output.contains("started: android.intent.action.VIEW http://www.example.com/auto {}"));
		assertFalse(device.output.toString().contains("dialog:"));
	}

	@Test
	public void theAboutRowOpensTheAboutScreenWithItsTextsVersionAndDeviceName() throws Exception
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		// MENU and five DPAD_DOWN presses scroll the list so that the About row sits where the
		// following tap lands.
		device.key("MENU");
		for (int i = 0; i < 5; i++)
			device.key("DPAD_DOWN");
		device.tap(100, 410, 50); // the About row, scrolled into view
		assertEquals(CCoreApp.COREVIEW.ABOUT, Core().m_nCurView);
		CAboutView about = (CAboutView) Core().m_pCurrentView;
		String text = CAbsGeneralData.C3gvStr2String(about.m_pTextViewer.GetText());
		List<String> english = Files.readAllLines(Paths.get("src/main/assets/english.txt"));
		assertEquals(english.get(StringResources.ABOUT_VENDOR.val) + "\n" + english.get(StringResources.ABOUT_VENDOR_MESSAGE.val) + "\n\n"
			+ english.get(StringResources.ABOUT_VENDOR_COPYRIGHT.val) + "\n" + english.get(StringResources.ABOUT_VENDOR_VERSION.val) + ": 3.18.08\n"
			+ Build.MODEL + " [SDK " + Build.VERSION.SDK_INT + "]", text);
	}

	@Test
	public void aDamagedSettingsFileGivesTheDefaultsAndIsWrittenAgain() throws Exception
	{
		// A four-line settings file is put where the app reads it before the activity exists.
		File settings = new File(RuntimeEnvironment.getApplication().getFilesDir(), "settings.dat");
		settings.getParentFile().mkdirs();
		Files.write(settings.toPath(), "2\n7\n102\n999\n".getBytes());
		device.start(new Intent(Intent.ACTION_MAIN));
		// Even the 102 present in the file is not kept; all five values come back as the defaults.
		assertEquals(Arrays.toString(new int[] { 101, 202, 301, 401, 502 }), Arrays.toString(Chosen()));
		// The rewritten file keeps the first two lines and holds nine lines in all: the five
		// defaults plus two more values.
		assertEquals("2\n7\n101\n202\n301\n401\n502\n602\n701\n", new String(Files.readAllBytes(settings.toPath())));
	}
}
