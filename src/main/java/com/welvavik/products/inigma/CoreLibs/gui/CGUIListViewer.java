/*
 * A scrolling list widget whose rows each show an image, a name and a time string, with one row
 * marked as selected. AddListItem loads the image from the resource manager and wraps it in a
 * ListItem. Each change to the items, the fonts or the selection image calls PrepareListLayout so
 * the row rectangles are rebuilt. Key and touch handlers move m_nSelected or m_nItemOffset, then
 * VerifyVisability adjusts the offset and recomputes the layout before DrawItem paints each row. A
 * touch-down records the start Y and the current selection, which the later drag and release
 * events compare against.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.res.ImageResources;

public class CGUIListViewer extends CGUIListViewerBase
{
	/**
	 * Index of the highlighted row, -1 while the list is empty; the first AddListItem sets it to
	 * 0.
	 */
	int m_nSelected;
	C3gvColor m_TimeColor;
	C3gvColor	m_SelectedColor;
	CAbsFont		m_pFont,m_pTimeFont;
	int m_nTextWMargin,m_nTextHMargin;
	C3gvAlign	m_nAlign,m_nTimeAlign;
	CGUIImage m_pSelect;
	int m_nItemHeight;
	/**
	 * Y position where the current drag step starts; it moves by one step for each row scrolled,
	 * so the rest of the drag carries over.
	 */
	int m_nYBase;
	/**
	 * Selection at touch-down: releasing on this same row reports USER_SELECT, and releasing on
	 * any other row reports USER_SCROLL.
	 */
	int m_nOrigSelect;
	
	public CGUIListViewer()
	{
		m_SelectedColor = new C3gvColor();
		m_TimeColor = new C3gvColor();
		m_nSelected = -1;
		m_pSelect = null;
		m_pFont = null;
		m_pTimeFont = null;
		m_nTextWMargin = 0;
		m_nTextHMargin = 0;
		m_nAlign = C3gvAlign.TOPLEFT;
		m_nTimeAlign = C3gvAlign.BOTTOMRIGHT;
		m_nItemHeight = 0;
		m_nYBase = 0;
		m_nOrigSelect = -1;
	}

	public void DeleteAllItems()
	{
		super.DeleteAllItems();
		PrepareListLayout();
	}
	
	public void DeleteItem(int index)
	{
		super.DeleteItem(index);
		// If the removed row was the last one and selected, step back so the index stays below
		// Count(); deleting the only item leaves -1.
		if (m_nSelected>=Count())
			m_nSelected--;
		PrepareListLayout();
	}
	
	public void AddListItem(ImageResources nImageRes,C3gvStr name,C3gvStr time)
	{
		CAbsImage image = CAbsResourcesData.GetResourceManager().GetImage(nImageRes);
		ListItem item = new ListItem(image,name,time);
		super.AddItem(item);
		if (m_nSelected<0)
			m_nSelected = 0;
		PrepareListLayout();
	}
	
	public void SetColor(C3gvColor color,C3gvColor timecolor)
	{
		m_Color = color;
		m_TimeColor = timecolor;
	}
	
	public void SetItemAlignment(C3gvAlign align,C3gvAlign timealign)
	{
		m_nAlign = align;
		m_nTimeAlign = timealign;
	}
	
	public void SetFont(CAbsFont font,CAbsFont timefont)
	{
		m_pFont = font;
		m_pTimeFont = timefont;
		PrepareListLayout();
	}
	
	public void SetSelectedImage(ImageResources nImageRes)
	{
		m_pSelect = null;
		if (nImageRes!=ImageResources.NONE)
		{
			m_pSelect = new CGUIImage(nImageRes);
			m_pSelect.SetAlignment(C3gvAlign.MIDDLECENTER);
		}		
		PrepareListLayout();
	}

	public void SetSelectedColor(C3gvColor color)
	{
		m_SelectedColor = color;
	}
	
	public int GetSelectedItem()
	{
		return m_nSelected;
	}

	public void SetTextMargin(int wmargin,int hmargin)
	{
		m_nTextWMargin = wmargin;
		m_nTextHMargin = hmargin;
	}
	
	public void SetItemHeight(int height)
	{
		m_nItemHeight = height;
	}
	
	/**
	 * A selection image's height takes precedence over an explicit height, which takes precedence
	 * over font height. With fonts, each font adds 1.5 times its height, e.g. 20 and 12 pixel
	 * fonts give 30+18=48.
	 */
	protected int GetItemHeight()
	{
		int res = 0;
		if (m_pSelect!=null)
		{
			res = m_pSelect.GetRect().Height();
		}
		else if (m_nItemHeight>0)
			res = m_nItemHeight;
		else
		{
			if (m_pFont!=null)
			{
				C3gvIntPtr h = new C3gvIntPtr();
				m_pFont.GetFontHeight(h);
				res+=(h.val*3)/2;
			}
			if (m_pTimeFont!=null)
			{
				C3gvIntPtr h = new C3gvIntPtr();
				m_pTimeFont.GetFontHeight(h);
				res+=(h.val*3)/2;
			}
		}
		return res;
	}
	
	protected	void		DrawItem(CAbsGUI gui,int nItem,C3gvRect rect)
	{
		if (nItem<0 || nItem>=Count())
			return;
		ListItem item = (ListItem)m_Items.ValAt(nItem);
		int iw = item.image.GetSize().m_nW;
		// The text area starts after the icon width, while the icon itself is drawn middle-left in
		// the full row rect.
		C3gvRect r = new C3gvRect(rect);
		r.m_nX+=iw;
		r.m_nW-=iw;
		if (nItem==m_nSelected)
		{
			// A selection image covers the whole row including the icon, but the fallback colour
			// rectangle covers only the text area.
			if (m_pSelect!=null)
			{
				m_pSelect.SetRect(rect);
				m_pSelect.Draw(gui);
			}
			else
				gui.DrawRect(r, m_SelectedColor);
		}
		// After the highlight, the text rect moves down 2, loses 1 in height, and is inset by the
		// margins on every side.
		r.m_nY+=2;
		r.m_nH--;
		r.Move(new C3gvSize(m_nTextWMargin,m_nTextHMargin));
		r.Resize(new C3gvSize(m_nTextWMargin*-2,m_nTextHMargin*-2));
		gui.DrawImage(item.image, rect, C3gvAlign.MIDDLELEFT);
		// Name and time share one rect and differ only by alignment, top-left and bottom-right by
		// default.
		gui.DrawText(item.name, r, m_nAlign, m_Color, m_pFont, C3gvTextOrientation.LEFT2RIGHT);
		gui.DrawText(item.time, r, m_nTimeAlign, m_TimeColor, m_pTimeFont, C3gvTextOrientation.LEFT2RIGHT);
	}
	
	public CAbsEvents 	HandleEvent(CAbsEvents nEvent)
	{
		switch (nEvent.val)
		{
		// USER_SCROLL is returned even when the selection is already at the end and does not move.
		case CAbsEvents._CORE_KEYDOWN_UP: // move selection up
			if (!m_bActive)
				return CAbsEvents.NULL_EVENT;
			if (m_nSelected>0)
			{
				m_nSelected--;
				VerifyVisability();
			}
			return CAbsEvents.USER_SCROLL;
		case CAbsEvents._CORE_KEYDOWN_DOWN: // move selection down
			if (!m_bActive)
				return CAbsEvents.NULL_EVENT;
			if (m_nSelected<Count()-1)
			{
				m_nSelected++;
				VerifyVisability();
			}
			return CAbsEvents.USER_SCROLL;
		// An inactive list, or a selection outside the rows, falls through to NULL_EVENT.
		case CAbsEvents._CORE_KEYDOWN_OK: // select current item
			if (m_bActive && m_nSelected>=0 && m_nSelected<Count())
				return CAbsEvents.USER_SELECT;
		}
		return CAbsEvents.NULL_EVENT;
	}
	
	public CAbsEvents 	HandleTouchEvent(CAbsEvents nEvent,int x,int y)
	{
		if (!m_bActive)
			return CAbsEvents.NULL_EVENT;
		if (nEvent==CAbsEvents.CORE_MOUSE_LEFTB_UP || nEvent==CAbsEvents.CORE_MOUSE_LEFTB_HELD)
		{
			if (nEvent==CAbsEvents.CORE_MOUSE_LEFTB_UP)
			{
				// Hit testing uses m_ItemRects, and a release on a row selects that row directly.
				for (int i=0;i<Count();i++)
				{
					if (m_ItemRects.RectValAt(i).IsInRect(new C3gvPoint(x, y)))
					{
						m_nSelected = i;
						return m_nOrigSelect!=i?CAbsEvents.USER_SCROLL : CAbsEvents.USER_SELECT;
					}
				}
			}
			// A held press, or a release outside every row, is checked against the up and down
			// arrow buttons.
			if (m_pUp==null || m_pDown==null)
				return CAbsEvents.NULL_EVENT;
			if (m_pUp.GetVisible() && m_pUp.GetActive() && m_pUp.GetRect().IsInRect(new C3gvPoint(x,y)))
			{
				if (m_nSelected>0)
				{
					m_nSelected--;
					VerifyVisability();
				}
				return CAbsEvents.USER_SCROLL;
			}	
			else if (m_pDown.GetVisible() && m_pDown.GetActive() && m_pDown.GetRect().IsInRect(new C3gvPoint(x,y)))
			{
				if (m_nSelected<Count()-1)
				{
					m_nSelected++;
					VerifyVisability();
				}
				return CAbsEvents.USER_SCROLL;
			}
		}
		else if (nEvent==CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
			m_nYBase = y;
			m_nOrigSelect = m_nSelected;
			if (m_bCliped)
				m_ScrollBar.Show();
		}
		else if (nEvent==CAbsEvents.CORE_MOUSE_DRAG)
		{
			// The step starts at the row height and shrinks for long drags. E.g. with ih=40 and
			// delta=100, the check 100>80 is true at i=1, so the step becomes 40>>2=10 pixels per
			// row.
			int ih = GetItemHeight();
			int delta = y-m_nYBase;
			// long drags use a smaller step so the list scrolls faster
			for (int i=4;i>0;i--)
			{
				if (delta>(ih<<i) || delta<-(ih<<i))
				{
					ih>>=(i+1);
					break;
				}
			}
			
			// Dragging down raises the offset one row per step, up to
			// Count()-m_nMaxNumberOfVisibleItems; dragging up lowers it down to 0.
			if (delta>=ih && m_nItemOffset<Count()-m_nMaxNumberOfVisibleItems)
			{
				while (delta>=ih && m_nItemOffset<Count()-m_nMaxNumberOfVisibleItems)
				{
					m_nYBase-=ih;
					m_nItemOffset++;
					delta = y-m_nYBase;
				}
				// VerifyVisability then clamps the offset against the selected row and rebuilds
				// the layout.
				VerifyVisability();
				return CAbsEvents.USER_SCROLL;
			}
			else if (delta<=-ih && m_nItemOffset>0)
			{
				while (delta<=-ih && m_nItemOffset>0)
				{
					m_nYBase+=ih;
					m_nItemOffset--;
					delta = y-m_nYBase;
				}
				VerifyVisability();
				return CAbsEvents.USER_SCROLL;
			}
		}
		return CAbsEvents.NULL_EVENT;
	}

	/**
	 * Keeps the selection inside [offset, offset+visible-1]; e.g. with 5 visible rows, selection 7
	 * and offset 1, the offset becomes 3.
	 */
	protected void 	VerifyVisability()
	{
		if (m_nItemOffset>m_nSelected)
			m_nItemOffset = m_nSelected;
		else if (m_nItemOffset<m_nSelected-m_nMaxNumberOfVisibleItems+1)
			m_nItemOffset = m_nSelected - m_nMaxNumberOfVisibleItems + 1;
		CalcLayout();
	}
	
	/**
	 * Holds one row's data; rows are stored in m_Items and cast back in DrawItem.
	 */
	class ListItem extends C3gvArrayVoid
	{
		public CAbsImage image;
		public C3gvStr name,time;
		
		public ListItem(CAbsImage i,C3gvStr n,C3gvStr t)
		{
			super();
			image = i;
			name = n;
			time = t;
		}

	}
}
