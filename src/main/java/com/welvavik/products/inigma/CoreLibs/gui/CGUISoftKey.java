/*
 * A soft key shows a caption loaded from string resources and returns its own event when its
 * trigger key arrives, when OK arrives if it is the default key, or when a release or hold lands
 * in its rect. GetRect narrows the layout rect to the measured caption size, placed by alignment
 * and margins. Draw shortens the caption to fit that rect and draws it in the active or disabled
 * colour. Draw calls the font without a null check, so SetTextFont must come before any Draw.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.res.StringResources;

public class CGUISoftKey extends CGUIButtonBase {
	/**
	 * The event returned whenever the key is activated, by key or by touch.
	 */
	CAbsEvents m_nEvent;

	C3gvStr m_Caption;
	/**
	 * The incoming key event that activates this key.
	 */
	CAbsEvents m_nTrigerEvent;

	C3gvAlign m_TextAlignment;
	C3gvColor m_TextColor, m_DisabledTextColor;
	CAbsFont m_pTextFont;
	C3gvTextOrientation m_TextOrientation;

	int m_nTextWMargin, m_nTextHMargin;
	/**
	 * When true, CORE_KEYDOWN_OK also activates the key.
	 */
	boolean m_bDefaultKey;

	public CGUISoftKey() {
		m_nEvent = CAbsEvents.NULL_EVENT;

		m_Caption = new C3gvStr();

		m_nTrigerEvent = CAbsEvents.NULL_EVENT;

		m_TextAlignment = C3gvAlign.NOALIGN;
		m_TextColor = new C3gvColor();
		m_DisabledTextColor = new C3gvColor();
		m_pTextFont = null;
		m_TextOrientation = C3gvTextOrientation.NONE;

		m_nTextWMargin = 0;
		m_nTextHMargin = 0;

		m_bDefaultKey = false;
	}

	public CGUISoftKey(CAbsEvents nEvent, StringResources nNameRes, CAbsEvents nTrigerEvent) {
		m_nEvent = CAbsEvents.NULL_EVENT;

		m_Caption = new C3gvStr();

		m_nTrigerEvent = CAbsEvents.NULL_EVENT;

		m_TextAlignment = C3gvAlign.NOALIGN;
		m_TextColor = new C3gvColor();
		m_DisabledTextColor = new C3gvColor();
		m_pTextFont = null;
		m_TextOrientation = C3gvTextOrientation.NONE;

		m_nTextWMargin = 0;
		m_nTextHMargin = 0;

		m_bDefaultKey = false;

		m_nEvent = nEvent;
		m_nTrigerEvent = nTrigerEvent;

		SetText(nNameRes);
	}

	public CGUISoftKey(CGUISoftKey _ref) {
		m_nEvent = CAbsEvents.NULL_EVENT;

		m_Caption = new C3gvStr();

		m_nTrigerEvent = CAbsEvents.NULL_EVENT;

		m_TextAlignment = C3gvAlign.NOALIGN;
		m_TextColor = new C3gvColor();
		m_DisabledTextColor = new C3gvColor();
		m_pTextFont = null;
		m_TextOrientation = C3gvTextOrientation.NONE;

		m_nTextWMargin = 0;
		m_nTextHMargin = 0;

		m_bDefaultKey = false;

		Copy(_ref);
	}

	protected void Copy(CGUISoftKey _ref) {
		m_nEvent = _ref.m_nEvent;

		m_nTrigerEvent = _ref.m_nTrigerEvent;
		// The caption object is shared with _ref. SetText replaces it rather than changing it in
		// place.
		m_Caption = _ref.m_Caption;

		m_TextAlignment = _ref.m_TextAlignment;
		// The colours and font are also shared with _ref. SetTextColor and SetTextFont replace
		// them rather than changing them.
		m_TextColor = _ref.m_TextColor;
		m_DisabledTextColor = _ref.m_DisabledTextColor;
		m_pTextFont = _ref.m_pTextFont;
		m_TextOrientation = _ref.m_TextOrientation;

		m_nTextWMargin = _ref.m_nTextWMargin;
		m_nTextHMargin = _ref.m_nTextHMargin;

		m_bDefaultKey = _ref.m_bDefaultKey;

		super.Copy(_ref);
	}

	public void SetDefaultKey(boolean bDefaultKey) {
		m_bDefaultKey = bDefaultKey;
	}

	public CAbsEvents GetEvent() {
		return m_nEvent;
	}

	@Override
	public void Draw(CAbsGUI gui) {
		if (m_bVisible) {
			// GetRect gives the caption-sized area, so the caption is fitted to the measured text
			// clipped to the margin area.
			C3gvRect rect = new C3gvRect(GetRect());

			C3gvStr text = new C3gvStr(m_Caption);
			C3gvIntPtr width = new C3gvIntPtr(0);

			// Shorten the caption until it fits, marking the cut
			switch (m_TextOrientation.val) {
			case C3gvTextOrientation._TOP2BOTTOM:
			case C3gvTextOrientation._BOTTOM2TOP:
				m_pTextFont.GetVerticalStringHeight(text, width);

				// Vertical text is measured against the rect height and marked with one dot. Each
				// pass drops one character and tests the shortened text plus the marker. The first
				// version that fits is used. If none fits, the text ends empty and nothing visible
				// is drawn. Example: "Options" too wide becomes "Option...", then "Optio...", and
				// so on.
				while (width.val > rect.m_nH && text.Length() > 0) {
					text = text.Left(text.Length() - 1);

					C3gvStr t = new C3gvStr(text);
					t.Add(".");

					m_pTextFont.GetVerticalStringHeight(t, width);

					if (width.val <= rect.m_nH) {
						text = t;
						break;
					}
				}
				break;
			default:
				m_pTextFont.GetStringWidth(text, width);

				while (width.val > rect.m_nW && text.Length() > 0) {
					text = text.Left(text.Length() - 1);

					C3gvStr t = new C3gvStr(text);
					t.Add("...");

					m_pTextFont.GetStringWidth(t, width);

					if (width.val <= rect.m_nW) {
						text = t;
						break;
					}
				}
				break;
			}

			// GetActive picks the normal colour, otherwise the disabled one.
			gui.DrawText(text, rect, m_TextAlignment, GetActive() ? m_TextColor : m_DisabledTextColor, m_pTextFont, m_TextOrientation);
		}
	}

	@Override
	public CAbsEvents HandleEvent(CAbsEvents nEvent) {
		if (!m_bActive)
			return CAbsEvents.NULL_EVENT;

		// The default-key flag only widens which key events activate it. The result is always
		// m_nEvent.
		if (nEvent == m_nTrigerEvent || (m_bDefaultKey && nEvent == CAbsEvents.CORE_KEYDOWN_OK))
			return m_nEvent;

		return CAbsEvents.NULL_EVENT;
	}

	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y) {
		if (!m_bActive)
			return CAbsEvents.NULL_EVENT;

		if (nEvent != CAbsEvents.CORE_MOUSE_LEFTB_UP && nEvent != CAbsEvents.CORE_MOUSE_LEFTB_HELD)
			return CAbsEvents.NULL_EVENT;

		// The touch test uses the whole layout rect, not the smaller caption rect from GetRect.
		// Drag events are ignored here.
		if (!GetTouchRect().IsInRect(new C3gvPoint(x, y)))
			return CAbsEvents.NULL_EVENT;

		return m_nEvent;
	}

	@Override
	public void SetText(StringResources nNameRes) {
		C3gvStr name = CAbsResourcesData.GetResourceManager().GetString(nNameRes);

		// A missing string leaves an empty caption, so GetRect returns the full layout rect.
		if (name != null)
			m_Caption = name;
		else
			m_Caption = new C3gvStr();
	}

	public void SetTextAlignment(C3gvAlign align) {
		m_TextAlignment = align;
	}

	public void SetTextColor(C3gvColor color, C3gvColor disabledcolor) {
		m_TextColor = color;
		m_DisabledTextColor = disabledcolor;
	}

	public void SetTextFont(CAbsFont font) {
		m_pTextFont = font;
	}

	public void SetTextOrientation(C3gvTextOrientation orientation) {
		m_TextOrientation = orientation;
	}

	public void SetTextMargin(int wmargin, int hmargin) {
		m_nTextWMargin = wmargin;
		m_nTextHMargin = hmargin;
	}

	@Override
	public C3gvRect GetRect() {
		// Without a font or caption there is nothing to measure, so a copy of the layout rect is
		// returned.
		if (m_pTextFont == null || m_Caption.Length() == 0)
			return new C3gvRect(m_Rect);

		C3gvSize size = new C3gvSize();

		C3gvIntPtr w = new C3gvIntPtr();
		C3gvIntPtr h = new C3gvIntPtr();

		// For vertical text the width is the font's vertical width and the height is the caption's
		// vertical length.
		switch (m_TextOrientation.val) {
		case C3gvTextOrientation._TOP2BOTTOM:
		case C3gvTextOrientation._BOTTOM2TOP:
			m_pTextFont.GetVerticalFontWidth(w);
			m_pTextFont.GetVerticalStringHeight(m_Caption, h);
			break;
		default:
			m_pTextFont.GetStringWidth(m_Caption, w);
			m_pTextFont.GetFontHeight(h);
			break;
		}

		C3gvRect rect = new C3gvRect(m_Rect);

		// Apply the text margins according to the alignment
		switch (m_Alignment.val) {
		// Left alignments shift x right and right alignments shift x left. Top alignments shift y
		// down. TOPCENTER and BOTTOMCENTER take identical steps, as do MIDDLELEFT and MIDDLERIGHT.
		// MIDDLECENTER and any other value get no margin.
		case C3gvAlign._TOPLEFT:
			rect.m_nX += m_nTextWMargin;
			rect.m_nY += m_nTextHMargin;
			break;
		case C3gvAlign._TOPCENTER:
			rect.m_nX -= m_nTextWMargin;
			rect.m_nY += m_nTextHMargin;
			rect.m_nH -= m_nTextHMargin * 2;
			break;
		case C3gvAlign._TOPRIGHT:
			rect.m_nX -= m_nTextWMargin;
			rect.m_nY += m_nTextHMargin;
			break;
		case C3gvAlign._MIDDLELEFT:
			rect.m_nX += m_nTextWMargin;
			rect.m_nW -= m_nTextWMargin * 2;
			rect.m_nY += m_nTextHMargin;
			break;
		case C3gvAlign._MIDDLERIGHT:
			rect.m_nX += m_nTextWMargin;
			rect.m_nW -= m_nTextWMargin * 2;
			rect.m_nY += m_nTextHMargin;
			break;
		case C3gvAlign._BOTTOMLEFT:
			rect.m_nX += m_nTextWMargin;
			rect.m_nY -= m_nTextHMargin;
			break;
		case C3gvAlign._BOTTOMCENTER:
			rect.m_nX -= m_nTextWMargin;
			rect.m_nY += m_nTextHMargin;
			rect.m_nH -= m_nTextHMargin * 2;
			break;
		case C3gvAlign._BOTTOMRIGHT:
			rect.m_nX -= m_nTextWMargin;
			rect.m_nY -= m_nTextHMargin;
			break;
		default:
			break;
		}

		size.m_nW = w.val;
		size.m_nH = h.val;

		// The measured size is capped to the rect only when the rect dimension is positive.
		// Example: a caption 80 wide in a rect 60 wide gets width 60, while a rect of width 0
		// keeps 80.
		if (size.m_nW > rect.m_nW && rect.m_nW > 0)
			size.m_nW = rect.m_nW;

		if (size.m_nH > rect.m_nH && rect.m_nH > 0)
			size.m_nH = rect.m_nH;

		C3gvPoint point = GetAlignmentOffset(rect, size, m_Alignment);

		return new C3gvRect(point, size);
	}

	/**
	 * A copy, so callers can change it without moving the key.
	 */
	protected C3gvRect GetTouchRect() {
		return new C3gvRect(m_Rect);
	}

}
