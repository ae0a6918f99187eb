/*
 * Base for a vertically scrolling list: items are kept with a parallel array of rects, and the
 * list is laid out in the area below an optional title and icon. PrepareListLayout resets the
 * scroll state, works out how many items fit, marks clipping through CheckClip and then places
 * items with CalcLayout. Draw paints the background, border, separators and each placed item via
 * DrawItem, then arrows, scroll bar, icon and title. Key and touch handlers move m_nItemOffset by
 * one and lay the list out again. AddItem and DeleteItem only change the arrays, so a layout
 * setter such as SetRect must run before the visible count reflects the new item count.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.res.ParamResources;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroup;
public class CGUIListViewerBase extends CGUILayerBase
{
	// Internal data
	protected C3gvColor	m_BGColor = new C3gvColor();
	protected C3gvColor	m_BorderColor = new C3gvColor();
	
	protected boolean	m_bBGColor = false;
	protected boolean	m_bBorder = false;
	protected int		m_nBorderMargin = 0;
	
	/**
	 * Items and m_ItemRects are kept index-aligned: every add, delete and clear touches both
	 * arrays.
	 */
	protected C3gvArray	m_Items = new C3gvArray();
	protected C3gvRectArray	m_ItemRects = new C3gvRectArray();	
	/**
	 * Index of the first shown item; scrolling keeps it between 0 and Count() minus the visible
	 * count.
	 */
	protected int	m_nItemOffset = 0; 
	protected boolean	m_bCliped = false;
	protected CGUIImage 	m_pUp = null;	
	protected CGUIImage	m_pDown = null;
	
	/**
	 * Filled in by PrepareListLayout; 0 until a layout with positive item height, a non-empty area
	 * and at least one item has run.
	 */
	protected int m_nMaxNumberOfVisibleItems =0;
	
	protected C3gvColor	m_TopColor = new C3gvColor();
	protected C3gvColor	m_BottomColor = new C3gvColor();
	protected C3gvColor	m_Color = new C3gvColor();
	
	protected boolean	m_bSeperators = false;
	protected boolean	m_b2LinesSeperators = false;
	
	protected CGUIImage	m_pIcon = null;
	protected CGUITextViewer	m_pTitle = null;
	protected StringResources m_nTitleRes = com.welvavik.products.inigma.res.StringResources.NONE;
	protected int m_nScrollBarWidthMargin = 0;
	protected CGUIScrollBar	m_ScrollBar = new CGUIScrollBar(1500);
	
	protected boolean	m_bArrowsAllowed = true;
	protected boolean	m_bScrollBarAllowed = true;
	
	/**
	 * Item type accepted by AddItem; as a non-static inner class its instances need an enclosing
	 * list instance.
	 */
	public class C3gvArrayVoid extends C3gvArray.T{}

	public CGUIListViewerBase()
	{	
	}
	
	// Save color & style
	public void SetBGColor(C3gvColor color, boolean bgcolor)
	{
		m_BGColor = color;
		m_bBGColor = bgcolor;
	}
	
	// Set List border (ModifyListLayout)
	public void SetBorder(C3gvColor color,int margin,boolean border)
	{
		m_BorderColor = color;
		m_nBorderMargin = margin;
		m_bBorder = border;
		PrepareListLayout();
	}
	
	// Set the Seperators for the List items (ModifyListLayout)
	public void SetSeperators(C3gvColor color,boolean seperator)
	{
		m_Color = color;
		m_bSeperators = seperator;
		m_b2LinesSeperators = false;
		PrepareListLayout();
	}
	public void SetSeperators(C3gvColor topcolor,C3gvColor bottomcolor,boolean seperator)
	{
		m_TopColor = topcolor;
		m_BottomColor=bottomcolor;
		m_bSeperators = seperator;
		m_b2LinesSeperators = true;
		PrepareListLayout();
	}
	
	// Set Up and Down arraows (ModifyListLayout)
	public void SetScrollArrows(ImageResources nUpArrowRes,ImageResources nDownArrowRes,C3gvAlign UpArrowAlign, C3gvAlign DownArrowAlign, C3gvRect ArrowsRect)
	{
		// Old arrows are dropped first, so passing NONE for a resource removes that arrow.
		m_pUp = null;
		m_pDown = null;

		if(nUpArrowRes != ImageResources.NONE)
		{
			m_pUp = new CGUIImage(nUpArrowRes);
			// Arrows start hidden; CheckArrowsVisability shows them once the list is clipped and
			// scrolled.
			m_pUp.SetVisible(false);
			m_pUp.SetRect(ArrowsRect);
			m_pUp.SetAlignment(UpArrowAlign);
		}

		if(nDownArrowRes != ImageResources.NONE)
		{
			m_pDown = new CGUIImage(nDownArrowRes);
			m_pDown.SetVisible(false);
			m_pDown.SetRect(ArrowsRect);
			m_pDown.SetAlignment(DownArrowAlign);
		}
		
		PrepareListLayout();
	}
	
	public void SetScrollBar(C3gvRect rect,C3gvColor color, int widthmargin)
	{
		// The bar rect is copied and pushed below the title. Only CalcLayout runs here, so the
		// visible item count is not recomputed.
		C3gvRect r =new C3gvRect(rect);
		r.m_nY += TitleHeight();
		r.m_nH -= TitleHeight();
		m_ScrollBar.SetRect(r);
		m_ScrollBar.SetColor(color);
		m_nScrollBarWidthMargin = widthmargin;
		CalcLayout();
	}
	public boolean IsScrolledOrCliped()
	{
		return m_bCliped;
	}
	
	public C3gvRect GetRect()
	{
		// Reports the drawn list area including the border, not the raw m_Rect given to SetRect.
		return(this.GetListRect(m_bBorder));
	}
	
	// Change List rect (ModifyListLayout)
	public void SetRect(C3gvRect rect)
	{
		super.SetRect(rect);
		PrepareListLayout();
	}
	
	// Change List Alignment (ModifyListLayout)
	public void SetAlignment(C3gvAlign align)
	{
		super.SetAlignment(align);
		PrepareListLayout();
	}
	
	//Set title textviewer
	public void SetTitle(StringResources nTitleRes,C3gvAlign nTitleAlign,C3gvColor color ,CAbsFont font)

	{
		// The same resource twice is ignored, so changing only the colour, font or alignment of an
		// existing title has no effect.
		if(this.m_nTitleRes == nTitleRes) return;

		if(this.m_pTitle != null) m_pTitle = null;

		if(nTitleRes != StringResources.NONE )
		{
			this.m_pTitle =new  CGUITextViewer();
			m_pTitle.SetAlignment(nTitleAlign);
			m_pTitle.SetWrappedTextAlignment(nTitleAlign);
			m_pTitle.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
			m_pTitle.SetColor(color);
			m_pTitle.SetBGColor(m_BGColor, m_bBGColor);
			m_pTitle.SetFont(font);
			m_pTitle.SetText(nTitleRes);
			// The title first gets the full list rect, then the height that TitleHeight reports
			// for it.
			C3gvRect mr =new C3gvRect(m_Rect);
			m_pTitle.SetRect(mr);
			m_pTitle.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
			mr.m_nH = TitleHeight();
			m_pTitle.SetRect(mr);
		}

		m_nTitleRes = nTitleRes;
		
		PrepareListLayout();
	}
	
	public void SetTitleIcon(ImageResources nIconRes,C3gvAlign nIconAlign)
	{
		this.m_pIcon = null;
		if( nIconRes != ImageResources.NONE)
		{
			this.m_pIcon = new CGUIImage(nIconRes);
			this.m_pIcon.SetRect(new C3gvRect(m_Rect));
			this.m_pIcon.SetAlignment(nIconAlign);
		}
		PrepareListLayout();
	}
	
	public void Draw(CAbsGUI gui)
	{
		if(!m_bVisible) return;
			
		// Drawing starts from the bordered list rect; after the frame is drawn it is inset by one
		// pixel on each side.
		C3gvRect rect = GetRect();
		
		// Draw BG
		if(m_bBGColor) gui.DrawRect(rect,m_BGColor);
		
		// Draw Border
		if(m_bBorder)
		{
			gui.DrawLine(rect.TL(),rect.TR(),m_BorderColor);
			gui.DrawLine(rect.TR(),rect.BR(),m_BorderColor);
			gui.DrawLine(rect.BR(),rect.BL(),m_BorderColor);
			gui.DrawLine(rect.BL(),rect.TL(),m_BorderColor);			
			rect.Move(new C3gvSize(1,1));
			rect.Resize(new C3gvSize(-2,-2));
		}
			
		C3gvIntPtr seperator_height = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.LIST_SEPERATOR_HEIGHT,(C3gvIntPtr)seperator_height);
		
		//Draw Seperators
		int extraline = 0;
		if(m_bSeperators)
		{
	    	// The rect is lifted by the separator height minus one and sized to the visible items,
	    	// so the top separator sits just above the first item.
	    	rect.m_nY -= (seperator_height.val -1);	
	    	rect.m_nH = m_nMaxNumberOfVisibleItems*GetItemHeight() +1;
			if(m_b2LinesSeperators)
			{
				// In two-line mode the top edge uses the bottom colour and the bottom edge the top
				// colour, matching the per-item strips drawn below.
				gui.DrawRect(new C3gvRect(new C3gvPoint(rect.TL().m_nX,rect.TL().m_nY),new C3gvSize(rect.TR().m_nX-rect.TL().m_nX+extraline,seperator_height.val)),m_BottomColor );
				gui.DrawRect(new C3gvRect(new C3gvPoint(rect.BL().m_nX,rect.BL().m_nY),new C3gvSize(rect.BR().m_nX-rect.BL().m_nX,seperator_height.val)),m_TopColor );
				if(m_pTitle != null)
				{
					// With a title, a second top-coloured strip one pixel lower divides the title
					// from the list.
					C3gvRect r = new C3gvRect(new C3gvPoint(rect.TL().m_nX,rect.TL().m_nY),new C3gvSize(rect.TR().m_nX-rect.TL().m_nX+extraline,seperator_height.val));
					r.m_nY += 1;
					gui.DrawRect(r,m_TopColor);
				}
			}
			else
			{
					gui.DrawRect(new C3gvRect(new C3gvPoint(rect.TL().m_nX,rect.TL().m_nY),new C3gvSize(rect.TR().m_nX+extraline-rect.TL().m_nX,seperator_height.val)),m_Color);
			}
		}

		//Draw every visible item and its seperator
		for(int i=0;i<Count();i++)
		{
			// Items above the offset and, when clipped, items past the last visible one are
			// skipped; their rects were set empty by CalcLayout.
			if(i<m_nItemOffset) continue;
			if(m_bCliped && i>=m_nItemOffset+m_nMaxNumberOfVisibleItems)  continue;
			C3gvRect r = new C3gvRect(m_ItemRects.RectValAt(i));
		
			if(m_bSeperators)
			{
				if(m_b2LinesSeperators)
				{
					// Two-line mode draws a strip at the item top, shrinks the local copy by the
					// separator height and draws a strip at the new bottom. DrawItem still gets
					// the full stored rect.
					gui.DrawRect(new C3gvRect(new C3gvPoint(r.TL().m_nX,r.TL().m_nY),new C3gvSize(r.TR().m_nX-r.TL().m_nX,seperator_height.val)),m_TopColor);
					r.m_nH -= seperator_height.val;

					gui.DrawRect(new C3gvRect(new C3gvPoint(r.BL().m_nX,r.BL().m_nY),new C3gvSize(r.BR().m_nX-r.BL().m_nX,seperator_height.val)),m_BottomColor);

				}
				else
				{
					gui.DrawRect(new C3gvRect(new C3gvPoint(r.BL().m_nX,r.BL().m_nY),new C3gvSize(r.BR().m_nX-r.BL().m_nX,seperator_height.val)),m_Color);

				}
			}
			DrawItem(gui,i,m_ItemRects.RectValAt(i));

		}//for
		
		//Draw arrows if needed
		if(m_pUp != null && m_bArrowsAllowed) m_pUp.Draw(gui);
		if(m_pDown != null && m_bArrowsAllowed) m_pDown.Draw(gui);

		if(m_bCliped && m_bScrollBarAllowed) m_ScrollBar.Draw(gui);

		if(m_pIcon != null) m_pIcon.Draw(gui);

		if(m_pTitle != null) m_pTitle.Draw(gui);
		
	}
	// Get the current list rect according to items, alignment and border margin/state
	protected C3gvRect GetListRect(boolean border)
	{
		// With no items the raw m_Rect is returned, without removing the title area or adding the
		// border.
		if(Count() == 0) return(new C3gvRect(m_Rect));
		
		C3gvSize size = new C3gvSize();
		int ih = GetItemHeight();
		
		for(int i=0;i<Count();i++)
		{
			if(i<m_nItemOffset) continue;
			if(i>=m_nItemOffset+m_nMaxNumberOfVisibleItems) break;
			// Each visible item adds its height plus one pixel for a single-line separator gap.
			// Example: 3 visible items of height 20 give a height of 63.
			size.m_nH += ih + ((m_bSeperators && m_b2LinesSeperators) ? 0 : 1);
		}
		
		C3gvRect r = new C3gvRect(m_Rect);
		r.m_nY += TitleHeight();
		r.m_nH -= TitleHeight();
		
		size.m_nW = r.m_nW;		
		C3gvPoint point = GetAlignmentOffset(r,size,m_Alignment);
		
		// The border grows the rect outward by the margin plus one. Example: margin 2 moves the
		// origin by -3 and adds 5 to the width and height.
		if(border)
		{
			point.m_nX += -1 - m_nBorderMargin;
			point.m_nY += -1 - m_nBorderMargin;
			size.m_nW += 2*m_nBorderMargin + 1;
			size.m_nH += 2*m_nBorderMargin + 1;
		}
		
		return new C3gvRect(point,size);
	}
	
	// Reset the offset, visible item count and clipping state
	protected void Reset()
	{
		m_nItemOffset = 0;
		m_nMaxNumberOfVisibleItems = 0;
		m_bCliped = false;
	}
	
	//After change of titlebar hight or Rect,check if list is cliped and recalc Layaut.
	protected void PrepareListLayout()
	{
		// Offset, visible count and clip flag are cleared first, so any layout change scrolls back
		// to the top.
		Reset();
		
		int ih = GetItemHeight();
		
		C3gvRect mr = new C3gvRect(m_Rect);
		mr.m_nY += TitleHeight();
		//Move and Resize Rect
		mr.m_nH -= TitleHeight();
		//Move and resize according to seperator state

		if(m_bSeperators)
		{
			// Separators take one pixel at the top and one at the bottom of the area.
			mr.m_nY +=1;
			mr.m_nH -=2;
		}
		
		// GetItemHeight returns 0 in this class, so without a positive item height no layout is
		// done and the visible count stays 0.
		if(Count()>0 && mr.Width() >0 && mr.Height()>0 && ih >0)
		{
			// Worked case: area height 100 with no title gives 98 after the separator trim. With
			// 10 items of height 20 and single separators, 209 is clamped to 98, minus 9 separator
			// pixels is 89, and 89/20 gives 4 visible items, so the list is clipped.
			int maxheight = ih*Count() + ((m_bSeperators && !m_b2LinesSeperators) ? (Count()-1) : 0);
			
			if(maxheight > mr.Height()) maxheight = mr.Height();
			
			//if not cliped and the border is active, check for border + 1 for 
			//H of each items (to avoid draw outside of m_Rect)
			int borderdelta;
			if(m_bBorder)
				borderdelta = m_nBorderMargin +1; 
			else
				borderdelta = 0;	
			
			if(maxheight > (mr.Height() - (2*borderdelta)))
				maxheight = (mr.Height()-(2*borderdelta));
			
			if(m_bSeperators)
				maxheight -= (Count()-1)*(m_b2LinesSeperators ? 0 :1);
			
			m_nMaxNumberOfVisibleItems = maxheight/ih;

			CheckClip();
			CalcLayout();
		}
	}
	
	protected void CheckClip()
	{
		// Only sets the flag; Reset is the only place it is cleared.
		if(Count() > m_nMaxNumberOfVisibleItems)
		{
			m_bCliped = true;
			CheckArrowsVisability();
		}
		
	}
	
	public void AddItem(C3gvArrayVoid item)
	{		
		m_Items.Add(item);		
		m_ItemRects.Add(new C3gvRect());
	}

	public void DeleteAllItems()
	{
		m_Items.DeleteAll();			
		m_ItemRects.DeleteAll();
		Reset();
	}
	
	public void DeleteItem(int index)
	{
		m_Items.Delete(index);			
		m_ItemRects.Delete(index);
	}
	
	public int Count()
	{
		return m_Items.Count();
	}
	
	// Calculate the rect for each item depending on alignment and clipping
	protected void CalcLayout()
	{
		// The unbordered list rect, already positioned below the title, is the frame the items are
		// placed in.
		C3gvRect listrect = GetListRect(false);

		// Calculate hight showen according to alignment and hight
		int ih = GetItemHeight();
		int offset = 0;
		
		int lines = Count();
		if(m_bCliped && lines > m_nMaxNumberOfVisibleItems) 
			lines = m_nMaxNumberOfVisibleItems;
		
		// Any alignment other than the nine below leaves the offset at 0.
		switch(m_Alignment.val)
		{
		// top alignments
		case C3gvAlign._TOPLEFT:
		case C3gvAlign._TOPCENTER:
		case C3gvAlign._TOPRIGHT:
			offset = 0;
			break;
		// middle alignments
		case C3gvAlign._MIDDLELEFT:
		case C3gvAlign._MIDDLECENTER:
		case C3gvAlign._MIDDLERIGHT:
			// Example: a frame height of 63 with 3 lines of height 20 gives an offset of (63-60)/2
			// = 1.
			offset = (listrect.Height() - (lines*ih))/2;
			break;
		// bottom alignments
		case C3gvAlign._BOTTOMLEFT:
		case C3gvAlign._BOTTOMCENTER:
		case C3gvAlign._BOTTOMRIGHT:
			offset = (listrect.Height() - (lines*ih));
			break;
		default:	
			break;
		}

		C3gvRect rr = new C3gvRect(listrect);
		rr.m_nY += offset ;
		if(m_bSeperators) rr.m_nY += 1;
		rr.m_nH = ih;

		for(int i=0;i<Count();i++)
		{
			// Hidden items get an empty rect; shown items are stacked from rr, one item height
			// plus the separator gap apart.
			if(i<m_nItemOffset || (m_bCliped && i >=m_nItemOffset+m_nMaxNumberOfVisibleItems))
				m_ItemRects.Replace(new C3gvRect(),i);
			else
			{
				m_ItemRects.Replace(new C3gvRect(rr),i);

				rr.m_nY += ih + ((m_bSeperators && m_b2LinesSeperators) ? 0 : 1);
			}
		}//for
		
		CheckArrowsVisability();
	}
	
	//Get the hight from Title text or icon
	protected int	TitleHeight()
	{
		int title = 0;

		if(m_pTitle != null)
		{
			// The title's own rect height is the base value.
			int t = m_pTitle.GetRect().Height();

			if(m_pTitle.GetFont() != null)
			{
				C3gvIntPtr fh = new C3gvIntPtr();
				m_pTitle.GetFont().GetFontHeight(fh);
				C3gvScreenGroupPtr screengroup = new C3gvScreenGroupPtr();
				CAbsDeviceInfoData.GetDeviceInfoManager().GetScreenSizeGroup(screengroup);
				// On screen group GROUP_3 or higher, or an unknown group, half the font height is
				// added using integer division: a font of height 15 adds 7.
				if(screengroup.val.m_nVal >= C3gvScreenGroup.GROUP_3 || screengroup.val.m_nVal == C3gvScreenGroup.GROUP_UNKNOWN)
				{
					t += fh.val*1/2;
				}
			}
			// The result is the larger of the title and icon heights, not their sum.
			if(title < t) title = t;
		}

		if(m_pIcon  != null)
		{
			int t = m_pIcon.GetRect().Height();
			if(title < t) title = t;
		}
		
		return (title);
	}
	
	protected int GetItemHeight()
	{
		// The base class returns 0, which makes PrepareListLayout skip layout entirely.
		return 0;
	}
	
	/**
	 * Does nothing here; Draw calls it for each shown item with that item's stored rect.
	 */
	protected void DrawItem(CAbsGUI gui,int nItem,C3gvRect rect) {};
	
	public CAbsEvents HandleEvent(CAbsEvents nEvent)
	{
		
		CAbsEvents ret = CAbsEvents.NULL_EVENT;
		
		// Nothing happens unless the list is active and has more items than fit.
		if(!m_bActive || Count() <= m_nMaxNumberOfVisibleItems) 
			return(ret);
		
		switch(nEvent.val)
		{
		// up
		case CAbsEvents._CORE_KEYDOWN_UP:
			// Scrolling up needs clipping, either both arrows or a scroll bar with positive width,
			// and an offset above 0. USER_SCROLL is returned even when nothing moved.
			if(m_bCliped && ((m_pUp != null && m_pDown != null) || m_ScrollBar.GetRect().Width() > 0) && m_nItemOffset > 0)
			{
				m_nItemOffset--;
				CalcLayout();
				CheckArrowsVisability();
			}
			ret = CAbsEvents.USER_SCROLL;
			break;
		// down
		case CAbsEvents._CORE_KEYDOWN_DOWN:
			// The offset can rise to Count() minus the visible count. Example: 10 items with 4
			// visible stop at offset 6.
			if(m_bCliped && ((m_pUp != null && m_pDown != null) || m_ScrollBar.GetRect().Width() > 0) && m_nItemOffset < (Count() - m_nMaxNumberOfVisibleItems))
			{
				m_nItemOffset++;
				CalcLayout();
				CheckArrowsVisability();
			}
			ret = CAbsEvents.USER_SCROLL;
			
			break;
		default:
			ret = CAbsEvents.NULL_EVENT;
			break;
		}
		
		return(ret);
	}
	
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent,int x,int y)
	{
		CAbsEvents ret = CAbsEvents.NULL_EVENT;
		
		if(!m_bActive || Count() <= m_nMaxNumberOfVisibleItems) return(ret);
		// Only a left-button release or hold is handled, and only when both arrows exist; the
		// scroll bar itself is not hit-tested.
		if((nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP) || (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_HELD))
		{
			//If arrows exsist
			if((m_pUp != null) && (m_pDown != null))
			{
				// The up arrow is tested first. A tap on an arrow that cannot move returns
				// NULL_EVENT.
				if(m_nItemOffset > 0 && m_pUp.GetRect().IsInRect(new C3gvPoint(x,y)))
				{
					if(m_nItemOffset > 0)
					{
						m_nItemOffset--;
						CalcLayout();
						CheckArrowsVisability();
					}
					ret = CAbsEvents.USER_SCROLL;
				}
				else
				if( m_nItemOffset < (Count() - m_nMaxNumberOfVisibleItems) && m_pDown.GetRect().IsInRect(new C3gvPoint(x,y)))
				{
					if(m_nItemOffset < (Count() - m_nMaxNumberOfVisibleItems))
					{m_nItemOffset++;
					CalcLayout();
					CheckArrowsVisability();
					}
					ret = CAbsEvents.USER_SCROLL;
				}		
			}
		}
		
		
		return (ret);
	}

	protected void CheckArrowsVisability() 
	{
		if((m_pUp != null) && (m_pDown != null))
		{
			// The up arrow shows when items are hidden above, and the down arrow when items are
			// hidden below.
			m_pUp.SetVisible(m_nItemOffset > 0);
			m_pDown.SetVisible(m_nItemOffset < Count() - m_nMaxNumberOfVisibleItems);
		}
		// The scroll bar is refreshed even without arrows, using the offset, total count and
		// visible count.
		m_ScrollBar.SetData(m_nItemOffset, Count(), m_nMaxNumberOfVisibleItems);

	}
	public void EnableScrollArrowsAndBar(boolean arrows,boolean scrollbar)
	{
		// These flags only gate drawing; key and touch scrolling still use the arrows and scroll
		// bar regardless.
		m_bArrowsAllowed = arrows;
		m_bScrollBarAllowed = scrollbar;
	}

}
