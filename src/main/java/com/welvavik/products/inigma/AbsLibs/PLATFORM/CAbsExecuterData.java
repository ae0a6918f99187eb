package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsExecuter;
import com.welvavik.products.inigma.AbsLibs.CAbsHttp;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfoPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvExecuterStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvExecuterStylePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCalendar;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResInfoVCard;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Hands actions to other apps through intents, joins Wi-Fi networks and shows the rating dialog.
 * Events go back to the callback under App.sync.
 */
public class CAbsExecuterData implements CAbsExecuter
{
	// the live executer; End clears it, so late dialog clicks are dropped
	static CAbsExecuterData m_pThis = null;

	public static CAbsExecuter Create()
	{
		return new CAbsExecuterData();
	}

	CAbsExecuterData()
	{
		m_pThis = this;
	}

	@Override
	public ABST_HRESULT Start()
	{
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT End()
	{
		if (m_pHttp != null)
			m_pHttp.End();
		if (m_pThis == this)
			m_pThis = null;
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT SetCallBack(ABSEXECUTER_CALLBACK_FUNC pFunc)
	{
		m_pFunc = pFunc;
		return ABST_HRESULT.ABST_S_OK;
	}

	// called with (url, params, userAgent): a GET whose answer is unused
	@Override
	public ABST_HRESULT Register(C3gvStr url, C3gvStr params, C3gvStr userAgent)
	{
		m_pHttp = CAbsHttpData.Create(url, params, userAgent);
		return m_pHttp.Start();
	}

	// called with (number, name); the dialer needs only the number
	@Override
	public ABST_HRESULT Dial(C3gvStr number, C3gvStr name)
	{
		return Dial(number);
	}

	@Override
	public ABST_HRESULT Dial(C3gvStr number)
	{
		return StartActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", ToString(number), null)));
	}

	@Override
	public ABST_HRESULT VideoDial(C3gvStr number)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	// intent filters match schemes case-sensitively, so "HTTP://" is normalized
	@Override
	public ABST_HRESULT Browse(C3gvStr url)
	{
		return StartActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToString(url)).normalizeScheme()));
	}

	@Override
	public ABST_HRESULT SendSMS(C3gvStr number, C3gvStr body)
	{
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", ToString(number), null));
		intent.putExtra("sms_body", ToString(body));
		return StartActivity(intent);
	}

	@Override
	public ABST_HRESULT SendEMail(C3gvStr address, C3gvStr subject, C3gvStr body)
	{
		String query = "";
		if (!IsEmpty(subject))
			query = "&subject=" + Uri.encode(ToString(subject));
		if (!IsEmpty(body))
			query += "&body=" + Uri.encode(ToString(body));
		String mailto = "mailto:" + ToString(address) + (query.length() > 0 ? "?" + query.substring(1) : "");
		return StartActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)));
	}

	// called with (latitude, longitude, query); the coordinates or the query may be empty
	@Override
	public ABST_HRESULT FindOnMap(C3gvStr latitude, C3gvStr longitude, C3gvStr query)
	{
		String geo = "geo:" + (IsEmpty(latitude) || IsEmpty(longitude) ? "0,0" : ToString(latitude) + "," + ToString(longitude));
		if (!IsEmpty(query))
			geo += "?q=" + Uri.encode(ToString(query));
		return StartActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
	}

	// opens the contact editor; the user saves, so no event comes back
	@Override
	public ABST_HRESULT AddContact(C3gvResInfoVCard card)
	{
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
		intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
		PutExtra(intent, ContactsContract.Intents.Insert.NAME, card.m_strName);
		PutExtra(intent, ContactsContract.Intents.Insert.PHONE, card.m_strNum);
		PutExtra(intent, ContactsContract.Intents.Insert.SECONDARY_PHONE, card.m_strNum2);
		PutExtra(intent, ContactsContract.Intents.Insert.TERTIARY_PHONE, card.m_strNum3);
		PutExtra(intent, ContactsContract.Intents.Insert.EMAIL, card.m_strEmail);
		PutExtra(intent, ContactsContract.Intents.Insert.SECONDARY_EMAIL, card.m_strEmail2);
		PutExtra(intent, ContactsContract.Intents.Insert.TERTIARY_EMAIL, card.m_strEmail3);
		PutExtra(intent, ContactsContract.Intents.Insert.COMPANY, card.m_strOrganization);
		PutExtra(intent, ContactsContract.Intents.Insert.JOB_TITLE, card.m_strTitle);
		PutExtra(intent, ContactsContract.Intents.Insert.POSTAL, card.m_strAddr);
		PutExtra(intent, ContactsContract.Intents.Insert.NOTES, card.m_strInfo);
		// the web address has no extra of its own: it goes as a data row
		if (!IsEmpty(card.m_strUrl))
		{
			ContentValues row = new ContentValues();
			row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
			row.put(ContactsContract.CommonDataKinds.Website.URL, ToString(card.m_strUrl));
			ArrayList<ContentValues> data = new ArrayList<ContentValues>();
			data.add(row);
			intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
		}
		return StartActivity(intent);
	}

	// opens the calendar editor; the user saves, so no event comes back
	@Override
	public ABST_HRESULT AddCalendarEvent(C3gvResInfoVCalendar event)
	{
		Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
		PutExtra(intent, CalendarContract.Events.TITLE, event.m_strTitle);
		PutExtra(intent, CalendarContract.Events.DESCRIPTION, event.m_strSummary);
		PutExtra(intent, CalendarContract.Events.EVENT_LOCATION, event.m_strLocation);
		if (event.m_dateStart.IsLegalDate())
		{
			intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.m_dateStart.AllDay());
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, LocalMillis(event.m_dateStart));
		}
		if (event.m_dateEnd.IsLegalDate())
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, LocalMillis(event.m_dateEnd));
		return StartActivity(intent);
	}

	// Browsing opens the page at once; the others open an editor, which needs no event.
	@Override
	public ABST_HRESULT GetContactStyle(C3gvExecuterStylePtr style)
	{
		style.val = C3gvExecuterStyle.COMPOSER;
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetEMailStyle(C3gvExecuterStylePtr style)
	{
		style.val = C3gvExecuterStyle.COMPOSER;
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetSMSStyle(C3gvExecuterStylePtr style)
	{
		style.val = C3gvExecuterStyle.COMPOSER;
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetBrowsingStyle(C3gvExecuterStylePtr style)
	{
		style.val = C3gvExecuterStyle.DIRECT;
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetCalendarStyle(C3gvExecuterStylePtr style)
	{
		style.val = C3gvExecuterStyle.COMPOSER;
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * Adds the network and enables it: sends USER_WIFI_CONNECTED, USER_WIFI_SAVED (added, not
	 * enabled) or USER_WIFI_FAILED; without Wi-Fi it sends none and returns NOT_SUPPORTED.
	 */
	@Override
	public ABST_HRESULT WiFiConnect(C3gvStr ssid, C3gvStr security, C3gvStr password)
	{
		WifiManager wm = (WifiManager) App.GetApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm == null)
			return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
		String szPassword = ToString(password);
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ToString(ssid) + "\"";
		if (ToString(security).toUpperCase().contains("WEP"))
		{
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			// 10 or 26 hex digits are a key; anything else is its text
			config.wepKeys[0] = szPassword.matches("[0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}") ? szPassword : "\"" + szPassword + "\"";
		}
		else if (szPassword.length() > 0)
		{
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.preSharedKey = "\"" + szPassword + "\"";
		}
		else
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

		CAbsEvents result = CAbsEvents.USER_WIFI_FAILED;
		try
		{
			int nId = wm.addNetwork(config);
			if (nId >= 0)
			{
				result = wm.enableNetwork(nId, true) ? CAbsEvents.USER_WIFI_CONNECTED : CAbsEvents.USER_WIFI_SAVED;
				wm.saveConfiguration();
			}
		}
		catch (Throwable t)
		{
			// without the Wi-Fi permissions
		}
		SendEvent(result);
		return result == CAbsEvents.USER_WIFI_FAILED ? ABST_HRESULT.ABST_EXE_E_GENERAL : ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * Called with (message, positive, negative, neutral): positive opens the store page and sends
	 * USER_REVIEW_DONE, negative ("never") USER_REVIEW_ELIMINATED, neutral ("later")
	 * USER_REVIEW_REJECTED.
	 */
	@Override
	public ABST_HRESULT DisplayRatingPopup(C3gvStr message, C3gvStr positive, C3gvStr negative, C3gvStr neutral)
	{
		final App app = App.GetApplication();
		new AlertDialog.Builder(app)
			.setMessage(ToString(message))
			.setPositiveButton(ToString(positive), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					StartActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
					SendEvent(CAbsEvents.USER_REVIEW_DONE);
				}
			})
			.setNegativeButton(ToString(negative), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					SendEvent(CAbsEvents.USER_REVIEW_ELIMINATED);
				}
			})
			.setNeutralButton(ToString(neutral), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					SendEvent(CAbsEvents.USER_REVIEW_REJECTED);
				}
			})
			.show();
		return ABST_HRESULT.ABST_S_OK;
	}

	static void SendEvent(CAbsEvents evt)
	{
		synchronized (App.sync)
		{
			CAbsExecuterData pThis = m_pThis;
			if (pThis != null && pThis.m_pFunc != null)
				pThis.m_pFunc.OnExecuterEvent(pThis, evt);
		}
	}

	static ABST_HRESULT StartActivity(Intent intent)
	{
		try
		{
			App.GetApplication().startActivity(intent);
			return ABST_HRESULT.ABST_S_OK;
		}
		catch (Throwable t)
		{
			// no app for it (ActivityNotFoundException)
			return ABST_HRESULT.ABST_EXE_E_GENERAL;
		}
	}

	static String ToString(C3gvStr str)
	{
		return CAbsGeneralData.C3gvStr2String(str);
	}

	static boolean IsEmpty(C3gvStr str)
	{
		return str == null || str.Length() == 0;
	}

	static void PutExtra(Intent intent, String key, C3gvStr value)
	{
		if (!IsEmpty(value))
			intent.putExtra(key, ToString(value));
	}

	// the date in local time, from local midnight when it has no time; a copy is converted, so a
	// second call does not shift it again
	static long LocalMillis(C3gvDateInfo date)
	{
		C3gvDateInfoPtr local = new C3gvDateInfoPtr(new C3gvDateInfo(date));
		CAbsGeneralData.SetToLocalTime(local);
		C3gvDateInfo d = local.val;
		return new GregorianCalendar(d.m_nYear, d.m_nMonth - 1, d.m_nDay, d.m_nHour, d.m_nMinute, d.m_nSecond).getTimeInMillis();
	}

	ABSEXECUTER_CALLBACK_FUNC m_pFunc = null;
	CAbsHttp m_pHttp = null;
}
