/*
 * Shows share instructions above a strip of two buttons that pick an item from history or
 * favourites, and marks the app as sharing when started. The text area is the client area minus
 * the strip height, so the buttons are laid out before the text rect is set. Key and touch events
 * the base view declines go to the button manager, where a selection change only redraws and other
 * results are forwarded as view events.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

public class CShareView extends CCoreView
{
	CGUITextViewer m_pTextViewer = null;
	CGUIButtonsMng m_pButtonsMng = null;

	public CShareView()
	{
		m_pTextViewer = new CGUITextViewer();
		m_pButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT, ImageResources.BUTTON_OFF_MID, ImageResources.BUTTON_OFF_RIGHT,
				ImageResources.BUTTON_ON_LEFT, ImageResources.BUTTON_ON_MID, ImageResources.BUTTON_ON_RIGHT);

		SetSubHeader(ImageResources.ICON_SHARE, StringResources.HEADER_SHARE);
	}
	
	@Override
	public void Start() 
	{
		super.Start();
		
		// Marks the app as being in a share flow for as long as other code reads the flag.
		m_pApp.SetDuringShare(true);

		CreateSecondarySoftKey(CAbsEvents.USER_BACK, StringResources.BACK);
		
        m_pButtonsMng.CreateButton(CAbsEvents.USER_SELECT_FROM_HISTORY,		StringResources.SELECT_FROM_HISTORY);
        m_pButtonsMng.CreateButton(CAbsEvents.USER_SELECT_FROM_FAVOURITES,	StringResources.SELECT_FROM_FAVOURITES);

        // Without touch, the first button starts selected so keys have a focus; touch devices
        // start with none selected.
        if(m_nTouch.val == C3gvTouchStyle.NONE)
        	m_pButtonsMng.SetSelected(0);

        // Must run before the text rect is computed, which subtracts the strip height.
        CalcButtonsRect(m_pButtonsMng);
        
		C3gvRect rtext = new C3gvRect(m_ClientRect); 
		rtext.m_nH -= m_pButtonsMng.GetRect().Height();
		
		m_pTextViewer.SetRect		(rtext);
		m_pTextViewer.SetAlignment	(C3gvAlign.MIDDLECENTER);
		m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pTextViewer.SetColor		(TextColors.TEXT);
		m_pTextViewer.SetFont		(m_pApp.GetFont(FontResources.TYPE));
		m_pTextViewer.SetMode		(CGUITextViewer.TEXT_MODE.WRAP);
		m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);
		m_pTextViewer.SetText(StringResources.SHARE_CONTENT);

		if(m_pGUI != null)
			m_pGUI.Update();
	}
	
	@Override
	public void Stop() 
	{
		super.Stop();
	}
	
	public void Draw(C3gvRect rect) 
	{
		if(m_pGUI != null)
		{
			m_pGUI.Start(m_nXdraw);
			
			DrawStart(rect);
			
			if(m_pTextViewer != null)
				m_pTextViewer.Draw(m_pGUI);

			// The strip background is drawn first so the buttons appear on top of it.
			if(m_pButtonsMng != null && m_pButtonsMng.GetVisible())
			{
				m_pButtonsMng.DrawStrip(m_pGUI, TextColors.STRIPBEGIN, TextColors.STRIPEND);
				m_pButtonsMng.Draw(m_pGUI);
			}

			DrawEnd(rect);
			
			m_pGUI.End();
		}
	}
	
	public boolean HandleEvent(CAbsEvents nEvent)
	{
		boolean bHandled = true;
		
		if (!super.HandleEvent(nEvent))
		{
			CAbsEvents nRet = m_pButtonsMng.HandleEvent(nEvent);

			switch (nRet.val)
			{
				case CAbsEvents._NULL_EVENT: 							bHandled = false; break;
				// A select change only needs a redraw and is not passed on as a view event.
				case CAbsEvents._USER_SELECT_CHANGE:							m_pGUI.Update(); break;
				default:							OnViewEvent(nRet); break;
			}
		}
		
		return bHandled;
	}
	
	public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y) 
	{
		boolean bHandled = true;
		
		if (!super.HandleTouchEvent(nEvent, x, y))
		{
			CAbsEvents nRet = m_pButtonsMng.HandleTouchEvent(nEvent, x, y);
			
			switch (nRet.val)
			{
				case CAbsEvents._NULL_EVENT: 							
					// When the manager ignores a left-button release while a button is still
					// selected, the selection is reset to -1 and redrawn; the event is still
					// reported as unhandled.
					if(nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pButtonsMng != null && m_pButtonsMng.GetSelected() != -1)
					{
						m_pButtonsMng.Select(-1);
						m_pGUI.Update();
					}
					bHandled = false; 
					break;
				case CAbsEvents._USER_SELECT_CHANGE:							m_pGUI.Update(); break;
				default:							OnViewEvent(nRet); break;
			}
		}

		return bHandled;
	}
}
