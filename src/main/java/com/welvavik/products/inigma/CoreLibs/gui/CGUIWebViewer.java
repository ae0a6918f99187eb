/*
 * Wraps an internal browser created from a URL as a GUI layer; drawing hands the browser and the
 * layer's rectangle to the GUI, and only does so while the browser exists and the layer is
 * visible.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsInternalBrowser;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsInternalBrowserData;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class CGUIWebViewer extends CGUILayerBase
{
	CAbsInternalBrowser m_pInternalBrowser;
	
	public CGUIWebViewer(C3gvStr strUrl)
	{
		m_pInternalBrowser = CAbsInternalBrowserData.Create(strUrl);
	}
	
	public void Draw(CAbsGUI gui) 
	{
		// If the browser exists and the layer is visible, draw the browser
		if(m_pInternalBrowser != null && m_bVisible)
			gui.DrawBrowser(m_pInternalBrowser,m_Rect);
	}
}
