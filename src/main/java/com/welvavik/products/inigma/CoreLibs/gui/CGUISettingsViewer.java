/*
 * A scrolling list of settings with two modes. Collapsed, it shows one row per visible setting
 * with its name and current value; expanded, it shows the possible values of the setting picked in
 * collapsed mode. Keys and touches move the selection index of the active mode (m_nSelected or
 * m_nExpandedSelected). Choosing a row switches mode through SetExpanded, which rebuilds rows in
 * PrepareItems and then re-runs layout and VerifyVisability so the selected row stays on screen. A
 * hold timer started on touch-down calls OnTimer, which moves the selection to the pressed row and
 * notifies the registered callback; key presses, drags and the release end that timer.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.StringResourcesPtr;
import com.welvavik.products.inigma.CoreLibs.CSettingItem;
import com.welvavik.products.inigma.CoreLibs.CSettings;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroup;
public class CGUISettingsViewer extends CGUIListViewerBase implements CAbsTimer.ABSTIMER_CALLBACK_FUNC {

	protected CSettings m_pSettings = null;
	/**
	 * Row index in the collapsed list, not a settings index; GetSelectedSetting maps it through
	 * m_VisiableMap. It stays -1 until PrepareItems moves an out-of-range value to 0.
	 */
	protected C3gvIntPtr m_nSelected = new C3gvIntPtr(-1);
	/**
	 * Value row in expanded mode. PrepareItems resets it to -1 on every rebuild, so it reads -1
	 * while collapsed.
	 */
	protected C3gvIntPtr m_nExpandedSelected = new C3gvIntPtr(-1);
	
	
	
	protected C3gvColor m_SelectedColor = new C3gvColor();
	protected CAbsFont m_pFont = null;
	protected CAbsFont m_pValueFont = null;

	protected CGUIImage m_pSelect = null;
	protected CGUIImage m_pExpandedSelect = null;
	
	protected boolean m_bExpanded = false;
	
	protected int m_nTextWMargin=0;
	protected int m_nTextHMargin=0;
	
	/**
	 * Label text for each expanded row, at the same index as the null items added with it;
	 * DeleteAllItems clears both together so the indexes stay aligned.
	 */
	protected C3gvStrArray m_Values = new C3gvStrArray();
	/**
	 * Row payload in collapsed mode, holding the setting that the row shows.
	 */
	public class C3gvArraySettingItem extends CGUIListViewerBase.C3gvArrayVoid
	{
		public CSettingItem val;
		public C3gvArraySettingItem(CSettingItem v)
		{
			super();
			val=v;
		}
	}
	
	
	/**
	 * Y position from which the next drag scroll step is measured; it moves by one step each time
	 * the list offset changes.
	 */
	protected int m_nYBase = 0;
	protected boolean m_bDrag = false;
	/**
	 * Row under the finger at touch-down, or -1 if the press hit no row.
	 */
	protected int m_nSelectedOnDown = - 1;
	
	// CALLBACK
	protected CAbsTimer m_pHoldTimer = null;
	/**
	 * Only OnTimer calls this, always with USER_SCROLL.
	 */
	public interface CALLBACK_FUNC
	{
		public void SettingsGuiCallBack(CGUISettingsViewer pSettingsGUI,CAbsEvents nEvent);
	}
	protected CALLBACK_FUNC m_pCallBack = null;
		
	//INVISIBALS>>>
	protected int[] m_VisiableMap = null;
	
	// TOUCH
	protected boolean m_bDown = false;
	/**
	 * Set by OnTimer when the hold moved the selection to a different row, so the release on that
	 * row does not also expand or commit.
	 */
	protected boolean m_bLongPush = false;
	
	protected int m_nVisiable = 0;
	
	/**
	 * Builds the row-to-settings map once. For example, with four settings where only index 1 is
	 * hidden, the map is [0,2,3,-1] and m_nVisiable is 3. PrepareItems then builds the collapsed
	 * rows, and the timer is created last with holdtime.
	 */
	public CGUISettingsViewer(CSettings pSettings,int holdtime) {
		super();
		m_pSettings = pSettings;
		m_VisiableMap = new int[m_pSettings.Count()];
		for (int i =0;i<m_pSettings.Count();i++) //make a map of only visible settings;
		{
			CSettingItem pItem = m_pSettings.GetItemAt(i);
			if (pItem.IsVisible())
			{
				m_VisiableMap[m_nVisiable++]=i;
			}
		}
		
		for (int i = m_nVisiable;i<m_pSettings.Count();i++)
		{
			m_VisiableMap[i] = -1;
		}

		PrepareItems();
		
		m_pHoldTimer = CAbsTimerData.Create(holdtime, false, this);
	}

	/**
	 * Ends the hold timer and drops the images and map; after this, row lookups through
	 * m_VisiableMap cannot work, so the viewer must not draw or handle events.
	 */
	public void Close()
	{
		if(m_pSelect!= null)
		{
			m_pSelect = null;
		}
		
		if(m_pExpandedSelect!= null)
		{
			m_pExpandedSelect = null;
		}
		
		if (m_VisiableMap != null)
		{
			m_VisiableMap = null;
		}

		if (m_pHoldTimer != null){
			
			m_pHoldTimer.End();
			m_pHoldTimer = null;
		}
		
	}

	public void SetColor(C3gvColor color) 
	{
		m_Color = color;
	}
	
	/**
	 * Layout runs again because GetItemHeight derives row height from m_pFont.
	 */
	public void  SetFont(CAbsFont  font,CAbsFont valuefont)
	{
		m_pFont = font;
		m_pValueFont = valuefont;
		PrepareListLayout();
	}
	
	/**
	 * With NONE, both images stay null and DrawItem highlights with a filled m_SelectedColor
	 * rectangle instead. The expanded image is only created when the normal one is given.
	 */
	public void SetSelectedImage(ImageResources nImageRes,ImageResources nExpandedImageRes)
	{
		
		m_pSelect = null;
		m_pExpandedSelect = null;
		if (nImageRes != ImageResources.NONE)
		{
			m_pSelect = new CGUIImage(nImageRes);
			m_pSelect.SetAlignment(C3gvAlign.MIDDLECENTER);
			
			m_pExpandedSelect = new CGUIImage(nExpandedImageRes);
			m_pExpandedSelect.SetAlignment(C3gvAlign.MIDDLECENTER);
		}
		PrepareListLayout();
	}
	
	public void SetSelectedColor(C3gvColor color)
	{
		m_SelectedColor = color;
	}
	
	public void SetTextMargin(int wmargin,int hmargin)
	{
		m_nTextWMargin = wmargin;
		m_nTextHMargin = hmargin;
	}

	/**
	 * Rebuilds all rows for the new mode; expanding reads the setting at m_nSelected, so that row
	 * must be valid first.
	 */
	public void SetExpanded(boolean bExpanded)
	{
		m_bExpanded = bExpanded;
		PrepareItems();
	}
	
	public boolean IsExpanded(){return m_bExpanded;};
	
	/**
	 * In collapsed mode the row is mapped to its settings index, e.g. with map [0,2,3], row 1
	 * gives 2.
	 */
	public int GetSelectedSetting()
	{
		return m_bExpanded? m_nSelected.val : m_VisiableMap[m_nSelected.val];
	}
	
	public int GetSettingsIndex(){return m_VisiableMap[m_nSelected.val];};
	/**
	 * Reverse lookup through the map; a negative or unmapped index leaves the selection as it was.
	 * It does not scroll or re-layout.
	 */
	public void SetSettingsIndex(int nSelected)
	{
		for (int i=0;i<m_VisiableMap.length;i++)
			if(m_VisiableMap[i] == nSelected && nSelected > -1)
			{
				m_nSelected.val = i;
				break;
			}
	};
	
	public int GetSelectedSettingValue(){return m_nExpandedSelected.val;};
	
	
	
	/**
	 * sel aliases the index of the active mode, so UP and DOWN move whichever list is shown. Each
	 * handled key ends the hold timer first, and inactive or unknown keys give NULL_EVENT.
	 */
	public CAbsEvents HandleEvent(CAbsEvents nEvent) 
	{
		C3gvIntPtr sel;
		sel = m_bExpanded ? m_nExpandedSelected : m_nSelected; 
		
    	switch (nEvent.val)
    	{
    	  case CAbsEvents._CORE_KEYDOWN_OK:
    	  {	    	  
    		  if (m_pHoldTimer != null)
    			  m_pHoldTimer.End();
    		   // OK in collapsed mode opens the value list of the selected row. In expanded mode
    		   // it writes the chosen value to that setting and collapses; m_nSelected is kept, so
    		   // the same row is selected again.
    		   if (m_bActive && sel.val >= 0 && sel.val < Count())
               {
               		if(!m_bExpanded)
               		{
               			SetExpanded(true);
               			VerifyVisability();
               			return CAbsEvents.USER_SELECT;
               		}
               		else
               		{
               			CSettingItem pItem = GetVisibleSettingsItem(m_nSelected.val);
               			pItem.SetSelectedIndex(m_nExpandedSelected.val);
               			
               			SetExpanded(false);
               			return CAbsEvents.USER_SELECT;
               		}
               
               }
    	  }
    	  break;
    	  
    	  // In collapsed mode LEFT steps the selected setting to its previous value, stopping at 0
    	  // (2 becomes 1, 0 stays 0). In expanded mode it only re-checks visibility.
    	  case CAbsEvents._CORE_KEYDOWN_LEFT:
    	  {
    		  if (m_pHoldTimer != null)
    			  m_pHoldTimer.End();
    		  if (m_bActive)
    		  {
    			  int nSelected = -1;
    			  if (!m_bExpanded)
    			  {    				  
    				  CSettingItem pItem = GetVisibleSettingsItem(m_nSelected.val);
    				  nSelected = pItem.GetSelectedIndex();   				  

    				  if (nSelected > 0)
    					  nSelected--;
    				  pItem.SetSelectedIndex(nSelected);
    			  }
    			  
    			  VerifyVisability();    			  
    			  return CAbsEvents.USER_SCROLL;
    		  }
    	  }
    	  break;
    	  
    	  // RIGHT steps to the next value, stopping at GetNumOfValues()-1; with three values,
    	  // index 2 stays 2.
    	  case CAbsEvents._CORE_KEYDOWN_RIGHT:
    	  {
    		  if (m_pHoldTimer != null)
    			  m_pHoldTimer.End();
    		  if (m_bActive)
    		  {
    			  int nSelected = -1;
    			  if (!m_bExpanded)
    			  {  				  

    				  CSettingItem pItem = GetVisibleSettingsItem(m_nSelected.val);
    				  nSelected = pItem.GetSelectedIndex();  				  
    				  
    				  if (nSelected < pItem.GetNumOfValues() - 1)
    					  nSelected++;
    				  pItem.SetSelectedIndex(nSelected);
    			  }
    			  
    			  VerifyVisability();    	    			  
    			  return CAbsEvents.USER_SCROLL;
    		  }
    	  }
    	  break;
    	  
    	  case CAbsEvents._CORE_KEYDOWN_UP:
    	  {
    		  if (m_pHoldTimer != null)
    			  m_pHoldTimer.End();
    		  if (m_bActive)
    		  {    			  
    			  // In expanded mode the new value is written to the setting at once, so the
    			  // setting follows the highlight while browsing.
    			  if (sel.val > 0)
    				  sel.val--;
    			  if(m_bExpanded)
    			  {
    				  CSettingItem  pItem = GetVisibleSettingsItem(m_nSelected.val);
    				  pItem.SetSelectedIndex(sel.val);
    			  }
    			  
    			  VerifyVisability();    			  
    			  return CAbsEvents.USER_SCROLL;
    		  }
    	  }
    	  break;
    	  
    	  case CAbsEvents._CORE_KEYDOWN_DOWN:
    	  {
    		  if (m_pHoldTimer != null)
    			  m_pHoldTimer.End();
    		  if (m_bActive)
    		  {
    			  
    			  // Clamped to the last row, Count()-1.
    			  if (sel.val < Count() - 1)
    				  sel.val++;
    			  if(m_bExpanded)
    			  {
    				  CSettingItem  pItem = GetVisibleSettingsItem(m_nSelected.val);
    				  pItem.SetSelectedIndex(sel.val);
    			  }
    			  
    			  VerifyVisability();    			  
    			  return CAbsEvents.USER_SCROLL;
    		  }
    	  }
    	  break;
    	  
   	  
    	  default:
    		  break;
    	}
    	
    	return CAbsEvents.NULL_EVENT;
    			
	}
	
	/**
	 * A press records the row and starts the hold timer. Dragging scrolls the offset without
	 * changing the selection. Releasing on the pressed row acts like OK, and releasing on another
	 * row only moves the selection there. Release or held events over the arrow buttons step the
	 * selection by one.
	 */
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent,int x , int y)
	{
		
		
		if (!m_bActive)// GUI was checked for enable disable			
			return CAbsEvents.NULL_EVENT;
		
		C3gvIntPtr sel;
		sel = m_bExpanded ? m_nExpandedSelected : m_nSelected; 
		
		/* Touch coordinates are absolute; the drag base is kept in m_nYBase. */
		
		if (m_bDown && (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP || nEvent == CAbsEvents.CORE_MOUSE_LEFTB_HELD))
		{
		
			// HELD keeps m_bDown set, so repeated HELD events over an arrow keep stepping.
			if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP)
				m_bDown = false;
			
			if (!m_bDrag)
			{
				if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP)
				{
					if (m_pHoldTimer != null)
						m_pHoldTimer.End();
					
					
					// The first item rect that contains the release point wins.
					for (int i = 0;i< Count();i++)
					{
						if (m_ItemRects.RectValAt(i).IsInRect(new C3gvPoint(x,y)))
						{
							sel.val = i;
					
							VerifyVisability(); 
							// A long push that already moved the selection gives NULL_EVENT, so
							// the hold alone changes the selection.
							if (sel.val == m_nSelectedOnDown)
							{
								if (m_bLongPush)
									return CAbsEvents.NULL_EVENT;
								if(!m_bExpanded)
			               		{
			               			SetExpanded(true);
			               		}
			               		else
			               		{
			               			CSettingItem pItem = GetVisibleSettingsItem(m_nSelected.val);
			               			pItem.SetSelectedIndex(m_nExpandedSelected.val);
			               			
			               			SetExpanded(false);
			               			
			               		}
								return CAbsEvents.USER_SELECT;
								
							}
							else
							{
								return CAbsEvents.USER_SCROLL;
							}
						}
					}
				}
			}
			// Reached by HELD events, by a release after a drag, and by a release outside every
			// row.
			if (m_pUp != null && m_pDown != null)
			{
 				if (sel.val > 0 &&
 					m_pUp.GetRect().IsInRect(new C3gvPoint(x,y)))
				{
 					sel.val--;
 					VerifyVisability(); 						
 					return CAbsEvents.USER_SCROLL;
 				}
				else
				if (sel.val < Count() - 1 &&
						m_pDown.GetRect().IsInRect(new C3gvPoint(x,y)))
				{
					sel.val++;
					VerifyVisability();
					
					return CAbsEvents.USER_SCROLL;
				}
			}
		}
		else if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
			// Clears state from the previous gesture. The hit-test below has no break, so the last
			// matching rect sets m_nSelectedOnDown.
			m_bDown = true;
			m_bLongPush = false;
			if (m_pHoldTimer != null)
				m_pHoldTimer.Start();
			m_nYBase = y;
			
			m_bDrag = false;	
			m_nSelectedOnDown = -1;
			for (int i = 0;i< Count();i++)
			{
				if (m_ItemRects.RectValAt(i).IsInRect(new C3gvPoint(x,y)))
				{
					m_nSelectedOnDown = i;
					
				}
				
			}
			
			if (m_bCliped)
				m_ScrollBar.Show();
		}
		else if (m_bDown && nEvent == CAbsEvents.CORE_MOUSE_DRAG)
		{
			// The drag starts once the finger leaves the pressed row, or at the first move if the
			// press hit no row. Ending the timer keeps OnTimer from selecting during a scroll.
			if(!m_bDrag && m_nSelectedOnDown > -1)
			{
				if(!m_ItemRects.RectValAt(m_nSelectedOnDown).IsInRect(new C3gvPoint(x,y)))
				{
					m_bDrag = true;
					if (m_pHoldTimer != null)
						m_pHoldTimer.End();
				}
			}
			else
			{
				m_bDrag = true;		
				if (m_pHoldTimer != null)
					m_pHoldTimer.End();
			}
			
			
			// The pixel step per row shrinks as the drag grows, so fast drags cover more rows.
			// With ih=40, a delta of 700 exceeds 40<<4=640 and gives a step of 40>>5=1; a delta of
			// 100 first exceeds 40<<1=80 and gives 40>>2=10; a delta of 50 keeps 40.
			int ih = GetItemHeight();
			int delta = y - m_nYBase;
			for (int i =4;i>0;i--)
			{
				if ( delta > (ih <<i) || delta < -(ih << i))
				{
					ih>>=i+1;
					break;
				}
			}
			
			// A drag upward (negative delta) advances the offset up to
			// Count()-m_nMaxNumberOfVisibleItems. With ih=40, base 300 and y=210, the delta of -90
			// gives two steps, the base becomes 220, and the remaining -10 carries to the next
			// event. A step of 0 still stops, because each pass also moves the offset toward its
			// bound.
			if (m_bCliped &&  delta <= - ih && 
					m_nItemOffset < Count() - m_nMaxNumberOfVisibleItems	)
			{
				while (delta <= -ih && 
					m_nItemOffset < Count() - m_nMaxNumberOfVisibleItems)
				{
					m_nYBase -= ih;
					m_nItemOffset++;		
					delta = y - m_nYBase;
				}
				CalcLayout();
				m_bDrag = true;
				if (m_pHoldTimer != null)
					m_pHoldTimer.End();
				return CAbsEvents.USER_SCROLL;		
			}
			else
			if (m_bCliped && delta >= ih && m_nItemOffset > 0)
			{
				while (delta >= ih && m_nItemOffset > 0)
				{
					m_nYBase += ih;
					m_nItemOffset--;
					delta = y - m_nYBase;
				}
				m_bDrag = true;
				CalcLayout();
				if (m_pHoldTimer != null)
					m_pHoldTimer.End();
				return CAbsEvents.USER_SCROLL;
			}
			
		}
		return CAbsEvents.NULL_EVENT;
	}
	
	/**
	 * Row height. When expanded, it is the select image height or, if that is 0, the font height
	 * times 1.5 in landscape or screen group 2, and times 2.25 otherwise (font 20 gives 30 or 45).
	 * When collapsed, it is the larger of the expanded image height and that scaled font height.
	 * It is 0 with neither.
	 */
	protected int GetItemHeight()
	{
		C3gvScreenOrientationPtr o = new C3gvScreenOrientationPtr();
   	 	CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(o);
   	 	C3gvScreenGroupPtr g = new C3gvScreenGroupPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetScreenSizeGroup(g);
		int res = 0;
		if (m_bExpanded)
    	{
	     	if (m_pSelect != null)
	   		{
	   			res+= m_pSelect.GetRect().Height();
	   			
	   		}
	   		if(res == 0 && m_pFont != null)
	   		{
	   			C3gvIntPtr r = new C3gvIntPtr(0);
	   			m_pFont.GetFontHeight(r);
	   			res = r.val;
				switch (o.val.val) 
				{
					case C3gvScreenOrientation._LANDSCAPE:
					case C3gvScreenOrientation._LEFT_LANDSCAPE:
					case C3gvScreenOrientation._RIGHT_LANDSCAPE:
						res = (res * 3) / 2;
						break;
					default:
						if (g.val.m_nVal == C3gvScreenGroup.GROUP_2)
						{
							res = (res * 3) / 2;
						}
						else
						{
							res = (res * 9) / 4;
						}
				}
	   		}
    	}
    	else
    	{
    		if (m_pExpandedSelect != null)
       		{
       			res+= m_pExpandedSelect.GetRect().Height();
       			
       		}
       		
       		int textres = 0;
       		
       		if(m_pFont != null)
       		{
       			C3gvIntPtr r = new C3gvIntPtr(0);
       			m_pFont.GetFontHeight(r);
       			textres = r.val;
				switch (o.val.val) 
				{
					case C3gvScreenOrientation._LANDSCAPE:
					case C3gvScreenOrientation._LEFT_LANDSCAPE:
					case C3gvScreenOrientation._RIGHT_LANDSCAPE:
						textres = (textres * 3) / 2;
						break;
					default:
						if (g.val.m_nVal == C3gvScreenGroup.GROUP_2)
						{
							textres = (textres * 3) / 2;
						}
						else
						{
							textres = (textres * 9) / 4;
						}
				}
       		}
   			
   			if (res < textres)
   				res = textres;
    	}
		return res;
	}
	
	/**
	 * Adds VerifyVisability so that any relayout keeps the selected row inside the visible window.
	 */
	protected void PrepareListLayout()
	{
		super.PrepareListLayout();		
		VerifyVisability();		
	}
	
	/**
	 * Nothing is drawn until both fonts are set. The highlight fills the full rect, while text
	 * uses r, inset by the margins on every side: a 200x50 rect with margins 10,5 gives 180x40
	 * moved by 10,5.
	 */
	protected void DrawItem(CAbsGUI gui,int nItem,C3gvRect rect )
	{
		if (m_pFont == null || m_pValueFont == null || nItem < 0 || nItem >= Count())
			return;	

		C3gvRect r = new C3gvRect(rect);
		
		
		
		r.Move(new C3gvSize(m_nTextWMargin,m_nTextHMargin));
		r.Resize(new C3gvSize(m_nTextWMargin*-2,m_nTextHMargin*-2));
		
		boolean rtl = CAbsResourcesData.GetResourceManager().IsRTLLang();
		if(m_bExpanded)
    	{
			if (nItem == m_nExpandedSelected.val)
    		{
    			if (m_pExpandedSelect != null)
    			{
    				m_pExpandedSelect.SetRect(rect);
    				m_pExpandedSelect.Draw(gui);
    			}
    			else
    			{
    				gui.DrawRect(rect, m_SelectedColor);
    			}
    		}
			
			// Value labels are always left-aligned, whatever the language direction.
			gui.DrawText(m_Values.StrValAt(nItem), r,C3gvAlign.MIDDLELEFT,m_Color,m_pValueFont,C3gvTextOrientation.LEFT2RIGHT);
    	}
    	else
    	{
    		if (nItem == m_nSelected.val)
    		{
    			if (m_pSelect != null)
    			{
    				m_pSelect.SetRect(rect);
    				m_pSelect.Draw(gui);
    			}
    			else
    			{
    				gui.DrawRect(rect, m_SelectedColor);
    			}
    		}

    					
    		// The shown value is the resource string when the item has a resource id, and
    		// otherwise its raw string value.
    		CSettingItem pItem = GetVisibleSettingsItem(nItem);;
    		
    		C3gvStr name = pItem.GetName();
    		C3gvStr val;
    		StringResources nValRes = pItem.GetValue();
    		
    		if(nValRes != StringResources.NONE)
    			val = CAbsResourcesData.GetResourceManager().GetString(nValRes);
    		else
    			val = new C3gvStr(	pItem.GetStrValue());

    			
			
			C3gvScreenOrientationPtr o = new C3gvScreenOrientationPtr();
	   	 	CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(o);
			// In landscape, name and value split r into halves, e.g. width 180 gives two 90-wide
			// rects with the value one at x+90; RTL only swaps alignment inside each half.
			// Otherwise the name goes at the top and the value at the bottom of the same rect.
			switch (o.val.val) 
			{
				case C3gvScreenOrientation._LANDSCAPE:
				case C3gvScreenOrientation._LEFT_LANDSCAPE:
				case C3gvScreenOrientation._RIGHT_LANDSCAPE:
				{
				
						C3gvRect lr = new C3gvRect(r);
						lr.m_nW = r.m_nW / 2;						
						C3gvRect rr = new C3gvRect(r);
						rr.m_nW = r.m_nW / 2;
				
						rr.m_nX+=r.m_nW / 2;
						
						if (name != null)
							gui.DrawText(name,lr,rtl?C3gvAlign.MIDDLERIGHT:C3gvAlign.MIDDLELEFT, m_Color, m_pFont,C3gvTextOrientation.LEFT2RIGHT);
							

						if (val != null)
							gui.DrawText(val,rr,rtl?C3gvAlign.MIDDLELEFT:C3gvAlign.MIDDLERIGHT, m_Color,m_pValueFont, C3gvTextOrientation.LEFT2RIGHT);
							
					
				}
				break;
				default:	
				
					
					if (name != null)
						gui.DrawText(name,r,rtl?C3gvAlign.TOPRIGHT:C3gvAlign.TOPLEFT , m_Color, m_pFont, C3gvTextOrientation.LEFT2RIGHT);
						

					if (val != null)
						gui.DrawText(val,r,rtl?C3gvAlign.BOTTOMLEFT:C3gvAlign.BOTTOMRIGHT, m_Color, m_pValueFont, C3gvTextOrientation.LEFT2RIGHT);
				
				
				
		}
    				    	
    	}
		
	}
	
	/**
	 * Clamps the offset so the selected row lies in [offset, offset+max-1]. With max 5, offset 0
	 * and selection 7, the offset becomes 3; with offset 4 and selection 2, it becomes 2. Expanded
	 * mode also writes the highlighted value to the setting before the layout pass.
	 */
	protected void VerifyVisability()
	{
		C3gvIntPtr sel;
		sel = m_bExpanded ? m_nExpandedSelected : m_nSelected; 
		
		if (m_nItemOffset > sel.val)
			m_nItemOffset = sel.val;
		else if (m_nItemOffset < sel.val - m_nMaxNumberOfVisibleItems + 1)
			m_nItemOffset = sel.val - m_nMaxNumberOfVisibleItems + 1;
		
		if (m_bExpanded)
		{
			CSettingItem pItem = GetVisibleSettingsItem(m_nSelected.val);
			pItem.SetSelectedIndex(m_nExpandedSelected.val);
		}
		
		CalcLayout();
	}
	
	/**
	 * Clears and refills rows for the current mode and then lays them out; the expanded branch
	 * needs m_nSelected on a valid visible row.
	 */
	protected void PrepareItems()
	{
		DeleteAllItems();
		
		
		m_nExpandedSelected.val = -1;
		
		
		if (m_bExpanded)
		{
			
			CSettingItem pItem = GetVisibleSettingsItem(m_nSelected.val);
			
			// One row per value, labelled from its resource string or, when it has none, from its
			// string value; a null label is stored as an empty string to keep indexes aligned.
			for (int i = 0; i < pItem.GetNumOfValues();i++)
			{
				C3gvIntPtr value = new C3gvIntPtr();
				StringResourcesPtr  name_res = new StringResourcesPtr();
				pItem.GetValue(i, name_res, value);
				C3gvStr name;
				if(name_res.val != StringResources.NONE)
					name = CAbsResourcesData.GetResourceManager().GetString(name_res.val);
	    		else
	    		{
	    			C3gvStrPtr namestr = new C3gvStrPtr();				
					pItem.GetStrValue(i, namestr, value);
	    			name = new C3gvStr(namestr.val);
	    		}
				
				if (name != null)
					m_Values.Add(name);
				else
					m_Values.Add(new C3gvStr());
				
				// The row carries no payload; DrawItem takes its text from m_Values at the same
				// index.
				AddItem(null);
			}
			
			m_nExpandedSelected.val = pItem.GetSelectedIndex();
			// A setting with no selected value (-1) starts at its first value.
			if (m_nExpandedSelected.val < 0)
				m_nExpandedSelected.val = 0;
			
		}
		else
		{
			if (m_pSettings != null)
			{
				for (int i=0;i<m_pSettings.Count();i++)
				{
					CSettingItem pItem = m_pSettings.GetItemAt(i);
					if (pItem.IsVisible())
						AddItem(new C3gvArraySettingItem(pItem));
				}
			}
			// An out-of-range selection falls back to the first row.
			if (m_pSettings != null && (m_nSelected.val < 0 || m_nSelected.val >= m_pSettings.Count()) )
				m_nSelected.val = 0;
		}
		
		PrepareListLayout();
		
	}
	
	@Override
	public void  DeleteAllItems() 
	{
		m_Values.DeleteAll();
		super.DeleteAllItems();
	}
	
	/**
	 * Each arrow is shown only when the selection can still move that way.
	 */
	protected void CalcLayout()
	{
		super.CalcLayout();
		int sel;
		sel = m_bExpanded ? m_nExpandedSelected.val : m_nSelected.val; 
		
		if (m_pUp != null && m_pDown != null)
		{
			m_pUp.SetVisible(sel > 0);
			m_pDown.SetVisible(sel < Count() - 1);
		}
	}
	
	/**
	 * Row index to setting through the map; rows past m_nVisiable map to -1.
	 */
	protected CSettingItem GetVisibleSettingsItem(int nItem)
	{
		return GetSettingItem(m_VisiableMap[nItem]);
				
	}
	
	protected CSettingItem GetSettingItem(int nItem)
	{
		return m_pSettings.GetItemAt(nItem);
				
	}
	
	/**
	 * Runs after the hold time while a press is active. It moves the active selection to the
	 * pressed row and marks a long push only when the selection actually changed. It does not
	 * scroll or re-layout; the callback is told USER_SCROLL.
	 */
	public void OnTimer(CAbsTimer pTimer)
	{
		if (m_nSelectedOnDown > -1 )
		{
			if (m_bExpanded)
			{
				m_bLongPush = (m_nExpandedSelected.val == m_nSelectedOnDown ? false : true);
				m_nExpandedSelected.val = m_nSelectedOnDown;
				
			}
			else
			{
				m_bLongPush = (m_nSelected.val == m_nSelectedOnDown ? false : true);
				m_nSelected.val = m_nSelectedOnDown;
			}
			if (m_pCallBack != null)
				m_pCallBack.SettingsGuiCallBack(this, CAbsEvents.USER_SCROLL);
								
		}
	}

	// CALLBACK
	public void SetCallBackFunc(CALLBACK_FUNC pFfunc)
	{
		 m_pCallBack= pFfunc;
	}	
	
	
}
