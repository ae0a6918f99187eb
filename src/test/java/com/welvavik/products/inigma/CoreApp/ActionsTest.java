/*
 * Runs the app under Robolectric and checks what each result button starts, by comparing the lines
 * the device printed after a tap with the expected intent. Start closes any running app, sets the
 * camera image that Launch.Code builds for a format and text, and starts the main activity again,
 * so each Scan begins from a fresh preview. Buttons are tapped by screen position, and the tests
 * read core fields through reflection, such as the executer's HTTP request and settings items. The
 * Wi-Fi tests wrap the executer's callback to record events and can swap in a shadow that refuses
 * to join. The rating test reads and rewrites a counting file in the app's files directory between
 * scans.
 */
package com.welvavik.products.inigma.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.google.zxing.BarcodeFormat;
import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.CoreLibs.CSettingItemPtr;
import com.welvavik.products.inigma.CoreLibs.CSettings;
import com.welvavik.products.inigma.CoreLibs.CSettingsType;
import com.welvavik.products.inigma.Launch;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 6, 7, 13 and 14: result actions, the share strip, online help and the rating popup. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest extends OnDevice
{
	// y of the result buttons, top-down, for one, two and three buttons
	static final int[][] BUTTONS = { { 430 }, { 384, 437 }, { 337, 390, 443 } };

	/** Starts the app in front of the code. */
	void Start(BarcodeFormat format, String text)
	{
		// Closing first shuts down the activity left by an earlier Scan, so repeated scans in one
		// test each get a new app that sees only the new camera image.
		device.close();
		// The camera image is set before start so the first preview frames already show the code.
		device.camera = Launch.Code(format, text, format == BarcodeFormat.EAN_13 ? 640 : 480);
		device.start(new Intent(Intent.ACTION_MAIN));
	}

	/** Starts the app in front of the code and waits for its result screen. */
	void Scan(BarcodeFormat format, String text)
	{
		Start(format, text);
		// The wait allows up to 8000 ms for the core to reach the result view, and the failure
		// message names the scanned text.
		assertTrue("result for " + text, device.until(() -> Core().m_nCurView == CCoreApp.COREVIEW.RESULT_SHARE, 8000));
	}

	void Scan(String text)
	{
		Scan(BarcodeFormat.QR_CODE, text);
	}

	/** Taps x, y and returns what the app printed meanwhile. */
	String Tap(int x, int y)
	{
		// The output size is taken before the tap so that only lines added by this tap are
		// returned. For example, if output grows from 5 to 6 lines, just the sixth line comes
		// back, and an empty string comes back when nothing started.
		int n = device.output.size();
		device.tap(x, y, 50);
		return String.join("\n", device.output.subList(n, device.output.size()));
	}

	/** Taps button i of the n result buttons. */
	String Button(int n, int i)
	{
		// The x position is fixed at 160, and n chooses the row of BUTTONS, so Button(3, 2) taps y
		// 443, the lowest of three buttons.
		return Tap(160, BUTTONS[n - 1][i]);
	}

	@Test
	public void webLinkOpensInTheBrowserRegistersAndFollowsTheGoingOnlineSettings() throws Exception
	{
		Scan("http://www.example.com/page");
		assertEquals("started: android.intent.action.VIEW http://www.example.com/page {}", Button(1, 0));
		// Reading the executer's private m_pHttp request shows the registration URL that was built
		// next to the browse, without any network.
		Object http = ReflectionHelpers.getField(Core().GetExecuter(), "m_pHttp");
		// The URL and its parameters are joined with "?", in the form they would be requested.
		String url = ReflectionHelpers.getField(http, "m_URL") + "?" + ReflectionHelpers.getField(http, "m_Params");
		assertTrue(url, url.startsWith("http://mobile.resolver.example/register.aspx?client="));
		// The scanned link is URL-encoded as the last parameter, so ":" becomes %3A and "/"
		// becomes %2F.
		assertTrue(url, url.endsWith("&url=http%3A%2F%2Fwww.example.com%2Fpage"));
		// The URI constructor throws URISyntaxException if the joined string holds illegal
		// characters, which fails the test.
		new java.net.URI(url);
		// With the default settings, the app stays open after it starts the browser.
		assertFalse(device.controller.get().isFinishing());

		// The two settings are changed on the running core before Start restarts the app, and the
		// checks below show that they are in effect for the next scan.
		CSettingItemPtr item = new CSettingItemPtr();
		Core().GetSettings().GetItem(CSettingsType.GOING_ONLINE, item);
		item.val.SetSelectedValue(CSettings.GOING_ONLINE_NO_ALERT);
		Core().GetSettings().GetItem(CSettingsType.CLOSE_AFTER_BROWSE, item);
		item.val.SetSelectedValue(CSettings.CLOSE_AFTER_BROWSE_YES);
		Start(BarcodeFormat.QR_CODE, "http://www.example.com/auto");
		// With the no-alert setting, the browser starts without any button tap, within 3000 ms of
		// the start.
		assertTrue("opened without a tap", device.until(() -> device.output.contains("started: android.intent.action.VIEW http://www.example.com/auto {}"), 3000));
		// The activity finishing shows that the close-after-browse choice was applied.
		assertTrue("closed after browsing", device.controller.get().isFinishing());
	}

	@Test
	public void onlyTheTrustedHostItselfGetsTheDeviceParameters()
	{
		// A host that only begins with that name is handled like any other link: it gets the
		// registration request, with "#" encoded as %23 in the url parameter.
		Scan("http://2d-co.de.example.net/a#b");
		assertEquals("started: android.intent.action.VIEW http://2d-co.de.example.net/a#b {}", Button(1, 0));
		Object http = ReflectionHelpers.getField(Core().GetExecuter(), "m_pHttp");
		String params = ReflectionHelpers.getField(http, "m_Params");
		assertTrue(params, params.endsWith("&url=http%3A%2F%2F2d-co.de.example.net%2Fa%23b"));
		// For the exact host, the client parameter is appended straight to the opened link
		// instead.
		Scan("http://2d-co.de/a");
		String started = Button(1, 0);
		assertTrue(started, started.startsWith("started: android.intent.action.VIEW http://2d-co.de/a&client="));
	}

	@Test
	public void phoneNumberDialsTextsAndSaves()
	{
		// A phone result has three buttons: dial, text and save. The "+" is %2B in the tel and
		// smsto URIs but stays raw in the contact extra.
		Scan("TEL:+15551234567");
		assertEquals("started: android.intent.action.DIAL tel:%2B15551234567 {}", Button(3, 0));
		assertEquals("started: android.intent.action.SENDTO smsto:%2B15551234567 {sms_body=}", Button(3, 1));
		assertEquals("started: android.intent.action.INSERT null {phone=+15551234567}", Button(3, 2));
	}

	@Test
	public void smsSendsWithItsBodyAndSaves()
	{
		// The number and the body are split at the second colon.
		Scan("SMSTO:+15551234567:Hello there");
		assertEquals("started: android.intent.action.SENDTO smsto:%2B15551234567 {sms_body=Hello there}", Button(2, 0));
		assertEquals("started: android.intent.action.INSERT null {phone=+15551234567}", Button(2, 1));
	}

	@Test
	public void emailSendsWithSubjectAndBodyAndSaves()
	{
		// The MATMSG fields TO, SUB and BODY become the mailto address, subject and body, with
		// spaces as %20. Only the start of the line is compared, up to the extras' opening brace.
		Scan("MATMSG:TO:joe@example.com;SUB:Hi there;BODY:See you at 5;;");
		String sent = Button(2, 0);
		assertTrue(sent, sent.startsWith("started: android.intent.action.SENDTO mailto:joe@example.com?subject=Hi%20there&body=See%20you%20at%205 {"));
		assertEquals("started: android.intent.action.INSERT null {email=joe@example.com}", Button(2, 1));
		// A MAILTO code has no subject or body, so the mailto URI carries the bare address.
		Scan("MAILTO:ann@example.org");
		assertTrue(Button(2, 0).startsWith("started: android.intent.action.SENDTO mailto:ann@example.org {"));
	}

	@Test
	public void contactsAreSavedWithTheirFieldsAndATappedFieldGivesItsButtons()
	{
		// A vCard gives a single Save button, and every listed field must appear among the extras
		// of the INSERT intent.
		Scan("BEGIN:VCARD\nVERSION:3.0\nN:Doe;John\nFN:John Doe\nORG:Acme Inc\nTITLE:Engineer\nTEL;TYPE=CELL:+15551234567\n"
			+ "EMAIL:john@example.com\nADR;TYPE=WORK:;;1 Main St;Springfield;IL;62701;USA\nURL:http://www.example.com\nNOTE:Met at the fair\nEND:VCARD");
		String saved = Button(1, 0);
		for (String field : new String[] { "name=John Doe", "company=Acme Inc", "job_title=Engineer", "phone=+15551234567",
				"email=john@example.com", "postal=1 Main St Springfield IL 62701 USA", "notes=Met at the fair",
				"data1=http://www.example.com" })
			assertTrue(field + " in " + saved, saved.startsWith("started: android.intent.action.INSERT null {") && saved.contains(field));
		// Tapping the phone line of the shown text switches the buttons to the two for that field,
		// dial and text. The field rows are tapped at y 228, 256, 284 and 312, 28 apart.
		Tap(200, 228);
		assertEquals("started: android.intent.action.DIAL tel:%2B15551234567 {}", Button(2, 0));
		assertEquals("started: android.intent.action.SENDTO smsto:%2B15551234567 {sms_body=}", Button(2, 1));
		Tap(200, 256);
		assertTrue(Button(1, 0).startsWith("started: android.intent.action.SENDTO mailto:john@example.com {"));
		Tap(200, 284);
		assertTrue(Button(1, 0).startsWith("started: android.intent.action.VIEW http://www.example.com {}"));
		// The address row opens the map at geo:0,0, with the address parts joined by spaces as the
		// query.
		Tap(190, 312);
		assertEquals("started: android.intent.action.VIEW geo:0,0?q=1%20Main%20St%20Springfield%20IL%2062701%20USA {}", Button(1, 0));

		// The MECARD name "Doe,Jane" is saved as "Jane Doe".
		Scan("MECARD:N:Doe,Jane;TEL:+15550001111;EMAIL:jane@example.com;ADR:2 Oak Rd, Town;URL:http://jane.example.com;NOTE:Friend;ORG:Beta Ltd;;");
		saved = Button(1, 0);
		for (String field : new String[] { "name=Jane Doe", "phone=+15550001111", "email=jane@example.com", "postal=2 Oak Rd, Town",
				"data1=http://jane.example.com", "notes=Friend", "company=Beta Ltd" })
			assertTrue(field + " in " + saved, saved.contains(field));
		// The BIZCARD N and X fields are joined into the name "Sam Roe".
		Scan("BIZCARD:N:Sam;X:Roe;T:Manager;C:Gamma Co;A:3 Elm St;B:+15552223333;E:sam@example.com;;");
		saved = Button(1, 0);
		for (String field : new String[] { "name=Sam Roe", "job_title=Manager", "company=Gamma Co", "postal=3 Elm St", "phone=+15552223333", "email=sam@example.com" })
			assertTrue(field + " in " + saved, saved.contains(field));
	}

	@Test
	public void calendarEventsOpenTheInsertScreenAllDayWhenTheDatesHaveNoTime()
	{
		// Dates with a time give beginTime and endTime in local milliseconds. GregorianCalendar
		// months start at 0, so 2 is March.
		Scan("BEGIN:VEVENT\nSUMMARY:Team meeting\nDESCRIPTION:Quarterly review\nLOCATION:Room 4\nDTSTART:20250310T140000\nDTEND:20250310T153000\nEND:VEVENT");
		String added = Button(1, 0);
		long begin = new GregorianCalendar(2025, 2, 10, 14, 0).getTimeInMillis(), end = new GregorianCalendar(2025, 2, 10, 15, 30).getTimeInMillis();
		for (String field : new String[] { "title=Team meeting", "description=Quarterly review", "eventLocation=Room 4", "beginTime=" + begin, "endTime=" + end, "allDay=false" })
			assertTrue(field + " in " + added, added.startsWith("started: android.intent.action.INSERT content://com.android.calendar/events {") && added.contains(field));
		// Date-only values give allDay=true, with both times at local midnight of their days.
		Scan("BEGIN:VEVENT\nSUMMARY:Holiday\nDTSTART:20250310\nDTEND:20250312\nEND:VEVENT");
		added = Button(1, 0);
		begin = new GregorianCalendar(2025, 2, 10).getTimeInMillis();
		end = new GregorianCalendar(2025, 2, 12).getTimeInMillis();
		for (String field : new String[] { "title=Holiday", "beginTime=" + begin, "endTime=" + end, "allDay=true" })
			assertTrue(field + " in " + added, added.contains(field));
	}

	@Test
	public void geoOpensTheMapAndProductsAndShortCodesTheirResolverPage()
	{
		// The space in the map query is sent as %20.
		Scan("geo:40.7128,-74.0060?q=City Hall");
		assertEquals("started: android.intent.action.VIEW geo:40.7128,-74.0060?q=City%20Hall {}", Button(1, 0));
		// An EAN-13 symbol opens the product resolver page with type=EAN13 and the digits as code,
		// while gid, lon, lat and hint stay empty.
		Scan(BarcodeFormat.EAN_13, "5901234123457");
		String page = Button(1, 0);
		assertTrue(page, page.startsWith("started: android.intent.action.VIEW http://mobile.resolver.example/resolveproduct.aspx?") && page.endsWith("&type=EAN13&gid=&lon=&lat=&hint=&code=5901234123457 {}"));
		// The "*" of the short code is encoded as %2A.
		Scan("mc*12345");
		page = Button(1, 0);
		assertTrue(page, page.startsWith("started: android.intent.action.VIEW http://mobile.resolver.example/resolve.aspx?") && page.endsWith("&code=mc%2A12345 {}"));
		// A 13-digit string inside a QR code goes to the general resolve page, unlike the EAN-13
		// symbol above.
		Scan("5412082001234");
		page = Button(1, 0);
		assertTrue(page, page.startsWith("started: android.intent.action.VIEW http://mobile.resolver.example/resolve.aspx?") && page.endsWith("&code=5412082001234 {}"));
	}

	@Test
	public void aTappedPartOfSeveralContentsGivesItsButtons()
	{
		// When one text holds several contents, tapping the number gives the three phone buttons
		// and tapping the link gives one browse button.
		Scan("Call +15551234567 or see http://www.example.com/info");
		Tap(130, 214);
		assertEquals("started: android.intent.action.DIAL tel:%2B15551234567 {}", Button(3, 0));
		Tap(150, 242);
		assertEquals("started: android.intent.action.VIEW http://www.example.com/info {}", Button(1, 0));
	}

	@Test
	public void theShareStripSendsBySmsAndSharesOnTheWeb()
	{
		Scan("Hello share world");
		// MENU shows the share strip with three buttons. The first sends the text by SMS with no
		// recipient, and the third opens the share page.
		device.key("MENU");
		assertEquals("started: android.intent.action.SENDTO smsto: {sms_body=Hello share world}", Button(3, 0));
		String page = Button(3, 2);
		assertTrue(page, page.startsWith("started: android.intent.action.VIEW http://mobile.resolver.example/sharedata.aspx?")
			&& page.endsWith("&display=Hello%20share%20world&title=Text&data=Hello%20share%20world {}"));
	}

	@Test
	public void theToolbarHelpOpensTheHelpPage()
	{
		// No camera image is set, and the toolbar button at x 40, y 420 opens help.
		device.start(new Intent(Intent.ACTION_MAIN));
		assertTrue(Tap(40, 420).startsWith("started: android.intent.action.VIEW http://mobile.resolver.example/help.aspx?client="));
	}

	/**
	 * The list is shared by every Connect call and cleared at the start of each one.
	 */
	List<Integer> events = new ArrayList<Integer>();

	/** Taps Connect on the Wi-Fi result and returns the events that came back. */
	List<Integer> Connect(String code)
	{
		Scan(code);
		events.clear();
		// The wrapper records each event value and then hands the event to the core's own handler,
		// so the app's flow goes on as before.
		Core().GetExecuter().SetCallBack((executer, e) -> { events.add(e.val); Core().OnExecuterEvent(executer, e); });
		Button(1, 0);
		// The popup closing marks the end of the connection attempt, so by then the events are
		// complete.
		assertTrue("the popup closes", device.until(() -> !Core().m_pCurrentView.IsShowingPopup(), 10000));
		return events;
	}

	/**
	 * Configured networks keep their SSID inside double quotes, so the name is quoted before
	 * comparing. It returns null when no network matches.
	 */
	static WifiConfiguration Added(String ssid)
	{
		for (WifiConfiguration c : ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks())
			if (c.SSID.equals("\"" + ssid + "\""))
				return c;
		return null;
	}

	@Test
	public void wifiConnectAddsAndEnablesTheNetworkAndSendsOneEvent()
	{
		assertEquals(Arrays.asList(CAbsEvents._USER_WIFI_CONNECTED), Connect("WIFI:S:HomeNet;T:WPA;P:secret123;;"));
		WifiConfiguration c = Added("HomeNet");
		// The WPA key is kept quoted, while the WEP key below is kept unquoted in wepKeys[0].
		assertEquals("\"secret123\"", c.preSharedKey);
		assertTrue(c.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
		WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		assertTrue(shadowOf(wm).isNetworkEnabled(c.networkId));

		assertEquals(Arrays.asList(CAbsEvents._USER_WIFI_CONNECTED), Connect("WIFI:S:OldNet;T:WEP;P:0123456789;;"));
		c = Added("OldNet");
		assertEquals("0123456789", c.wepKeys[0]);
		assertEquals(Arrays.asList(CAbsEvents._USER_WIFI_CONNECTED), Connect("WIFI:S:Cafe;T:nopass;;"));
		// An open network is added with key management NONE.
		assertTrue(Added("Cafe").allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

		// Once adding a network fails, the only event sent is _USER_WIFI_FAILED.
		shadowOf(wm).setAddNetworkFailure();
		assertEquals(Arrays.asList(CAbsEvents._USER_WIFI_FAILED), Connect("WIFI:S:Nope;T:WPA;P:secret123;;"));
	}

	/**
	 * The shadow's enableNetwork always returns false, so a network can be added but never joined.
	 */
	@Implements(WifiManager.class)
	public static class RefusingWifiManager extends ShadowWifiManager
	{
		@Implementation
		protected boolean enableNetwork(int netId, boolean attemptConnect)
		{
			return false;
		}
	}

	@Test
	@Config(shadows = RefusingWifiManager.class)
	public void wifiThatCannotBeJoinedIsSaved()
	{
		// A network that is added but refused by enableNetwork gives _USER_WIFI_SAVED and stays
		// configured.
		assertEquals(Arrays.asList(CAbsEvents._USER_WIFI_SAVED), Connect("WIFI:S:HomeNet;T:WPA;P:secret123;;"));
		assertTrue(Added("HomeNet") != null);
	}

	static String Ratings() throws Exception
	{
		// The whole file is read as text, and this throws if the file is missing.
		return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ratings.dat").toPath()));
	}

	@Test
	public void theTenthScanAsksForARatingAndTheAnswerIsKept() throws Exception
	{
		// This is the first scan. Each BACK in the loop returns to the preview, where the same
		// image is scanned again, making ten scans in all.
		Scan("rate me");
		for (int scan = 2; scan <= 10; scan++)
		{
			assertFalse("no dialog before the 10th scan", device.output.stream().anyMatch(l -> l.startsWith("dialog:")));
			// The old view is kept so the wait only ends on a new result view, not on the one
			// already shown.
			Object last = Core().m_pCurrentView;
			device.key("BACK");
			assertTrue(device.until(() -> Core().m_pCurrentView != last && Core().m_nCurView == CCoreApp.COREVIEW.RESULT_SHARE, 8000));
		}
		// The dialog first appears after the tenth result, as the last printed line.
		assertEquals("dialog:  | If you like this app, please take a moment to rate it in the Android app store. Thank you for your support! | Rate Now, No, Thanks, Later",
			device.output.get(device.output.size() - 1));
		// Choice 3, Later, leaves the file as "0\n10\n30\n".
		device.dialog(3);
		assertEquals("0\n10\n30\n", Ratings());

		// rating and "never" on a 10th scan again
		for (int button = 1; button <= 2; button++)
		{
			device.close();
			// The file is rewritten with values that make the single scan below show the dialog
			// again.
			Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ratings.dat").toPath(), "0\n9\n10\n".getBytes());
			Scan("rate me");
			int n = device.output.size();
			// Choice 1, Rate Now, starts the store page, and choice 2 starts nothing. Both leave
			// "1\n10\n30\n".
			device.dialog(button);
			assertEquals(button == 1 ? Arrays.asList("started: android.intent.action.VIEW market://details?id=com.welvavik.products.inigma.Android {}") : Arrays.asList(),
				device.output.subList(n, device.output.size()));
			assertEquals("1\n10\n30\n", Ratings());
		}
	}
}
