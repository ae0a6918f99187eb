/*
 * A single-line keypad text editor built on the text viewer. Key events insert digits (and '*' and
 * '#' in ALL mode), delete the character before the cursor, or move the cursor. GetText builds the
 * string to display. The cursor index and the input offset (the first character shown) are shared
 * by the key handlers and GetText. When the text before the cursor plus the cursor sign no longer
 * fits, GetText moves the window through ResetInputOffset and then trims the tail to the box
 * width. Touch input is ignored.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.res.StringResources;

public class CGUIEditBox extends CGUITextViewer
{
	/**
	 * HandleEvent compares the mode by reference with the shared ALL instance, and only ALL lets
	 * '*' and '#' through; digits are inserted in every mode.
	 */
	public static class INPUT_TEXT_MODE
	{
		public int val = 0;
		INPUT_TEXT_MODE(int value) { val=value; }
		
		public static final int _NONE = 0;
		public static final int _ALL  = 1;
		public static final int _DIGITS_ONLY = 2;
		public static final int _PHONE_NUMBER = 3;

		public final static INPUT_TEXT_MODE NONE = new INPUT_TEXT_MODE(_NONE);
		public final static INPUT_TEXT_MODE ALL = new INPUT_TEXT_MODE(_ALL);
		public final static INPUT_TEXT_MODE DIGITS_ONLY = new INPUT_TEXT_MODE(_DIGITS_ONLY);
		public final static INPUT_TEXT_MODE PHONE_NUMBER = new INPUT_TEXT_MODE(_PHONE_NUMBER);
	}
	
	INPUT_TEXT_MODE m_InputMode = INPUT_TEXT_MODE.ALL;
	/**
	 * Maximum text length in characters; 0 means no limit.
	 */
	int m_nLimit = 0;
	/**
	 * Insertion index into m_Str, kept between 0 and Length() by the key handlers.
	 */
	int m_nCursor = 0;
	
	/**
	 * Index of the first character GetText shows; HandleEvent keeps it at or before the cursor.
	 */
	int m_nInputOffset = 0;
	C3gvStr m_CursorSign = new C3gvStr();
	
	public void	SetLimit(int nLimit)
	{
		m_nLimit = nLimit;
	}
	
	public void SetMode(INPUT_TEXT_MODE mode)
	{
		m_InputMode = mode;
	}
	
	public void SetText(StringResources mStrRes)
	{
		super.SetText(mStrRes);
		m_nInputOffset = m_Str.Length();
		m_nCursor = m_Str.Length();
	}
	
	public void SetText(C3gvStr str)
	{
		m_nInputOffset = 0;
		super.SetText(str);
		m_nCursor = m_Str.Length();
	}

	protected void ResetInputOffset()
	{
		C3gvStr str;
		C3gvIntPtr width;
		// Example: cursor 20, text rect width 100, 10-pixel characters. The offset starts at 19
		// and steps back while the measured run is under 50 pixels, so it stops at 15 with five
		// characters before the cursor.
		m_nInputOffset = m_nCursor-1;
		
		// move the offset back until the text before the cursor fills half of the box
		do
		{
			str = m_Str.Mid(m_nInputOffset, m_nCursor-m_nInputOffset);
			width = new C3gvIntPtr(0);
			m_pFont.GetStringWidth(str, width);
		} while(width.val < GetTextRect(false).m_nW/2 && --m_nInputOffset > 0);

	}
	
	public boolean IsEmpty()
	{
		return m_Str.Length()==0;
	}
	
	public C3gvStr GetText()
	{
		// Without a font or a width nothing can be measured, so the raw text is returned with no
		// cursor sign.
		if (m_pFont==null || m_Rect.m_nW==0)
			return m_Str;
			
		C3gvStr str = m_Str.Mid(m_nInputOffset, m_nCursor - m_nInputOffset);
		
		str.Add(m_CursorSign);
		
		C3gvIntPtr width = new C3gvIntPtr(0) ;
		int rect_width = GetTextRect(false).m_nW;
		m_pFont.GetStringWidth(str, width);
		
		// Only text from the offset up to the cursor is measured here, so the window moves only
		// when that part reaches the box width.
		if (width.val >= rect_width)
			ResetInputOffset();

		str = m_Str.Mid(m_nInputOffset,  m_Str.Length()-m_nInputOffset);
		C3gvStr res = new C3gvStr();
		// The visible text is split at the cursor, which sits m_nCursor - m_nInputOffset
		// characters into the window, and the cursor sign is spliced in between.
		res.Add(str.Left(m_nCursor - m_nInputOffset));
		res.Add (m_CursorSign);
		res.Add(str.Right(str.Length() - (m_nCursor - m_nInputOffset)));
		
		str = res;
		// Removes characters from the end until the result is narrower than the text rect; an
		// empty result also ends the loop.
		while(str.Length()>0)
		{
			m_pFont.GetStringWidth(str, width);
			if (width.val < GetTextRect(false).m_nW)
				break;
			str = str.Left(str.Length()-1);
		}

		return str;
	}
	
	public C3gvStr GetFullText()
	{
		return m_Str;
	}
	
	public void SetCursorSign(C3gvStr sign)
	{
		m_CursorSign = sign;
	}

	
	protected void AddKey(char c)
	{
		// Once the limit is reached, further keystrokes are dropped without any signal.
		if (m_nLimit == 0 || (m_Str.Length() < m_nLimit))
		{
			C3gvStr k = new C3gvStr();
			k.Add(c);
			m_Str.Insert(k, m_nCursor++);
		}
	}
	
	protected void DeleteKey()
	{
		if (m_nCursor>0) {
			m_Str.Delete(--m_nCursor);
			// When deleting brings the cursor back to the start of the visible window,
			// SetText(m_Str) sets the offset to 0 and moves the cursor to the end of the text.
			if (m_nInputOffset > 0 && m_nCursor==m_nInputOffset)
				SetText(m_Str);
		}
	}
	
	protected C3gvRect GetTextRect(boolean border)
	{
		// Works on a copy, so callers may change the result without moving the box; the border
		// form shifts it by -2 - m_nBorderMargin and resizes it by 2 * m_nBorderMargin on both
		// axes.
		C3gvRect rect = new C3gvRect(m_Rect);
		if (border)
		{
			rect.Move(new C3gvSize(-2 - m_nBorderMargin, -2 - m_nBorderMargin));
			rect.Resize(new C3gvSize(2*m_nBorderMargin, 2*m_nBorderMargin));
		}
		
		return rect;
	}

	
	public CAbsEvents HandleEvent(CAbsEvents nEvent)
	{
		// The digit is counted from CORE_KEYDOWN_0, which must be the first of the ten consecutive
		// digit events.
		switch (nEvent.val)
		{
			// digit keys
			case CAbsEvents._CORE_KEYDOWN_0:
			case CAbsEvents._CORE_KEYDOWN_1:
			case CAbsEvents._CORE_KEYDOWN_2:
			case CAbsEvents._CORE_KEYDOWN_3:
			case CAbsEvents._CORE_KEYDOWN_4:
			case CAbsEvents._CORE_KEYDOWN_5:
			case CAbsEvents._CORE_KEYDOWN_6:
			case CAbsEvents._CORE_KEYDOWN_7:
			case CAbsEvents._CORE_KEYDOWN_8:
			case CAbsEvents._CORE_KEYDOWN_9:
				AddKey((char)('0' + nEvent.val - CAbsEvents.CORE_KEYDOWN_0.val));
				break;
			
			case CAbsEvents._CORE_KEYDOWN_STAR: 
				if (m_InputMode == INPUT_TEXT_MODE.ALL)						
					 AddKey('*');
				break;

			case CAbsEvents._CORE_KEYDOWN_POUND:
				if (m_InputMode == INPUT_TEXT_MODE.ALL)						
					 AddKey('#');
				break;

			case CAbsEvents._CORE_KEYDOWN_CLEAR:	DeleteKey(); break;	
			
			case CAbsEvents._CORE_KEYDOWN_LEFT:
				if (m_nCursor>0)
					m_nCursor--;
				break;
				
			case CAbsEvents._CORE_KEYDOWN_RIGHT:
				if (m_nCursor<m_Str.Length())
					m_nCursor++;
				break;
				
			case CAbsEvents._CORE_KEYDOWN_UP: m_nCursor=0;	break;						
			case CAbsEvents._CORE_KEYDOWN_DOWN: m_nCursor=m_Str.Length(); break;
			
			default: return CAbsEvents.NULL_EVENT;
		}
		
		// LEFT, UP and CLEAR can put the cursor before the window, so the offset follows it back.
		// Handled keys return USER_SCROLL, and unhandled ones return NULL_EVENT from the default
		// branch.
		if (m_nCursor < m_nInputOffset)
			m_nInputOffset = m_nCursor;
		return CAbsEvents.USER_SCROLL;
	}

	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		return CAbsEvents.NULL_EVENT;
	}
	
}
