/*
 * A settings list that appends extra "extended" rows after the regular settings. Each row shows
 * only a resource string followed by "..." and carries an event of its own. While the list is
 * collapsed, PrepareItems appends these rows to the list and DrawItem draws them as name-only
 * rows. When a selection expands the list and the selected index lies beyond the regular items,
 * the handlers return that row's event in place of USER_SELECT and collapse the list.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.CoreLibs.CSettingItem;
import com.welvavik.products.inigma.CoreLibs.CSettings;
import com.welvavik.products.inigma.res.StringResources;

public class CGUIExtendedSettingsViewer extends CGUISettingsViewer
{
	/**
	 * Setting item that stores the event to report when its row is chosen.
	 */
	class CExtendedSettingItem  extends CSettingItem
	{
		public CAbsEvents m_Event;
		public CExtendedSettingItem(CAbsEvents _event)
		{
			m_Event = _event;
		}
	};
	
	/**
	 * Extended items in the order they were added; their combined index is m_pSettings.Count()
	 * plus their position here.
	 */
	C3gvArray		m_ExtendedValues = new C3gvArray();
	
	public CGUIExtendedSettingsViewer(CSettings pSettings, int holdtime)
	{
		super(pSettings, holdtime);
	}
	
	public void AddExtended(StringResources nRes, CAbsEvents nEve)
	{
		CExtendedSettingItem itm = new CExtendedSettingItem(nEve);

		C3gvStr tmp = CAbsResourcesData.GetResourceManager().GetString(nRes);
		tmp.Add("...");

		itm.SetName(tmp);
		
		int count = m_pSettings.Count() + m_ExtendedValues.Count();
		
		// The visible map grows by one slot, initialised to -1, and the old entries are copied
		// across, so the old map must hold at least count entries.
		int pmap[] = new int[count+1];
		for (int i=0;i<count;++i) pmap[i] = m_VisiableMap[i];
		pmap[count] = -1;
		m_VisiableMap = pmap;
		
		// The next visible slot points at the new item's combined index. Example: 5 settings and
		// no extended items give count 5, so the slot gets 5.
		m_VisiableMap[m_nVisiable++] = count;
		
		
		m_ExtendedValues.Add(new C3gvArraySettingItem(itm));
		PrepareItems();
	}
	
	protected int SuperCount()
	{
		// Count of list items without the extended rows while collapsed; with the list expanded it
		// is the full Count().
		int res =  Count();
		
		if (!m_bExpanded && m_ExtendedValues != null)
			res-=m_ExtendedValues.Count();
		
		return res;
	}
	
	protected CSettingItem GetSettingItem(int item)
	{	
	
		// Example: with 5 settings, item 6 maps to the second extended item.
		return item < m_pSettings.Count() ?
				super.GetSettingItem(item) :
				((C3gvArraySettingItem)m_ExtendedValues.ValAt(item - m_pSettings.Count())).val;
	}
	
	protected void DrawItem(CAbsGUI gui, int nItem, C3gvRect rect)
	{
		if (m_bExpanded || nItem < SuperCount())
		{
			super.DrawItem(gui, nItem, rect);
		}
		else
		{
			
			// Collapsed extended rows draw the selection background and the name, but no value.
			if (m_pFont==null || m_pValueFont==null || nItem < 0 || nItem >= Count())
				return;
				
			C3gvRect itmrect = new C3gvRect(rect);
			itmrect.Move(new C3gvSize(m_nTextWMargin, m_nTextHMargin));
			itmrect.Resize(new C3gvSize(m_nTextWMargin*-2, m_nTextHMargin*-2));
			
			// Right-to-left languages put the name at the right edge; the text itself is still
			// drawn left to right.
			boolean isRTL = CAbsResourcesData.GetResourceManager().IsRTLLang();
			
			if (nItem == m_nSelected.val)
			{
				if (m_pSelect != null)
				{
					m_pSelect.SetRect(rect);
					m_pSelect.Draw(gui);
				}
				else
					gui.DrawRect(rect, m_SelectedColor);
			}

			CSettingItem settitm = GetVisibleSettingsItem(nItem);
			C3gvStr	res = settitm.GetName();

			if (res != null)
				gui.DrawText(res, itmrect, 
					isRTL ? C3gvAlign.MIDDLERIGHT : C3gvAlign.MIDDLELEFT, 
					m_Color, m_pFont , C3gvTextOrientation.LEFT2RIGHT);	
		}
	}
	
	protected void PrepareItems()
	{
		super.PrepareItems();
		
		// Extended rows are appended and the layout redone only while collapsed; when expanded the
		// method returns right after the base preparation.
		if (!m_bExpanded && m_ExtendedValues != null)
		{
			for (int i=0;i<m_ExtendedValues.Count();++i)	
			{
				CSettingItem itm = ((C3gvArraySettingItem)m_ExtendedValues.ValAt(i)).val;

				AddItem(new C3gvArraySettingItem(itm));		
			}
		}
		else
			return;
			
		PrepareListLayout();
	}
	
	
    public CAbsEvents HandleEvent(CAbsEvents nEvent)
    {
    	// The state and count are captured before the base handler runs because it can change
    	// m_bExpanded, and SuperCount depends on it.
    	boolean bNotExpanded = !m_bExpanded;
    	int nSuperCount = SuperCount();
    	
    	CAbsEvents res = super.HandleEvent(nEvent);
    	
    	if (res == CAbsEvents.USER_SELECT 
    			&& bNotExpanded && m_bExpanded &&
    			m_nSelected.val >= nSuperCount)
    	{
    		// Indices at or beyond the pre-event SuperCount are extended rows, so the cast relies
    		// on GetVisibleSettingsItem returning the extended item for them.
    		CExtendedSettingItem itm = (CExtendedSettingItem)GetVisibleSettingsItem(m_nSelected.val);

    		res = itm.m_Event;
    		
    		// an extended item was chosen: report its event and collapse the list
    		SetExpanded(false);
    	}
    	return res;
    }
    
    public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
    {
    	// Same snapshot and swap as in HandleEvent, for touch selection.
    	boolean bNotExpanded = !m_bExpanded;
    	int nSuperCount = SuperCount();

    	CAbsEvents res = super.HandleTouchEvent(nEvent, x, y);
    	
    	if (res == CAbsEvents.USER_SELECT 
    			&& bNotExpanded && m_bExpanded &&
    			m_nSelected.val >= nSuperCount)
    	{
    		CExtendedSettingItem itm = (CExtendedSettingItem)GetVisibleSettingsItem(m_nSelected.val);
    		res = itm.m_Event;

    		SetExpanded(false);
    	}
    	
    	return res;
    }
};
