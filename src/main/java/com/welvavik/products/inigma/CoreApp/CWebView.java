/*
 * Shows a web viewer for the URL passed to the constructor. Start makes the viewer fill the whole
 * client area and adds a back soft key. CWebViewDraw paints the viewer between DrawStart and
 * DrawEnd.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIWebViewer;
import com.welvavik.products.inigma.res.StringResources;

public class CWebView extends CCoreView 
{
	CGUIWebViewer m_pWebViewer;
	
	public CWebView(C3gvStr strURL)
	{
		m_pWebViewer = new CGUIWebViewer(strURL);
	}

	public void Start()
	{
		super.Start();

		// No button strip is subtracted here, so the viewer gets the entire client rect.
		C3gvRect rect = new C3gvRect(m_ClientRect);

		// Client
		m_pWebViewer.SetRect(rect);

		// Buttons
		CreateSecondarySoftKey(CAbsEvents.USER_BACK , StringResources.APP_TITLE);

		if (m_pGUI != null)
		{
			m_pGUI.Update();
		}
	}

	void CWebViewDraw(C3gvRect rect) 
    {  
		if (m_pGUI != null)
        {
	        m_pGUI.Start(m_nXdraw);
	        
            DrawStart(rect);
	        
            m_pWebViewer.Draw(m_pGUI);
	         	        
	        DrawEnd(rect);

            m_pGUI.End();
        }
    }

}
