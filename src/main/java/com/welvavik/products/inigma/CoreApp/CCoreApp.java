/*
 * Runs a code-scanning app: it owns the platform services (resources, device info, executer,
 * timers, HTTP) and the stored history, favourites, settings and ratings, picks the screen on
 * show, and turns user and platform events into actions. Every screen change goes through a
 * fixed-size stack of saved per-screen state. SendChangeView or SendReplaceView records the target
 * and starts the switch timer, and OnTimer then calls ChangeView, which builds the new view from
 * the stack top. Start-up is split across InitApp, one or two init-timer ticks into
 * ContinueInitApp, and resource pre-load callbacks, and m_bInitDone blocks input until it
 * completes. Decoded or typed data is parsed into m_pResult and OnViewEvent dispatches it to dial,
 * SMS, contact, calendar, Wi-Fi, map or browser actions, whose outcome returns through
 * OnExecuterEvent or a wait timer. Serialize and the restore branch of ContinueInitApp must write
 * and read the same character layout.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsCamera;
import com.welvavik.products.inigma.AbsLibs.CAbsDebug;
import com.welvavik.products.inigma.AbsLibs.CAbsDeviceInfo;
import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsExecuter;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsHttp;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.CAbsResources;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDebugData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsExecuterData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGUIData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsHttpData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvExecuterStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvExecuterStylePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoEmail;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoGeo;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoMcShortCode;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoPhoneNum;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoProduct;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoSMS;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoShortCode;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCalendar;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCard;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoWeb;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoWifi;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultInfo;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultInfoPtr;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.inigma.CoreLibs.CFavourites;
import com.welvavik.products.inigma.CoreLibs.CHistory;
import com.welvavik.products.inigma.CoreLibs.CParser;
import com.welvavik.products.inigma.CoreLibs.CParsingResults;
import com.welvavik.products.inigma.CoreLibs.CRatings;
import com.welvavik.products.inigma.CoreLibs.CSettingItemPtr;
import com.welvavik.products.inigma.CoreLibs.CSettings;
import com.welvavik.products.inigma.CoreLibs.CSettingsType;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.Languages;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.res.ParamResources;
/**
 * One object serves as the callback for every timer it creates, for resource loading, for the
 * executer and for HTTP, so OnTimer has to tell timers apart by identity and the other callbacks
 * rely on fields set before the request was made.
 */
public class CCoreApp implements CAbsTimer.ABSTIMER_CALLBACK_FUNC, CAbsResources.ABSRESOURCES_CALLBACK_FUNC, CAbsExecuter.ABSEXECUTER_CALLBACK_FUNC, CAbsHttp.ABSHTTP_CALLBACK_FUNC
{
	
	/**
	 * Int-backed view identifiers with one shared instance per value, so views are compared with
	 * == everywhere. The int values are what Serialize writes, so changing a number breaks
	 * restoring a previously saved state.
	 */
	static class COREVIEW
	{
		/**
		 * NONE and BACK are not screens: BACK asks SendChangeView to pop the stack, and ChangeView
		 * builds no view for either, so Draw falls back to DrawNull.
		 */
		public static final int _NONE            =     0;
		public static final int _BACK            =     1;
		public static final int _SPLASH          =     100;
		public static final int _PREVIEW         =     101;
		public static final int _MENU            =     102;
		public static final int _ABOUT           =     103;
		public static final int _INVITE          =     104;
		public static final int _UPDATE          =     105;
		public static final int _SHARE           =     106;
		public static final int _HELP            =     107;
		public static final int _FAVOURITES      =     108;
		public static final int _TYPE            =     109;
		public static final int _HISTORY         =     110;
		public static final int _SETTINGS        =     111;
		public static final int _SETTINGS_EXPANDED =   112;
		public static final int _RESULT_SHARE    =     113;
		public static final int _SHOW_QR         =     114;
		public static final int _BROWSER         =     115;
		
		public static final COREVIEW NONE = new COREVIEW(_NONE);
		public static final COREVIEW BACK = new COREVIEW(_BACK);
		public static final COREVIEW SPLASH = new COREVIEW(_SPLASH);
		public static final COREVIEW PREVIEW = new COREVIEW(_PREVIEW);
		public static final COREVIEW MENU = new COREVIEW(_MENU);
		public static final COREVIEW ABOUT = new COREVIEW(_ABOUT);
		public static final COREVIEW INVITE = new COREVIEW(_INVITE);
		public static final COREVIEW UPDATE = new COREVIEW(_UPDATE);
		public static final COREVIEW SHARE = new COREVIEW(_SHARE);
		public static final COREVIEW HELP = new COREVIEW(_HELP);
		public static final COREVIEW FAVOURITES = new COREVIEW(_FAVOURITES);
		public static final COREVIEW TYPE = new COREVIEW(_TYPE);
		public static final COREVIEW HISTORY = new COREVIEW(_HISTORY);
		public static final COREVIEW SETTINGS = new COREVIEW(_SETTINGS);
		public static final COREVIEW SETTINGS_EXPANDED = new COREVIEW(_SETTINGS_EXPANDED);
		public static final COREVIEW RESULT_SHARE = new COREVIEW(_RESULT_SHARE);
		public static final COREVIEW SHOW_QR = new COREVIEW(_SHOW_QR);
		public static final COREVIEW BROWSER = new COREVIEW(_BROWSER);
		
		public int val = 0;
		
		COREVIEW (int v)
		{
			val = v;
		}
		
		/**
		 * Maps a stored int back to its shared instance. Any unknown value, such as one from a
		 * damaged saved state, falls back to NONE instead of failing.
		 */
		public static COREVIEW FromInt(int val)
		{
			COREVIEW ret;
			switch (val)
			{
			case _NONE:
				ret = NONE; break;
			case _BACK:
				ret = BACK; break;
			case _SPLASH:
				ret = SPLASH; break;
			case _PREVIEW:
				ret = PREVIEW; break;
			case _MENU:
				ret = MENU; break;
			case _ABOUT:
				ret = ABOUT; break;
			case _INVITE:
				ret = INVITE; break;
			case _UPDATE:
				ret = UPDATE; break;
			case _SHARE:
				ret = SHARE; break;
			case _HELP:
				ret = HELP; break;
			case _FAVOURITES:
				ret = FAVOURITES; break;
			case _TYPE:
				ret = TYPE; break;
			case _HISTORY:
				ret = HISTORY; break;
			case _SETTINGS:
				ret = SETTINGS; break;
			case _SETTINGS_EXPANDED:
				ret = SETTINGS_EXPANDED; break;
			case _RESULT_SHARE:
				ret = RESULT_SHARE; break;
			case _SHOW_QR:
				ret = SHOW_QR; break;
			case _BROWSER:
				ret = BROWSER; break;
			default:
				ret = NONE; break;
			}
			return ret;
		}
	}
	
	/**
	 * The sign of val is used as a multiplier in the slide animation: LEFT is -1, RIGHT is +1, and
	 * NONE (0) turns the animation off.
	 */
	static class DIRECTION_MOVE
	{
		public static final int _LEFT        =     -1;
		public static final int _NONE        =     0;
		public static final int _RIGHT       =     1;
		
		public static final DIRECTION_MOVE LEFT = new DIRECTION_MOVE(_LEFT);
		public static final DIRECTION_MOVE NONE = new DIRECTION_MOVE(_NONE);
		public static final DIRECTION_MOVE RIGHT = new DIRECTION_MOVE(_RIGHT);
		
		public int val = 0;
		
		DIRECTION_MOVE (int v)
		{
			val = v;
		}
	}
	
	/**
	 * One saved screen state per stack slot. ChangeView reads it to rebuild a view and
	 * SaveViewState writes it back when the view is left.
	 */
	private class CViewStack
	{
		public COREVIEW m_view;
		/**
		 * List position to restore in the history, favourites or settings views; -1 is stored for
		 * a freshly pushed slot.
		 */
		public int m_selectedItem;
		public CAbsEvents m_nLastSelectedMenu;
		/**
		 * Text typed in the type view, kept so that returning to that view shows it again.
		 */
		public C3gvStr m_TypeContent;
		/**
		 * Per-view flag restored into the history, favourites, settings and result-share views;
		 * its meaning depends on the view.
		 */
		public boolean m_bOption;
	}
	
	/**
	 * A push while the stack is full drops the oldest entry, so at most 20 levels of back
	 * navigation are kept.
	 */
	final int VIEW_STACK_SIZE = 20;
	CCoreView m_pCurrentView = null;
	CViewStack m_ViewStack[] = new CViewStack[VIEW_STACK_SIZE];
	/**
	 * Index of the stack top. It runs from 0 to VIEW_STACK_SIZE - 1, and Serialize writes only the
	 * slots from 0 up to this index.
	 */
	int m_nViewCurInx;
	/**
	 * The view currently built. m_nNextView holds the view to build on the next switch-timer tick.
	 */
	COREVIEW m_nCurView = COREVIEW.NONE;
	COREVIEW m_nNextView = COREVIEW.NONE;
	/**
	 * Drives the start-up steps: each tick calls ContinueInitApp.
	 */
	CAbsTimer m_pInitTimer = null;
	/**
	 * Switch timer. Starting it defers ChangeView to OnTimer, so the code that asked for the
	 * change can finish before the current view is destroyed.
	 */
	CAbsTimer m_pTimer = null;
	C3gvRawResultInfo m_RawResult = null;
	CCamFlowMng m_pCamFlowMng = null;
	CAbsResources m_pResources = null;
	CAbsDeviceInfo m_pDeviceInfo = null;
	/**
	 * Fonts cached by FontResources value; they are refilled on a screen-size change because they
	 * depend on the screen.
	 */
	CAbsFont m_pFontArr[] = new CAbsFont[FontResources.TOTAL.val];
	CAbsExecuter m_pExecuter = null;
	C3gvResultInfoPtr m_pResult = new C3gvResultInfoPtr();
	CHistory m_pHistory = null;
	CFavourites m_pFavourites = null;
	CSettings m_pSettings = null;
	CRatings m_pRatings = null;
	/**
	 * Set when pre-loading finishes. Together with m_bSplashDone it lets whichever of splash
	 * timeout and pre-load finishes second leave the splash screen.
	 */
	boolean m_bPreLoadDone = false;
	boolean m_bSplashDone = false;
	/**
	 * Shared cursor for both pre-load and post-load callbacks. ChangeView resets it to 0 when the
	 * splash is left, before post-loading starts.
	 */
	int m_nLoadResourceIndex = 0;
	/**
	 * Popup texts for the pending executer action. They are stored so that the asynchronous
	 * OnExecuterEvent or a wait-timer tick can show the right message.
	 */
	StringResources m_nSuccessMsg = StringResources.NONE;
	StringResources m_nPartialSuccessMsg = StringResources.NONE;
	StringResources m_nFailureMsg = StringResources.NONE;
	/**
	 * False while a view switch is pending. Input and new raw results are ignored until ChangeView
	 * has built the next view.
	 */
	boolean m_bViewIsActive = false;
	CAbsTimer m_pContactWaitTimer = null;
	CAbsTimer m_pSMSWaitTimer = null;
	CAbsTimer m_pWiFiTimer = null;
	CAbsTimer m_pCalendarTimer = null;
	CAbsTimer m_pBrowsingTimer = null;
	/**
	 * Arguments for delayed executer actions, parked here by the Add/Send/Connect methods until
	 * their wait timer fires.
	 */
	C3gvResInfoVCard m_Contact = null;
	C3gvResInfoWifi m_Wifi = null;
	C3gvResInfoVCalendar m_Event = null;
	C3gvStr m_strNumber = null;
	C3gvStr m_strMsg = null;
	C3gvStr m_strURL = null;
	CAbsHttp m_pHttp = null;
	CAbsDebug m_pDebug = null;
	/**
	 * The outgoing view kept alive and drawn while the slide animation runs; null when no
	 * animation is in progress.
	 */
	CCoreView m_pAnimateLastView = null;
	CAbsTimer m_pAnimateTimer = null;
	int m_nAnimateIndex;
	DIRECTION_MOVE m_nAnimateDirerction;
	boolean m_bAnimateUse = false;
	CAbsImage m_pLastImage = null;
	boolean m_bSplashLoaded = false;
	boolean m_bDebug = false;
	/**
	 * Parser shared by results, history and favourites, configured with per-symbology flags.
	 */
	CParser m_Parser = new CParser (Configuration.DM_PARSING_FLAGS, Configuration.QR_PARSING_FLAGS, Configuration.EAN8_PARSING_FLAGS, Configuration.EAN13_PARSING_FLAGS, Configuration.EAN128_PARSING_FLAGS);
	CParsingResults m_nParsingResult = CParsingResults.OK;
    private boolean m_bIsDuringShare;
	/**
	 * Saved state handed to InitApp; non-empty means the app is being restored. It is cleared once
	 * restored.
	 */
	C3gvStr m_Serializtion = null;
	boolean m_bFailedDecoding = false;
	boolean m_bInitDone = false;
	C3gvUIStylePtr m_nStyle = new C3gvUIStylePtr();
	C3gvResultInfo m_pPartialResult = null;
	/**
	 * Set by RestartPause so that ChangeView builds the root view without starting it;
	 * RestartResume starts it.
	 */
	boolean m_bPauseApp = false;
	
	/**
	 * Does nothing; InitApp has to be called before any other method.
	 */
	public CCoreApp ()
	{
	}
	
	/**
	 * First start-up step. It creates resources and device info, decides whether a splash is
	 * needed and, unless restoring, fills stack slot 0 with the first view. It then arms the init
	 * timer, whose ticks run ContinueInitApp.
	 */
	public void InitApp (C3gvStr serializtion)
	{
		m_pResources = CAbsResourcesData.Create();
		m_pDeviceInfo = CAbsDeviceInfoData.Create();
		
		// The UI style chosen here later selects resolver hosts, the camera-error behaviour and
		// the rating message.
		CAbsDeviceInfoData.GetDeviceInfoManager().GetUIStyle(m_nStyle);
		
        C3gvBoolPtr splash = new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().NeedsSplashScreen(splash);
		
		// Every slot gets an object up front so that later code can write into any slot without
		// null checks.
		for (int i = 0; i < VIEW_STACK_SIZE; i++)
			m_ViewStack[i] = new CViewStack();
		m_nViewCurInx = 0;
		
		m_Serializtion = serializtion;
		// A restore skips the splash entirely and marks it loaded, so the first init tick goes
		// straight to full initialisation.
		if (m_Serializtion != null && m_Serializtion.Length() != 0)
		{
			m_bSplashLoaded = true;
		}
		else
		{
			// Without a splash only the view id is set here; ContinueInitApp creates and starts
			// the preview view on the first tick.
			if (!splash.val)
			{
				m_nCurView = COREVIEW.PREVIEW;
				m_bSplashLoaded = true;
			}
			else
			{
				m_nCurView = COREVIEW.SPLASH;
				// The splash view starts at once so something is visible while the rest loads.
				// m_bSplashLoaded stays false, so the first init tick only loads splash graphics
				// and re-arms the timer.
				m_pCurrentView = new CSplashView(Configuration.SPLASH_TIME);
				((CSplashView)m_pCurrentView).Init(this);
				m_bViewIsActive = true;
				m_pCurrentView.Start();
				m_bSplashLoaded = false;
			}

			// Stack slot 0 is the root that back navigation and RestartPause return to.
			m_ViewStack[0].m_view = m_nCurView;
			m_ViewStack[0].m_selectedItem = -1;
			m_ViewStack[0].m_nLastSelectedMenu = Configuration.DEFAULT_SELECTED_MENU_ITEM;
			m_ViewStack[0].m_TypeContent = new C3gvStr();
			m_ViewStack[0].m_bOption = false;
		}
		
		C3gvIntPtr init_time = new C3gvIntPtr();
		// The delay before the first ContinueInitApp call comes from a device parameter.
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.COREAPP_INIT_TIME, init_time);
		m_pInitTimer = CAbsTimerData.Create(init_time.val, false, this);
		m_pInitTimer.Start();
	}
	
	/**
	 * Second start-up step, called from the init timer. On a splash start the first call only
	 * loads splash graphics and re-arms the timer, and the second call does the full setup.
	 * Otherwise one call creates every service, loads the stored lists, creates every timer, then
	 * either restores the saved state or starts the first view, and finally sets m_bInitDone.
	 */
	void ContinueInitApp()
	{
		if (m_bSplashLoaded)
		{
			m_pExecuter = CAbsExecuterData.Create();
			// The executer reports asynchronous outcomes back through OnExecuterEvent.
			m_pExecuter.SetCallBack(this);

            C3gvBoolPtr bUseRatings = new C3gvBoolPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().UseRatingsPopup(bUseRatings);
            // Ratings are created only on devices that ask for the rating popup, so m_pRatings can
            // be null for the rest of the run.
            if (bUseRatings.val)
            {
                m_pRatings = new CRatings();
                m_pRatings.Load();
            }
			
			m_pHistory = new CHistory (Configuration.NUMBER_OF_HISTORY_ITEMS, 0, 0, 0, 0);
			// History and favourites are parsed with the shared parser while they load.
			m_pHistory.Load(m_Parser);
			m_pFavourites = new CFavourites (Configuration.NUMBER_OF_FAVOURITES_ITEMS, 0, 0, 0, 0);
			m_pFavourites.Load(m_Parser);
			m_pSettings = new CSettings(Configuration.DEFAULT_SETTINGS_LANGUAGE, Configuration.DEFAULT_SETTINGS_SOUND, Configuration.DEFAULT_SETTINGS_HISTORY);
			m_pSettings.Load();
			// Applies the stored language and GPS choice immediately. This needs m_pResources and
			// m_pDeviceInfo from InitApp, and m_pSettings must already be loaded.
			OnSettingsUpdate();

			// Fonts are fetched only after the language has been set by OnSettingsUpdate above.
			for (int i = FontResources.NONE.val; i < FontResources.TOTAL.val; i++)
				m_pFontArr[i] = m_pResources.GetFont(FontResources.FromInt(i));
			
			C3gvIntPtr switch_view_time = new C3gvIntPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SWITCH_VIEW_TIME, switch_view_time);
			// Every wait time is a device parameter; each of these timers calls back into OnTimer.
			m_pTimer = CAbsTimerData.Create(switch_view_time.val, false, this);
			
			C3gvIntPtr contact_wait_time = new C3gvIntPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.CONTACT_WAIT_TIME, contact_wait_time);
			m_pContactWaitTimer = CAbsTimerData.Create(contact_wait_time.val, false, this);
			
			C3gvIntPtr sms_wait_time = new C3gvIntPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SMS_WAIT_TIME, sms_wait_time);
			m_pSMSWaitTimer = CAbsTimerData.Create(sms_wait_time.val, false, this);
			
			C3gvIntPtr browse_wait_time = new C3gvIntPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BROWSE_WAIT_TIME, browse_wait_time);
			m_pBrowsingTimer = CAbsTimerData.Create(browse_wait_time.val, false, this);
			
			C3gvIntPtr wifi_wait_time = new C3gvIntPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.WIFI_WAIT_TIME, wifi_wait_time);
			m_pWiFiTimer = CAbsTimerData.Create(wifi_wait_time.val, false, this);
			
			C3gvIntPtr calendar_wait_time = new C3gvIntPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.CALENDAR_WAIT_TIME, calendar_wait_time);
			m_pCalendarTimer = CAbsTimerData.Create(calendar_wait_time.val, false, this);
			
			m_pCamFlowMng = new CCamFlowMng(this);

			// The only timer created with true instead of false; DoAnimation stops it explicitly
			// once the slide is over.
			m_pAnimateTimer = CAbsTimerData.Create(Configuration.ANIMATE_TIME, true, this);
			
			//check if the app was restored
			if (m_Serializtion != null && !m_Serializtion.IsEmpty())
			{
				int index = 0;
				m_nCurView = COREVIEW.FromInt(m_Serializtion.CharAt(index++));
				// The stored top index also sets how many slots are read back. A value above
				// VIEW_STACK_SIZE - 1 would run past the array.
				m_nViewCurInx = m_Serializtion.CharAt(index++);
				for (int i = 0; i <= m_nViewCurInx; i++)
				{
					m_ViewStack[i].m_view = COREVIEW.FromInt(m_Serializtion.CharAt(index++));
					// The (short) cast turns the stored char back into a signed value, so a saved
					// -1 (written as 0xFFFF) comes back as -1.
					m_ViewStack[i].m_selectedItem = (short)m_Serializtion.CharAt(index++);
					m_ViewStack[i].m_nLastSelectedMenu = CAbsEvents.FromInt(m_Serializtion.CharAt(index++));
					int len = m_Serializtion.CharAt(index++);
					m_ViewStack[i].m_TypeContent = new C3gvStr();
					for (int il = 0; il < len; il++)
						m_ViewStack[i].m_TypeContent.Add(m_Serializtion.CharAt(index++));
					m_ViewStack[i].m_bOption = (m_Serializtion.CharAt(index++) != 0);
				}

				// A length of 0 means no raw result was saved. Otherwise format, mode, level and
				// that many bytes follow and are parsed again into m_pResult.
				int rlen = m_Serializtion.CharAt(index++);
				if (rlen > 0)
				{
					C3gvSymbolFormat format = C3gvSymbolFormat.FromInt(m_Serializtion.CharAt(index++));
					C3gvSymbolMode mode = C3gvSymbolMode.FromInt(m_Serializtion.CharAt(index++));
					int level = m_Serializtion.CharAt(index++);
					byte ptr[] = new byte[rlen];
					for (int ii = 0; ii < rlen; ii++)
						ptr[ii] = (byte)m_Serializtion.CharAt(index++);
					m_RawResult = new C3gvRawResultInfo(ptr, rlen, format, mode, level);
					m_pResult.val = null;
					m_nParsingResult = CParsingResults.OK;
	                Parse(m_RawResult, m_pResult);
				}
				// Clearing the saved state means later callbacks such as OnPreLoadEvent treat the
				// run as a normal start.
				m_Serializtion = null;
				// Rebuilds the restored current view through the switch timer without pushing the
				// stack, because the stack was already restored.
				SendReplaceView(m_nCurView, DIRECTION_MOVE.NONE);
			}
			else
			{
                C3gvBoolPtr splash = new C3gvBoolPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().NeedsSplashScreen(splash);
				// No splash: the preview view is created and started directly.
				if (!splash.val)
				{
					m_bAnimateUse = false;
					m_pCurrentView = new CPreviewView(m_pCamFlowMng);
					((CPreviewView)m_pCurrentView).Init(this);
					m_bViewIsActive = true;
					m_pCurrentView.Start();
				}
				else if (!m_pResources.InitPreLoad(this))
				{
					m_bPreLoadDone = true;
					((CSplashView)m_pCurrentView).Progress(1, 1);
					((CSplashView)m_pCurrentView).SplashAllowedToContinue();
				}
			}
			
			// From here on input and view events are processed.
			m_bInitDone = true;
		}
		else
		{
			((CSplashView)m_pCurrentView).LoadGraphics();
			m_bSplashLoaded = true;
			m_pInitTimer.Start();
		}
	}
	
	/**
	 * Packs the navigation state and the last raw result into a string of chars that
	 * ContinueInitApp can read back. Example with only the root slot holding PREVIEW, nothing
	 * selected, empty text, no option and no result: 101, 0, 101, 0xFFFF, menu value, 0, 0, 0
	 * gives eight chars.
	 */
	public C3gvStr Serialize()
	{
		// Captures the live view's selection into the top slot first, so the saved state matches
		// what is on screen.
		SaveViewState(m_nViewCurInx);
		C3gvStr serializtion = new C3gvStr();
		
		serializtion.Add((char)m_nCurView.val);
		serializtion.Add((char)m_nViewCurInx);
		for (int i = 0; i <= m_nViewCurInx; i++)
		{
			serializtion.Add((char)m_ViewStack[i].m_view.val);
			// A negative selection becomes a large char here (-1 becomes 0xFFFF) and the restore
			// undoes it with a short cast.
			serializtion.Add((char)m_ViewStack[i].m_selectedItem);
			serializtion.Add((char)m_ViewStack[i].m_nLastSelectedMenu.val);
			serializtion.Add((char)m_ViewStack[i].m_TypeContent.Length());
			for (int il = 0; il < m_ViewStack[i].m_TypeContent.Length(); il++)
				serializtion.Add(m_ViewStack[i].m_TypeContent.CharAt(il));
			serializtion.Add((char)(m_ViewStack[i].m_bOption ? 1 : 0));
		}
		if (m_RawResult == null)
		{
			// A single zero length marks that no raw result follows.
			serializtion.Add('\0');
		}
		else
		{
			// The raw length is cast to one char, so the restore reads back the length modulo
			// 65536.
			serializtion.Add((char)m_RawResult.Length());
			serializtion.Add((char)m_RawResult.Format().val);
			serializtion.Add((char)m_RawResult.Mode().val);
			serializtion.Add((char)m_RawResult.Level());
			byte ptr[] = m_RawResult.Ptr();
			for (int ii = 0; ii < m_RawResult.Length(); ii++)
				serializtion.Add((char)ptr[ii]);
		}		
		return serializtion;
	}
	
	/**
	 * Pre-load callback: each call loads the next resource and returns true; a call that finds the
	 * cursor at the count returns false. While the splash shows, each call also advances its
	 * progress bar.
	 */
	public boolean OnPreLoadEvent(CAbsResources resources)
	{
		int count = m_pResources.PreLoadCount();
		// The progress bar exists only on a normal start; during a restore no splash view was
		// created.
		if (m_Serializtion == null)
			((CSplashView)m_pCurrentView).Progress(m_nLoadResourceIndex, count);
		// Once all resources are loaded, the splash is left right away if its timer already
		// finished. Otherwise the splash's USER_TIMER event in OnViewEvent does it.
		if (m_nLoadResourceIndex >= count)
		{
			m_bPreLoadDone = true;
			if (m_bSplashDone)
			{
				CAbsCamera.TypePtr cameraType = new CAbsCamera.TypePtr();
	    		m_pDeviceInfo.GetCameraType(cameraType);
				// An external camera has no preview, so the menu becomes the first screen.
				if (cameraType.val == CAbsCamera.Type.EXTERNAL)
				{
					SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.NONE);
				}
				else
				{
					SendChangeView(COREVIEW.PREVIEW, DIRECTION_MOVE.NONE);
				}
			}
			return false;
		}
		m_pResources.PreLoad(m_nLoadResourceIndex++);
		return true;
	}
	
	/**
	 * Post-load callback, started by ChangeView when the splash is left. It uses the same cursor,
	 * which ChangeView reset to 0, and returns false once all post-load resources are done.
	 */
	public boolean OnPostLoadEvent(CAbsResources resources)
	{
		int count = m_pResources.PostLoadCount();
		if (m_nLoadResourceIndex >= count)
			return false;
		m_pResources.PostLoad(m_nLoadResourceIndex++);
		return true;
	}
	
	/**
	 * Tears everything down, views first and then timers, services and lists. History, favourites,
	 * settings and ratings are saved on the way out. Each field is null-checked because shutdown
	 * can happen before ContinueInitApp created them.
	 */
	public void DestroyApp()
	{
		if (m_pCurrentView != null)
		{
			m_pCurrentView.Stop();
			m_pCurrentView = null;
		}
		if (m_pAnimateLastView != null)
		{
			m_pAnimateLastView.Stop();
			m_pAnimateLastView = null;
		}
		if (m_pAnimateTimer != null)
		{
			m_pAnimateTimer.End();
			m_pAnimateTimer = null;
		}
		if (m_pTimer != null)
		{
			m_pTimer.End();
			m_pTimer = null;
		}
		if (m_pInitTimer != null)
		{
			m_pInitTimer.End();
			m_pInitTimer = null;
		}
		if (m_pCamFlowMng != null)
		{
			m_pCamFlowMng.Stop();
			m_pCamFlowMng = null;
		}
		if (m_pResources != null)
		{
			m_pResources.End();
			m_pResources = null;
		}
		if (m_pDeviceInfo != null)
		{
			m_pDeviceInfo = null;
		}
		if (m_pHistory != null)
		{
			m_pHistory.Save();
			m_pHistory = null;
		}
		if (m_pFavourites != null)
		{
			m_pFavourites.Save();
			m_pFavourites = null;
		}
        if (m_pSettings != null)
		{
            m_pSettings.Save();
			m_pSettings = null;
		}
        if (m_pRatings != null)
		{
			m_pRatings.Save();
			m_pRatings = null;
		}
		for (int i = FontResources.NONE.val; i < FontResources.TOTAL.val; i++)
			m_pFontArr[i] = null;
        if (m_pExecuter != null)
		{
            m_pExecuter.End();
			m_pExecuter = null;
		}
		if (m_pContactWaitTimer != null)
		{
			m_pContactWaitTimer.End();
			m_pContactWaitTimer = null;
		}
		if (m_pSMSWaitTimer != null)
		{
			m_pSMSWaitTimer.End();
			m_pSMSWaitTimer = null;
		}
		if (m_pBrowsingTimer != null)
		{
			m_pBrowsingTimer.End();
			m_pBrowsingTimer = null;
		}
		if (m_pWiFiTimer != null)
		{
			m_pWiFiTimer.End();
			m_pWiFiTimer = null;
		}
		if (m_pCalendarTimer != null)
		{
			m_pCalendarTimer.End();
			m_pCalendarTimer = null;
		}
		if (m_pHttp != null)
		{
			m_pHttp = null;
		}
		if (m_pDebug != null)
		{
			m_pDebug = null;
		}
		if (m_pLastImage != null)
		{
			m_pLastImage = null;
		}
		if (m_pPartialResult != null)
		{
			m_pPartialResult = null;
		}
	}
	

	/**
	 * Prepares a restart after a pause. It saves the current selection, drops the current view and
	 * the stack above the root, and builds the root view via ChangeView without starting it
	 * because m_bPauseApp is set. It does nothing before start-up has completed.
	 */
	public void RestartPause() 
	{
		if (m_bInitDone)
		{
			// Ends any pending switch so a queued ChangeView cannot fire after the reset.
			m_pTimer.End();
			SaveViewState(m_nViewCurInx);
        	if (m_pCurrentView != null)
        	{
        		m_pCurrentView.Stop();
    			m_pCurrentView = null;
        	}
	        // Setting NONE first means ChangeView does not see a splash being left and does not
	        // start post-loading again.
	        m_nCurView = COREVIEW.NONE;
	        m_nViewCurInx = 0;
			m_nAnimateDirerction = DIRECTION_MOVE.NONE;
	        m_bViewIsActive = false;
	        m_nNextView = m_ViewStack[0].m_view;
	        m_bPauseApp = true;
	        
	        ChangeView(m_nNextView);
		}
	}

	/**
	 * Second half of a pause restart: starts the view that RestartPause built and, with animation
	 * on, restarts the slide from index 0.
	 */
	public void RestartResume()
	{
		if (m_bPauseApp)
		{
			m_bPauseApp = false;	
			m_pCurrentView.Start();
			if (m_bAnimateUse)
			{
				m_nAnimateIndex = 0;
				m_pAnimateTimer.Start();
			}
		}
	}

	public CAbsResources GetResources()
	{
		return m_pResources;
	}

	public CAbsDeviceInfo GetDevice()
	{
		return m_pDeviceInfo;
	}

	public CHistory GetHistory()
	{
		return m_pHistory;
	}
	
	public CFavourites GetFavourites()
	{
		return m_pFavourites;
	}
	
	public CSettings GetSettings()
	{
		return m_pSettings;
	}
	
	public CRatings GetRatings()
	{
		return m_pRatings;
	}
	
	/**
	 * The view the back action would return to, or NONE when already at the root.
	 */
	public COREVIEW GetPreviousView()
	{
		return (m_nViewCurInx > 0 ? m_ViewStack[m_nViewCurInx - 1].m_view : COREVIEW.NONE);
	}
	
	public CAbsFont GetFont(FontResources nFontType)
	{
		return m_pFontArr[nFontType.val];
	}
	
	public CAbsExecuter GetExecuter()
	{
		return m_pExecuter;
	}

	/**
	 * Handles key and system events once initialised. Debug resume, screen-size changes, the menu
	 * key and the back key are handled here; anything else goes to the current view only if it is
	 * active. Returns whether the event was consumed.
	 */
	public boolean HandleEvent(CAbsEvents _event)
	{
		boolean bRet = false;
		if (m_bInitDone)
		{
			// Leaving debug mode goes to preview if pre-loading is done. Otherwise it marks the
			// splash as finished so OnPreLoadEvent leaves the splash later.
			if (_event == CAbsEvents.USER_DEBUG_RESUME)
			{
				bRet = true;
		        if (m_pDebug != null)
		        {
		            m_pDebug.End();
		        }
		        if (m_bPreLoadDone)
		        {
					SendChangeView(COREVIEW.PREVIEW, DIRECTION_MOVE.NONE);
				}
				else
					m_bSplashDone = true;
			}
			else if (_event == CAbsEvents.CORE_CHANGESIZE && m_nCurView != COREVIEW.SPLASH)
			{
				// A size change means fonts must be fetched again for the new screen before any
				// view redraws.
				for (int i = FontResources.NONE.val; i < FontResources.TOTAL.val; i++)
				{
					m_pFontArr[i] = null;
					m_pFontArr[i] = m_pResources.GetFont(FontResources.FromInt(i));
				}
				// Asking for the current view does not push the stack; it only rebuilds the same
				// view at the new size.
				SendChangeView(m_nCurView, DIRECTION_MOVE.NONE);
				return true;
			}
			else if (_event == CAbsEvents.KEY_MENU)
			{
				OnViewEvent(CAbsEvents.USER_SETTINGS);
				// If OnViewEvent started a view switch, m_bViewIsActive is now false and the key
				// is not passed on. The view only gets KEY_MENU when its screen does not react to
				// USER_SETTINGS.
				if (m_bViewIsActive && m_pCurrentView != null)
					m_pCurrentView.HandleEvent(_event);
				bRet = true;
			}
			else if (_event == CAbsEvents.KEY_BACK)
			{
				OnViewEvent(CAbsEvents.USER_BACK);
				bRet = true;
			}
			else if (m_bViewIsActive && m_pCurrentView != null)
			{
				bRet = m_pCurrentView.HandleEvent(_event);
			}
		}
		return bRet;
	}

	/**
	 * Touch counterpart of HandleEvent. The menu key and toolbar buttons become view events; other
	 * touches go to the active view with their coordinates.
	 */
	public boolean HandleTouchEvent(CAbsEvents _event, int x, int y)
	{
		boolean bRet = false;
		if (m_bInitDone)
		{
			if (_event == CAbsEvents.KEY_MENU)
			{
				OnViewEvent(CAbsEvents.USER_SETTINGS);
				bRet = true;
			}
			else
			{
				switch (_event.val)
				{
				case CAbsEvents._TOOLBAR_ABOUT:
				case CAbsEvents._TOOLBAR_FLASH:
				case CAbsEvents._TOOLBAR_HISTORY:
				case CAbsEvents._TOOLBAR_FAVOURITES:
				case CAbsEvents._TOOLBAR_HELP:
				case CAbsEvents._TOOLBAR_SETTINGS:
					OnViewEvent(_event);
					bRet = true;
					break;
				default:
					if (m_bViewIsActive && m_pCurrentView != null)
						bRet = m_pCurrentView.HandleTouchEvent(_event, x, y);
					break;
				}
			}
		}
		return bRet;
	}
	
	/**
	 * Requests a switch to nNewView: BACK pops the stack, a different view pushes a fresh slot,
	 * and the same view rebuilds in place. The departing view's state is saved to its slot, and
	 * the switch itself happens on the next switch-timer tick.
	 */
	void SendChangeView(COREVIEW nNewView, DIRECTION_MOVE nDirection)
	{
		m_nAnimateDirerction = nDirection;
		// Preview never slides, whichever direction was asked for.
		if (nNewView == COREVIEW.PREVIEW) //no transition for preview
			m_nAnimateDirerction = DIRECTION_MOVE.NONE;
		int inx = m_nViewCurInx;
		if (nNewView != m_nCurView)
		{
			if (nNewView == COREVIEW.BACK)
			{
				// Back at the root keeps index 0, so the root view is simply rebuilt.
				if (m_nViewCurInx > 0)
					m_nViewCurInx--;
			}
			else
			{
				// Full stack: all slots shift down one, the oldest is dropped, and its object is
				// reused as the new top. Example: at index 19 a push shifts, decrements to 18,
				// then increments to 19, and inx moves from 19 to 18 so the old top's state lands
				// in its new place.
				if (m_nViewCurInx == VIEW_STACK_SIZE - 1)
				{
					CViewStack oldest = m_ViewStack[0];
					System.arraycopy(m_ViewStack, 1, m_ViewStack, 0, VIEW_STACK_SIZE - 1);
					m_ViewStack[VIEW_STACK_SIZE - 1] = oldest;
					m_nViewCurInx--;
					inx--;
				}
				m_nViewCurInx++;
				m_ViewStack[m_nViewCurInx].m_view = nNewView;
				m_ViewStack[m_nViewCurInx].m_selectedItem = -1;
				m_ViewStack[m_nViewCurInx].m_nLastSelectedMenu = Configuration.DEFAULT_SELECTED_MENU_ITEM;
				m_ViewStack[m_nViewCurInx].m_TypeContent = new C3gvStr();
				m_ViewStack[m_nViewCurInx].m_bOption = false;
			}
		}
		// Saves into the slot of the view being left, not into the freshly pushed one.
		SaveViewState(inx);
		// The view to build is always read from the stack top, which is how BACK resolves to the
		// previous view.
		m_nNextView = m_ViewStack[m_nViewCurInx].m_view;
		// From now until ChangeView runs, input and raw results are ignored.
		m_bViewIsActive = false;
		m_pTimer.Start();
	}

	/**
	 * Switches to nNewView without touching the stack, so the top slot keeps its recorded view and
	 * saved state. Used for a restore and for swapping between menu and preview with an external
	 * camera.
	 */
	void SendReplaceView(COREVIEW nNewView, DIRECTION_MOVE nDirection)
	{
		m_nAnimateDirerction = nDirection;
		if (nNewView == COREVIEW.PREVIEW) //no transition for preview
			m_nAnimateDirerction = DIRECTION_MOVE.NONE;
		SaveViewState(m_nViewCurInx);
		m_nNextView = nNewView;
		m_bViewIsActive = false;
		m_pTimer.Start();
	}

	/**
	 * Dispatches by timer identity. The switch timer performs the pending view change, the init
	 * timer continues start-up, each wait timer runs its parked action with the arguments stored
	 * when it was armed, and the animation timer advances the slide.
	 */
	public void OnTimer(CAbsTimer timer) 
	{
		if (timer == m_pTimer)
		{
			ChangeView(m_nNextView);
		}
		else if (timer == m_pInitTimer)
		{
			ContinueInitApp();
		}
		else if (timer == m_pContactWaitTimer)
		{
			DoAddContact(m_Contact, m_nSuccessMsg, m_nFailureMsg);
		}
		else if (timer == m_pSMSWaitTimer)
		{
			DoSendSMS(m_strNumber, m_strMsg, m_nSuccessMsg, m_nFailureMsg);
		}
		else if (timer == m_pBrowsingTimer)
		{
			DoBrowse(m_strURL, m_nFailureMsg);
		}
		else if (timer == m_pWiFiTimer)
		{
			// Uses the network stored by ConnectToWiFi; only the failure text is passed, since
			// success comes through OnExecuterEvent.
			DoConnectToWiFi(m_Wifi.m_strSSID, m_Wifi.m_nNetworkType, m_Wifi.m_strPassword, m_nFailureMsg);
		}
		else if (timer == m_pCalendarTimer)
		{
			DoAddCalendarEvent(m_Event, m_nSuccessMsg, m_nFailureMsg);
		}
		else if  (timer == m_pAnimateTimer)
		{
			DoAnimation();
		}
	}

	/**
	 * Slide animation step. Each tick moves the outgoing view by a sixth of the screen width in
	 * the chosen direction and positions the incoming view one screen width behind it, rounded to
	 * a multiple of 4. Example with width 480 and RIGHT: ticks place the outgoing view at 80, 160
	 * up to 480, the incoming one at -400 up to 0, and the seventh tick (560) ends it.
	 */
	void DoAnimation()
	{
		C3gvRectPtr rect = new C3gvRectPtr();
		m_pDeviceInfo.GetDeviceScreenRect(rect);
		int nW = rect.val.Width();
		// No outgoing view means nothing to animate, so the timer is simply stopped.
		if (m_pAnimateLastView == null)
			m_pAnimateTimer.End();
		else if (m_nAnimateDirerction == DIRECTION_MOVE.NONE)
		{
			m_pAnimateTimer.End();
			m_pAnimateLastView.Stop();
			m_pAnimateLastView = null;
			m_pCurrentView.SetXdraw(0);
		}
		else
		{
			m_nAnimateIndex += (nW / 6) * m_nAnimateDirerction.val;
			if ((m_nAnimateIndex * m_nAnimateDirerction.val) > nW)
			{
				m_pAnimateTimer.End();
				m_pAnimateLastView.Stop();
				m_pAnimateLastView = null;
			}
			else
			{
				m_pAnimateLastView.SetXdraw(m_nAnimateIndex);
				// Java division truncates toward zero. With width 500 and index 83, (83 - 500) / 4
				// * 4 gives -416.
				m_pCurrentView.SetXdraw(((m_nAnimateIndex - m_nAnimateDirerction.val * nW) / 4) * 4);
			}
		}
	}

	/**
	 * HTTP results matter only to the update view; they are dropped if another view is showing.
	 */
	public void OnHttp(CAbsHttp http, C3gvStr strResult)
	{
		if (m_nCurView == COREVIEW.UPDATE)
			((CUpdateView)m_pCurrentView).OnHttpResults(strResult);
	}
	
	/**
	 * Takes a new raw result only while a view is active, so results arriving during a switch are
	 * ignored. The old parse is cleared first, so a null input leaves m_pResult empty and the
	 * status OK.
	 */
	public void SetRawResult(C3gvRawResultInfo rawResult)
	{
		if (m_bViewIsActive)
		{
			m_RawResult = rawResult;
			m_pResult.val = null;
			m_nParsingResult = CParsingResults.OK;
			if (m_RawResult != null)
				Parse(m_RawResult, m_pResult);
		}
	}
	
	/**
	 * Stores the parser status in m_nParsingResult and hands back the parsed structure even on
	 * failure, so the result-share view can show partial data along with the status.
	 */
	public boolean Parse(C3gvRawResultInfo rawResult, C3gvResultInfoPtr result)
	{
		m_nParsingResult = m_Parser.Parse(rawResult);
		result.val = m_Parser.GetParsingResults();
		return m_nParsingResult == CParsingResults.OK;
	}
	
	/**
	 * Successful decode: parses the result, adds it to history when auto-save is on, and bumps the
	 * ratings counter. Then it either returns the text to the launching scheme URL and exits, or
	 * shows the result screen.
	 */
	public void OnDecodeSucceed(C3gvRawResultInfo rawResult) 
	{
		SetRawResult(rawResult);
		CSettingItemPtr settingsItem = new CSettingItemPtr();
		GetSettings().GetItem(CSettingsType.HISTORY, settingsItem);
		// Only parsed results reach history here, with their type and one-line display.
		if ((settingsItem.val.GetSelectedValue() == CSettings.HISTORY_AUTO_SAVE) && (m_pResult.val != null))
		{
            C3gvResultType type = m_pResult.val.GetResultType();
            C3gvStr display = CParser.GetOneLinerDisplay(m_pResult.val);
            C3gvStr strType = CParser.GetTypeDisplay(m_pResult.val);
			m_pHistory.AddItem(m_RawResult, new C3gvDateInfo(), type, display, strType);
			m_pHistory.Save();
		}
        if (m_pRatings != null)
            m_pRatings.UpdateCounter();

        // A non-empty scheme URL means another app launched this one and expects the result back
        // instead of the normal result screen.
        C3gvStr schemeurl = CAbsGeneralData.GetSchemeURL();
    	if (!schemeurl.IsEmpty())
        {
    		SendResults(schemeurl, rawResult);
    		CAbsGeneralData.ExitApplication();
        }
    	else
    	{
        	SendChangeView(COREVIEW.RESULT_SHARE, DIRECTION_MOVE.NONE);
        }
	}

	/**
	 * The flag is read by the result screen through GetDecodingFailed and cleared again by
	 * OnCameraStart.
	 */
	public void OnDecodeFailed(C3gvStr strReason) 
	{
		m_bFailedDecoding = true;
		SendChangeView(COREVIEW.RESULT_SHARE, DIRECTION_MOVE.NONE);
	}
	
	// hands the decoded text back to the launch URL
	void SendResults(C3gvStr schemeurl, C3gvRawResultInfo rawResult)
	{
		// The decoded text is UTF-8 and strictly URL-encoded so it can be appended directly to the
		// scheme URL; with nothing parsed the bare URL is opened.
		C3gvStr url = new C3gvStr(schemeurl);
		if (m_pResult.val != null)
			url.Add(UTF8AndURLEncode(m_pResult.val.m_strUnicodeData, true));
		m_pExecuter.Browse(url);
	}

	public void OnDecodeStoped() 
	{
		m_pCurrentView.Resume();
	}

	public boolean GetDecodingFailed()
	{
		return m_bFailedDecoding;
	}
	
	/**
	 * Typed-in codes are accepted only from the type view. They go to history without a type or
	 * display text, which CHistory has to accept.
	 */
	public void OnType(C3gvRawResultInfo rawResult)
	{
		if (m_nCurView == COREVIEW.TYPE)
		{
			SetRawResult(rawResult);
			CSettingItemPtr settingsItem = new CSettingItemPtr();
			GetSettings().GetItem(CSettingsType.HISTORY, settingsItem);
			if (settingsItem.val.GetSelectedValue() == CSettings.HISTORY_AUTO_SAVE)
			{
				m_pHistory.AddItem(m_RawResult, new C3gvDateInfo(), null, null, null);
				m_pHistory.Save();
			}
		}
	}
	
	public void OnScanTimeOut()
	{
		// Camera callbacks reach the preview view only while it is current; the cast relies on
		// that check.
		if (m_nCurView == COREVIEW.PREVIEW && m_pCurrentView != null)
			((CPreviewView)m_pCurrentView).OnCameraTimeOut();
	}
	
	public void OnExternalInterrupt()
	{
		if (m_nCurView == COREVIEW.PREVIEW && m_pCurrentView != null)
			((CPreviewView)m_pCurrentView).OnCameraTimeOut();
	}
	
	public void OnCameraStart()
	{
		m_bFailedDecoding = false;
		// A new scan discards the previous result and failure state before the preview hears about
		// it.
		SetRawResult(null);
		if (m_nCurView == COREVIEW.PREVIEW && m_pCurrentView != null)
			((CPreviewView)m_pCurrentView).OnCameraStart();
	}
	
    public void OnCameraError(ABST_HRESULT err)
    {
        // On the iPhone style a camera error switches straight to the menu. ChangeView is called
        // directly, bypassing the stack and the switch timer.
        if (m_nStyle.val == C3gvUIStyle.IPHONE)
        {
        	ChangeView(COREVIEW.MENU);
        }
    	else if (m_nCurView == COREVIEW.PREVIEW && m_pCurrentView != null)
    	{
        	((CPreviewView)m_pCurrentView).OnCameraError(err);
		}
    }
	
	public void OnSnapshotDone()
	{
		if (m_nCurView == COREVIEW.PREVIEW && m_pCurrentView != null)
			((CPreviewView)m_pCurrentView).OnSnapshotDone();
	}
	
	public void OnImageReady(CAbsImage image)
	{
		// Kept so that SendImageOTA can later send the last frame through the debug channel.
		m_pLastImage = image;
		if (m_nCurView == COREVIEW.PREVIEW && m_pCurrentView != null)
			((CPreviewView)m_pCurrentView).OnImageReady(image);
	}
	
	public void SendImageOTA()
	{
		if (m_pDebug != null)
        {
            m_pDebug.SendImageOTA(m_pLastImage);
        }
	}
	
	/**
	 * Performs the switch queued by SendChangeView or SendReplaceView. It stops or keeps the old
	 * view (kept when sliding), builds the new view from the saved state in the stack top,
	 * initialises it, and starts it unless paused. When the splash is being left it also starts
	 * post-loading.
	 */
	void ChangeView(COREVIEW nNewView)
	{
		CCoreView view = null;
		// With animation on, only a still-running previous slide is cut short. The current view
		// stays alive to become the outgoing view of the new slide.
		if (m_bAnimateUse)
		{
			if (m_pAnimateLastView != null)
			{
				m_pAnimateTimer.End();
				m_pAnimateLastView.Stop();
				m_pAnimateLastView = null;
			}
		}
		else
		{
			if (m_pCurrentView != null)
				m_pCurrentView.Stop();
		}
		// For NONE nothing slides in, so the old view is simply released.
		if (m_bAnimateUse && nNewView != COREVIEW.NONE)
		{
			m_pAnimateLastView = m_pCurrentView;
			view = null;
			m_pCurrentView = null;
		}
		else
		{
			view = m_pCurrentView;
			m_pCurrentView = null;
			if (view != null)
				view = null;
		}
		// Views that restore state read it from the stack top, so the stack must already point at
		// the target slot.
		switch (nNewView.val)
		{
		case COREVIEW._SPLASH:
			view = new CSplashView(Configuration.SPLASH_TIME);
			break;
		case COREVIEW._PREVIEW:
			view = new CPreviewView(m_pCamFlowMng);
			break;
		case COREVIEW._MENU:
			view = new CMenuView(m_ViewStack[m_nViewCurInx].m_nLastSelectedMenu);
			break;
		case COREVIEW._ABOUT:
			view = new CAboutView();
			break;
		case COREVIEW._INVITE:
			view = new CInviteView();
			break;
		case COREVIEW._UPDATE:
			view = new CUpdateView();
			break;
		case COREVIEW._SHARE:
			view = new CShareView();
			break;
		case COREVIEW._HELP:
			view = new CHelpView();
			break;
		case COREVIEW._FAVOURITES:
			view = new CFavouritesView(m_ViewStack[m_nViewCurInx].m_selectedItem, m_ViewStack[m_nViewCurInx].m_bOption);
			break;
		case COREVIEW._TYPE:
			view = new CTypeView(m_ViewStack[m_nViewCurInx].m_TypeContent);
			break;
		case COREVIEW._HISTORY:
			view = new CHistoryView(m_ViewStack[m_nViewCurInx].m_selectedItem, m_ViewStack[m_nViewCurInx].m_bOption);
			break;
		case COREVIEW._SETTINGS:
			view = new CSettingsView(m_pSettings, m_ViewStack[m_nViewCurInx].m_bOption, m_ViewStack[m_nViewCurInx].m_selectedItem, m_bAnimateUse);
			break;
		case COREVIEW._SETTINGS_EXPANDED:
			view = new CSettingsView(m_pSettings, true, m_ViewStack[m_nViewCurInx].m_selectedItem, m_bAnimateUse);
			break;
		case COREVIEW._RESULT_SHARE:
			// The flags passed here depend on which view is being left, which is why m_nCurView is
			// overwritten only after this switch.
			view = new CResultShareView(m_pResult.val, m_nParsingResult, 
					(m_nCurView == COREVIEW.PREVIEW || m_nCurView == COREVIEW.MENU), 
					(m_nCurView == COREVIEW.PREVIEW || m_nCurView == COREVIEW.TYPE), 
					(m_ViewStack[m_nViewCurInx].m_bOption || IsDuringShare()));
			break;
		case COREVIEW._SHOW_QR:
			view = new CShowQRView(m_RawResult);
			break;
		case COREVIEW._BROWSER:
			view = new CWebView(m_strURL);
			break;
		}
		// Leaving the splash resets the shared load cursor so post-loading counts from 0.
		boolean splash_done = false;
		switch (m_nCurView.val)
		{
		case COREVIEW._SPLASH:
			splash_done = true;
			m_nLoadResourceIndex = 0;
			break;
		}
		m_nCurView = nNewView;
		m_pCurrentView = view;
		if (view != null)
		{
			view.Init(this);
			// A sliding view starts one screen width off to the side (positive for RIGHT, negative
			// for LEFT) and DoAnimation brings it in.
			if (m_bAnimateUse && m_nAnimateDirerction != DIRECTION_MOVE.NONE)
			{
				C3gvRectPtr rect = new C3gvRectPtr();
				m_pDeviceInfo.GetDeviceScreenRect(rect);
				view.SetXdraw(rect.val.Width() * m_nAnimateDirerction.val);
			}
			m_bViewIsActive = true;
			// While paused the view is initialised but not started; RestartResume starts it later.
			if (!m_bPauseApp)
			{		
				view.Start();		
				if (m_bAnimateUse)
				{
					m_nAnimateIndex = 0;
					m_pAnimateTimer.Start();
				}
			}
		}
		// Post-loading begins only after the first real view is up, so loading does not delay it.
		if (splash_done)
			m_pResources.InitPostLoad(this);
	}
	
	/**
	 * Copies the live selection state of the current view into stack slot inx, by view type, so it
	 * can be rebuilt later. Settings are also saved to storage when that view is left. Does
	 * nothing when no view exists.
	 */
	void SaveViewState(int inx)
	{
		if (m_pCurrentView != null)
		{
			if (m_nCurView == COREVIEW.MENU)
			{
				m_ViewStack[inx].m_nLastSelectedMenu = ((CMenuView)m_pCurrentView).GetSelected();
			}
			else if (m_nCurView == COREVIEW.HISTORY)
			{
				m_ViewStack[inx].m_selectedItem = ((CHistoryView)m_pCurrentView).GetSelected();
				m_ViewStack[inx].m_bOption = ((CHistoryView)m_pCurrentView).IsOption();
			}
			else if (m_nCurView == COREVIEW.FAVOURITES)
			{
				m_ViewStack[inx].m_selectedItem = ((CFavouritesView)m_pCurrentView).GetSelected();
				m_ViewStack[inx].m_bOption = ((CFavouritesView)m_pCurrentView).IsOption();
			}
			else if (m_nCurView == COREVIEW.SETTINGS)
			{
                m_pSettings.Save();
				m_ViewStack[inx].m_selectedItem = ((CSettingsView)m_pCurrentView).GetSettingsIndex();
				m_ViewStack[inx].m_bOption = ((CSettingsView)m_pCurrentView).IsExpanded();
			}
			else if (m_nCurView == COREVIEW.TYPE)
			{
				m_ViewStack[inx].m_TypeContent = ((CTypeView)m_pCurrentView).GetText();
			}
			else if (m_nCurView == COREVIEW.RESULT_SHARE)
			{
				m_ViewStack[inx].m_bOption = ((CResultShareView)m_pCurrentView).IsOption();
			}
			// With animation on, the settings views record the selected setting instead,
			// overriding the index written above.
			if (m_bAnimateUse && (m_nCurView == COREVIEW.SETTINGS || m_nCurView == COREVIEW.SETTINGS_EXPANDED))
				m_ViewStack[inx].m_selectedItem = ((CSettingsView)m_pCurrentView).GetSelectedSetting();
		}
	}
	
	/**
	 * The outgoing view is drawn first so the incoming view paints over it during a slide. With no
	 * current view the platform's empty drawing is used.
	 */
	public void Draw(C3gvRect rect)
	{
		if (m_pAnimateLastView != null)
			m_pAnimateLastView.Draw(rect);
		if (m_pCurrentView != null)
			m_pCurrentView.Draw(rect);
		else
			CAbsGUIData.DrawNull();
	}
	
	/**
	 * Main action dispatcher. Exit works even during a switch; other events need an active view.
	 * Lifecycle, power, banner and About events are handled the same in every view, and the rest
	 * is interpreted by a switch on the current view.
	 */
	public void OnViewEvent(CAbsEvents _event)
	{
		if (m_bInitDone)
		{
			if (_event == CAbsEvents.USER_EXIT)
			{
				CAbsGeneralData.ExitApplication();
				return;
			}
			
			// Events that arrive while a switch is pending are dropped, so a double tap cannot
			// queue two changes.
			if (!m_bViewIsActive || m_pCurrentView == null)
				return;

			switch (_event.val)
			{
			case CAbsEvents._CORE_BRING_TO_FOREGROUND:
				m_pCurrentView.OnForeground();
				return;
			case CAbsEvents._CORE_SEND_TO_BACKGROUND:
				m_pCurrentView.OnBackground();
				return;
			case CAbsEvents._USER_EXIT:
				CAbsGeneralData.ExitApplication();
				return;
			case CAbsEvents._USER_POWER_ON:
				m_pCurrentView.OnPowerOn();
				return;
			case CAbsEvents._USER_POWER_OFF:
				m_pCurrentView.OnPowerOff();
				return;
			case CAbsEvents._USER_TAPTO_BANNER_1:
			case CAbsEvents._USER_TAPTO_BANNER_2:
			case CAbsEvents._USER_TAPTO_BANNER_3:
			case CAbsEvents._USER_TAPTO_BANNER_4:
				TaptoBannerPressed(_event);
				return;
			case CAbsEvents._TOOLBAR_ABOUT:
				if (m_nCurView != COREVIEW.ABOUT)
					SendChangeView(COREVIEW.ABOUT, DIRECTION_MOVE.LEFT);
				return;
			default:
			}

			// Queried on every event because the splash and preview branches change behaviour for
			// an external camera.
			CAbsCamera.TypePtr cameraType = new CAbsCamera.TypePtr();
			m_pDeviceInfo.GetCameraType(cameraType);

			switch (m_nCurView.val)
			{
			case COREVIEW._SPLASH:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					CAbsGeneralData.ExitApplication();
					break;
				// A debug session replaces any previous one. If it cannot start, the case falls
				// through to the timer case and the app continues normally.
				case CAbsEvents._USER_DEBUG_PAUSE:
					if (m_pDebug != null)
					{
						m_pDebug.End();
						m_pDebug = null;
					}
			        m_pDebug = CAbsDebugData.Create();
					if (m_pDebug.Start() == ABST_HRESULT.ABST_S_OK)
					{
						m_bDebug = true;
						break;
					}
					// debugging could not start: continue as usual
				case CAbsEvents._USER_TIMER:
					// Splash timeout: leaves the splash if pre-loading is done. Otherwise it marks
					// the splash as done so OnPreLoadEvent leaves it when loading finishes.
					if (m_bPreLoadDone)
					{
						if (cameraType.val == CAbsCamera.Type.EXTERNAL)
						{
							//no camera menu
							SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.NONE);
						}
						else
						{
							SendChangeView(COREVIEW.PREVIEW, DIRECTION_MOVE.NONE);
						}
					}
					else
						m_bSplashDone = true;
					break;
				}
				break;
			case COREVIEW._PREVIEW:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					// The preview gets the first chance to use back. If it declines, the camera is
					// stopped and the app exits.
					if (!((CPreviewView)m_pCurrentView).OnBack())
					{
						m_pCamFlowMng.Stop();
						CAbsGeneralData.ExitApplication();
					}
					break;
				case CAbsEvents._USER_MENU:
					// An external camera has no preview to return to, so the menu replaces the
					// preview in the same stack slot instead of being pushed on top.
					if (cameraType.val == CAbsCamera.Type.EXTERNAL)
					{
						//no camera menu
						SendReplaceView(COREVIEW.MENU, DIRECTION_MOVE.NONE);
					}
					else
					{
						SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.NONE);
					}
					break;
				case CAbsEvents._USER_SETTINGS:
				// The camera is paused before going to another screen.
				case CAbsEvents._TOOLBAR_SETTINGS:
					((CPreviewView)m_pCurrentView).QuickStop();
					SendChangeView(COREVIEW.SETTINGS, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_RESUME:
					SendChangeView(COREVIEW.PREVIEW, DIRECTION_MOVE.NONE);
					break;
				case CAbsEvents._USER_CAPTURE:
					((CPreviewView)m_pCurrentView).Snapshot();
					break;
				case CAbsEvents._TOOLBAR_FLASH:
					((CPreviewView)m_pCurrentView).Flash();
					break;
				case CAbsEvents._TOOLBAR_HISTORY:
					((CPreviewView)m_pCurrentView).QuickStop();
					SendChangeView(COREVIEW.HISTORY, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._TOOLBAR_FAVOURITES:
					((CPreviewView)m_pCurrentView).QuickStop();
					SendChangeView(COREVIEW.FAVOURITES, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._TOOLBAR_HELP:
					((CPreviewView)m_pCurrentView).Stop();
					OnlineHelp();
					break;
				// Scan while in preview hands the request to the preview view's back handling.
				case CAbsEvents._TOOLBAR_SCAN:
					((CPreviewView)m_pCurrentView).OnBack();
					break;
				}
				break;
			case COREVIEW._MENU:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.NONE);
					break;
				case CAbsEvents._USER_SELECT:
					((CMenuView)m_pCurrentView).Select();
					break;
				case CAbsEvents._USER_HELP:
					OnlineHelp();
					break;
				case CAbsEvents._USER_TYPE:
					SendChangeView(COREVIEW.TYPE, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_SETTINGS:
					SendChangeView(COREVIEW.SETTINGS, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_ABOUT:
					SendChangeView(COREVIEW.ABOUT, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_HISTORY:
					SendChangeView(COREVIEW.HISTORY, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_INVITE:
					SendChangeView(COREVIEW.INVITE, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_UPDATE:
					SendChangeView(COREVIEW.UPDATE, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_SHARE:
					SendChangeView(COREVIEW.SHARE, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_FAVOURITES:
					SendChangeView(COREVIEW.FAVOURITES, DIRECTION_MOVE.LEFT);
					break;
				// Scanning with an external camera replaces the menu with the preview in the same
				// slot.
				case CAbsEvents._USER_EXTERNAL_SCAN:
					SendReplaceView(COREVIEW.PREVIEW, DIRECTION_MOVE.LEFT);
					break;
				}
				break;
			case COREVIEW._ABOUT:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_MENU:
					SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.RIGHT);
					break;
				}
				break;
			case COREVIEW._INVITE:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_MENU:
					SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_SELECT:
					Invite();
					break;
				case CAbsEvents._USER_SHARE_SHOW_QR:
					// SetInviteData loads the invite link as the current raw result, and the QR
					// view then draws it.
					SetInviteData();
					SendChangeView(COREVIEW.SHOW_QR, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_SHARE_FACEBOOK:
					InviteOnWeb();
					break;
				}
				break;
			case COREVIEW._UPDATE:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_UPDATE_APP:
					CheckForUpdates();
					break;
				// Without direct HTTP support the normal update check is used.
				case CAbsEvents._USER_UPDATE_APP_DIRECT:
					if (CAbsHttpData.IsDirectHTTP())
						CheckForUpdatesDirect();
					else
						CheckForUpdates();
					break;
				}
				break;
			case COREVIEW._SHARE:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_MENU:
					SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_SELECT_FROM_HISTORY:
					SendChangeView(COREVIEW.HISTORY, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_SELECT_FROM_FAVOURITES:
					SendChangeView(COREVIEW.FAVOURITES, DIRECTION_MOVE.LEFT);
					break;
				}
				break;
			case COREVIEW._HELP:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_ABOUT:
					SendChangeView(COREVIEW.ABOUT, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_ONLINE_HELP:
					OnlineHelp();
					break;
				}
				break;
			case COREVIEW._FAVOURITES:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					// Back first closes an open popup, then lets the list leave its own sub-state,
					// and only then pops the stack.
					if (m_pCurrentView.IsShowingPopup())
						((CFavouritesView)m_pCurrentView).Cancel();
					else if (!((CFavouritesView)m_pCurrentView).Back())
						SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_OPTIONS:
					((CFavouritesView)m_pCurrentView).Options();
					break;
				case CAbsEvents._USER_DELETE:
					((CFavouritesView)m_pCurrentView).Delete();
					break;
				case CAbsEvents._USER_DELETE_FROM_FAVOURITES:
					((CFavouritesView)m_pCurrentView).DeleteQuery();
					break;
				case CAbsEvents._USER_MENU:
					SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_SELECT:
					((CFavouritesView)m_pCurrentView).Select();
					break;
				case CAbsEvents._USER_DISPLAY:
					SendChangeView(COREVIEW.RESULT_SHARE, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_SHARE:
					SendChangeView(COREVIEW.RESULT_SHARE, DIRECTION_MOVE.LEFT);
					break;
				}
				break;
			case COREVIEW._TYPE:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_MENU:
					SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_SELECT:
					((CTypeView)m_pCurrentView).OnDone();
					break;
				case CAbsEvents._USER_DISPLAY:
					SendChangeView(COREVIEW.RESULT_SHARE, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_CLEAR:
					((CTypeView)m_pCurrentView).OnClear();
					break;
				}
				break;
			case COREVIEW._HISTORY:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					if (m_pCurrentView.IsShowingPopup())
						((CHistoryView)m_pCurrentView).Cancel();
					else if (!((CHistoryView)m_pCurrentView).Back())
						SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_OPTIONS:
					((CHistoryView)m_pCurrentView).Options();
					break;
				case CAbsEvents._USER_ADD_TO_FAVOURITES:
					((CHistoryView)m_pCurrentView).AddQuery();
					break;
				case CAbsEvents._USER_ADD:
					((CHistoryView)m_pCurrentView).Add();
					break;
				case CAbsEvents._USER_DELETE_FROM_HISTORY:
					((CHistoryView)m_pCurrentView).DeleteQuery();
					break;
				case CAbsEvents._USER_DELETE:
					((CHistoryView)m_pCurrentView).Delete();
					break;
				case CAbsEvents._USER_MENU:
					SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_SELECT:
					((CHistoryView)m_pCurrentView).Select();
					break;
				case CAbsEvents._USER_DISPLAY:
				case CAbsEvents._USER_SHARE:
					SendChangeView(COREVIEW.RESULT_SHARE, DIRECTION_MOVE.LEFT);
					break;
				}
				break;
			case COREVIEW._SETTINGS:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					if (((CSettingsView)m_pCurrentView).IsExpanded())
						((CSettingsView)m_pCurrentView).Expand(false);
					else
						SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_MENU:
					SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_SAVE:
					// With animation on, the expanded settings are shown as a separate pushed
					// screen; otherwise the list expands in place.
					if (m_bAnimateUse)
						SendChangeView(COREVIEW.SETTINGS_EXPANDED, DIRECTION_MOVE.LEFT);
					else
						((CSettingsView)m_pCurrentView).Select();
					break;
				case CAbsEvents._USER_CANCEL:
					((CSettingsView)m_pCurrentView).Cancel();
					break;
				case CAbsEvents._USER_ABOUT:
					SendChangeView(COREVIEW.ABOUT, DIRECTION_MOVE.RIGHT);
					break;
				}
				break;
			case COREVIEW._SETTINGS_EXPANDED:
				switch (_event.val)
				{
				// Leaving the expanded settings pushes the plain settings view instead of popping.
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.SETTINGS, DIRECTION_MOVE.RIGHT);
					break;
				case CAbsEvents._USER_SAVE:
					if (m_bAnimateUse)
						SendChangeView(COREVIEW.SETTINGS, DIRECTION_MOVE.RIGHT);
					else
						((CSettingsView)m_pCurrentView).Select();
					break;
				case CAbsEvents._USER_CANCEL:
					SendChangeView(COREVIEW.SETTINGS, DIRECTION_MOVE.RIGHT);
					break;
				}
				break;
			case COREVIEW._RESULT_SHARE:
				switch (_event.val)
				{
				// Back order: close a popup, let the view handle it, return directly to history or
				// favourites, then let the view step back. If that fails too, an injected launch
				// exits while a normal one pops. The unbraced else binds to the inner IsInjection
				// test.
				case CAbsEvents._USER_BACK:
					if (m_pCurrentView.IsShowingPopup())
						((CResultShareView)m_pCurrentView).Cancel();
					else if (!((CResultShareView)m_pCurrentView).OnBack())
					{
						if (GetPreviousView() == COREVIEW.HISTORY || GetPreviousView() == COREVIEW.FAVOURITES)
							SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
						else if (!((CResultShareView)m_pCurrentView).Back())
                            if (CAbsGeneralData.IsInjection())
                                CAbsGeneralData.ExitApplication();
                            else
							    SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					}
					break;
				case CAbsEvents._USER_OPTIONS:
					((CResultShareView)m_pCurrentView).Options();
					break;
				case CAbsEvents._USER_MENU:
					SendChangeView(COREVIEW.MENU, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_DIAL:
					// These casts trust the result screen to offer each action only for a matching
					// result type.
					Dial(((C3gvResInfoPhoneNum)GetResult()).m_strDialPhoneNum, StringResources.ERR_DIALING);
					break;
				case CAbsEvents._USER_DIAL_FROM_VCARD:
					Dial(((C3gvResInfoVCard)GetResult()).GetNumber(), ((C3gvResInfoVCard)GetResult()).m_strName, StringResources.ERR_DIALING);
					break;
				case CAbsEvents._USER_SAVE_CONTACT:
					{
						// Saving a plain number builds a contact that has only the number filled
						// in.
						C3gvResInfoVCard contactInfo = new C3gvResInfoVCard();
						contactInfo.m_strNum = ((C3gvResInfoPhoneNum)GetResult()).m_strDialPhoneNum;
						AddContact(contactInfo, StringResources.CONTACT_IS_SAVED, StringResources.CONTACT_IS_NOT_SAVED);
					}
					break;
				case CAbsEvents._USER_SAVE_CONTACT_FROM_VCARD:
					AddContact((C3gvResInfoVCard)GetResult(), StringResources.CONTACT_IS_SAVED, StringResources.CONTACT_IS_NOT_SAVED);
					break;
				case CAbsEvents._USER_SEND_SMS:
					SendSMS(((C3gvResInfoSMS)GetResult()).m_strAddr, ((C3gvResInfoSMS)GetResult()).m_strMess, StringResources.SMS_SENT, StringResources.ERR_SENDING_SMS);
					break;
				case CAbsEvents._USER_SHORTCODE:
					ShortCode(((C3gvResInfoShortCode)GetResult()).m_strShortCode, m_RawResult.Format());
					break;
				case CAbsEvents._USER_MCSHORTCODE:
					ShortCode(((C3gvResInfoMcShortCode)GetResult()).m_strShortCode, m_RawResult.Format());
					break;
				case CAbsEvents._USER_GO_TO_WEB:
					Web(((C3gvResInfoWeb)GetResult()).m_strURL, m_RawResult.Format());
					break;
				case CAbsEvents._USER_PRODUCT:
					ResolveProduct(((C3gvResInfoProduct)GetResult()).m_strCode, m_RawResult.Format());
					break;
				case CAbsEvents._USER_EMAIL:
					SendEmail(((C3gvResInfoEmail)GetResult()).m_strAddr, ((C3gvResInfoEmail)GetResult()).m_strSubject, ((C3gvResInfoEmail)GetResult()).m_strBody);
					break;
				case CAbsEvents._USER_SHARE_SEND_SMS:
					// Share by SMS leaves the recipient empty and sends the shareable text of the
					// parsed result.
					SendSMS(new C3gvStr(""), CParser.GetSendDisplay(m_pResult.val), StringResources.SHARE_MESSAGE_SENT, StringResources.ERR_SENDING_SHARE_MESSAGE);
					break;
				case CAbsEvents._USER_SHARE_SHOW_QR:
					SendChangeView(COREVIEW.SHOW_QR, DIRECTION_MOVE.LEFT);
					break;
				case CAbsEvents._USER_SHARE_FACEBOOK:
					// Both social targets go through the same resolver share page.
					ShareOnFacebook(m_pResult.val.m_strUnicodeData, CParser.GetMultiLineDisplay(m_pResult.val, true, null, null), CParser.GetTypeDisplay(m_pResult.val), m_RawResult.Format());
					break;
				case CAbsEvents._USER_SHARE_TWITTER:
					ShareOnTwitter(m_pResult.val.m_strUnicodeData, CParser.GetMultiLineDisplay(m_pResult.val, true, null, null), CParser.GetTypeDisplay(m_pResult.val), m_RawResult.Format());
					break;
				case CAbsEvents._USER_CONNECT_TO_WIFI:
					// Wi-Fi takes three texts because the executer can report connected, saved
					// only, or failed.
					ConnectToWiFi((C3gvResInfoWifi)GetResult(), StringResources.WIFI_CONNECTED, StringResources.WIFI_SAVED, StringResources.WIFI_FAILED);
					break;
				case CAbsEvents._USER_ADD_EVENT:
					AddCalendarEvent((C3gvResInfoVCalendar)GetResult(), StringResources.EVENT_ADDED, StringResources.EVENT_FAILED);
					break;
				case CAbsEvents._USER_FIND_ON_MAP:
					FindOnMap((C3gvResInfoGeo)GetResult());
					break;
				case CAbsEvents._USER_SMS:
					SendSMS(((C3gvResInfoPhoneNum)GetResult()).m_strDialPhoneNum, new C3gvStr(), StringResources.SMS_SENT, StringResources.ERR_SENDING_SMS);
					break;
				case CAbsEvents._USER_SMS_FROM_VCARD:
					SendSMS(((C3gvResInfoVCard)GetResult()).GetNumber(), new C3gvStr(), StringResources.SMS_SENT, StringResources.ERR_SENDING_SMS);
					break;
				case CAbsEvents._USER_EMAIL_FROM_VCARD:
					SendEmail(((C3gvResInfoVCard)GetResult()).GetEmail(), new C3gvStr(), new C3gvStr());
					break;
				case CAbsEvents._USER_EMAIL_SAVE_CONTACT:
					{
						C3gvResInfoVCard contactInfo = new C3gvResInfoVCard();
						contactInfo.m_strEmail = ((C3gvResInfoEmail)GetResult()).m_strAddr;
						AddContact(contactInfo, StringResources.CONTACT_IS_SAVED, StringResources.CONTACT_IS_NOT_SAVED);
					}
					break;
				case CAbsEvents._USER_SEND_SMS_SAVE_CONTACT:
					{
						C3gvResInfoVCard contactInfo = new C3gvResInfoVCard();
						contactInfo.m_strNum = ((C3gvResInfoSMS)GetResult()).m_strAddr;
						AddContact(contactInfo, StringResources.CONTACT_IS_SAVED, StringResources.CONTACT_IS_NOT_SAVED);
					}
					break;
				}
				break;
			case COREVIEW._SHOW_QR:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				}
				break;
			case COREVIEW._BROWSER:
				switch (_event.val)
				{
				case CAbsEvents._USER_BACK:
					SendChangeView(COREVIEW.BACK, DIRECTION_MOVE.RIGHT);
					break;
				}
				break;
			}
		}
	}
	
	/**
	 * The result that actions should use. For a multiple or vCard result it is the entry picked in
	 * the result screen; otherwise it is the parsed result itself. Returns null when nothing is
	 * parsed.
	 */
	C3gvResultInfo GetResult()
	{
		C3gvResultInfo info = null;
		if (m_pResult != null && m_pResult.val != null)
		{
			if (m_pResult.val.GetResultType() == C3gvResultType.MULTIPLE ||
				m_pResult.val.GetResultType() == C3gvResultType.VCARD)
			{
				if (m_pCurrentView != null)
				{
					if (m_pPartialResult != null)
						m_pPartialResult = null;
					// Assumes the current view is the result screen, as it is for every caller in
					// OnViewEvent.
					m_pPartialResult = ((CResultShareView)m_pCurrentView).GetResult();
					info = m_pPartialResult;
				}
			}
			else
				info = m_pResult.val;
		}
		return info;
	}

    /**
     * Maps 0 to 15 to an uppercase hex digit, for example 11 to 'B'; 0 to 9 become '0' to '9'.
     */
    static char D2C(char c)
    {
    	char c1;
        switch (c)
        {
            case 10: c1 = 'A'; break;
            case 11: c1 = 'B'; break;
            case 12: c1 = 'C'; break;
            case 13: c1 = 'D'; break;
            case 14: c1 = 'E'; break;
            case 15: c1 = 'F'; break;
            default:  c1 = (char)(c + '0'); break;
        }
        return c1;
    }

    /**
     * Inverse of D2C that accepts both cases; any other character yields 0xFFFF.
     */
    static char C2D(char c)
    {
        return ((c) >= '0' && (c) <= '9' ? (char)((c) - '0') :
               ((c) >= 'a' && (c) <= 'f' ? (char)((c) - 'a' + 10) : 
               ((c) >= 'A' && (c) <= 'F' ? (char)((c) - 'A' + 10) :
                (char)0xffff)));
    }

    /**
     * Percent-encodes each char's low 8 bits. Letters, digits and - _ . $ are kept; non-strict
     * mode also keeps URL punctuation and '%'. Example: strict "a b/c" gives "a%20b%2Fc", and
     * non-strict gives "a%20b/c".
     */
    public static C3gvStr URLEncode(C3gvStr url, boolean strict)
    {
        C3gvStr res = new C3gvStr();
        for (int i = 0; i < url.Length(); i++)
        {
            // Only the low byte is used, so text is expected to be converted to UTF-8 first, as
            // UTF8AndURLEncode does.
            char c = (char)(url.CharAt(i) & (char)(0xff));
            if ((c >= 'a' && c <= 'z') ||
                 (c >= 'A' && c <= 'Z') ||
                 (c >= '0' && c <= '9') ||
                  c == '-' || c == '_' || c == '.' || c == '$')
                res.Add(c);
            else if (!strict && (c == '+' || c == '~' ||
                      c == '(' || c == ')' ||
                      c == ':' || c == '/' ||
                      c == '?' || c == '=' || c == '&' ||
                      c == ',' || c == ';' || c == '@' || c == '%' || c == '#'))
                res.Add(c);
            else
            {
                // Uppercase hex byte: space (0x20) gives msb 2 and lsb 0, so "%20".
                res.Add("%");
                int msb = (int)c >> 4;
                int lsb = (int)c & 15;
                res.Add(D2C((char)msb));
                res.Add(D2C((char)lsb));
            }
        }
        return res;
    }

    /**
     * Opens the banner link in the external browser. The query names the source screen and which
     * of the four banners was tapped; utm_source is left empty on screens other than preview and
     * result.
     */
    public void TaptoBannerPressed(CAbsEvents e)
    {
        //open URL
        C3gvStr str = new C3gvStr();
        str.Add("http://banner.example");
        str.Add("?");
        str.Add("utm_campaign=scannerApp");
        str.Add("&");
        str.Add("utm_medium=mobileApp");
        str.Add("&");
        str.Add("utm_source=");
        if (m_nCurView == COREVIEW.PREVIEW)
        	str.Add("inigmaMain");
        if (m_nCurView == COREVIEW.RESULT_SHARE)
        	str.Add("inigmaResult");
        str.Add("&");
        str.Add("utm_content=");
        switch (e.val)
        {
        case CAbsEvents._USER_TAPTO_BANNER_1:
        	str.Add("1-mobileSites");
        	break;
        case CAbsEvents._USER_TAPTO_BANNER_2:
        	str.Add("2-BusinessSites");
        	break;
        case CAbsEvents._USER_TAPTO_BANNER_3:
        	str.Add("3-QRExperiance");
        	break;
        case CAbsEvents._USER_TAPTO_BANNER_4:
        	str.Add("4-QRStart");
        	break;
        }
        // false forces the external browser even when an internal one is available.
        Browse(str, StringResources.ERR_CHECKING_FOR_UPDATES, false);
    }
    
    /**
     * Reverses percent-encoding on the low byte of each char; "%%" becomes a literal '%'. Example:
     * "a%41%%b" gives "aA%b". An escape left incomplete at the end of the input is dropped.
     */
    public static C3gvStr URLDecode(C3gvStr url)
    {
        C3gvStr res = new C3gvStr();
        boolean escape = false;
        char value = 0;
        int counter = 0;
        for (int i = 0; i < url.Length(); i++)
        {
            char c = (char)(url.CharAt(i) & (char)(0xff));
            if (escape)
            {
                switch (counter)
                {
                // The first char after '%' is either a second '%' or the high hex digit.
                case 0:
                    if (c == '%')
                    {
                        escape = false;
                        res.Add("%");
                    }
                    else
                    {
                        counter++;
                        value = C2D(c);
                    }
                    break;
                default:
                    // Second digit: value is high*16 + low, so "%41" gives 4*16 + 1 = 65, 'A'.
                    value = (char)(value * 16 + C2D(c));
                    res.Add(value);
                    escape = false; 
                    break;
                }
            }
            else if (c == '%')
            {
                escape = true;
                counter = 0;
            }
            else
                res.Add(c);
        }
        return res;
    }

    /**
     * Converts a copy to UTF-8 and then percent-encodes it; strict is passed through to URLEncode.
     */
    public static C3gvStr UTF8AndURLEncode(C3gvStr data, boolean strict)
    {
        C3gvStr utfData = new C3gvStr(data);
        utfData.ConvertToUtf8();
        return URLEncode(utfData, strict);
    }

    /**
     * Starts an SMS. Keys are disabled, then the send either runs at once or, for the delayed
     * style, a please-wait popup is shown and the arguments are parked for the SMS wait timer. The
     * texts are stored because a later executer event reports the outcome.
     */
    void SendSMS(C3gvStr number, C3gvStr msg, StringResources success, StringResources failure)
    {
        C3gvExecuterStylePtr smsstyle = new C3gvExecuterStylePtr();
        m_pExecuter.GetSMSStyle(smsstyle);
        if (m_pCurrentView != null)
        {
            m_pCurrentView.DisableKeys();
            if (smsstyle.val == C3gvExecuterStyle.DIRECT_DELAY)
                m_pCurrentView.ShowPopupWindow(StringResources.PLEASE_WAIT, false);
        }

        if (smsstyle.val != C3gvExecuterStyle.DIRECT_DELAY)
        {
            DoSendSMS(number, msg, success, failure);
        }
        else
        {
            m_strNumber = number;
            m_strMsg = msg;
            m_nSuccessMsg = success;
            m_nFailureMsg = failure;
            m_pSMSWaitTimer.Start();
        }
    }

    /**
     * Sends via the executer. For the composer style the UI is released at once; other styles wait
     * for OnExecuterEvent. An immediate failure shows the failure text; success is reported later
     * through USER_SMS_SENT.
     */
    void DoSendSMS(C3gvStr number, C3gvStr msg, StringResources success, StringResources failure)
    {
        m_nSuccessMsg = success;
        m_nFailureMsg = failure;
        ABST_HRESULT res = m_pExecuter.SendSMS(number, msg);
        
        C3gvExecuterStylePtr smsstyle = new C3gvExecuterStylePtr();
        m_pExecuter.GetSMSStyle(smsstyle);
        
        if (smsstyle.val == C3gvExecuterStyle.COMPOSER)
        {
            m_pCurrentView.EnableKeys();
            m_pCurrentView.HidePopupWindow();
        }

        StringResources nMsgRes = StringResources.NONE;
        if (res != ABST_HRESULT.ABST_S_OK)
            nMsgRes = failure;

        if (nMsgRes != StringResources.NONE)
            m_pCurrentView.ShowPopupWindow(nMsgRes, true);
    }
	
	/**
	 * Outcome of an asynchronous executer action. It releases the UI, then shows the success,
	 * partial or failure text stored by the action that started it. Review events instead update
	 * and save the rating state.
	 */
	public void OnExecuterEvent(CAbsExecuter executer, CAbsEvents _event)
	{
		if (m_pCurrentView != null)
		{
			m_pCurrentView.EnableKeys();
			m_pCurrentView.HidePopupWindow();
		}
		
		StringResources nMsgRes = StringResources.NONE;
		switch (_event.val)
		{
		case CAbsEvents._USER_SMS_SENT:
			nMsgRes = m_nSuccessMsg;
			break;
		case CAbsEvents._USER_SMS_SEND_ERROR:
			nMsgRes = m_nFailureMsg;
			break;
		case CAbsEvents._USER_ADDED_CONTACT:
		case CAbsEvents._USER_ADDED_EVENT:
			nMsgRes = m_nSuccessMsg;
			break;
		case CAbsEvents._USER_ADD_CONTACT_ERROR:
		case CAbsEvents._USER_ADD_EVENT_ERROR:
			nMsgRes = m_nFailureMsg;
			break;
        // A finished or dismissed review marks the app as rated, and a rejection clears that mark.
        case CAbsEvents._USER_REVIEW_DONE:
            m_pRatings.SetRated(true);
            m_pRatings.Save();
            break;
        case CAbsEvents._USER_REVIEW_REJECTED:
            m_pRatings.SetRated(false);
            m_pRatings.Save();
            break;
        case CAbsEvents._USER_REVIEW_ELIMINATED:
            m_pRatings.SetRated(true);
            m_pRatings.Save();
            break;
		case CAbsEvents._USER_WIFI_CONNECTED:
			nMsgRes = m_nSuccessMsg;
			break;
		case CAbsEvents._USER_WIFI_FAILED:
			nMsgRes = m_nFailureMsg;
			break;
		case CAbsEvents._USER_WIFI_SAVED:
			nMsgRes = m_nPartialSuccessMsg;
			break;
		}
		
		if (nMsgRes != StringResources.NONE && m_pCurrentView != null)
			m_pCurrentView.ShowPopupWindow(nMsgRes, true);
	}
	
    /**
     * Always runs through the Wi-Fi wait timer after a please-wait popup. The final outcome comes
     * back as a WIFI event in OnExecuterEvent using the three texts stored here.
     */
    void ConnectToWiFi(C3gvResInfoWifi wifi, StringResources success, StringResources partialsuccess, StringResources failure)
    {
    	m_Wifi = wifi;// save
    	m_nSuccessMsg = success;
        m_nPartialSuccessMsg = partialsuccess;
        m_nFailureMsg = failure;
        m_pCurrentView.ShowPopupWindow(StringResources.PLEASE_WAIT, false);
        m_pWiFiTimer.Start();
    }

    /**
     * Reacts here only to "not supported"; every other outcome is left to OnExecuterEvent.
     */
    void DoConnectToWiFi(C3gvStr ssid, C3gvStr type, C3gvStr pwd, StringResources failure)
    {
        ABST_HRESULT ret = m_pExecuter.WiFiConnect(ssid, type, pwd);
        StringResources res = StringResources.NONE;
        if (ret == ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED)
            res = StringResources.FEATURE_NOT_SUPPORTED;
        if (res != StringResources.NONE)
        {
            m_pCurrentView.ShowPopupWindow(res, true);
            m_pCurrentView.EnableKeys();
        }
    }

    /**
     * Same delayed-or-direct pattern as SendSMS, using the contact style and the contact wait
     * timer.
     */
    void AddContact(C3gvResInfoVCard contact, StringResources success, StringResources failure)
    {
        C3gvExecuterStylePtr contactstyle = new C3gvExecuterStylePtr();
        m_pExecuter.GetContactStyle(contactstyle);
        if (m_pCurrentView != null)
        {
            m_pCurrentView.DisableKeys();
            if (contactstyle.val == C3gvExecuterStyle.DIRECT_DELAY)
                m_pCurrentView.ShowPopupWindow(StringResources.PLEASE_WAIT, false);
        }

        if (contactstyle.val != C3gvExecuterStyle.DIRECT_DELAY)
        {
            DoAddContact(contact, success, failure);
        }
        else
        {
        	m_Contact = contact;
        	m_nSuccessMsg = success;
            m_nFailureMsg = failure;
        	m_pContactWaitTimer.Start();
        }
    }

    /**
     * Same delayed-or-direct pattern as SendSMS, using the calendar style and the calendar wait
     * timer.
     */
    void AddCalendarEvent(C3gvResInfoVCalendar _event, StringResources success, StringResources failure)
    {
        C3gvExecuterStylePtr eventstyle = new C3gvExecuterStylePtr();
        m_pExecuter.GetCalendarStyle(eventstyle);
        if (m_pCurrentView != null)
        {
            m_pCurrentView.DisableKeys();
            if (eventstyle.val == C3gvExecuterStyle.DIRECT_DELAY)
                m_pCurrentView.ShowPopupWindow(StringResources.PLEASE_WAIT, false);
        }

        if (eventstyle.val != C3gvExecuterStyle.DIRECT_DELAY)
            DoAddCalendarEvent(_event, success, failure);
        else
        {
        	m_Event = _event;
        	m_nSuccessMsg = success;
        	m_nFailureMsg = failure;
        	m_pCalendarTimer.Start();
        }
    }

    /**
     * The direct style reports success here because no executer event follows; the composer style
     * only releases the UI. Any non-OK return shows the failure text.
     */
    void DoAddCalendarEvent(C3gvResInfoVCalendar _event, StringResources success, StringResources failure)
    {
    	m_nSuccessMsg = success;
    	m_nFailureMsg = failure;
        ABST_HRESULT ret = m_pExecuter.AddCalendarEvent(_event);
        
        C3gvExecuterStylePtr eventstyle = new C3gvExecuterStylePtr();
        m_pExecuter.GetCalendarStyle(eventstyle);
        
        if (eventstyle.val == C3gvExecuterStyle.COMPOSER)
        {
            m_pCurrentView.EnableKeys();
            m_pCurrentView.HidePopupWindow();
        }
        if (eventstyle.val == C3gvExecuterStyle.DIRECT && ret == ABST_HRESULT.ABST_S_OK)
        {
            m_pCurrentView.HidePopupWindow();
            m_pCurrentView.ShowPopupWindow(success, true);
            m_pCurrentView.EnableKeys();
        }
        if (ret != ABST_HRESULT.ABST_S_OK)
            m_pCurrentView.ShowPopupWindow(failure, true);
    }

    /**
     * Mirrors DoAddCalendarEvent for contacts; the direct-style success popup uses the fixed
     * contact-saved text.
     */
    void DoAddContact(C3gvResInfoVCard contact, StringResources success, StringResources failure)
    {
    	m_nSuccessMsg = success;
    	m_nFailureMsg = failure;
        ABST_HRESULT ret = m_pExecuter.AddContact(contact);
        
        C3gvExecuterStylePtr contactstyle = new C3gvExecuterStylePtr();
        m_pExecuter.GetContactStyle(contactstyle);
        
        if (contactstyle.val == C3gvExecuterStyle.COMPOSER)
        {
            m_pCurrentView.EnableKeys();
            m_pCurrentView.HidePopupWindow();
        }
        if (contactstyle.val == C3gvExecuterStyle.DIRECT && ret == ABST_HRESULT.ABST_S_OK)
        {
            m_pCurrentView.HidePopupWindow();
            m_pCurrentView.ShowPopupWindow(StringResources.CONTACT_IS_SAVED, true);
            m_pCurrentView.EnableKeys();
        }
        if (ret != ABST_HRESULT.ABST_S_OK)
            m_pCurrentView.ShowPopupWindow(failure, true);
    }

    /**
     * Dials with a name from a vCard; a failed call start shows the failure text.
     */
    void Dial(C3gvStr number, C3gvStr name, StringResources failure)
    {
        ABST_HRESULT res = m_pExecuter.Dial(number, name);
        if (res != ABST_HRESULT.ABST_S_OK)
            m_pCurrentView.ShowPopupWindow(failure, true);
    }

    void Dial(C3gvStr number, StringResources failure)
    {
        ABST_HRESULT res = m_pExecuter.Dial(number);
        if (res != ABST_HRESULT.ABST_S_OK)
            m_pCurrentView.ShowPopupWindow(failure, true);
    }

    /**
     * A map needs either a query or both coordinates. Any exception from the executer is turned
     * into a map error popup.
     */
    void FindOnMap(C3gvResInfoGeo geo)
    {
        try
        {
            if (geo.m_StrQuery.Length() <= 0 && (geo.m_StrLatitude.Length() <= 0 || geo.m_StrLongitude.Length() <= 0))
                m_pCurrentView.ShowPopupWindow(StringResources.GEOLOCATION_COORDINATES_ERROR, true);
            else
                m_pExecuter.FindOnMap(geo.m_StrLatitude, geo.m_StrLongitude, geo.m_StrQuery);
        }
        catch (Throwable e)
        {
            m_pCurrentView.ShowPopupWindow(StringResources.GEOLOCATION_MAP_ERROR, true);
        }
    }

    /**
     * Opens a URL. When the caller allows it and the device prefers an internal browser, the
     * browser view is pushed; it reads m_strURL when ChangeView builds it. Otherwise the external
     * browser is used with the same delayed-or-direct pattern as SendSMS.
     */
    void Browse(C3gvStr url, StringResources failure, boolean _internal)
    {
    	CSettingItemPtr settingsItem = new CSettingItemPtr();
    	m_pSettings.GetItem(CSettingsType.INTERNAL_BROWSER, settingsItem);
        C3gvBoolPtr bInternal = new C3gvBoolPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().UseInternalBrowser(bInternal);
        if (_internal && bInternal.val)
        {
        	m_strURL = url;
        	SendChangeView(COREVIEW.BROWSER, DIRECTION_MOVE.NONE);
        }
        else
        {
	        C3gvExecuterStylePtr browsingstyle = new C3gvExecuterStylePtr();
	        m_pExecuter.GetBrowsingStyle(browsingstyle);
	        if (m_pCurrentView != null)
	        {
	            m_pCurrentView.DisableKeys();
	            if (browsingstyle.val == C3gvExecuterStyle.DIRECT_DELAY)
	                m_pCurrentView.ShowPopupWindow(StringResources.PLEASE_WAIT, false);
	        }
	
	        if (browsingstyle.val != C3gvExecuterStyle.DIRECT_DELAY)
	        {
	        	DoBrowse(url, failure);
	        }
	        else
	        {
	        	m_strURL = url;
	        	m_nFailureMsg = failure;
		        m_pBrowsingTimer.Start();
	        }
        }
    }

    /**
     * Releases the UI and opens the URL externally. On success the close-after-browse setting may
     * exit the app; on failure the given text is shown.
     */
    void DoBrowse(C3gvStr url, StringResources failure)
    {
        if (m_pCurrentView != null)
        {
            m_pCurrentView.EnableKeys();
            m_pCurrentView.HidePopupWindow();
        }
        
        ABST_HRESULT res = m_pExecuter.Browse(url);
        if (res != ABST_HRESULT.ABST_S_OK)
            m_pCurrentView.ShowPopupWindow(failure, true);
        else
        {
        	CSettingItemPtr settingsItem = new CSettingItemPtr();
        	m_pSettings.GetItem(CSettingsType.CLOSE_AFTER_BROWSE, settingsItem);
            if (settingsItem.val.GetSelectedValue() == CSettings.CLOSE_AFTER_BROWSE_YES)
                CAbsGeneralData.ExitApplication();
            else
            {
                m_pCurrentView.EnableKeys();
                m_pCurrentView.HidePopupWindow();
            }
        }
    }

    /**
     * Only one request is kept: any running request is ended before the new one starts. The reply
     * goes to OnHttp.
     */
    void Http(C3gvStr url, C3gvStr _params, StringResources failure)
    {
        if (m_pHttp != null)
        {
            m_pHttp.End();
            m_pHttp = null;
        }
        m_nFailureMsg = failure;
        m_pHttp = CAbsHttpData.Create(url, _params, GetUserAgent());
        m_pHttp.SetCallbackFunc(this);
        m_pHttp.Start(Configuration.CHECK_HTTP_TIMEOUT);
    }

    /**
     * Returns the part of code just before a trailing marker char when code has at least length
     * chars before it; otherwise returns an empty string.
     */
    C3gvStr CheckCode(C3gvStr code, char type, int length)
    {
        C3gvStr res = new C3gvStr();
        int l = code.Length() - 1;
        if (l >= length && type == code.CharAt(l))
            res = new C3gvStr(code.Ptr(), l - length, l);
        return res;
    }

    /**
     * Each Get...Param helper returns one "key=value" fragment; callers join them with '&'.
     */
    C3gvStr GetClientParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("client=");
        str.Add("ExampleClient");
        return str;
    }

    C3gvStr GetLanguageParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("ilang=");
        C3gvStr lang = GetResources().GetString(StringResources.LANGUAGE_CODE);
        str.Add(lang);
        return str;
    }

    C3gvStr GetDevLanguageParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("dlang=");
        C3gvStrPtr lang = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceLanguage(lang);
        str.Add(lang.val);
        return str;
    }

    /**
     * The platform id is strictly encoded; most other values are added as returned by the device.
     */
    C3gvStr GetPlatformParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("plat=");
        C3gvStrPtr plat = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetPlatformId(plat);
        str.Add(UTF8AndURLEncode(plat.val, true));
        return str;
    }

    C3gvStr GetDevLocaleParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("dloc=");
        C3gvStrPtr loc = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceLanguage(loc);
        str.Add(loc.val);
        return str;
    }

    /**
     * Builds "uid=" plus a short code derived from the device identifier, or just "uid=" when none
     * is available. Each group of input characters becomes two letters from a 32-character
     * alphabet.
     */
    C3gvStr GetUniqueIDParam()
    {
        int x, val;
        C3gvStr str = new C3gvStr();
        str.Add("uid=");
        C3gvStrPtr imei = new C3gvStrPtr();
        if (CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIMEI(imei) == ABST_HRESULT.ABST_S_OK && imei.val.Length() > 0)
        {
            C3gvStr uid = new C3gvStr();
            int i = 0;
            char d = imei.val.CharAt(0);
            // An identifier starting with a hex letter gets a "9" prefix and is read in pairs.
            // Each hex digit is folded in base 10: "AB" gives 10*10 + 11 = 111, so h is 3 ('D')
            // and l is 15 ('P').
            if (d >= 'A' && d <= 'F' || d >= 'a' && d <= 'f')
            {
                uid.Add("9");
                while (i < imei.val.Length())
                {
                    val = 0;
                    x = 0;
                    while (i < imei.val.Length() && x < 2)
                    {
                        char c = imei.val.CharAt(i++);
                        if (c >= '0' && c <= '9')
                        {
                            val = val * 10 + (c - '0');
                            x++;
                        }
                        else if (c >= 'A' && c <= 'F')
                        {
                            val = val * 10 + (c - 'A' + 10);
                            x++;
                        }
                        else if (c >= 'a' && c <= 'f')
                        {
                            val = val * 10 + (c - 'a' + 10);
                            x++;
                        }
                    }
                    // In the hex branch val is at most 165, so h stays within 0 to 5 and l within
                    // 0 to 31.
                    int h = (val & 0xe0) >> 5;
                    int l = (val & 0x1f);
                    C3gvStr cs = new C3gvStr("ABCDEFGHIJKLMNOPQRSTUVWXYZ012345");
                    uid.Add(cs.CharAt(h));
                    uid.Add(cs.CharAt(l));
                }
            }
            else
            {
                // Otherwise only decimal digits count, in groups of three; other characters are
                // skipped. "123" gives h = (123 & 0x3e0) >> 5 = 3 ('D') and l = 27 ('1'), and a
                // shorter final group is encoded the same way.
                while (i < imei.val.Length())
                {
                    val = 0;
                    x = 0;
                    while (i < imei.val.Length() && x < 3)
                    {
                        char c = imei.val.CharAt(i++);
                        if (c >= '0' && c <= '9')
                        {
                            val = val * 10 + (c - '0');
                            x++;
                        }
                    }
                    int h = (val & 0x3e0) >> 5;
                    int l = (val & 0x1f);
                    C3gvStr cs = new C3gvStr("ABCDEFGHIJKLMNOPQRSTUVWXYZ012345");
                    uid.Add(cs.CharAt(h));
                    uid.Add(cs.CharAt(l));
                }
            }
            str.Add(uid);
        }
        return str;
    }

    C3gvStr GetSimIDParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add(new C3gvStr("sid="));
        C3gvStrPtr imsi = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIMSI(imsi);
        str.Add(imsi.val);
        return str;
    }

    C3gvStr GetPhoneIDParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add(new C3gvStr("tid="));
        C3gvStrPtr pid = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDevicePhoneNumber(pid);
        str.Add(pid.val);
        return str;
    }

    C3gvStr GetCellIDParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("cid=");
        C3gvIntPtr cellid = new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetCellID(cellid);
        str.AddNum(cellid.val);
        return str;
    }

    /**
     * Fixed app version followed by the platform abstraction version; GetVersion builds the same
     * text without the key.
     */
    C3gvStr GetVersionParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("ver=");
        str.Add("3.18");
        str.Add(".");
        str.Add(CAbsGeneralData.GetAbstractVersion());
        return str;
    }

    C3gvStr GetDebugParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("debug=");
        str.Add(m_bDebug ? "true" : "false");
        return str;
    }

    C3gvStr GetLocationParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("gid=");
        C3gvStrPtr gid = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceLocation(gid);
        str.Add(gid.val);
        return str;
    }

    /**
     * Returns two pairs, lon and lat, already joined by '&'.
     */
    C3gvStr GetGPSParams()
    {
        C3gvStrPtr lon = new C3gvStrPtr();
        C3gvStrPtr lat = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetGPSLocation(lat, lon);
        C3gvStr str = new C3gvStr();
        str.Add("lon=");
        str.Add(lon.val);
        str.Add("&lat=");
        str.Add(lat.val);
        return str;
    }

    /**
     * Platform, OS version, manufacturer and model joined by "; ". It is used raw as the HTTP user
     * agent and strictly encoded in GetUAParam.
     */
    C3gvStr GetUserAgent()
    {
        C3gvStr str = new C3gvStr();
        C3gvStrPtr plat = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetPlatformId(plat);
        str.Add(plat.val);

        str.Add("; ");
        C3gvStrPtr osversion = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOSVersion(osversion);
        str.Add(osversion.val);

        str.Add("; ");
        C3gvStrPtr manufacturer = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceManufacturer(manufacturer);
        str.Add(manufacturer.val);

        str.Add("; ");
        C3gvStrPtr model = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceModel(model);
        str.Add(model.val);

        return str;
    }

    C3gvStr GetUAParam()
    {
        C3gvStr ua = new C3gvStr();
        ua.Add("ua=");
        ua.Add(UTF8AndURLEncode(GetUserAgent(), true));
        return ua;
    }

    /**
     * Unknown formats give just "type=" with an empty value.
     */
    C3gvStr GetFormat(C3gvSymbolFormat format)
    {
        C3gvStr str = new C3gvStr();
        str.Add("type=");
        switch (format.val)
        {
            case C3gvSymbolFormat._QRCODE: str.Add("QR"); break;
            case C3gvSymbolFormat._DATAMATRIX: str.Add("DM"); break;
            case C3gvSymbolFormat._MANUAL_CODE: str.Add("MANUAL"); break;
            case C3gvSymbolFormat._EAN8: str.Add("EAN8"); break;
            case C3gvSymbolFormat._EAN13: str.Add("EAN13"); break;
            case C3gvSymbolFormat._EAN128: str.Add("EAN128"); break;
        }
        return str;
    }

    /**
     * Always an empty hint.
     */
    C3gvStr GetHint()
    {
        C3gvStr str = new C3gvStr();
        str.Add("hint=");
        return str;
    }

    C3gvStr GetModelParam()
    {
        C3gvStr str = new C3gvStr();
        str.Add("model=");
        C3gvStrPtr model = new C3gvStrPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceModel(model);
        str.Add(model.val);
        return str;
    }

    boolean FindProtocol(C3gvStr uri)
    {
        boolean bRet = false;
        C3gvStr u = URLDecode(uri);
        int index = u.Find(new C3gvStr("://"), 0);
        if (index != -1)
        {
            int i = 0;
            while (i < u.Length())
            {
                char c = u.CharAt(i);
                if (c >= 'a' && c <= 'z' ||
                    c >= 'A' && c <= 'Z' ||
                    c >= '0' && c <= '9')
                    i++;
                else
                    break;
            }
            if (i == index)
                bRet = true;
        }
        return bRet;
    }

    boolean Find2DCoDe(C3gvStr uri)
    {
        boolean bRet = false;
        C3gvStr u = URLDecode(uri);
        u.Trim();
        C3gvStr host = new C3gvStr("2d-co.de");
        int index = u.Find(host);
        int end = index + host.Length();
        if (index >= 0 && (end == u.Length() || "/?#".indexOf(u.CharAt(end)) >= 0))
        {
            if (index == 0)
                bRet = true;
            else
            {
                C3gvStr protocol = new C3gvStr("://");
                int i = u.Find(protocol, 0);
                if (i >= 0 && i == index - protocol.Length())
                    bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Sends an invite SMS with an empty recipient: header text, the app link with the client
     * parameter, then tailer text.
     */
    void Invite()
    {
    	C3gvStr header = GetResources().GetString(StringResources.INVITE_HEADER_MESSAGE);
    	C3gvStr tailer = GetResources().GetString(StringResources.INVITE_TAILER_MESSAGE);
    	C3gvStr str = new C3gvStr();
    	str.Add(header);
    	str.Add(" ");
    	str.Add("http://www.scanner-app.example");
    	str.Add("?");
    	str.Add(GetClientParam());
    	str.Add(" ");
    	str.Add(tailer);
        SendSMS(new C3gvStr(""), str, StringResources.INVITE_MESSAGE_SENT, StringResources.ERR_SENDING_INVITE_MESSAGE);
    }
    
    /**
     * Opens the resolver's invite page with the common device and locale parameters, allowing the
     * internal browser.
     */
    void InviteOnWeb()
    {
        C3gvStr str = new C3gvStr();
        str.Add("http");
        str.Add("://");
        str.Add("");
        str.Add("");
        str.Add("mobile.resolver.example");
        str.Add("/");
        str.Add("invite.aspx");
        str.Add("?");
        str.Add(GetClientParam());
        str.Add("&");
        str.Add(GetPlatformParam());
        str.Add("&");
        str.Add(GetLanguageParam());
        str.Add("&");
        str.Add(GetDevLanguageParam());
        str.Add("&");
        str.Add(GetDevLocaleParam());
        str.Add("&");
        str.Add(GetUniqueIDParam());
        str.Add("&");
        str.Add(GetCellIDParam());
        str.Add("&");
        str.Add(GetSimIDParam());
        str.Add("&");
        str.Add(GetPhoneIDParam());
        str.Add("&");
        str.Add(GetVersionParam());
        str.Add("&");
        str.Add(GetLocationParam());
        str.Add("&");
        str.Add(GetGPSParams());

        Browse(str, StringResources.ERR_GOING_ONLINE, true);
    }

    /**
     * Both update events end up in the same browser-based check.
     */
    void CheckForUpdatesDirect()
    {
        CheckForUpdates();
    }

    /**
     * Same parameters as the invite page plus the debug flag.
     */
    void CheckForUpdates()
    {
    	C3gvStr str = new C3gvStr();
    	str.Add("http");
        str.Add("://");
        str.Add("");
        str.Add("");
        str.Add("mobile.resolver.example");
        str.Add("/");
        str.Add("update.aspx");
        str.Add("?");
        str.Add(GetClientParam());
        str.Add("&");
        str.Add(GetPlatformParam());
        str.Add("&");
        str.Add(GetLanguageParam());
        str.Add("&");
        str.Add(GetDevLanguageParam());
        str.Add("&");
        str.Add(GetDevLocaleParam());
        str.Add("&");
        str.Add(GetUniqueIDParam());
        str.Add("&");
        str.Add(GetCellIDParam());
        str.Add("&");
        str.Add(GetSimIDParam());
        str.Add("&");
        str.Add(GetPhoneIDParam());
        str.Add("&");
        str.Add(GetVersionParam());
        str.Add("&");
        str.Add(GetDebugParam());
        str.Add("&");
        str.Add(GetLocationParam());
        str.Add("&");
        str.Add(GetGPSParams());

    	Browse(str, StringResources.ERR_CHECKING_FOR_UPDATES, true);
    }

    void OnlineHelp()
    {
        C3gvStr str = new C3gvStr();
        str.Add("http");
        str.Add("://");
        str.Add("");
        str.Add("");
        str.Add("mobile.resolver.example");
        str.Add("/");
        str.Add("help.aspx");
        str.Add("?");
        str.Add(GetClientParam());
        str.Add("&");
        str.Add(GetPlatformParam());
        str.Add("&");
        str.Add(GetLanguageParam());
        str.Add("&");
        str.Add(GetDevLanguageParam());
        str.Add("&");
        str.Add(GetDevLocaleParam());
        str.Add("&");
        str.Add(GetUniqueIDParam());
        str.Add("&");
        str.Add(GetCellIDParam());
        str.Add("&");
        str.Add(GetSimIDParam());
        str.Add("&");
        str.Add(GetPhoneIDParam());
        str.Add("&");
        str.Add(GetVersionParam());
        str.Add("&");
        str.Add(GetLocationParam());
        str.Add("&");
        str.Add(GetGPSParams());
        Browse(str, StringResources.ERR_LOADING_ONLINE_HELP, true);
    }

    /**
     * Matches ".mobi" anywhere in the URI, not only as the domain ending.
     */
    boolean IsDotMobiSite(C3gvStr uri)
    {
        return (uri.Find(new C3gvStr(".mobi"), 0) > -1);
    }

    /**
     * Opens a scanned web link. Device parameters are collected once; a 2d-co.de link gets them
     * appended and is opened directly. Any other link is first registered with the resolver via
     * the executer and then opened as scanned. Either way the external browser is used.
     */
    void Web(C3gvStr uri, C3gvSymbolFormat format)
    {
        C3gvStr s = new C3gvStr();
        s.Add(GetClientParam());
        s.Add("&");
        s.Add(GetPlatformParam());
        s.Add("&");
        s.Add(GetLanguageParam());
        s.Add("&");
        s.Add(GetDevLanguageParam());
        s.Add("&");
        s.Add(GetDevLocaleParam());
        s.Add("&");
        s.Add(GetUniqueIDParam());
        s.Add("&");
        s.Add(GetCellIDParam());
        s.Add("&");
        s.Add(GetSimIDParam());
        s.Add("&");
        s.Add(GetPhoneIDParam());
        s.Add("&");
        s.Add(GetVersionParam());
        s.Add("&");
        s.Add(GetFormat(format));
        s.Add("&");
        s.Add(GetLocationParam());
        s.Add("&");
        s.Add(GetGPSParams());
        s.Add("&");
        s.Add(GetUAParam());

        C3gvStr surl = new C3gvStr(); //&url=...
        surl.Add("&url=");
        C3gvStr u = new C3gvStr();
        if (!FindProtocol(uri))
            u.Add("http://");
        u.Add(uri);
        surl.Add(UTF8AndURLEncode(u, true));
        
        C3gvStr str = new C3gvStr();
        str.Add("http");
        str.Add("://");
        str.Add("");
        str.Add("");
        // Only the iPhone style switches between the mobile and web resolvers, based on a .mobi
        // address.
        if (m_nStyle.val == C3gvUIStyle.IPHONE)
        {
            if (IsDotMobiSite(uri))
                str.Add("mobile.resolver.example");
            else
                str.Add("web.resolver.example");
        }
        else
            str.Add("mobile.resolver.example");
        str.Add("/");
        if (Find2DCoDe(uri))
        {
	        u.Add("&");
	        u.Add(s);
        }
        else
        {
            str.Add("register.aspx");
            C3gvStr _params = new C3gvStr();
            _params.Add(s);
            _params.Add(surl);
            m_pExecuter.Register(str, _params, GetUserAgent());
        }
        // u already carries the appended parameters in the 2d-co.de case, since they were added
        // after surl was encoded.
        Browse(PrepareURLForBrowsing(u), StringResources.ERR_GOING_ONLINE, false);
    }
    
    /**
     * Non-strict encoding keeps URL punctuation, then whitespace is trimmed. A Google Maps link
     * that ends in "+()", an empty place label, has that suffix removed. The match is done on a
     * lowercase copy of the same length, so its positions fit burl.
     */
    C3gvStr PrepareURLForBrowsing(C3gvStr url)
    {
    	C3gvStr burl = UTF8AndURLEncode(url, false);
        burl.FullTrim();

        C3gvStr u = new C3gvStr(burl);
        u.MakeLowerCase();
        C3gvStr googlemaps = new C3gvStr("http://maps.google.com");
        if (u.Find(googlemaps) == 0)
        {
            C3gvStr emptyquery = new C3gvStr("+()");
            if (u.ReverseFind(emptyquery) == u.Length() - emptyquery.Length())
                burl.Delete(u.Length() - emptyquery.Length(), emptyquery.Length());
        }
        return burl;
    }
    
    /**
     * Resolves a short code through the resolver with the common parameters, the symbol format and
     * the strictly encoded code, in the external browser.
     */
    void ShortCode(C3gvStr code, C3gvSymbolFormat format)
    {
        C3gvStr str = new C3gvStr();
        str.Add("http");
        str.Add("://");
        str.Add("");
        str.Add("");
        str.Add("mobile.resolver.example");
        str.Add("/");
        str.Add("resolve.aspx");
        str.Add("?");
        str.Add(GetClientParam());
        str.Add("&");
        str.Add(GetPlatformParam());
        str.Add("&");
        str.Add(GetLanguageParam());
        str.Add("&");
        str.Add(GetDevLanguageParam());
        str.Add("&");
        str.Add(GetDevLocaleParam());
        str.Add("&");
        str.Add(GetUniqueIDParam());
        str.Add("&");
        str.Add(GetCellIDParam());
        str.Add("&");
        str.Add(GetSimIDParam());
        str.Add("&");
        str.Add(GetPhoneIDParam());
        str.Add("&");
        str.Add(GetVersionParam());
        str.Add("&");
        str.Add(GetFormat(format));
        str.Add("&");
        str.Add(GetLocationParam());
        str.Add("&");
        str.Add(GetGPSParams());
        str.Add("&code=");
        str.Add(UTF8AndURLEncode(code, true));
        Browse(str, StringResources.ERR_GOING_ONLINE, false);
    }

    /**
     * Like ShortCode but for product codes; it adds an empty hint and allows the internal browser.
     */
    void ResolveProduct(C3gvStr code, C3gvSymbolFormat format)
    {
        C3gvStr str = new C3gvStr();
        str.Add("http");
        str.Add("://");
        str.Add("");
        str.Add("");
        str.Add("mobile.resolver.example");
        str.Add("/");
        str.Add("resolveproduct.aspx");
        str.Add("?");
        str.Add(GetClientParam());
        str.Add("&");
        str.Add(GetPlatformParam());
        str.Add("&");
        str.Add(GetLanguageParam());
        str.Add("&");
        str.Add(GetDevLanguageParam());
        str.Add("&");
        str.Add(GetDevLocaleParam());
        str.Add("&");
        str.Add(GetUniqueIDParam());
        str.Add("&");
        str.Add(GetCellIDParam());
        str.Add("&");
        str.Add(GetSimIDParam());
        str.Add("&");
        str.Add(GetPhoneIDParam());
        str.Add("&");
        str.Add(GetVersionParam());
        str.Add("&");
        str.Add(GetFormat(format));
        str.Add("&");
        str.Add(GetLocationParam());
        str.Add("&");
        str.Add(GetGPSParams());
        str.Add("&");
        str.Add(GetHint());
        str.Add("&code=");
        str.Add(UTF8AndURLEncode(code, true));
        Browse(str, StringResources.ERR_GOING_ONLINE, true);
    }

    /**
     * Sends the shared data to the resolver's share page, with display, title and data each
     * strictly encoded.
     */
    void ShareOnWeb(C3gvStr data, C3gvStr display, C3gvStr title, C3gvSymbolFormat format)
    {
        C3gvStr str = new C3gvStr();
        str.Add("http");
        str.Add("://");
        str.Add("");
        str.Add("");
        str.Add("mobile.resolver.example");
        str.Add("/");
        str.Add("sharedata.aspx");
        str.Add("?");
        str.Add(GetClientParam());
        str.Add("&");
        str.Add(GetPlatformParam());
        str.Add("&");
        str.Add(GetLanguageParam());
        str.Add("&");
        str.Add(GetDevLanguageParam());
        str.Add("&");
        str.Add(GetDevLocaleParam());
        str.Add("&");
        str.Add(GetUniqueIDParam());
        str.Add("&");
        str.Add(GetCellIDParam());
        str.Add("&");
        str.Add(GetSimIDParam());
        str.Add("&");
        str.Add(GetPhoneIDParam());
        str.Add("&");
        str.Add(GetVersionParam());
        str.Add("&");
        str.Add(GetLocationParam());
        str.Add("&");
        str.Add(GetGPSParams());
        str.Add("&");
        str.Add(GetFormat(format));
        str.Add("&display=");
        str.Add(UTF8AndURLEncode(display, true));
        str.Add("&title=");
        str.Add(UTF8AndURLEncode(title, true));
        str.Add("&data=");
        str.Add(UTF8AndURLEncode(data, true));
        Browse(str, StringResources.ERR_GOING_ONLINE, true);
    }

    void ShareOnFacebook(C3gvStr data, C3gvStr display, C3gvStr title, C3gvSymbolFormat format)
    {
        ShareOnWeb(data, display, title, format);
    }

    void ShareOnTwitter(C3gvStr data, C3gvStr display, C3gvStr title, C3gvSymbolFormat format)
    {
        ShareOnWeb(data, display, title, format);
    }
	
    /**
     * A failed email start shows the email error text; success needs no message.
     */
    void SendEmail(C3gvStr addr, C3gvStr subject, C3gvStr body)
    {
        ABST_HRESULT ret = m_pExecuter.SendEMail(addr, subject, body);
        if (ret != ABST_HRESULT.ABST_S_OK)
            m_pCurrentView.ShowPopupWindow(StringResources.ERR_SENDING_EMAIL, true);
    }
    
    public C3gvStr GetVersion()
    {
        C3gvStr str = new C3gvStr();
        str.Add("3.18");
        str.Add(".");
        str.Add(CAbsGeneralData.GetAbstractVersion());
        return str;
    }
    
    /**
     * Applies the stored language and GPS settings to resources and device info. It runs once at
     * start-up after settings load, and again whenever settings change.
     */
    public void OnSettingsUpdate()
    {
    	CSettingItemPtr language = new CSettingItemPtr();
    	m_pSettings.GetItem(CSettingsType.LANGUAGE, language);
        SetLanguage(language.val.GetSelectedIndex());

        CSettingItemPtr gps = new CSettingItemPtr();
        m_pSettings.GetItem(CSettingsType.GPS, gps);
        m_pDeviceInfo.EnableGPS(gps.val.GetSelectedValue() == CSettings.GPS_ENABLED);
    }
    
    /**
     * Index 0 means "device language": indexes 1 to N pick Languages index - 1 (3 gives
     * FromInt(2)). Out-of-range values also fall back to the device language, and to language 0 if
     * the device cannot say.
     */
    public void SetLanguage(int langindex)
    {
        if (langindex > 0 && langindex <= m_pResources.GetNumberOfLanguages())
            m_pResources.SetLang(Languages.FromInt(langindex - 1));
        else
        {
	        C3gvIntPtr lang = new C3gvIntPtr();
	        if (CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceLanguage(lang) != ABST_HRESULT.ABST_S_OK)
	            lang.val = 0;
	        m_pResources.SetLang(Languages.FromInt(lang.val));
        }
    }
	
	CAbsDebug GetDebug()
	{
		return m_pDebug;
	}
	
	/**
	 * Read by ChangeView to open the result screen with its option flag set while a share is in
	 * progress.
	 */
	public boolean IsDuringShare()
	{
		return this.m_bIsDuringShare;
	}
	
	public void SetDuringShare(boolean isDuringShare)
	{
		this.m_bIsDuringShare = isDuringShare;
	}
	
	/**
	 * Wraps the invite link as a QR raw result so the QR view can draw it. Like any raw result it
	 * is accepted only while a view is active.
	 */
	void SetInviteData()
	{
		C3gvStr str = new C3gvStr("");
		str.Add("http://www.scanner-app.example");
		str.Add("?client=");
    	str.Add("ExampleClient");
    	str.ConvertToUtf8();
    	C3gvRawResultInfo inviteUrl = new C3gvRawResultInfo(str.BPtr(),
                str.Length(),
                C3gvSymbolFormat.QRCODE,
                C3gvSymbolMode.ASCII,
                3);
    	SetRawResult(inviteUrl);
	}
	
	/**
	 * Asks the executer to show the rating prompt: header, a platform-specific store name, then
	 * the tailer, with three button texts. Unknown UI styles show nothing.
	 */
	public void DisplayRatingPopup()
	{
		C3gvStr msg = new C3gvStr();
        C3gvStr header = GetResources().GetString(StringResources.RATINGS_MSG_HEADER);
        msg.Add(header);

        C3gvStr platform;
        switch (this.m_nStyle.val.val)
        {
            case C3gvUIStyle._BLACKBERRY: platform = GetResources().GetString(StringResources.RATINGS_MSG_BLACKBERRY); break;
            case C3gvUIStyle._IPHONE: platform = GetResources().GetString(StringResources.RATINGS_MSG_IPHONE); break;
            case C3gvUIStyle._ANDROID: platform = GetResources().GetString(StringResources.RATINGS_MSG_ANDROID); break;
            case C3gvUIStyle._WINDOWSPHONE7: platform = GetResources().GetString(StringResources.RATINGS_MSG_WINDOWSPHONE7); break;
            default: return;
        }
        
        msg.Add(" ");
        msg.Add(platform);
        msg.Add(". ");

        C3gvStr tailer = GetResources().GetString(StringResources.RATINGS_MSG_TAILER);
        msg.Add(tailer);

        C3gvStr positiveMsg = GetResources().GetString(StringResources.RATINGS_POSITIVE_MSG);
        C3gvStr negativeMsg = GetResources().GetString(StringResources.RATINGS_NEGATIVE_MSG);
        C3gvStr neutralMsg = GetResources().GetString(StringResources.RATINGS_NEUTRAL_MSG);
        
        m_pExecuter.DisplayRatingPopup(msg, positiveMsg, negativeMsg, neutralMsg);
	}
}
