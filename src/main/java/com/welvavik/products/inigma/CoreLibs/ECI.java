package com.welvavik.products.inigma.CoreLibs;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsCodePage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsCodePageData;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;

/**
 * Picks the character set of decoded symbol bytes and turns them into text.
 */
public class ECI
{
	/**
	 * Kanji mode is read as Shift_JIS. Other data is read as UTF-8 when the bytes are valid UTF-8,
	 * else as Latin-1. On true, out.val holds a new string; on false it is null.
	 */
	static boolean Analyze(byte[] data, int len, C3gvSymbolFormat f, C3gvSymbolMode m, C3gvStrPtr out)
	{
		out.val = null;
		if ((m.val & C3gvSymbolMode.KANJI.val) != 0)
		{
			CAbsCodePage cp = CAbsCodePageData.Create();
			C3gvStrPtr sjis = new C3gvStrPtr();
			if ((cp.ConvertShifJis(data, 0, len, sjis) != ABST_HRESULT.ABST_S_OK) || (sjis.val == null))
				return false;
			out.val = sjis.val;
			return true;
		}

		// AddUtf8 empties the string and returns false on a malformed sequence
		C3gvStr str = new C3gvStr();
		if (!str.AddUtf8(data, len))
		{
			str = new C3gvStr();
			str.AddLatin1(data, len);
		}
		out.val = str;
		return true;
	}
}
