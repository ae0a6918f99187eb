/*
 * Starts the app before each test so that App and its device are in place, then checks three
 * conversions. They are an event whose start hour is 45, a round trip of non-ASCII text through
 * C3gvStr, and the unique-ID parameter built from a lower-case and an upper-case imei.
 */
package com.welvavik.products.inigma.CoreApp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCalendar;
import com.welvavik.products.inigma.CoreLibs.ParserTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dates of a scanned event, the platform's strings and the device parameters of the app's URLs. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStringsTest extends OnDevice
{
	@Before
	public void start()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
	}

	@Test
	public void eventHourPast23IsNotLegal()
	{
		// The start's hour of 45 leaves the whole start date unset, with year 0, while the valid
		// end keeps its hour of 23.
		C3gvResInfoVCalendar event = (C3gvResInfoVCalendar) ParserTest.Parse("BEGIN:VEVENT\nDTSTART:20240101T450000\nDTEND:20240101T230000\nEND:VEVENT");
		assertEquals(0, event.m_dateStart.m_nYear);
		assertEquals(23, event.m_dateEnd.m_nHour);
	}

	@Test
	public void nonAsciiTextSurvivesString2C3gvStr()
	{
		// The "é" lies outside ASCII, and it must come back unchanged.
		assertEquals("caf\u00e9", CAbsGeneralData.C3gvStr2String(CAbsGeneralData.String2C3gvStr("caf\u00e9")));
	}

	@Test
	public void uniqueIdReadsHexDigitsInEitherCase()
	{
		// The same hex digits in either case must yield the same parameter text.
		App.GetDevice().imei = "ab12";
		String lower = CAbsGeneralData.C3gvStr2String(App.GetApp().GetUniqueIDParam());
		App.GetDevice().imei = "AB12";
		assertEquals(CAbsGeneralData.C3gvStr2String(App.GetApp().GetUniqueIDParam()), lower);
	}
}
