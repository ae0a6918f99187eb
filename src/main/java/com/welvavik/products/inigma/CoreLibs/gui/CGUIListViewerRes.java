/*
 * Shows a scrollable list of results, each row drawn with a type icon, a 1-based index and a
 * message cut with "..." to fit, and tracks one selected row. Items are added through AddListItem
 * and drawn row by row by the base class through DrawItem. The key and touch handlers move
 * m_nSelected and m_nItemOffset, then call VerifyVisability or CalcLayout to keep the selection on
 * screen and the arrow images in step. A touch down starts the hold timer, and a drag or release
 * ends it. If the timer fires first, OnTimer turns the press into a selection change reported
 * through the callback instead of a select.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.inigma.res.ImageResources;

/**
 * CGUIListViewerRes is a specific list viewer for Results
 */
public class CGUIListViewerRes extends CGUIListViewerBase implements CAbsTimer.ABSTIMER_CALLBACK_FUNC {
	/**
	 * Index of the selected row, or -1 when there is none. AddListItem sets it to 0 for the first
	 * item, and DeleteItem steps it back when it passes the end.
	 */
	protected int m_nSelected = -1;
	
	protected C3gvColor m_TimeColor = new C3gvColor();
	protected C3gvColor m_SelectedColor = new C3gvColor();
	
	protected CAbsFont m_pFont = null;
	protected CAbsFont m_pTimeFont = null;
	
	protected int m_nWMargin = 0;
	protected int m_nHMargin = 0;
	
	protected C3gvAlign m_nAlign = C3gvAlign.TOPLEFT;
	protected C3gvAlign m_nTimeAlign = C3gvAlign.BOTTOMRIGHT;
	
	protected CGUIImage m_pSelect = null;
	
	/**
	 * Message length that last fitted after truncation. DrawItem starts its search from it on the
	 * next row, so rows of similar width need few width measurements.
	 */
	protected int m_nLastNumberOfCharsPerLine = 0;
	
	/**
	 * Finger y from which the next drag scroll step is measured; it moves by one step per row
	 * scrolled.
	 */
	protected int m_nYBase = 0;
	/**
	 * True once a touch has become a drag or a long press, which stops the release from counting
	 * as a select.
	 */
	protected boolean m_bDrag = false;
	/**
	 * Row under the finger at touch down, or -1 if none. A release gives USER_SELECT only when it
	 * lands on this same row.
	 */
	protected int m_nSelectedOnDown = -1;
	
	protected CAbsTimer m_pHoldTimer = null;
	protected CALLBACK_FUNC m_pCallBack = null;
	
	public interface CALLBACK_FUNC{
		public void ListResGuiCallBack(CGUIListViewerRes gui,CAbsEvents nEvent);
	}
	
	/**
	 * One list row. Its icon is picked once here from the result type, and types with no match get
	 * no icon.
	 */
	class ResListItem extends CGUIListViewerBase.C3gvArrayVoid{
		public C3gvResultType resType = C3gvResultType.NONE;
		public C3gvStr message = null;
		public C3gvStr time = null;
		public CGUIImage m_pImage = null;
		public ResListItem(C3gvResultType _RES,C3gvStr _msg,C3gvStr _time){
			resType = _RES;
			message = _msg;
			time = _time;
			
			ImageResources resId = ImageResources.NONE;

			// choose the list icon by the result type value
			switch(resType.val)
			{
			case C3gvResultType._FREETEXT:
				resId = ImageResources.LIST_TEXT;
				break;
				
			case C3gvResultType._WEB:
				resId = ImageResources.LIST_WEB;
				break;
				
			case C3gvResultType._SMS:
				resId = ImageResources.LIST_SMS;
				break;
				
			case C3gvResultType._VOICECALL:
				resId = ImageResources.LIST_PHONE;
				break;
				
			case C3gvResultType._VCARD:
				resId = ImageResources.LIST_CONTACT;
				break;
				
			case C3gvResultType._EMAIL:
				resId = ImageResources.LIST_EMAIL;
				break;
				
			case C3gvResultType._VCALANDER:
				resId = ImageResources.LIST_EVENT;
				break;
				
			case C3gvResultType._SHORTCODE:
				resId = ImageResources.LIST_WEB;
				break;
				
			case C3gvResultType._MCSHORTCODE:
				resId = ImageResources.LIST_WEB;
				break;
				
			case C3gvResultType._PRODUCT:
				resId = ImageResources.LIST_PRODUCT;
				break;
				
			case C3gvResultType._WIFI:
				resId = ImageResources.LIST_WIFI;
				break;
				
			case C3gvResultType._GEOLOCATION:
				resId = ImageResources.LIST_GEO;
				break;
				
			case C3gvResultType._MULTIPLE:
				resId = ImageResources.LIST_TEXT;
				break;
				
			default:
				break;
			}
			
			// Rows without an icon keep m_pImage null, so DrawItem starts their text at the
			// margin.
			if(resId != ImageResources.NONE){
				m_pImage = new CGUIImage(resId);
				m_pImage.SetAlignment(C3gvAlign.MIDDLELEFT);
			}
			else
				m_pImage = null;
		}
	}
	
	public CGUIListViewerRes(int holdtime){
		// The hold time is passed to the platform timer, whose expiry calls OnTimer on this list.
		m_pHoldTimer = CAbsTimerData.Create(holdtime, false, this);
	}
	
	public void Close(){
		if(m_pHoldTimer != null){
			m_pHoldTimer.End();
		}
	}
	
	@Override
	public void DeleteAllItems(){
		super.DeleteAllItems();
		m_nSelected = -1;
		PrepareListLayout();
	}
	
	@Override
	public void DeleteItem(int index){
		super.DeleteItem(index);
		// After a removal, a selection past the new end moves back one, so removing the only item
		// leaves -1.
		if(m_nSelected >= Count())
			m_nSelected--;
		PrepareListLayout();
		VerifyVisability();
	}
	
	public void AddListItem(C3gvResultType _resType, C3gvStr _message) {
		// Rows added here get an empty time string.
		C3gvStr time = new C3gvStr(); 
		ResListItem item = new ResListItem(_resType, _message, time);

		AddItem(item);
		// The first added item becomes selected, and later adds keep the current selection.
		if(m_nSelected < 0)
			m_nSelected = 0;
		
		PrepareListLayout();
	}

	public void	SetSelectedImage(ImageResources nImageRes){
		m_pSelect = null;
		m_pSelect = new CGUIImage(nImageRes);
		m_pSelect.SetAlignment(C3gvAlign.MIDDLECENTER);
		PrepareListLayout();
	}
	
	public void SetSelectedColor(C3gvColor color){
		m_SelectedColor = color;
	}
	
	public void SetMargin(int wmargin, int hmargin){
		m_nWMargin = wmargin;
		m_nHMargin = hmargin;
	}
	
	public void SetItemAlignment(C3gvAlign align, C3gvAlign timealign) {
		m_nAlign = align;
		m_nTimeAlign = timealign;
	}
	
	public void SetColor(C3gvColor color, C3gvColor timecolor) {
		m_Color = color;
		m_TimeColor = timecolor;
	}
	
	public void SetFont(CAbsFont font, CAbsFont timefont) {
		m_pFont = font;
		m_pTimeFont = timefont;
		PrepareListLayout();
	}
	
	@Override
	public void SetRect(C3gvRect r) {
		super.SetRect(r);
		CalcLayout();
		VerifyVisability();
	}
	
	@Override
	protected int GetItemHeight() {
		// Height comes from the selection image if set, else from the first item's icon plus 4
		// pixels (0 if that item has no icon), else from 7/4 of the font height, so a 16-pixel
		// font gives 28. With none of these it is 0.
		int res = 0;
		if(m_pSelect != null){
			res = m_pSelect.GetRect().Height();
		}
		else if(Count() != 0){
			ResListItem item = (ResListItem)m_Items.ValAt(0);
			if(item != null){
				if(item.m_pImage != null)
					res = item.m_pImage.GetRect().Height() + 4;
			}
		}
		else if(m_pFont != null){
			C3gvIntPtr h = new C3gvIntPtr(0);
			m_pFont.GetFontHeight(h);
			res += h.val * 7 / 4;
		}
		return res;
	}
	
	@Override
	protected void DrawItem(CAbsGUI gui, int nItem, C3gvRect rect) {
		if (nItem < 0 || nItem >= Count()) // Error check
			return;
		ResListItem item = (ResListItem) m_Items.ValAt(nItem);
		C3gvRect r = new C3gvRect(rect);
		C3gvStr strTypeIndex = new C3gvStr();
		C3gvStr strType = new C3gvStr();
		strTypeIndex.Add(" ");
		strTypeIndex.AddNum(nItem + 1);
		strTypeIndex.Add(". ");
		strType.Add(item.message);

		// The text area is shifted by the margins and resized by their negatives, while the
		// highlight and icon still use the full rect.
		r.Move(new C3gvSize(m_nWMargin, m_nHMargin));
		r.Resize(new C3gvSize(-m_nWMargin, -m_nHMargin));

		if (nItem == m_nSelected) {
			if (m_pSelect != null) {
				m_pSelect.SetRect(rect);
				m_pSelect.Draw(gui);
			} else {
				C3gvRect sr = new C3gvRect(rect);
				sr.m_nX = r.m_nX;
				// Without a selection image, the highlight starts at the margin-shifted left edge
				// but keeps the row's own right edge.
				sr.m_nW = rect.m_nX + rect.m_nW - r.m_nX;
				gui.DrawRect(sr, m_SelectedColor);
			}
		}

		if (item.m_pImage != null) {
			item.m_pImage.SetRect(rect); 
			item.m_pImage.Draw(gui);
			
			// The icon is drawn with its own alignment across the whole row, and the text then
			// starts after the icon's width.
			int iw = item.m_pImage.GetRect().Width();
			r.m_nX += iw;
			r.m_nW -= iw;
		}

		// shorten the text with "..." until it fits beside the index
		C3gvStr dots = new C3gvStr("...");
		C3gvIntPtr indexwidth = new C3gvIntPtr(0);
		m_pFont.GetStringWidth(strTypeIndex, indexwidth);
		C3gvIntPtr width = new C3gvIntPtr(0);
		m_pFont.GetStringWidth(strType, width);
		// Truncation runs only when the message is wider than the space left after the index and
		// longer than "..." itself. It starts at the cached length, or else at the longest prefix
		// that leaves room for the dots. It grows while prefix plus dots still fits, then shrinks
		// until it fits and caches that length. Example: a 20-char message with no cache starts at
		// 17, skips the growing loop, then tries 17, 16 and so on.
		if ((width.val > (r.m_nW - indexwidth.val))
				&& (strType.Length() > dots.Length())) {
			int len = GetLastNumberOfCharsPerLine();
			if (len == 0)
				len = strType.Length() - dots.Length();

			for (; len < (strType.Length() - dots.Length()); len++) {
				C3gvStr s = strType.Left(len);
				s.Add(dots);
				m_pFont.GetStringWidth(s, width);
				if (width.val > (r.m_nW - indexwidth.val)) {
					len--;
					break;
				}
			}

			// A cached length from a longer message can exceed this message's limit, so the
			// shrinking loop must start no higher than length minus 3.
			if (len > (strType.Length() - dots.Length()))
				len = (strType.Length() - dots.Length());

			// If no prefix fits even at one character, strType stays the full message and the
			// cache is unchanged.
			for (; len > 0; len--) {
				C3gvStr s = strType.Left(len);
				s.Add(dots);
				m_pFont.GetStringWidth(s, width);
				if (width.val <= (r.m_nW - indexwidth.val)) {
					strType = s;
					SetLastNumberOfCharsPerLine(len);
					break;
				}
			}
		}

		gui.DrawText(strTypeIndex, r, m_nAlign, m_Color, m_pFont,
					C3gvTextOrientation.LEFT2RIGHT);
		
		// The index is drawn first across the whole area. The message then loses the index width,
		// and for the right alignments it keeps its x instead of starting after the index.
		r.m_nW -= indexwidth.val;
		switch (m_nAlign.val) {
			case C3gvAlign._TOPRIGHT:
			case C3gvAlign._MIDDLERIGHT:
			case C3gvAlign._BOTTOMRIGHT:
				break;
				
			default:
				r.m_nX += indexwidth.val;
				break;
		}

		gui.DrawText(strType, r, m_nAlign, m_Color, m_pFont, C3gvTextOrientation.LEFT2RIGHT);
	}
	
	protected void SetLastNumberOfCharsPerLine(int len){
		m_nLastNumberOfCharsPerLine = len;
	}
	
	protected int GetLastNumberOfCharsPerLine(){
		return m_nLastNumberOfCharsPerLine;
	}
	
	public int GetSelectedItem(){
		return m_nSelected;
	}
	
	/**
	 * Out-of-range indexes are ignored, so this call leaves the current selection in place.
	 */
	public void SetSelectedItem(int iItem){
		if(iItem >= 0 && iItem < Count()){
			m_nSelected = iItem;
			VerifyVisability();
		}
	}
	
	@Override
	public CAbsEvents HandleEvent(CAbsEvents nEvent) {
		if (m_bActive) {
			// Each key ends the hold timer. OK returns USER_SELECT only with a valid selection. Up
			// and down return USER_SCROLL even when the selection is already at that end.
			switch (nEvent.val) {
			case CAbsEvents._CORE_KEYDOWN_OK:
				m_pHoldTimer.End();
				if (m_bActive == true) {
					if ((m_nSelected >= 0) && (m_nSelected < Count())) // active and not empty
						return CAbsEvents.USER_SELECT;
				}
				break;

			case CAbsEvents._CORE_KEYDOWN_UP:
				m_pHoldTimer.End();
				if(!m_bActive)
					break;
				if(m_nSelected > 0){
					m_nSelected--;
					VerifyVisability();
				}
				return CAbsEvents.USER_SCROLL;
				
			case CAbsEvents._CORE_KEYDOWN_DOWN:
				m_pHoldTimer.End();
				if(!m_bActive)
					break;
				if(m_nSelected < (Count() - 1)){
					m_nSelected++;
					VerifyVisability();
				}
				return CAbsEvents.USER_SCROLL;

			default:
				break;
			}
		}
		return CAbsEvents.NULL_EVENT;
	}
	
	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y) {
		if(!m_bActive)
			return CAbsEvents.NULL_EVENT;
		
		// On a release without a drag, the row under the finger becomes selected; it is a select
		// if the same row was pressed, otherwise a scroll. A release or hold on the up or down
		// arrow moves the selection one step.
		if( nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP || 
			nEvent == CAbsEvents.CORE_MOUSE_LEFTB_HELD)
		{
			if(!m_bDrag && nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP){
				m_pHoldTimer.End();
				for(int i = 0; i < Count(); i++){
					if(m_ItemRects.RectValAt(i).IsInRect(new C3gvPoint(x, y))){
						m_nSelected = i;
						VerifyVisability();
						if(m_nSelected == m_nSelectedOnDown){
							CAbsGeneralData.FeedbackTouch();
							return CAbsEvents.USER_SELECT;
						}
						return CAbsEvents.USER_SCROLL;
					}
				}
			}
			
			if(m_pUp != null && m_pDown != null){
				if(m_nSelected > 0 && m_pUp.GetRect().IsInRect(new C3gvPoint(x, y))){
					m_nSelected--;
					VerifyVisability();
					return CAbsEvents.USER_SCROLL;
				}
				else if(m_nSelected < (Count() - 1) && m_pDown.GetRect().IsInRect(new C3gvPoint(x, y))){
					m_nSelected++;
					VerifyVisability();
					return CAbsEvents.USER_SCROLL;
				}
			}
		}
		else if(nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
			// Touch down records the base y and the pressed row. The scroll bar is shown only when
			// the list is clipped.
			m_pHoldTimer.Start();
			m_nYBase = y;
			m_bDrag = false;
			m_nSelectedOnDown = -1;
			for(int i = 0; i < Count(); i++){
				if(m_ItemRects.RectValAt(i).IsInRect(new C3gvPoint(x, y))){
					m_nSelectedOnDown = i;
				}
			}
			
			if(m_bCliped){
				m_ScrollBar.Show();
			}
		}
		else if(nEvent == CAbsEvents.CORE_MOUSE_DRAG){
			// The drag flag is set once the finger leaves the pressed row, or at once when no row
			// was pressed.
			if(!m_bDrag && m_nSelectedOnDown > -1){
				if(!m_ItemRects.RectValAt(m_nSelectedOnDown).IsInRect(new C3gvPoint(x, y)))
					m_bDrag = true;
			}
			else{
				m_bDrag = true;
			}
			
			// large drags scroll in smaller steps
			int ih = GetItemHeight();
			int delta = y - m_nYBase;
			// The step is the row height, cut when the drag passes 16, 8, 4 or 2 heights. With
			// 40-pixel rows, a 100-pixel drag passes 80 and gives 40>>2 = 10, while a 700-pixel
			// drag passes 640 and gives 1.
			for(int i = 4; i > 0; i--){
				if(delta > (ih << i) || delta < -(ih << i)){
					ih >>= i + 1;
					break;
				}
			}
			if(ih < 1)
				ih = 1;
			
			// Moving the finger up raises the item offset one row per step until the last rows are
			// visible. Each step moves the base, so the remaining delta shrinks. Scrolling ends
			// the hold timer so no long press follows.
			if(m_bCliped && delta <= -ih && m_nItemOffset < (Count() - m_nMaxNumberOfVisibleItems)){
				while(delta <= -ih && m_nItemOffset < (Count() - m_nMaxNumberOfVisibleItems)){
					m_nYBase -= ih;
					m_nItemOffset++;
					delta = y - m_nYBase;
				}
				
				CalcLayout();
				m_pHoldTimer.End();
				return CAbsEvents.USER_SCROLL;
			}
			else if(m_bCliped && delta >= ih && m_nItemOffset > 0){
				while(delta >= ih && m_nItemOffset > 0){
					m_nYBase += ih;
					m_nItemOffset--;
					delta = y - m_nYBase;
				}
				
				CalcLayout();
				m_pHoldTimer.End();
				return CAbsEvents.USER_SCROLL;
			}
		}
		return CAbsEvents.NULL_EVENT;
	}
	
	@Override
	public void OnTimer(CAbsTimer timer) {
		// A long press counts as a drag, so the later release does not select. The pressed row
		// becomes selected, and USER_SCROLL is sent to the callback only when this changes the
		// selection.
		m_bDrag = true;
		if((m_nSelectedOnDown > -1) && (m_nSelected != m_nSelectedOnDown) ){
			m_nSelected = m_nSelectedOnDown;
			if(m_pCallBack != null)
				m_pCallBack.ListResGuiCallBack(this, CAbsEvents.USER_SCROLL);
		}
	}
	
	public void SetCallBackFunc(CALLBACK_FUNC pFfunc){
		m_pCallBack = pFfunc;
	}
	
	protected void VerifyVisability(){
		// The offset moves just enough to show the selection. With 5 visible rows, selection 7 and
		// offset 0, the offset becomes 3; a -1 selection sets it to 0.
		if(m_nItemOffset > m_nSelected)
			m_nItemOffset = Math.max(m_nSelected, 0);
		else if(m_nItemOffset < (m_nSelected - m_nMaxNumberOfVisibleItems +1))
			m_nItemOffset = m_nSelected - m_nMaxNumberOfVisibleItems +1;
		
		CalcLayout();
	}
	
	@Override
	protected void CalcLayout() {
		super.CalcLayout();
		if(m_pUp != null && m_pDown != null){
			// Each arrow is shown only when the selection can still move that way.
			m_pUp.SetVisible(m_nSelected > 0);
			m_pDown.SetVisible(m_nSelected < Count()-1);
		}
	}
}
