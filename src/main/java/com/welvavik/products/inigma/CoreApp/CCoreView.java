package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsFontData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGUIData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStylePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButton;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonBase;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIImage;
import com.welvavik.products.inigma.CoreLibs.gui.CGUISoftKeysButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUISoftKeysMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIToolbar;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITouchSoftKeysMng;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.res.ParamResources;
//////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// CCoreView class
// ----------------
//
// This class is the base class for all display views
//
// This class is inherited by all custom display view classes
// 
/////////////////////////////////////////////////////////////////////////////////////////////////////////

public class CCoreView implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
	// constructor
	public CCoreView()	
	{
		C3gvRectPtr dr = new C3gvRectPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceScreenRect(dr);
		m_DisplayRect = dr.val;
		C3gvScreenOrientationPtr dop = new C3gvScreenOrientationPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(dop);
		m_DisplayOrientation = dop.val;
		
		// One popup timer serves the whole life of the view; OnTimer recognises it by identity.
		m_pPopupTimer = CAbsTimerData.Create(Configuration.POPUP_TIME,false,this);

		// softkeys
		CAbsDeviceInfoData.GetDeviceInfoManager().GetUIStyle(m_nStyle);
		CAbsDeviceInfoData.GetDeviceInfoManager().GetTouchStyle(m_nTouch);
		// The IPHONE style uses a button-based softkeys manager.
		if(m_nStyle.val == C3gvUIStyle.IPHONE)
			m_pSoftKeysMng = new CGUISoftKeysButtonsMng();
		else
			m_pSoftKeysMng = new CGUISoftKeysMng();
		// Any touch style gets a touch popup manager; ShowPopupWindow casts to it under the same
		// condition.
		if(m_nTouch.val != C3gvTouchStyle.NONE)
			m_pPopupSoftKeysMng = new CGUITouchSoftKeysMng();
		else
			m_pPopupSoftKeysMng = new CGUISoftKeysMng();

		m_pGUI = CAbsGUIData.Create();

		m_nXdraw = 0;
		
		// softkeys bar visibility by ui style
		{
			// The softkey bar is hidden for BLACKBERRY and for any touch style other than DEFAULT
			// and IPHONE; such views then take no softkey-bar touches.
			if(m_nStyle.val == C3gvUIStyle.BLACKBERRY)
				m_bShowSoftKeysBar = false;
			else if(m_nStyle.val != C3gvUIStyle.DEFAULT &&
					m_nStyle.val != C3gvUIStyle.IPHONE &&
					m_nTouch.val != C3gvTouchStyle.NONE)
				m_bShowSoftKeysBar = false;
		}
	}


	///////////////////////////////////////////////////////////////////////////////////////
	// this section holds all protected/public data member for the whole class
	///////////////////////////////////////////////////////////////////////////////////////

	protected CCoreApp					m_pApp;						// pointer to the app holding this class

	protected CGUITextViewer			m_pPopup;					// popup text box
	protected boolean					m_bPopup;
	protected CGUISoftKeysMng			m_pPopupSoftKeysMng;		// popup softkeys
	
	protected CAbsTimer					m_pPopupTimer;				// timer for the popup

	protected CAbsGUI					m_pGUI;						// manager for drawing general GUI
	
	protected CGUISoftKeysMng			m_pSoftKeysMng;				// general softkeys
	
	protected C3gvRect					m_DisplayRect = new C3gvRect();	// the full device screen rect. Every view work on this screen.
	protected C3gvScreenOrientation		m_DisplayOrientation = C3gvScreenOrientation.NONE;	// the device screen orientation.
	
	protected C3gvRect					m_TitleRect = new C3gvRect();	// title bar rect
	protected C3gvRect					m_ClientRect = new C3gvRect();	// the act of the client screen = m_DisplayRect - m_TitleRect - SoftKeys region 

	protected CAbsImage 				m_pTitleLeft;				// general title left image
	protected CAbsImage 				m_pTitleMid;				// general title middle image
	protected CAbsImage 				m_pTitleRight;				// general title right image
	protected CAbsImage 				m_pTitleLogo;				// general title logo
	protected CGUIImage 				m_pBackground;				// general background image
	
	protected CGUIImage					m_pSubHeaderIcon;			// sub header icon. Example the icon next to a list control
	protected C3gvStr					m_sSubHeaderText = new C3gvStr();	// sub header text. Example for List control selected item text
	
	protected boolean					m_bTitleOn = true;			// should display the title text in the status bar
	
	protected int						m_nXdraw;					// this variable holds the current X (ox) draw position
	
	protected boolean					m_bLinkOKKeyToLeftSoftkeyButton = true; // this flag will link the OK button to the left softkey button (simulate softkey)

	protected boolean					m_bShowSoftKeysBar = true;	// show the softkey bar. in manh device there is no softkey bar - the softkeyes will be drawn with gui buttons

	protected CAbsEvents				m_nDefaultPopupEvent = CAbsEvents.NULL_EVENT;	// the default popup event. In case there are no softkeys and user click OK within the popup
	
	protected boolean					m_bShowBackground = true;	// show the background image
	protected boolean					m_bShowTitle = true;		// show the title bar

	
	// banners
	protected boolean					m_bBannerOn;
	protected CGUIButton				m_pBunner;

	
	protected C3gvUIStylePtr			m_nStyle = new C3gvUIStylePtr();		// the ui style holder. using this style all general ui is aligned to the common UI style
	protected C3gvTouchStylePtr			m_nTouch = new C3gvTouchStylePtr();	// the touch style holder. using this touch style all general ui is aligned to the common UI style

	///////////////////////////////////////////////////////////////////////////////////////
	// this section holds all protected member functions for the whole class
	///////////////////////////////////////////////////////////////////////////////////////

	// functions..
	protected CGUIToolbar CreateToolbar(ImageResources imageres,CAbsEvents _event,StringResources stringres)
	{
		CGUIToolbar toolbar = new CGUIToolbar(imageres,_event);
		if(stringres != StringResources.NONE)
		{
			toolbar.SetText(stringres);
			toolbar.SetTextAlignment(C3gvAlign.BOTTOMCENTER);
			toolbar.SetTextColor(TextColors.MENU);
			CAbsFont font = CAbsFontData.Create(CAbsFont.Size.SMALL,CAbsFont.Type.NONE);
			toolbar.SetTextFont(font);
		}
		return toolbar;
	}
	
	// this function serialize the specific view for debug as a string
	public C3gvStr Serialize()
	{
		// Callers must accept null.
		return null;
	}
	
	/**
	 * Passing NONE clears the icon or the text. The layout is recomputed only once m_pApp is set;
	 * before that, the CalcLayout in Start picks up the change.
	 */
	public void SetSubHeader(ImageResources iSubHeaderIcon,StringResources iSubHeaderText)
	{
		if(m_pSubHeaderIcon != null)
			m_pSubHeaderIcon = null;
		m_sSubHeaderText.DeleteAll();

		if(iSubHeaderIcon != ImageResources.NONE)
			m_pSubHeaderIcon = new CGUIImage(iSubHeaderIcon);
		if(iSubHeaderText != StringResources.NONE)
		{
			// If the lookup yields null, the sub-header text stays empty because it was cleared
			// above.
			C3gvStr str = CAbsResourcesData.GetResourceManager().GetString(iSubHeaderText);
			if(str != null)
				m_sSubHeaderText = str;
		}
		
		// recalc layout..
		if(m_pApp != null)
			CalcLayout();
	}

	public void SetSubHeader(ImageResources iSubHeaderIcon,C3gvStr strSubHeaderText)
	{
		if(m_pSubHeaderIcon != null)
			m_pSubHeaderIcon = null;
		m_sSubHeaderText.DeleteAll();

		if(iSubHeaderIcon != ImageResources.NONE)
			m_pSubHeaderIcon = new CGUIImage(iSubHeaderIcon);
		if(strSubHeaderText != null)
		{
			m_sSubHeaderText = new C3gvStr(strSubHeaderText);
		}
		
		// recalc layout..
		if(m_pApp != null)
			CalcLayout();
	}
	
	// keeps the app pointer; the view is started by Start
	public void Init(CCoreApp pApp)
	{
		m_pApp = pApp;
	}
	
	// this function "starts" the specific view
	public void Start()
	{
		C3gvAlign softkeybaralign;
		// softkeys positions..
		switch (m_DisplayOrientation.val)
		{	
			case C3gvScreenOrientation._LEFT_LANDSCAPE:	
				softkeybaralign = C3gvAlign.MIDDLELEFT;
			break;
			case C3gvScreenOrientation._RIGHT_LANDSCAPE:
				softkeybaralign = C3gvAlign.MIDDLERIGHT;
			break;	
			default:
				softkeybaralign = C3gvAlign.BOTTOMCENTER;
			break;
		}

		// soft keys manager ..
		m_pSoftKeysMng.SetRect(m_DisplayRect);
		m_pSoftKeysMng.SetAlignment(softkeybaralign);
		m_pSoftKeysMng.SetTextAlignment(C3gvAlign.MIDDLECENTER);
		m_pSoftKeysMng.SetTextColor(TextColors.SOFTKEY_TEXT,TextColors.SOFTKEY_TEXT_DISABLED);
		// m_pApp must be assigned before Start, because it is dereferenced here and in CalcLayout
		// and the constructor leaves it null.
		m_pSoftKeysMng.SetTextFont(m_pApp.GetFont(FontResources.SOFTKEY));
		m_pSoftKeysMng.SetTextOrientation(C3gvTextOrientation.LEFT2RIGHT);

		C3gvIntPtr wmargin = new C3gvIntPtr();
		C3gvIntPtr hmargin = new C3gvIntPtr();

		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SOFT_KEY_MARGIN_W,wmargin);
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SOFT_KEY_MARGIN_H,hmargin);
		m_pSoftKeysMng.SetTextMargin(wmargin.val,hmargin.val);

		m_pSoftKeysMng.SetImage(ImageResources.SOFTKEYBAR_LEFT,ImageResources.SOFTKEYBAR_MID,ImageResources.SOFTKEYBAR_RIGHT);
		
		// popup soft keys manager ..
		m_pPopupSoftKeysMng.SetRect(m_DisplayRect);
		m_pPopupSoftKeysMng.SetAlignment(softkeybaralign);
		m_pPopupSoftKeysMng.SetTextAlignment(C3gvAlign.MIDDLECENTER);
		m_pPopupSoftKeysMng.SetTextColor(TextColors.SOFTKEY_TEXT,TextColors.SOFTKEY_TEXT_DISABLED);
		m_pPopupSoftKeysMng.SetTextFont(m_pApp.GetFont(FontResources.SOFTKEY));
		m_pPopupSoftKeysMng.SetTextOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pPopupSoftKeysMng.SetTextMargin(wmargin.val,hmargin.val);
		m_pPopupSoftKeysMng.SetImage(ImageResources.SOFTKEYBAR_LEFT,ImageResources.SOFTKEYBAR_MID,ImageResources.SOFTKEYBAR_RIGHT);
		
		// general main background..
		m_pBackground = new CGUIImage(ImageResources.BACKGROUND);
		m_pBackground.SetRect(m_DisplayRect);
		m_pBackground.SetAlignment(C3gvAlign.MIDDLECENTER);
		
		// general title bar ..
		m_pTitleLeft	= CAbsResourcesData.GetResourceManager().GetImage(ImageResources.TITLE_LEFT);
		m_pTitleMid		= CAbsResourcesData.GetResourceManager().GetImage(ImageResources.TITLE_MID);
		m_pTitleRight	= CAbsResourcesData.GetResourceManager().GetImage(ImageResources.TITLE_RIGHT);
		m_pTitleLogo	= CAbsResourcesData.GetResourceManager().GetImage(ImageResources.TITLE_LOGO);
		
		if(m_bBannerOn)
		{
			// GetRandom(4) must return 0 to 3, one banner image and tap event for each value.
			switch (CAbsGeneralData.GetRandom(4))
			{
				case 0:
					m_pBunner = new CGUIButton(CAbsEvents.USER_TAPTO_BANNER_1);
					m_pBunner.SetImage(ImageResources.TAPTO_BANNER_1,false, false);
				break;
				case 1:
					m_pBunner = new CGUIButton(CAbsEvents.USER_TAPTO_BANNER_2);
					m_pBunner.SetImage(ImageResources.TAPTO_BANNER_2,false, false);
				break;
				case 2:
					m_pBunner = new CGUIButton(CAbsEvents.USER_TAPTO_BANNER_3);
					m_pBunner.SetImage(ImageResources.TAPTO_BANNER_3,false, false);
				break;
				case 3:
					m_pBunner = new CGUIButton(CAbsEvents.USER_TAPTO_BANNER_4);
					m_pBunner.SetImage(ImageResources.TAPTO_BANNER_4,false, false);
				break;
			}
			m_pBunner.SetTextFont(m_pApp.GetFont(FontResources.BUTTON));
			m_pBunner.SetRect(m_DisplayRect);
			m_pBunner.SetAlignment(C3gvAlign.TOPCENTER);
		}
	
		CalcLayout();
	}
	
	protected void CalcLayout()
	{
		// Reset to an empty rect so that, when the title is hidden or any title image is missing,
		// the title subtraction below takes nothing and the touch popup rect keeps its full height.
		m_TitleRect = new C3gvRect();
		if(m_pTitleLeft != null && m_pTitleMid != null && m_pTitleRight != null && m_pTitleLogo != null && m_bShowTitle)
		{
			// note: title is always above all rects
			m_TitleRect = new C3gvRect(m_DisplayRect);
			m_TitleRect.m_nH = m_pTitleMid.GetSize().m_nH;
			switch (m_DisplayOrientation.val)
			{	
				case C3gvScreenOrientation._LEFT_LANDSCAPE: 
					if(m_pSoftKeysMng != null)
					{
						// The same side-bar rule applies to the title: it shrinks by the bar width
						// and starts after the bar when the bar is on the left.
						m_TitleRect.m_nX += m_pSoftKeysMng.GetRect().m_nW;
						m_TitleRect.m_nW -= m_pSoftKeysMng.GetRect().m_nW;
					}
				break;
				case C3gvScreenOrientation._RIGHT_LANDSCAPE:	
					if(m_pSoftKeysMng != null)
						m_TitleRect.m_nW -= m_pSoftKeysMng.GetRect().m_nW;
				break;
				default:
					// the title bar spans the full display width
					break;
			}
		}

		// general screen for drawing..
		// note: the draw rect is below all rects
		m_ClientRect = new C3gvRect(m_DisplayRect);
		
		// banner 
		if(m_bBannerOn)
		{
			C3gvRect bunnerRect = new C3gvRect(m_pBunner.GetRect());
			// With a banner the client area starts below the banner's bottom edge (its Y plus
			// height) and the title rect is not subtracted at all; e.g. a banner at Y 0, 50 high,
			// on a display 320 high gives client Y 50, height 270.
			m_ClientRect.m_nY += bunnerRect.m_nY  + bunnerRect.m_nH;
			m_ClientRect.m_nH -= bunnerRect.m_nY  + bunnerRect.m_nH;
		}
		
		else
		{
			m_ClientRect.m_nY += m_TitleRect.m_nY  + m_TitleRect.m_nH;
			m_ClientRect.m_nH -= m_TitleRect.m_nY  + m_TitleRect.m_nH;
		}
		
		if(m_pSoftKeysMng != null)
		{
			if(m_bShowSoftKeysBar)
			{
				switch (m_DisplayOrientation.val)
				{	
					case C3gvScreenOrientation._LEFT_LANDSCAPE:	
						// The left and right landscape orientations put the softkey bar on the left
						// or right edge (see Start), so the client area is narrowed instead of
						// shortened; on the left one it also moves right past the bar.
						m_ClientRect.m_nX += m_pSoftKeysMng.GetRect().Width();
						m_ClientRect.m_nW -= m_pSoftKeysMng.GetRect().Width();
					break;
					case C3gvScreenOrientation._RIGHT_LANDSCAPE:
						m_ClientRect.m_nW -= m_pSoftKeysMng.GetRect().Width();
					break;	
					default:
						// For a bottom bar, the extra 1 keeps a one-pixel gap between the client
						// area and the softkey bar.
						m_ClientRect.m_nH -= m_pSoftKeysMng.GetRect().Height()+1;
					break;
				}
			}
		}
		
		// calc the sub header icon + text
		// note: sub-header icon + text are placed on top of the client rect
		if(m_pSubHeaderIcon != null)
		{
			m_pSubHeaderIcon.SetRect(m_ClientRect);
			m_pSubHeaderIcon.SetAlignment(C3gvAlign.TOPCENTER);
			// The icon is first aligned top-centre across the whole client rect, then the client
			// area is pushed down by the icon's resulting height.
			m_ClientRect.m_nY += m_pSubHeaderIcon.GetRect().Height();
			m_ClientRect.m_nH -= m_pSubHeaderIcon.GetRect().Height();

			C3gvRect iconrect = new C3gvRect(m_pSubHeaderIcon.GetRect());
			int iconwidth = iconrect.Width();
			C3gvIntPtr textwidth = new C3gvIntPtr();
			m_pApp.GetFont(FontResources.HEADER).GetStringWidth(m_sSubHeaderText,textwidth);

			if(CAbsResourcesData.GetResourceManager().IsRTLLang())
			{
				// Right-to-left: DrawStart places the text to the left of the icon, so the icon
				// width and the text width enter this sum with opposite signs.
				iconrect.m_nX = (m_ClientRect.m_nX + m_ClientRect.Width() - iconwidth + textwidth.val)/2;
			}
			else
			{
				// Left-to-right: the icon and the text are centred as one group; e.g. client X 0,
				// width 240, icon 20, text 100 gives (240-20-100)/2 = 60, so the icon spans 60-80
				// and the text spans 80-180.
				iconrect.m_nX = (m_ClientRect.m_nX + m_ClientRect.Width() - iconwidth - textwidth.val)/2;
			}
			iconrect.m_nW = iconwidth;
			m_pSubHeaderIcon.SetRect(iconrect);

			// shadow 
			C3gvIntPtr shadowheight = new C3gvIntPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.HEADER_SHADOW_HEIGHT,shadowheight);

			// DrawStart draws two shadow bands under the icon, each HEADER_SHADOW_HEIGHT high, so
			// the client area loses twice that height.
			m_ClientRect.m_nY += shadowheight.val * 2;
			m_ClientRect.m_nH -= shadowheight.val * 2;
		}
	}
	
	// this function "stops" the specific view
	public void Stop()
	{
		HidePopupWindow();
	}
	
	public void SetXdraw(int x)
	{
		m_nXdraw = x;
		// A changed draw offset needs a redraw to take effect.
		if(m_pGUI != null)
			m_pGUI.Update();
	}
	
	public void OnForeground()
	{
		if(m_pGUI != null)
			m_pGUI.Update();
	}
	
	public void OnBackground()
	{
	}
	
	public void OnPowerOn()
	{
	}
	
	public void OnPowerOff()
	{
	}
	
	/////////////////////////////////////////////////////////////////
	// events
	/////////////////////////////////////////////////////////////////

	// this function will propagate view events to the app level
	public void OnViewEvent(CAbsEvents _event)
	{
		m_pApp.OnViewEvent(_event);
	}

	
	/////////////////////////////////////////////////////////////////
	// popup 
	/////////////////////////////////////////////////////////////////

	public boolean ShowPopupWindow(StringResources nResMsg,boolean bUsePopupTimer)
	{
		return ShowPopupWindow(nResMsg,CAbsEvents.NULL_EVENT,StringResources.NONE,CAbsEvents.NULL_EVENT,StringResources.NONE,bUsePopupTimer);
	}
	
	public boolean ShowPopupWindow(C3gvStr strMass,boolean bUsePopupTimer)
	{
		return ShowPopupWindow(strMass,CAbsEvents.NULL_EVENT,StringResources.NONE,CAbsEvents.NULL_EVENT,StringResources.NONE,bUsePopupTimer);
	}
	
	public boolean ShowPopupWindow(StringResources nResMsg,CAbsEvents nSoftKeyEvent1,StringResources nSoftKeyName1,boolean bUsePopupTimer)
	{
		return ShowPopupWindow(nResMsg,nSoftKeyEvent1,nSoftKeyName1,CAbsEvents.NULL_EVENT,StringResources.NONE,bUsePopupTimer);
	}
	
	public boolean ShowPopupWindow(C3gvStr strMass,CAbsEvents nSoftKeyEvent1,StringResources nSoftKeyName1,boolean bUsePopupTimer)
	{
		return ShowPopupWindow(strMass,nSoftKeyEvent1,nSoftKeyName1,CAbsEvents.NULL_EVENT,StringResources.NONE,bUsePopupTimer);
	}
	
	public boolean ShowPopupWindow(StringResources nResMsg,CAbsEvents nSoftKeyEvent1,StringResources nSoftKeyName1,CAbsEvents nSoftKeyEvent2,StringResources nSoftKeyName2,boolean bUsePopupTimer)
	{
		C3gvStr str = m_pApp.GetResources().GetString(nResMsg);
		return ShowPopupWindow(str,nSoftKeyEvent1,nSoftKeyName1,nSoftKeyEvent2,nSoftKeyName2,bUsePopupTimer);
	}
	
	public boolean ShowPopupWindow(C3gvStr strMass,CAbsEvents nSoftKeyEvent1,StringResources nSoftKeyName1,CAbsEvents nSoftKeyEvent2,StringResources nSoftKeyName2,boolean bUsePopupTimer)
	{
		// Hiding first ends the timer and deletes the previous popup's softkeys, so keys from an
		// earlier popup do not pile up in the popup manager.
		HidePopupWindow(); // hide current popup..
		
		m_bPopup = true;
		// The first softkey event is also sent when the popup text is tapped in HandleTouchEvent;
		// it is NULL_EVENT when the popup has no keys.
		m_nDefaultPopupEvent = nSoftKeyEvent1;
		
		CGUITextViewer popup = new CGUITextViewer();
		// get popup rect
		C3gvRect rect = GetPopupRect();

		C3gvIntPtr text_margin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.CORE_VIEW_POPUP_TEXT_MARGIN,text_margin);
		
		rect.Move(new C3gvSize(text_margin.val,text_margin.val));
		// This insets the rect by the device text margin on every side: Move shifts the origin by
		// m and Resize shrinks the size by 2m; e.g. 0,0,240x300 with margin 5 becomes 5,5,230x290.
		rect.Resize(new C3gvSize(2*text_margin.val*-1,2*text_margin.val*-1));
		popup.SetRect(rect);
		popup.SetAlignment(C3gvAlign.MIDDLECENTER);
		popup.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		
		popup.SetColor(TextColors.MESSAGE_TEXT);
		popup.SetBGColor(TextColors.MESSAGE_BACKGROUND,(m_nTouch.val == C3gvTouchStyle.NONE));
		C3gvIntPtr border_width = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.CORE_VIEW_BORDER_WIDTH,border_width);

		popup.SetBorder(TextColors.MESSAGE_BORDER,border_width.val,(m_nTouch.val == C3gvTouchStyle.NONE));
		
		popup.SetFont(m_pApp.GetFont(FontResources.POPUP));
		popup.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
		popup.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);
		popup.SetText(strMass);

		// Text that does not fit falls back to POPUP_ALT and then to POPUP_ALT2; the last font is
		// kept even if the text still scrolls or clips.
		if(popup.IsScrolledOrCliped())
			popup.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
		if(popup.IsScrolledOrCliped())
			popup.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
	
		// In the non-touch style the viewer is held in m_pPopup and drawn directly; in touch
		// styles m_pPopup stays null and the viewer lives inside the touch softkeys manager.
		if(m_nTouch.val == C3gvTouchStyle.NONE)
			m_pPopup = popup;
		else
		{
			C3gvRect r = GetTransparentTouchPopupRect();
			r.Move(new C3gvSize(text_margin.val,text_margin.val));
			r.Resize(new C3gvSize(2*text_margin.val*-1,2*text_margin.val*-1));
			// The casts below hold because the constructor creates a CGUITouchSoftKeysMng whenever
			// the touch style is not NONE, the same condition as this branch.
			m_pPopupSoftKeysMng.SetRect(r);
			((CGUITouchSoftKeysMng)m_pPopupSoftKeysMng).SetTextViewer(popup);
			((CGUITouchSoftKeysMng)m_pPopupSoftKeysMng).SetBorder(TextColors.MESSAGE_BORDER,border_width.val,true);
			((CGUITouchSoftKeysMng)m_pPopupSoftKeysMng).SetBGColor(TextColors.MESSAGE_BACKGROUND,true);
		}
		
		if(nSoftKeyEvent1 != CAbsEvents.NULL_EVENT)
		{
			CGUIButtonBase key;
			switch (m_nStyle.val.val)
			{	
				// For the BLACKBERRY style the single popup key is triggered by OK; for other styles
				// it is triggered by the left softkey.
				case C3gvUIStyle._BLACKBERRY: 
					key = (m_pPopupSoftKeysMng.CreateSoftKey(nSoftKeyEvent1,nSoftKeyName1,CAbsEvents.CORE_KEYDOWN_OK,m_pPopupSoftKeysMng.GetRect()));
				break;

				default	: 
					key = (m_pPopupSoftKeysMng.CreateSoftKey(nSoftKeyEvent1,nSoftKeyName1,CAbsEvents.CORE_KEYDOWN_SOFT_L,m_pPopupSoftKeysMng.GetRect()));
				break;
			}
			if(key != null)
				m_pPopupSoftKeysMng.SetDefaultKey(key);
			}
			if(nSoftKeyEvent2 != CAbsEvents.NULL_EVENT)
		{
			switch (m_nStyle.val.val)
			{	
				// The BLACKBERRY style never gets a second popup key.
				case C3gvUIStyle._BLACKBERRY: 
				break;

				default	: 
					m_pPopupSoftKeysMng.CreateSoftKey(nSoftKeyEvent2,nSoftKeyName2,CAbsEvents.CORE_KEYDOWN_SOFT_R,m_pPopupSoftKeysMng.GetRect());
				break;
			}
		}
		
		// hide menu system
		m_pSoftKeysMng.SetVisible(false);
		m_pPopupSoftKeysMng.SetVisible(true);
		
		// The auto-close timer runs only for popups without softkeys; a popup with keys waits for
		// the user. OnTimer then hides the popup and reports USER_TIMER.
		if(bUsePopupTimer == true && m_pPopupSoftKeysMng.GetNumOfSoftKeys() == 0 && m_pPopupTimer != null)
			m_pPopupTimer.Start();

		m_pGUI.Update();
		
		return true;
	}
	
	// this function return the proper rect for a popup window
	public C3gvRect GetPopupRect() 
	{
		return new C3gvRect(m_ClientRect);
	}

	// this function return the proper rect for a touch popup window
	public C3gvRect GetTransparentTouchPopupRect()
	{
		C3gvRect rect = new C3gvRect(m_DisplayRect);
		// The title height is skipped only when the title spans the full display height; a hidden
		// title is empty and subtracts 0.
		if(m_TitleRect.m_nH != m_DisplayRect.m_nH)
		{
			rect.m_nY += m_TitleRect.m_nH;
			rect.m_nH -= m_TitleRect.m_nH;
		}
		return rect;
	}
	
	public void HidePopupWindow()
	{
		// This does nothing when no popup is showing, so Stop and every ShowPopupWindow can call
		// it unconditionally.
		if(IsShowingPopup())
		{
			if(m_pPopupTimer != null)
				m_pPopupTimer.End();
			// show menu system
			m_pSoftKeysMng.SetVisible(true);
			m_pPopupSoftKeysMng.DeleteSoftKeys();
			if(m_pPopup != null)
				m_pPopup = null; // delete popup ..
			m_bPopup = false;
			
			m_pGUI.Update();
		}
	}
	
	public boolean IsShowingPopup()
	{
		return m_bPopup;
	}
	
	/////////////////////////////////////////////////////////////////
	// timer callback 
	/////////////////////////////////////////////////////////////////
	
	@Override
	public void OnTimer(CAbsTimer timer)
	{
		if(timer == m_pPopupTimer)
		{
			HidePopupWindow();
			OnViewEvent(CAbsEvents.USER_TIMER);
		}
	}
	
	/////////////////////////////////////////////////////////////////
	// events
	/////////////////////////////////////////////////////////////////

	// this function pauses the view
	public void Pause()
	{
		// temporaly disable menu until resume to prevend from menu events
		m_pSoftKeysMng.SetActive(false);
		// Both managers are deactivated so no key events reach the menus while paused.
		m_pPopupSoftKeysMng.SetActive(false);
	}
	
	// this function resumes the view after a pause
	public void Resume()
	{
		// enable menu again ..
		m_pSoftKeysMng.SetActive(true);
		m_pPopupSoftKeysMng.SetActive(true);
	}

	/**
	 * Global events are handled before the popup or the softkeys see them; unhandled events return
	 * false so the caller can process them.
	 */
	public boolean HandleEvent(CAbsEvents nEvent) 
	{
		// manage global events
		switch (nEvent.val)
		{
		// This event is consumed only when no popup is showing; otherwise it falls through to the
		// popup handling below.
		case CAbsEvents._CORE_KEYDOWN_BACK:
			if(!m_bPopup)
			{	
				OnViewEvent(CAbsEvents.USER_BACK);
				return true;
			}
			break;
		// With m_bLinkOKKeyToLeftSoftkeyButton set, this event is consumed even while a popup is
		// showing, so the popup never receives it.
		case CAbsEvents._CORE_KEYDOWN_MENU:
			if(m_bLinkOKKeyToLeftSoftkeyButton)
			{
				if(!m_bPopup)
					OnViewEvent(CAbsEvents.USER_MENU);
				return true;
			}
			break;
		case CAbsEvents._CORE_KEYDOWN_END:
			CAbsGeneralData.ExitApplication();
			return true;
		case CAbsEvents._CORE_BRING_TO_FOREGROUND:
			OnForeground();
			return true;
		case CAbsEvents._CORE_SEND_TO_BACKGROUND:
			OnBackground();
			return true;
		case CAbsEvents._USER_EXIT:
			CAbsGeneralData.ExitApplication();
			return true;
		case CAbsEvents._USER_POWER_ON:
			OnPowerOn();
			return true;
		case CAbsEvents._USER_POWER_OFF:
			OnPowerOff();
			return true;
		default	: 
			break;
		}
		
		if(m_bPopup)
		{
			CAbsEvents e = (m_pPopupSoftKeysMng.HandleEvent(nEvent));
			// Any softkey result closes the popup before the event reaches the app, so the app
			// sees the view without the popup.
			if(e != CAbsEvents.NULL_EVENT)
			{
				HidePopupWindow();
				OnViewEvent(e);
			}
			else
			{
				if(m_pPopup != null)
					e = m_pPopup.HandleEvent(nEvent);
				if(e == CAbsEvents.USER_SCROLL)
					m_pGUI.Update();
				else
				{
					// if there are no softkeys and user clicks OK, menu, left or right softkey --> close the popup
					if(m_pPopupSoftKeysMng.GetNumOfSoftKeys() == 0 && 
									(nEvent == CAbsEvents.CORE_KEYDOWN_OK ||
									nEvent == CAbsEvents.CORE_KEYDOWN_MENU ||
									nEvent == CAbsEvents.CORE_KEYDOWN_SOFT_L ||
									nEvent == CAbsEvents.CORE_KEYDOWN_SOFT_R))
					{
						HidePopupWindow();
					}
					else if(nEvent == CAbsEvents.CORE_KEYDOWN_OK) // press OK means yes
						OnViewEvent(CAbsEvents.USER_YES);
					else if(nEvent == CAbsEvents.CORE_KEYDOWN_BACK) // press BACK means back
						OnViewEvent(CAbsEvents.USER_BACK);
					else 
						return false;
				}
			}
		}
		else
		{
			CAbsEvents es = (m_pSoftKeysMng.HandleEvent(nEvent));
			if(es != CAbsEvents.NULL_EVENT)
				OnViewEvent(es);
			else
				return false;
		}
		return true;
	}
	
	// touch events handle function
	public boolean HandleTouchEvent(CAbsEvents nEvent,int x,int y)
	{
		CAbsEvents e = CAbsEvents.NULL_EVENT;
		
		// The banner is checked first and takes priority over an open popup and over the softkeys
		// bar.
		if(m_bBannerOn && m_pBunner != null)
		{
			e = m_pBunner.HandleTouchEvent(nEvent, x, y);
			if(e == CAbsEvents.USER_TAPTO_BANNER_1 ||
				e == CAbsEvents.USER_TAPTO_BANNER_2 ||
				e == CAbsEvents.USER_TAPTO_BANNER_3 ||
				e == CAbsEvents.USER_TAPTO_BANNER_4 )
			{
				OnViewEvent(e);
				return true;
			}
		}

		if(m_bPopup)
		{
			e = m_pPopupSoftKeysMng.HandleTouchEvent(nEvent, x, y);
			if(e != CAbsEvents.NULL_EVENT)
			{
				// A selection change among the popup keys only redraws; any other key result
				// closes the popup and is forwarded.
				if(e == CAbsEvents.USER_SELECT_CHANGE)
					m_pGUI.Update();
				else
				{
					HidePopupWindow();
					OnViewEvent(e);
				}
			}
			else if(m_pPopup != null)
			{
				// In touch styles m_pPopup is null, so this path is reached only in the non-touch
				// style.
				e = m_pPopup.HandleTouchEvent(nEvent, x, y);
				if(e == CAbsEvents.USER_SCROLL)	
					m_pGUI.Update();
				// user click inside the popup rect
				else if(nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pPopupSoftKeysMng.GetNumOfSoftKeys() > 0 && m_pPopup.GetRect().IsInRect(new C3gvPoint(x,y)))
				{
					HidePopupWindow();
					OnViewEvent(m_nDefaultPopupEvent);
				}
				// user click inside the popup rect
				else if(nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pPopupSoftKeysMng.GetNumOfSoftKeys() == 0 && m_pPopup.GetRect().IsInRect(new C3gvPoint(x,y)))
				{
					 //there is no way to hide popup if no softkeys are available (only transparent)
					 // so hide it when the user click inside the rect
					CAbsGeneralData.FeedbackTouch();
					HidePopupWindow();
				}
			}
		}
		else
		{
			// Without a visible softkeys bar, touches outside a popup are not consumed and the
			// method returns false.
			if(m_bShowSoftKeysBar)
			{
				e = (m_pSoftKeysMng.HandleTouchEvent(nEvent, x, y));
				if(e != CAbsEvents.NULL_EVENT)
					OnViewEvent(e);
				else
					return false;
			}
			else
				return false;
		}
		return true;
	}
	
	/////////////////////////////////////////////////////////////////
	// draw 
	/////////////////////////////////////////////////////////////////

	// draw the general content of the view
	public void Draw(C3gvRect rect)
	{
		m_pGUI.Start(m_nXdraw);
		
		// DrawStart runs before DrawEnd so the popup is painted over the view's content.
		DrawStart(rect);
		DrawEnd(rect);
		
		m_pGUI.End();
	}
	
	// this function draw the start portion of the whole view
	public void DrawStart(C3gvRect rect)
	{
		// general background image
		if(rect.IsEqual(m_DisplayRect))
		{
			// The background is painted only when the whole display is redrawn; partial redraws
			// leave it as it is.
			if(m_bShowBackground)
			{
				if(m_pBackground != null)
					m_pBackground.Draw(m_pGUI);
				else
					m_pGUI.DrawRect(m_DisplayRect, TextColors.BACKGROUND);
			}
		}

		// sub header shape ..  
		if(m_pSubHeaderIcon != null)
		{
			m_pSubHeaderIcon.Draw(m_pGUI);
			C3gvRect tr = new C3gvRect(m_pSubHeaderIcon.GetRect());
			
			// draw text..
			if(CAbsResourcesData.GetResourceManager().IsRTLLang())
			{
				// Right-to-left: the text box runs from X 0 up to the icon's left edge, and the
				// text is right-aligned against the icon.
				tr.m_nW = tr.m_nX;
				tr.m_nX = 0;
				tr.Move(new C3gvSize(0,2));
				
				m_pGUI.DrawText(m_sSubHeaderText,tr,C3gvAlign.MIDDLERIGHT,TextColors.HEADER_TEXT,m_pApp.GetFont(FontResources.HEADER),C3gvTextOrientation.LEFT2RIGHT);
			}
			else
			{
				// Left-to-right: the text box runs from the icon's right edge to the client area's
				// right edge.
				tr.m_nX += tr.m_nW;
				tr.m_nW = m_ClientRect.m_nX + m_ClientRect.m_nW - tr.m_nX;
				tr.Move(new C3gvSize(0,2));
				
				m_pGUI.DrawText(m_sSubHeaderText,tr,C3gvAlign.MIDDLELEFT,TextColors.HEADER_TEXT,m_pApp.GetFont(FontResources.HEADER),C3gvTextOrientation.LEFT2RIGHT);
			}
			
			// draw shadow line
			{
				C3gvRect r = new C3gvRect(m_pSubHeaderIcon.GetRect());
				// The shadow starts one pixel under the icon as a bottom-line band followed by a
				// top-line band, each HEADER_SHADOW_HEIGHT high.
				r.m_nY += r.m_nH+1;
				r.m_nX = m_ClientRect.m_nX;
				r.m_nW = m_ClientRect.m_nW;
				
				C3gvIntPtr shadowheight = new C3gvIntPtr();
				CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.HEADER_SHADOW_HEIGHT,shadowheight);
				r.m_nH = shadowheight.val;
				m_pGUI.DrawRect(r, TextColors.SEPERATOR_BOTTOM_LINE);
				r.m_nY += shadowheight.val;
				m_pGUI.DrawRect(r, TextColors.SEPERATOR_TOP_LINE);
			}
		}

		// The title, softkeys bar and banner are drawn from start position 0 regardless of
		// m_nXdraw, and the caller's position is restored at the end. The background and
		// sub-header above use the current start position.
		C3gvIntPtr nX = new C3gvIntPtr();
		m_pGUI.GetStartPosition(nX);
		m_pGUI.SetStartPosition(0);

		if(m_pTitleLeft != null && m_pTitleMid != null && m_pTitleRight != null && m_pTitleLogo != null && m_bShowTitle)
		{
			// general title bar
			m_pGUI.DrawImage(m_pTitleLeft,m_TitleRect,C3gvAlign.MIDDLELEFT);
			// draw mid image for the length
			for(int i=m_TitleRect.m_nX + m_pTitleLeft.GetSize().m_nW; i < m_TitleRect.m_nX + m_TitleRect.m_nW - m_pTitleRight.GetSize().m_nW;i+=m_pTitleMid.GetSize().m_nW)
			{
				C3gvRect tr = new C3gvRect(m_TitleRect);
				tr.m_nX = i;
				tr.m_nW = m_pTitleMid.GetSize().m_nW;
				m_pGUI.DrawImage(m_pTitleMid,tr,C3gvAlign.MIDDLELEFT);
			}
			m_pGUI.DrawImage(m_pTitleRight,m_TitleRect,C3gvAlign.MIDDLERIGHT);

			// title handles
			{
				C3gvBoolPtr bTransparentCamera = new C3gvBoolPtr();;
				CAbsDeviceInfoData.GetDeviceInfoManager().IsCameraPreviewTransparent(bTransparentCamera);

				C3gvAlign align = (bTransparentCamera.val == true) ? C3gvAlign.MIDDLELEFT : C3gvAlign.MIDDLECENTER;

				if(m_bTitleOn && m_pTitleLogo != null)
					m_pGUI.DrawImage(m_pTitleLogo,m_TitleRect,align);
			}
		}
		
		// general menu 
		if(m_pSoftKeysMng != null)
		{
			if(m_bShowSoftKeysBar)
				m_pSoftKeysMng.Draw(m_pGUI);
		}
		
		// banners
		if(m_bBannerOn && m_pBunner != null)
			m_pBunner.Draw(m_pGUI);

		m_pGUI.SetStartPosition(nX.val);
	}

	// this function draw the end portion of the whole view
	public void DrawEnd(C3gvRect rect)
	{
		if(m_bPopup)
		{
			if(m_pPopupSoftKeysMng != null)
			{
				// In touch styles the manager is drawn even without keys, because it also hosts
				// the popup text viewer.
				if(m_pPopupSoftKeysMng.GetNumOfSoftKeys() > 0 || (m_nTouch.val != C3gvTouchStyle.NONE))
					m_pPopupSoftKeysMng.Draw(m_pGUI);
			}
			if(m_pPopup != null && m_nTouch.val == C3gvTouchStyle.NONE)
				m_pPopup.Draw(m_pGUI);
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////
	// this section holds all public member functions for the whole class
	///////////////////////////////////////////////////////////////////////////////////////

	// functions..
	
	// softkeuys
	protected CGUIButtonBase CreateSoftKey(CAbsEvents nEvent,StringResources nNameRes,CAbsEvents nTrigerEvent)
	{
		C3gvRect rect = new C3gvRect(m_pSoftKeysMng.GetRect());
		return m_pSoftKeysMng.CreateSoftKey(nEvent,nNameRes,nTrigerEvent,rect);
	}
	
	public CGUIButtonBase CreatePrimarySoftKey(CAbsEvents nEvent,StringResources nNameRes)
	{
		CGUIButtonBase base = null;
		// The key that triggers the primary softkey depends on the UI style value: 2 uses OK (MENU
		// when OK is not linked), 3 uses OK for menu and resume and the right softkey otherwise,
		// and others use the left softkey.
		switch (m_nStyle.val.val)
		{
		case C3gvUIStyle._BLACKBERRY	: 
			{
				base = CreateSoftKey(nEvent,nNameRes,m_bLinkOKKeyToLeftSoftkeyButton ? CAbsEvents.CORE_KEYDOWN_OK : CAbsEvents.CORE_KEYDOWN_MENU);
			}break;
			
		case C3gvUIStyle._IPHONE	: 
			{
				if(nEvent == CAbsEvents.USER_MENU || nEvent == CAbsEvents.USER_RESUME)
					base = CreateSoftKey(nEvent,nNameRes,CAbsEvents.CORE_KEYDOWN_OK);
				else
					base = CreateSoftKey(nEvent,nNameRes,CAbsEvents.CORE_KEYDOWN_SOFT_R);
			}break;
			
		case C3gvUIStyle._ANDROID	: 
			base = (CreateSoftKey(nEvent,nNameRes,CAbsEvents.CORE_KEYDOWN_SOFT_L));
			break;
			
		default	: 
			base = (CreateSoftKey(nEvent,nNameRes,CAbsEvents.CORE_KEYDOWN_SOFT_L));
			break;
		}
		
		return base;
	}
	
	public CGUIButtonBase CreateSecondarySoftKey(CAbsEvents nEvent,StringResources nNameRes)
	{
		CGUIButtonBase base = null;
		
		// For style 2 no secondary key is created, and for style 5 none is created for USER_BACK;
		// callers then receive null.
		switch (m_nStyle.val.val)
		{	
			case C3gvUIStyle._BLACKBERRY: 
				break;
				
			case C3gvUIStyle._IPHONE	: 
				base = nEvent == CAbsEvents.USER_EXIT ? CreateSoftKey(nEvent,nNameRes,CAbsEvents.CORE_KEYDOWN_SOFT_L) :
														CreateSoftKey(nEvent,nNameRes,CAbsEvents.CORE_KEYDOWN_SOFT_L_ARROW);
				break;
				
			case C3gvUIStyle._ANDROID		: 
				base =  CreateSoftKey(nEvent,nNameRes,CAbsEvents.CORE_KEYDOWN_SOFT_R);
				break;
			case C3gvUIStyle._WINDOWSPHONE7		: 
				if(nEvent != CAbsEvents.USER_BACK)
					base = CreateSoftKey(nEvent,nNameRes,CAbsEvents.CORE_KEYDOWN_SOFT_R);
				break;
			default	: 
				base = CreateSoftKey(nEvent,nNameRes,CAbsEvents.CORE_KEYDOWN_SOFT_R);
				break;
		}
		
		return base;
	}
	
	public void DisableKeys()
	{
		m_pSoftKeysMng.SetActive(false);
	}
	
	public void EnableKeys()
	{
		m_pSoftKeysMng.SetActive(true);
	}
	

	///////////////////////////////////////////////////////////////////////////////////////
	// this section holds all protected member functions for the whole class
	///////////////////////////////////////////////////////////////////////////////////////

	// buttons 

	protected boolean ShowButtons(CGUIButtonsMng bm)
	{
		// A null or empty manager counts as nothing to show.
		if(bm != null)
		{
			if(bm.GetNumOfButtons() > 0)
				return true;
		}
		return false;
	}

	protected void CalcButtonsRect(CGUIButtonsMng bm)
	{
		bm.SetTextAlignment(C3gvAlign.MIDDLECENTER);
		bm.SetTextColor(TextColors.BUTTON_TEXT_SELECTED,TextColors.BUTTON_TEXT,TextColors.BUTTON_TEXT_DISABLED);
		bm.SetTextFont(m_pApp.GetFont(FontResources.BUTTON));
		bm.SetAltTextFont(m_pApp.GetFont(FontResources.BUTTON2));
		bm.SetTextOrientation(C3gvTextOrientation.LEFT2RIGHT);
		bm.SetAlignment(C3gvAlign.MIDDLECENTER);
		bm.SetButtonsOrientation(m_DisplayOrientation);
		
		C3gvIntPtr wmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_WIDTH_MARGIN,wmargin);
		C3gvIntPtr hmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_HEIGHT_MARGIN,hmargin);
		
		bm.SetMargin(wmargin.val,hmargin.val);
		
		if(ShowButtons(bm))
		{
			bm.SetVisible(true);
			bm.SetActive(true);
				
			CAbsImage img = CAbsResourcesData.GetResourceManager().GetImage(ImageResources.BUTTON_ON_MID);
			// The Windows Phone 7 style outside portrait with more than two buttons sizes the band
			// from the small button image.
			if(m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 && m_DisplayOrientation != C3gvScreenOrientation.PORTRAIT && (bm.GetNumOfButtons()>2))
				img = CAbsResourcesData.GetResourceManager().GetImage(ImageResources.BUTTON_SMALL);
				
			int h = img.GetSize().m_nH;
			// The band height k comes from image height h: 36/21 by default (h 42 gives 72), 13/5
			// for two portrait buttons (h 40 gives 104), 11/3 for three (h 30 gives 110).
			int k = (h * 36)/21;
			
			if(bm.GetNumOfButtons() == 2)
			{
				if(m_DisplayOrientation == C3gvScreenOrientation.PORTRAIT)
					k = (h * 13) / 5;
			}
			if(bm.GetNumOfButtons() == 3)
			{
				if(m_DisplayOrientation == C3gvScreenOrientation.PORTRAIT)
					k = (h * 11) / 3;
			}

			// Buttons use 26/27 of the client width, centred; e.g. width 270 gives w 260 at X
			// offset 5.
			int w = (m_ClientRect.Width() * (27-1))/27;
			C3gvRect rs = new C3gvRect(m_ClientRect);
			// The button band is anchored to the bottom of the client area.
			rs.m_nY = m_ClientRect.m_nY + m_ClientRect.m_nH - k;
			rs.m_nH = k;
			bm.SetRect(rs);
			rs.m_nX = m_ClientRect.m_nX + (m_ClientRect.m_nW - w)/2;
			rs.m_nW = w;

			if(bm.GetNumOfButtons() == 1)
				bm.GetButton(0).SetRect(rs);
			
			if(bm.GetNumOfButtons() == 2)
			{
				if(m_DisplayOrientation == C3gvScreenOrientation.PORTRAIT)
				{
					C3gvRect r1 = new C3gvRect(rs);
					// Portrait rows start h/5 into the band and are 6h/5 apart, each h high; with
					// h 40 the offsets are 8 and 56 in a band of 104.
					r1.m_nY += h/5;
					r1.m_nH = h;
					bm.GetButton(0).SetRect(r1);
					
					C3gvRect r2 = new C3gvRect(rs);
					r2.m_nY += h*7/5;
					r2.m_nH = h;
					bm.GetButton(1).SetRect(r2);
				}
				else
				{
					C3gvRect r1 = new C3gvRect(rs);
					// In landscape, two buttons are each 14/29 of w with a 1/29 gap; w 290 gives
					// 140-wide buttons at 0 and 150.
					r1.m_nW = (w*14)/29;
					r1.m_nX += (w*0)/29;
					bm.GetButton(0).SetRect(r1);
					
					C3gvRect r2 = new C3gvRect(rs);
					r2.m_nW = (w*14)/29;
					r2.m_nX += (w*15)/29;
					bm.GetButton(1).SetRect(r2);
				}
			}
			
			if(bm.GetNumOfButtons() == 3)
			{
				if(m_DisplayOrientation == C3gvScreenOrientation.PORTRAIT)
				{
					C3gvRect r1 = new C3gvRect(rs);
					// With h 30 the three rows sit at 6, 42 and 78 in a band of 110.
					r1.m_nY += h/5;
					r1.m_nH = h;
					bm.GetButton(0).SetRect(r1);
					
					C3gvRect r2 = new C3gvRect(rs);
					r2.m_nY += h*7/5;
					r2.m_nH = h;
					bm.GetButton(1).SetRect(r2);
					
					C3gvRect r3 = new C3gvRect(rs);
					r3.m_nY += h*13/5;
					r3.m_nH = h;
					bm.GetButton(2).SetRect(r3);
				}
				else
				{
					C3gvRect r1 = new C3gvRect(rs);
					// Three landscape buttons are 9/29 wide at 0, 10/29 and 20/29; w 290 gives
					// 90-wide buttons at 0, 100 and 200.
					r1.m_nW = (w*9)/29;
					bm.GetButton(0).SetRect(r1);
					
					C3gvRect r2 = new C3gvRect(rs);
					r2.m_nW = (w*9)/29;
					r2.m_nX += (w*10)/29;
					bm.GetButton(1).SetRect(r2);
					
					C3gvRect r3 = new C3gvRect(rs);
					r3.m_nW = (w*9)/29;
					r3.m_nX += (w*20)/29;
					bm.GetButton(2).SetRect(r3);
				}
			}
		}
		else
		{
			// The styling above is still applied, but the manager is hidden and inactive, so it
			// neither draws nor takes keys.
			bm.SetVisible(false);
			bm.SetActive(false);
		}
	}
}
