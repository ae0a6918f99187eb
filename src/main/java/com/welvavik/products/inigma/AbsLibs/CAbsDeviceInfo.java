/*
 * Device queries, one method per fact. Each fills the holder passed in and returns an ABST_HRESULT
 * status, so callers must check the status before trusting the holder. Most entries are capability
 * or UI flags returned through C3gvBoolPtr. The rest report identity strings, screen geometry,
 * camera characteristics and location. EnableGPS is the only method here that takes a plain
 * boolean argument instead of a holder.
 */
package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStylePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;

public interface CAbsDeviceInfo 
{
	//プラットフォーム ID
	public ABST_HRESULT GetPlatformId(C3gvStrPtr value);

	//DeviceModel
	public ABST_HRESULT GetDeviceModel(C3gvStrPtr value);

	//DeviceManufacturer
	public ABST_HRESULT GetDeviceManufacturer(C3gvStrPtr value);

	//IMEI
	public ABST_HRESULT GetDeviceIMEI(C3gvStrPtr value);

	//IMSI
	public ABST_HRESULT GetDeviceIMSI(C3gvStrPtr value);

	//電話番号
	public ABST_HRESULT GetDevicePhoneNumber(C3gvStrPtr value);

	//デバイス言語
	public ABST_HRESULT GetDeviceLanguage(C3gvStrPtr value);

	/**
	 * Overload of GetDeviceLanguage that returns the language as an int through an int holder
	 * instead of a string.
	 */
	public ABST_HRESULT GetDeviceLanguage(C3gvIntPtr value);
	
	/**OS の名前と version. */
	public ABST_HRESULT GetDeviceOSVersion(C3gvStrPtr value);

	/**デバイス名*/
	public ABST_HRESULT GetDeviceName(C3gvStrPtr value);

	/*! デバイスの現時刻を指定Formatの文字列として取得 */
	public ABST_HRESULT GetDeviceTimeStr( C3gvDateInfo Format, C3gvStrPtr value );

	/*! デバイスの指定IDの値を取得 */
	public ABST_HRESULT GetDeviceIntParam( int Id, C3gvIntPtr value );

	/*! デバイスの指定IDのスクリーン矩形を取得 */
	public ABST_HRESULT GetDeviceRectParam( int Id, C3gvRectPtr value );

	//Deviceのロケールを取得
	public ABST_HRESULT GetDeviceLocale( C3gvStrPtr value );

	//Deviceの地域を取得
	public ABST_HRESULT GetDeviceLocation( C3gvStrPtr value );

	//Deviceの画面向きを取得
	public ABST_HRESULT GetDeviceOrientetion(C3gvScreenOrientationPtr value);

	//Deviceの画面矩形を取得
	public ABST_HRESULT GetDeviceScreenRect(C3gvRectPtr value);

	//DeviceのCellIDを取得
	public ABST_HRESULT GetCellID(C3gvIntPtr value);

	//GPSが使用可能かどうか	
	public ABST_HRESULT IsGeoLocationSupported(C3gvBoolPtr value);

	/**
	 * Fills two separate string holders in a single call.
	 */
	public ABST_HRESULT GetGPSLocation(C3gvStrPtr value1,C3gvStrPtr value2);

	/**
	 * Takes the value directly instead of filling a holder.
	 */
	public ABST_HRESULT EnableGPS(boolean value);
	
	//カメラタイプを取得
	public ABST_HRESULT GetCameraType(CAbsCamera.TypePtr value);

	//指定したプレビューモード時、プレビュー画面はウィンドウが全面かどうか
	public ABST_HRESULT IsCameraPreviewFullScreen(C3gvBoolPtr value);

	//プレビュー画面が全面表示している場合、背景が透明かどうか
	public ABST_HRESULT IsCameraPreviewTransparent(C3gvBoolPtr value);
	
	//フラッシュつかうかどうか
	public ABST_HRESULT IsCameraFlashSupported(C3gvBoolPtr value);
	
	//カメラの開閉に時間がかかるかどうか
	public ABST_HRESULT IsCameraSlowToOpen(C3gvBoolPtr value);
	
	//プレビュー画面はアスペクト比と解像度に合うようにサイズ調整が必要か
	public ABST_HRESULT NeedsPreviewRectAdjustment(C3gvBoolPtr value);
	
	//カメラのズームをサポートするかどうか
	public ABST_HRESULT IsCameraZoomSupported(C3gvBoolPtr value);

	//起動時にスプラッシュ画面を必要
	public ABST_HRESULT NeedsSplashScreen(C3gvBoolPtr value);

	/**
	 * Fills both the minimum and the maximum holder in one call.
	 */
	public ABST_HRESULT GetCameraZoomParameters(C3gvIntPtr min, C3gvIntPtr max);
	
	/**
	 * Touch and UI style come back through their own typed holders rather than booleans.
	 */
	public ABST_HRESULT GetTouchStyle(C3gvTouchStylePtr value);
	
	public ABST_HRESULT GetUIStyle(C3gvUIStylePtr value);
	
	//メニューキーが付いている
	public ABST_HRESULT HasMenuKey(C3gvBoolPtr value);

	//センターキーが付いている
	public ABST_HRESULT HasCenterKey(C3gvBoolPtr value);

	//バックキーが付いている
	public ABST_HRESULT HasBackKey(C3gvBoolPtr value);
	
	//起動画面で「インターネットに接続する」を表示するかどうか
	public ABST_HRESULT IsGoingOnlineSettingVisible(C3gvBoolPtr value);
	
	//起動画面で「終了時にインターネットに接続する」を表示するかどうか
	public ABST_HRESULT IsCloseAppSettingVisible(C3gvBoolPtr value);
	
	//起動時に「インターネットに接続する」を使って、インターネット接続しますかというメッセージが必要
	public ABST_HRESULT NeedsConfirmBeforeGoingOnline(C3gvBoolPtr value);
	
	//「終了時にインターネットに接続する」を使って、インターネット接続しますかというメッセージが必要
	public ABST_HRESULT CloseApplicationAfterGoingOnline(C3gvBoolPtr value);
	
	//画面サイズ 
	public ABST_HRESULT GetScreenSizeGroup(C3gvScreenGroupPtr value);
	
	/**
	 * Like the flags around it, the answer is a boolean written into the holder.
	 */
	public ABST_HRESULT NeedsVKB(C3gvBoolPtr value);
	
	/**
	 * A group of flag queries, each answered through a boolean holder.
	 */
	public ABST_HRESULT IsUseGPSVisible(C3gvBoolPtr value);
	
	public ABST_HRESULT UseInternalBrowser(C3gvBoolPtr value);
	
	public ABST_HRESULT IsUseInternalBrowserVisible(C3gvBoolPtr value);

	//テレフォニーが使用可能かどうか	
	public ABST_HRESULT IsTelephonySupported(C3gvBoolPtr value);

	//SMSが可能かどうか	
	public ABST_HRESULT IsSMSSupported(C3gvBoolPtr value);

	//Emailが可能かどうか	
	public ABST_HRESULT IsEmailSupported(C3gvBoolPtr value);

	//CalendarEventが可能かどうか	
	public ABST_HRESULT IsCalendarEventSupported(C3gvBoolPtr value);

	/**
	 * Another boolean flag, also returned through a holder.
	 */
	public ABST_HRESULT NeedsVibratationOnTouch(C3gvBoolPtr value);
	
	/**
	 * Wi-Fi and locale checks, each answered through a boolean holder.
	 */
	public ABST_HRESULT IsWifiSupported(C3gvBoolPtr value);
	
	public ABST_HRESULT IsJapaneseLocale(C3gvBoolPtr value);

    /**
     * The last flag query, answered through a boolean holder like the others.
     */
    public ABST_HRESULT UseRatingsPopup(C3gvBoolPtr value);

}
