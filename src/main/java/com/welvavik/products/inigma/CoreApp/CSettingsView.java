/*
 * Shows a settings list that switches between a collapsed list of settings and an expanded list of
 * one setting's values; the viewer is built on the caller's live settings object. Expanding copies
 * the live settings into a snapshot, so Cancel can write that snapshot back; collapsing by
 * selection keeps the edits and runs Update, which clears and saves history when history is
 * disabled. Key and touch events go to the base view first, then to the viewer, whose result
 * decides whether to relayout, redraw or forward a view event. CalcLayoutByStatus must follow
 * every change of expand state, and Stop ends with a final Update that notifies the app.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.CoreLibs.CSettingItemPtr;
import com.welvavik.products.inigma.CoreLibs.CSettings;
import com.welvavik.products.inigma.CoreLibs.CSettingsType;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonBase;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIExtendedSettingsViewer;
import com.welvavik.products.inigma.CoreLibs.gui.CGUISettingsViewer;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.res.ParamResources;
public class CSettingsView extends CCoreView implements CGUISettingsViewer.CALLBACK_FUNC
{
	/**
	 * Live settings from the caller; the viewer is built on this object and Cancel copies the
	 * snapshot back into it.
	 */
	CSettings m_pSettingsOriginal	= null;
	/**
	 * Snapshot of the live settings, refreshed each time the view expands and used to undo edits
	 * on Cancel.
	 */
	CSettings m_SettingsTemp		= null;
	
	CGUIExtendedSettingsViewer m_pSettingsViewer = null;
	CGUIButtonBase m_pSave	= null;
	CGUIButtonBase m_pEdit	= null;
	CGUIButtonBase m_pCancel	= null;
	CGUIButtonBase m_pBack	= null;

	/**
	 * Expand state to start in; in animated mode a touch selection also resets the viewer to this
	 * state.
	 */
	boolean   m_bExpanded	= false;
	/**
	 * Setting index the viewer starts on.
	 */
	int       m_nSelected	= -1;
	/**
	 * When true, a touch selection acts at once as Save or Back instead of only changing the
	 * layout.
	 */
	boolean   m_bAnimated	= false;

	public CSettingsView(CSettings psettings, boolean bExpanded, int nSelected, boolean bAnimated) 
	{
		m_bExpanded		= bExpanded;
		m_nSelected		= nSelected;
		m_bAnimated		= bAnimated;

		// Taken in the constructor so a snapshot exists even before the first expand.
		m_SettingsTemp  = new CSettings(psettings);
		m_pSettingsOriginal = psettings;

		SetSubHeader(ImageResources.ICON_SETTINGS, StringResources.HEADER_SETTINGS);
	}

	@Override
	public void Start() 
	{
		super.Start();
		
		//define what kind of buttons we are going to work with according to the touch format.
		if (m_nTouch.val == C3gvTouchStyle.NONE)
		{
		    // Save and Edit are created only on devices without touch, so both can stay null;
		    // CalcLayoutByStatus checks them for null before toggling.
		    m_pSave	= CreatePrimarySoftKey(CAbsEvents.USER_SAVE, StringResources.SAVE);
		    m_pEdit	= CreatePrimarySoftKey(CAbsEvents.USER_SAVE, StringResources.EDIT);
		}
		
	    m_pCancel		= CreateSecondarySoftKey(CAbsEvents.USER_CANCEL, StringResources.CANCEL);
	    // Cancel and Back send the same event; CalcLayoutByStatus shows Cancel while expanded and
	    // Back otherwise.
	    m_pBack		= CreateSecondarySoftKey(CAbsEvents.USER_CANCEL, StringResources.BACK);

	    m_pSettingsViewer = new CGUIExtendedSettingsViewer(m_pSettingsOriginal, Configuration.HOLD_TIME);
	    
		C3gvBoolPtr bTransparentCamera = new C3gvBoolPtr();
		// The About entry is added only when the device reports a transparent camera preview.
		CAbsDeviceInfoData.GetDeviceInfoManager().IsCameraPreviewTransparent(bTransparentCamera);
		if (bTransparentCamera.val)
		{
			m_pSettingsViewer.AddExtended(StringResources.MENU_ABOUT, CAbsEvents.USER_ABOUT);
		}
	
		m_pSettingsViewer.SetRect		(m_ClientRect);
		m_pSettingsViewer.SetAlignment	(C3gvAlign.TOPCENTER);
		m_pSettingsViewer.SetColor		(TextColors.SETTING);
		m_pSettingsViewer.SetSelectedColor(TextColors.SETTING_SELECTED);
		m_pSettingsViewer.SetFont		(m_pApp.GetFont(FontResources.SETTING_TXT1), m_pApp.GetFont(FontResources.SETTING_TXT2));
		m_pSettingsViewer.SetSeperators	(TextColors.SEPERATOR_TOP_LINE, TextColors.SEPERATOR_BOTTOM_LINE, true);
		m_pSettingsViewer.SetSettingsIndex(m_nSelected);
		m_pSettingsViewer.SetExpanded	(m_bExpanded);
		// Lets viewer scroll notices reach SettingsGuiCallBack, which redraws.
		m_pSettingsViewer.SetCallBackFunc(this);

		C3gvIntPtr wmargin	= new C3gvIntPtr();
		C3gvIntPtr hmargin	= new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SETTINGS_MARGIN_W, wmargin);
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SETTINGS_MARGIN_H, hmargin);
		m_pSettingsViewer.SetTextMargin(wmargin.val, hmargin.val);

		// Runs after the viewer is configured because it reads the viewer's expand state and
		// index.
		CalcLayoutByStatus();
		
		if(m_pGUI != null)
			m_pGUI.Update();
	}
	
	@Override
	public void Stop() 
	{
		super.Stop();
		// The final pass also tells the app that settings changed.
		Update(true);
	}
	
	/**
	 * Reads the history option from the app's settings rather than from m_pSettingsOriginal; only
	 * finalupdate=true calls OnSettingsUpdate, so in-view updates just apply the history rule.
	 */
	protected void Update(boolean finalupdate)
	{
		//clear the stored history when the history setting has HISTORY_DISABLE selected
		CSettingItemPtr phistory = new CSettingItemPtr();
		m_pApp.GetSettings().GetItem(CSettingsType.HISTORY, phistory);
		if(phistory.val.GetSelectedValue() == CSettings.HISTORY_DISABLE)
		{
			m_pApp.GetHistory().DeleteAllItems();
			m_pApp.GetHistory().Save();
		}
	
		if(finalupdate)
			m_pApp.OnSettingsUpdate();
	}
	
	public void Draw(C3gvRect rect) 
	{
		if(m_pGUI != null)
		{
			// With no GUI, nothing is drawn.
			m_pGUI.Start(m_nXdraw);
			
			DrawStart(rect);
			
			if (m_pSettingsViewer != null)
				m_pSettingsViewer.Draw(m_pGUI);
			
			DrawEnd(rect);
			
			m_pGUI.End();
		}
	}
	
	/**
	 * While expanded, collapses and copies the snapshot taken on expand back into the live
	 * settings, discarding edits; while collapsed, leaves the view with USER_BACK.
	 */
	public void Cancel()
	{
	    if (m_pSettingsViewer.IsExpanded())
	    {
	    	m_pSettingsViewer.SetExpanded(false);

	    	//go back to the previous status of Setting.
			m_pSettingsOriginal.Copy(m_SettingsTemp);
	        
	        CalcLayoutByStatus();
	        
	        m_pGUI.Update();
	    }
	    else
	    {
	    	OnViewEvent(CAbsEvents.USER_BACK);
	    }
	}
	
	/**
	 * Collapsing keeps the edits and runs a non-final Update; expanding first snapshots the live
	 * settings so a later Cancel can undo them.
	 */
	public void Select()
	{
	    if (m_pSettingsViewer.IsExpanded())
	    {
	    	m_pSettingsViewer.SetExpanded(false);

			Update(false);
	    }
	    else
	    {
			m_SettingsTemp.Copy(m_pSettingsOriginal);
	    	m_pSettingsViewer.SetExpanded(true);
	    }

	    CalcLayoutByStatus();
	    
	    m_pGUI.Update();
	}
	
	public int GetSelectedSetting()
	{
		return m_pSettingsViewer.GetSelectedSetting();
	}
	
	/**
	 * Index of the setting whose values are shown; CalcLayoutByStatus maps it to the header, icon
	 * and title.
	 */
	public int GetSettingsIndex()
	{
		return m_pSettingsViewer.GetSettingsIndex();
	}
	
	public boolean HandleEvent(CAbsEvents nEvent)
	{
		boolean bHandled = true;
		
		if (!super.HandleEvent(nEvent))
		{
			// Only events the base view declines reach the viewer, and a _NULL_EVENT result
			// reports the event as unhandled.
			CAbsEvents nRet = m_pSettingsViewer.HandleEvent(nEvent);
			switch (nRet.val)
			{
				case CAbsEvents._NULL_EVENT: 				bHandled = false; break;
				case CAbsEvents._USER_SELECT:
					// No break: this case falls through into USER_SCROLL, which runs Update(false)
					// as well, then relayouts and redraws.
					if(m_pSettingsViewer.IsExpanded())
						m_SettingsTemp.Copy(m_pSettingsOriginal);
					else
						Update(false);
				case CAbsEvents._USER_SCROLL:
					Update(false);

			    	CalcLayoutByStatus();
					m_pGUI.Update();
					break;
				// Any other viewer result is forwarded as a view event.
				default:				OnViewEvent(nRet); break;
			}
		}
		
		return bHandled;
	}
	
	public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y) 
	{
		boolean bHandled = true;
		
		if (!super.HandleTouchEvent(nEvent, x, y))
		{
			// Unlike keys, a touch USER_SELECT on the expanded path runs no Update, and in
			// animated mode it finishes the view action at once.
			CAbsEvents nRet = m_pSettingsViewer.HandleTouchEvent(nEvent, x, y);
			
			switch (nRet.val)
			{
				case CAbsEvents._NULL_EVENT: 					bHandled = false; break;
				case CAbsEvents._USER_SELECT:
					// IsExpanded is read after the viewer has handled the touch.
					if(m_pSettingsViewer.IsExpanded()) 
					{
						// When animated, the view returns to its initial expanded state and acts
						// as Save or Back right away. The early return skips the relayout in
						// USER_SCROLL.
						m_SettingsTemp.Copy(m_pSettingsOriginal); 
						if(m_bAnimated)
						{
							/* immitate quick pressing the save button */
							m_pSettingsViewer.SetExpanded(m_bExpanded); 
							OnViewEvent(CAbsEvents.USER_SAVE); 
							return bHandled;
						}
					} 
					else 
					{
						Update(false);
						if(m_bAnimated)
						{
							/* immitate quick pressing the back button */
							m_pSettingsViewer.SetExpanded(m_bExpanded);
							OnViewEvent(CAbsEvents.USER_BACK);
							return bHandled;
						}
					}
				// The non-animated USER_SELECT paths fall through to here for relayout and redraw.
				case CAbsEvents._USER_SCROLL:
			    	CalcLayoutByStatus();
					m_pGUI.Update();
					break;
				default:					OnViewEvent(nRet); break;
			}
		}

		return bHandled;
	}
	
	/**
	 * Brings the soft keys, sub header, title and scrollbar in line with the viewer's expand
	 * state; call it after every expand change.
	 */
	protected void CalcLayoutByStatus() 
	{
		if (m_pSettingsViewer.IsExpanded())
		{
			if(m_pSave != null && m_pEdit != null) {
				m_pSave.SetActive(true);	m_pSave.SetVisible(true);
				m_pEdit.SetActive(false);	m_pEdit.SetVisible(false);
			}
			
			if(m_pCancel != null && m_pBack != null) {
				m_pCancel.SetActive(true);	m_pCancel.SetVisible(true);
				m_pBack.SetActive(false);	m_pBack.SetVisible(false);
			}

			StringResources title_res = StringResources.NONE;
			StringResources headerres = StringResources.NONE;
			ImageResources imageres = ImageResources.NONE;
			// An index matching none of these cases leaves title, header and icon as NONE; the
			// close-after-browse and internal-browser settings reuse the going-online header and
			// icon.
			switch(CSettingsType.FromInt(m_pSettingsViewer.GetSettingsIndex()).val) 
			{
				case CSettingsType._LANGUAGE: 
					title_res = StringResources.SETTINGS_LANGUAGE_TITLE;
					headerres = StringResources.HEADER_SETTINGS_LANGUAGE;
					imageres = ImageResources.ICON_SETTINGS_LANGUAGE;
					break;
				case CSettingsType._SOUND: 
					title_res = StringResources.SETTINGS_SOUND_TITLE;
					headerres = StringResources.HEADER_SETTINGS_SOUND;
					imageres = ImageResources.ICON_SETTINGS_SOUND;
					break;
				case CSettingsType._HISTORY:
					title_res = StringResources.SETTINGS_HISTORY_TITLE;
					headerres = StringResources.HEADER_SETTINGS_HISTORY;
					imageres = ImageResources.ICON_SETTINGS_HISTORY;
					break;
				case CSettingsType._GOING_ONLINE:
					title_res = StringResources.SETTINGS_GOING_ONLINE_TITLE;
					headerres = StringResources.HEADER_SETTINGS_GOING_ONLINE;
					imageres = ImageResources.ICON_SETTINGS_GOING_ONLINE;
					break;
				case CSettingsType._CLOSE_AFTER_BROWSE:
					title_res = StringResources.SETTINGS_CLOSE_AFTER_TITLE;
					headerres = StringResources.HEADER_SETTINGS_GOING_ONLINE;
					imageres = ImageResources.ICON_SETTINGS_GOING_ONLINE;
					break;
				case CSettingsType._INTERNAL_BROWSER:
					title_res = StringResources.SETTINGS_INTERNAL_BROWSER_TITLE;
					headerres = StringResources.HEADER_SETTINGS_GOING_ONLINE;
					imageres = ImageResources.ICON_SETTINGS_GOING_ONLINE;
					break;
				case CSettingsType._GPS: 
					title_res = StringResources.SETTINGS_GPS_TITLE;
					headerres = StringResources.HEADER_SETTINGS_GPS;
					imageres = ImageResources.ICON_SETTINGS_GPS;
					break;
			}
		
			m_pSettingsViewer.SetTitle(title_res, C3gvAlign.MIDDLECENTER, TextColors.SETTING_TITLE, m_pApp.GetFont(FontResources.SETTING_HEAD));
			SetSubHeader(imageres, headerres);
		}
		else
		{
			if(m_pSave != null && m_pEdit != null) {
				m_pSave.SetActive(false);	m_pSave.SetVisible(false);
				m_pEdit.SetActive(true);	m_pEdit.SetVisible(true);
			}
			
			if(m_pCancel != null && m_pBack != null) {
				m_pCancel.SetActive(false);	m_pCancel.SetVisible(false);
				m_pBack.SetActive(true);	m_pBack.SetVisible(true);
			}

			SetSubHeader(ImageResources.ICON_SETTINGS, StringResources.HEADER_SETTINGS);
			
			m_pSettingsViewer.SetTitle(StringResources.SETTINGS_TITLE, C3gvAlign.MIDDLECENTER, TextColors.SETTING_TITLE, m_pApp.GetFont(FontResources.SETTING_HEAD));
		}

		// Places the scrollbar at the right edge of the client area, inset by the text margins.
		// Example: client x=0, w=240, h=300, scrollbar width 6, wmargin 4, hmargin 5 gives x=230,
		// w=6, y+5, h=290.
		C3gvRect scrollbar_rect = new C3gvRect(m_ClientRect);
		
		C3gvIntPtr scrollbarwidth = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SCROLLBAR_WIDTH, scrollbarwidth);
		
		C3gvIntPtr wmargin		= new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_WIDTH_MARGIN, wmargin);
		C3gvIntPtr hmargin		= new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_HEIGHT_MARGIN, hmargin);
		
		scrollbar_rect.m_nX += scrollbar_rect.m_nW - scrollbarwidth.val - wmargin.val;
		scrollbar_rect.m_nW = scrollbarwidth.val;
		scrollbar_rect.m_nY += hmargin.val;
		scrollbar_rect.m_nH -= hmargin.val * 2;
		
		m_pSettingsViewer.SetScrollBar(scrollbar_rect, TextColors.SCROLLBAR, wmargin.val);
	}

	/**
	 * Only scroll notices cause a redraw; other callback events are ignored.
	 */
	@Override
	public void SettingsGuiCallBack(CGUISettingsViewer pviewer, CAbsEvents nEvent)
	{
		if(nEvent == CAbsEvents.USER_SCROLL)
			m_pGUI.Update();
	}
	
	public boolean IsExpanded()
	{
		// The null check lets this be called before Start creates the viewer.
		return (m_pSettingsViewer != null) && m_pSettingsViewer.IsExpanded();
	}
	

	/**
	 * Also stores the state in m_bExpanded, so a later animated touch selection resets to it; no
	 * settings snapshot is taken here.
	 */
	public void Expand(boolean bExpand)
	{
		m_bExpanded = bExpand;
		m_pSettingsViewer.SetExpanded(bExpand);
		CalcLayoutByStatus();
		m_pGUI.Update();
	}
}
