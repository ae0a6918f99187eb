/*
 * Adds per-row buttons that appear in edit mode and maps taps on them to each button's own event.
 * Draw clears the hit areas, then DrawItem lays out buttons from each row's right edge, records
 * their rects with the row index, and passes a narrowed rect to the parent drawing.
 * HandleTouchEvent checks these rects first and falls back to the parent handling when no button
 * is hit, so taps are tested against the last drawn layout.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;

/**
 * CGUIListViewerResPlus extends the standard list viewer with button images
 */
public class CGUIListViewerResPlus extends CGUIListViewerRes {
	/**
	 * Buttons are placed from the right edge in this order, and each drawn row adds one rect per
	 * button in the same order.
	 */
	C3gvArray m_Buttons = new C3gvArray();
	int m_nPreviousSel = -1;
	boolean m_bEdit = false;
	/**
	 * Hit rect of each drawn button; indexes holds that button's row at the same position.
	 */
	C3gvRectArray rects = new C3gvRectArray();
	C3gvIntArray indexes = new C3gvIntArray();
	
	public class C3gvArrayButton extends C3gvArray.T{
		public CAbsImage image = null;
		public CAbsEvents _event = CAbsEvents.NULL_EVENT;
		
		public C3gvArrayButton(CAbsImage  _image, CAbsEvents __event){
			image = _image;
			_event = __event;
		}
	}
	
	public CGUIListViewerResPlus(int holdtime){
		super(holdtime);
	}
	
	public void AddButton(CAbsImage image, CAbsEvents _event){
		// Buttons without an image are not added.
		if(image != null)
			m_Buttons.Add(new C3gvArrayButton(image, _event));
	}

	@Override
	public void Draw(CAbsGUI gui) {
		// Cleared before each frame, so only rows drawn in this frame can be hit.
		rects.DeleteAll();
		indexes.DeleteAll();		
		super.Draw(gui);
	}
	
	@Override
	protected void DrawItem(CAbsGUI gui, int nItem, C3gvRect rect) {
		if (nItem < 0 || nItem >= Count()) // Error check
			return;
		
		C3gvRect ir = new C3gvRect(rect);
		
		C3gvRect r = new C3gvRect(rect);
		r.Move(new C3gvSize(m_nWMargin, m_nHMargin));
		r.Resize(new C3gvSize(-m_nWMargin, -m_nHMargin));

		if (nItem == m_nSelected) {
			if (m_pSelect != null) {
				m_pSelect.SetRect(rect);
				m_pSelect.Draw(gui);
			} else {
				C3gvRect sr = new C3gvRect(rect);
				sr.m_nX = r.m_nX;
				sr.m_nW = rect.m_nX + rect.m_nW - r.m_nX;
				gui.DrawRect(sr, m_SelectedColor);
			}
		}
		
		// buttons are laid out from the right edge; their rects are kept for hit testing
		if(m_bEdit){
			int lastx = 0;
			for(int i=0; i < m_Buttons.Count(); i++){
				C3gvArrayButton button = (C3gvArrayButton) m_Buttons.ValAt(i);
				C3gvRect buttonrect = new C3gvRect(r);
				buttonrect.m_nX = buttonrect.m_nX + buttonrect.m_nW - button.image.GetSize().m_nW;
				buttonrect.m_nW = button.image.GetSize().m_nW;
				gui.DrawImage(button.image, buttonrect, C3gvAlign.MIDDLERIGHT);
				rects.Add(buttonrect);
				indexes.Add(nItem);
				r.m_nW -= button.image.GetSize().m_nW;
				lastx = r.m_nX + r.m_nW;
			}
			// Row content ends one margin left of the leftmost button. If r ends at x 200 and two
			// 24-pixel buttons sit at 176 and 152, lastx is 152 and content ends at 152 minus the
			// margin.
			if(lastx != 0)
				ir.m_nW = (lastx - m_nWMargin) - ir.m_nX;
		}
		
		super.DrawItem(gui, nItem, ir);
	}
	
	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y) {
		if (m_bActive) {
			if( nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN ){
				// The selection at touch down is kept in m_nPreviousSel.
				m_nPreviousSel = m_nSelected;
			}
			if(m_bEdit){
				// A touch inside a button rect ends the hold timer and goes no further. Release or
				// hold selects that button's row and returns its event, found as r modulo the
				// button count since each row added its buttons in order. Touches elsewhere fall
				// through to the list handling.
				for(int r = 0; r < rects.Count(); r++)
				{
					C3gvRect rect = rects.RectValAt(r); 
					if(rect.IsInRect(new C3gvPoint(x, y)))
					{
						m_pHoldTimer.End();
						if( nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP || 
								nEvent == CAbsEvents.CORE_MOUSE_LEFTB_HELD){
							C3gvArrayButton button = (C3gvArrayButton) m_Buttons.ValAt(r%m_Buttons.Count());
							m_nSelected = indexes.IntValAt(r);
							return button._event;
						}
						return CAbsEvents.NULL_EVENT;
					}
				}
			}
			return super.HandleTouchEvent(nEvent, x, y);
		}
		return CAbsEvents.NULL_EVENT;
	}
	
	public void Edit(boolean edit){
		m_bEdit = edit;
	}
}
