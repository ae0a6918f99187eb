/*
 * A toolbar manager that can be collapsed to a single icon along one edge. CalcLayout places an
 * expanded-state icon and a collapsed-state icon as strips on the edge chosen by m_nOrientation,
 * then runs the base layout. Draw shows only the collapsed icon until a left-button press on it
 * sets m_bExpanded; while expanded, the base toolbars draw with the expanded icon over them, and
 * pressing that icon collapses again. Other presses go to the base handler.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.res.ImageResources;

import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
public class CGUIExpandedToolbarsMng extends CGUIToolbarsMng
{
	CAbsImage		m_pToolbarImage = null;
	CAbsImage		m_pToolbarExpandedImage = null;
	C3gvRect		m_ImageRect = new C3gvRect();
	C3gvRect		m_ExpandedImageRect = new C3gvRect();
	
	/**
	 * Changed only by presses on the two icons; it decides which icon is drawn and hit-tested.
	 */
	boolean 		m_bExpanded = false;
	
	public CGUIExpandedToolbarsMng() {super();}
	
	public CGUIExpandedToolbarsMng(
			ImageResources			imageres,
			ImageResources			iconres,
			ImageResources			openiconres) 
	{
		super(imageres);
		
		m_pToolbarImage = CAbsResourcesData.GetResourceManager().GetImage(iconres);
		m_pToolbarExpandedImage = CAbsResourcesData.GetResourceManager().GetImage(openiconres);
	}	
		
			
	protected void CalcLayout()
	{
		// Each strip starts as the full manager rect and is cut to the icon's thickness on the
		// orientation's edge. Example: rect x=0, w=320, icon width 40, RIGHT2LEFT gives x=280,
		// w=40.
		m_ExpandedImageRect = GetRect();

		C3gvSize size;
		
		if (m_pToolbarExpandedImage != null)
		{
			size = m_pToolbarExpandedImage.GetSize();
	
			switch (m_nOrientation.val)
			{
			case C3gvTextOrientation._LEFT2RIGHT:		// left edge
				m_ExpandedImageRect.m_nW = size.m_nW;
				// The expanded icon's thickness becomes m_nToolbarLocationOffset before
				// super.CalcLayout runs; with no expanded image this class leaves the offset
				// unchanged.
				m_nToolbarLocationOffset = size.m_nW;
				break;
			case C3gvTextOrientation._RIGHT2LEFT:		// right edge
				m_ExpandedImageRect.m_nX += m_ExpandedImageRect.m_nW - size.m_nW;
				m_ExpandedImageRect.m_nW = size.m_nW;										
				m_nToolbarLocationOffset = size.m_nW;
				break;
			case C3gvTextOrientation._TOP2BOTTOM:		// top edge
				m_ExpandedImageRect.m_nH = size.m_nH;
				m_nToolbarLocationOffset = size.m_nH;
				break;
			case C3gvTextOrientation._BOTTOM2TOP:		// bottom edge
				m_ExpandedImageRect.m_nY += m_ExpandedImageRect.m_nH - size.m_nH;
				m_ExpandedImageRect.m_nH = size.m_nH;

				m_nToolbarLocationOffset = size.m_nH;
				break;
			}
		}

		m_ImageRect = GetRect();

		// The collapsed icon gets the same strip placement but does not change the toolbar offset.
		if (m_pToolbarImage != null)
		{
			size = m_pToolbarImage.GetSize();
	
			switch (m_nOrientation.val)
			{
			case C3gvTextOrientation._LEFT2RIGHT:		
				m_ImageRect.m_nW = size.m_nW;
				break;
			case C3gvTextOrientation._RIGHT2LEFT:		
				m_ImageRect.m_nX += m_ImageRect.m_nW - size.m_nW;
				m_ImageRect.m_nW = size.m_nW;										
				break;
			case C3gvTextOrientation._TOP2BOTTOM:		
				m_ImageRect.m_nH = size.m_nH;
				break;
			case C3gvTextOrientation._BOTTOM2TOP:		
				m_ImageRect.m_nY += m_ImageRect.m_nH - size.m_nH;
				m_ImageRect.m_nH = size.m_nH;

				break;
			}
		}
		
		
		super.CalcLayout();
	}
	
	public void Draw(CAbsGUI gui)
	{
		if (m_bVisible)
		{
			if (!m_bExpanded)
			{
				if (m_pToolbarImage != null)
					gui.DrawImage(m_pToolbarImage, m_ImageRect, C3gvAlign.MIDDLECENTER);
			}
			else	
			{
				// Base toolbars are drawn first so the expanded icon is painted over them.
				super.Draw(gui);
				if (m_pToolbarExpandedImage != null)
					gui.DrawImage(m_pToolbarExpandedImage, m_ExpandedImageRect, C3gvAlign.MIDDLECENTER);
			}
		}
	}
	
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		// An inactive manager consumes nothing, not even presses on the icons.
		if (!m_bActive)
			return CAbsEvents.NULL_EVENT;
			
		if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
		
			if (m_bExpanded)
			{
				if (m_pToolbarExpandedImage != null &&
						m_ExpandedImageRect.IsInRect(new C3gvPoint(x, y)))
				{
					m_bExpanded = false;
					return CAbsEvents.USER_SCROLL;
				}
			}
			else 
			{
				if (m_pToolbarImage != null &&
					m_ImageRect.IsInRect(new C3gvPoint(x, y)))
				{	
					m_bExpanded = true;
					return CAbsEvents.USER_SCROLL;
				}
			}
		}
		
		// Presses that miss the current icon, and every other event type, fall through to the base
		// toolbars.
		return super.HandleTouchEvent(nEvent, x, y);
	}
};
