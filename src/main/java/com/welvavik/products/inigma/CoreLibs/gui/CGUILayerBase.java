/*
 * Base class for GUI layers. It holds the rect, the visible and active flags and the alignment,
 * and its drawing and event handlers do nothing and return NULL_EVENT so subclasses can override
 * them. The copy constructor, SetRect and GetRect each build a new rect object. GetAlignmentOffset
 * is a shared helper that positions a size inside a rect.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;

public class CGUILayerBase
{
	protected C3gvRect	m_Rect = new C3gvRect();
	protected boolean		m_bVisible  = true;
	protected boolean		m_bActive  = true;
	protected C3gvAlign   m_Alignment = C3gvAlign.MIDDLECENTER;
	
	public CGUILayerBase() {};
	public CGUILayerBase(CGUILayerBase _ref)
	{  
		Copy(_ref);   
	}
	protected void	Copy(CGUILayerBase _ref)
	{
		// A new rect is built from the source, so the two layers do not share one rect object.
		m_Rect = new C3gvRect(_ref.m_Rect);
		m_bVisible = _ref.m_bVisible;
		m_bActive = _ref.m_bActive;
		m_Alignment = _ref.m_Alignment;
	}

	
	public void Draw(CAbsGUI gui) {};
		
	public CAbsEvents HandleEvent(CAbsEvents nEvent)
	{
		return CAbsEvents.NULL_EVENT;
	}
	
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		return CAbsEvents.NULL_EVENT;
	}
	
	public void SetRect(C3gvRect rect)
	{
		m_Rect = new C3gvRect(rect);
	}
	
	public C3gvRect GetRect()
	{
		return new C3gvRect(m_Rect);
	}	
	
	public void SetVisible(boolean visible)
	{
		m_bVisible = visible;
	}	
	
	public boolean	GetVisible()
	{
		return m_bVisible;
	}
	
	public void SetActive(boolean active)
	{
		m_bActive = active;
	}
	
	public boolean	GetActive()
	{
		return m_bActive;
	}
	
	public void SetAlignment(C3gvAlign align)
	{
		m_Alignment = align;
	}
	
	public C3gvAlign GetAlignment()
	{
		return m_Alignment;
	}
	
	/**
	 * Returns the top-left point for placing size inside rect. Centring uses integer division, and
	 * a size larger than the rect gives a point before the rect's start. Example: rect x=10,
	 * w=100, size w=30 with TOPRIGHT gives x=80. MIDDLECENTER and any unlisted value centre on
	 * both axes through the default branch.
	 */
	public static C3gvPoint GetAlignmentOffset(C3gvRect rect, C3gvSize size, C3gvAlign align)
	{
		C3gvPoint offset = new C3gvPoint();
		
		switch (align.val)
		{
			case C3gvAlign._TOPLEFT:
				offset.m_nX = rect.m_nX;
				offset.m_nY = rect.m_nY;
				break;

			case C3gvAlign._TOPCENTER:
				offset.m_nX = rect.m_nX + (rect.m_nW - size.m_nW)/2;
				offset.m_nY = rect.m_nY;
				break;
				
			case C3gvAlign._TOPRIGHT:
				offset.m_nX = rect.m_nX + rect.m_nW - size.m_nW;
				offset.m_nY = rect.m_nY;
				break;

			case C3gvAlign._MIDDLELEFT:
				offset.m_nX = rect.m_nX;
				offset.m_nY = rect.m_nY  + (rect.m_nH-size.m_nH)/2;
				break;
				
			case C3gvAlign._MIDDLERIGHT:
				offset.m_nX = rect.m_nX + rect.m_nW - size.m_nW;
				offset.m_nY = rect.m_nY  + (rect.m_nH-size.m_nH)/2;
				break;
				
			case C3gvAlign._BOTTOMLEFT:
				offset.m_nX = rect.m_nX;
				offset.m_nY = rect.m_nY + rect.m_nH - size.m_nH;
				break;

			case C3gvAlign._BOTTOMCENTER:
				offset.m_nX = rect.m_nX + (rect.m_nW - size.m_nW)/2;
				offset.m_nY = rect.m_nY + rect.m_nH - size.m_nH;
				break;
				
			case C3gvAlign._BOTTOMRIGHT:
				offset.m_nX = rect.m_nX + rect.m_nW - size.m_nW;
				offset.m_nY = rect.m_nY + rect.m_nH - size.m_nH;
				break;
				
			default:  
				offset.m_nX = rect.m_nX + (rect.m_nW - size.m_nW)/2;
				offset.m_nY = rect.m_nY + (rect.m_nH - size.m_nH)/2;
				break;
		}
		return offset;
	}
}
