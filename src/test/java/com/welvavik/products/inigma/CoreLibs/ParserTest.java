/*
 * Feeds texts straight to App's Parse as if they were the bytes of a scanned QR code, and checks
 * the typed result objects. The checks cover vCard and MECARD fields, a calendar title, phone and
 * mail fields, links, escapes, items of a multi-content result and the one-line displays. The
 * activity is started before each test because Parse is called on App.GetApp().
 */
package com.welvavik.products.inigma.CoreLibs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoEmail;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoFreeText;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoMulti;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoPhoneNum;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCalendar;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCard;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoWeb;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultInfo;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultInfoPtr;
import com.welvavik.products.inigma.CoreApp.OnDevice;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parser on a QR code's text, as the app parses a scan. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest extends OnDevice
{
	@Before
	public void start()
	{
		device.start(new Intent(Intent.ACTION_MAIN));
	}

	/** Parses text as the app does the bytes of a scanned QR code. */
	public static C3gvResultInfo Parse(String text)
	{
		// ISO-8859-1 turns each character up to 255 into a single byte, as in a byte-mode segment;
		// Java replaces other characters with '?'.
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		C3gvResultInfoPtr result = new C3gvResultInfoPtr();
		// The format and mode mark the raw data as an eight-bit byte QR symbol. The parsed result
		// comes back through the C3gvResultInfoPtr out-parameter.
		App.GetApp().Parse(new C3gvRawResultInfo(bytes, bytes.length, C3gvSymbolFormat.QRCODE, C3gvSymbolMode.EIGHT_BIT_BYTE, 1), result);
		return result.val;
	}

	static String S(C3gvStr s)
	{
		return CAbsGeneralData.C3gvStr2String(s);
	}

	@Test
	public void valuesSkipTheSpacesBeforeThem()
	{
		// A space after a header or field colon must not end up in the value. MECARD's 'Doe,John'
		// is shown as 'John Doe'.
		C3gvResInfoVCard card = (C3gvResInfoVCard) Parse("MECARD: N:Doe,John;TEL:123456;;");
		assertEquals("John Doe", S(card.m_strName));
		assertEquals("123456", S(card.m_strNum));
		assertEquals("Ann Lee", S(((C3gvResInfoVCard) Parse("BIZCARD: N:Ann;X:Lee;;")).m_strName));
		assertEquals("http://a.com", S(((C3gvResInfoWeb) Parse("MEBKM: URL:http://a.com;;")).m_strURL));
		assertEquals("Party", S(((C3gvResInfoVCalendar) Parse("BEGIN:VEVENT \nSUMMARY:Party\nEND:VEVENT")).m_strTitle));
	}

	@Test
	public void vcardFieldWithParametersIsFoundAfterARejectedMatch()
	{
		// X-TEL;FOO contains 'TEL;' but is not the TEL field, so the search must go on and take
		// the value of TEL;CELL.
		C3gvResInfoVCard card = (C3gvResInfoVCard) Parse("BEGIN:VCARD\nX-TEL;FOO:1\nTEL;CELL:555\nEND:VCARD");
		assertEquals("555", S(card.m_strNum));
	}

	@Test
	public void escapeBackslashesAreRemoved()
	{
		// In the scanned text, backslash-semicolon becomes a semicolon in the name, a doubled
		// backslash becomes one backslash in the note, and a lone trailing backslash is kept.
		C3gvResInfoVCard card = (C3gvResInfoVCard) Parse("MECARD:N:a\\;b;NOTE:a\\\\b;ORG:c\\");
		assertEquals("a;b", S(card.m_strName));
		assertEquals("a\\b", S(card.m_strInfo));
		assertEquals("c\\", S(card.m_strOrganization));
	}

	@Test
	public void teltoGivesTheNumberTitledWithTheName()
	{
		// The number comes first and the name follows the second colon.
		C3gvResInfoPhoneNum number = (C3gvResInfoPhoneNum) Parse("TELTO:5551234:John");
		assertEquals("5551234", S(number.m_strDisplayPhoneNum));
		assertEquals("John", S(number.m_strTitle));
	}

	@Test
	public void mailtoSubjectWithoutBodyIsTheSubject()
	{
		C3gvResInfoEmail email = (C3gvResInfoEmail) Parse("mailto:john@example.com?subject=Hi");
		assertEquals("john@example.com", S(email.m_strAddr));
		assertEquals("Hi", S(email.m_strSubject));
		// The subject runs to the end of the text, and the body is the empty string.
		assertEquals("", S(email.m_strBody));
	}

	@Test
	public void secureLinksStaySecure()
	{
		assertEquals("https://a.com", S(((C3gvResInfoWeb) Parse("MEBKM:URL:https://a.com;;")).m_strURL));
		assertEquals("https://a.com", S(((C3gvResInfoVCard) Parse("MECARD:N:Doe;URL:https://a.com;;")).m_strUrl));
	}

	@Test
	public void mailMessageWithoutSeparatorAfterTheSubjectKeepsTheRecipient()
	{
		// No ';' follows the subject, yet the TO value must still be found.
		assertEquals("a@b.com", S(((C3gvResInfoEmail) Parse("MATMSG:TO:a@b.com;SUB:Hi")).m_strAddr));
	}

	/** Item i of a result with several contents. */
	static C3gvResultInfo Item(String text, int i)
	{
		// The cast throws ClassCastException when the text parses to a single content.
		return ((C3gvResInfoMulti) Parse(text)).ValAt(i);
	}

	@Test
	public void addressesAndDomainsInTextAreFoundAfterAnEarlierMiss()
	{
		// Each index picks the content the test expects at that place. The text 'x.company' must
		// not stop the search from reaching the later 'y.com'.
		assertEquals("john@example.com", S(((C3gvResInfoEmail) Item("Call 5551234 or MAIL:john@example.com", 3)).m_strAddr));
		assertEquals("c@d.com", S(((C3gvResInfoEmail) Item("a@b.com then MAIL: c@d.com", 2)).m_strAddr));
		assertEquals("y.com", S(((C3gvResInfoWeb) Item("see x.company and y.com now", 1)).m_strURL));
	}

	@Test
	public void oneLinersLeaveTheScannedTextAsItWas()
	{
		C3gvResultInfo text = Parse("line one\nline two");
		// Both displays turn the newline into a space, while the parsed free text keeps it.
		assertEquals("line one line two", S(CParser.GetOneLinerDisplay(text)));
		assertEquals("line one line two", S(CParser.GetSendDisplay(text)));
		assertEquals("line one\nline two", S(((C3gvResInfoFreeText) text).m_strText));
	}
}
