/*
 * Turns the raw payload of a decoded symbol into a typed result object, and renders finished
 * results as text for display, sharing and action menus. Parse converts the payload with
 * ECI.Analyze, then runs the whole-text parsers in a fixed order, each gated by CheckFlags against
 * the bit mask held for the symbol's format; the first parser that returns an object wins. When
 * none matches, CheckMultiContentParsers recursively carves the text into keyword, implicit and
 * free-text segments gathered in one C3gvResInfoMulti. The parsers share the field m_pResult,
 * which Parse clears first and which the whole-text chain only fills while it is still null. The
 * static methods read finished results and ask the device-info manager which actions the device
 * supports.
 */
package com.welvavik.products.inigma.CoreLibs;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfoPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoEmail;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoFreeText;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoGeo;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoMcShortCode;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoMulti;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoPhoneNum;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoProduct;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoSMS;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoShortCode;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCalendar;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCard;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoWeb;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoWifi;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultInfo;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.inigma.res.StringResources;

/**
 * An instance holds one content mask per symbology plus the result of the latest Parse call; each
 * Parse overwrites m_pResult, so a caller must take the result of one call before starting the
 * next.
 */
public class CParser {

	/**
	 * Content-type bits. Callers OR them into the masks passed to the constructor, and CheckFlags
	 * tests them with a bitwise AND. Each constant is a distinct single bit, so the grouping below
	 * has no effect on the tests and new bits must not reuse any of these values.
	 */
	public static final int   NONE          = 0x00000000; // Disabled

	/* Basic Formats */

	public static final int   QR            = 0x00000001; // QR Code
	public static final int   DATAMATRIX    = 0x00000002; // DataMatrix

	/* Free text */

	public static final int   FREETEXT      = 0x00000100; // Free text data

	/* Messaging */

	public static final int   SMS           = 0x00000004; // SMS
	public static final int   MMS           = 0x00000008; // MMS
	public static final int   URL           = 0x00000010; // URL
	public static final int   INDIRECTURL  = 0x00000020; // Indirect URL
	public static final int   VOICECALL    = 0x00000040; // Voice call
	public static final int   EMAIL         = 0x00004000; // Email
	/**
	 * Enables CreateShortCodeResultInfo, the last whole-text parser tried, which accepts only
	 * digit strings with one of its fixed prefixes.
	 */
	public static final int   SHORTCODE     = 0x00010000; // Numeric short code
	/**
	 * Enables CreateMcShortCodeResultInfo, which needs one of its prefixes at the very start of
	 * the text.
	 */
	public static final int   MCSHORTCODE   = 0x00020000; // mc* short code

	/* Structured */

	public static final int   VCALANDER     = 0x00000200; // Calendar event
	public static final int   VCARD         = 0x00001000; // vCard contact
	public static final int   DOCOMO_VCARD  = 0x00002000; // doCoMo contact
	/**
	 * Enables the parser for payloads that contain the "BIZCARD:" header; its result is the same
	 * contact type as vCard and MECARD.
	 */
	public static final int   BIZCARD       = 0x00400000; // Biz Card contact
	public static final int   PRODUCT       = 0x00008000; // Product code
	public static final int   DOCOMO_URL    = 0x00200000; // doCoMo URL
	/**
	 * Enables CreateWifiResultInfo, which returns a result as soon as the "WIFI:" header is
	 * present, even when every field is empty.
	 */
	public static final int   WIFI          = 0x00040000; // WIFI Network config
	public static final int   GEOLOCATION   = 0x00080000; // Geolocation

	/* Extra message types */

	public static final int   VNOTE         = 0x00000400; // V Note
	public static final int   VIDEOCALL     = 0x00000080; // Video call
	public static final int   USSD          = 0x00000800; // USSD code

	/* Advanced Content */

	public static final int   MULTICONTENT  = 0x00100000; // Multi-content

	/**
	 * Per-symbology content masks built from the bits above; CheckFlags picks one of them
	 * according to the symbol format, and a zero mask turns every parser off for that format.
	 */
	int                       m_nParsingDmFlags       = 0;
	int                       m_nParsingQrFlags       = 0;
	int                       m_nParsingEan8Flags     = 0;
	int                       m_nParsingEan13Flags    = 0;
	int                       m_nParsingEan128Flags   = 0;

	/**
	 * Current parse result. It is null until a parser succeeds, and CheckOneContentParsers only
	 * calls a parser while it is still null, so the first success blocks every later parser in the
	 * chain.
	 */
	C3gvResultInfo            m_pResult               = null;

	/**
	 * Returns whatever the latest Parse call left in m_pResult: null after a failed parse, and a
	 * C3gvResInfoMulti or a single typed result otherwise.
	 */
	public C3gvResultInfo GetParsingResults()
	{
		return m_pResult;
	}

	/**
	 * Stores the five masks as given; nothing is validated, and bits that no parser tests are
	 * simply never seen.
	 */
	public CParser(int              nParsingDmFlags,
	               int              nParsingQrFlags,
	               int              nParsingEan8Flags,
	               int              nParsingEan13Flags,
	               int              nParsingEan128Flags)
	{
		m_nParsingDmFlags       = nParsingDmFlags;
		m_nParsingQrFlags       = nParsingQrFlags;
		m_nParsingEan8Flags     = nParsingEan8Flags;
		m_nParsingEan13Flags    = nParsingEan13Flags;
		m_nParsingEan128Flags   = nParsingEan128Flags;
		m_pResult               = null;
	}

	/**
	 * Returns ERROR_LANGUAGE when the payload cannot be converted, ERROR_FORMAT when no parser
	 * accepts the text, and OK otherwise, with the object then available from GetParsingResults.
	 */
	public CParsingResults Parse(C3gvRawResultInfo decodeInfo)
	{
		// Drops the previous result. Without this, the null checks in CheckOneContentParsers would
		// skip every parser and a failed parse would report the old result as OK.
		if (m_pResult != null)  m_pResult = null;
		C3gvSymbolFormat        format = decodeInfo.Format();
		C3gvSymbolMode          mode = decodeInfo.Mode();
		C3gvStrPtr              resolvedStr = new C3gvStrPtr();
		// ECI.Analyze turns the raw bytes into a character string using the symbol format and
		// mode. On failure nothing is parsed and m_pResult stays null.
		if (ECI.Analyze(decodeInfo.Ptr(), decodeInfo.Length(), format, mode, resolvedStr) == false)  return CParsingResults.ERROR_LANGUAGE;

		// ResolveControls runs on the resolved string before its buffer and length are taken, so
		// every parser sees the processed text, and so does m_strUnicodeData, which receives the
		// same object.
		resolvedStr.val.ResolveControls();
		char[]                  ptr = resolvedStr.val.Ptr();
		int                     len = resolvedStr.val.Length();

		// Whole-text parsers get the first chance; segmentation runs only when none of them
		// produced a result, which leaves m_pResult null on entry to CheckMultiContentParsers.
		if (CheckOneContentParsers(format, ptr, len) == false)
		{
			if (CheckMultiContentParsers(format, ptr, 0, len) == true)
			{
				// A segmentation that yields exactly one item is unwrapped, so callers get a plain
				// typed result instead of a one-element multi. For example, a payload holding only
				// "TEL:5551234" becomes a phone-number result.
				if (((C3gvResInfoMulti)m_pResult).Count() == 1)
				{
					// The item is duplicated before the multi that owns it is dropped, so the new
					// m_pResult does not depend on the discarded container.
					C3gvResultInfo      res = C3gvResultInfo.Duplicate (((C3gvResInfoMulti)m_pResult).ValAt(0));
					m_pResult = null;
					m_pResult = res;
				}
			}
		}

		// The full resolved text is attached to whichever result was kept. For a multi result,
		// GetMultiLineDisplay shows this text and its item offsets index into it.
		if (m_pResult != null)  m_pResult.m_strUnicodeData = resolvedStr.val;

		return (m_pResult != null ? CParsingResults.OK : CParsingResults.ERROR_FORMAT);
	}

	/**
	 * Picks the mask for the symbol format and reports whether any bit of flags is set in it.
	 * Manual codes reuse the QR mask, and any other format passes when any of the five masks has
	 * the bit. Example: format EAN13 with m_nParsingEan13Flags = PRODUCT | FREETEXT and flags =
	 * PRODUCT gives 0x8000 & 0x8100 != 0, so true.
	 */
	boolean CheckFlags(C3gvSymbolFormat format, int flags)
	{
		switch (format.val)
		{
			case C3gvSymbolFormat._QRCODE: return (m_nParsingQrFlags & flags) == 0 ? false : true;
			case C3gvSymbolFormat._DATAMATRIX: return (m_nParsingDmFlags & flags) == 0 ? false : true;
			case C3gvSymbolFormat._MANUAL_CODE: return (m_nParsingQrFlags & flags) == 0 ? false : true;
			case C3gvSymbolFormat._EAN8: return (m_nParsingEan8Flags & flags) == 0 ? false : true;
			case C3gvSymbolFormat._EAN13: return (m_nParsingEan13Flags & flags) == 0 ? false : true;
			case C3gvSymbolFormat._EAN128: return (m_nParsingEan128Flags & flags) == 0 ? false : true;
			// Unknown formats fall back to the union of all masks, so a bit enabled for any
			// symbology enables that parser here.
			default: if (((m_nParsingQrFlags & flags) == 0) && ((m_nParsingDmFlags & flags) == 0) && ((m_nParsingEan8Flags & flags) == 0) && ((m_nParsingEan13Flags & flags) == 0) && ((m_nParsingEan128Flags & flags) == 0))  return false; else return true;
		}
	}

	/**
	 * Case-insensitive search for keyword in ptr[start, end). Returns the absolute index of the
	 * first match, or -1 when there is none. When everywhere is false, only a match at start
	 * counts. Example: text "xMC*1", start 0, keyword "mc*": the match at 1 is returned as 1 when
	 * everywhere is true and as -1 when it is false.
	 */
	int CheckSignature(char[] ptr, int start, int end, C3gvStr keyword, boolean everywhere)
	{
		// Searching a copy of only end - start characters keeps matches from running past end;
		// both sides are lowercased copies, so the input buffer is never changed.
		C3gvStr                  s2 = new C3gvStr(ptr, start, end - start);
		s2.MakeLowerCase();
		C3gvStr                  k2 = new C3gvStr(keyword);
		k2.MakeLowerCase();
		int                     res = s2.Find(k2, 0);
		// A match further in than start is cancelled in prefix mode; a match at offset 0 is kept
		// either way.
		if (res > 0)
		{
			if (everywhere == false)  res = -1;
		}
		// Adds start back so the caller gets a position in ptr rather than in the copy.
		return (res >= 0 ? res + start : -1);
	}

	/**
	 * Accepts product codes only from EAN8, EAN13 or manual-code symbols. EAN symbols need exactly
	 * 8 or 13 characters, and every character must be an ASCII digit. A manual code of any length
	 * passes, including an empty one; the caller then rejects len 0.
	 */
	boolean VerifyProductContent(char[] ptr, int start, int end, C3gvSymbolFormat symbolType)
	{
		if (ptr == null)  return false;
		// Formats are compared by reference against the shared C3gvSymbolFormat constants, so any
		// other format, such as EAN128, is refused here.
		if (symbolType != C3gvSymbolFormat.EAN8 && symbolType != C3gvSymbolFormat.EAN13 && symbolType != C3gvSymbolFormat.MANUAL_CODE)  return false;

		boolean                 sc;
		int                     len = end - start;
		// Example: an EAN13 payload "123456789012" has length 12 and is rejected before any digit
		// is examined.
		if (symbolType == C3gvSymbolFormat.EAN8 && len != 8)         sc = false;
		else if (symbolType == C3gvSymbolFormat.EAN13 && len != 13)  sc = false;
		else
		{
			sc = true;
			for (int i = start; sc == true && i < end; i++)
			{
				char ch;
				// Indexes past the end of the array are caught and turned into a false result
				// instead of an exception.
				try   { ch = ptr[i]; }
				catch (Throwable ex) { return false; }
				if (ch < '0' || ch > '9')  sc = false;
			}
		}
		return sc;
	}

	/**
	 * Upper bound on the length of a numeric short code; longer strings are refused before the
	 * digit scan.
	 */
	static final int MAX_SHORTCODE_SIZE = 1000;
	/**
	 * True when ptr[start, end) is at most MAX_SHORTCODE_SIZE characters and every character is a
	 * digit. An empty range passes, and CreateShortCodeResultInfo then rejects len 0 itself.
	 */
	boolean VerifyShortCodeContent(char[] ptr, int start, int end)
	{
		if (ptr == null)  return false;

		boolean                 sc;
		int                     len = end - start;
		if (len > MAX_SHORTCODE_SIZE)  return false;
		else
		{
			sc = true;
			for (int i = start; sc == true && i < end; i++)
			{
				char ch;
				try   { ch = ptr[i]; }
				catch (Throwable ex) { return false; }
				if (ch < '0' || ch > '9')  sc = false;
			}
		}
		return sc;
	}

	/**
	 * True when the range is not reversed and every character is 7-bit ASCII; the prefix test is
	 * left to CreateMcShortCodeResultInfo.
	 */
	boolean VerifyMcShortCodeContent(char[] ptr, int start, int end)
	{
		if (ptr == null)  return false;

		boolean                 sc;
		if (end < start)  return false;
		else
		{
			sc = true;
			for (int i = start; sc == true && i < end; i++)
			{
				char ch;
				try   { ch = ptr[i]; }
				catch (Throwable ex) { return false; }
				// Any character above 127 rejects the whole code, not just that position.
				if (ch > 127)  sc = false;
			}
		}
		return sc;
	}

	/**
	 * Character test for address parts. Letters, digits, '_', '-' and '.' always pass. The listed
	 * specials pass only with allowspecials, which CreateImplicitEmailResultInfo sets for the
	 * local part and clears for the domain.
	 */
	boolean VerifyEmailContent(char ch, boolean allowspecials)
	{
		if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ch == '_' || ch == '-' || ch == '.')  return true;
		if (allowspecials == false)  return false;
		// Special characters accepted only when allowspecials is set
		if (ch == ',' || ch == '!' || ch == '#' || ch == '$' || ch == '%' || ch == '&' || ch == '\'' ||
			ch == '*' || ch == '+'  || ch == '/' || ch == '=' ||  ch == '?' || ch == '^' || ch == '`' ||
			ch == '{' || ch == '|' || ch == '}' || ch == '~')       return true;
		return false;
	}

	/**
	 * Reduces a written phone number to its dial string: digits, '*', '#' and a leading '+'.
	 * Returns an empty string when the layout is invalid. Example: "+1 (555) 123-4567" keeps '+'
	 * because nothing was counted before it, accepts the parentheses and the '-', and yields
	 * "+15551234567" with 11 counted characters, inside the 2..15 range.
	 */
	static C3gvStr ValidateNumber(C3gvStr str)
	{
		C3gvStr                  res;
		if (str == null)  res = new C3gvStr();
		else
		{
			res = new C3gvStr();
			boolean             digits      = false;
			boolean             parOpen     = false;
			boolean             parClose    = false;
			// Counts digits and also '*' and '#'. This count decides whether '+', '#' or a
			// separator is allowed, and the final length limit applies to it.
			int                 digitsCount = 0;
			for (int i = 0; i < str.Length(); i++)
			{
				char ch = str.CharAt(i);
				if (ch >= '0' && ch <= '9')
				{
					digits          = true;
					parOpen         = false;
					parClose        = false;
					digitsCount++;
					res.Add (ch);
				}
				else if (ch == '*' || ch == '#')
				{
					// A '#' before any counted character is invalid, while a leading '*' is
					// accepted.
					if (digitsCount == 0 && ch == '#')  { res = new C3gvStr();  return res; } // starts with '#' - invalid
					parOpen         = false;
					parClose        = false;
					digitsCount++;
					res.Add (ch);
				}
				else if (ch == '+')
				{
					// '+' is only accepted before the first counted character, so "1+2" is
					// rejected while "++1" passes this test.
					if (digitsCount > 0)                { res = new C3gvStr();  return res; } // '+' after digits - invalid
					parOpen         = false;
					parClose        = false;
					res.Add (ch);
				}
				else if (ch == ' ' || ch == 9)
				{
					// Blanks are dropped from the output and clear the parenthesis state, so ") -"
					// is accepted where ")-" is not.
					parOpen         = false;
					parClose        = false;
				}
				else if (ch == '.' || ch == '-' || ch == ',')
				{
					// invalid at the beginning, at the end or next to a parenthesis
					if (parOpen == true || parClose == true || digitsCount == 0 || i == str.Length() - 1)  { res = new C3gvStr();  return res; }
					parOpen         = false;
					parClose        = false;
				}
				else if (ch == '(')
				{
					// A '(' directly after another '(' or as the last character makes the number
					// invalid.
					if (parOpen == true || i == str.Length() - 1)  { res = new C3gvStr();  return res; }
					parOpen         = true;
					parClose        = false;
				}
				else if (ch == ')')
				{
					// ')' needs at least one counted character before it, and cannot follow
					// another ')' without something in between.
					if (parClose == true || digitsCount == 0)      { res = new C3gvStr();  return res; }
					parOpen         = false;
					parClose        = true;
				}
			}
			// Characters outside every branch above, such as letters, are silently dropped. Even
			// so, the result needs at least one real digit and 2 to 15 counted characters, so "**"
			// (count 2, no digit) and a 16-digit string both come back empty.
			if (digits == false || digitsCount < 2 || digitsCount > 15) res = new C3gvStr();
		}
		return res;
	}

	/**
	 * Character class used to find the end of a written number; it is the set that ValidateNumber
	 * knows how to handle, line breaks excluded.
	 */
	boolean VerifyNumberContent(char ch)
	{
		if (ch >= '0' && ch <= '9' || ch == '*' || ch == '#' || ch == '+' ||
			ch == ' ' || ch == 9 || ch == '.' || ch == '-' || ch == ',' ||
			ch == '(' || ch == ')')   return true;
		return false;
	}

	/**
	 * Runs the whole-text parsers on ptr[0, len) in priority order; each is called only if its
	 * content bit is enabled for the format and nothing has matched yet. The order matters:
	 * product codes come before structured records, the MATMSG and SMTP email forms come before
	 * the generic MAILTO form, and numeric short codes are tried last.
	 */
	boolean CheckOneContentParsers(C3gvSymbolFormat format, char[] ptr, int len)
	{
		// The product parser needs the symbol format because its length rule depends on EAN8 or
		// EAN13.
		if (m_pResult == null && CheckFlags(format, PRODUCT))        m_pResult = CreateProductResultInfo(ptr, len, format);

		if (m_pResult == null && CheckFlags(format, VCALANDER))      m_pResult = CreateCalendarResultInfo(ptr, len);

		if (m_pResult == null && CheckFlags(format, VCARD))          m_pResult = CreateContactResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, DOCOMO_VCARD))   m_pResult = CreateDocomoContactResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, BIZCARD))        m_pResult = CreateBizcardContactResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, DOCOMO_URL))     m_pResult = CreateDocomoURLResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, WIFI))           m_pResult = CreateWifiResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, GEOLOCATION))    m_pResult = CreateGeolocationResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, MCSHORTCODE))    m_pResult = CreateMcShortCodeResultInfo(ptr, len);
		// EMAIL gates three different parsers on this and the following lines; the generic email
		// form is only tried after SMS, URL and phone-number parsing have failed.
		if (m_pResult == null && CheckFlags(format, EMAIL))          m_pResult = CreateDoCoMoEmailMessageResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, EMAIL))          m_pResult = CreateSMTPEmailMessageResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, SMS))            m_pResult = CreateSMSResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, URL))            m_pResult = CreateURLResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, VOICECALL))      m_pResult = CreateNumberResultInfo(ptr, len);
		if (m_pResult == null && CheckFlags(format, EMAIL))          m_pResult = CreateEmailResultInfo(ptr, len);
		// Returns true only when some parser produced a result, which tells Parse whether to try
		// segmentation.
		if (m_pResult == null && CheckFlags(format, SHORTCODE))      m_pResult = CreateShortCodeResultInfo(ptr, len);

		return (m_pResult != null);
	}

	/**
	 * Builds a product result from the trimmed whole text with an empty title, provided
	 * VerifyProductContent accepts it. Empty text or any exception gives null.
	 */
	C3gvResInfoProduct CreateProductResultInfo(char[] ptr, int len, C3gvSymbolFormat symbolType)
	{
		C3gvResInfoProduct      code;
		if (VerifyProductContent(ptr, 0, len, symbolType) == false)  code = null;
		else
		{
			code = null;
			// This also rejects the empty manual code that VerifyProductContent lets through.
			if (len > 0)
			{
				try
				{
					C3gvStr         sc = new C3gvStr(ptr, len);
					sc.Trim();
					code = new C3gvResInfoProduct (new C3gvStr(), sc);
				}
				catch (Throwable ex)
				{
					if (code != null)  code = null;
				}
			}
		}
		return code;
	}

	/**
	 * Finds a "BEGIN:VEVENT" ... "END:VEVENT" block anywhere in the text and extracts its
	 * properties from between the markers. Every marker and property name is matched
	 * case-insensitively, and only its first occurrence in the block is used. Each value runs from
	 * after the property name, past leading blanks, to the end of its line, and is then trimmed.
	 */
	C3gvResInfoVCalendar CreateCalendarResultInfo(char[] ptr, int len)
	{
		C3gvResInfoVCalendar    evnt = null;
		{
			C3gvStr                 token = new C3gvStr ("BEGIN:VEVENT");
			C3gvStr                 endtoken = new C3gvStr ("END:VEVENT");
			// The event block may start anywhere, so text before "BEGIN:VEVENT" is ignored.
			int                     ps = CheckSignature(ptr, 0, len, token, true);
			if (ps >= 0)
			{
				// The end marker is searched only after the start marker; a payload without it
				// yields no event.
				int                 pe = CheckSignature(ptr, ps, len, endtoken, true);
				if (pe >= ps)
				{
					// s and e bound the block body, so properties outside it are never read.
					int             s = ps + token.Length();
					int             e = pe;

					C3gvStr             title = new C3gvStr ();
					{
						// SUMMARY feeds m_strTitle, while DESCRIPTION, parsed below, feeds
						// m_strSummary.
						C3gvStr         titletoken = new C3gvStr ("SUMMARY:");
						int             p = CheckSignature(ptr, s, e, titletoken, true);
						if (p >= s)
						{
							int b = p + titletoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b;
							while (i < e && NL(ptr[i]) == false)      i++;
							// Nothing is taken when the value is empty, so a blank "SUMMARY:" line
							// leaves title empty.
							if (i > b)  { title = new C3gvStr(ptr, b, i - b);  title.Trim (); }
						}
					}

					C3gvStr             description = new C3gvStr ();
					{
						C3gvStr         descriptiontoken = new C3gvStr ("DESCRIPTION:");
						int             p = CheckSignature(ptr, s, e, descriptiontoken, true);
						if (p >= s)
						{
							int b = p + descriptiontoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b;
							while (i < e && NL(ptr[i]) == false)      i++;
							if (i > b)  { description = new C3gvStr(ptr, b, i - b);  description.Trim (); }
						}
					}

					C3gvStr             location = new C3gvStr ();
					{
						C3gvStr         locationtoken = new C3gvStr ("LOCATION:");
						int             p = CheckSignature(ptr, s, e, locationtoken, true);
						if (p >= s)
						{
							int b = p + locationtoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b;
							while (i < e && NL(ptr[i]) == false)      i++;
							if (i > b)  { location = new C3gvStr(ptr, b, i - b);  location.Trim (); }
						}
					}

					C3gvStr             starttime = new C3gvStr ();
					{
						C3gvStr         starttimetoken = new C3gvStr ("DTSTART:");
						int             p = CheckSignature(ptr, s, e, starttimetoken, true);
						if (p >= s)
						{
							int b = p + starttimetoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b;
							while (i < e && NL(ptr[i]) == false)      i++;
							if (i > b)  { starttime = new C3gvStr(ptr, b, i - b);  starttime.Trim (); }
						}
						else
						{
							// Parameter form, e.g. "DTSTART;TZID=Europe/Paris:20240101T090000":
							// the scan skips to the ':' after the parameters and takes the rest of
							// the line.
							C3gvStr     starttimetoken2 = new C3gvStr ("DTSTART;");
							p = CheckSignature(ptr, s, e, starttimetoken2, true);
							if (p >= s)
							{
								int b = p + starttimetoken2.Length();
								while (b < e && ptr[b] != ':')    b++;
								// When no ':' exists in the block, b ends at e + 1, i > b then
								// fails, and starttime stays empty.
								b++;
								int i = b;
								while (i < e && NL(ptr[i]) == false)      i++;
								if (i > b)  { starttime = new C3gvStr(ptr, b, i - b);  starttime.Trim (); }
							}
						}
					}

					C3gvStr             endtime = new C3gvStr ();
					{
						C3gvStr         endtimetoken = new C3gvStr ("DTEND:");
						int             p = CheckSignature(ptr, s, e, endtimetoken, true);
						if (p >= s)
						{
							int b = p + endtimetoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b;
							while (i < e && NL(ptr[i]) == false)      i++;
							if (i > b)  { endtime = new C3gvStr(ptr, b, i - b);  endtime.Trim (); }
						}
						else
						{
							C3gvStr     endtimetoken2 = new C3gvStr ("DTEND;");
							p = CheckSignature(ptr, s, e, endtimetoken2, true);
							if (p >= s)
							{
								int b = p + endtimetoken2.Length();
								while (b < e && ptr[b] != ':')    b++;
								b++;
								int i = b;
								while (i < e && NL(ptr[i]) == false)      i++;
								if (i > b)  { endtime = new C3gvStr(ptr, b, i - b);  endtime.Trim (); }
							}
						}
					}

					C3gvStr             frequency = new C3gvStr();
					{
						C3gvStr frequencytoken = new C3gvStr("RRULE:");
						int p = CheckSignature(ptr, s, e, frequencytoken, true);
						if (p >= s)
						{
							int b = p + frequencytoken.Length();
							while (b < e && Space(ptr[b]) == true)  b++;
							int i = b;
							while (i < e && NL(ptr[i]) == false)    i++;
							if (i > b) { frequency = new C3gvStr(ptr, b, i - b); frequency.Trim(); }
						}
					}

					// The raw text covers the whole event from "BEGIN:VEVENT" through the end of
					// "END:VEVENT".
					C3gvStr         raw = new C3gvStr(ptr, ps, pe - ps + endtoken.Length());

					// At least one of title, description, location, start or end is required; a
					// block with only an RRULE gives no event.
					if (title.Length() > 0 || description.Length() > 0 || location.Length() > 0 || starttime.Length() > 0 || endtime.Length() > 0)
					{
						evnt = new C3gvResInfoVCalendar (new C3gvStr(), raw);
						// Field mapping: SUMMARY goes to m_strTitle, DESCRIPTION to m_strSummary,
						// and RRULE to m_StrFrequency.
						evnt.m_strTitle = title;
						evnt.m_strSummary = description;
						evnt.m_strLocation = location;
						evnt.m_dateStart.SetCalendarDate(starttime);
						evnt.m_dateEnd.SetCalendarDate(endtime);
						evnt.m_StrFrequency = frequency;
					}
				}
			}
		}
		return evnt;
	}

	/**
	 * True when position p starts a logical line: p equals start, or only blanks lie between p and
	 * the previous line break or start. Example: in "\n  TEL:", the 'T' after two spaces is a
	 * valid start, while the 'T' in "XTEL:" is not.
	 */
	boolean ValidStart(char[] ptr, int start, int end, int p)
	{
			if (p < start)  return false;
			if (p == start)  return true;
			// The scan goes backwards one character at a time and stops at the first line break
			// (valid) or non-blank (invalid).
			while (p > start)
			{
				p--;
				char c = ptr[p];
				if (NL(c))  return true;
				if (Space(c) == false)  return false;
			}
			return true;
	}

	/**
	 * Looks up a vCard property inside ptr[begin, end) in two ways. The plain form "TOKEN:" must
	 * start a line, or be preceded on its line by a group prefix containing exactly one '.' and no
	 * ';' or ':'. The parameter form "TOKEN;...:" must start a line, and its parameters give the
	 * returned field type. The earlier of the two matches is used. The value is written to item,
	 * and its span to b2 and e2.
	 */
	C3gvResInfoVCard.FIELD_TYPE FindItem(char[] ptr, int begin, int end, C3gvIntPtr b2, C3gvIntPtr e2, C3gvStr token, C3gvStrPtr item, boolean stoponsemicolumn)
	{
		C3gvResInfoVCard.FIELD_TYPE                 type = C3gvResInfoVCard.FIELD_TYPE.NONE;

		int                 bc = begin, b = begin;
		{
			int                 s = begin;
			C3gvStr             completetoken = new C3gvStr (token);
			completetoken.Add (":");
			// The search repeats from after each rejected match. For example, looking for "N:"
			// inside "FN:Ann" is rejected because 'F' precedes it on the line with no group
			// prefix.
			int                 p = CheckSignature(ptr, s, end, completetoken, true);
			while (p >= s && p <= end - completetoken.Length())
			{
				// A match at a line start wins immediately; bc becomes the first value character.
				if (ValidStart(ptr, begin, end, p) == true)
				{
					bc = p + completetoken.Length();
					break;
				}
				else
				{
					boolean     valid = true;
					int         ps = p - 1;
					int         dotfound = 0;
					while (ps >= s)
					{
						char c = ptr[ps];
						if (NL(c))  break;
						else if (c == ';' || c == ':')
						{
							valid = false;
							break;
						}
						else if(c == '.') dotfound++;
						ps--;
					}
					// dotfound must be exactly 1, so "a.b.EMAIL:" is skipped and the search moves
					// on.
					if(valid == true && dotfound == 1)
					{
						bc = p + completetoken.Length();
						break;
					}
				}
				// Continues after the rejected match so that a later, valid line can still be
				// found.
				s = p + completetoken.Length();
				p = CheckSignature(ptr, s, end, completetoken, true);
			}
		}

		int b1 = begin;
		{
			int         s = begin;
			C3gvStr     partialtoken = new C3gvStr (token);
			partialtoken.Add (";");
			// The parameter form is only searched for its first occurrence at a valid line start;
			// a non-line-start match is skipped and the search continues.
			int         p = CheckSignature(ptr, s, end, partialtoken, true);
			while (p >= s && p <= end - partialtoken.Length())
			{
				// Matches inside another line are stepped over, so "XTEL;" does not count as a
				// "TEL;" property.
				if (ValidStart(ptr, begin, end, p) == false)
				{
					s = p + partialtoken.Length();
					p = CheckSignature(ptr, s, end, partialtoken, true);
				}
				else
				{
					// The value of a parameter property starts after the first ':' following the
					// token, e.g. "TEL;TYPE=CELL:5551234" gives the value start just after ':'.
					C3gvStr bracketdtoken = new C3gvStr(":");
					// Without any ':' after the parameters, b1 stays at begin and no value comes
					// from this form.
					int q = CheckSignature(ptr, p, end, bracketdtoken, true);
					if (q >= p)
					{
						type = GetFieldType(ptr, p, q); // field type taken from the parameters of the partial token
						b1 = q + bracketdtoken.Length();
						break;
					}
					break;
				}
			}
		}

		// begin acts as "not found" for both positions, since a found value always starts after a
		// token and so lies beyond begin.
		b = bc;
		// When the plain form is missing, the parameter form is used; when both exist, the earlier
		// one wins. The returned type still comes from the parameter-form match whenever one
		// exists.
		if (b <= begin || (b > b1 && b1 > begin && bc > begin))  b = b1;

		if (b > begin)
		{
			while (b < end && Space(ptr[b]) == true)    b++;
			// The value stops at the first line break, then trailing ';' characters are dropped,
			// e.g. "Doe;John;;;" becomes "Doe;John".
			int e = b;
			while (e < end && NL(ptr[e]) == false)      e++;
			while (e > b && ptr[e - 1] == ';')          e--;
			// b2 and e2 receive the value span; callers pass e2 back as the next begin to read
			// repeated properties. With stoponsemicolumn, every remaining ';' becomes a space, so
			// "ADR:;;Main St;Town" reads as "Main St Town" after trimming; escape backslashes are
			// then removed.
			if (e > b) { item.val = new C3gvStr(ptr, b, e - b);  b2.val = b;  e2.val = e;  if (stoponsemicolumn == true)  { int semi = item.val.Find(new C3gvStr(";")); while (semi >= 0) { item.val.Replace(' ', semi);  semi = item.val.Find(new C3gvStr(";")); } } item.val.Trim(); BackSlashTrim(item.val); }
		}

		// Guarantees a non-null value so callers can test IsEmpty without a null check.
		if (item.val == null)  item.val = new C3gvStr();
		return type;
	}

	/**
	 * Parses a "BEGIN:VCARD" ... "END:VCARD" block into a contact with up to four phones and four
	 * emails, two addresses and two URLs, plus name, nickname, organization, title, birthday and
	 * note. Any exception while parsing gives null.
	 */
	C3gvResInfoVCard CreateContactResultInfo(char[] ptr, int len)
{
	C3gvResInfoVCard    contact = null;
	try
	{
		C3gvStr token = new C3gvStr("BEGIN:VCARD");
		C3gvStr endtoken = new C3gvStr("END:VCARD");
		// The card may start anywhere in the text, and the end marker is searched only after it.
		int ps = CheckSignature(ptr, 0, len, token, true);
		if (ps >= 0)
		{
			int pe = CheckSignature(ptr, ps, len, endtoken, true);
			if (pe >= ps)
			{
				int s = ps + token.Length();
				int e = pe;
				C3gvIntPtr b2 = new C3gvIntPtr(s);
				C3gvIntPtr e2 = new C3gvIntPtr(e);

				C3gvStrPtr name = new C3gvStrPtr();
				// FN is tried first and keeps its ';' characters as spaces; the structured N
				// property is the fallback.
				FindItem(ptr, s, e, b2, e2, new C3gvStr("FN"), name, true);
				if (name.val.IsEmpty())
				{
					// N is read without semicolon replacement so its parts can be split. Example:
					// "N:Doe;John;;;" gives "Doe;John", which becomes "John Doe" below.
					FindItem(ptr, s, e, b2, e2, new C3gvStr("N"), name, false);
					int semi = name.val.Find(new C3gvStr(";"));
					if (semi >= 0)
					{
						// Only the first ';' splits the name: the text before it is the last name
						// and everything after it, including further parts, is the rest.
						C3gvStr last = name.val.Left(semi);
						C3gvStr first = name.val.Right(name.val.Length() - semi - 1);
						name.val = first;
						name.val.Add(' ');
						name.val.Add(last);
						name.val.Trim();
						BackSlashTrim(name.val);
					}
				}

				C3gvStrPtr nickname = new C3gvStrPtr();
				FindItem(ptr, s, e, b2, e2, new C3gvStr("NICKNAME"), nickname, true);

				C3gvStr teltoken = new C3gvStr("TEL");
				// Repeated properties: each later search starts at e2.val, the end of the value
				// found most recently by any FindItem call on this card. When one TEL search finds
				// nothing, the next one starts after whatever field was found last, not after the
				// previous TEL.
				C3gvStrPtr tel = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE teltype = FindItem(ptr, s, e, b2, e2, teltoken, tel, true);
				C3gvStrPtr tel2 = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE tel2type = FindItem(ptr, e2.val, e, b2, e2, teltoken, tel2, true);
				C3gvStrPtr tel3 = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE tel3type = FindItem(ptr, e2.val, e, b2, e2, teltoken, tel3, true);
				C3gvStrPtr tel4 = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE tel4type = FindItem(ptr, e2.val, e, b2, e2, teltoken, tel4, true);

				C3gvStr emailtoken = new C3gvStr("EMAIL");
				C3gvStrPtr email = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE emailtype = FindItem(ptr, s, e, b2, e2, emailtoken, email, true);
				C3gvStrPtr email2 = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE email2type = FindItem(ptr, e2.val, e, b2, e2, emailtoken, email2, true);
				C3gvStrPtr email3 = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE email3type = FindItem(ptr, e2.val, e, b2, e2, emailtoken, email3, true);
				C3gvStrPtr email4 = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE email4type = FindItem(ptr, e2.val, e, b2, e2, emailtoken, email4, true);

				C3gvStrPtr organization = new C3gvStrPtr();
				FindItem(ptr, s, e, b2, e2, new C3gvStr("ORG"), organization, true);

				C3gvStrPtr title = new C3gvStrPtr();
				FindItem(ptr, s, e, b2, e2, new C3gvStr("TITLE"), title, true);
				// ROLE fills the title only when no TITLE property gave a value.
				if (title.val.IsEmpty()) FindItem(ptr, s, e, b2, e2, new C3gvStr("ROLE"), title, true);

				C3gvStrPtr birthday = new C3gvStrPtr();
				FindItem(ptr, s, e, b2, e2, new C3gvStr("BDAY"), birthday, true);

				C3gvStrPtr note = new C3gvStrPtr();
				FindItem(ptr, s, e, b2, e2, new C3gvStr("NOTE"), note, true);

				C3gvStr adrtoken = new C3gvStr("ADR");
				C3gvStrPtr address = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE addresstype = FindItem(ptr, s, e, b2, e2, adrtoken, address, true);
				C3gvStrPtr address2 = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE address2type = FindItem(ptr, e2.val, e, b2, e2, adrtoken, address2, true);

				C3gvStr urltoken = new C3gvStr("URL");
				C3gvStrPtr url = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE urltype = FindItem(ptr, s, e, b2, e2, urltoken, url, true);
				C3gvStrPtr url2 = new C3gvStrPtr(); C3gvResInfoVCard.FIELD_TYPE url2type = FindItem(ptr, e2.val, e, b2, e2, urltoken, url2, true);

				// The raw text runs from "BEGIN:VCARD" through the end of "END:VCARD".
				C3gvStr raw = new C3gvStr(ptr, ps, pe - ps + endtoken.Length());
				// One non-empty field is enough; a card with only a birthday line still produces a
				// contact.
				if (name.val.IsEmpty() == false || nickname.val.IsEmpty() == false ||
					tel.val.IsEmpty() == false || tel2.val.IsEmpty() == false || tel3.val.IsEmpty() == false || tel4.val.IsEmpty() == false ||
					email.val.IsEmpty() == false || email2.val.IsEmpty() == false || email3.val.IsEmpty() == false || email4.val.IsEmpty() == false ||
					note.val.IsEmpty() == false || url.val.IsEmpty() == false || organization.val.IsEmpty() == false ||
					title.val.IsEmpty() == false || birthday.val.IsEmpty() == false || address.val.IsEmpty() == false || address2.val.IsEmpty() == false ||
					url2.val.IsEmpty() == false)
				{
					contact = new C3gvResInfoVCard(new C3gvStr(), raw);
					contact.m_strName = name.val;
					contact.m_strNum = tel.val;
					contact.m_strNum2 = tel2.val;
					contact.m_strNum3 = tel3.val;
					contact.m_strNum4 = tel4.val;
					contact.m_strEmail = email.val;
					contact.m_strEmail2 = email2.val;
					contact.m_strEmail3 = email3.val;
					contact.m_strEmail4 = email4.val;
					contact.m_strInfo = note.val;
					contact.m_strUrl = url.val;
					contact.m_strUrl2 = url2.val;
					contact.m_strOrganization = organization.val;
					contact.m_strTitle = title.val;
					contact.m_strNick = nickname.val;
					contact.m_strAddr = address.val;
					contact.m_strAddr2 = address2.val;
					contact.m_dateBirthday.SetVCardDate(birthday.val);
					contact.m_nNumType = teltype;
					contact.m_nNum2Type = tel2type;
					contact.m_nNum3Type = tel3type;
					contact.m_nNum4Type = tel4type;
					contact.m_nEmailType = emailtype;
					contact.m_nEmail2Type = email2type;
					contact.m_nEmail3Type = email3type;
					contact.m_nEmail4Type = email4type;
					contact.m_nAddrType = addresstype;
					contact.m_nAddr2Type = address2type;
					contact.m_nUrlType = urltype;
					contact.m_nUrl2Type = url2type;
				}
			}
		}
	}
	catch (Throwable ex)
	{
		// A partly built contact is discarded on exception, so callers never see a half-filled
		// object.
		if (contact != null)  contact = null;
	}
	return contact;
}

/**
 * Field terminator test for MECARD-style records: a line break, or a ';' that is not escaped.
 * Escaping is decided from the start s of the current value, so runs of backslashes are counted
 * correctly.
 */
boolean DocomoSep(char[] ptr, int p, int s)
{
	char c = ptr[p];
	if (NL(c))  return true;
	if (c == ';')
	{
		if (p == s || ptr[p - 1] != '\\')  return true; // ';' with no escape char (or no previous char) - it's a separator
		boolean esc = false; // get escape value from beginning of block
		// Parity scan: each backslash toggles the escape state and any other character clears it.
		// Example: in "a\\;" the two backslashes cancel out, so the ';' is a separator; in "a\;"
		// it is escaped.
		for (int x = s; x < p; x++)
		{
			char c2 = ptr[x];
			if (c2 == '\\')
			{
				if (esc == true)  esc = false;
				else              esc = true;
			}
			else
			{
				if (esc == true)  esc = false;
			}
		}
		// An escape still pending just before the ';' means the ';' belongs to the value.
		return (esc == true ? false : true);
	}
	return false;
}

/**
 * Removes escape backslashes in place: a backslash followed by another backslash keeps one of
 * them, and a backslash followed by any other character is removed. Example: "a\;b" becomes "a;b"
 * and "a\\b" becomes "a\b"; a lone backslash at the very end stays.
 */
void BackSlashTrim(C3gvStr str)
{
	boolean esc = false;
	for (int x = 0; x < str.Length(); x++)
	{
		char c = str.CharAt(x);
		if (c == '\\')
		{
			// Deleting shifts the following characters left, so x is stepped back before the
			// delete to keep the loop index on the next unread character.
			if (esc == true)  { x--;  str.Delete (x); }
			if (esc == true)  esc = false;
			else              esc = true;
		}
		else
		{
			// Drops the pending backslash before a normal character and resumes scanning at the
			// same logical position.
			if (esc == true)  { x--;  str.Delete (x);  esc = false; }
		}
	}
}

/**
 * Parses a record that carries the "MECARD:" header into a contact. Each field is the first
 * case-insensitive "TAG:" occurrence after the header, and its value ends at a line break or an
 * unescaped ';'. Values are trimmed and unescaped. Any exception gives null.
 */
C3gvResInfoVCard CreateDocomoContactResultInfo(char[] ptr, int len)
{
	C3gvResInfoVCard    card = null;
	try
	{
		{
			C3gvStr token = new C3gvStr("MECARD:");
			{
				// The header may appear anywhere; fields are read from after it to the end of the
				// whole text, since the record has no end marker.
				int ps = CheckSignature(ptr, 0, len, token, true);
				if (ps >= 0)
				{
					int s = ps + token.Length();
					// e is the end of the data, so the last field may run to the end of the
					// payload without a closing ';'.
					int e = len;

					C3gvStr name = new C3gvStr();
					{
						C3gvStr nametoken = new C3gvStr("N:");
						int p = CheckSignature(ptr, s, e, nametoken, true);
						if (p >= s)
						{
							int b = p + nametoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							// DocomoSep gets b as the start of the value so its escape counting
							// begins at the value start.
							int i = b; while (i < e && DocomoSep(ptr, i,b) == false)      i++;
							if (i > b)
							{
								C3gvStr comma = new C3gvStr(",");
								// "Last,First" is reordered as "First Last". Example:
								// "N:Doe,John;" gives "John Doe"; without a comma the value is
								// used as written.
								p = CheckSignature(ptr, b, i, comma, true);
								if (p >= b)
								{
									// i - p - 1 is the length after the comma, so the comma itself
									// is excluded.
									name = new C3gvStr(ptr, p + 1, i - p - 1);
									name.Trim ();
									name.Add (' ');
									C3gvStr str2 = new C3gvStr(ptr, b, p - b);
									name.Add (str2);
									name.Trim ();
								}
								else
								{
									name = new C3gvStr(ptr, b, i - b);
									name.Trim ();
								}
								BackSlashTrim(name);
							}
						}
					}

					C3gvStr phonetic = new C3gvStr();
					{
						C3gvStr phonetictoken = new C3gvStr("SOUND:");
						int p = CheckSignature(ptr, s, e, phonetictoken, true);
						if (p >= s)
						{
							int b = p + phonetictoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)
							{
								phonetic = new C3gvStr(ptr, b, i - b);
								phonetic.Trim ();
								BackSlashTrim(phonetic);
							}
						}
					}

					C3gvStr nickname = new C3gvStr();
					{
						C3gvStr nicknametoken = new C3gvStr("NICKNAME:");
						int p = CheckSignature(ptr, s, e, nicknametoken, true);
						if (p >= s)
						{
							int b = p + nicknametoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)
							{
								nickname = new C3gvStr(ptr, b, i - b);
								nickname.Trim ();
								BackSlashTrim(nickname);
							}
						}
					}

					C3gvStr organization = new C3gvStr();
					{
						C3gvStr organizationtoken = new C3gvStr("ORG:");
						int p = CheckSignature(ptr, s, e, organizationtoken, true);
						if (p >= s)
						{
							int b = p + organizationtoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { organization = new C3gvStr(ptr, b, i - b);  organization.Trim ();  BackSlashTrim(organization); }
						}
					}

					C3gvStr title = new C3gvStr();
					{
						C3gvStr titletoken = new C3gvStr("TITLE:");
						C3gvStr titletoken2 = new C3gvStr("ROLE:");
						int p = CheckSignature(ptr, s, e, titletoken, true);
						if (p >= s)
						{
							int b = p + titletoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { title = new C3gvStr(ptr, b, i - b);  title.Trim ();  BackSlashTrim(title); }
						}
						else
						{
							p = CheckSignature(ptr, s, e, titletoken2, true);
							if (p >= s)
							{
								int b = p + titletoken2.Length();
								while (b < e && Space(ptr[b]) == true)    b++;
								int i = b; while (i < e && DocomoSep(ptr, i,b) == false)      i++;
								if (i > b)  { title = new C3gvStr(ptr, b, i - b);  title.Trim ();  BackSlashTrim(title); }
							}
						}
					}

					C3gvStr tel = new C3gvStr();
					{
						C3gvStr teltoken = new C3gvStr("TEL:");
						int p = CheckSignature(ptr, s, e, teltoken, true);
						if (p >= s)
						{
							int b = p + teltoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)
							{
								// Phone values with a leading "00" are rewritten with '+'.
								// Example: "0044123" (7 characters) becomes "+44123" (6
								// characters), which is why len2 drops by one and two source
								// characters are skipped.
								int len2 = i - b;
								int slot = 0;
								int bg = b;
								char[] t = new char[len2];
								// A leading '00' becomes '+'
								if (len2 >= 2 && ptr[b] == '0' && ptr[b + 1] == '0')
								{
									len2--;
									bg += 2;
									t[slot] = '+';
									slot++;
								}
								for (int x = bg; x < i; x++)
								{
									t[slot] = ptr[x];
									slot++;
								}
								// len2 matches the number of characters copied into t, so no
								// unused slot is included.
								tel = new C3gvStr(t, len2);
								tel.Trim ();
								BackSlashTrim(tel);
							}
						}
					}

					C3gvStr tel2 = new C3gvStr();
					{
						// The "TEL-AV:" value fills the second phone slot and gets the same "00"
						// to '+' rewrite.
						C3gvStr teltoken2 = new C3gvStr("TEL-AV:");
						int p = CheckSignature(ptr, s, e, teltoken2, true);
						if (p >= s)
						{
							int b = p + teltoken2.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)
							{
								int len2 = i - b;
								int slot = 0;
								int bg = b;
								char[] t = new char[len2];
								// A leading '00' becomes '+'
								if (len2 >= 2 && ptr[b] == '0' && ptr[b + 1] == '0')
								{
									len2--;
									bg += 2;
									t[slot] = '+';
									slot++;
								}
								for (int x = bg; x < i; x++)
								{
									t[slot] = ptr[x];
									slot++;
								}
								tel2 = new C3gvStr(t, len2);
								tel2.Trim ();
								BackSlashTrim(tel2);
							}
						}
					}

					C3gvStr email = new C3gvStr();
					{
						C3gvStr emailtoken = new C3gvStr("EMAIL:");
						int p = CheckSignature(ptr, s, e, emailtoken, true);
						if (p >= s)
						{
							int b = p + emailtoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { email = new C3gvStr(ptr, b, i - b);  email.Trim ();  BackSlashTrim(email); }
						}
					}

					C3gvStr birthday = new C3gvStr();
					{
						C3gvStr birthdaytoken = new C3gvStr("BDAY:");
						int p = CheckSignature(ptr, s, e, birthdaytoken, true);
						if (p >= s)
						{
							int b = p + birthdaytoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { birthday = new C3gvStr(ptr, b, i - b);  birthday.Trim ();  BackSlashTrim(birthday); }
						}
					}

					C3gvStr address = new C3gvStr();
					{
						C3gvStr addresstoken = new C3gvStr("ADR:");
						int p = CheckSignature(ptr, s, e, addresstoken, true);
						if (p >= s)
						{
							int b = p + addresstoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)
							{
								address = new C3gvStr(ptr, b, i - b);
								// Leading commas are removed from the address, so ",,Main St,Town"
								// starts at "Main St".
								address.Trim ();
								while (address.Find (new C3gvStr(",")) == 0)  address.Delete (0);
								BackSlashTrim(address);
							}
						}
					}

					C3gvStr url = new C3gvStr();
					{
						C3gvStr urltoken = new C3gvStr("URL:");
						int p = CheckSignature(ptr, s, e, urltoken, true);
						if (p >= s)
						{
							int b = p + urltoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { url = new C3gvStr(ptr, b, i - b);  url.Trim ();  BackSlashTrim(url); }
						}
					}

					// Drop anything between "http" (or "https") and "://"
					if (url.Length() > 0)
					{
						C3gvStr http1 = new C3gvStr("http");
						C3gvStr http2 = new C3gvStr("://");
						// Both searches run on the unescaped URL. k points just after "http", or
						// after "https" when an 's' follows.
						int m1 = url.Find(http1);
						int m2 = url.Find(http2);
						int k = m1 + http1.Length();
						if (m1 >= 0 && k < url.Length() && url.CharAt(k) == 's')  k++;
						if (m1 >= 0 && m2 > k)  url.Delete(k, m2 - k);
					}

					C3gvStr note = new C3gvStr();
					{
						C3gvStr notetoken = new C3gvStr("NOTE:");
						int p = CheckSignature(ptr, s, e, notetoken, true);
						if (p >= s)
						{
							int b = p + notetoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { note = new C3gvStr(ptr, b, i - b);  note.Trim ();  BackSlashTrim(note); }
						}
					}

					// Raw text runs from the header to the end of the payload.
					C3gvStr raw = new C3gvStr(ptr, ps, len - ps);
					// A phonetic name alone does not create a contact; some other field must be
					// non-empty.
					if (name.Length() > 0 || nickname.Length() > 0 || tel.Length() > 0 || tel2.Length() > 0 || organization.Length() > 0 ||
						title.Length() > 0 || email.Length() > 0 || birthday.Length() > 0 || address.Length() > 0 || url.Length() > 0 || note.Length() > 0)
					{
						card = new C3gvResInfoVCard(new C3gvStr(), raw);
						card.m_strName = name;
						card.m_strPhoneticName = phonetic;
						card.m_strNick = nickname;
						card.m_strNum = tel;
						card.m_strNum2 = tel2;
						card.m_strEmail = email;
						card.m_strAddr = address;
						card.m_strUrl = url;
						card.m_strInfo = note;
						card.m_strOrganization = organization;
						card.m_strTitle = title;
						card.m_dateBirthday.SetVCardDate(birthday);
					}
				}
			}
		}
	}
	catch (Throwable ex)
	{
		if (card != null)  card = null;
	}
	return card;
}

/**
 * Parses a record with the "BIZCARD:" header using its one-letter tags: "N:" and "X:" both feed
 * the name, "T:" the title, "C:" the organization, "A:" the address, "B:" the phone, and "E:" the
 * email. Tag search, value end and unescaping follow the MECARD parser. Any exception gives null.
 */
C3gvResInfoVCard CreateBizcardContactResultInfo(char[] ptr, int len)
{
	C3gvResInfoVCard         card = null;
	try
	{
		{
			C3gvStr token = new C3gvStr("BIZCARD:");
			{
				int ps = CheckSignature(ptr, 0, len, token, true);
				if (ps >= 0)
				{
					int s = ps + token.Length();
					int e = len;

					C3gvStr name = new C3gvStr();
					{
						C3gvStr nametoken = new C3gvStr("N:");
						int p = CheckSignature(ptr, s, e, nametoken, true);
						if (p >= s)
						{
							int b = p + nametoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)
							{
								C3gvStr comma = new C3gvStr(",");
								p = CheckSignature(ptr, b, i, comma, true);
								if (p >= b)
								{
									name = new C3gvStr(ptr, p + 1, i - p - 1);
									name.Trim ();
									name.Add (' ');
									C3gvStr str2 = new C3gvStr(ptr, b, p - b);
									name.Add (str2);
									name.Trim ();
								}
								else
								{
									name = new C3gvStr(ptr, b, i - b);
									name.Trim ();
								}
								BackSlashTrim(name);
							}
						}
					}

					C3gvStr fname = new C3gvStr();
					{
						// The "X:" value gets the same comma reordering as "N:" and is appended to
						// the name when the card is built.
						C3gvStr fnametoken = new C3gvStr("X:");
						int p = CheckSignature(ptr, s, e, fnametoken, true);
						if (p >= s)
						{
							int b = p + fnametoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i,b) == false)      i++;
							if (i > b)
							{
								C3gvStr comma = new C3gvStr(",");
								p = CheckSignature(ptr, b, i, comma, true);
								if (p >= b)
								{
									fname = new C3gvStr(ptr, p + 1, i - p - 1);
									fname.Trim ();
									fname.Add (' ');
									C3gvStr str2 = new C3gvStr(ptr, b, p - b);
									fname.Add (str2);
									fname.Trim ();
								}
								else
								{
									fname = new C3gvStr(ptr, b, i - b);
									fname.Trim ();
								}
								BackSlashTrim(fname);
							}
						}
					}

					C3gvStr title = new C3gvStr();
					{
						C3gvStr titletoken = new C3gvStr("T:");
						int p = CheckSignature(ptr, s, e, titletoken, true);
						if (p >= s)
						{
							int b = p + titletoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { title = new C3gvStr(ptr, b, i - b);  title.Trim ();  BackSlashTrim(title); }
						}
					}

					C3gvStr organization = new C3gvStr();
					{
						C3gvStr organizationtoken = new C3gvStr("C:");
						int p = CheckSignature(ptr, s, e, organizationtoken, true);
						if (p >= s)
						{
							int b = p + organizationtoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { organization = new C3gvStr(ptr, b, i - b);  organization.Trim ();  BackSlashTrim(organization); }
						}
					}

					C3gvStr address = new C3gvStr();
					{
						C3gvStr addresstoken = new C3gvStr("A:");
						int p = CheckSignature(ptr, s, e, addresstoken, true);
						if (p >= s)
						{
							int b = p + addresstoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)
							{
								address = new C3gvStr(ptr, b, i - b);
								address.Trim ();
								while (address.Find (new C3gvStr(",")) == 0)  address.Delete (0);
								BackSlashTrim(address);
							}
						}
					}

					C3gvStr tel = new C3gvStr();
					{
						// The phone value gets the same leading "00" to '+' rewrite as the MECARD
						// phone fields.
						C3gvStr teltoken = new C3gvStr("B:");
						int p = CheckSignature(ptr, s, e, teltoken, true);
						if (p >= s)
						{
							int b = p + teltoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)
							{
								int len2 = i - b;
								int slot = 0;
								int bg = b;
								char[] t = new char[len2];
								// A leading '00' becomes '+'
								if (len2 >= 2 && ptr[b] == '0' && ptr[b + 1] == '0')
								{
									len2--;
									bg += 2;
									t[slot] = '+';
									slot++;
								}
								for (int x = bg; x < i; x++)
								{
									t[slot] = ptr[x];
									slot++;
								}
								tel = new C3gvStr(t, len2);
								tel.Trim ();
								BackSlashTrim(tel);
							}
						}
					}

					C3gvStr email = new C3gvStr();
					{
						C3gvStr emailtoken = new C3gvStr("E:");
						int p = CheckSignature(ptr, s, e, emailtoken, true);
						if (p >= s)
						{
							int b = p + emailtoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { email = new C3gvStr(ptr, b, i - b);  email.Trim ();  BackSlashTrim(email); }
						}
					}

					// Raw text runs from the header to the end of the payload.
					C3gvStr raw = new C3gvStr(ptr, ps, len - ps);
					if (name.Length() > 0 || fname.Length() > 0 || tel.Length() > 0 || organization.Length() > 0 ||
						title.Length() > 0 || email.Length() > 0 || address.Length() > 0)
					{
						card = new C3gvResInfoVCard(new C3gvStr(), raw);
						card.m_strName = name;
						// The name object stored in the card is extended in place: "N:" value, one
						// space, then the "X:" value. With only "X:", no space is added.
						if(!name.IsEmpty()) card.m_strName.Add(' ');
						card.m_strName.Add(fname);
						card.m_strNum = tel;
						card.m_strEmail = email;
						card.m_strAddr = address;
						card.m_strOrganization = organization;
						card.m_strTitle = title;
					}
				}
			}
		}
	}
	catch (Throwable ex)
	{
		if (card != null)  card = null;
	}
	return card;
}

/**
 * Parses a bookmark record with the "MEBKM:" header into a web result. The URL is required, and
 * the title falls back to it. Field rules follow the MECARD parser.
 */
C3gvResInfoWeb CreateDocomoURLResultInfo(char[] ptr, int len)
{
	C3gvResInfoWeb          url = null;
	try
	{
		{
			C3gvStr token = new C3gvStr("MEBKM:");
			{
				int ps = CheckSignature(ptr, 0, len, token, true);
				if (ps >= 0)
				{
					int s = ps + token.Length();
					int e = len;

					C3gvStr title = new C3gvStr();
					{
						C3gvStr titletoken = new C3gvStr("TITLE:");
						int p = CheckSignature(ptr, s, e, titletoken, true);
						if (p >= s)
						{
							int b = p + titletoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { title = new C3gvStr(ptr, b, i - b);  title.Trim ();  BackSlashTrim(title); }
						}
					}

					C3gvStr u = new C3gvStr();
					{
						C3gvStr utoken = new C3gvStr("URL:");
						int p = CheckSignature(ptr, s, e, utoken, true);
						if (p >= s)
						{
							int b = p + utoken.Length();
							while (b < e && Space(ptr[b]) == true)    b++;
							int i = b; while (i < e && DocomoSep(ptr, i, b) == false)      i++;
							if (i > b)  { u = new C3gvStr(ptr, b, i - b);  u.Trim ();  BackSlashTrim(u); }
						}
					}

					// Drop anything between "http" (or "https") and "://"
					if (u.Length() > 0)
					{
						C3gvStr http1 = new C3gvStr("http");
						C3gvStr http2 = new C3gvStr("://");
						int m1 = u.Find(http1);
						int m2 = u.Find(http2);
						int k = m1 + http1.Length();
						if (m1 >= 0 && k < u.Length() && u.CharAt(k) == 's')  k++;
						if (m1 >= 0 && m2 > k) u.Delete(k, m2 - k);
					}

					if (u.Length() > 0)
					{
						// The title shares the URL string object when no title was given, so the
						// result always has a display title.
						if (title.Length() == 0)  title = u;
						url = new C3gvResInfoWeb(title, u);
					}
				}
			}
		}
	}
	catch (Throwable ex)
	{
		if (url != null)  url = null;
	}
	return url;
}

/**
 * Parses a "WIFI:" record. The S, T and P values are each taken from the first "S:", "T:" or "P:"
 * after the header and run to the next ';' or the end of the text. Example:
 * "WIFI:T:WPA;S:home;P:pw;;" gives SSID "home", type "WPA" and password "pw". A result is returned
 * whenever the header exists, even with every field empty.
 */
C3gvResInfoWifi CreateWifiResultInfo(char[] ptr, int len)
{
	C3gvResInfoWifi wifi = null;
	try
	{
		C3gvStr s = new C3gvStr();
		C3gvStr p2 = new C3gvStr();
		C3gvStr t = new C3gvStr();
		{
			C3gvStr token = new C3gvStr("WIFI:");
			// The header is matched anywhere and without regard to case.
			int p = CheckSignature(ptr, 0, len, token, true);
			if (p >= 0)
			{
				// b is the start of the record body; all three field searches restart from here,
				// so the fields may appear in any order.
				int b = p + token.Length();
				while (b < len && Space(ptr[b]) == true) { b++; }

				C3gvStr stoken = new C3gvStr("S:");
				C3gvStr ptoken = new C3gvStr("P:");
				C3gvStr ttoken = new C3gvStr("T:");
				C3gvStr sctoken = new C3gvStr(";");

				// Each field is searched from the start of the record
				{
					// Only the first "S:" after the header is used; the value has no escape
					// handling.
					p = CheckSignature(ptr, b, len, stoken, true);
					if (p >= b)
					{
						int vb = p + stoken.Length();
						// A missing ';' lets the value run to the end of the payload.
						int e = len; p = CheckSignature(ptr, vb, len, sctoken, true); if (p >= vb) { e = p; }
						if (e > vb) { s = new C3gvStr(ptr, vb, e - vb);  s.Trim(); }
					}
				}

				{
					p = CheckSignature(ptr, b, len, ttoken, true);
					if (p >= b)
					{
						int vb = p + ttoken.Length();
						int e = len; p = CheckSignature(ptr, vb, len, sctoken, true); if (p >= vb) { e = p; }
						if (e > vb) { t = new C3gvStr(ptr, vb, e - vb);  t.Trim(); }
					}
				}

				{
					p = CheckSignature(ptr, b, len, ptoken, true);
					if (p >= b)
					{
						int vb = p + ptoken.Length();
						int e = len; p = CheckSignature(ptr, vb, len, sctoken, true); if (p >= vb) { e = p; }
						if (e > vb) { p2 = new C3gvStr(ptr, vb, e - vb);  p2.Trim(); }
					}
				}

				// Argument order is SSID, network type, password, matching how the displays read
				// m_strSSID, m_nNetworkType and m_strPassword.
				wifi = new C3gvResInfoWifi(new C3gvStr(), s, t, p2);
			}
		}
	}
	catch (Throwable ex)
	{
		if (wifi != null)  wifi = null;
	}
	return wifi;
}

/**
 * Parses "GEO:lat,lon" with an optional "?q=query" part. Example: "geo:12.5,-3.25?q=cafe" gives
 * latitude "12.5", longitude "-3.25" and query "cafe". Without a comma, latitude and longitude
 * stay empty, but a result is still returned once the header is found.
 */
C3gvResInfoGeo CreateGeolocationResultInfo(char[] ptr, int len)
{
	C3gvResInfoGeo geo = null;
	try
	{
		C3gvStr lat = new C3gvStr();
		C3gvStr lon = new C3gvStr();
		C3gvStr query = new C3gvStr();

		{
			C3gvStr token = new C3gvStr("GEO:");
			C3gvStr comatoken = new C3gvStr(",");
			C3gvStr questiontoken = new C3gvStr("?q=");

			// The header may appear anywhere and is matched without regard to case.
			int p = CheckSignature(ptr, 0, len, token, true);
			if (p >= 0)
			{
				int s = p + token.Length();
				while (s < len && Space(ptr[s]) == true) { s++; }
				// Get latitude (until ',')
				int b = p + token.Length();
				// The comma is searched from s, after the blanks, but the latitude itself starts
				// at b, right after the header, and the blanks are removed by Trim. If no comma
				// exists, e stays at b and no coordinates are taken.
				int e = b; p = CheckSignature(ptr, s, len, comatoken, true); if (p >= s) { e = p; }
				if (e > b)
				{
					// p still holds the comma position here, and the longitude starts right after
					// it.
					lat = new C3gvStr(ptr, b, e - b);
					lat.Trim();
					// Get longitude (until '?q=' or the end)
					b = p + comatoken.Length();
					// The query marker is searched from s, so it is only expected after the
					// coordinates; without it the longitude runs to the end.
					p = CheckSignature(ptr, s, len, questiontoken, true);
					if (p >= s)
					{
						int e2 = p;
						lon = new C3gvStr(ptr, b, e2 - b);
						lon.Trim();
						// Get query (after '?q=')
						b = p + questiontoken.Length();
						int e3 = len;
						query = new C3gvStr(ptr, b, e3 - b);
						query.Trim();
					}
					else
					{
						int e3 = len;
						lon = new C3gvStr(ptr, b, e3 - b);
						lon.Trim();
					}
				}
				// Coordinates stay as text; nothing here checks that they are numbers.
				geo = new C3gvResInfoGeo(new C3gvStr(), lat, lon, query);
			}
		}
	}
	catch (Throwable ex)
	{
		if (geo != null)  geo = null;
	}
	return geo;
}

C3gvResInfoMcShortCode CreateMcShortCodeResultInfo(char[] ptr, int len)
{
	C3gvResInfoMcShortCode          code = null;
	try
	{
		C3gvStr         token = new C3gvStr ("mc*");
		C3gvStr         token2 = new C3gvStr ("=mc*");
		C3gvStr         token3 = new C3gvStr ("@mc*");

		// Prefix mode (everywhere false): only a match at index 0 counts, so "call mc*12" is not a
		// code.
		int             p = CheckSignature(ptr, 0, len, token, false);
		if(p != 0)
		{
			p = CheckSignature(ptr, 0, len, token2, false);
			if(p != 0)
			{
				p = CheckSignature(ptr, 0, len, token3, false);
				if(p != 0)  p = -1;
			}
		}

		// p is 0 only when one of the three prefixes matched at the start.
		if (p == 0 && VerifyMcShortCodeContent(ptr, 0, len) == true)
		{
			C3gvStr         c = new C3gvStr(ptr, len);
			c.Trim ();
			code = new C3gvResInfoMcShortCode(new C3gvStr(), c);
		}
	}
	catch (Throwable ex)
	{
		if (code != null)  code = null;
	}
	return code;
}

C3gvResInfoEmail CreateDoCoMoEmailMessageResultInfo(char[] ptr, int len)
{
	C3gvResInfoEmail        email = null;
	try
	{
		C3gvStr         token = new C3gvStr ("MATMSG:TO:");
		C3gvStr         subjecttoken = new C3gvStr ("SUB:");
		C3gvStr         bodytoken = new C3gvStr ("BODY:");
		C3gvStr         seperator = new C3gvStr (";");
		C3gvStr         to = new C3gvStr ();
		C3gvStr         subject = new C3gvStr ();
		C3gvStr         messagebody = new C3gvStr ();

		do
		{
			// The do/while(false) block lets each failed step break out to the single return.
			int p = CheckSignature(ptr, 0, len, token, true);
			// The header must sit at index 0; text before it makes this parser give up.
			if(p != 0)   break;

			int b = p + token.Length();
			while(b < len && Space(ptr[b]) == true)   b++;

			// The address needs a terminating ';'; without one, to stays empty.
			int e = CheckSignature(ptr, b, len, seperator, true);
			if(e >= b)
			{
				to = new C3gvStr(ptr, b, e - b);
				to.Trim ();
			}

			b = e;
			// SUB is searched after the address, so a "SUB:" inside the address is not picked up.
			p = CheckSignature(ptr, b, len, subjecttoken, true);
			if (p >= 0)
			{
				b = p + subjecttoken.Length();
				while(b < len && Space(ptr[b]) == true)   b++;

				e = CheckSignature(ptr, b, len, seperator, true);
				if(e >= b)
				{
					subject = new C3gvStr(ptr, b, e - b);
					subject.Trim ();
				}

				// When the subject had no closing ';', the body search starts at the end of the
				// text and finds nothing.
				b = (e >= b ? e : len);
				p = CheckSignature(ptr, b, len, bodytoken, true);
				if (p >= 0)
				{
					b = p + bodytoken.Length();
					while(b < len && Space(ptr[b]) == true)   b++;

					e = CheckSignature(ptr, b, len, seperator, true);
					if(e >= b)
					{
						messagebody = new C3gvStr(ptr, b, e - b);
						messagebody.Trim ();
					}
				}
			}

			// Some field must be non-empty; an all-empty record gives null so later parsers can
			// run.
			if(to.Length() > 0 || subject.Length() > 0 || messagebody.Length() > 0)  email = new C3gvResInfoEmail(new C3gvStr(), to, subject, messagebody);
		} while(false);
	}
	catch (Throwable ex)
	{
		if (email != null)  email = null;
	}
	return email;
}

C3gvResInfoEmail CreateSMTPEmailMessageResultInfo(char[] ptr, int len)
{
	C3gvResInfoEmail        email = null;
	try
	{
		C3gvStr         token = new C3gvStr ("SMTP:");
		C3gvStr         seperator = new C3gvStr (":");
		C3gvStr         to = new C3gvStr ();
		C3gvStr         subject = new C3gvStr ();
		C3gvStr         messagebody = new C3gvStr ();

		// Case-insensitive, so "smtp:" is accepted too.
		int p = CheckSignature(ptr, 0, len, token, true);
		if(p >= 0)
		{
			int b = p + token.Length();
			while(b < len && Space(ptr[b]) == true)   b++;
			// The address ends at the first ':' after the header, so an address containing ':'
			// would be cut there.
			int e = CheckSignature(ptr, b, len, seperator, true);
			if(e >= b)
			{
				to = new C3gvStr(ptr, b, e - b);
				to.Trim ();
				b = e + 1;
				if(b < len)
				{
					e = CheckSignature(ptr, b, len, seperator, true);
					if(e >= b)
					{
						subject = new C3gvStr(ptr, b, e - b);
						subject.Trim ();
						b = e + 1;
						if(b < len)
						{
							// The body is the rest of the payload and may itself contain ':'.
							messagebody = new C3gvStr(ptr, b, len - b);
							messagebody.Trim ();
						}
					}
				}
			}

			// At least one part must be non-empty for a result.
			if(to.Length() > 0 || subject.Length() > 0 || messagebody.Length() > 0)  email = new C3gvResInfoEmail(new C3gvStr(), to, subject, messagebody);
		}
	}
	catch (Throwable ex)
	{
		if (email != null) { email = null; }
	}
	return email;
}

/**
 * Parses "SMSTO:number:message". Example: "SMSTO:12345:Hello;" gives number "12345" and message
 * "Hello". A ':' right after the header (empty number) gives null.
 */
C3gvResInfoSMS CreateSMSResultInfo(char[] ptr, int len)
{
	C3gvResInfoSMS          sms = null;
	try
	{
		C3gvStr token = new C3gvStr("SMSTO:");
		int p = CheckSignature(ptr, 0, len, token, true);
		if (p >= 0)
		{
			int s = p + token.Length();
			while (s < len && Space(ptr[s]) == true) s++; // Skip initial white space
			char skey = ':';
			int sep = s; while (sep < len && ptr[sep] != skey) sep++; // Search for the ':' separator
			int e = len;
			// Without any ':', sep ends at len, the rest becomes the number, and the message is
			// empty.
			if (sep > s)
			{
				C3gvStr num = new C3gvStr(ptr, s, sep - s); num.Trim(); // Get address
				char ekey = ';';
				if (ptr[e - 1] == ekey)  e--; // Drop a trailing ';'
				if (e > sep)
				{
					C3gvStr str2 = new C3gvStr(ptr, sep + 1, e - sep - 1); str2.Trim(); // Get message
					sms = new C3gvResInfoSMS(new C3gvStr(), num, str2);
				}
				else { sms = new C3gvResInfoSMS(new C3gvStr(), num, new C3gvStr()); }
			}
		}
	}
	catch (Throwable ex) { if (sms != null) { sms = null; } }
	return sms;
}

C3gvResInfoWeb CreateURLResultInfo(char[] ptr, int len)
{
	C3gvResInfoWeb          url = null;
	try
	{
		C3gvStr token = new C3gvStr("URLTO:");
		do
		{
			int p = CheckSignature(ptr, 0, len, token, true);
			if (p < 0) { break; }
			int s = p + token.Length();
			while (s < len && NL(ptr[s]) == true) s++; // Skip leading line breaks
			char skey = ':';
			int sep = s; while (sep < len && ptr[sep] != skey) sep++; // Search for the ':' separator
			int e = sep; while (e < len && NL(ptr[e]) == false) e++; // End of the line
			if (e > sep)
			{
				C3gvStr u = new C3gvStr(ptr, sep + 1, e - sep - 1); u.Trim(); // Get URL
				C3gvStr title = new C3gvStr(ptr, s, sep - s); title.Trim(); // Get title
				// An empty title falls back to the URL so the display always has text.
				if (title.Length() == 0)  title = u;
				url = new C3gvResInfoWeb(title, u);
			}
		} while (false);
	}
	catch (Throwable ex) { if (url != null) { url = null; } }
	return url;
}

/**
 * Parses "TELTO:number" or "TELTO:number:name"; the number must pass ValidateNumber. After a ':',
 * the name runs to the end of the line and at least one character of it is required. Without ':',
 * the number is the leading run of number characters and the rest is ignored.
 */
C3gvResInfoPhoneNum CreateNumberResultInfo(char[] ptr, int len)
{
	C3gvResInfoPhoneNum number = null;
	try
	{
		C3gvStr token = new C3gvStr("TELTO:");
		do
		{
			int p = CheckSignature(ptr, 0, len, token, true);
			if (p < 0) { break; }
			int s = p + token.Length();
			while (s < len && Space(ptr[s]) == true) s++; // Skip initial white space
			char skey = ':';
			int sep = s; while (sep < len && ptr[sep] != skey) sep++; // Search for the ':' separator
			// sep < len means a ':' exists, so the name form is used and the number is the text
			// between the header and that ':'.
			if (sep < len)
			{
				int title = sep + 1;
				int titleend = title; while (titleend < len && NL(ptr[titleend]) == false) titleend++;
				if (titleend > title)
				{
					C3gvStr nam = new C3gvStr(ptr, sep + 1, titleend - sep - 1);
					// num keeps the number as written for display, while dialnum gets the
					// digits-only form used for dialing. Example: "TELTO:+1 555 0100:Office" gives
					// name "Office", num "+1 555 0100" and dialnum "+15550100".
					C3gvStr num = new C3gvStr(ptr, s, sep - s);
					nam.Trim();
					num.Trim();
					// A number that ValidateNumber rejects drops the whole result, even when a
					// name was present.
					C3gvStr dialnum = ValidateNumber(num);
					if (!dialnum.IsEmpty())  number = new C3gvResInfoPhoneNum(nam, num, dialnum);
				}
			}
			else
			{
				int e = s; while (e < len && VerifyNumberContent(ptr[e]) == true) e++; // End of the number
				if (e > s)
				{
					C3gvStr n = new C3gvStr(ptr, s, e - s);
					n.Trim();
					C3gvStr dialnum = ValidateNumber(n);
					if (!dialnum.IsEmpty())  number = new C3gvResInfoPhoneNum(new C3gvStr(), n, dialnum);
				}
			}
		} while (false);
	}
	catch (Throwable ex) { if (number != null) { number = null; } }
	return number;
}

C3gvResInfoEmail CreateEmailResultInfo(char[] ptr, int len)
{
	C3gvResInfoEmail        email = null;
	try
	{
		C3gvStr token1 = new C3gvStr("MAILTO:");
		C3gvStr token2 = new C3gvStr("EMAIL:");
		C3gvStr token3 = new C3gvStr("MAIL:");
		C3gvStr token4 = new C3gvStr("EMAILTO:");
		C3gvStr subjecttoken1 = new C3gvStr("SUBJECT:");
		C3gvStr subjecttoken2 = new C3gvStr("SUBJECT=");
		C3gvStr bodytoken1 = new C3gvStr("BODY:");
		C3gvStr bodytoken2 = new C3gvStr("BODY=");
		// Header token at the very start
		int b = -1;
		// e stays -1 when no subject token exists, which later means the address runs to the end
		// and no subject or body is read.
		int e = -1;
		{
			// The four headers are tried in order and each must sit at index 0. "EMAILTO:" still
			// reaches its own check, because "EMAIL:" needs a ':' right after "EMAIL".
			int p = CheckSignature(ptr, 0, len, token1, true);
			if (p == 0) { b = p + token1.Length(); while (b < len && Space(ptr[b]) == true) b++; }
			else
			{
				p = CheckSignature(ptr, 0, len, token2, true);
				if (p == 0) { b = p + token2.Length(); while (b < len && Space(ptr[b]) == true) b++; }
				else
				{
					p = CheckSignature(ptr, 0, len, token3, true);
					if (p == 0) { b = p + token3.Length(); while (b < len && Space(ptr[b]) == true) b++; }
					else
					{
						p = CheckSignature(ptr, 0, len, token4, true);
						if (p == 0) { b = p + token4.Length();  while (b < len && Space(ptr[b]) == true) b++; }
					}
				}
			}
		}
		// s marks the address start; b then moves past each token as parsing proceeds.
		int s = b;
		do
		{
			if (b < 0)  break;
			// The subject token is searched after the address start. p - 1 drops the single
			// separator before the token, such as '?' in "?subject=".
			int p = CheckSignature(ptr, b, len, subjecttoken1, true);
			if (p >= b)
			{
				// e is the last index before the subject token, and b moves to the first character
				// of the subject.
				e = p - 1;
				b = p + subjecttoken1.Length();
			}
			else
			{
				p = CheckSignature(ptr, b, len, subjecttoken2, true);
				if (p >= b)
				{
					e = p - 1;
					b = p + subjecttoken2.Length();
				}
			}
			// Address
			C3gvStr to;
			// With no subject token, e is -1, so the address is the whole remaining text.
			if (e > s) { to = new C3gvStr(ptr, s, e - s);  to.Trim(); }
			else { to = new C3gvStr(ptr, s, len - s);  to.Trim(); }
			while (to.Length() > 0)
			{
				char c = to.CharAt(to.Length() - 1);
				if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))  break;
				// Drop trailing non-alphanumeric characters
				to.Delete (to.Length() - 1);
			}
			C3gvStr subject = new C3gvStr();
			C3gvStr messagebody = new C3gvStr();
			// Subject and body are only parsed when a subject token was found; a body token alone
			// is never read.
			if (e >= 0)
			{
				// Subject, up to the body token
				s = b;
				p = CheckSignature(ptr, b, len, bodytoken1, true);
				if (p >= b)
				{
					e = p - 1;
					b = p + bodytoken1.Length();
				}
				else
				{
					// The "BODY=" spelling is only tried when no "BODY:" follows the subject.
					int q = CheckSignature(ptr, b, len, bodytoken2, true);
					if (q >= b)
					{
						e = q - 1;
						b = q + bodytoken2.Length();
					}
					else { e = len;  b = len; }
				}
				// The subject runs from after its token to one character before the body token, or
				// to the end when no body token exists.
				if (e > s) { subject = new C3gvStr(ptr, s, e - s);  subject.Trim(); }
				// Message body
				s = b;
				// The body runs to the end of the payload with trailing ';' removed, but one
				// character is always kept.
				e = len;
				while (e - 1 > s && ptr[e - 1] == ';')  e--; // Skip trailing ';'
				if (e > s) { messagebody = new C3gvStr(ptr, s, e - s);  messagebody.Trim(); }
				if(to.Length() > 0)
				{
					// Matching outer double quotes are removed repeatedly, so "\"\"x\"\"" becomes
					// x.
					while(to.Ptr()[0] == '"' && to.Ptr()[to.Length() - 1] == '"')
					{
						to.Delete (0);
						to.Delete (to.Length() - 1);
					}
				}
				if(subject.Length() > 0)
				{
					while(subject.Ptr()[0] == '"' && subject.Ptr()[subject.Length() - 1] == '"')
					{
						subject.Delete (0);
						subject.Delete (subject.Length() - 1);
					}
				}
				if(messagebody.Length() > 0)
				{
					while(messagebody.Ptr()[0] == '"' && messagebody.Ptr()[messagebody.Length() - 1] == '"')
					{
						messagebody.Delete (0);
						messagebody.Delete (messagebody.Length() - 1);
					}
				}
			}
			// A payload with only a header and no usable parts gives null.
			if(to.Length() <= 0 && subject.Length() <= 0 && messagebody.Length() <= 0)  break;
			email = new C3gvResInfoEmail(new C3gvStr(), to, subject, messagebody);
		} while(false);
	}
	catch (Throwable ex)
	{
		if(email != null)  email = null;
	}
	return email;
}

/**
 * Accepts the whole payload as a numeric short code when it is all digits, at most
 * MAX_SHORTCODE_SIZE long, and begins with one of the two fixed prefixes in token.
 */
C3gvResInfoShortCode CreateShortCodeResultInfo(char[] ptr, int len)
{
	C3gvResInfoShortCode            code;
	if (VerifyShortCodeContent(ptr, 0, len) == false)    code = null;
	else
	{
		code = null;
		if (len > 0)
		{
			try
			{
				C3gvStr str = new C3gvStr(ptr, len);
				str.Trim ();
				// The prefixes are tried in order and the first one found at index 0 wins; a
				// prefix found further in does not count.
				C3gvStr[] token = new C3gvStr[2];
				token[0] = new C3gvStr ("5412082001");
				token[1] = new C3gvStr ("5410000");
				for (int pti = 0; pti < token.length && code == null; pti++)
				{
					// The stored code is the trimmed whole text, prefix included.
					if (str.Find (token[pti]) == 0)  code = new C3gvResInfoShortCode (new C3gvStr(), str);
				}
			}
			catch (Throwable ex)
			{
				if (code != null)  code = null;
			}
		}
	}
	return  code;
}

/**
 * Splits ptr[start, end) into items of a C3gvResInfoMulti. The first parser that matches claims
 * the span [from, to), the span before it is processed recursively, the match is added, and the
 * span after it is processed recursively. Items therefore end up in text order. Returns true when
 * this call added an item.
 */
boolean CheckMultiContentParsers(C3gvSymbolFormat format, char[] ptr, int start, int end)
{
	C3gvIntPtr     from = new C3gvIntPtr(start);
	C3gvIntPtr     to = new C3gvIntPtr(end);
	C3gvIntPtr     hfrom = new C3gvIntPtr(start);
	C3gvIntPtr     hto = new C3gvIntPtr(end);
	C3gvResultInfo res;
	// Each parser gets the current span only and sets from/to (claimed span) and hfrom/hto (span
	// to highlight) only when MULTICONTENT is enabled for the format. Otherwise both recursive
	// calls get empty spans and the match becomes the only item.
	if(CheckFlags(format, SMS) == true)
	{
		res = CreateSMSResultInfo(ptr, format, start, end, from, to, hfrom, hto);
		if(res != null)
		{
			// The container is created by the first match anywhere in the recursion, so every
			// nested call adds to the same object.
			if(m_pResult == null)  m_pResult = new C3gvResInfoMulti(new C3gvStr());
			// Recursing on the left part before Add keeps earlier text ahead of this match in the
			// list.
			CheckMultiContentParsers(format, ptr, start, from.val);
			((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
			// The remainder after the claimed span is processed next; the return values of both
			// recursive calls are not needed because items are added to m_pResult directly.
			CheckMultiContentParsers(format, ptr, to.val, end);
			return true;
		}
	}
	if(CheckFlags(format, URL) == true)
	{
		res = CreateURLResultInfo(ptr, format, start, end, from, to, hfrom, hto);
		if(res != null)
		{
			if(m_pResult == null)  m_pResult = new C3gvResInfoMulti(new C3gvStr());
			CheckMultiContentParsers(format, ptr, start, from.val);
			((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
			CheckMultiContentParsers(format, ptr, to.val, end);
			return true;
		}
	}
	if(CheckFlags(format, VOICECALL) == true)
	{
		res = CreateNumberResultInfo(ptr, format, start, end, from, to, hfrom, hto);
		if(res != null)
		{
			if(m_pResult == null)  m_pResult = new C3gvResInfoMulti(new C3gvStr());
			CheckMultiContentParsers(format, ptr, start, from.val);
			((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
			CheckMultiContentParsers(format, ptr, to.val, end);
			return true;
		}
	}
	if(CheckFlags(format, EMAIL) == true)
	{
		res = CreateEmailResultInfo(ptr, format, start, end, from, to, hfrom, hto);
		if(res != null)
		{
			if(m_pResult == null)  m_pResult = new C3gvResInfoMulti(new C3gvStr());
			CheckMultiContentParsers(format, ptr, start, from.val);
			((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
			CheckMultiContentParsers(format, ptr, to.val, end);
			return true;
		}
	}
	// The keyword form of email is tried first; this implicit form finds bare addresses around an
	// '@'.
	if(CheckFlags(format, EMAIL) == true)
	{
		res = CreateImplicitEmailResultInfo(ptr, format, start, end, from, to, hfrom, hto);
		if(res != null)
		{
			if(m_pResult == null)  m_pResult = new C3gvResInfoMulti(new C3gvStr());
			CheckMultiContentParsers(format, ptr, start, from.val);
			((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
			CheckMultiContentParsers(format, ptr, to.val, end);
			return true;
		}
	}
	if(CheckFlags(format, URL) == true)
	{
		res = CreateImplicit1URLResultInfo(ptr, format, start, end, from, to, hfrom, hto);
		if(res != null)
		{
			if(m_pResult == null)  m_pResult = new C3gvResInfoMulti(new C3gvStr());
			CheckMultiContentParsers(format, ptr, start, from.val);
			((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
			CheckMultiContentParsers(format, ptr, to.val, end);
			return true;
		}
	}
	if(CheckFlags(format, URL) == true)
	{
		res = CreateImplicit2URLResultInfo(ptr, format, start, end, from, to, hfrom, hto);
		if(res != null)
		{
			if(m_pResult == null)  m_pResult = new C3gvResInfoMulti(new C3gvStr());
			CheckMultiContentParsers(format, ptr, start, from.val);
			((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
			CheckMultiContentParsers(format, ptr, to.val, end);
			return true;
		}
	}
	if(CheckFlags(format, VOICECALL) == true)
	{
		res = CreateImplicitNumberResultInfo(ptr, format, start, end, from, to, hfrom, hto);
		if(res != null)
		{
			if(m_pResult == null)  m_pResult = new C3gvResInfoMulti(new C3gvStr());
			CheckMultiContentParsers(format, ptr, start, from.val);
			((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
			CheckMultiContentParsers(format, ptr, to.val, end);
			return true;
		}
	}
	// Free text is the fallback: the whole span becomes one text item.
	if(CheckFlags(format, FREETEXT) == true)
	{
		res = CreateTextResultInfo(ptr, format, start, end, from, to, hfrom, hto);
		if(res != null)
		{
			// When nothing at all matched, even a blank span becomes the single item, so Parse
			// still returns a result for any text when FREETEXT is enabled.
			if(m_pResult == null)
			{
				m_pResult = new C3gvResInfoMulti(new C3gvStr());
				((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
				return true;
			}
			// Between or around other items, spans holding only blanks and line breaks are not
			// added.
			if(IsWhiteSpace(((C3gvResInfoFreeText)res).m_strText) == false)
			{
				((C3gvResInfoMulti)m_pResult).Add (res, hfrom.val, hto.val);
				return true;
			}
		}
	}
	// False means nothing was added for this span.
	return false;
}

/**
 * Keyword form "SMS:number:message" inside a longer text. The message ends at the first line break
 * after the ':'. Example: "call SMS:555:hi\nbye" gives number "555" and message "hi", claims [5,
 * 15) from the keyword, and highlights [9, 15) from the number.
 */
C3gvResInfoSMS CreateSMSResultInfo(char[] ptr, C3gvSymbolFormat format, int datastart, int dataend, C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
{
	C3gvResInfoSMS          sms = null;
	try
	{
		C3gvStr token = new C3gvStr("SMS:");
		int p = CheckSignature(ptr, datastart, dataend, token, true);
		if (p >= datastart)
		{
			int s = p + token.Length();
			while(s < dataend && Space(ptr[s]) == true)  s++;
			char skey = ':';
			// The ':' search is not limited to the current line, so a ':' on a later line can
			// split the number.
			int sep = s;  while(sep < dataend && ptr[sep] != skey)  sep++;
			// e is the end of the line holding the separator, or the span end when no ':' exists.
			int e = sep;  while(e < dataend && NL(ptr[e]) == false)  e++;
			if(sep > s)
			{
				// The title covers the number and the message together, as the text that will be
				// highlighted.
				C3gvStr tit = new C3gvStr(ptr, s, e - s);
				C3gvStr num = new C3gvStr(ptr, s, sep - s);
				num.Trim ();
				if (e > sep)
				{
					C3gvStr str2 = new C3gvStr(ptr, sep + 1, e - sep - 1);
					str2.Trim ();
					sms = new C3gvResInfoSMS(tit, num, str2);
				}
				else  sms = new C3gvResInfoSMS(tit, num, new C3gvStr());
				// The span is reported only with MULTICONTENT; the result is returned either way,
				// since the code after this block returns the same object.
				if(CheckFlags(format, MULTICONTENT) == true)
				{
					datafrom.val = p;
					datato.val = e;
					hfrom.val = s;
					hto.val = e;
					return sms;
				}
			}
		}
	}
	catch (Throwable ex) {  if(sms != null)  sms = null;  }
	return sms;
}

/**
 * Keyword form "URL:" or "WEB:" inside a longer text. The URL runs to the first blank or line
 * break and also serves as the title. Example: "see URL:x.com now" gives "x.com", claimed from the
 * keyword.
 */
C3gvResInfoWeb CreateURLResultInfo(char[] ptr, C3gvSymbolFormat format, int datastart, int dataend, C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
{
	C3gvResInfoWeb          url = null;
	try
	{
		{
			C3gvStr[] token = new C3gvStr[2];
			token[0] = new C3gvStr ("URL:");
			token[1] = new C3gvStr ("WEB:");
			// Keywords are tried in order, and the loop stops once one of them has produced a
			// result.
			for (int pti = 0; pti < token.length; pti++)
            {
				if(url == null)
				{
					int p = CheckSignature(ptr, datastart, dataend, token[pti], true);
					if (p >= datastart)
					{
						int s = p + token[pti].Length();
						while (s < dataend && Space(ptr[s]) == true) s++; // Skip initial white space
						// Unlike the whole-text parsers, a blank ends the URL, so the item covers
						// only one word.
						int e = s;  while (e < dataend && NL(ptr[e]) == false && Space(ptr[e]) == false)  e++;
						if (e > s)
						{
							C3gvStr u = new C3gvStr(ptr, s, e - s); u.Trim(); // Get URL
							url = new C3gvResInfoWeb(u, u);
							if (CheckFlags(format, MULTICONTENT) == true)
							{
								datafrom.val = p;
								datato.val = e;
								hfrom.val = s;
								hto.val = e;
							}
						}
					}
				}
				else  break;
			}
		}
	}
	catch (Throwable ex) { if (url != null) { url = null; } }
	return url;
}

/**
 * Keyword form "TEL:" inside a longer text. The number is the run of number characters after it,
 * with trailing blanks removed, and it must pass ValidateNumber.
 */
C3gvResInfoPhoneNum CreateNumberResultInfo(char[] ptr, C3gvSymbolFormat format, int datastart, int dataend, C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
{
	C3gvResInfoPhoneNum     number = null;
	try
	{
		C3gvStr token = new C3gvStr("TEL:");
		do
		{
			int p = CheckSignature(ptr, datastart, dataend, token, true);
			if (p < datastart)  break;
			int s = p + token.Length();
			while (s < dataend && Space(ptr[s]) == true)  s++;
			// The run stops at the first character outside VerifyNumberContent, e.g. a letter or a
			// line break.
			int e = s;  while (e < dataend && VerifyNumberContent(ptr[e]) == true)  e++;
			while (e > s && (Space(ptr[e - 1]) == true || NL(ptr[e - 1]) == true))  e--;
			if (e > s)
			{
				C3gvStr tit = new C3gvStr(ptr, s, e - s);
				// num keeps the written form and dialnum gets the digits-only form; an invalid
				// number gives null.
				C3gvStr num = new C3gvStr(ptr, s, e - s);
				C3gvStr dialnum = ValidateNumber(num);
				if (!dialnum.IsEmpty())
                {
					number = new C3gvResInfoPhoneNum(tit, num, dialnum);
					if (CheckFlags(format, MULTICONTENT) == true)
					{
						datafrom.val = p;
						datato.val = e;
						hfrom.val = s;
						hto.val = e;
					}
				}
			}
		} while (false);
	}
	catch (Throwable ex) { if (number != null) { number = null; } }
	return number;
}

/**
 * The keyword is only located here. The address comes from the implicit parser run from the end
 * of the keyword, and the claimed span is then widened to start at the keyword, so the keyword is
 * consumed too. When the implicit parser finds nothing, the next keyword is tried.
 */
C3gvResInfoEmail CreateEmailResultInfo(char[] ptr, C3gvSymbolFormat format, int datastart, int dataend, C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
{
	// Starts as null so the keyword loop below knows that no keyword has produced an address yet.
	C3gvResInfoEmail        email = null;
	try
	{
		C3gvStr[] token = new C3gvStr[4];
		token[0] = new C3gvStr ("MAILTO:");
		token[1] = new C3gvStr ("EMAIL:");
		token[2] = new C3gvStr ("MAIL:");
		token[3] = new C3gvStr ("EMAILTO:");
		for (int pti = 0; pti < token.length; pti++)
		{
			if(email == null)
			{
				int p = CheckSignature(ptr, datastart, dataend, token[pti], true);
				// A keyword that is absent moves on to the next spelling.
				if (p < datastart)  continue;
				int s = p + token[pti].Length();
				while (s < dataend && Space(ptr[s]) == true)  s++;
				// This only checks that some non-blank text follows the keyword; the address found
				// is whatever the implicit parser returns from s onward.
				int e = s;  while (e < dataend && NL(ptr[e]) == false && Space(ptr[e]) == false)  e++;
				if (e > s)
				{
					email = CreateImplicitEmailResultInfo(ptr, format, s, dataend, datafrom, datato, hfrom, hto); // the address itself is parsed by the implicit parser
					// Only the start is widened to the keyword; datato, hfrom and hto keep the
					// implicit parser's values, so the highlight still starts at the address.
					if (CheckFlags(format, MULTICONTENT) == true)
					{
						datafrom.val = p;
					}
				}
			}
			else  break;
		}
	}
	catch (Throwable ex) { if (email != null) { email = null; } }
	return email;
}

C3gvResInfoEmail CreateImplicitEmailResultInfo(char[] ptr, C3gvSymbolFormat format, int datastart, int dataend, C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
{
	C3gvResInfoEmail        email = null;
	// lstart moves past each rejected '@' so the search can retry later ones.
	int lstart = datastart;
	int lend = dataend;
	int p = datastart;
	try
	{
		C3gvStr token = new C3gvStr("@");
		while (true)
		{
			// p keeps the last '@' position after the loop; the dot check after the loop reads it.
			p = CheckSignature(ptr, lstart, lend, token, true);
			if (p < lstart)  break;
			// Walk back over the local part
			int s = p; while (s > lstart && VerifyEmailContent(ptr[s - 1], true) == true)  s--;
			// When nothing usable precedes '@' but a blank does, s is moved back to the nearest
			// earlier '"'.
			if (s == p && s > lstart && (Space(ptr[s - 1]) == true || NL(ptr[s - 1]) == true))
			{
				int b = s - 1; while (b > lstart && ptr[b - 1] != '"')  b--; // Allow a quoted display name before the address
				if (b > lstart || ptr[lstart] == '"')  s = b - 1;
			}
			// A local part glued to a non-blank character ends the whole search rather than trying
			// the next '@'.
			if (s > lstart && Space(ptr[s - 1]) == false && NL(ptr[s - 1]) == false)  break;
			// Walk forward over the domain
			int e = p + 1; while (e < lend && VerifyEmailContent(ptr[e], false) == true)  e++;
			// The domain must end at a blank, a line break or the span end; a character such as
			// ',' right after it ends the search with no result.
			if (e < lend && Space(ptr[e]) == false && NL(ptr[e]) == false)  break;
			// Length and dot placement checks
			C3gvStr locl = new C3gvStr(ptr, s, p - s);
			C3gvStr domain = new C3gvStr(ptr, p + 1, e - p - 1);
			// Local part 1 to 64 characters and domain 1 to 255 characters, neither starting nor
			// ending with '.'; a failing candidate lets the loop retry from after this '@'.
			if (locl.Length() <= 0 || locl.Length() > 64 || locl.CharAt(0) == '.' || locl.CharAt(locl.Length() - 1) == '.' ||
				domain.Length() <= 0 || domain.Length() > 255 || domain.CharAt(0) == '.' || domain.CharAt(domain.Length() - 1) == '.')
			{
				// Retrying from just past this '@' lets a later address in the same span still be
				// found.
				lstart = p + token.Length();
				continue;
			}
			// Title and address are the same span; only the address is trimmed.
			C3gvStr tit = new C3gvStr(ptr, s, e - s);
			C3gvStr em = new C3gvStr(ptr, s, e - s);
			em.Trim ();
			email = new C3gvResInfoEmail(tit, em, new C3gvStr(), new C3gvStr());
			// The claimed span and the highlight are the same: the address itself.
			if (CheckFlags(format, MULTICONTENT) == true)
			{
				datafrom.val = s;
				datato.val = e;
				hfrom.val = s;
				hto.val = e;
			}
			break;
		}

		// The text after '@' must contain a '.' before its last character
		C3gvStr token2 = new C3gvStr(".");
		int e2 = p + 1;
		// An '@' at or next to the end of the span leaves no room for a dot, so null is returned.
		if(p >= lend - 1)  return null;
		// The search stops at lend - 1, so a '.' only as the final character of the span does not
		// count.
		int p2 = CheckSignature(ptr, e2, lend - 1, token2, true);
		if(p2 < e2)  return null;
	}
	catch (Throwable ex) { if (email != null) { email = null; } }
	return email;
}

C3gvResInfoWeb CreateImplicit1URLResultInfo(char[] ptr, C3gvSymbolFormat format, int datastart, int dataend, C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
{
	C3gvResInfoWeb          url = null;
	int lstart = datastart;
	int lend = dataend;
	try
	{
		{
			C3gvStr mtoken6 = new C3gvStr("://");
			int p;
			while (url == null)
			{
				// The search for "://" always starts at datastart, so only its first occurrence in
				// the span is examined.
				p = CheckSignature(ptr, datastart, dataend, mtoken6, true);
				if (p <= datastart)  break;
				// "://" must follow a scheme character: a blank, line break or bracket just before
				// it ends this pass.
				if (p <= lstart || Space(ptr[p - 1]) == true || NL(ptr[p - 1]) == true || Sep(ptr[p - 1]) == true)  break;
				// Something other than a blank, line break or bracket must also follow "://"
				// inside the span.
				if (p + mtoken6.Length() >= lend || Space(ptr[p + mtoken6.Length()]) == true || NL(ptr[p + mtoken6.Length()]) == true || Sep(ptr[p + mtoken6.Length()]) == true)  break;
				// The URL is widened back to the previous blank, line break or one of < > [ ] { }.
				// Parentheses do not stop it, because HttpSep excludes them.
				int s = p; while (s > datastart && Space(ptr[s - 1]) == false && NL(ptr[s - 1]) == false && HttpSep(ptr[s - 1]) == false)  s--;
				int e = p + mtoken6.Length();  while (e < dataend && Space(ptr[e]) == false && NL(ptr[e]) == false && HttpSep(ptr[e]) == false)  e++;
				if (e > s)
				{
					C3gvStr tit = new C3gvStr(ptr, s, e - s);
					C3gvStr u = new C3gvStr(ptr, s, e - s);
					u.Trim ();
					url = new C3gvResInfoWeb(tit, u);
					if (CheckFlags(format, MULTICONTENT) == true)
					{
						datafrom.val = s;
						datato.val = e;
						hfrom.val = s;
						hto.val = e;
					}
				}
				else
				{
					lstart = p + mtoken6.Length();
					continue;
				}
			}
		}

		// The prefix pass runs only when the scheme pass found nothing.
		if (url == null)
		{
			// Hosts recognised without a scheme; each must start a word, i.e. sit at the span
			// start or after a blank, line break or bracket.
			C3gvStr[] mtoken3 = new C3gvStr[4];
			mtoken3[0] = new C3gvStr ("www.");
			mtoken3[1] = new C3gvStr ("goo.gl/"); // URL shortener
			mtoken3[2] = new C3gvStr ("bit.ly/"); // URL shortener
			mtoken3[3] = new C3gvStr ("youtu.be/"); // URL shortener
			while (url == null)
			{
				int p = -1;
				int mti;
				// For each prefix only its first occurrence from lstart is checked; a bad one sets
				// p to -1 so the next prefix is tried.
				for (mti = 0; mti < mtoken3.length; mti++)
				{
					p = CheckSignature(ptr, lstart, lend, mtoken3[mti], true);
					if (p >= lstart)
					{
						// Leaving the loop early keeps mti on the matching prefix, which the check
						// below relies on.
						if (p == lstart || Space(ptr[p - 1]) == true || NL(ptr[p - 1]) == true || Sep(ptr[p - 1]) == true)  break;
						p = -1;
					}
				}
				// mti reaching the array length means no prefix started a word, and the pass ends.
				if (mti >= mtoken3.length)  break;

				int s = p;
				// The URL runs from the prefix to the next blank, line break or < > [ ] { }.
				int e = s;  while (e < lend && Space(ptr[e]) == false && NL(ptr[e]) == false && HttpSep(ptr[e]) == false)  e++;
				if (e > s)
				{
					C3gvStr tit = new C3gvStr(ptr, s, e - s);
					C3gvStr u = new C3gvStr(ptr, s, e - p);
					u.Trim ();
					url = new C3gvResInfoWeb(tit, u);
					if (CheckFlags(format, MULTICONTENT) == true)
					{
						datafrom.val = s;
						datato.val = e;
						hfrom.val = s;
						hto.val = e;
					}
					break;
				}
				else
				{
					lstart = p + mtoken3[mti].Length();
					continue;
				}
			}
		}
	}
	catch (Throwable ex) { if (url != null) { url = null; } }
	return url;
}

/**
 * Finds bare domains in three passes: a multi-level suffix inside the host (".co." and similar), a
 * suffix followed by a path (".com/" and similar), and a suffix ending a word (".com", ".mobi" and
 * similar). Example: "visit example.com today" is found by the third pass as "example.com".
 */
C3gvResInfoWeb CreateImplicit2URLResultInfo(char[] ptr, C3gvSymbolFormat format, int datastart, int dataend, C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
{
	C3gvResInfoWeb          url = null;
	int lstart = datastart;
	int lend = dataend;
	try
	{
		{
			// Suffixes inside the host, e.g. the ".co." in "shop.co.uk/x"; the match needs
			// characters on both sides.
			C3gvStr[] mtoken5 = new C3gvStr[5];
			mtoken5[0] = new C3gvStr (".co.");
			mtoken5[1] = new C3gvStr (".com.");
			mtoken5[2] = new C3gvStr (".net.");
			mtoken5[3] = new C3gvStr (".org.");
			mtoken5[4] = new C3gvStr (".gov.");
			for (int mti = 0; mti < mtoken5.length; mti++)
            {
				int p;
				while (url == null)
				{
					// Only the first occurrence of each suffix is checked; a failing test leaves
					// the inner loop and moves on to the next suffix.
					p = CheckSignature(ptr, lstart, lend, mtoken5[mti], true);
					if (p <= datastart)  break;
					// A blank, line break or bracket just before the suffix means it does not
					// belong to a host.
					if (p <= lstart || Space(ptr[p - 1]) == true || NL(ptr[p - 1]) == true || Sep(ptr[p - 1]) == true)  break;
					// A suffix that touches the span end or a blank is left to the later passes.
					if (p + mtoken5[mti].Length() >= lend || Space(ptr[p + mtoken5[mti].Length()]) == true || NL(ptr[p + mtoken5[mti].Length()]) == true || Sep(ptr[p + mtoken5[mti].Length()]) == true)  break;
					// The walk back is bounded by lstart, so it does not extend into text before
					// the current search start.
					int s = p; while (s > lstart && Space(ptr[s - 1]) == false && NL(ptr[s - 1]) == false && HttpSep(ptr[s - 1]) == false)  s--;
					// e starts from the word start and runs to the end of the word, so the whole
					// host and path are included.
					int e = s; while (e < lend && Space(ptr[e]) == false && NL(ptr[e]) == false && HttpSep(ptr[e]) == false)  e++;
					if (e > s)
					{
						C3gvStr tit = new C3gvStr(ptr, s, e - s);
						C3gvStr u = new C3gvStr(ptr, s, e - s);
						u.Trim ();
						url = new C3gvResInfoWeb(tit, u);
						if (CheckFlags(format, MULTICONTENT) == true)
						{
							datafrom.val = s;
							datato.val = e;
							hfrom.val = s;
							hto.val = e;
						}
						break;
					}
					else
					{
						lstart = p + mtoken5[mti].Length();
						continue;
					}
				}
			}
		}

		{
			// Suffixes followed by a path, such as "x.com/page"; the same edge rules as the first
			// pass apply.
			C3gvStr[] stoken4 = new C3gvStr[4];
			stoken4[0] = new C3gvStr (".com/");
			stoken4[1] = new C3gvStr (".net/");
			stoken4[2] = new C3gvStr (".org/");
			stoken4[3] = new C3gvStr (".gov/");
			for (int sti = 0; sti < stoken4.length; sti++)
            {
				int p;
				while (url == null)
				{
					p = CheckSignature(ptr, lstart, lend, stoken4[sti], true);
					if (p <= datastart)  break;
					if (p <= lstart || Space(ptr[p - 1]) == true || NL(ptr[p - 1]) == true || Sep(ptr[p - 1]) == true)  break;
					if (p + stoken4[sti].Length() >= lend || Space(ptr[p + stoken4[sti].Length()]) == true || NL(ptr[p + stoken4[sti].Length()]) == true || Sep(ptr[p + stoken4[sti].Length()]) == true)  break;
					int s = p; while (s > lstart && Space(ptr[s - 1]) == false && NL(ptr[s - 1]) == false && HttpSep(ptr[s - 1]) == false)  s--;
					int e = s; while (e < lend && Space(ptr[e]) == false && NL(ptr[e]) == false && HttpSep(ptr[e]) == false)  e++;
					if (e > s)
					{
						C3gvStr tit = new C3gvStr(ptr, s, e - s);
						C3gvStr u = new C3gvStr(ptr, s, e - s);
						u.Trim ();
						url = new C3gvResInfoWeb(tit, u);
						if (CheckFlags(format, MULTICONTENT) == true)
						{
							datafrom.val = s;
							datato.val = e;
							hfrom.val = s;
							hto.val = e;
						}
						break;
					}
					else
					{
						lstart = p + stoken4[sti].Length();
						continue;
					}
				}
			}
		}

		{
			// Suffixes that end a word. ".mobi" is listed first; the others are also tried in
			// order until one produces a URL.
			C3gvStr[] etoken5 = new C3gvStr[5];
			etoken5[0] = new C3gvStr (".mobi");
			etoken5[1] = new C3gvStr (".com");
			etoken5[2] = new C3gvStr (".net");
			etoken5[3] = new C3gvStr (".org");
			etoken5[4] = new C3gvStr (".gov");
			for (int eti = 0; eti < etoken5.length; eti++)
            {
				int p;
				// ls lets a suffix that continues into a longer word be skipped without moving
				// lstart, so "example.company" is passed over at ".com" and later matches are
				// still found.
				int ls = lstart;
				while (url == null)
				{
					p = CheckSignature(ptr, ls, lend, etoken5[eti], true);
					// A match at or before lstart has no host name in front of it and ends the
					// search for this suffix.
					if (p <= lstart)  break;
					// The suffix must end at a blank, line break, bracket or the span end;
					// otherwise the search resumes after it.
					if (p + etoken5[eti].Length() < lend && Space(ptr[p + etoken5[eti].Length()]) == false && NL(ptr[p + etoken5[eti].Length()]) == false && Sep(ptr[p + etoken5[eti].Length()]) == false)  { ls = p + etoken5[eti].Length();  continue; }
					int s;
					// The URL ends right after the suffix, so text such as a following ',' is not
					// part of it.
					int e = p + etoken5[eti].Length();
					// s walks back to the start of the word holding the suffix.
					s = p; while (s > lstart && Space(ptr[s - 1]) == false && NL(ptr[s - 1]) == false && HttpSep(ptr[s - 1]) == false)  s--;
					if (e > s)
					{
						C3gvStr tit = new C3gvStr(ptr, s, e - s);
						C3gvStr u = new C3gvStr(ptr, s, e - s);
						u.Trim ();
						url = new C3gvResInfoWeb(tit, u);
						if (CheckFlags(format, MULTICONTENT) == true)
						{
							datafrom.val = s;
							datato.val = e;
							hfrom.val = s;
							hto.val = e;
						}
						break;
					}
					else
					{
						lstart = p + etoken5[eti].Length();
						continue;
					}
				}
            }
        }
	}
	catch (Throwable ex) { if (url != null) { url = null; } }
	return url;
}

/**
 * Scans every start position for a run of number characters, trims blanks, and tries ever shorter
 * endings until ValidateNumber accepts one that is bounded by an edge character on both sides. The
 * first hit wins. Example: in "Call 555-1234 now", the run from index 4 ends at 14, the blank at
 * 13 is trimmed, and [5, 13) "555-1234" passes with blanks on both sides.
 */
C3gvResInfoPhoneNum CreateImplicitNumberResultInfo(char[] ptr, C3gvSymbolFormat format, int datastart, int dataend, C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
{
	C3gvResInfoPhoneNum     number = null;
	try
	{
		// s advances by one each round, so a number inside a word is retried at every offset and
		// rejected by the edge check.
		int s = datastart;
		while(s < dataend)
		{
			if(number != null)  break;
			int e = s;
			int ts = s;
			// The while(true) and do/while(false) blocks only provide break exits; each start
			// position is processed once.
			while(true)
			{
				do
				{
					// Reaching the span end stops this attempt without a result.
					if(ts >= dataend)  break;
					// A start position that is not a number character is skipped at once.
					if (VerifyNumberContent(ptr[ts]) == false)  break;
					// e becomes the end of the maximal run of number characters starting at ts.
					e = ts + 1;
					while (e < dataend && VerifyNumberContent(ptr[e]) == true)  e++;
					// Runs of a single character are too short to hold a valid number.
					if(e <= ts + 1)   break;
					while (ts < dataend && (Space(ptr[ts]) == true || NL(ptr[ts]) == true))  ts++;
					// Try to shrink at the end with any blank chars and then based on the new end check if valid
					for (int te = e; te > ts + 1; te--)
					{
						while(te > ts && (Space(ptr[te - 1]) == true || NL(ptr[te - 1]) == true))     te--;
						// Stops shrinking once trimming has eaten the whole candidate.
						if (te <= ts)  break;
						C3gvStr tit = new C3gvStr(ptr, ts, te - ts);
						C3gvStr num = new C3gvStr(ptr, ts, te - ts);
						// Each shorter candidate is re-validated, so trailing punctuation such as
						// '-' or ',' can be cut away until the number is valid.
						C3gvStr dialnum = ValidateNumber(num);
						if (dialnum.IsEmpty() == false)
						{
							// The character before the number and the one after it must be a
							// blank, line break, ':' or '-', and span edges count as ':'. This
							// keeps digits inside longer tokens from matching.
							if (CheckNumberEdge(ts == datastart ? ':' : ptr[ts - 1]) == true && CheckNumberEdge(te == dataend ? ':' : ptr[te]) == true)
                            {
								number = new C3gvResInfoPhoneNum(tit, num, dialnum);
								if (CheckFlags(format, MULTICONTENT) == true)
								{
									datafrom.val = ts;
									datato.val = te;
									hfrom.val = ts;
									hto.val = te;
								}
								break;
                            }
                        }
					}
					break;
				} while(false);
				// Moves to the next start position when this one produced no number.
				s++;
				break;
			}
		}
	}
	catch (Throwable ex) { if (number != null) { number = null; } }
	return number;
}

/**
 * Wraps the whole span as free text and, under MULTICONTENT, claims all of it; it returns null
 * only if building the string throws.
 */
C3gvResInfoFreeText CreateTextResultInfo(char[] ptr, C3gvSymbolFormat format, int datastart, int dataend, C3gvIntPtr datafrom, C3gvIntPtr datato, C3gvIntPtr hfrom, C3gvIntPtr hto)
{
	C3gvResInfoFreeText          text = null;
	try
	{
		// The text is copied as is, blanks included; CheckMultiContentParsers decides whether a
		// blank span is kept.
		C3gvStr t = new C3gvStr(ptr, datastart, dataend - datastart);
		text = new C3gvResInfoFreeText (t);
		if (CheckFlags(format, MULTICONTENT) == true)
		{
			datafrom.val = datastart;
			datato.val = dataend;
			hfrom.val = datastart;
			hto.val = dataend;
		}
	}
	catch (Throwable ex)
	{
		if (text != null) { text = null; }
	}
	return text;
}

/**
 * Line breaks: CR, LF and U+2028.
 */
static boolean NL(char c) { return (c == 0x0D || c == 0x0A || c == 0x2028); }
/**
 * Blanks: space and tab only.
 */
static boolean Space(char c) { return (c == ' ' || c == 9); }
/**
 * Brackets of every kind, used to reject URL tokens glued to them.
 */
static boolean Sep(char c) { return (c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']' || c == '{' || c == '}'); }
/**
 * Like Sep but without parentheses, so URLs may contain '(' and ')'.
 */
static boolean HttpSep(char c) { return (c == '<' || c == '>' || c == '[' || c == ']' || c == '{' || c == '}'); }
/**
 * Characters allowed right before and after an implicit phone number; ':' also stands in for the
 * span edges.
 */
static boolean CheckNumberEdge(char c) { return Space(c) || NL(c) || c == ':' || c == '-'; }
static boolean Digit(char c) { return (c >= '0' && c <= '9'); }
static boolean Letter(char c) { return ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')); }

/**
 * Returns the index of the first ':' in ptr[begin, end) that does not follow an odd run of '/', or
 * end when there is none. Example: in "a/:b:", the ':' at 2 follows one '/' and is skipped, so 4
 * is returned; "//:" returns 2.
 */
int FindNextToken(char[] ptr, int begin, int end)
{
	int end2 = begin;
	boolean slash = false;
	while (end2 < end)
	{
		// Any character other than '/' resets the slash state, so only directly adjacent slashes
		// are counted.
		if (ptr[end2] == ':' && slash == false)  break;
		else if (ptr[end2] == '/')
		{
			if (slash == false)  slash = true;
			else                 slash = false;
		}
		else if (slash == true)  slash = false;
		end2++;
	}
	// Reassigning the parameter only sets the value returned; the caller's variable is not
	// changed.
	end = end2;
	return end;
}

/**
 * True for null, for empty strings, and for strings made only of blanks and line breaks.
 */
static boolean IsWhiteSpace(C3gvStr str)
{
	if (str == null)  return true;
	for (int i = 0; i < str.Length(); i++)
	{
		char ch = str.CharAt(i);
		if (NL(ch) == false && Space(ch) == false)  return false;
	}
	return true;
}

/**
 * Maps the parameter text of a vCard property to a field type by case-insensitive substring
 * search. HOME is checked first, then WORK, CELL, FAX and PAGER, so "TYPE=WORK,CELL" gives WORK.
 * NONE is returned when none matches.
 */
C3gvResInfoVCard.FIELD_TYPE GetFieldType (char[] ptr, int start, int end)
{
	C3gvStr home = new C3gvStr("HOME");
	C3gvStr work = new C3gvStr("WORK");
	C3gvStr cell = new C3gvStr("CELL");
	C3gvStr fax = new C3gvStr("FAX");
	C3gvStr pager = new C3gvStr("PAGER");
	// Substring search means longer words that contain these names also match.
	return (CheckSignature(ptr, start, end, home, true) >= 0 ? C3gvResInfoVCard.FIELD_TYPE.HOME :
		CheckSignature(ptr, start, end, work, true) >= 0 ? C3gvResInfoVCard.FIELD_TYPE.WORK :
		CheckSignature(ptr, start, end, cell, true) >= 0 ? C3gvResInfoVCard.FIELD_TYPE.CELL :
		CheckSignature(ptr, start, end, fax, true) >= 0 ? C3gvResInfoVCard.FIELD_TYPE.FAX :
		CheckSignature(ptr, start, end, pager, true) >= 0 ? C3gvResInfoVCard.FIELD_TYPE.PAGER :
		C3gvResInfoVCard.FIELD_TYPE.NONE);
}

/**
 * Localised label for a field type; NONE and any unlisted type give an empty string.
 */
private static C3gvStr GetFieldTypeTitle(C3gvResInfoVCard.FIELD_TYPE type)
{
	C3gvStr str;
	switch (type.val)
	{
    case C3gvResInfoVCard.FIELD_TYPE._HOME: str = GetString(StringResources.CONTACT_HOME);  break;
    case C3gvResInfoVCard.FIELD_TYPE._WORK: str = GetString(StringResources.CONTACT_WORK);  break;
    case C3gvResInfoVCard.FIELD_TYPE._CELL: str = GetString(StringResources.CONTACT_CELL);  break;
    case C3gvResInfoVCard.FIELD_TYPE._FAX: str = GetString(StringResources.CONTACT_FAX);   break;
    case C3gvResInfoVCard.FIELD_TYPE._PAGER: str = GetString(StringResources.CONTACT_PAGER); break;
    default: str = new C3gvStr(""); break;
	}
	return str;
}

/**
 * Looks up a localised string through the resource manager; a null answer becomes an empty string
 * so callers can append it safely.
 */
static C3gvStr
		GetString(StringResources nStrRes)
{
	C3gvStr str = new C3gvStr();
	C3gvStr p;
	// Depends on CAbsResourcesData having a resource manager available when a display method runs.
	p = CAbsResourcesData.GetResourceManager().GetString(nStrRes);
	if(p != null)
		str = p;
	return str;
}

/**
 * True when more than one action is open for the result. For a multi result, more than one item is
 * enough. For a single result, the possible actions are counted. Example: a phone-number result on
 * a device with telephony and SMS counts phone, SMS and add-contact, 3 in total, so true.
 */
public static boolean IsMultiActionPossible(C3gvResultInfo res)
{
	if(res.GetResultType() == C3gvResultType.MULTIPLE)
	{
		if(((C3gvResInfoMulti)res).Count() <= 1)  return false;
		else                                      return true;
	}
	else
	{
		// Each check below also queries the device where needed, so the count depends on the
		// hardware.
		int count = 0;
		if(IsPhoneActionPossible(res) == true)       count++;
		if(IsSMSActionPossible(res) == true)         count++;
		if(IsEmailActionPossible(res) == true)       count++;
		if(IsAddContactActionPossible(res) == true)  count++;
		if(IsAddEventActionPossible(res) == true)    count++;
		if(IsWebActionPossible(res) == true)         count++;
		if(IsWiFiActionPossible(res) == true)        count++;
		if(IsGeoActionPossible(res) == true)         count++;
		if(count <= 1)  return false;
		else            return true;
	}
}

/**
 * True when telephony is supported and the result carries a dialable number: a phone result with a
 * dial string, a contact with any of its four numbers, or a multi result with such an item.
 */
public static boolean IsPhoneActionPossible(C3gvResultInfo res)
{
	boolean                 val = false;
	C3gvBoolPtr               supportedTelephony = new C3gvBoolPtr();
	// The device is queried first; without telephony every result type gives false.
	CAbsDeviceInfoData.GetDeviceInfoManager().IsTelephonySupported(supportedTelephony);
	if (supportedTelephony.val == true)
	{
		switch (res.GetResultType().val)
		{
			case C3gvResultType._VOICECALL: { C3gvResInfoPhoneNum v = (C3gvResInfoPhoneNum)res; if(v.m_strDialPhoneNum.Length() > 0)  val = true; break; } // phone number
			case C3gvResultType._VCARD: { C3gvResInfoVCard v = (C3gvResInfoVCard)res; if(v.m_strNum.Length() > 0 || v.m_strNum2.Length() > 0 || v.m_strNum3.Length() > 0 || v.m_strNum4.Length() > 0)  val = true; break; } // contact
			// The last case needs no break; the loop returns true on the first item with a usable
			// number.
			case C3gvResultType._MULTIPLE:
			{
				C3gvResInfoMulti v = (C3gvResInfoMulti)res;
				for(int i = 0; i < v.Count(); i++)
				{
					if(IsPhoneActionPossible(v.ValAt(i)) == true)
					{
						val = true;
						break;
					}
				}
			}
		}
	}
	return val;
}

/**
 * Like IsPhoneActionPossible but gated on SMS support, and SMS results with an address also
 * qualify.
 */
public static boolean IsSMSActionPossible(C3gvResultInfo res)
{
	boolean                 val = false;
	C3gvBoolPtr               supportedSMS = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().IsSMSSupported(supportedSMS);
	if (supportedSMS.val == true)
	{
		switch (res.GetResultType().val)
		{
			case C3gvResultType._SMS: { C3gvResInfoSMS v = (C3gvResInfoSMS)res; if(v.m_strAddr.Length() > 0)  val = true; break; } // SMS
			case C3gvResultType._VOICECALL: { C3gvResInfoPhoneNum v = (C3gvResInfoPhoneNum)res; if(v.m_strDialPhoneNum.Length() > 0)  val = true; break; } // phone number
			case C3gvResultType._VCARD: { C3gvResInfoVCard v = (C3gvResInfoVCard)res; if(v.m_strNum.Length() > 0 || v.m_strNum2.Length() > 0 || v.m_strNum3.Length() > 0 || v.m_strNum4.Length() > 0)  val = true; break; } // contact
			case C3gvResultType._MULTIPLE:
			{
				C3gvResInfoMulti v = (C3gvResInfoMulti)res;
				for(int i = 0; i < v.Count(); i++)
				{
					if(IsSMSActionPossible(v.ValAt(i)) == true)
					{
						val = true;
						break;
					}
				}
			}
		}
	}
	return val;
}

/**
 * True when email is supported and the result has an address: an email result, a contact with any
 * of its four emails, or a multi result holding one.
 */
public static boolean IsEmailActionPossible(C3gvResultInfo res)
{
	boolean                 val = false;
	C3gvBoolPtr               supportedEmail = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().IsEmailSupported(supportedEmail);
	if (supportedEmail.val == true)
	{
		switch (res.GetResultType().val)
		{
			case C3gvResultType._VCARD: { C3gvResInfoVCard v = (C3gvResInfoVCard)res; if(v.m_strEmail.Length() > 0 || v.m_strEmail2.Length() > 0 || v.m_strEmail3.Length() > 0 || v.m_strEmail4.Length() > 0)  val = true; break; } // contact
			case C3gvResultType._EMAIL: { C3gvResInfoEmail v = (C3gvResInfoEmail)res; if(v.m_strAddr.Length() > 0)  val = true; break; } // e-mail
			case C3gvResultType._MULTIPLE:
			{
				C3gvResInfoMulti v = (C3gvResInfoMulti)res;
				for(int i = 0; i < v.Count(); i++)
				{
					if(IsEmailActionPossible(v.ValAt(i)) == true)
					{
						val = true;
						break;
					}
				}
			}
		}
	}
	return val;
}

/**
 * Needs no device check: SMS, phone, contact and email results can always be saved as contacts.
 */
public static boolean IsAddContactActionPossible(C3gvResultInfo res)
{
	boolean                 val;
	switch(res.GetResultType().val)
	{
    case C3gvResultType._SMS:
    case C3gvResultType._VOICECALL:
    case C3gvResultType._VCARD:
    case C3gvResultType._EMAIL:
        val = true;
        break;

    default:
        val = false;
        break;
	}
	return val;
}

/**
 * Only event results qualify, and only when the device supports calendar events; the device is
 * queried for every result type.
 */
public static boolean IsAddEventActionPossible(C3gvResultInfo res)
{
	boolean                 val;
	C3gvBoolPtr             supportedCalendar = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().IsCalendarEventSupported(supportedCalendar);
	switch(res.GetResultType().val)
	{
    case C3gvResultType._VCALANDER:
        val = supportedCalendar.val;
        break;

    default:
        val = false;
        break;
	}
	return val;
}

/**
 * Only Wi-Fi results qualify, and only when the device reports Wi-Fi support.
 */
public static boolean IsWiFiActionPossible(C3gvResultInfo res)
{
	boolean                 val;
	C3gvBoolPtr             supportedWiFi = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().IsWifiSupported(supportedWiFi);
	switch(res.GetResultType().val)
	{
    case C3gvResultType._WIFI:
        val = supportedWiFi.val;
        break;

    default:
        val = false;
        break;
	}
	return val;
}

/**
 * Only geolocation results qualify, and only when the device reports location support.
 */
public static boolean IsGeoActionPossible(C3gvResultInfo res)
{
	boolean                 val;
	C3gvBoolPtr             supportedGeo = new C3gvBoolPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().IsGeoLocationSupported(supportedGeo);
	switch(res.GetResultType().val)
	{
    case C3gvResultType._GEOLOCATION:
        val = supportedGeo.val;
        break;

    default:
        val = false;
        break;
	}
	return val;
}

/**
 * True for web links, both short-code kinds and product codes, and for a multi result with at
 * least one such item.
 */
public static boolean IsWebActionPossible(C3gvResultInfo res)
{
	boolean                 val;
	switch(res.GetResultType().val)
	{
    case C3gvResultType._WEB:
    case C3gvResultType._MCSHORTCODE:
    case C3gvResultType._SHORTCODE:
    case C3gvResultType._PRODUCT:
        val = true;
        break;

    // After the loop finds no web item, control falls into the default case and returns false.
    case C3gvResultType._MULTIPLE:
    {
        C3gvResInfoMulti v = (C3gvResInfoMulti)res;
        for(int i = 0; i < v.Count(); i++)
        {
            if(IsWebActionPossible(v.ValAt(i)) == true)
                return true;
        }
        // Fall through...
    }

    // Every other type, including a multi result without web items, gives false.
    default:
        val = false;
        break;
	}
	return val;
}

/**
 * Builds the multi-line display text and, when the arrays are given, appends start offsets and
 * lengths of the active spans in that text. Contacts report 12 spans in fixed order (4 phones, 4
 * emails, 2 URLs, 2 addresses). Multi results report one span per item. Every other type reports a
 * single span covering the whole text.
 */
public static C3gvStr GetMultiLineDisplay(C3gvResultInfo res, boolean expand, C3gvIntArray starters, C3gvIntArray lengths)
{
	C3gvStr                 disp = new C3gvStr();
	switch(res.GetResultType().val)
	{
    // The display is the text object itself rather than a copy, and the common tail of this method
    // then processes that same object.
    case C3gvResultType._FREETEXT:
    {
        disp = ((C3gvResInfoFreeText)res).m_strText;
        break;
    }

    case C3gvResultType._WEB:
    {
        disp.Add(((C3gvResInfoWeb)res).m_strTitle);
        break;
    }

    case C3gvResultType._PRODUCT:
    {
        disp.Add(((C3gvResInfoProduct)res).m_strCode);
        break;
    }

    case C3gvResultType._SMS:
    {
        if(expand == true)
        {
            disp.Add(GetString(StringResources.RESULT_TO));
            disp.Add(':');
        }
        disp.Add(((C3gvResInfoSMS)res).m_strAddr);
        disp.Add('\n');
        disp.Add(((C3gvResInfoSMS)res).m_strMess);
        break;
    }

    case C3gvResultType._VOICECALL:
    {
        disp.Add(((C3gvResInfoPhoneNum)res).m_strDisplayPhoneNum);
        break;
    }

    case C3gvResultType._VCARD:
    {
        // expand chooses between a compact card, with name or nickname only, and a full card that
        // labels every field and shows the 2nd to 4th values.
        C3gvResInfoVCard v = (C3gvResInfoVCard)res;
        if(expand == false)
        {
            if(v.m_strName.Length() > 0)       disp.Add(v.m_strName);
            else if(v.m_strNick.Length() > 0)  disp.Add(v.m_strNick);
        }
        else if(v.m_strName.Length() > 0)
        {
            // Expanded example: name "Ann", phonetic "an" and nickname "Annie" give "Ann (an)"
            // plus a line "\"Annie\""; without a phonetic name the result is "Ann (Annie)".
            disp.Add(v.m_strName);
            if(v.m_strPhoneticName.Length() > 0)
            {
                disp.Add(" (");
                disp.Add(v.m_strPhoneticName);
                disp.Add(')');
                if(v.m_strNick.Length() > 0)
                {
                    disp.Add('\n');
                    disp.Add('"');
                    disp.Add(v.m_strNick);
                    disp.Add('"');
                }
            }
            else if(v.m_strNick.Length() > 0)
            {
                disp.Add(" (");
                disp.Add(v.m_strNick);
                disp.Add(')');
            }
        }
        else if(v.m_strNick.Length() > 0)  disp.Add(v.m_strNick);

        if(v.m_strTitle.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            disp.Add(v.m_strTitle);
        }
        if(v.m_strInfo.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            disp.Add(v.m_strInfo);
        }
        if(v.m_strOrganization.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            disp.Add(v.m_strOrganization);
        }

        // Offsets stay 0 for missing fields, so an unused slot has length 0 and is not active.
        int telstart = 0, tel2start = 0, tel3start = 0, tel4start = 0;
        int telend = 0, tel2end = 0, tel3end = 0, tel4end = 0;
        C3gvBoolPtr supportedTelephony = new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsTelephonySupported(supportedTelephony);
        C3gvBoolPtr supportedSMS = new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsSMSSupported(supportedSMS);
        if(v.m_strNum.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            if(expand == true)
            {
                C3gvStr str = GetString(StringResources.RESULT_TEL);
                if(v.m_nNumType != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nNumType));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
            }
            // Phone spans are only recorded when the device can call or text; otherwise start and
            // end both stay 0.
            if(supportedTelephony.val || supportedSMS.val)  telstart = disp.Length();
            disp.Add(v.m_strNum);
            if(supportedTelephony.val || supportedSMS.val)  telend = disp.Length();
        }
        // The 2nd to 4th phones appear only in the expanded view.
        if(expand == true)
        {
            if(v.m_strNum2.Length() > 0)
            {
                if(disp.Length() > 0)  disp.Add('\n');
                C3gvStr str = GetString(StringResources.RESULT_TEL);
                if(v.m_nNum2Type != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nNum2Type));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
                if(supportedTelephony.val || supportedSMS.val)  tel2start = disp.Length();
                disp.Add(v.m_strNum2);
                if(supportedTelephony.val || supportedSMS.val)  tel2end = disp.Length();
            }
            if(v.m_strNum3.Length() > 0)
            {
                if(disp.Length() > 0)  disp.Add('\n');
                C3gvStr str = GetString(StringResources.RESULT_TEL);
                if(v.m_nNum3Type != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nNum3Type));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
                if(supportedTelephony.val || supportedSMS.val)  tel3start = disp.Length();
                disp.Add(v.m_strNum3);
                if(supportedTelephony.val || supportedSMS.val)  tel3end = disp.Length();
            }
            if(v.m_strNum4.Length() > 0)
            {
                if(disp.Length() > 0)  disp.Add('\n');
                C3gvStr str = GetString(StringResources.RESULT_TEL);
                if(v.m_nNum4Type != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nNum4Type));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
                if(supportedTelephony.val || supportedSMS.val)  tel4start = disp.Length();
                disp.Add(v.m_strNum4);
                if(supportedTelephony.val || supportedSMS.val)  tel4end = disp.Length();
            }
        }

        // Email spans depend on email support in the same way that phone spans depend on telephony
        // or SMS.
        int emailstart = 0, email2start = 0, email3start = 0, email4start = 0;
        int emailend = 0, email2end = 0, email3end = 0, email4end = 0;
        C3gvBoolPtr supportedEmail = new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsEmailSupported(supportedEmail);
        if(v.m_strEmail.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            if(expand == true)
            {
                C3gvStr str = new C3gvStr(GetString(StringResources.RESULT_EMAIL));
                if(v.m_nEmailType != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nEmailType));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
            }
            if(supportedEmail.val)  emailstart = disp.Length();
            disp.Add(v.m_strEmail);
            if(supportedEmail.val)  emailend = disp.Length();
        }
        if(expand == true)
        {
            if(v.m_strEmail2.Length() > 0)
            {
                if(disp.Length() > 0)  disp.Add('\n');
                C3gvStr str = GetString(StringResources.RESULT_EMAIL);
                if(v.m_nEmail2Type != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nEmail2Type));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
                if(supportedEmail.val)  email2start = disp.Length();
                disp.Add(v.m_strEmail2);
                if(supportedEmail.val)  email2end = disp.Length();
            }
            if(v.m_strEmail3.Length() > 0)
            {
                if(disp.Length() > 0)  disp.Add('\n');
                C3gvStr str = GetString(StringResources.RESULT_EMAIL);
                if(v.m_nEmail3Type != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nEmail3Type));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
                if(supportedEmail.val)  email3start = disp.Length();
                disp.Add(v.m_strEmail3);
                if(supportedEmail.val)  email3end = disp.Length();
            }
            if(v.m_strEmail4.Length() > 0)
            {
                if(disp.Length() > 0)  disp.Add('\n');
                C3gvStr str = GetString(StringResources.RESULT_EMAIL);
                if(v.m_nEmail4Type != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nEmail4Type));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
                if(supportedEmail.val)  email4start = disp.Length();
                disp.Add(v.m_strEmail4);
                if(supportedEmail.val)  email4end = disp.Length();
            }
        }

        int urlstart = 0, url2start = 0;
        int urlend = 0, url2end = 0;
        if(v.m_strUrl.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            if(expand == true)
            {
                C3gvStr str = GetString(StringResources.RESULT_WEB);
                if(v.m_nUrlType != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nUrlType));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
            }
            // URL spans are recorded without any device check.
            urlstart = disp.Length();
            disp.Add(v.m_strUrl);
            urlend = disp.Length();
        }
        if(expand == true && v.m_strUrl2.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            C3gvStr str = GetString(StringResources.RESULT_WEB);
            if(v.m_nUrl2Type != C3gvResInfoVCard.FIELD_TYPE.NONE)
            {
                str.Add(" (");
                str.Add(GetFieldTypeTitle(v.m_nUrl2Type));
                str.Add(')');
            }
            str.Add(": ");
            disp.Add(str);
            url2start = disp.Length();
            disp.Add(v.m_strUrl2);
            url2end = disp.Length();
        }

        // The birthday is shown as day/month/year from the parsed date fields, and only when the
        // date is legal.
        if(v.m_dateBirthday != null && v.m_dateBirthday.IsLegalDate())
        {
            if(disp.Length() > 0)  disp.Add('\n');
            if(expand == true)
            {
                disp.Add(GetString(StringResources.RESULT_BDAY));
                disp.Add(':');
            }
            // Numbers are appended without padding, so the 5th of March 1990 shows as "5/3/1990".
            disp.AddNum(v.m_dateBirthday.m_nDay);
            disp.Add("/");
            disp.AddNum(v.m_dateBirthday.m_nMonth);
            disp.Add("/");
            disp.AddNum(v.m_dateBirthday.m_nYear);
        }

        int addrstart = 0, addr2start = 0;
        int addrend = 0, addr2end = 0;
        C3gvBoolPtr supportedGeo = new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().IsGeoLocationSupported(supportedGeo);
        if(v.m_strAddr.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            if(expand == true)
            {
                C3gvStr str = GetString(StringResources.RESULT_ADDR);
                if(v.m_nAddrType != C3gvResInfoVCard.FIELD_TYPE.NONE)
                {
                    str.Add(" (");
                    str.Add(GetFieldTypeTitle(v.m_nAddrType));
                    str.Add(')');
                }
                str.Add(": ");
                disp.Add(str);
            }
            if(supportedGeo.val)  addrstart = disp.Length();
            disp.Add(v.m_strAddr);
            if(supportedGeo.val)  addrend = disp.Length();
        }
        if(expand == true && v.m_strAddr2.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            C3gvStr str = GetString(StringResources.RESULT_ADDR);
            if(v.m_nAddr2Type != C3gvResInfoVCard.FIELD_TYPE.NONE)
            {
                str.Add(" (");
                str.Add(GetFieldTypeTitle(v.m_nAddr2Type));
                str.Add(')');
            }
            str.Add(": ");
            disp.Add(str);
            addr2start = disp.Length();
            disp.Add(v.m_strAddr2);
            addr2end = disp.Length();
        }

        // The order here (phones, emails, URLs, addresses) is the order callers use to map a span
        // index back to a field.
        if(starters != null)
        {
            starters.Add(telstart);
            starters.Add(tel2start);
            starters.Add(tel3start);
            starters.Add(tel4start);
            starters.Add(emailstart);
            starters.Add(email2start);
            starters.Add(email3start);
            starters.Add(email4start);
            starters.Add(urlstart);
            starters.Add(url2start);
            starters.Add(addrstart);
            starters.Add(addr2start);
        }
        // Each length is end minus start, which is 0 for slots that were skipped or not supported.
        if(lengths != null)
        {
            lengths.Add(telend - telstart);
            lengths.Add(tel2end - tel2start);
            lengths.Add(tel3end - tel3start);
            lengths.Add(tel4end - tel4start);
            lengths.Add(emailend - emailstart);
            lengths.Add(email2end - email2start);
            lengths.Add(email3end - email3start);
            lengths.Add(email4end - email4start);
            lengths.Add(urlend - urlstart);
            lengths.Add(url2end - url2start);
            lengths.Add(addrend - addrstart);
            lengths.Add(addr2end - addr2start);
        }
        // Contacts return here, so they skip MakeNoControls and the single whole-text span added
        // at the end.
        return disp;
    }

    case C3gvResultType._EMAIL:
    {
        // The "To" label is shown only when expanded and the result has no title.
        if (((expand == true && ((C3gvResInfoEmail)res).m_strTitle.Length() == 0)))
        {
            disp.Add(GetString(StringResources.RESULT_TO));
            disp.Add(": ");
        }
        if(((C3gvResInfoEmail)res).m_strAddr.Length() > 0)
            disp.Add(((C3gvResInfoEmail)res).m_strAddr);
        if(((C3gvResInfoEmail)res).m_strSubject.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            disp.Add(GetString(StringResources.RESULT_SUBJECT)); disp.Add(' ');
            disp.Add(((C3gvResInfoEmail)res).m_strSubject);
        }
        if(((C3gvResInfoEmail)res).m_strBody.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add('\n');
            disp.Add(((C3gvResInfoEmail)res).m_strBody);
        }
        break;
    }

    case C3gvResultType._VCALANDER:
    {
        disp.Add(((C3gvResInfoVCalendar)res).m_strTitle);
        disp.Add('\n');
        // Equal start and end dates show one date; otherwise a "start - end" range is shown.
        if(((C3gvResInfoVCalendar)res).m_dateStart.isEqual(((C3gvResInfoVCalendar)res).m_dateEnd) == true)
        {
            // GMT dates are converted on a copy, so the stored result keeps its original time.
            if(((C3gvResInfoVCalendar)res).m_dateStart.IsGMT() == true)
            {
                // SetToLocalTime works through the pointer wrapper, and the converted date is read
                // back from newDatePtr.val.
                C3gvDateInfo newDate = new C3gvDateInfo(((C3gvResInfoVCalendar)res).m_dateStart);
                C3gvDateInfoPtr newDatePtr = new C3gvDateInfoPtr(newDate);
                CAbsGeneralData.SetToLocalTime(newDatePtr);
                disp.Add(newDatePtr.val.ToString(true));
            }
            else
            {
                C3gvDateInfo newDate = new C3gvDateInfo(((C3gvResInfoVCalendar)res).m_dateStart);
                disp.Add(newDate.ToString(true));
            }
        }
        else
        {
            // A range is converted only when both ends are GMT; otherwise both are shown as
            // stored, so one local and one GMT time are never mixed.
            if(((C3gvResInfoVCalendar)res).m_dateStart.IsGMT() == true && ((C3gvResInfoVCalendar)res).m_dateEnd.IsGMT() == true)
            {
                C3gvDateInfo newDate = new C3gvDateInfo(((C3gvResInfoVCalendar)res).m_dateStart);
                C3gvDateInfoPtr newDatePtr = new C3gvDateInfoPtr(newDate);
                CAbsGeneralData.SetToLocalTime(newDatePtr);
                disp.Add(newDatePtr.val.ToString(true));
                disp.Add(" - ");
                C3gvDateInfo newDate2 = new C3gvDateInfo(((C3gvResInfoVCalendar)res).m_dateEnd);
                newDatePtr.val = newDate2;
                CAbsGeneralData.SetToLocalTime(newDatePtr);
                disp.Add(newDatePtr.val.ToString(true));
            }
            else
            {
                C3gvDateInfo newDate = new C3gvDateInfo(((C3gvResInfoVCalendar)res).m_dateStart);
                disp.Add(newDate.ToString(true));
                disp.Add(" - ");
                C3gvDateInfo newDate2 = new C3gvDateInfo(((C3gvResInfoVCalendar)res).m_dateEnd);
                disp.Add(newDate2.ToString(true));
            }
        }
        disp.Add('\n');
        disp.Add(((C3gvResInfoVCalendar)res).m_strLocation);
        disp.Add('\n');
        disp.Add(((C3gvResInfoVCalendar)res).m_strSummary);
        break;
    }

    // Short codes show a fixed "going online" message rather than the code itself.
    case C3gvResultType._SHORTCODE:
    case C3gvResultType._MCSHORTCODE:
        disp.Add(GetString(StringResources.RESULT_GOING_ONLINE));
        break;

    case C3gvResultType._WIFI:
    {
        disp.Add(GetString(StringResources.WIFI_INFO_FOUND));
        disp.Add('\n');
        disp.Add('\n');
        disp.Add(GetString(StringResources.NETWORK_NAME));
        disp.Add(": ");
        disp.Add(((C3gvResInfoWifi)res).m_strSSID);
        disp.Add('\n');
        disp.Add(GetString(StringResources.PASSWORD));
        disp.Add(": ");
        disp.Add(((C3gvResInfoWifi)res).m_strPassword);
        break;
    }

    case C3gvResultType._GEOLOCATION:
        // A query is shown in quotes; otherwise the coordinates are shown, and a coordinate of
        // exactly "0" is shown as "0.0".
        if (((C3gvResInfoGeo)res).m_StrQuery.Length() > 0)
        {
            disp.Add('"');
            disp.Add(((C3gvResInfoGeo)res).m_StrQuery);
            disp.Add('"');
        }
        else 
        {
            if (((C3gvResInfoGeo)res).m_StrLatitude.IsEqual(new C3gvStr("0")) == false)
                disp.Add(((C3gvResInfoGeo)res).m_StrLatitude);
            else
                disp.Add("0.0");
            disp.Add(",\n");
            if (((C3gvResInfoGeo)res).m_StrLongitude.IsEqual(new C3gvStr("0")) == false)
            {
                disp.Add(((C3gvResInfoGeo)res).m_StrLongitude);
            }
            else
                disp.Add("0.0");
        }
        break;

    // For a multi result, the display is the full resolved text, and each item's span comes from
    // the offsets stored with it in the multi.
    case C3gvResultType._MULTIPLE:
    {
        C3gvResInfoMulti v = (C3gvResInfoMulti)res;
        for(int i = 0; i < v.Count(); i++)
        {
            // Item types are read only to decide whether an item's span is active.
            C3gvResultInfo r = v.ValAt(i);
            GetMultiLineDisplay(r, expand, null, null);
            switch(r.GetResultType().val)
            {
            // Free text and other unlisted types get a zero-length span at their start, so they
            // are not active.
            default: if(starters != null)  starters.Add(v.FromAt(i));  if(lengths != null)  lengths.Add(0);  break;
            case C3gvResultType._WEB:
            case C3gvResultType._SMS:
            case C3gvResultType._VOICECALL:
            case C3gvResultType._VCARD:
            case C3gvResultType._USSD:
            case C3gvResultType._EMAIL:
            case C3gvResultType._VISIOCALL:
            case C3gvResultType._MMS:
            case C3gvResultType._VCALANDER:
            case C3gvResultType._VNOTE:
            case C3gvResultType._SHORTCODE:
            case C3gvResultType._MCSHORTCODE:
            case C3gvResultType._PRODUCT:
            case C3gvResultType._WIFI:
            case C3gvResultType._GEOLOCATION:
                // Active items report their stored end minus start as the length.
                if(starters != null)  starters.Add(v.FromAt(i));
                if(lengths != null)  lengths.Add(v.ToAt(i) - v.FromAt(i));
                break;
            }
        }
        // The multi's m_strUnicodeData is the whole resolved text set by Parse, so the offsets
        // above index into it.
        disp.Add(v.m_strUnicodeData);
        return disp;
    }
	}
	// Control characters are removed before the whole-text span is measured, so the reported
	// length matches the text shown.
	disp.MakeNoControls ();
	// Every other type reports one span from 0 over the whole display text.
	if(starters != null)  starters.Add(0);
	if(lengths != null)  lengths.Add(disp.Length());
	return disp;
}

/**
 * Builds a short summary for lists, then folds it onto one line with MakeOneLiner.
 */
public static C3gvStr GetOneLinerDisplay(C3gvResultInfo res)
{
	C3gvStr disp = new C3gvStr();
	switch(res.GetResultType().val)
	{
    case C3gvResultType._FREETEXT:
        disp.Add(((C3gvResInfoFreeText)res).m_strText);
        break;

    case C3gvResultType._WEB:
        disp.Add(((C3gvResInfoWeb)res).m_strTitle);
        break;

    case C3gvResultType._PRODUCT:
        disp.Add(GetString(StringResources.RESULT_CODE));
        disp.Add(':');
        disp.Add(((C3gvResInfoProduct)res).m_strCode);
        break;

    case C3gvResultType._SMS:
        disp.Add(((C3gvResInfoSMS)res).m_strAddr);
        disp.Add(' ');
        disp.Add(((C3gvResInfoSMS)res).m_strMess);
        break;

    case C3gvResultType._VOICECALL:
        disp.Add(((C3gvResInfoPhoneNum)res).m_strDisplayPhoneNum);
        break;

    case C3gvResultType._VCARD:
    {
        if(((C3gvResInfoVCard)res).m_strName.Length() > 0)  disp.Add(((C3gvResInfoVCard)res).m_strName);
        if(((C3gvResInfoVCard)res).m_strNum.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add(' ');
            disp.Add(((C3gvResInfoVCard)res).m_strNum);
        }
        if(((C3gvResInfoVCard)res).m_strEmail.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add(' ');
            disp.Add(((C3gvResInfoVCard)res).m_strEmail);
        }
        break;
    }

    case C3gvResultType._EMAIL:
    {
        // An email summary uses the subject first, then the address, then the body.
        if(((C3gvResInfoEmail)res).m_strSubject.Length() > 0)
        {
            disp.Add(((C3gvResInfoEmail)res).m_strSubject);
        }
        else if(((C3gvResInfoEmail)res).m_strAddr.Length() > 0)
        {
            disp.Add(((C3gvResInfoEmail)res).m_strAddr);
        }
        else if(((C3gvResInfoEmail)res).m_strBody.Length() > 0)
        {
            disp.Add(((C3gvResInfoEmail)res).m_strBody);
        }
        break;
    }

    case C3gvResultType._VCALANDER:
    {
        disp.Add(((C3gvResInfoVCalendar)res).m_strTitle);
        break;
    }

    case C3gvResultType._SHORTCODE:
        disp.Add(GetString(StringResources.RESULT_CODE));
        disp.Add(':');
        disp.Add(((C3gvResInfoShortCode)res).m_strShortCode);
        break;

    case C3gvResultType._MCSHORTCODE:
        disp.Add(GetString(StringResources.RESULT_CODE));
        disp.Add(':');
        disp.Add(((C3gvResInfoMcShortCode)res).m_strShortCode);
        break;

    case C3gvResultType._WIFI:
        disp.Add(((C3gvResInfoWifi)res).m_strSSID);
        if (((C3gvResInfoWifi)res).m_nNetworkType.Length() > 0)
        {
            disp.Add(" (");
            disp.Add(((C3gvResInfoWifi)res).m_nNetworkType);
            disp.Add(')');
        }
        break;

    case C3gvResultType._GEOLOCATION:
    {
        if (((C3gvResInfoGeo)res).m_StrQuery.Length() > 0)
            disp.Add(((C3gvResInfoGeo)res).m_StrQuery);
        else
        {
            disp.Add(((C3gvResInfoGeo)res).m_StrLatitude);
            disp.Add(" , ");
            disp.Add(((C3gvResInfoGeo)res).m_StrLongitude);
        }
        break;
    }

    // Item summaries are joined without separators.
    case C3gvResultType._MULTIPLE:
    {
        C3gvResInfoMulti v = (C3gvResInfoMulti)res;
        for(int i = 0; i < v.Count(); i++)
        {
            disp.Add(GetOneLinerDisplay(v.ValAt(i)));
        }
        break;
    }
	}
	// Applied last, so nested summaries from multi items are folded too.
	disp.MakeOneLiner ();
	return disp;
}

/**
 * Builds the text used when sharing a result. It differs from the displays: web links give the URL
 * rather than the title, and contacts list every stored value.
 */
public static C3gvStr GetSendDisplay(C3gvResultInfo res)
{
	C3gvStr disp = new C3gvStr();
	switch (res.GetResultType().val)
	{
    case C3gvResultType._FREETEXT:
        disp.Add(((C3gvResInfoFreeText)res).m_strText);
        break;

    // m_strURL is used here, while the display methods show m_strTitle.
    case C3gvResultType._WEB:
        disp.Add(((C3gvResInfoWeb)res).m_strURL);
        break;

    case C3gvResultType._PRODUCT:
        disp.Add(GetString(StringResources.RESULT_CODE));
        disp.Add(':');
        disp.Add(((C3gvResInfoProduct)res).m_strCode);
        break;

    case C3gvResultType._SHORTCODE:
        disp.Add(GetString(StringResources.RESULT_CODE));
        disp.Add(':');
        disp.Add(((C3gvResInfoShortCode)res).m_strShortCode);
        break;

    case C3gvResultType._MCSHORTCODE:
        disp.Add(GetString(StringResources.RESULT_CODE));
        disp.Add(':');
        disp.Add(((C3gvResInfoMcShortCode)res).m_strShortCode);
        break;

    case C3gvResultType._SMS:
        disp.Add(((C3gvResInfoSMS)res).m_strAddr);
        disp.Add(' ');
        disp.Add(((C3gvResInfoSMS)res).m_strMess);
        break;

    case C3gvResultType._VOICECALL:
        disp.Add(((C3gvResInfoPhoneNum)res).m_strDisplayPhoneNum);
        break;

    // Contact example: name "Ann" and phone "1" give "Ann , " followed by the phone label, ": "
    // and "1"; labels are only added when something already precedes them.
    case C3gvResultType._VCARD:
    {
        if(((C3gvResInfoVCard)res).m_strName.Length() > 0)
        {
            disp.Add(((C3gvResInfoVCard)res).m_strName);
            disp.Add(' ');
        }

        if (((C3gvResInfoVCard)res).m_strTitle.Length() > 0)
        {
            disp.Add(", ");
            disp.Add(((C3gvResInfoVCard)res).m_strTitle);
            disp.Add(' ');
        }
        if (((C3gvResInfoVCard)res).m_strOrganization.Length() > 0)
        {
            disp.Add(", ");
            disp.Add(((C3gvResInfoVCard)res).m_strOrganization);
            disp.Add(' ');
        }

        if(((C3gvResInfoVCard)res).m_strNum.Length() > 0)
        {
            // With no name, title or organization before it, the first phone is written without a
            // label.
            if(disp.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(GetString(StringResources.RESULT_TEL));
                disp.Add(": ");
            }
            disp.Add(((C3gvResInfoVCard)res).m_strNum);
            if(((C3gvResInfoVCard)res).m_strNum2.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(((C3gvResInfoVCard)res).m_strNum2);
            }
            if(((C3gvResInfoVCard)res).m_strNum3.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(((C3gvResInfoVCard)res).m_strNum3);
            }
            if(((C3gvResInfoVCard)res).m_strNum4.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(((C3gvResInfoVCard)res).m_strNum4);
            }
        }

        if(((C3gvResInfoVCard)res).m_strEmail.Length() > 0)
        {
            if(disp.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(GetString(StringResources.RESULT_EMAIL));
                disp.Add(": ");
            }
            disp.Add(((C3gvResInfoVCard)res).m_strEmail);
            if(((C3gvResInfoVCard)res).m_strEmail2.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(((C3gvResInfoVCard)res).m_strEmail2);
            }
            if(((C3gvResInfoVCard)res).m_strEmail3.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(((C3gvResInfoVCard)res).m_strEmail3);
            }
            if(((C3gvResInfoVCard)res).m_strEmail4.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(((C3gvResInfoVCard)res).m_strEmail4);
            }
        }

        if(((C3gvResInfoVCard)res).m_strAddr.Length() > 0)
        {
            if(disp.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(GetString(StringResources.RESULT_ADDR));
                disp.Add(": ");
            }
            disp.Add(((C3gvResInfoVCard)res).m_strAddr);
            if(((C3gvResInfoVCard)res).m_strAddr2.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(((C3gvResInfoVCard)res).m_strAddr2);
            }
        }

        if(((C3gvResInfoVCard)res).m_strUrl.Length() > 0)
        {
            if(disp.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(GetString(StringResources.RESULT_WEB));
                disp.Add(": ");
            }
            disp.Add(((C3gvResInfoVCard)res).m_strUrl);
            if(((C3gvResInfoVCard)res).m_strUrl2.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(((C3gvResInfoVCard)res).m_strUrl2);
            }
        }

        if(((C3gvResInfoVCard)res).m_dateBirthday.IsLegalDate() == true)
        {
            if(disp.Length() > 0)
            {
                disp.Add(", ");
                disp.Add(GetString(StringResources.RESULT_BDAY));
                disp.Add(": ");
            }
            disp.Add(((C3gvResInfoVCard)res).m_dateBirthday.ToString(false));
        }

        if(((C3gvResInfoVCard)res).m_strInfo.Length() > 0)
        {
            if(disp.Length() > 0)  disp.Add(", ");
            disp.Add(((C3gvResInfoVCard)res).m_strInfo);
        }

        break;
    }

    // Email sharing always writes the type label, "To", subject and body, even when some of them
    // are empty.
    case C3gvResultType._EMAIL:
        disp.Add(GetString(StringResources.TYPE_EMAIL));
        disp.Add(' ');

        disp.Add(GetString(StringResources.RESULT_TO));
        disp.Add(':');
        disp.Add(((C3gvResInfoEmail)res).m_strAddr);

        disp.Add(", ");
        disp.Add(GetString(StringResources.RESULT_SUBJECT));
        disp.Add(((C3gvResInfoEmail)res).m_strSubject);
        disp.Add(", ");
        disp.Add(((C3gvResInfoEmail)res).m_strBody);
        break;

    case C3gvResultType._VCALANDER:
    {
        disp.Add(((C3gvResInfoVCalendar)res).m_strTitle);
        if(((C3gvResInfoVCalendar)res).m_strLocation.Length() > 0)
        {
            disp.Add(", ");
            disp.Add(((C3gvResInfoVCalendar)res).m_strLocation);
        }
        // The date range is always written; the bracket is closed only when a description follows.
        disp.Add(" [");
        disp.Add(((C3gvResInfoVCalendar)res).m_dateStart.ToString(true));
        disp.Add(" - ");
        disp.Add(((C3gvResInfoVCalendar)res).m_dateEnd.ToString(true));
        if(((C3gvResInfoVCalendar)res).m_strSummary.Length() > 0)
        {
            disp.Add("] - ");
            disp.Add(((C3gvResInfoVCalendar)res).m_strSummary);
        }
        break;
    }

    case C3gvResultType._WIFI:
        disp.Add(GetString(StringResources.NETWORK_NAME));
        disp.Add(": ");
        disp.Add(((C3gvResInfoWifi)res).m_strSSID);

        disp.Add(", ");
        disp.Add(GetString(StringResources.PASSWORD));
        disp.Add(": ");
        disp.Add(((C3gvResInfoWifi)res).m_strPassword);
        break;

    case C3gvResultType._GEOLOCATION:
        disp.Add(GetString(StringResources.GEOLOCATION_FIND));
        disp.Add(": ");
        if (((C3gvResInfoGeo)res).m_StrQuery.Length() > 0)
            disp.Add(((C3gvResInfoGeo)res).m_StrQuery);
        else
        {
            disp.Add(((C3gvResInfoGeo)res).m_StrLatitude);
            disp.Add(", ");
            disp.Add(((C3gvResInfoGeo)res).m_StrLongitude);
        }
        break;

    // Item texts are joined without separators before the final one-line folding.
    case C3gvResultType._MULTIPLE:
    {
        C3gvResInfoMulti v = (C3gvResInfoMulti)res;
        for(int i = 0; i < v.Count(); i++)
            disp.Add(GetSendDisplay(v.ValAt(i)));
        break;
    }
	}
	// Folding to one line keeps shared text free of line breaks.
	disp.MakeOneLiner ();
	return disp;
}

/**
 * Public access to ValidateNumber: returns the dial string, or an empty string when the number is
 * invalid.
 */
public static C3gvStr GetDialableNumber(C3gvStr str)
{
	return ValidateNumber(str);
}

/**
 * Maps a result type to its localised type name; a type with no entry leaves NONE, which gives an
 * empty string.
 */
public static C3gvStr GetTypeDisplay(C3gvResultInfo res)
{
	StringResources         nRes = StringResources.NONE;
	switch (res.GetResultType().val)
	{
    case C3gvResultType._FREETEXT:
        nRes = StringResources.TYPE_TEXT;
        break;

    case C3gvResultType._WEB:
        nRes = StringResources.TYPE_WEB_LINK;
        break;

    case C3gvResultType._PRODUCT:
    case C3gvResultType._SHORTCODE:
    case C3gvResultType._MCSHORTCODE:
        nRes = StringResources.TYPE_MOBILE_CODE;
        break;

    case C3gvResultType._SMS:
        nRes = StringResources.TYPE_SMS;
        break;

    case C3gvResultType._VOICECALL:
        nRes = StringResources.TYPE_NUMBER;
        break;

    case C3gvResultType._VCARD:
        nRes = StringResources.TYPE_CONTACT;
        break;

    case C3gvResultType._EMAIL:
        nRes = StringResources.TYPE_EMAIL;
        break;

    case C3gvResultType._VCALANDER:
        nRes = StringResources.TYPE_EVENT;
        break;

    case C3gvResultType._WIFI:
        nRes = StringResources.TYPE_WIFI;
        break;

    case C3gvResultType._GEOLOCATION:
        nRes = StringResources.TYPE_GEOLOCATION;
        break;

    // Multi results are labelled as text.
    case C3gvResultType._MULTIPLE:
        nRes = StringResources.TYPE_TEXT;
        break;

    }
	C3gvStr disp = new C3gvStr();
	// Only a mapped type triggers a resource lookup; otherwise the empty string is returned as is.
	if(nRes != StringResources.NONE)  disp = GetString(nRes);
	disp.MakeOneLiner ();
	return disp;
}

}
