/*
 * Actions on decoded content: dialing, browsing, SMS, e-mail, map lookup, adding contacts and
 * calendar events, Wi-Fi connection, and a rating popup. Each returns an ABST_HRESULT status, and
 * the Get*Style methods report presentation styles through holders. Events from the executer go to
 * the callback registered with SetCallBack, which receives the executer and a CAbsEvents value.
 */
package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvExecuterStylePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCalendar;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCard;

public interface CAbsExecuter 
{

	/**
	 * The callback receives the executer that raised the event and the event object.
	 */
	static public interface ABSEXECUTER_CALLBACK_FUNC{  void OnExecuterEvent(CAbsExecuter AbsExecuter,  CAbsEvents Evt);}


	public ABST_HRESULT Start();
	public ABST_HRESULT End();
	public ABST_HRESULT SetCallBack(ABSEXECUTER_CALLBACK_FUNC pFunc);
	/**
	 * Takes a URL, request parameters and a user-agent string.
	 */
	public ABST_HRESULT Register(C3gvStr url, C3gvStr params,  C3gvStr userAgent);
	/**
	 * Two Dial overloads exist. This one also takes the name, while the overload below takes only
	 * the number.
	 */
	public ABST_HRESULT Dial(C3gvStr inDialNumber,  C3gvStr name);
	public ABST_HRESULT Dial(C3gvStr inDialNumber);
	/**
	 * Takes only the number, like the single-argument Dial.
	 */
	public ABST_HRESULT VideoDial(C3gvStr inDialNumber);
	public ABST_HRESULT Browse(C3gvStr url);
	public ABST_HRESULT SendSMS(C3gvStr number,  C3gvStr body);
	public ABST_HRESULT SendEMail(C3gvStr Address,  C3gvStr Subject,  C3gvStr Body);
	/**
	 * Latitude and longitude are passed as strings, together with a free-text query.
	 */
	public ABST_HRESULT FindOnMap(C3gvStr latitude, C3gvStr longitude,   C3gvStr query);
	public ABST_HRESULT AddContact(C3gvResInfoVCard VCard);
	public ABST_HRESULT AddCalendarEvent(C3gvResInfoVCalendar VCalendar);
	/**
	 * Five style getters, one each for contacts, e-mail, SMS, browsing and calendar, each filling
	 * a C3gvExecuterStylePtr.
	 */
	public ABST_HRESULT GetContactStyle(C3gvExecuterStylePtr style);
	public ABST_HRESULT GetEMailStyle(C3gvExecuterStylePtr style);
	public ABST_HRESULT GetSMSStyle(C3gvExecuterStylePtr style);
	public ABST_HRESULT GetBrowsingStyle(C3gvExecuterStylePtr style);
	public ABST_HRESULT GetCalendarStyle(C3gvExecuterStylePtr style);
	/**
	 * The SSID, security type and password are all passed as strings.
	 */
	public ABST_HRESULT WiFiConnect( C3gvStr ssid,  C3gvStr security,  C3gvStr password);
    /**
     * The message, then the labels of its three buttons.
     */
    public ABST_HRESULT DisplayRatingPopup( C3gvStr message,  C3gvStr positive,  C3gvStr negative,  C3gvStr neutral);

}
