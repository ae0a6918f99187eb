/*
 * Turns an abstract size and style into an Android Typeface and a text size scaled to the shorter
 * screen side, then measures text with one Paint per font. Each measuring method sets the typeface
 * and size on that Paint before using it. Vertical measurements reuse the font height: a vertical
 * string is its char count times VerticalFactor() percent of that height.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class CAbsFontData implements CAbsFont {

	float m_Size = 0;
	Typeface m_Type = Typeface.DEFAULT;
	final Paint paint = new Paint();
	/**
	 * Shorter of the screen width and height, as reported by the device info manager.
	 */
	int m_nScreenSize = 0; 
	
	CAbsFontData(CAbsFont.Size size, CAbsFont.Type type){
		
		// BOLD selects bold. Any other value selects sans serif.
		switch(type.val){
			case CAbsFont.Type._BOLD:
				m_Type = Typeface.DEFAULT_BOLD;
				break;
			default:
				m_Type = Typeface.SANS_SERIF;
				break;
		}
		
		C3gvRectPtr prect = new C3gvRectPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceScreenRect(prect);
		m_nScreenSize = prect.val.m_nH < prect.val.m_nW ? prect.val.m_nH : prect.val.m_nW; 
		
		// text size scales with the shorter screen side
		switch(size.val){
			// The division is integer division before the value is stored as a float, so a shorter
			// side of 720 with MEDIUM gives 48. A size value not listed here leaves m_Size at 0.
			case CAbsFont.Size._PETIT:	m_Size = m_nScreenSize /19;	break;
			case CAbsFont.Size._SMALL:	m_Size = m_nScreenSize /17;	break;
			case CAbsFont.Size._MEDIUM:	m_Size = m_nScreenSize /15;	break;
			case CAbsFont.Size._LARGE:	m_Size = m_nScreenSize /13;	break;
			case CAbsFont.Size._EXTRALARGE:	m_Size = m_nScreenSize /10;	break;
		}
		
		// Multiplied in float on large screens: with a shorter side of 800, LARGE gives 800/13 =
		// 61, then 54.9.
		if(m_nScreenSize >= 800){
			m_Size = m_Size * 9 / 10;
		}
	}
	
	public static CAbsFont Create(CAbsFont.Size size, CAbsFont.Type type){
		return new CAbsFontData(size, type);
	}
	
	public float GetSize(){
		return m_Size;
	}
	
	public Typeface GetType(){
		return m_Type;
	}
	
	@Override
	public ABST_HRESULT GetFontHeight(C3gvIntPtr nFontH) {

		paint.setTypeface(m_Type);
		paint.setTextSize(m_Size); 
		
		// Truncates the text size and adds 7, plus another 7 when the shorter side is 800 or more.
		// So 48 gives 55, and 54.9 gives 68.
		int height = (int) paint.getTextSize();
		if(m_nScreenSize >= 800){
			height += 7;
		}

		nFontH.val = height + 7;
		
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetStringWidth(C3gvStr str, C3gvIntPtr nLen) {

		paint.setTypeface(m_Type);
		paint.setTextSize(m_Size); 

		int width = 0;
		
		try{
			String string = CAbsGeneralData.C3gvStr2String(str);
			// An empty string gives width 0 without measuring. Any exception also gives 0 and
			// still returns success.
			if(string.length() > 0){
				width = (int) paint.measureText(string);
			}
		}
		catch(Throwable t){
			width = 0;
		}

		nLen.val = width;

		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetStringWidth(C3gvStr str, int nFrom, int nTo, C3gvIntPtr nLen) {

		paint.setTypeface(m_Type);
		paint.setTextSize(m_Size); 

		int width = 0;
		// Mid receives the count nTo - nFrom, for example 3 for the range 2 to 5.
		int len = nTo - nFrom;
		
		try{
			String string = CAbsGeneralData.C3gvStr2String(str.Mid(nFrom, len));
			if(string.length() > 0){
				width = (int) paint.measureText(string);
			}
		}
		catch(Throwable t){
			width = 0;
		}
		
		nLen.val = width;

		return ABST_HRESULT.ABST_S_OK;
	}
	
	@Override
	public ABST_HRESULT GetVerticalFontWidth(C3gvIntPtr nLen){
		ABST_HRESULT hresult;
		
		if(nLen == null){
			hresult = ABST_HRESULT.ABST_FNT_E_INVALID_ARG;
		}
		else{
			C3gvIntPtr ptr = new C3gvIntPtr();
			// The width of a vertical column of text is taken to be the font height.
			GetFontHeight(ptr);
			
			nLen.val = ptr.val;
			hresult = ABST_HRESULT.ABST_S_OK;
		}
		
		return hresult;
	}
	
	@Override
	public ABST_HRESULT GetVerticalStringHeight(C3gvStr str, C3gvIntPtr nLen){
		// Measures the whole string, from 0 to Length().
		return GetVerticalStringHeight(str, 0, str.Length(), nLen);
	}
	
	@Override
	public ABST_HRESULT GetVerticalStringHeight(C3gvStr str, int nFrom, int nTo, C3gvIntPtr nLen){

		ABST_HRESULT hresult;
		
		if(nLen == null){
			hresult = ABST_HRESULT.ABST_FNT_E_INVALID_ARG;
		}
		else{
			int len = nTo - nFrom;
			int height = 0;
			
			try{
				String string = CAbsGeneralData.C3gvStr2String(str.Mid(nFrom, len));
				// For example, 5 chars with a font height of 55 give 5 * 55 * 80 / 100 = 220.
				C3gvIntPtr nFontH = new C3gvIntPtr();
				GetFontHeight(nFontH);

				// each character takes VerticalFactor() percent of the font height
				height = (string.length() * nFontH.val * VerticalFactor()) / 100;
			}
			catch(Throwable t){
				// A failure gives height 0, but the method still returns success.
				height = 0;
			}
			
			nLen.val = height;
			hresult = ABST_HRESULT.ABST_S_OK;
		}
		
		return hresult;
	}
	
	/**
	 * Percentage of the font height used per char in GetVerticalStringHeight.
	 */
	public static int VerticalFactor(){
		return 80;
	}
}
