/*
 * Shows a decoded scan result, or a failure message when there is none, and offers actions for it.
 * There is a strip of per-type action buttons, a share strip opened from a softkey or a title
 * button, and, for contacts and multi-part results, selectable text splits that swap the action
 * buttons. Start reads the orientation and calls Init, which plays the chosen sound, builds the
 * share strip, fills the text viewer, lets HandleResult pick the image and buttons by result type,
 * and then lays everything out. For web, product and short-code results an automatic action may
 * fire once both the sound and a timer have finished, and each callback checks the other's flag.
 * Key and touch input goes to the base view first, then to the share strip, the action buttons and
 * the text viewer, and chosen actions leave through OnViewEvent.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.AUDIO_MSG;
import com.welvavik.products.inigma.AbsLibs.CAbsAudio;
import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoEmail;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoGeo;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoMulti;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoPhoneNum;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCard;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoWeb;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultInfo;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.inigma.CoreLibs.CParser;
import com.welvavik.products.inigma.CoreLibs.CParsingResults;
import com.welvavik.products.inigma.CoreLibs.CSettingItemPtr;
import com.welvavik.products.inigma.CoreLibs.CSettingsType;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButton;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIImage;
import com.welvavik.products.inigma.CoreLibs.gui.CGUILayerBase;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.res.AudioResources;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.CoreLibs.CSettings;
import com.welvavik.products.inigma.res.ParamResources;
/**
 * Registers itself as both timer and audio listener, so OnTimer and OnAudio together decide when
 * the automatic action fires.
 */
public class CResultShareView extends CCoreView implements CAbsTimer.ABSTIMER_CALLBACK_FUNC, CAbsAudio.ABSAUDIO_CALLBACK_FUNC 
{    
    /**
     * Multi-line text that CParser builds from the result; the split offsets that come with it
     * index into this string.
     */
    C3gvStr m_ResultDisplay;
    
    /**
     * Timer started by SetAutoAction; OnTimer compares against it to tell this view's timer from
     * timers handled by the base view.
     */
    CAbsTimer m_pTimer = null;
    
    CGUIImage m_pImage = null;
    CAbsAudio m_pAudio = null;
    
    /**
     * Per-type action buttons. HandleResult replaces this manager through ResetManager each time
     * it runs, so every handler adds to an empty manager, and HandleVoice or HandleVCard may swap
     * it for a small-button manager.
     */
    CGUIButtonsMng m_pButtonsMng = null;
    /**
     * True while the share strip is open. It decides which strip is drawn, which one gets input
     * and whose height is taken off the layout; Options sets it and Back or Cancel clear it.
     */
    boolean m_bOptions = false;
    CGUILayerBase m_pKey = null;
    CGUIButtonsMng m_pShareButtonsMng = null;
    
    CGUITextViewer m_pTextViewer = null;    
    
    /**
     * Null means decoding failed; Init, layout and input handling all branch on this to show the
     * failure message instead of actions.
     */
    C3gvResultInfo m_pResult = null;
    
    /**
     * The automatic action needs both m_bAudioDone and m_bTimerDone; whichever callback sets its
     * flag second sends the event.
     */
    boolean m_bAudioDone = false;
    boolean m_bTimerDone = false;
    boolean m_bAllowSound = false;
    boolean m_bAllowAutomation = false;
    /**
     * Set when SetAutoAction starts the timer. While it is true and m_bAutoActionDone is false,
     * the action buttons stay inactive and get no key or touch input.
     */
    boolean m_bAutoAction = false;
    boolean m_bAutoActionDone = false;
    
    /**
     * Set in Init from the ratings check; while set, SetAutoAction will not start the automatic
     * action unless forced.
     */
    boolean m_bPopupNeeded = false;
    
    CParsingResults m_nParsingResults = CParsingResults.OK;
    
    C3gvScreenOrientationPtr m_nOrientation = null;
    
    protected CGUIButton m_Share = null;
    
    /**
     * Set by a handler that could create no action button; Draw then writes the not-supported
     * message over the button strip.
     */
    boolean m_bFeatureNotSupported = false;
    
    /**
     * Last split index acted on; -1 matches the viewer's initial no-selection state, so
     * HandleSplitSelect only rebuilds when the selection really changes.
     */
    int m_nMultipleIndex = -1;

    
    public CResultShareView(C3gvResultInfo result, 
	    CParsingResults parsingresults,
    	    boolean bAllowSound, 
    	    boolean bAllowAutomation, 
    	    boolean bOpenShare)
    {
	m_pTextViewer = new CGUITextViewer();
	m_pResult = result;
	m_nParsingResults = parsingresults;
	m_bAllowSound = bAllowSound;
	// The conditional operator binds looser than the && chain, so automation is true only when the
	// caller allows it, a result exists and CParser does not report the result as multi-action.
	m_bAllowAutomation = bAllowAutomation && (m_pResult != null) && 
		!CParser.IsMultiActionPossible(m_pResult) ? true : false;
	// Passing bOpenShare as true makes the view start with the share strip open.
	m_bOptions = bOpenShare;
	
    }    
    
    public void Start()
    {
	super.Start();
	// The orientation is read once here; the layout code uses m_nOrientation, so a later rotation
	// is not reflected until Start runs again.
	m_nOrientation = new C3gvScreenOrientationPtr();
	CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(m_nOrientation);
	Init();
    }
    
    protected void Init()
    {
    	m_bAutoAction = false;
    	// On BlackBerry, OK is not linked to the left softkey; HandleEvent then maps the menu key
    	// to USER_MENU.
    	if (m_nStyle.val == C3gvUIStyle.BLACKBERRY)
    	    m_bLinkOKKeyToLeftSoftkeyButton = false;
    	
    	CreateSecondarySoftKey(CAbsEvents.USER_BACK,StringResources.BACK);
    	
    	if (m_pResult != null)
    	{
    	    if (m_bAllowSound)
    	    {       		
    		CSettingItemPtr settingsItem = new CSettingItemPtr();
    		m_pApp.GetSettings().GetItem(CSettingsType.SOUND, settingsItem);
        		
    		AudioResources iRes = AudioResources.NONE;
    		// Maps the sound setting to one of three clips. Any other value vibrates and marks the
    		// audio as done, so the automatic action waits only for the timer.
    		switch (settingsItem.val.GetSelectedValue())
    		{
    		case CSettings.SOUND_ABRACADABRA:
    			{
    			    iRes = AudioResources.ABRACADABRA;
    			    break;	
    			}
    		case CSettings.SOUND_CONTACT:
    			{
    			    iRes = AudioResources.CONTACT;
    			    break;
    			}
    		case CSettings.SOUND_BEEP:
    			{
    		   	    iRes = AudioResources.BEEP;
    		   	    break;
    			}
    		default:
    		    {
    			CAbsGeneralData.Vibrate(Configuration.VIBRATION_DURATION);
    			m_bAudioDone = true; // Set Audio done flag - No real audio played
    			break;
    		    }
    		}       		

    		// The callback is set before Start so that both the started and the stopped messages
    		// reach OnAudio.
    		m_pAudio = CAbsResourcesData.GetResourceManager().GetAudio(iRes);
    		if (m_pAudio != null)
    		{
    		    m_pAudio.SetCallbackFunc(this);
    		    m_pAudio.Start();
    		}
    	    }else
    	    {
    		m_bAudioDone = true; // Set Audio done flag - No sound allowed
    	    }
    	}
        	
    	if (m_pResult != null)
    	{
    	    // The rating popup need is recorded before HandleResult runs, because SetAutoAction
    	    // reads m_bPopupNeeded.
    	    if (!m_bPopupNeeded && m_pApp.GetRatings() != null)
    	    {
    		if (m_pApp.GetRatings().NeedsPopup())    
    		    m_bPopupNeeded = true;
    	    }

    	    m_pKey = CreatePrimarySoftKey(CAbsEvents.USER_OPTIONS,StringResources.SHARE);
    		
    	    // In Windows Phone 7 landscape the share strip uses the small button image for both
    	    // states; otherwise it uses the six-piece on/off images.
    	    if(m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 
    		    && m_nOrientation.val != C3gvScreenOrientation.PORTRAIT)
    	    {	    	
    		m_pShareButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_SMALL,
    			ImageResources.BUTTON_SMALL);
    	    }else
    	    {    		
    		m_pShareButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT,
    			ImageResources.BUTTON_OFF_MID,
    			ImageResources.BUTTON_OFF_RIGHT,
    			ImageResources.BUTTON_ON_LEFT,
    			ImageResources.BUTTON_ON_MID,
    			ImageResources.BUTTON_ON_RIGHT);
    	    }    		
    		
    	     // The SMS share button is added only when the device reports SMS support, so the
    	     // share strip has two or three buttons.
    	     C3gvBoolPtr supportedPtr = new C3gvBoolPtr();
    	     CAbsDeviceInfoData.GetDeviceInfoManager().IsSMSSupported(supportedPtr);
    	     if (supportedPtr.val)
    	     {
    		 m_pShareButtonsMng.CreateButton(CAbsEvents.USER_SHARE_SEND_SMS, StringResources.SHARE_SEND_SMS);
    	     }
    		
    	     m_pShareButtonsMng.CreateButton(CAbsEvents.USER_SHARE_SHOW_QR, StringResources.SHARE_SHOW_QR);
    	     m_pShareButtonsMng.CreateButton(CAbsEvents.USER_SHARE_FACEBOOK, StringResources.SHARE_FACEBOOK);
    		
    	     // Without touch input, the first button is preselected so that keys have something to
    	     // move from.
    	     if (m_nTouch.val == C3gvTouchStyle.NONE)
    		 m_pShareButtonsMng.SetSelected(0);
    		
    	     CalcButtonsRect(m_pShareButtonsMng);
    		
    	     // A title-bar Share button is added only when the softkey bar is hidden, the device
    	     // has touch and it has no hardware menu key; otherwise the softkey or menu key opens
    	     // sharing.
    	     if (!m_bShowSoftKeysBar)
	     {
		  if (m_nTouch.val != C3gvTouchStyle.NONE)
		  {
		      C3gvBoolPtr menu = new C3gvBoolPtr();
		      CAbsDeviceInfoData.GetDeviceInfoManager().HasMenuKey(menu);
		      if (!menu.val)
		      {
			  m_Share = new CGUIButton(CAbsEvents.USER_OPTIONS);    		
			  m_Share.SetText(StringResources.SHARE);
			  m_Share.SetTextAlignment(C3gvAlign.MIDDLECENTER);    		
			  m_Share.SetTextColor(TextColors.BUTTON_TEXT_SELECTED,
				TextColors.BUTTON_TEXT,
				TextColors.BUTTON_TEXT_DISABLED);
			  m_Share.SetTextFont(
				m_pApp.GetFont(FontResources.BUTTON));

			  m_Share.SetTextOrientation(C3gvTextOrientation.LEFT2RIGHT);
			  m_Share.SetImage(ImageResources.BAR_BUTTON, false, false);
			  m_Share.SetImage(ImageResources.BAR_BUTTON, true, false);
			  m_Share.SetAlignment(C3gvAlign.MIDDLECENTER);
			  C3gvIntPtr wmargin = new C3gvIntPtr();
			  CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_WIDTH_MARGIN,
				wmargin);
			  C3gvIntPtr hmargin = new C3gvIntPtr();
			  CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_HEIGHT_MARGIN,
				hmargin);

			  m_Share.SetMargin(wmargin.val, hmargin.val);    				
			  C3gvRect br = new C3gvRect(m_TitleRect);
			  C3gvRect ir = m_Share.GetRect();     			    			
			  // Right-aligns the button in the title with a gap of half the vertical slack. For
			  // example, a title at x 0, width 480 and height 60 with a 100 by 40 button gives x =
			  // 0 + 480 - 100 - 10 = 370.
			  br.m_nX = m_TitleRect.m_nX + m_TitleRect.m_nW - ir.m_nW 
				- (m_TitleRect.m_nH - ir.m_nH)/2;
			  br.m_nW = ir.m_nW;    				
			  m_Share.SetRect(br);
    				
			  // If the label does not fit at the standard button font, the second button font is
			  // tried.
			  if (m_Share.IsTextClipped())
			      m_Share.SetTextFont(m_pApp.GetFont
				    (FontResources.BUTTON2));
		      }
		  }
	     }
    		    		        		
    	     C3gvIntArray starters = new C3gvIntArray();
    	     C3gvIntArray lengths = new C3gvIntArray();
    	
    	     // starters and lengths are filled with the offset and length of each split in the
    	     // display text, and SplitText uses them to make those ranges selectable.
    	     m_ResultDisplay =  CParser.GetMultiLineDisplay(m_pResult, true,
    		starters,lengths);
    		    
    	     m_pTextViewer.SetText(m_ResultDisplay);
    	     
    	    switch (m_pResult.GetResultType().val)
    	    {
    	    case C3gvResultType._VCARD:
    	    case C3gvResultType._MULTIPLE:
    		{
    		    if (CParser.IsMultiActionPossible(m_pResult))
    		    {
    			m_pTextViewer.SetSplitColors(TextColors.SPLIT,
    				TextColors.SPLIT_BACKGROUND);
    			m_pTextViewer.SetSelectedSplitColors(
    				TextColors.SPLIT_SELECTED, 
    				TextColors.SPLIT_SELECTED_BACKGROUND);
    			m_pTextViewer.SplitText(starters, lengths,true,false,true);
    			// Starts with no split selected, which matches m_nMultipleIndex at -1, so the
    			// first real selection triggers HandleSplitSelect.
    			m_pTextViewer.SelectSplit(-1);
    		    }    		
    		    break;
    		}	
    		
    	    default:
    			break; // nothing to do		
    	    }    		
    		    		
    	    m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
    	    m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
    	    m_pTextViewer.SetColor(TextColors.TEXT);
    	    m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.DECODED1));
    	    m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
    		
    	    // HandleResult must run before CalcLayoutByStatus, because the layout measures the
    	    // image and the button manager that the handlers create.
    	    HandleResult(m_pResult.GetResultType());
    		
    	    CalcLayoutByStatus();
    		
    	    C3gvAlign align;
    	    // Wrapped lines are right-aligned for right-to-left languages and left-aligned
    	    // otherwise, while the block itself stays centered.
    	    if (CAbsResourcesData.GetResourceManager().IsRTLLang())
    		    align = C3gvAlign.MIDDLERIGHT;
    	    else
    		    align = C3gvAlign.MIDDLELEFT;
    	    m_pTextViewer.SetWrappedTextAlignment(align);
    	}else
    	{   // No result: show a failure message
    	    m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
    	    m_pTextViewer.SetColor(TextColors.MESSAGE_TEXT);
    	    m_pTextViewer.SetBGColor(TextColors.MESSAGE_BACKGROUND,true);
    	    C3gvIntPtr border_width = new C3gvIntPtr();
    	    CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.CORE_VIEW_BORDER_WIDTH,
    			border_width);
    			    		
    	    m_pTextViewer.SetBorder(TextColors.MESSAGE_BORDER,
	    		border_width.val,true);
    	    m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
    	    m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.MIDDLECENTER);
    		
    	    C3gvIntPtr textmargin = new C3gvIntPtr();
    	    CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.RESULT_VIEW_TEXT_MARGIN, 
    			textmargin);
    	    // The failure message gets an empty scroll bar rectangle, so only the message box is
    	    // laid out.
    	    m_pTextViewer.SetScrollBar(new C3gvRect(), TextColors.SCROLLBAR, 0);
    	    C3gvRect trect = new C3gvRect(m_ClientRect);
    	    // The margin is taken off both sides. For example, a 480-wide client area with a
    	    // margin of 12 gives x + 12 and a width of 456.
    	    trect.m_nX += textmargin.val;
    	    trect.m_nW -= (textmargin.val*2);
    	    m_pTextViewer.SetRect(trect);
    		
    	    // A parse error shows INVALID_CONTENT; otherwise the injection check selects between
    	    // FAILED_TO_DECODE and DECODING_FAILED.
    	    m_pTextViewer.SetText(m_nParsingResults!= CParsingResults.OK ? 
    		    StringResources.INVALID_CONTENT :
    			CAbsGeneralData.IsInjection() ? 
    			    StringResources.FAILED_TO_DECODE :
    				StringResources.DECODING_FAILED);
    	    // Tries up to three popup fonts in order and keeps the first one that leaves the
    	    // message neither scrolled nor clipped, or the last one if none fits.
    	    m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
    	    if (m_pTextViewer.IsScrolledOrCliped())
    		 m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
    	    if (m_pTextViewer.IsScrolledOrCliped())
    		 m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
    	}    		
        	
    	// The rating popup opens after layout, and the flag is cleared first so a later Init does
    	// not show it again.
    	if (m_bPopupNeeded)
    	{
    	    m_bPopupNeeded = false;
    	    m_pApp.DisplayRatingPopup();
    	}    		
        	
    	m_pGUI.UpdateNow();
    }
    
    /**
     * Discards any earlier buttons by building a fresh manager with the standard six-piece images;
     * split selection depends on this because it reruns the handlers.
     */
    void ResetManager()
    {
        if (m_pButtonsMng != null)
    	    m_pButtonsMng = null;
        m_pButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT,
    		ImageResources.BUTTON_OFF_MID,
    		ImageResources.BUTTON_OFF_RIGHT,
    		ImageResources.BUTTON_ON_LEFT,
    		ImageResources.BUTTON_ON_MID,
    		ImageResources.BUTTON_ON_RIGHT);
    }
    
    // Used for layout
    int GetMaxNoOfButtons()
    {
        int res = 0;
    	if (m_pResult == null)
    	{
    	    res =  0;
    	}else
    	{
    	    C3gvBoolPtr supportedtelPtr = new C3gvBoolPtr();
    	    CAbsDeviceInfoData.GetDeviceInfoManager().IsTelephonySupported(supportedtelPtr);
    	    C3gvBoolPtr supportedsmsPtr = new C3gvBoolPtr();
    	    CAbsDeviceInfoData.GetDeviceInfoManager().IsSMSSupported(supportedsmsPtr);
    	    C3gvBoolPtr supportedemailPtr= new C3gvBoolPtr();
    	    CAbsDeviceInfoData.GetDeviceInfoManager().IsEmailSupported(supportedemailPtr);
    	    C3gvBoolPtr supportedEventPtr = new C3gvBoolPtr();
    	    CAbsDeviceInfoData.GetDeviceInfoManager().IsCalendarEventSupported(supportedEventPtr);
    	    C3gvBoolPtr supportedWifiPtr = new C3gvBoolPtr();
    	    CAbsDeviceInfoData.GetDeviceInfoManager().IsWifiSupported(supportedWifiPtr);
    	    C3gvBoolPtr supportedGeoPtr = new C3gvBoolPtr();
    	    CAbsDeviceInfoData.GetDeviceInfoManager().IsGeoLocationSupported(supportedGeoPtr);

    	    switch (m_pResult.GetResultType().val)
    	    {
    	    case C3gvResultType._FREETEXT:
    			res =  0;
    			break;
    	    case C3gvResultType._WEB:
    			res =  1;
    			break;
    	    case C3gvResultType._SMS:
    			res++;
    			if (supportedsmsPtr.val)
    				res++;
    			break;
    	    case C3gvResultType._VOICECALL:
    			res++;
    			if (supportedtelPtr.val)
    				res++;
    			if (supportedsmsPtr.val)
    				res++;
    			break;
    	    case C3gvResultType._VCARD:
    			res =  2;
    			break;
    	    case C3gvResultType._EMAIL:
    			if (supportedemailPtr.val)
    				res =  2;
    			else 
    				res =  1;
    			break;
    	    case C3gvResultType._VCALANDER:
    			if (supportedEventPtr.val)
    				res =  1;
    			else 
    				res =  0;
    			break;
    	    case C3gvResultType._SHORTCODE:
    			res =  1;
    			break;
    	    case C3gvResultType._MCSHORTCODE:
    			res =  1;
    			break;
    	    case C3gvResultType._PRODUCT:
    			res =  1;
    			break;
    	    case C3gvResultType._WIFI:
			if (supportedWifiPtr.val)
				res =  1;
			else 
				res =  0;
			break;
    	    case C3gvResultType._GEOLOCATION:
    			if (supportedGeoPtr.val)
    				res =  1;
    			else 
    				res =  0;
    			break;
    	    case C3gvResultType._MULTIPLE:
    	     	res =  2;
    			break;
    	    default:
    	    	    	res =  0;
    	    	    	break;
    	    }
    	}    			
    		
    	return res;
    }
    
    
    /**
     * Resets the button manager and dispatches by type. Each handler sets the image only when none
     * exists yet, so the first type's image stays even when a split selection later reruns a
     * handler for another type.
     */
    void HandleResult(C3gvResultType type)
    {
    	ResetManager();
    	
    	switch(type.val)
    	{       			
    	case C3gvResultType._FREETEXT:
    		HandleText();
    		break;
    	case C3gvResultType._MULTIPLE:
		 	HandleMultiple();
		    break;
    	case C3gvResultType._WEB:
    		HandleWeb();
    		break;
    	case C3gvResultType._SMS:
    		HandleSMS();
    		break;
    	case C3gvResultType._VOICECALL:
    		HandleVoice();
    		break;
    	case C3gvResultType._VCARD:
    		HandleVCard();
    		break;
    	case C3gvResultType._EMAIL:
    		HandleEmail();
    		break;
    	case C3gvResultType._VCALANDER:
    		HandleVCalandar();
    		break;
    	case C3gvResultType._GEOLOCATION:
    		HandleGEO();
    		break;
    	case C3gvResultType._PRODUCT:
    		HandleProduct();
    		break;
    	case C3gvResultType._SHORTCODE:
    		HandleShortCode();
    		break;
    	case C3gvResultType._MCSHORTCODE:
    		HandleMCShortCode();
    		break;
    	case C3gvResultType._WIFI:
    		HandleWiFi();
    		break;
    	default:
    		break;
    	}
    }
    
    void HandleMultiple()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_TEXT);
    }
    
    void HandleText()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_TEXT);
    }
    
    /**
     * Adds Send SMS when the device supports it, and Save to Contacts unless the top-level result
     * is a vCard, which reaches this handler only through a split selection.
     */
    void HandleSMS()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_SMS);
    	C3gvBoolPtr supportedPtr = new C3gvBoolPtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().IsSMSSupported(supportedPtr);
    	if (supportedPtr.val)
    		m_pButtonsMng.CreateButton(CAbsEvents.USER_SEND_SMS, StringResources.SMS);
    	if (m_pResult.GetResultType() != C3gvResultType.VCARD)
    		m_pButtonsMng.CreateButton(CAbsEvents.USER_SEND_SMS_SAVE_CONTACT, StringResources.SAVE_TO_CONTACTS);  		
    	// With no button at all, the strip shows the not-supported message instead; with buttons
    	// and no touch, the first one is preselected.
    	if (m_pButtonsMng.GetNumOfButtons()>0)
    	{
    		if (m_nTouch.val == C3gvTouchStyle.NONE)
    			m_pButtonsMng.SetSelected(0);
    	}else 
    	{
    		m_bFeatureNotSupported = true;
    	}
    }
    
    void HandleShortCode()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_WEB);
    	m_pButtonsMng.CreateButton(CAbsEvents.USER_SHORTCODE, StringResources.GO_TO_WEB);
    	if (m_nTouch.val == C3gvTouchStyle.NONE)
			m_pButtonsMng.SetSelected(0);
    	// Web, product and short-code handlers are the only ones that request the automatic
    	// action, and these four types are the only ones that OnAudio and OnTimer turn into
    	// events.
    	SetAutoAction(false);
    }
    
    void HandleMCShortCode()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_WEB);
    	m_pButtonsMng.CreateButton(CAbsEvents.USER_MCSHORTCODE, StringResources.GO_TO_WEB);
    	if (m_nTouch.val == C3gvTouchStyle.NONE)
			m_pButtonsMng.SetSelected(0);
    	SetAutoAction(false);
    }    
    
    /**
     * Creates the Connect button only when the device reports Wi-Fi support; otherwise it flags
     * the feature as not supported.
     */
    void HandleWiFi()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_WIFI);
    	C3gvBoolPtr supportedPtr = new C3gvBoolPtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().IsWifiSupported(supportedPtr);
    	if (supportedPtr.val)
    	{
    		m_pButtonsMng.CreateButton(CAbsEvents.USER_CONNECT_TO_WIFI, StringResources.CONNECT);
    		if (m_nTouch.val == C3gvTouchStyle.NONE)
    			m_pButtonsMng.SetSelected(0);
    	} else 
    	{
    		m_bFeatureNotSupported = true;	
    	}    		
    }
    
    /**
     * Creates the map button only when geolocation is supported; otherwise it flags the feature as
     * not supported.
     */
    void HandleGEO()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_GEO);
    	C3gvBoolPtr supportedPtr = new C3gvBoolPtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().IsGeoLocationSupported(supportedPtr);
    	if (supportedPtr.val)
    	{
    		m_pButtonsMng.CreateButton(CAbsEvents.USER_FIND_ON_MAP, StringResources.GEOLOCATION_FIND);
    		if (m_nTouch.val == C3gvTouchStyle.NONE)
    			m_pButtonsMng.SetSelected(0);
    	} else 
    	{
    		m_bFeatureNotSupported = true;	
    	}    		
    }
    /**
     * Creates the Add Event button only when calendar events are supported; otherwise it flags the
     * feature as not supported.
     */
    void HandleVCalandar()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_EVENT);
    	C3gvBoolPtr supportedPtr = new C3gvBoolPtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().IsCalendarEventSupported(supportedPtr);
    	if (supportedPtr.val)
    	{
    		m_pButtonsMng.CreateButton(CAbsEvents.USER_ADD_EVENT, StringResources.ADD_EVENT);
    		if (m_nTouch.val == C3gvTouchStyle.NONE)
    			m_pButtonsMng.SetSelected(0);
    	} else 
    	{
    		m_bFeatureNotSupported = true;	
    	}
    }    
    
    void HandleWeb()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_WEB);
    	m_pButtonsMng.CreateButton(CAbsEvents.USER_GO_TO_WEB, StringResources.GO_TO_WEB);
    	if (m_nTouch.val == C3gvTouchStyle.NONE)
		m_pButtonsMng.SetSelected(0);
    	
    	SetAutoAction(false);
    }
    
    void HandleVoice()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_PHONE);
    	// In Windows Phone 7 landscape, the manager that ResetManager just made is replaced with a
    	// small-button one, because up to three buttons must share the row.
    	if (m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 
			&& m_nOrientation.val != C3gvScreenOrientation.PORTRAIT)
		{	    	
			m_pButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_SMALL, 
				ImageResources.BUTTON_SMALL);
		}    		
    	
    	C3gvBoolPtr supportedtelPtr = new C3gvBoolPtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().IsTelephonySupported(supportedtelPtr);
    	if (supportedtelPtr.val)
    		m_pButtonsMng.CreateButton(CAbsEvents.USER_DIAL, StringResources.DIAL_NUMBER);
    	C3gvBoolPtr supportedsmsPtr = new C3gvBoolPtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().IsSMSSupported(supportedsmsPtr);
    	if (supportedsmsPtr.val)
    		m_pButtonsMng.CreateButton(CAbsEvents.USER_SMS, StringResources.SMS);
    	// Dial and SMS depend on device support, while Save to Contacts is skipped for a vCard
    	// split, since the contact is saved through HandleVCard.
    	if (m_pResult.GetResultType() != C3gvResultType.VCARD)
    			m_pButtonsMng.CreateButton(CAbsEvents.USER_SAVE_CONTACT, StringResources.SAVE_TO_CONTACTS);
    	if (m_pButtonsMng.GetNumOfButtons()>0)
    	{
    		if (m_nTouch.val == C3gvTouchStyle.NONE)
    			m_pButtonsMng.SetSelected(0);
    	}else 
    	{
    		m_bFeatureNotSupported = true;
    	}
    }
    
    void HandleVCard()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_CONTACT);
    	// Uses the same small-button swap as HandleVoice; it makes a single save button whether it
    	// is reached from HandleResult or from the default split case.
    	if (m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 
	    		&& m_nOrientation.val != C3gvScreenOrientation.PORTRAIT)
    	    {
	    	m_pButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_SMALL, 
	    		ImageResources.BUTTON_SMALL);
    	    }
    	m_pButtonsMng.CreateButton(CAbsEvents.USER_SAVE_CONTACT_FROM_VCARD, StringResources.SAVE_TO_CONTACTS);
    	if (m_nTouch.val == C3gvTouchStyle.NONE)
    		m_pButtonsMng.SetSelected(0);
    }    
    
    void HandleProduct()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_PRODUCT);
    	m_pButtonsMng.CreateButton(CAbsEvents.USER_PRODUCT, StringResources.GO_TO_WEB);
    	if (m_nTouch.val == C3gvTouchStyle.NONE)
		m_pButtonsMng.SetSelected(0);
    	SetAutoAction(false);
    }
    
    void HandleEmail()
    {
    	if (m_pImage == null)
    		m_pImage = new CGUIImage(ImageResources.DECODE_EMAIL);
    	C3gvBoolPtr supportedPtr = new C3gvBoolPtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().IsEmailSupported(supportedPtr);
    	if (supportedPtr.val)
    		m_pButtonsMng.CreateButton(CAbsEvents.USER_EMAIL, StringResources.SEND_EMAIL);
    	if (m_pResult.GetResultType() != C3gvResultType.VCARD)
    		m_pButtonsMng.CreateButton(CAbsEvents.USER_EMAIL_SAVE_CONTACT, StringResources.SAVE_TO_CONTACTS);
    	if (m_pButtonsMng.GetNumOfButtons()>0)
    	{
    		if (m_nTouch.val == C3gvTouchStyle.NONE)
    			m_pButtonsMng.SetSelected(0);
    	}else 
    	{
    		m_bFeatureNotSupported = true;
    	}
    }
    
    /**
     * Ends the timer and audio owned by this view before the base view stops.
     */
    public void Stop()
    {
	if (m_pTimer != null)
	     m_pTimer.End();
	if (m_pAudio != null)
	     m_pAudio.End();
	super.Stop();
    }
    
    public void Pause()
    {
	if (m_pButtonsMng != null)
	     m_pButtonsMng.SetActive(false);
	super.Pause();
    }
    
    public void Resume()
    {
	if (m_pButtonsMng != null)
	    m_pButtonsMng.SetActive(!m_bAutoAction || m_bAutoActionDone);
		
	super.Resume();
    }
    
    /**
     * Area left for popups above whichever strip is visible; the open share strip takes precedence
     * over the action buttons.
     */
    public C3gvRect GetPopupRect()
    {
	C3gvRect rect = new C3gvRect(m_ClientRect);
	if (m_pShareButtonsMng != null && m_pShareButtonsMng.GetVisible() 
		&& m_bOptions)
	{    
		rect.m_nH -= m_pShareButtonsMng.GetRect().Height();
	}else if (ShowButtons(m_pButtonsMng))
		rect.m_nH -= m_pButtonsMng.GetRect().Height();
	return rect;
    }
    
    public C3gvRect GetTransparentTouchPopupRect()
    {
	C3gvRect rect = super.GetTransparentTouchPopupRect();
	if (m_pShareButtonsMng != null && m_pShareButtonsMng.GetVisible() &&
		m_bOptions)
	    rect.m_nH -= m_pShareButtonsMng.GetRect().Height();
	else if (ShowButtons(m_pButtonsMng))
	    rect.m_nH -= m_pButtonsMng.GetRect().Height();
	return rect;
    }
    
    
    /**
     * The back request is consumed only while the share strip is open, and it closes the strip;
     * otherwise it returns false.
     */
    public boolean OnBack()
    {
        return m_bOptions ? Back() : false;
    }
    
    public boolean IsOption()
    {
        return m_bOptions;
    }
    
    /**
     * Drops the reference to any earlier timer, then starts a new one if automation applies. The
     * action buttons go inactive until a callback marks the action done.
     */
    protected void SetAutoAction(boolean force)
    {
    	if (m_pTimer != null)
    		m_pTimer = null;
    	
    	CSettingItemPtr settingsItem = new CSettingItemPtr();
    	m_pApp.GetSettings().GetItem(CSettingsType.GOING_ONLINE, settingsItem);
    	// && binds tighter than ||, so force alone is enough. Otherwise automation needs no
    	// pending rating popup, the going-online setting at GOING_ONLINE_NO_ALERT and
    	// m_bAllowAutomation. Init sets the popup flag before HandleResult so that this check
    	// sees it.
    	if (force || !m_bPopupNeeded &&
    	    settingsItem.val.GetSelectedValue() == CSettings.GOING_ONLINE_NO_ALERT && m_bAllowAutomation)
   	{
        	m_bAutoAction = true;
        	m_pButtonsMng.SetActive(false);
        	m_pTimer = CAbsTimerData.Create(0, false, this);
        	if (m_pTimer != null)
        		m_pTimer.Start();
    	}
    }
    
    /**
     * Without touch input, the scroll bar and softkey bar are hidden so that keys navigate the
     * share strip; the layout is then recomputed for the shorter text area.
     */
    public void Options()
    {
        m_bOptions = true;
        if (m_nTouch.val == C3gvTouchStyle.NONE)
        {
    	    m_pTextViewer.EnableScrollBar(false);
    	    m_bShowSoftKeysBar = false;
        }
        CalcLayoutByStatus();
        if (m_pGUI != null)
    	    m_pGUI.Update();
	}
    
    /**
     * Closing the share strip restores the scroll bar, and also the softkey bar on non-touch
     * devices other than BlackBerry; it returns false when the strip was not open.
     */
    public boolean Back()
    {
    	boolean handled = true;
        if (m_bOptions)
        {
        	m_bOptions = false;
        	m_pTextViewer.EnableScrollBar(true);
        	if (m_nTouch.val == C3gvTouchStyle.NONE && m_nStyle.val != C3gvUIStyle.BLACKBERRY)
        	    m_bShowSoftKeysBar = true;
        	CalcLayoutByStatus();
        	if (m_pGUI != null)
        		m_pGUI.Update();
        }else
        	handled = false; 
        return handled;
    }
    
    /**
     * Closes the share strip and any popup without recomputing the layout.
     */
    public void Cancel()
    {
        m_bOptions = false;
        HidePopupWindow();
        if (m_pGUI != null)
    	    m_pGUI.Update();
    }
    
    /**
     * Input goes first to the base view, then to the menu-key shortcut, the open share strip, the
     * action buttons when no automatic action is pending, and the text viewer. The failure-mode
     * keys come last.
     */
    public boolean HandleEvent(CAbsEvents nEvent)
    {
    	boolean handled = true;
    	if (!super.HandleEvent(nEvent))
    	{
    	    if (nEvent == CAbsEvents.KEY_MENU)
    	    {
    		// The menu key opens sharing only when the strip is closed, no popup is shown and a
    		// result exists. It is also blocked while a split is selected, because the buttons
    		// then act on that split.
    		boolean show_options = !m_bOptions && !IsShowingPopup() && m_pResult != null;
    		if (m_pResult != null && CParser.IsMultiActionPossible(m_pResult) 
    			&& m_pTextViewer.GetSelectedSplit() != -1)
    		    show_options = false;
    		if (show_options)
    		{    			
    		    OnViewEvent(CAbsEvents.USER_OPTIONS);
    		    return handled;
    		}    		
    	    }
    		
    	    // While open, the share strip takes every event it recognizes; _NULL_EVENT means it
    	    // did not recognize it, so the event falls through.
    	    if (m_pShareButtonsMng != null && m_pShareButtonsMng.GetNumOfButtons() > 0 &&
    		m_bOptions)
    	    {
    		CAbsEvents e = m_pShareButtonsMng.HandleEvent(nEvent);
    		switch (e.val)
    		{
    		case CAbsEvents._NULL_EVENT:
    		    break;
    		case CAbsEvents._USER_SELECT_CHANGE: // view refresh
    		    m_pGUI.Update();
    		    return handled;
    		    
    		default:
    		    {   			    			    		
    			OnViewEvent(e);    			
    			return handled;
    		    }
    		}
    	    }
    	    
    	    if (m_pButtonsMng!=null && m_pButtonsMng.GetNumOfButtons()>0 &&
    		(!m_bAutoAction || m_bAutoActionDone))
    	    {
    		CAbsEvents e = m_pButtonsMng.HandleEvent(nEvent);
    		switch (e.val)
    		{
    		case CAbsEvents._NULL_EVENT:
    		    {
    			if (!m_bOptions && m_pTextViewer != null)
    			{
    		        	    // An event that the buttons ignored is offered to the text viewer,
    		        	    // where a split selection or a scroll is handled.
    		        	    CAbsEvents events = m_pTextViewer.HandleEvent(nEvent);
    		        	    switch (events.val)
    		        	    {
    		        	    case CAbsEvents._USER_SELECT: // text split selected
    		        	    {
    		        		if (HandleSplitSelect())
    		        		    return handled;
    		        	    }
    		        	    break;
    		        	    case CAbsEvents._USER_SCROLL: // text view refresh
    		        	     {
    		        		m_pGUI.Update();
    		        		return handled;
    		        	     }    		        			
    		        	    default:
    		        		break;
    		        	    }	    			
    		       }    		    	    		
    		    	break;	    	    
    		    }
    		case CAbsEvents._USER_SELECT_CHANGE: // view refresh
    		    {
    			m_pGUI.Update();
    			return handled;
    		    }
    		default:
    		    {    			    			    		
    			OnViewEvent(e);    			
    			return handled;
    		    }
    		}		
    	    }    		

    	    // This reaches the text viewer when there are no buttons or they are blocked by a
    	    // pending automatic action.
    	    if (!m_bOptions && m_pTextViewer != null)
    	    {
    	    	CAbsEvents events = m_pTextViewer.HandleEvent(nEvent);
    	    	switch (events.val)
    	    	{
    	    	case CAbsEvents._USER_SELECT: // text split selected
    	    	{
    	    		if (HandleSplitSelect())
    	    			return handled;    	    	   
    	    	}
    	    	break;
    	    	case CAbsEvents._USER_SCROLL: // text view refresh
    	    	 {
    	    		m_pGUI.Update();
    	    		return handled;
    	    	 }    		
    	    	default:
    	    		break;
    	    	}	    	
    	    }		
    		
    	    // With no result, OK and Back both leave the view.
    	    if (m_pResult == null && 
    			(nEvent == CAbsEvents.CORE_KEYDOWN_OK ||
    			 nEvent == CAbsEvents.CORE_KEYDOWN_BACK))
    	    {
    		OnViewEvent(CAbsEvents.USER_BACK);
    	    }
    	    else
    	    {
    		// Key 0 triggers SendImageOTA, but handled becomes false unless the menu branch below
    		// also matches.
    		if (nEvent == CAbsEvents.CORE_KEYDOWN_0 )
    		{
    		    m_pApp.SendImageOTA();
    		}
    		if (nEvent == CAbsEvents.CORE_KEYDOWN_MENU && !m_bLinkOKKeyToLeftSoftkeyButton)
    		{
    		    OnViewEvent(CAbsEvents.USER_MENU);
    		}
    		else
    		{
    		    handled = false; 
    		}
    	    }
    	}
    	
    	return handled;
    }
    
    /**
     * Touches are tried on the base view, the title Share button, the open share strip, the action
     * buttons, and then the text viewer, in that order.
     */
    public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y)
    {
    	boolean handled = true;
    	if (!super.HandleTouchEvent(nEvent, x, y))
    	{
    		CAbsEvents e;
    		if (m_Share != null)
    		{
    			e = m_Share.HandleTouchEvent(nEvent, x, y);
    			// The button returns its own event only when the touch activates it; anything else
    			// falls through.
    			if (e == m_Share.GetEvent())
    			{
    				m_pGUI.Update();
    				OnViewEvent(e);
    				return handled;
    			}
    		}

    		if (m_pShareButtonsMng != null && m_bOptions)
    		{
    			e = m_pShareButtonsMng.HandleTouchEvent(nEvent, x, y);
    			switch (e.val)
    			{	
    			case CAbsEvents._NULL_EVENT:
    				break;    		
    			case CAbsEvents._USER_SELECT_CHANGE: // view refresh
    				m_pGUI.Update();
    				return handled;    		    
    			default:    			    			    		
    				m_pGUI.Update();
    				OnViewEvent(e);    			
    				return handled;
    			}
    		}
    		if (m_pButtonsMng != null && (!m_bAutoAction || m_bAutoActionDone))
    		{
    			e = m_pButtonsMng.HandleTouchEvent(nEvent, x, y);
    			switch (e.val)
    			{
    			case CAbsEvents._NULL_EVENT:
    				break;
    			case CAbsEvents._USER_SELECT_CHANGE: // view refresh
    				m_pGUI.Update();
    				return handled;      			    	    	   
    			default:    			    			    		
    				m_pGUI.Update();
    				OnViewEvent(e);    			
    				return handled;
    			}
    		}	

    		if (m_pTextViewer!=null && !m_bOptions)
    		{
    			CAbsEvents events = m_pTextViewer.HandleTouchEvent(nEvent, x, y);
    			switch (events.val)
    			{
    			case CAbsEvents._USER_SELECT: // text split selected
    			{
    				HandleSplitSelect();
    			}
    			break;
    			case CAbsEvents._USER_SCROLL: // text view refresh
    			 {
    				m_pGUI.UpdateNow();
    				return handled;
    			 }    		
    			default:
    				break;
    			}

    			// In failure mode, a tap inside the message box gives touch feedback and leaves
    			// the view.
    			if (m_pResult == null)
    			{
    				C3gvPoint p = new C3gvPoint(x,y);
    				if (m_pTextViewer.GetRect().IsInRect(p))
    				{
    					CAbsGeneralData.FeedbackTouch();
    					OnViewEvent(CAbsEvents.USER_BACK);
    					return handled;
    				}    			
    			}	    	
    		}		
    		
    		// On a left-button release that nothing consumed, any pressed button in either strip
    		// is deselected so no highlight stays behind; the touch is still reported as
    		// unhandled.
    		if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP &&
    			m_pButtonsMng != null && 
    			m_pButtonsMng.GetSelected() != -1)
    		{
    		    m_pButtonsMng.Select(-1);    		    
    		    m_pGUI.Update();    		    
    		}

    		if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP &&
        			m_pShareButtonsMng != null && 
        			m_pShareButtonsMng.GetSelected() != -1)
        	{
        	    m_pShareButtonsMng.Select(-1);    		    
        	    m_pGUI.Update();    		    
        	}

    		handled = false; 
    	}
    	return handled;
    }
    
    /**
     * Acts only for multi-action results and only when the viewer's selection differs from
     * m_nMultipleIndex. It rebuilds the action buttons for the chosen split and returns true when
     * it did.
     */
    boolean HandleSplitSelect()
    {
    	if (m_pResult != null && CParser.IsMultiActionPossible(m_pResult))
		{
		    int sel = m_pTextViewer.GetSelectedSplit();
		    if (sel != m_nMultipleIndex)
		    {
			m_nMultipleIndex = sel;
			switch (m_pResult.GetResultType().val)
			{
			case C3gvResultType._VCARD:
			    {
				ResetManager();
				// Split indices map to contact fields: 0 to 3 are phone numbers, 4 to 7 email
				// addresses, 8 and 9 URLs, and 10 and 11 addresses. GetResult uses the same
				// mapping, so both must change together.
				switch(sel)
				{
				case 0:
				case 1:
				case 2:
				case 3:
				    {
					HandleVoice();
					break;
				    }
				case 4:
				case 5:
				case 6:
				case 7:    				
				    {
					HandleEmail();
					break;
				    }    						
				case 8:
				case 9:
				    {
					HandleWeb();
					break;
				    }    						
				case 10:
				case 11:    				
				    {
					HandleGEO();
					break;
				    }    						
				default:
				    {
					HandleVCard();
					break;
				    }
				}
				break;
			    }
			case C3gvResultType._MULTIPLE:
			{
				// An index outside the item count, including -1 for no selection, falls back to
				// the top-level type, which gives the multiple-result text image and no buttons.
				if (sel >=0 && sel < ((C3gvResInfoMulti)m_pResult).Count())
				{
					HandleResult(((C3gvResInfoMulti)m_pResult).ValAt(sel).GetResultType());
				}else
					HandleResult(m_pResult.GetResultType());
				break;
			}
			default:
				break; // nothing to do
			}    				

			if (m_Share != null)
			{
				// The title Share button is hidden while any split is selected, which matches the
				// menu-key rule in HandleEvent.
				boolean show_options = !m_bOptions && !IsShowingPopup() && m_pResult != null;
				if (sel != -1)
					show_options = false;
				m_Share.SetVisible(show_options);
				m_Share.SetActive(show_options);
			}
			// Only the button strip and image are re-measured here; the text viewer rectangle from
			// CalcLayoutByStatus stays as it is.
			UpdateLayoutByStatus();
			m_pGUI.UpdateNow();
			return true;
		    }
		}
    	return false;
    }
    
    /**
     * Ignores messages from any clip other than the one started in Init.
     */
    public void OnAudio(AUDIO_MSG msg, CAbsAudio audio)
    {
        if (audio != m_pAudio)
    	    return;
        switch (msg.val)
        {
        default:
    	    break;
        case AUDIO_MSG._PLAY_STOPED: // audio ended
    		{
                CAbsEvents nEvent = CAbsEvents.NULL_EVENT;
    			m_bAudioDone = true;
    			if (m_pAudio != null)
    			    m_pAudio.End();
    			// If the timer has already fired, this callback is the second of the pair, so it
    			// sends the automatic event; otherwise OnTimer will send it later.
    			if (m_bTimerDone)
    			{
    			    switch (m_pResult.GetResultType().val)
    			    {
    			    case C3gvResultType._WEB:
    				nEvent = CAbsEvents.USER_GO_TO_WEB;
    				break;
    			    case C3gvResultType._PRODUCT:
					nEvent = CAbsEvents.USER_PRODUCT;
					break;
    			    case C3gvResultType._SHORTCODE:
    				nEvent = CAbsEvents.USER_SHORTCODE;
    				break;
    			    case C3gvResultType._MCSHORTCODE:
    				nEvent = CAbsEvents.USER_MCSHORTCODE;
    				break;
    			    default:
    				// Types without an automatic action return here without setting
    				// m_bAutoActionDone.
    				return;
    			    }			    
    			    m_bAutoActionDone = true;
    			    OnViewEvent(nEvent);
    			}
    			break;    		
    		}
        case AUDIO_MSG._PLAY_STARTED: // audio started
    		{
    				// Vibrates when playback starts, the same feedback that Init uses when no clip
    				// is chosen.
    				CAbsGeneralData.Vibrate(Configuration.VIBRATION_DURATION);
    			break;    		
    		}
    	}
    }
    
    /**
     * Timers other than m_pTimer go to the base view. For this view's timer it marks the timer
     * done and sends the automatic event if the audio has already finished.
     */
    public void OnTimer(CAbsTimer timer)
    {
        if (timer != m_pTimer)   
    		super.OnTimer(timer);
        else
        {
    		m_bTimerDone = true;
    		m_pTimer.End();
    		if (m_bAudioDone)
    		{ 
    		    CAbsEvents nEvent = CAbsEvents.NULL_EVENT;
		    switch (m_pResult.GetResultType().val)
		    {
		    case C3gvResultType._WEB:
				nEvent = CAbsEvents.USER_GO_TO_WEB;
				break;
		    case C3gvResultType._PRODUCT:
				nEvent = CAbsEvents.USER_PRODUCT;
				break;
		    case C3gvResultType._SHORTCODE:
				nEvent = CAbsEvents.USER_SHORTCODE;
				break;
		    case C3gvResultType._MCSHORTCODE:
				nEvent = CAbsEvents.USER_MCSHORTCODE;
				break;
		    default:
				return;
		    }	
		    m_bAutoActionDone = true;
		    OnViewEvent(nEvent);
    		}
        }
    }

    /**
     * Disables the action buttons along with the base keys; Resume and EnableKeys turn them back
     * on.
     */
    public void DisableKeys()
    {
	super.DisableKeys();
	m_pButtonsMng.SetActive(false);
    }
    
    public void EnableKeys()
    {
	super.EnableKeys();
	m_pButtonsMng.SetActive(true);
    }
    
    /**
     * Draws the image and the text, then at most one strip: the open share strip, the action
     * buttons when no popup is shown, or an empty strip with the not-supported message.
     */
    public void Draw(C3gvRect rect)
    {
	m_pGUI.Start(m_nXdraw);
    	DrawStart(rect);    	
    	if (m_pImage != null)
    	    m_pImage.Draw(m_pGUI);
    	if (m_pTextViewer != null)
    	    m_pTextViewer.Draw(m_pGUI);
    	if (m_pShareButtonsMng != null && m_pShareButtonsMng.GetVisible() && m_bOptions)
    	{
    		m_pShareButtonsMng.DrawStrip(m_pGUI,TextColors.STRIPBEGIN,TextColors.STRIPEND);
    		m_pShareButtonsMng.Draw(m_pGUI);
    	} else if (m_pButtonsMng != null && m_pButtonsMng.GetVisible() && 
    		m_pButtonsMng.GetNumOfButtons()>0 && !IsShowingPopup())
    	{	
    	    m_pButtonsMng.DrawStrip(m_pGUI,TextColors.STRIPBEGIN,TextColors.STRIPEND);
    	    m_pButtonsMng.Draw(m_pGUI);
    	} else if (m_pButtonsMng != null && m_pButtonsMng.GetVisible() && 
    		m_pButtonsMng.GetNumOfButtons()==0 && m_bFeatureNotSupported)
    	{
    	    if (!IsShowingPopup())
    	    {
    		m_pButtonsMng.DrawStrip(m_pGUI,TextColors.STRIPBEGIN,TextColors.STRIPEND);
    		m_pButtonsMng.Draw(m_pGUI);
    	    }

    	    // The message is drawn in the button strip's rectangle even while a popup is shown;
    	    // only the strip background is skipped then.
    	    C3gvStr str = CAbsResourcesData.GetResourceManager().GetString(StringResources.FEATURE_NOT_SUPPORTED);
    	    C3gvRect r = m_pButtonsMng.GetRect();
    	    CAbsFont f = m_pApp.GetFont(FontResources.DECODED1);
    	    m_pGUI.DrawText(str, r, C3gvAlign.MIDDLECENTER, TextColors.MESSAGE_TEXT, f, C3gvTextOrientation.LEFT2RIGHT);
    	}	
    	if (m_Share != null)
    		m_Share.Draw(m_pGUI);
    	DrawEnd(rect);
    	m_pGUI.End();
    }
    
    /**
     * Space is kept for the button strip when it has buttons, when the not-supported message must
     * show, or for multi-action results, whose strip starts empty and fills on selection.
     */
    protected boolean ShowButtons(CGUIButtonsMng bm)
    {
        return (bm != null && 
        	       (bm.GetNumOfButtons() > 0 || 
        		m_bFeatureNotSupported ||
        		(m_pResult != null && CParser.IsMultiActionPossible(m_pResult))
        	       )
                	);    		
    }
    
    protected void UpdateLayoutByStatus()
    {
	// Reapplies device margins and recomputes the strip rectangle after the handlers have replaced
	// the manager.
	if (m_pButtonsMng != null)
	{
	    C3gvIntPtr wmargin = new C3gvIntPtr();
	    CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_WIDTH_MARGIN, 
			wmargin);
	    C3gvIntPtr hmargin = new C3gvIntPtr();
	    CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_HEIGHT_MARGIN, 
			hmargin);

	    m_pButtonsMng.SetMargin(wmargin.val, hmargin.val);
	    CalcButtonsRect(m_pButtonsMng);
	}

	C3gvRect imagerect = new C3gvRect(m_ClientRect);

	if (ShowButtons(m_pButtonsMng))
	    imagerect.m_nH -= GetMaxButtonsHeight(m_pButtonsMng);
		
	// In landscape the image keeps the full strip-free height and its own width; in portrait it
	// keeps the full width and its own height.
	if (m_pImage != null)
	{
	    // Set the image to occupy the space its image needs
	    if (m_nOrientation.val != C3gvScreenOrientation.PORTRAIT)
	        imagerect.m_nW = m_pImage.GetSize().m_nW;
    	else
    	    imagerect.m_nH = m_pImage.GetSize().m_nH;

    	    m_pImage.SetRect(imagerect);
	}

    }
    
    /**
     * In Windows Phone 7 landscape with more than two buttons, the strip height is based on the
     * small button image.
     */
    protected int GetMaxButtonsHeight(CGUIButtonsMng bm)
    {
	CAbsImage img = CAbsResourcesData.GetResourceManager().GetImage(ImageResources.BUTTON_ON_MID);
	if (m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 && 
	m_DisplayOrientation != C3gvScreenOrientation.PORTRAIT && 
	bm.GetNumOfButtons()>2)
	{
	    img = CAbsResourcesData.GetResourceManager().GetImage(ImageResources.BUTTON_SMALL);
	}
	
        int h = img.GetSize().m_nH;        
        
        // The default height is the button image height scaled by 36/21. For example, a 42 pixel
        // image gives 42 * 36 / 21 = 72.
        int k = h * 36/21;
        
        if (m_DisplayOrientation == C3gvScreenOrientation.PORTRAIT)
        {
        	int mb = GetMaxNoOfButtons();
        	// In portrait the height grows with the expected button count, (3 * count + 2) * h /
        	// 3. For example, 2 buttons of height 42 give 8 * 42 / 3 = 112, and 0 buttons give 28.
        	k = ((mb*3)+2) * h / 3;
        }
        
        return k;
    }
    
    /**
     * Does nothing in failure mode, where Init sizes the message box itself. Otherwise the text
     * rectangle starts from the client area minus the side margins and then gives up room to the
     * image and the visible strip.
     */
    protected void CalcLayoutByStatus()
    {
    	C3gvRect trect;	
    
    	if (m_pResult != null)
    	{    		
    		CalcLayout();
    	
    		if (m_pButtonsMng != null)
    		{
    			C3gvIntPtr wmargin = new C3gvIntPtr();
    			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_WIDTH_MARGIN, 
					wmargin);
    			C3gvIntPtr hmargin = new C3gvIntPtr();
    			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_HEIGHT_MARGIN, 
					hmargin);
    			m_pButtonsMng.SetMargin(wmargin.val, hmargin.val);
    		}
    		
    		C3gvIntPtr textmargin = new C3gvIntPtr();
    		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.RESULT_VIEW_TEXT_MARGIN, 
    				textmargin);
    		trect = new C3gvRect(m_ClientRect);
    		trect.m_nX += textmargin.val;
    		trect.m_nW -= (textmargin.val * 2);
    		
    	   if (m_Share != null)
    	   {
	   		// The title Share button shows only when the share strip is closed, no popup is shown
	   		// and a result exists.
	   		boolean shareVisible = m_bOptions ? false : true;
	   		shareVisible = IsShowingPopup() ? false : shareVisible;
	   		shareVisible = m_pResult == null ? false : shareVisible;
	   				   		
	   		m_Share.SetVisible(shareVisible);   			
	   		m_Share.SetActive(shareVisible);
	   	}  
    		
    		if (m_pKey != null)
    		{
    			boolean bActive = true;
    			if (m_bOptions)
    			    bActive = false;
    				
    			m_pKey.SetVisible(m_bOptions ? false : true);
    			m_pKey.SetActive(bActive);    			
    		}
    		
    		// The image sits on the left in landscape and on top in portrait, so the text
    		// rectangle moves right or down by the image's current size.
    		if (m_pImage != null)
    		{
    			int movement = 0;
    			// Set the image to occupy the space its image needs
    			if (m_nOrientation.val != C3gvScreenOrientation.PORTRAIT)
    			{
    			    movement = m_pImage.GetRect().Width();
    			    trect.m_nX += movement;
    			    trect.m_nW -= movement;
    			}else
    			{
    			    movement = m_pImage.GetRect().Height();
    			    trect.m_nY += movement;
    			    trect.m_nH -= movement;
    			}
    		}		
    	     	
    		C3gvRect imagerect = new C3gvRect(m_ClientRect);
    		// The open share strip takes precedence over the action buttons; each branch shrinks
    		// both the text and the image rectangles by that strip's height.
    		if (m_pShareButtonsMng != null && m_pShareButtonsMng.GetVisible() && m_bOptions)
    		{
    		    CalcButtonsRect(m_pShareButtonsMng);
    		    imagerect.m_nH -= m_pShareButtonsMng.GetRect().Height();
    		    
    		    trect.m_nH -= m_pShareButtonsMng.GetRect().Height();    		    
    		    m_pTextViewer.SetRect(trect);
    		    // The scroll bar is placed only when the text overflows and either the share strip
    		    // is closed or scrolling is still enabled.
    		    if (m_pTextViewer.IsScrolledOrCliped() &&
				(!m_bOptions || m_pTextViewer.IsScrollBarEnabled()))
    		    {
    		    	SetScrollbarRect(trect);
    		    }		
    		}else if (ShowButtons(m_pButtonsMng))
    		{
    		    // Keeps the buttons inactive while an automatic action is pending, even though the
    		    // layout is being recomputed.
    		    if (m_bAutoAction && !m_bAutoActionDone)
    			m_pButtonsMng.SetActive(false);
    		    CalcButtonsRect(m_pButtonsMng);
    		    imagerect.m_nH -= GetMaxButtonsHeight(m_pButtonsMng) ;
    		    trect.m_nH -= GetMaxButtonsHeight(m_pButtonsMng);    		    
    		    m_pTextViewer.SetRect(trect);
    		    if (m_pTextViewer.IsScrolledOrCliped() &&
				(!m_bOptions || m_pTextViewer.IsScrollBarEnabled()))
    		    {
    		    	SetScrollbarRect(trect);
    		    }    		    		
    		}else
    		{
    			m_pTextViewer.SetRect(trect);
    			if (m_pTextViewer.IsScrolledOrCliped() &&
				(!m_bOptions || m_pTextViewer.IsScrollBarEnabled()))
    		    {
    		    	SetScrollbarRect(trect);
    		    }
    		}
    		
    		if (m_pImage != null)
    		{
    		    // Set the image to occupy the space its image needs
    		    if (m_nOrientation.val != C3gvScreenOrientation.PORTRAIT)
    		    {
	    	        imagerect.m_nW = m_pImage.GetSize().m_nW;
    		    }
        	    else
        	    {
        	        imagerect.m_nH = m_pImage.GetSize().m_nH;
        	    }

        	    m_pImage.SetRect(imagerect);
    		}
    		
    	}
    }
    
    protected void SetScrollbarRect(C3gvRect rect)
    {
    	C3gvIntPtr scrollbarwidth = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SCROLLBAR_WIDTH,
				scrollbarwidth);
		C3gvIntPtr textwidthmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_WIDTH_MARGIN, 
				textwidthmargin);
		C3gvIntPtr textheightmargin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_HEIGHT_MARGIN, 
				textheightmargin);
		C3gvRect scrollbarrect = new C3gvRect(rect);
		// The scroll bar hugs the right edge inside the text margin and is inset vertically. For
		// example, with x 10, width 460, bar width 8 and margin 4, x = 10 + 460 - 8 - 4 = 458.
		scrollbarrect.m_nX = rect.m_nX + rect.m_nW - scrollbarwidth.val - textwidthmargin.val;
		scrollbarrect.m_nW = scrollbarwidth.val;
		scrollbarrect.m_nY += textheightmargin.val;
		scrollbarrect.m_nH -= textheightmargin.val *2;
		m_pTextViewer.SetScrollBar(scrollbarrect, TextColors.SCROLLBAR, textwidthmargin.val);
    }
    
    /**
     * Returns what the current split stands for: the selected item of a multiple result, or a new
     * phone, email, web or location result built from the matching vCard field.
     */
    public C3gvResultInfo GetResult()
    {
    	if (m_pResult != null && CParser.IsMultiActionPossible(m_pResult))
    	{
		int sel = m_pTextViewer.GetSelectedSplit();
		
    	    switch (m_pResult.GetResultType().val)
    	    {
    	    case C3gvResultType._VCARD:
    		break;
    	    case C3gvResultType._MULTIPLE:
    	    	if (sel >=0 && sel < ((C3gvResInfoMulti)m_pResult).Count())
    	    		return ((C3gvResInfoMulti)m_pResult).ValAt(sel);
    	    	break;
		// Other multi-action types return the whole result without looking at the selection.
		default:
		    return m_pResult;
    	    }
		
			
			switch (sel)
			{
			case 0:
			    return new C3gvResInfoPhoneNum(((C3gvResInfoVCard)m_pResult).m_strName,
		    			((C3gvResInfoVCard)m_pResult).m_strNum,
		    			CParser.GetDialableNumber(((C3gvResInfoVCard)m_pResult).m_strNum));
			case 1:
			    return new C3gvResInfoPhoneNum(((C3gvResInfoVCard)m_pResult).m_strName,
		    			((C3gvResInfoVCard)m_pResult).m_strNum2,
		    			CParser.GetDialableNumber(((C3gvResInfoVCard)m_pResult).m_strNum2));
			case 2:
			    return new C3gvResInfoPhoneNum(((C3gvResInfoVCard)m_pResult).m_strName,
		    			((C3gvResInfoVCard)m_pResult).m_strNum3,
		    			CParser.GetDialableNumber(((C3gvResInfoVCard)m_pResult).m_strNum3));
			case 3:
			    return new C3gvResInfoPhoneNum(((C3gvResInfoVCard)m_pResult).m_strName,
		    			((C3gvResInfoVCard)m_pResult).m_strNum4,
		    			CParser.GetDialableNumber(((C3gvResInfoVCard)m_pResult).m_strNum4));
			case 4:
			    return new C3gvResInfoEmail(new C3gvStr() , ((C3gvResInfoVCard)m_pResult).m_strEmail, new C3gvStr(), new C3gvStr());
			case 5:
			    return new C3gvResInfoEmail(new C3gvStr() , ((C3gvResInfoVCard)m_pResult).m_strEmail2, new C3gvStr(), new C3gvStr());
			case 6:
			    return new C3gvResInfoEmail(new C3gvStr() , ((C3gvResInfoVCard)m_pResult).m_strEmail3, new C3gvStr(), new C3gvStr());
			case 7:
			    return new C3gvResInfoEmail(new C3gvStr() , ((C3gvResInfoVCard)m_pResult).m_strEmail4, new C3gvStr(), new C3gvStr());
			case 8:
			    return new C3gvResInfoWeb(((C3gvResInfoVCard)m_pResult).m_strUrl, ((C3gvResInfoVCard)m_pResult).m_strUrl);
			case 9:
			    return new C3gvResInfoWeb(((C3gvResInfoVCard)m_pResult).m_strUrl2, ((C3gvResInfoVCard)m_pResult).m_strUrl2);
			case 10:
			    return new C3gvResInfoGeo(new C3gvStr(),new C3gvStr(),new C3gvStr(),((C3gvResInfoVCard)m_pResult).m_strAddr);
			case 11:
			    return new C3gvResInfoGeo(new C3gvStr(),new C3gvStr(),new C3gvStr(),((C3gvResInfoVCard)m_pResult).m_strAddr2);
			default:

			    // A vCard with no split selected, or with an index above 11, falls through to
			    // return the whole contact.
			    break;
			}
		}
    	return m_pResult;
    }
}
