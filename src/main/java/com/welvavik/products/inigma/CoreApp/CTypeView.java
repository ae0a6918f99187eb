/*
 * Runs a screen for typing a numeric code: an instruction text viewer, an edit box limited to
 * digits and, on devices that report needing one, an on-screen digit keyboard. The constructor
 * creates the widgets and seeds the edit box, and Start must run before events arrive, since it
 * sizes everything from the client rect and the TYPE font height and creates the soft keys. Key
 * and touch events go to the base view first, then to the edit box, the OK path, the soft keys or
 * the keyboard buttons, and CalcSoftLayout then re-syncs which controls are shown. OnDone keeps
 * only the digits, packs them into a zero-terminated byte buffer and passes them to the app as a
 * manual-code result.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonBase;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIEditBox;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIStrip;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIVirtualKeyboard;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
public class CTypeView extends CCoreView {
	
	// The Virtual Keyboard
	CGUIVirtualKeyboard m_VirtualKeyboard;
	/**
	 * Holds the typed code; GetText and OnDone read its full text, and its emptiness drives
	 * CalcSoftLayout.
	 */
	CGUIEditBox m_pCodeTyping;
	CGUITextViewer m_pTextViewer;
	/**
	 * While true, HandleEvent stops passing keys to the edit box. Stop sets it, and OnDone clears
	 * it again when no result was sent.
	 */
	boolean m_bInputDone;
	
	// soft keys
	CGUIButtonBase			m_pSelect;
	/**
	 * Soft keys stay null until Start creates them, so every use is null-checked.
	 */
	CGUIButtonBase			m_pClear;
	CGUIButtonBase			m_pBack;
	
	// rects
	C3gvRect	m_StripRect;
	
	/**
	 * Only creates the widgets and sets the starting text; sizes, fonts and the keyboard buttons
	 * are applied later in Start.
	 */
	public CTypeView(C3gvStr text)
	{
		m_VirtualKeyboard = null;
		m_pCodeTyping = null;
		m_pTextViewer = null;
		m_bInputDone = false;

		m_pSelect = null;
		m_pClear = null;
		m_pBack = null;
		
		// Placeholder only; Start replaces it with the real strip rect along the bottom of the
		// client area.
		m_StripRect = new C3gvRect();
		
		// Create text viewer
		m_pTextViewer = new CGUITextViewer();
		
		// Create edit box
		m_pCodeTyping = new CGUIEditBox();
		m_pCodeTyping.SetText(text);

		// Create the keyboard
		m_VirtualKeyboard = new CGUIVirtualKeyboard();

		SetSubHeader(ImageResources.ICON_TYPE, StringResources.HEADER_TYPE);
	}

	public void Start()
	{
        super.Start();
        
        // check if we need keyboard
        boolean needskeyboard = false;
		
		C3gvBoolPtr ptr = new C3gvBoolPtr();
		// NeedsVKB reports through the pointer object, so the answer is read back from ptr.val.
		CAbsDeviceInfoData.GetDeviceInfoManager().NeedsVKB(ptr);
		if( ptr.val) {
			needskeyboard = true;
		}
		
		CAbsFont inputfont;
		C3gvIntPtr fontHeight = new C3gvIntPtr();
		int stripHeight, inputWidth;
		C3gvRect inputRect;

		inputfont = m_pApp.GetFont(FontResources.TYPE);
		inputfont.GetFontHeight(fontHeight);

		// The strip is three font heights tall and the input box one, placed two heights above the
		// client bottom, so it sits centered in the strip. Example: font 20 gives a 60 px strip,
		// and the box spans from 40 to 20 px above the bottom.
		stripHeight = fontHeight.val * 3;
		// The input box is two thirds of the client width, centered. Example: width 300 gives a
		// 200 px box starting 50 px in.
		inputWidth = m_ClientRect.Width() * 2 / 3;

		inputRect = new C3gvRect(m_ClientRect);
		inputRect.m_nX = m_ClientRect.m_nX + (m_ClientRect.m_nW - inputWidth) / 2;
		inputRect.m_nW = inputWidth;
		inputRect.m_nY = m_ClientRect.m_nY + m_ClientRect.m_nH - fontHeight.val * 2;
		inputRect.m_nH = fontHeight.val;

		m_StripRect = new C3gvRect(m_ClientRect);
		m_StripRect.m_nY = m_ClientRect.m_nY + m_ClientRect.m_nH - stripHeight;
		m_StripRect.m_nH = stripHeight;

		// pseudo edit box
		m_pCodeTyping.SetRect(inputRect);
		m_pCodeTyping.SetAlignment(C3gvAlign.MIDDLELEFT);
		m_pCodeTyping.SetLimit(Configuration.INPUT_LIMIT);

		// create the soft keys
		m_pSelect = CreatePrimarySoftKey(CAbsEvents.USER_SELECT, StringResources.OK);
		m_pClear = CreateSecondarySoftKey(CAbsEvents.USER_CLEAR, StringResources.CLEAR);
		m_pBack = CreateSecondarySoftKey(CAbsEvents.USER_BACK, StringResources.BACK);
		// The primary key becomes the default only if it was actually created.
		if (m_pSelect != null) m_pSoftKeysMng.SetDefaultKey(m_pSelect);

		// static text
		C3gvRect textrect = new C3gvRect(m_ClientRect);
		// Without a keyboard, the text viewer fills everything above the strip.
		textrect.m_nH -= stripHeight;
		m_pTextViewer.SetRect(textrect);
		m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
		m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pTextViewer.SetColor(TextColors.TEXT);
		m_pTextViewer.SetFont(inputfont);
		m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
		m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);

		// text
		m_pTextViewer.SetText(StringResources.TYPE_CONTENT);

		// resize only when we have a keyboard
		if (needskeyboard)
		{
			// resize
			C3gvRect viewrect = new C3gvRect(m_ClientRect);
			// The viewer's height is read back from the viewer itself, so the strip is placed
			// right below whatever height it reports. The input box goes one font height into the
			// strip, matching the centering used without a keyboard.
			viewrect.m_nH = m_pTextViewer.GetRect().Height();
			m_pTextViewer.SetRect(viewrect);
			m_StripRect.m_nY = viewrect.m_nY + viewrect.Height();
			m_StripRect.m_nH = stripHeight;
			inputRect.m_nY = m_StripRect.m_nY + fontHeight.val;
			m_pCodeTyping.SetRect(inputRect);
		}

		// fonts of editbox
		m_pCodeTyping.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pCodeTyping.SetColor(TextColors.INPUT);
		m_pCodeTyping.SetCursorSign(new C3gvStr("|"));
		m_pCodeTyping.SetFont(m_pApp.GetFont(FontResources.TYPE_INPUT));
		m_pCodeTyping.SetMode(CGUIEditBox.INPUT_TEXT_MODE.DIGITS_ONLY);
		m_pCodeTyping.SetWrappedTextAlignment(C3gvAlign.TOPLEFT);
		C3gvIntPtr inputFontHeight = new C3gvIntPtr();
		m_pCodeTyping.GetFont().GetFontHeight(inputFontHeight);
		m_pCodeTyping.SetBGColor(TextColors.WHITE, true);
		// The border width is half the input font's height; for example, a 24 px font gives a 12
		// px border.
		m_pCodeTyping.SetBorder(TextColors.INPUT, inputFontHeight.val / 2, true);

		// VKB
		if (needskeyboard)
		{
			// virtual keyboard
			C3gvRect keyboardrect = new C3gvRect(m_ClientRect);
			// The keyboard takes the space below the strip. If that is more than half the client
			// height, it is cut to half and moved to the lower half. Example: client 800 with 500
			// left over gives a 400 px keyboard starting at client Y + 400.
			keyboardrect.m_nY = m_StripRect.m_nY + m_StripRect.m_nH;
			keyboardrect.m_nH = m_ClientRect.Height() - m_pTextViewer.GetRect().Height() - m_StripRect.Height();
			if (keyboardrect.m_nH > m_ClientRect.Height() / 2)
			{
				keyboardrect.m_nH = m_ClientRect.Height() / 2;
				keyboardrect.m_nY = m_ClientRect.m_nY + m_ClientRect.Height() / 2;
			}
			m_VirtualKeyboard.SetRect(keyboardrect);

			// add vkb buttons
			final boolean bFlat = true;
			final boolean bSolid = false;
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_1, StringResources.NUMBER_ONE, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_2, StringResources.NUMBER_TWO, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_3, StringResources.NUMBER_THREE, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_4, StringResources.NUMBER_FOUR, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_5, StringResources.NUMBER_FIVE, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_6, StringResources.NUMBER_SIX, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_7, StringResources.NUMBER_SEVEN, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_8, StringResources.NUMBER_EIGHT, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_9, StringResources.NUMBER_NINE, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_0, StringResources.NUMBER_ZERO, TextColors.VKB_BUTTON_NUMBER, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
			// Only these three styles get the extra Clear and OK keys; any other style gets the
			// ten digit keys alone.
			switch (m_nStyle.val.val)
			{
		        case C3gvUIStyle._BLACKBERRY:
		        case C3gvUIStyle._ANDROID:
		        case C3gvUIStyle._WINDOWSPHONE7:
					m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_KEY_CLEAR, StringResources.CLEAR, StringResources.VKB_STR_CLEAR, TextColors.VKB_BUTTON_CLEAR, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.BLACK, bSolid);
					m_VirtualKeyboard.CreateButton(CAbsEvents.VKB_KEY_OK, StringResources.OK, TextColors.VKB_BUTTON_OK, TextColors.ORANGE, TextColors.ORANGE, TextColors.ORANGE, TextColors.BLACK, TextColors.VKB_BUTTON_DISABLED, bFlat);
					m_VirtualKeyboard.ForceButtonLocation(11, CGUIVirtualKeyboard.FORCE_BOTTOM_LEFT);
					break;
		        default:
		            break;
			}
			m_VirtualKeyboard.SetSelected(-1);
			// fonts
			m_VirtualKeyboard.SetTextFont(m_pApp.GetFont(FontResources.TYPE_INPUT));
			m_VirtualKeyboard.SetTextColor(TextColors.BLACK, TextColors.BLACK, TextColors.VKB_TEXT_DISABLED);
			// set margins and paddings
			C3gvScreenOrientationPtr orientation = new C3gvScreenOrientationPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(orientation);
			// Both orientations use the same margins. Example: client 480 x 800 gives outer
			// margins of 800/30 = 26 and a button margin of (480+50)/120 = 4.
			switch (orientation.val.val) {
			case C3gvScreenOrientation._PORTRAIT:
				m_VirtualKeyboard.SetMargin(m_ClientRect.m_nH / 30, m_ClientRect.m_nH / 30);
				m_VirtualKeyboard.SetButtonMargin((m_ClientRect.m_nW + 50) / 120);
				break;
			default:
				m_VirtualKeyboard.SetMargin(m_ClientRect.m_nH / 30, m_ClientRect.m_nH / 30);
				m_VirtualKeyboard.SetButtonMargin((m_ClientRect.m_nW + 50) / 120);
				break;
			}
			// vkb text format
			m_VirtualKeyboard.SetTextAlignment(C3gvAlign.MIDDLECENTER);
			// last line layout
			m_VirtualKeyboard.SetLastLineLayout(21);
			// enable vkb
			m_VirtualKeyboard.SetActive(true);
			// Draw and HandleTouchEvent reach the keyboard only when it is visible, so on devices
			// without a keyboard it stays inert.
			m_VirtualKeyboard.SetVisible(true);
		}
		// calc soft keys layout
		CalcSoftLayout();
		// redraw
		if (m_pGUI != null) m_pGUI.Update();
	}

	/**
	 * Setting the flag after the base Stop makes HandleEvent route later keys past the edit box.
	 */
	public void Stop()
	{
		super.Stop();
		m_bInputDone = true;
	}
	
	/**
	 * Draws inside the GUI's Start/End and the view's DrawStart/DrawEnd. The order is the text
	 * viewer, then the keyboard's strip and buttons, then the edit box on top. The standalone
	 * strip is drawn only with no keyboard and no horizontal draw offset.
	 */
	public void Draw(final C3gvRect region)
	{
		if (m_pGUI != null)
		{
			m_pGUI.Start(m_nXdraw);
			DrawStart(region);
			if (m_pTextViewer != null) m_pTextViewer.Draw(m_pGUI);
			if (m_VirtualKeyboard.GetVisible())
			{
				m_VirtualKeyboard.DrawStrip(m_pGUI, TextColors.STRIPBEGIN, TextColors.STRIPEND);
				m_VirtualKeyboard.Draw(m_pGUI);
			}
			if (m_pCodeTyping != null && m_pCodeTyping.GetVisible())
			{
				// strip behind the edit box when there is no keyboard
				if (m_VirtualKeyboard.GetVisible() == false && m_nXdraw == 0)
				{
					CGUIStrip strip = new CGUIStrip();
					strip.SetRect(m_StripRect);
					strip.SetColors(TextColors.STRIPBEGIN, TextColors.STRIPEND);
					strip.Draw(m_pGUI);
				}
				m_pCodeTyping.Draw(m_pGUI);
			}
			DrawEnd(region);
			m_pGUI.End();
		}
	}
	
	// return result
	public C3gvStr GetText()
	{
		// Returns the edit box's full text as typed, which may still hold non-digits; OnDone
		// filters them out.
		return m_pCodeTyping.GetFullText();
	}
	
	// return a rect that the popup should be placed in
	public C3gvRect GetPopupRect()
	{
	    // While the edit box shows, the popup area excludes the strip so it does not cover the
	    // input.
	    C3gvRect rect = new C3gvRect(m_ClientRect);
	    if (m_pCodeTyping != null && m_pCodeTyping.GetVisible()){ 
	        rect.m_nH -= m_StripRect.Height();
	    }
	    return rect;
	}
	
	public void OnDone()
	{
		// Stop runs first, which sets m_bInputDone, so later keys skip the edit box and go to the
		// OK check and soft keys. When no result is sent, the edit box takes keys again.
		Stop();

		// get the input text
		if (m_pCodeTyping.GetFullText().Length() > 0)
		{
		    // Check if there are non-digit characters
			// Convert result to bytes
			C3gvStr text = new C3gvStr(m_pCodeTyping.GetFullText());
			// One extra byte leaves room for the terminating zero even when every character is a
			// digit.
			byte[] buf = new byte[text.Length() + 1];
			int count = 0;
			char[] chars = text.Ptr();


			// Each character is written at count, but count only advances on a digit, so the next
			// character overwrites a non-digit. Example: "12a3" yields bytes 1,2,3 then 0, with
			// count 3.
			for (int i = 0; i < text.Length(); i++) {
				buf[count] = (byte) chars[i];
				// remove invalid (non-digit) characters in the ctypeview
				if (buf[count] >= (byte) '0' && buf[count] <= (byte) '9') {
					count++;
				}
			}
			buf[count] = 0;

			// A zero first byte means no digits survived. Nothing is sent and typing is
			// re-enabled.
			if (buf[0] != 0) {
				// The result carries exactly count digits, without the terminator. The view then
				// signals USER_DISPLAY after the app has received it.
				C3gvRawResultInfo result = new C3gvRawResultInfo(buf,
						count, C3gvSymbolFormat.MANUAL_CODE,
						C3gvSymbolMode.NONE, 0);
				m_pApp.OnType(result);
				this.OnViewEvent(CAbsEvents.USER_DISPLAY);
			}
			else m_bInputDone = false;
		}
		else m_bInputDone = false;
	}

	/**
	 * Sends a clear key to the edit box, then re-syncs the soft keys and keyboard state before
	 * redrawing.
	 */
	public void OnClear()
	{
		m_pCodeTyping.HandleEvent(CAbsEvents.CORE_KEYDOWN_CLEAR);
		CalcSoftLayout();
		m_pGUI.Update();
	}

	
	/**
	 * Returns true if the base view, edit box, OK key, Clear or another soft key used the event.
	 * It returns false only when the soft key manager gives NULL_EVENT. OK reaches OnDone only
	 * when the edit box is not taking keys or did not use this one.
	 */
	public boolean HandleEvent(CAbsEvents nEvent) { 
			boolean result = true;
			if( super.HandleEvent(nEvent) == false) {
			    CAbsEvents e;
				// handle keys
				if( m_bInputDone == false && m_pCodeTyping.HandleEvent(nEvent) != CAbsEvents.NULL_EVENT ) {
					CalcSoftLayout();	
					m_pGUI.Update();	
				} else if( nEvent == CAbsEvents.CORE_KEYDOWN_OK ) {
					OnDone();
				} else {
					// handle events
					e = m_pSoftKeysMng.HandleEvent(nEvent);
					if (e == CAbsEvents.USER_CLEAR){
						OnClear();
					}else{
						if( e == CAbsEvents.NULL_EVENT ) result = false;
					}
				}
			}
			return result;
	}

		// Handle gui events
	public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y) {
			boolean result = true;
			// Touches go to the base view, then to the soft keys when the bar is shown, then to
			// the visible, active keyboard. Clear is handled here, and any other soft key hit ends
			// the touch as used.
			if( super.HandleTouchEvent(nEvent, x, y) == false) {

				// soft keys
				if (m_bShowSoftKeysBar) {
				CAbsEvents e = m_pSoftKeysMng.HandleTouchEvent(nEvent, x, y);
				if (e == CAbsEvents.USER_CLEAR) {
							CAbsGeneralData.FeedbackTouch();
							OnClear();
							return result;
				}
					if( e != CAbsEvents.NULL_EVENT ) return result;
				}
				// handle vkb
				if (m_VirtualKeyboard.GetVisible() && m_VirtualKeyboard.GetActive())
				{
						CAbsEvents e = m_VirtualKeyboard.HandleTouchEvent(
								nEvent, x, y);
						// Keyboard digits become the matching core key-down events for the edit
						// box. After them, the loop falls through to relayout and redraw.
						switch (e.val) {
						case CAbsEvents._NULL_EVENT:
							// On these two styles, a touch that hits no key is reported unused at
							// once, with no relayout.
							if (m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 || m_nStyle.val == C3gvUIStyle.ANDROID)
								return false;
							break;
						case CAbsEvents._VKB_KEY_CLEAR: // clear key
							OnClear();
							return result;
						case CAbsEvents._VKB_KEY_OK: // ok key
							OnDone();
							return result;
							// numerals keys
						case CAbsEvents._VKB_0:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_0);
							break;
						case CAbsEvents._VKB_1:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_1);
							break;
						case CAbsEvents._VKB_2:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_2);
							break;
						case CAbsEvents._VKB_3:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_3);
							break;
						case CAbsEvents._VKB_4:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_4);
							break;
						case CAbsEvents._VKB_5:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_5);
							break;
						case CAbsEvents._VKB_6:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_6);
							break;
						case CAbsEvents._VKB_7:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_7);
							break;
						case CAbsEvents._VKB_8:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_8);
							break;
						case CAbsEvents._VKB_9:
							m_pCodeTyping
									.HandleEvent(CAbsEvents.CORE_KEYDOWN_9);
							break;
						// A selection change only needs a redraw, not a relayout.
						case CAbsEvents._USER_SELECT_CHANGE:
							// update app
							m_pGUI.Update();
							// stop processing event
							return result;
						default:
							break;
						}
						// calc layout
						CalcSoftLayout();
						// update app
						m_pGUI.Update();
					}
				// Reached when no step returned early, including after digit presses, and the
				// method then reports false.
				result = false;
			}
			return result;
	}
		


	// Calculate the layout of soft keys
	protected void CalcSoftLayout()
    {
		// Calculate
		if (m_pCodeTyping != null && m_pSoftKeysMng != null)
		{

			// OK and Clear appear and work only when the edit box has text. Back does the
			// opposite, but only if Clear was also created.
			if (m_pSelect != null) {
				m_pSelect.SetVisible(!m_pCodeTyping.IsEmpty());
				m_pSelect.SetActive(!m_pCodeTyping.IsEmpty());
			}
			if (m_pClear != null) {
				m_pClear.SetVisible(!m_pCodeTyping.IsEmpty());
				m_pClear.SetActive(!m_pCodeTyping.IsEmpty());
			}
			if (m_pBack != null && m_pClear != null) {
				m_pBack.SetVisible(m_pCodeTyping.IsEmpty());
				m_pBack.SetActive(m_pCodeTyping.IsEmpty());
			}

		}
		if (m_VirtualKeyboard != null && m_VirtualKeyboard.GetVisible()) {
			// The keyboard gets the same has-text state, so its buttons follow the soft keys after
			// every edit.
			m_VirtualKeyboard.EnableButtons(!m_pCodeTyping.IsEmpty());
		}

	}

}
