/*
 * Drives history and favourites through the screen while checking the core's lists. Scan shows a
 * code to the running preview, waits for the result and goes back, so several scans build up in
 * one session. Rows reads the list view's private items by reflection and gives each one as its
 * result type value and text, checking that every row has an icon. Raw and AddItem fill the lists
 * directly to reach the limits of 20 favourites and 50 history entries. Closing and starting the
 * app again checks that the .dat files in the files directory carry the lists and settings over.
 */
package com.welvavik.products.inigma.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.inigma.CoreLibs.CFavourites;
import com.welvavik.products.inigma.CoreLibs.CHistory;
import com.welvavik.products.inigma.CoreLibs.CSettingItemPtr;
import com.welvavik.products.inigma.CoreLibs.CSettings;
import com.welvavik.products.inigma.CoreLibs.CSettingsType;
import com.welvavik.products.inigma.Launch;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 9, 10 and 17: history, favourites and the exit, kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends OnDevice
{
	/** Shows the code to the camera on the preview, waits for its result and goes back. */
	void Scan(String text)
	{
		// The app is not restarted here; the image is set on the running preview.
		device.camera = Launch.Code(BarcodeFormat.QR_CODE, text, 300);
		assertTrue(device.until(() -> Core().m_nCurView == CCoreApp.COREVIEW.RESULT_SHARE, 8000));
		// The image is cleared before BACK so the preview does not at once scan the same code
		// again, which the PREVIEW check relies on.
		device.camera = null;
		device.key("BACK");
		assertEquals(CCoreApp.COREVIEW.PREVIEW, Core().m_nCurView);
	}

	/** The rows of the list on screen as "type text", each with its icon. */
	List<String> Rows()
	{
		List<String> rows = new ArrayList<String>();
		CHistoryView view = (CHistoryView) Core().m_pCurrentView;
		// When the list is empty, m_pItems is null and the result is an empty list.
		if (view.m_pItems == null)
			return rows;
		C3gvArray items = ReflectionHelpers.getField(view.m_pItems, "m_Items");
		for (int i = 0; i < items.Count(); i++)
		{
			Object row = items.ValAt(i);
			assertNotNull("icon of row " + i, ReflectionHelpers.getField(row, "m_pImage"));
			C3gvResultType type = ReflectionHelpers.getField(row, "resType");
			// A row reads, for example, "1 first text". The expectations below show FREETEXT as 1
			// and WEB as 2.
			rows.add(type.val + " " + CAbsGeneralData.C3gvStr2String(ReflectionHelpers.getField(row, "message")));
		}
		return rows;
	}

	static C3gvRawResultInfo Raw(String text)
	{
		// The text's bytes give the data, and length() matches their count only for ASCII text,
		// such as the "old i" strings used here.
		return new C3gvRawResultInfo(text.getBytes(), text.length(), C3gvSymbolFormat.QRCODE, C3gvSymbolMode.EIGHT_BIT_BYTE, 1);
	}

	String Shown()
	{
		return CAbsGeneralData.C3gvStr2String(Core().m_pResult.val.m_strUnicodeData);
	}

	@Test
	public void everyScanIsListedItsMenuAddsToFavouritesAndDeletesAndTheListSurvivesARestart()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		Scan("first text");
		Scan("http://www.example.com/second");
		Scan("third text");
		device.tap(120, 420, 50); // the toolbar's History
		assertEquals(CCoreApp.COREVIEW.HISTORY, Core().m_nCurView);
		// The newest scan is listed first.
		assertEquals(Arrays.asList("1 third text", "2 http://www.example.com/second", "1 first text"), Rows());

		// y 145 is the second row, and it opens that scan's result.
		device.tap(100, 145, 50); // the second row
		assertEquals(CCoreApp.COREVIEW.RESULT_SHARE, Core().m_nCurView);
		assertEquals("http://www.example.com/second", Shown());
		device.key("BACK");
		assertEquals(CCoreApp.COREVIEW.HISTORY, Core().m_nCurView);

		device.key("MENU");
		device.tap(160, 384, 50); // Add to Favourites
		CFavourites favourites = Core().GetFavourites();
		assertEquals(1, favourites.GetCount());
		assertEquals("http://www.example.com/second", CAbsGeneralData.C3gvStr2String(favourites.GetItem(0).m_Display));
		// The wait lets the message close so that the next MENU reaches the list.
		device.pump(3500); // the message closes by itself

		device.key("MENU");
		device.tap(160, 437, 50); // Delete
		// Delete asks first, and nothing is removed until the question's Delete is tapped.
		assertTrue("asks first", Core().m_pCurrentView.IsShowingPopup());
		assertEquals(3, Core().GetHistory().GetCount());
		device.tap(160, 297, 50); // the question's Delete
		List<String> rows = Rows();
		assertEquals(Arrays.asList("1 third text", "1 first text"), rows);

		device.close();
		device.start(new Intent(Intent.ACTION_MAIN));
		device.tap(120, 420, 50);
		assertEquals(rows, Rows());
	}

	@Test
	public void favouritesHoldTwentyAskWhenFullOpenDeleteAndSurviveARestart()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		CFavourites favourites = Core().GetFavourites();
		// Each AddItem puts its item at index 0, so after the loop "old 19" is first.
		for (int i = 0; i < 20; i++)
			favourites.AddItem(Raw("old " + i), new C3gvDateInfo(), C3gvResultType.FREETEXT, new C3gvStr("old " + i), new C3gvStr("Text"));
		Scan("newest");
		device.tap(120, 420, 50);
		device.key("MENU");
		device.tap(160, 384, 50);
		// Adding a 21st favourite asks before going on.
		assertTrue("asks when full", Core().m_pCurrentView.IsShowingPopup());
		assertEquals("old 19", CAbsGeneralData.C3gvStr2String(favourites.GetItem(0).m_Display));
		device.tap(160, 360, 50); // the question's Add
		assertEquals(20, favourites.GetCount());
		// Confirming drops the oldest entry, so "old 0" leaves and "old 1" is now at index 19.
		assertEquals("newest", CAbsGeneralData.C3gvStr2String(favourites.GetItem(0).m_Display));
		assertEquals("old 1", CAbsGeneralData.C3gvStr2String(favourites.GetItem(19).m_Display));

		device.key("BACK");
		device.key("BACK");
		device.tap(200, 420, 50); // the toolbar's Favourites
		assertEquals(CCoreApp.COREVIEW.FAVOURITES, Core().m_nCurView);
		assertEquals(20, Rows().size());
		// The second row is "old 19", and the Delete below removes that selected entry, so "old
		// 18" moves up to second.
		device.tap(100, 145, 50);
		assertEquals("old 19", Shown());
		device.key("BACK");
		device.key("MENU");
		device.tap(160, 437, 50);
		device.tap(160, 297, 50);
		List<String> rows = Rows();
		assertEquals(19, rows.size());
		assertEquals("1 newest", rows.get(0));
		assertEquals("1 old 18", rows.get(1));

		device.close();
		device.start(new Intent(Intent.ACTION_MAIN));
		device.tap(200, 420, 50);
		assertEquals(rows, Rows());
	}

	@Test
	public void backOnThePreviewSavesTheListsAndSettingsAndCloses() throws Exception
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		Scan("kept");
		device.key("MENU");
		// These taps choose the Contact tone for Sound, which is checked after the restart.
		device.tap(100, 223, 50); // Sound
		device.tap(100, 288, 50); // Contact
		device.key("BACK");
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		// The files are deleted so that their presence after BACK proves they were written on
		// exit.
		new File(files, "history.dat").delete();
		new File(files, "settings.dat").delete();

		device.key("BACK");
		assertTrue(device.controller.get().isFinishing());
		// A null core shows that it was released on exit.
		assertNull(Core());
		assertTrue(new String(Files.readAllBytes(new File(files, "settings.dat").toPath())).startsWith("2\n7\n101\n203\n"));
		assertTrue(new File(files, "history.dat").exists());
		assertTrue(new File(files, "favourites.dat").exists());

		device.close();
		device.start(new Intent(Intent.ACTION_MAIN));
		CSettingItemPtr sound = new CSettingItemPtr();
		Core().GetSettings().GetItem(CSettingsType.SOUND, sound);
		assertEquals(CSettings.SOUND_CONTACT, sound.val.GetSelectedValue());
		assertEquals("kept", CAbsGeneralData.C3gvStr2String(Core().GetHistory().GetItem(0).m_Display));
	}

	@Test
	public void aRescanMovesTheCodeToTheTopFiftyAreKeptAndACutFileGivesAnEmptyList() throws Exception
	{
		device.start(new Intent(Intent.ACTION_MAIN));
		Scan("a");
		Scan("b");
		// Scanning "a" again moves it to the top instead of adding a second copy, so the count
		// stays at 2.
		Scan("a");
		CHistory history = Core().GetHistory();
		assertEquals(2, history.GetCount());
		assertEquals("a", CAbsGeneralData.C3gvStr2String(history.GetItem(0).m_Display));
		// The 48 added entries fill the history to 50. Scanning "newest" then drops the oldest,
		// "b", and leaves "a" at index 49.
		for (int i = 0; i < 48; i++)
			history.AddItem(Raw("old " + i), new C3gvDateInfo(), C3gvResultType.FREETEXT, new C3gvStr("old " + i), new C3gvStr("Text"));
		Scan("newest");
		assertEquals(50, history.GetCount());
		assertEquals("a", CAbsGeneralData.C3gvStr2String(history.GetItem(49).m_Display));

		device.close();
		device.start(new Intent(Intent.ACTION_MAIN));
		history = Core().GetHistory();
		assertEquals(50, history.GetCount());
		assertEquals("newest", CAbsGeneralData.C3gvStr2String(history.GetItem(0).m_Display));
		assertEquals("a", CAbsGeneralData.C3gvStr2String(history.GetItem(49).m_Display));

		device.close();
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "history.dat");
		// The file is cut to half its length, and the app then loads an empty history.
		Files.write(file.toPath(), Arrays.copyOf(Files.readAllBytes(file.toPath()), (int) file.length() / 2));
		device.start(new Intent(Intent.ACTION_MAIN));
		assertEquals(0, Core().GetHistory().GetCount());
	}
}
