/*
 * Shows the invite screen: a block of wrapped text with a strip of three action buttons below it,
 * on top of the shared core view. The constructor creates the text viewer and button manager.
 * Start adds the buttons and lays out the text area from the client area, device-specific margins
 * and the strip height. Draw paints the text, then the strip, between the base view's DrawStart
 * and DrawEnd. Key and touch events go to the base view first, then to the button manager; a
 * selection change triggers a redraw, and any other button result is passed to OnViewEvent.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.res.ParamResources;
public class CInviteView extends CCoreView 
{					
//-----------------------------
// members
//-----------------------------		
	CGUITextViewer m_pTextViewer = null;
	CGUIButtonsMng m_pButtonsMng = null;
//-----------------------------
// ctor\dtor
//-----------------------------			
	public
	CInviteView()
	{			
		m_pTextViewer = new CGUITextViewer();	
		// The six images are the left, middle and right pieces of a button in its off state and
		// then in its on state.
		m_pButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT,
                                           ImageResources.BUTTON_OFF_MID,
                                           ImageResources.BUTTON_OFF_RIGHT,
                                           ImageResources.BUTTON_ON_LEFT,
                                           ImageResources.BUTTON_ON_MID,
                                           ImageResources.BUTTON_ON_RIGHT);
		SetSubHeader(ImageResources.ICON_INVITE, StringResources.HEADER_INVITE);
	}
				
//-----------------------------
// virtuals overrides
//-----------------------------										
	@Override
	public void
	Start()
	{		
		super.Start();
	
		// create softkeys			
		CreateSecondarySoftKey(CAbsEvents.USER_BACK, StringResources.BACK);
		
		m_pButtonsMng.CreateButton(CAbsEvents.USER_SELECT, StringResources.ENTER_MOBILE_NUMBER);
		m_pButtonsMng.CreateButton(CAbsEvents.USER_SHARE_SHOW_QR, StringResources.SHARE_SHOW_QR);
		m_pButtonsMng.CreateButton(CAbsEvents.USER_SHARE_FACEBOOK, StringResources.SHARE_FACEBOOK);
		
		// Without touch input, nothing would be highlighted for key navigation, so index 0, the
		// first button created (enter mobile number), is preselected.
		if (m_nTouch.val == C3gvTouchStyle.NONE) 
		{
			m_pButtonsMng.SetSelected(0);
		}
		
		// calculate buttons rect & resize
		CalcButtonsRect(m_pButtonsMng);
		
		C3gvRect rc = new C3gvRect(m_ClientRect);
	
		// horizontal and vertical margins from device info
		C3gvIntPtr wmargin = new C3gvIntPtr(); 
		C3gvIntPtr hmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.INVITE_VIEW_WMARGIN, wmargin);
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.INVITE_VIEW_HMARGIN, hmargin);
		
		// Example: with a 240x320 client area, wmargin 10 and hmargin 8, the rect is offset by
		// (10,8) and shrunk to 220x304. With a 60-pixel strip, the text height then drops to 244.
		rc.Move(new C3gvSize(wmargin.val, hmargin.val));
		rc.Resize(new C3gvSize(-2*wmargin.val, -2*hmargin.val));
		rc.m_nH -= m_pButtonsMng.GetRect().Height();
			
		m_pTextViewer.SetRect(rc);
		// The block as a whole is centred in the area, while each wrapped line is aligned to the
		// top centre.
		m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
		m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pTextViewer.SetColor(TextColors.TEXT);
		m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.INVITE));	
		m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
		m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);
		m_pTextViewer.SetText(StringResources.INVITE_CONTENT);

		// update gui
		if (m_pGUI != null) m_pGUI.Update();
					
	}
	
	@Override
	public void
	Stop()
	{
		super.Stop();
	}	
	
	@Override
	public void
	Draw(C3gvRect pDirtyRect)
	{	
		if (m_pGUI != null) 
		{
			// start drawing
			m_pGUI.Start(m_nXdraw);
			
			// DrawStart on base class 
			DrawStart(pDirtyRect);			
			
            // draw text viewer
			if (m_pTextViewer != null) m_pTextViewer.Draw(m_pGUI);
			
            // draw buttons
			if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) 
			{
				// strip & buttons
				m_pButtonsMng.DrawStrip(m_pGUI, TextColors.STRIPBEGIN, TextColors.STRIPEND);
				m_pButtonsMng.Draw(m_pGUI);
			}			
			
			// DrawEnd on base class
			DrawEnd(pDirtyRect);			
			
	        // end drawing
			m_pGUI.End();
		}
		
	}
	
	@Override
	public C3gvRect
	GetPopupRect()
	{
		C3gvRect rect = new C3gvRect(m_ClientRect);
		
		// The button strip is excluded only while it is visible, so popups never cover the
		// buttons.
		if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) rect.m_nH -= m_pButtonsMng.GetRect().Height();
		
		return rect;
	}
	
		 @Override
		 public boolean
	     HandleEvent(CAbsEvents nEvent)
		 {
			boolean		bHandled = true;			
			CAbsEvents	eHandled;
			
			// pass to base class
			if (super.HandleEvent(nEvent)) return true;

			// pass to buttons
			eHandled = m_pButtonsMng.HandleEvent(nEvent);
			
			// _NULL_EVENT means the buttons ignored the event, so false is returned and the caller
			// can route it elsewhere.
			switch (eHandled.val)
			{
			case CAbsEvents._NULL_EVENT:
				bHandled = false;
				break;
				
			case CAbsEvents._USER_SELECT_CHANGE:
				// update gui
				m_pGUI.Update();
				bHandled = true;
				break;
				
			default:
				// Any other result is a button command such as USER_SELECT or USER_SHARE_FACEBOOK,
				// handled by the view's shared event path.
				OnViewEvent(eHandled);
				bHandled = true;
				break;
			}		
						
			return bHandled;
		 }	
					
// touch event handler	
	@Override
	public boolean
	HandleTouchEvent(CAbsEvents nEvent, int wX, int wY)
	{
		boolean		bHandled = true;			
		CAbsEvents	eHandled;
		
		// pass to base class
		if (super.HandleTouchEvent(nEvent, wX, wY)) return true;

		// pass event to custom buttons
		eHandled = m_pButtonsMng.HandleTouchEvent(nEvent, wX, wY);
					
		// process event
		switch (eHandled.val)
		{
		case CAbsEvents._NULL_EVENT:
			// A left-button release that hits no button clears any selection (-1) and redraws only
			// if something was selected. The event is still reported as unhandled.
			if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP)
			{
				// click outside custom buttons -> unselect them
				if (m_pButtonsMng != null && m_pButtonsMng.GetSelected() != -1) 
				{
					m_pButtonsMng.Select(-1);
					m_pGUI.Update();
				}
			}
			// not handled
			bHandled = false;
			break;

		case CAbsEvents._USER_SELECT_CHANGE:
			// update gui
			m_pGUI.Update();
			// handled
			bHandled = true;			
			break;
			
		default:
			// A tapped button reports its command here, which goes through the same OnViewEvent
			// path as key input.
			OnViewEvent(eHandled);
			bHandled = true;
			break;
		}
					
		return bHandled;

	}	
									
}
