/*
 * Answers the portable core's queries about the Android device, writing each answer into a
 * caller-supplied holder object and returning an ABST_HRESULT status. Most queries return
 * ABST_DVI_E_INVALID_ARG when that holder is null. Live values come from the snapshot returned by
 * App.GetDevice(), from RES, from CAbsCameraData or from CDeviceInfo7, while many feature flags
 * are fixed constants. The static pThis holds the instance the core reaches through
 * GetDeviceInfoManager: Create registers a new one and Destroy calls StopGPS and then clears it.
 * The static KeyBoardConvert overloads turn Android key codes into core events.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsCamera;
import com.welvavik.products.inigma.AbsLibs.CAbsDeviceInfo;
import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsResources;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroup;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStylePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;
import com.welvavik.products.inigma.res.PLATFORM.RES;

import java.util.Locale;

public class CAbsDeviceInfoData implements CAbsDeviceInfo, LocationListener  {

    /**
     * Set by the constructor, so each Create call replaces the registered instance;
     * GetDeviceInfoManager returns null before the first Create and after Destroy.
     */
    static CAbsDeviceInfoData pThis = null;
    static LocationManager mlocManager = null;

	public static CAbsDeviceInfo Create()
	{
		return new CAbsDeviceInfoData();
	}
	
	public static CAbsDeviceInfo GetDeviceInfoManager()
	{
		return pThis;
	}
	
	CAbsDeviceInfoData()
	{
		// Registering here, rather than in Create, means any construction path makes this the
		// instance that GetDeviceInfoManager hands out.
		pThis = this;
	}
	
	public static void Destroy()
	{
        // StopGPS runs before pThis is cleared, so the stop step happens while the instance is
        // still registered.
        StopGPS();
		pThis = null;
	}

	@Override
	public ABST_HRESULT GetDeviceName(C3gvStrPtr str) {
        if(str == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
       	// The device name is the aboutString of the App.GetDevice() snapshot, turned into a
       	// C3gvStr by CAbsGeneralData.String2C3gvStr like the other string getters here.
       	str.val = CAbsGeneralData.String2C3gvStr(App.GetDevice().aboutString);
       	return ABST_HRESULT.ABST_S_OK;
    }

	@Override
	public ABST_HRESULT GetDeviceManufacturer(C3gvStrPtr str) {
        if(str == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
       	str.val = CAbsGeneralData.String2C3gvStr(App.GetDevice().manufacturer);
       	return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetDeviceModel(C3gvStrPtr str) {
        if(str == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
       	str.val = CAbsGeneralData.String2C3gvStr(App.GetDevice().model);
       	return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetDeviceScreenRect(C3gvRectPtr rect) {
        if(rect == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		// The holder gets a new C3gvRect built from displayrect instead of the displayrect object
		// itself.
		rect.val = new C3gvRect(App.GetDevice().displayrect);
       	return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetDeviceIMEI(C3gvStrPtr str) {
        if(str == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		String imei = App.GetDevice().imei;
		str.val = CAbsGeneralData.String2C3gvStr(imei);
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetDeviceIMSI(C3gvStrPtr str) {
        if(str == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		String imsi = App.GetDevice().imsi;
		str.val = CAbsGeneralData.String2C3gvStr(imsi);
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceLanguage(C3gvStrPtr str) {
        if(str == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		// This overload always succeeds with an empty string; the overload taking a C3gvIntPtr is
		// the one that resolves the device language to an index.
		str.val = new C3gvStr();
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
    public ABST_HRESULT GetPlatformId(C3gvStrPtr str){
        if(str == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
        
        str.val = new C3gvStr("Android");
        // The result is "Android" followed by a space and Build.VERSION.RELEASE, so a release
        // string R gives "Android R".
        str.val.Add(" " + Build.VERSION.RELEASE);
        return ABST_HRESULT.ABST_S_OK;
    }

	@Override
    public ABST_HRESULT GetDeviceTimeStr(C3gvDateInfo pDate, C3gvStrPtr pStr){
        if( pDate==null || pStr==null ) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;

        // Gives day/month/year hour:minute with no padding except on the minute: hour 9 and minute
        // 5 give "9:05", minute 45 gives ":45", and a day or month under 10 stays a single digit.
        String time = pDate.m_nDay  + "/" + pDate.m_nMonth + "/" + pDate.m_nYear + " " +
                      pDate.m_nHour + ":" + ((pDate.m_nMinute<10)?"0":"") + pDate.m_nMinute;
        pStr.val = new C3gvStr(CAbsGeneralData.String2C3gvStr(time));
        return ABST_HRESULT.ABST_S_OK;
    }


	/**
	 * Both shorter overloads pass zeros for the missing parameters, and only the key code in
	 * pParam1 affects the result.
	 */
	static public CAbsEvents KeyBoardConvert(int pParam1){
		return KeyBoardConvert(pParam1,0);
	}

	static public CAbsEvents KeyBoardConvert(int pParam1, int pParam2) {
		return KeyBoardConvert(pParam1,pParam2,0);
	}

	static public CAbsEvents KeyBoardConvert(int pParam1, int pParam2, int pParam3) {
		// Any key code that no case below matches, such as a letter key, leaves this NULL_EVENT as
		// the result.
		CAbsEvents _event = CAbsEvents.NULL_EVENT;
		int keyCode = pParam1;
		switch (keyCode) {
		case KeyEvent.KEYCODE_0:
			_event = CAbsEvents.CORE_KEYDOWN_0;
			break;
		case KeyEvent.KEYCODE_1:
			_event = CAbsEvents.CORE_KEYDOWN_1;
			break;
		case KeyEvent.KEYCODE_2:
			_event = CAbsEvents.CORE_KEYDOWN_2;
			break;
		case KeyEvent.KEYCODE_3:
			_event = CAbsEvents.CORE_KEYDOWN_3;
			break;
		case KeyEvent.KEYCODE_4:
			_event = CAbsEvents.CORE_KEYDOWN_4;
			break;
		case KeyEvent.KEYCODE_5:
			_event = CAbsEvents.CORE_KEYDOWN_5;
			break;
		case KeyEvent.KEYCODE_6:
			_event = CAbsEvents.CORE_KEYDOWN_6;
			break;
		case KeyEvent.KEYCODE_7:
			_event = CAbsEvents.CORE_KEYDOWN_7;
			break;
		case KeyEvent.KEYCODE_8:
			_event = CAbsEvents.CORE_KEYDOWN_8;
			break;
		case KeyEvent.KEYCODE_9:
			_event = CAbsEvents.CORE_KEYDOWN_9;
			break;
		case KeyEvent.KEYCODE_STAR:
			_event = CAbsEvents.CORE_KEYDOWN_STAR;
			break;
		case KeyEvent.KEYCODE_POUND:
			_event = CAbsEvents.CORE_KEYDOWN_POUND;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			_event = CAbsEvents.CORE_KEYDOWN_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			_event = CAbsEvents.CORE_KEYDOWN_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			_event = CAbsEvents.CORE_KEYDOWN_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			_event = CAbsEvents.CORE_KEYDOWN_RIGHT;
			break;
		// The D-pad centre key maps to the core OK event; ENTER below gives the same event.
		case KeyEvent.KEYCODE_DPAD_CENTER:
			_event = CAbsEvents.CORE_KEYDOWN_OK;
			break;
		// Both select and enter give the same OK event.
		case KeyEvent.KEYCODE_ENTER:
			_event = CAbsEvents.CORE_KEYDOWN_OK;
			break;
		case KeyEvent.KEYCODE_CLEAR:
			_event = CAbsEvents.CORE_KEYDOWN_CLEAR;
			break;

		// Both clear and backspace give CLEAR.
		case KeyEvent.KEYCODE_DEL:
			_event = CAbsEvents.CORE_KEYDOWN_CLEAR;
			break;	
		// BACK and MENU map to KEY_ events rather than CORE_KEYDOWN_ events.
		case KeyEvent.KEYCODE_BACK:
			_event = CAbsEvents.KEY_BACK;
			break;
		case KeyEvent.KEYCODE_MENU:
			_event = CAbsEvents.KEY_MENU;
			break;
		}
		return _event;
	}

	static public CAbsEvents TouchScreenConvert(int pParam1){
		return TouchScreenConvert(pParam1,0);
	}
	static public CAbsEvents TouchScreenConvert(int pParam1, int pParam2){
		return TouchScreenConvert(pParam1, pParam2,0);	
	}
	static public CAbsEvents TouchScreenConvert(int pParam1, int pParam2, int pParam3) {
		return null;
	}

	public ABST_HRESULT GetTouchStyle(C3gvTouchStylePtr pTouchStyle) {
		if( pTouchStyle==null ) 
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;

		// When drawvkbinlandscape is set the style is always TOUCH_ONLY; otherwise portrait gives
		// TOUCH_ONLY and landscape gives TOUCH_AND_BUTTONS.
		if( !App.GetDevice().drawvkbinlandscape ) {
			C3gvScreenOrientationPtr o = new C3gvScreenOrientationPtr();
			GetDeviceOrientetion(o);
			// GetDeviceOrientetion reports PORTRAIT for a square display, so only a display wider
			// than it is tall takes the TOUCH_AND_BUTTONS branch.
			if( o.val != C3gvScreenOrientation.PORTRAIT ) {
				pTouchStyle.val = C3gvTouchStyle.TOUCH_AND_BUTTONS;
			} else {
				pTouchStyle.val = C3gvTouchStyle.TOUCH_ONLY;					
			}
		} else {
			pTouchStyle.val = C3gvTouchStyle.TOUCH_ONLY;
		}

		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceIntParam(int param, C3gvIntPtr pValue) {
        if(pValue == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;

		// RES fills pValue for the given parameter id, and a false return from RES becomes
		// ABST_DVI_E_GENERAL.
		return RES.GetDeviceIntParam(param,pValue)?ABST_HRESULT.ABST_S_OK:ABST_HRESULT.ABST_DVI_E_GENERAL;
	}

	public ABST_HRESULT GetDeviceRectParam(int param, C3gvRectPtr pValue) {
        if(pValue == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;

		// Follows the same pattern as GetDeviceIntParam, with RES filling a rectangle.
		return RES.GetDeviceRectParam(param,pValue)?ABST_HRESULT.ABST_S_OK:ABST_HRESULT.ABST_DVI_E_GENERAL;
	}

	public ABST_HRESULT NeedsVibratationOnTouch(C3gvBoolPtr pValue) {
        if(pValue == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetCellID(C3gvIntPtr cellid) {
        if(cellid == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		// Cell id is reported as not supported, and the holder is never written.
		return ABST_HRESULT.ABST_DVI_E_INFO_NOT_SUPPORTED;
	}

	public ABST_HRESULT GetUIStyle(C3gvUIStylePtr pUIStyle) {
        if(pUIStyle == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pUIStyle.val = C3gvUIStyle.ANDROID;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT NeedsPreviewButton(C3gvBoolPtr pValue) {
        if(pValue == null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = false;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDevicePhoneNumber(C3gvStrPtr str) {
        if(str==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;

		// The phone number is always reported as an empty string with a success status.
		str.val = new C3gvStr(); // ""
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceLanguage(C3gvIntPtr lang) {
		if( lang!=null ) {
			// Only the language part of the device locale is compared, lowercased, so fr_FR and
			// fr_CA both give "fr".
			String dl = App.GetDevice().locale.getLanguage().toLowerCase();
			 
			C3gvStr l = CAbsGeneralData.String2C3gvStr(dl);
			CAbsResources rm = CAbsResourcesData.GetResourceManager();
	        // The null check on rm is part of the loop condition, so with no resource manager the
	        // loop does not run and the call ends with ABST_RES_E_LANG_NOT_SUPPORTED.
	        for(int i=0; rm!=null && i<rm.GetNumberOfLanguages(); i++) {
	        	C3gvStr lid = ((CAbsLanguageData)rm.GetLanguage(i)).GetLanguageId();
	        	// The index of the first matching language is returned: with language ids "en"
	        	// then "fr" and a device language "fr", lang.val becomes 1.
	        	if(l.IsEqual(lid)) {
	        		lang.val = i;
	    			return ABST_HRESULT.ABST_S_OK;
	        	}	        		
	        }
		  return ABST_HRESULT.ABST_RES_E_LANG_NOT_SUPPORTED;
		}		
		return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
	}

	public ABST_HRESULT GetDeviceOrientetion(C3gvScreenOrientationPtr p) {
        if(p==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
        
        C3gvRect r = App.GetDevice().displayrect;
        // A strict width-over-height test: 800x480 gives LANDSCAPE, while 480x800 and 600x600 both
        // give PORTRAIT.
        if( r.Width()>r.Height() ) {
        	p.val = C3gvScreenOrientation.LANDSCAPE;
        } else {
       		p.val = C3gvScreenOrientation.PORTRAIT;
        }
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceLocale(C3gvStrPtr str){
        if(str==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
        // getDisplayName is localized in the default locale and then lowercased, so "English
        // (United States)" becomes "english (united states)".
        String dl = App.GetDevice().locale.getDisplayName().toLowerCase();
        // The bytes come from the platform default charset, not from String2C3gvStr as in the
        // other string getters.
        str.val = new C3gvStr(dl.getBytes());
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetScreenSizeGroup(C3gvScreenGroupPtr nGroup){
		// The screen size is read through GetDeviceScreenRect, so it matches the displayrect used
		// for orientation.
		C3gvRectPtr r = new C3gvRectPtr();
		GetDeviceScreenRect(r);
		C3gvSize screenSize = new C3gvSize(r.val.Width(), r.val.Height());
		nGroup.val = C3gvScreenGroup.GetGroupBySize(screenSize);
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetCameraType(CAbsCamera.TypePtr cameraType) {
        if(cameraType==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
        
        // Get camera type
       	cameraType.val = CAbsCamera.Type.SCAN;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT NeedsPreviewRectAdjustment(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = false;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT IsJapaneseLocale(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;

		Locale locale = App.GetDevice().locale;
		// Locale.JAPAN is ja_JP and Locale.JAPANESE is plain ja, so only those two match exactly;
		// ja with any other country or variant gives false.
		pValue.val = (locale.equals(Locale.JAPAN)) || (locale.equals(Locale.JAPANESE));

		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * These flag methods up to IsUseInternalBrowserVisible return fixed values and never read
	 * device state.
	 */
	public ABST_HRESULT IsGoingOnlineSettingVisible(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT IsCameraPreviewFullScreen(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT NeedsConfirmBeforeGoingOnline(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT IsCloseAppSettingVisible(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT CloseApplicationAfterGoingOnline(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = false;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT IsUseInternalBrowserVisible(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = false;
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * Only dispatches: true goes to StartGPS and false to StopGPS, and the status is always
	 * ABST_S_OK.
	 */
	public ABST_HRESULT EnableGPS(boolean enable) {

        if( enable ) {
            StartGPS();
        }
        else {
            StopGPS();
        }

		return ABST_HRESULT.ABST_S_OK;
	}

    /**
     * Like the flag methods that follow, this returns a fixed value once the holder is known to be
     * non-null.
     */
    public ABST_HRESULT IsUseGPSVisible(C3gvBoolPtr pValue) {
        if(pValue==null)
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;

		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT UseRatingsPopup(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT UseInternalBrowser(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = false;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT NeedsVKB(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
        C3gvScreenOrientationPtr o = new C3gvScreenOrientationPtr();
        // Orientation is read through the registered instance from GetDeviceInfoManager rather
        // than through this object.
        GetDeviceInfoManager().GetDeviceOrientetion(o);
 		// The keyboard is needed when drawvkbinlandscape is set or the display is portrait, so a
 		// landscape device needs it only when that flag is set.
 		pValue.val = App.GetDevice().drawvkbinlandscape || o.val==C3gvScreenOrientation.PORTRAIT;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetDeviceLocation(C3gvStrPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		// The device location is always reported as an empty string with a success status.
		pValue.val = new C3gvStr(); // ""
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT IsWifiSupported(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT IsCameraFlashSupported(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		// The flash answer comes from CAbsCameraData, so it depends on whatever camera state that
		// class holds.
		pValue.val = CAbsCameraData.IsFlashSupported();
		return ABST_HRESULT.ABST_S_OK;		
	}

	public ABST_HRESULT IsCameraZoomSupported(C3gvBoolPtr pValue) {
        if(pValue==null) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = CAbsCameraData.IsZoomSupported();
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetCameraZoomParameters(C3gvIntPtr minzoom, C3gvIntPtr maxzoom) {
		// Both holders must be non-null; CAbsCameraData.GetZoomParameters fills the minimum and
		// maximum zoom.
		if( minzoom!=null && maxzoom!=null ) {
			CAbsCameraData.GetZoomParameters(minzoom, maxzoom);
			return ABST_HRESULT.ABST_S_OK;
		}
		return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
	}

    /**
     * These support flags and key-presence answers up to IsCameraSlowToOpen are constants with no
     * device check.
     */
    public ABST_HRESULT IsGeoLocationSupported(C3gvBoolPtr pValue) {
        if(pValue==null)
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
    }

    public ABST_HRESULT IsCalendarEventSupported(C3gvBoolPtr pValue) {
        if(pValue==null)
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
    }

    public ABST_HRESULT HasMenuKey(C3gvBoolPtr pValue){
        if(pValue==null)
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
    }

    public ABST_HRESULT HasBackKey(C3gvBoolPtr pValue){
        if(pValue==null)
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
    }

	@Override
	public ABST_HRESULT HasCenterKey(C3gvBoolPtr pValue) {
        if(pValue==null)
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

    public ABST_HRESULT NeedsSplashScreen(C3gvBoolPtr pValue){
        if(pValue==null)
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = false;
		return ABST_HRESULT.ABST_S_OK;
    }

    public ABST_HRESULT IsCameraPreviewTransparent(C3gvBoolPtr pValue){
        if(pValue==null)
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
    }

    public ABST_HRESULT IsCameraSlowToOpen(C3gvBoolPtr pValue){
        if(pValue==null)
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = false;
		return ABST_HRESULT.ABST_S_OK;
    }

	public ABST_HRESULT IsTelephonySupported(C3gvBoolPtr pValue) {
        if( pValue==null ) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;

	    // Below API level ECLAIR_MR1 the answer is false without a call to CDeviceInfo7, so that
	    // class is reached only on that level or later.
	    if( Build.VERSION.SDK_INT<Build.VERSION_CODES.ECLAIR_MR1 ) {
			pValue.val = false;
		} else {
			pValue.val = CDeviceInfo7.IsTelephonySupported();
		}

		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT IsSMSSupported(C3gvBoolPtr pValue) {
		// SMS support is the same answer as telephony support, including the null-holder check.
		return IsTelephonySupported(pValue);
	}

	public ABST_HRESULT IsEmailSupported(C3gvBoolPtr pValue) {
        if( pValue==null ) 
        	return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
		pValue.val = true;
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT GetGPSLocation(C3gvStrPtr lat, C3gvStrPtr lon) {

        if( lat==null || lon==null ) {
            return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;
        }

        try {
            // Both holders are set to empty strings before the general-error status is returned.
            lat.val = new C3gvStr();
            lon.val = new C3gvStr();
        }
        catch( Throwable t ) {
            System.out.println(t);
        }

		return ABST_HRESULT.ABST_DVI_E_GENERAL;
	}

	public ABST_HRESULT GetDeviceOSVersion(C3gvStrPtr osversion) {
		if(osversion == null) 
			return ABST_HRESULT.ABST_DVI_E_INVALID_ARG;

		osversion.val = new C3gvStr();
		// The OS version is the numeric SDK_INT level appended as a number, unlike GetPlatformId,
		// which uses the release string.
		osversion.val.AddNum(Build.VERSION.SDK_INT);

		return ABST_HRESULT.ABST_S_OK;
	}
	
    static boolean m_bGPS = false;
    static Object m_GPS = new Object();

    static void StartGPS() {
    }

    static void StopGPS() {
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is ignored; a non-null fix calls StopGPS.
        if (location != null) {
            StopGPS();
        }
    }


    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status,
            Bundle extras) {
        
    }

}
