/*
 * Decodes a byte range as Shift JIS, with UTF-8 as a fallback, and returns the text as a C3gvStr
 * through a C3gvStrPtr out-parameter, plus a result code.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsCodePage;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;

public class CAbsCodePageData implements CAbsCodePage
{
	public static CAbsCodePage Create()
	{
		return new CAbsCodePageData();
	}
	
	CAbsCodePageData()
	{
		
	}

	@Override
	public ABST_HRESULT ConvertShifJis(byte[] abBuffer, int nStartPos, int nLen, C3gvStrPtr pOut)
	{	
		// A null pOut is rejected first; otherwise pOut.val is cleared so that any failure leaves
		// it null.
		if (pOut == null)
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		
		pOut.val = null;
		
		try
		{
			String szStr = null;
			// Each attempt can throw if its charset name is unsupported or if the range falls
			// outside abBuffer.
			String [] asFormat = {"SJIS", "Shift_JIS", "utf-8"};

			// Use the first encoding that decodes without error
			for (int i = 0 ; i < asFormat.length ; i ++)
			{
				try
				{
					szStr = new String(abBuffer, nStartPos, nLen, asFormat[i]);
					break;
				}
				catch (Throwable th) {}
			}
			
			// If every attempt threw, szStr is still null, so this call throws and the outer catch
			// returns ABST_DVI_E_INVALID_ARG.
			char [] achStr = new char[szStr.length()];
			for (int i = 0 ; i < szStr.length() ; i ++)
				achStr[i] = szStr.charAt(i);
			pOut.val = new C3gvStr(achStr);
		}
		catch (Throwable th)
		{
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		}
		return pOut.val != null ? ABST_HRESULT.ABST_S_OK : ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
	}
}
