/*
 * A menu of text entries, each pairing a string resource with an event, built on the list viewer
 * base, which supplies m_Items, m_ItemRects, the item offset and the layout. AddMenuItem appends
 * entries and selects the first one once the menu has any. Up and Down keys move m_nSelected
 * within bounds and scroll it into view through VerifyVisability; OK, or a tap on an item, returns
 * that item's event. DrawItem paints a highlight behind the selected entry, then the text shifted
 * by the margins.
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
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

public class CGUIMenu extends CGUIListViewerBase
{
	/**
	 * Entry kept in the inherited item array: the text that is drawn and the event returned when
	 * the entry is chosen by OK or by a tap.
	 */
	class MenuItem extends C3gvArrayVoid
	{
		public C3gvStr name = new C3gvStr();
		public CAbsEvents 	nEvent = CAbsEvents.NULL_EVENT;

		public MenuItem(C3gvStr	n, CAbsEvents nEvt)
		{
			name = n;
			nEvent = nEvt;

		}
	}

	/**
	 * Index of the highlighted entry; -1 while the menu is empty, then set to 0 by the first
	 * AddMenuItem.
	 */
	int 			m_nSelected = -1;
	C3gvColor 		m_SelectedColor = new C3gvColor();
	CAbsFont 		m_pFont = null;
	/**
	 * When set, this image is the highlight and its height sets the row height; otherwise a
	 * rectangle in m_SelectedColor is drawn.
	 */
	CGUIImage 		m_pSelect = null;
	C3gvAlign 		m_TextAlignment = C3gvAlign.MIDDLECENTER;
	int 			m_nTextWMargin = 0;
	int 			m_nTextHMargin = 0;

	/**
	 * If the resource lookup returns null, an empty string is used, so the entry still takes a
	 * row; the layout is recomputed after each add.
	 */
	public void AddMenuItem(StringResources nNameRes, CAbsEvents nEvent)
	{
		C3gvStr name = new C3gvStr();

		C3gvStr str = CAbsResourcesData.GetResourceManager().GetString(nNameRes);
		if(str != null)
			name = str;

		MenuItem item = new MenuItem(name, nEvent);
		AddItem(item);
		if(m_nSelected < 0)
			m_nSelected = 0;
		PrepareListLayout();
	}

	public void SetColor(C3gvColor color){m_Color = color;}
	public void SetFont(CAbsFont pFont){m_pFont = pFont; PrepareListLayout();}
	/**
	 * Passing NONE clears the image, so the highlight falls back to the colour and the row height
	 * to the font.
	 */
	public void SetSelectedImage(ImageResources nImageRes)
	{
		m_pSelect = null;
		if(nImageRes != ImageResources.NONE)
		{
			m_pSelect = new CGUIImage(nImageRes);
			m_pSelect.SetAlignment(C3gvAlign.MIDDLECENTER);
		}
		PrepareListLayout();
	}
	public void SetSelectedColor(C3gvColor color){m_SelectedColor = color;}
	public void SetTextAlignment(C3gvAlign align){m_TextAlignment = align;}
	public void SetTextMargin(int wmargin, int hmargin) { m_nTextWMargin = wmargin; m_nTextHMargin = hmargin; }

	public CAbsEvents 	 HandleEvent(CAbsEvents nEvent)
	{
		CAbsEvents nRetEvent = CAbsEvents.NULL_EVENT;
		switch(nEvent.val)
		{
			// Up steps the selection back, stopping at 0; USER_SELECT_CHANGE is
			// returned even when the selection did not move.
			case CAbsEvents._CORE_KEYDOWN_UP:
				if(!m_bActive)
					return CAbsEvents.NULL_EVENT;
				if(m_nSelected > 0)
				{
					m_nSelected--;
					VerifyVisability();
				}
				nRetEvent = CAbsEvents.USER_SELECT_CHANGE;
				break;
			// Down steps forward, stopping at the last item.
			case CAbsEvents._CORE_KEYDOWN_DOWN:
				if(!m_bActive)
					return CAbsEvents.NULL_EVENT;
				if(m_nSelected < Count() - 1)
				{
					m_nSelected++;
					VerifyVisability();
				}
				nRetEvent = CAbsEvents.USER_SELECT_CHANGE;
				break;
			// OK gives the selected entry's event only when the menu is active and the index is in
			// range; otherwise NULL_EVENT.
			case CAbsEvents._CORE_KEYDOWN_OK:
				if(m_bActive && m_nSelected >= 0 && m_nSelected < Count())
					nRetEvent = ( (MenuItem) (m_Items.ValAt(m_nSelected))).nEvent;
				break;
	        default:
		        break;
		}
		return nRetEvent;
	}

	/**
	 * Only a left-button release counts; the first item rect holding the point wins, and an
	 * inactive menu ignores the tap even on a hit.
	 */
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		if(nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP)
		{
			for(int i = 0; i < Count(); i++)
			{
				if(m_ItemRects.RectValAt(i).IsInRect(new C3gvPoint(x, y)))
				{
					if(!m_bActive)
						return CAbsEvents.NULL_EVENT;
					m_nSelected = i;
					VerifyVisability();
					return ((MenuItem) m_Items.ValAt(m_nSelected)).nEvent;
				}
			}
		}
		return CAbsEvents.NULL_EVENT;
	}

	/**
	 * Row height is the highlight image height if there is one, else 1.5 times the font height
	 * with integer division (21 gives 31), else 0.
	 */
	protected int 			 GetItemHeight()
	{
		int res = 0;
		if(m_pSelect != null)
			res += m_pSelect.GetRect().Height();
		else if(m_pFont != null)
		{
			C3gvIntPtr h = new C3gvIntPtr();
			m_pFont.GetFontHeight(h);
			res = h.val * 3 / 2;
		}
		return res;
	}

	/**
	 * Nothing is drawn without a font; the highlight goes first, so the text lies over it, and
	 * every entry uses m_Color for its text.
	 */
	protected void		DrawItem(CAbsGUI gui, int nItem, C3gvRect rect)
	{
		if(m_pFont == null || nItem < 0 || nItem >= Count())
			return;

		if(nItem == m_nSelected)
			if(m_pSelect != null)
			{
				m_pSelect.SetRect(rect);
				m_pSelect.Draw(gui);
			}
			else
				gui.DrawRect(rect, m_SelectedColor);

		// shift the text rect by the margins for the given alignment
		C3gvRect r = new C3gvRect(rect);
		switch(m_TextAlignment.val)
		{
	        // Left alignments move the text right by the width margin; right alignments move it
	        // left. Both groups move it down by the height margin; other values ignore the
	        // margins.
	        case C3gvAlign._TOPLEFT:
	        case C3gvAlign._MIDDLELEFT:
	        case C3gvAlign._BOTTOMLEFT:
	            r.m_nX += m_nTextWMargin;
	    		r.m_nY += m_nTextHMargin;
			break;
	        case C3gvAlign._TOPRIGHT:
	        case C3gvAlign._MIDDLERIGHT:
	        case C3gvAlign._BOTTOMRIGHT:
	            r.m_nX -= m_nTextWMargin;
	    		r.m_nY += m_nTextHMargin;
			break;
	        default: break;
		}

		gui.DrawText(((MenuItem) m_Items.ValAt(nItem)).name, r, m_TextAlignment, m_Color, m_pFont, C3gvTextOrientation.LEFT2RIGHT);
	}

	/**
	 * Moves the first visible index just enough to keep the selection inside a window of
	 * m_nMaxNumberOfVisibleItems. With 4 visible, offset 0 and selection 5, the offset becomes
	 * 5-4+1=2, showing items 2 to 5; selecting 1 then sets it to 1. CalcLayout rebuilds the item
	 * rects that taps are tested against.
	 */
	protected void		VerifyVisability()
	{
		if(m_nItemOffset > m_nSelected)
			m_nItemOffset = m_nSelected;
		else if(m_nItemOffset < m_nSelected - m_nMaxNumberOfVisibleItems + 1)
			m_nItemOffset = m_nSelected - m_nMaxNumberOfVisibleItems + 1;
		
		CalcLayout();
	}
}
