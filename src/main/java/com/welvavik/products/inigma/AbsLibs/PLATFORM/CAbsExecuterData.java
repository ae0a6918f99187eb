package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;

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
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Hands actions to other apps through intents, joins Wi-Fi networks and shows the rating dialog.
 * Results come back to the core as CAbsEvents through the callback, under App.sync.
 */
public class CAbsExecuterData implements CAbsExecuter
{
	// The one live executer; cleared by End so late dialog clicks are dropped.
	static CAbsExecuterData m_pThis = null;
	static AlertDialog m_pRatingDialog = null;
	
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
		try
		{
			if (m_pRatingDialog != null)
				m_pRatingDialog.dismiss();
		}
		catch (Throwable th) {}
		m_pRatingDialog = null;
		if (m_pHttp != null)
		{
			m_pHttp.End();
			m_pHttp = null;
		}
		m_pFunc = null;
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

	/**
	 * Callers pass (url, params, userAgent). A fire-and-forget GET of url?params; CAbsHttpData runs
	 * it on its own thread and no callback is set, since the answer is unused.
	 */
	@Override
	public ABST_HRESULT Register(C3gvStr url, C3gvStr params, C3gvStr userAgent)
	{
		if (url == null || url.Length() == 0)
			return ABST_HRESULT.ABST_EXE_E_INVALID_ARG;
		if (m_pHttp != null)
			m_pHttp.End();
		m_pHttp = CAbsHttpData.Create(url, params != null ? params : new C3gvStr(), userAgent != null ? userAgent : new C3gvStr());
		if (m_pHttp.Start() != ABST_HRESULT.ABST_S_OK)
			return ABST_HRESULT.ABST_EXE_E_GENERAL;
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * Callers pass the contact name as the second argument; the dialer needs only the number.
	 */
	@Override
	public ABST_HRESULT Dial(C3gvStr number, C3gvStr name)
	{
		return Dial(number);
	}

	@Override
	public ABST_HRESULT Dial(C3gvStr number)
	{
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", ToString(number).trim(), null));
		return StartActivity(intent) ? ABST_HRESULT.ABST_S_OK : ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	@Override
	public ABST_HRESULT VideoDial(C3gvStr number)
	{
		return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
	}

	@Override
	public ABST_HRESULT Browse(C3gvStr url)
	{
		String szUrl = ToString(url).trim();
		if (szUrl.length() == 0)
			return ABST_HRESULT.ABST_EXE_E_INVALID_ARG;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LowerScheme(szUrl)));
		return StartActivity(intent) ? ABST_HRESULT.ABST_S_OK : ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	/**
	 * Opens the SMS composer (the number may be empty). The user sends, so only a failure to open
	 * is reported, as USER_SMS_SEND_ERROR.
	 */
	@Override
	public ABST_HRESULT SendSMS(C3gvStr number, C3gvStr body)
	{
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", ToString(number).trim(), null));
		intent.putExtra("sms_body", ToString(body));
		if (!StartActivity(intent))
		{
			SendEvent(CAbsEvents.USER_SMS_SEND_ERROR);
			return ABST_HRESULT.ABST_EXE_E_GENERAL;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT SendEMail(C3gvStr address, C3gvStr subject, C3gvStr body)
	{
		String szAddress = ToString(address).trim();
		String szSubject = ToString(subject);
		String szBody = ToString(body);
		
		// Subject and body go both in the mailto query and in the extras, as mail apps read either
		StringBuilder mailto = new StringBuilder("mailto:");
		mailto.append(Uri.encode(szAddress, "@,"));
		String sep = "?";
		if (szSubject.length() > 0)
		{
			mailto.append(sep).append("subject=").append(Uri.encode(szSubject));
			sep = "&";
		}
		if (szBody.length() > 0)
			mailto.append(sep).append("body=").append(Uri.encode(szBody));
		
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto.toString()));
		if (szAddress.length() > 0)
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { szAddress });
		if (szSubject.length() > 0)
			intent.putExtra(Intent.EXTRA_SUBJECT, szSubject);
		if (szBody.length() > 0)
			intent.putExtra(Intent.EXTRA_TEXT, szBody);
		return StartActivity(intent) ? ABST_HRESULT.ABST_S_OK : ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	/**
	 * Callers pass (latitude, longitude, query); either the coordinates or the query may be empty.
	 */
	@Override
	public ABST_HRESULT FindOnMap(C3gvStr latitude, C3gvStr longitude, C3gvStr query)
	{
		String szLat = ToString(latitude).trim();
		String szLon = ToString(longitude).trim();
		String szQuery = ToString(query).trim();
		boolean bCoords = szLat.length() > 0 && szLon.length() > 0;
		if (!bCoords && szQuery.length() == 0)
			return ABST_HRESULT.ABST_EXE_E_INVALID_ARG;
		
		StringBuilder geo = new StringBuilder("geo:");
		if (bCoords)
			geo.append(szLat).append(',').append(szLon);
		else
			geo.append("0,0");
		// Without a query the coordinates themselves are searched, so a pin is dropped there
		geo.append("?q=").append(Uri.encode(szQuery.length() > 0 ? szQuery : szLat + "," + szLon));
		
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo.toString()));
		return StartActivity(intent) ? ABST_HRESULT.ABST_S_OK : ABST_HRESULT.ABST_EXE_E_GENERAL;
	}

	/**
	 * Opens the contact editor filled from the card; the user saves. Only a failure to open is
	 * reported, as USER_ADD_CONTACT_ERROR.
	 */
	@Override
	public ABST_HRESULT AddContact(C3gvResInfoVCard card)
	{
		if (card == null)
			return ABST_HRESULT.ABST_EXE_E_INVALID_ARG;
		
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
		intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
		ArrayList<ContentValues> data = new ArrayList<ContentValues>();
		
		PutExtra(intent, ContactsContract.Intents.Insert.NAME, card.m_strName);
		PutExtra(intent, ContactsContract.Intents.Insert.PHONETIC_NAME, card.m_strPhoneticName);
		PutExtra(intent, ContactsContract.Intents.Insert.COMPANY, card.m_strOrganization);
		PutExtra(intent, ContactsContract.Intents.Insert.JOB_TITLE, card.m_strTitle);
		PutExtra(intent, ContactsContract.Intents.Insert.NOTES, card.m_strInfo);
		
		// Three phones and e-mails fit the named extras; the fourth goes into the data rows
		PutPhone(intent, ContactsContract.Intents.Insert.PHONE, ContactsContract.Intents.Insert.PHONE_TYPE, card.m_strNum, card.m_nNumType);
		PutPhone(intent, ContactsContract.Intents.Insert.SECONDARY_PHONE, ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, card.m_strNum2, card.m_nNum2Type);
		PutPhone(intent, ContactsContract.Intents.Insert.TERTIARY_PHONE, ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE, card.m_strNum3, card.m_nNum3Type);
		if (!IsEmpty(card.m_strNum4))
		{
			ContentValues row = new ContentValues();
			row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, ToString(card.m_strNum4).trim());
			row.put(ContactsContract.CommonDataKinds.Phone.TYPE, PhoneType(card.m_nNum4Type));
			data.add(row);
		}
		
		PutEmail(intent, ContactsContract.Intents.Insert.EMAIL, ContactsContract.Intents.Insert.EMAIL_TYPE, card.m_strEmail, card.m_nEmailType);
		PutEmail(intent, ContactsContract.Intents.Insert.SECONDARY_EMAIL, ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE, card.m_strEmail2, card.m_nEmail2Type);
		PutEmail(intent, ContactsContract.Intents.Insert.TERTIARY_EMAIL, ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE, card.m_strEmail3, card.m_nEmail3Type);
		if (!IsEmpty(card.m_strEmail4))
		{
			ContentValues row = new ContentValues();
			row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
			row.put(ContactsContract.CommonDataKinds.Email.ADDRESS, ToString(card.m_strEmail4).trim());
			row.put(ContactsContract.CommonDataKinds.Email.TYPE, EmailType(card.m_nEmail4Type));
			data.add(row);
		}
		
		if (!IsEmpty(card.m_strAddr))
		{
			intent.putExtra(ContactsContract.Intents.Insert.POSTAL, ToString(card.m_strAddr).trim());
			intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, PostalType(card.m_nAddrType));
		}
		if (!IsEmpty(card.m_strAddr2))
		{
			ContentValues row = new ContentValues();
			row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
			row.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, ToString(card.m_strAddr2).trim());
			row.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, PostalType(card.m_nAddr2Type));
			data.add(row);
		}
		
		AddWebsite(data, card.m_strUrl, card.m_nUrlType);
		AddWebsite(data, card.m_strUrl2, card.m_nUrl2Type);
		
		if (!IsEmpty(card.m_strNick))
		{
			ContentValues row = new ContentValues();
			row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
			row.put(ContactsContract.CommonDataKinds.Nickname.NAME, ToString(card.m_strNick).trim());
			data.add(row);
		}
		
		if (card.m_dateBirthday != null && card.m_dateBirthday.IsLegalDate())
		{
			ContentValues row = new ContentValues();
			row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
			row.put(ContactsContract.CommonDataKinds.Event.START_DATE, String.format(Locale.US, "%04d-%02d-%02d",
					card.m_dateBirthday.m_nYear, card.m_dateBirthday.m_nMonth, card.m_dateBirthday.m_nDay));
			row.put(ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
			data.add(row);
		}
		
		if (data.size() > 0)
			intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
		
		if (!StartActivity(intent))
		{
			SendEvent(CAbsEvents.USER_ADD_CONTACT_ERROR);
			return ABST_HRESULT.ABST_EXE_E_GENERAL;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * Opens the calendar editor filled from the event; the user saves. Only a failure to open is
	 * reported, as USER_ADD_EVENT_ERROR.
	 */
	@Override
	public ABST_HRESULT AddCalendarEvent(C3gvResInfoVCalendar event)
	{
		if (event == null)
			return ABST_HRESULT.ABST_EXE_E_INVALID_ARG;
		
		// CalendarContract exists from API 14; older calendars take the event item type
		Intent intent;
		if (Build.VERSION.SDK_INT >= 14)
			intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
		else
			intent = new Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event");
		PutExtra(intent, CalendarContract.Events.TITLE, event.m_strTitle);
		PutExtra(intent, CalendarContract.Events.DESCRIPTION, event.m_strSummary);
		PutExtra(intent, CalendarContract.Events.EVENT_LOCATION, event.m_strLocation);
		
		// Copies, so the caller's dates are not shifted again on a second call
		C3gvDateInfo start = LocalDate(event.m_dateStart);
		C3gvDateInfo end = LocalDate(event.m_dateEnd);
		if (start != null)
		{
			boolean bAllDay = start.AllDay();
			long lBegin = ToMillis(start, bAllDay);
			long lEnd = (end != null) ? ToMillis(end, bAllDay) : 0;
			if (lEnd <= lBegin)
				lEnd = lBegin + (bAllDay ? 24L * 3600 * 1000 : 3600 * 1000);
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, lBegin);
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, lEnd);
			intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, bAllDay);
		}
		
		if (!StartActivity(intent))
		{
			SendEvent(CAbsEvents.USER_ADD_EVENT_ERROR);
			return ABST_HRESULT.ABST_EXE_E_GENERAL;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	// Contact, e-mail, SMS and calendar open an editor in another app: COMPOSER makes the core
	// close its popup at once and wait for no event.
	@Override
	public ABST_HRESULT GetContactStyle(C3gvExecuterStylePtr style)
	{
		return SetStyle(style, C3gvExecuterStyle.COMPOSER);
	}

	@Override
	public ABST_HRESULT GetEMailStyle(C3gvExecuterStylePtr style)
	{
		return SetStyle(style, C3gvExecuterStyle.COMPOSER);
	}

	@Override
	public ABST_HRESULT GetSMSStyle(C3gvExecuterStylePtr style)
	{
		return SetStyle(style, C3gvExecuterStyle.COMPOSER);
	}

	// The page opens at once with nothing to compose or wait for
	@Override
	public ABST_HRESULT GetBrowsingStyle(C3gvExecuterStylePtr style)
	{
		return SetStyle(style, C3gvExecuterStyle.DIRECT);
	}

	@Override
	public ABST_HRESULT GetCalendarStyle(C3gvExecuterStylePtr style)
	{
		return SetStyle(style, C3gvExecuterStyle.COMPOSER);
	}

	/**
	 * Adds (or updates) the network and asks the system to join it. Exactly one of
	 * USER_WIFI_CONNECTED (join requested), USER_WIFI_SAVED (stored, join refused, or handed to the
	 * system's add-network dialog) or USER_WIFI_FAILED is sent, except when there is no Wi-Fi at
	 * all (ABST_EXE_E_NOT_SUPPORTED, which the core reports itself).
	 */
	@Override
	public ABST_HRESULT WiFiConnect(C3gvStr ssid, C3gvStr security, C3gvStr password)
	{
		WifiManager wm = null;
		try
		{
			wm = (WifiManager) App.GetApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		}
		catch (Throwable th) {}
		if (wm == null)
			return ABST_HRESULT.ABST_EXE_E_NOT_SUPPORTED;
		
		String szSsid = Unescape(ToString(ssid).trim());
		String szPassword = Unescape(ToString(password));
		int nKind = WiFiKind(ToString(security).trim(), szPassword);
		CAbsEvents result = CAbsEvents.USER_WIFI_FAILED;
		try
		{
			WifiConfiguration config = BuildWiFiConfig(szSsid, nKind, szPassword);
			if (config != null)
			{
				try
				{
					if (!wm.isWifiEnabled())
						wm.setWifiEnabled(true);
				}
				catch (Throwable th) {}
				
				// Reuse an entry for the same SSID, else add a new one
				int nId = -1;
				try
				{
					List<WifiConfiguration> list = wm.getConfiguredNetworks();
					if (list != null)
					{
						for (WifiConfiguration c : list)
						{
							if (c != null && config.SSID.equals(c.SSID))
							{
								config.networkId = c.networkId;
								nId = wm.updateNetwork(config);
								break;
							}
						}
					}
				}
				catch (Throwable th) {}
				if (nId < 0)
				{
					config.networkId = -1;
					nId = wm.addNetwork(config);
				}
				
				if (nId >= 0)
				{
					if (wm.enableNetwork(nId, true))
						result = CAbsEvents.USER_WIFI_CONNECTED;
					else
						result = CAbsEvents.USER_WIFI_SAVED;
					wm.saveConfiguration();
				}
			}
		}
		catch (Throwable th)
		{
			// e.g. SecurityException without the Wi-Fi permissions
		}
		// From Android 10 addNetwork refuses apps; from 11 the system dialog can save the network
		if (result == CAbsEvents.USER_WIFI_FAILED && szSsid.length() > 0 && Build.VERSION.SDK_INT >= 30 &&
				AddNetworkBySettings(szSsid, nKind, szPassword))
			result = CAbsEvents.USER_WIFI_SAVED;
		SendEvent(result);
		return (result == CAbsEvents.USER_WIFI_FAILED) ? ABST_HRESULT.ABST_EXE_E_GENERAL : ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * Callers pass (message, positive, negative, neutral). Positive opens the store page and sends
	 * USER_REVIEW_DONE; neutral ("later") and cancel send USER_REVIEW_REJECTED; negative ("never")
	 * sends USER_REVIEW_ELIMINATED.
	 */
	@Override
	public ABST_HRESULT DisplayRatingPopup(C3gvStr message, C3gvStr positive, C3gvStr negative, C3gvStr neutral)
	{
		final App app = App.GetApplication();
		if (app == null)
			return ABST_HRESULT.ABST_EXE_E_GENERAL;
		final String szMessage = ToString(message);
		final String szPositive = ToString(positive);
		final String szNegative = ToString(negative);
		final String szNeutral = ToString(neutral);
		
		// Dialogs must be built on the UI thread; this runs at once when already there
		app.runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					if (m_pRatingDialog != null)
						m_pRatingDialog.dismiss();
					AlertDialog.Builder builder = new AlertDialog.Builder(app);
					builder.setMessage(szMessage);
					builder.setCancelable(true);
					builder.setPositiveButton(szPositive, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							m_pRatingDialog = null;
							SendEvent(OpenStorePage() ? CAbsEvents.USER_REVIEW_DONE : CAbsEvents.USER_REVIEW_REJECTED);
						}
					});
					builder.setNeutralButton(szNeutral, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							m_pRatingDialog = null;
							SendEvent(CAbsEvents.USER_REVIEW_REJECTED);
						}
					});
					builder.setNegativeButton(szNegative, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							m_pRatingDialog = null;
							SendEvent(CAbsEvents.USER_REVIEW_ELIMINATED);
						}
					});
					builder.setOnCancelListener(new DialogInterface.OnCancelListener()
					{
						public void onCancel(DialogInterface dialog)
						{
							m_pRatingDialog = null;
							SendEvent(CAbsEvents.USER_REVIEW_REJECTED);
						}
					});
					m_pRatingDialog = builder.create();
					m_pRatingDialog.show();
				}
				catch (Throwable th)
				{
					m_pRatingDialog = null;
				}
			}
		});
		return ABST_HRESULT.ABST_S_OK;
	}

	/*
	 * Helpers
	 */
	
	// Sends an event to the live executer's callback, under App.sync
	static void SendEvent(CAbsEvents evt)
	{
		synchronized (App.sync)
		{
			CAbsExecuterData pThis = m_pThis;
			if (pThis != null && pThis.m_pFunc != null)
				pThis.m_pFunc.OnExecuterEvent(pThis, evt);
		}
	}
	
	static boolean StartActivity(Intent intent)
	{
		try
		{
			App.GetApplication().startActivity(intent);
			return true;
		}
		catch (Throwable th)
		{
			// ActivityNotFoundException, SecurityException, or no activity yet
			return false;
		}
	}
	
	// market: first, the web store page if no store app is there
	static boolean OpenStorePage()
	{
		String szPackage = null;
		try
		{
			szPackage = App.GetApplication().getPackageName();
		}
		catch (Throwable th)
		{
			return false;
		}
		if (StartActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + szPackage))))
			return true;
		return StartActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + szPackage)));
	}
	
	static ABST_HRESULT SetStyle(C3gvExecuterStylePtr style, C3gvExecuterStyle value)
	{
		if (style == null)
			return ABST_HRESULT.ABST_EXE_E_INVALID_ARG;
		style.val = value;
		return ABST_HRESULT.ABST_S_OK;
	}
	
	static String ToString(C3gvStr str)
	{
		String res = CAbsGeneralData.C3gvStr2String(str);
		return (res != null) ? res : "";
	}
	
	static boolean IsEmpty(C3gvStr str)
	{
		return ToString(str).trim().length() == 0;
	}
	
	// Intent filters match schemes case-sensitively, so "HTTP://X" must become "http://X"
	static String LowerScheme(String url)
	{
		int n = url.indexOf(':');
		if (n <= 0)
			return url;
		for (int i = 0; i < n; i++)
		{
			char c = url.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '+' && c != '-' && c != '.')
				return url;
		}
		return url.substring(0, n).toLowerCase(Locale.US) + url.substring(n);
	}
	
	static void PutExtra(Intent intent, String key, C3gvStr value)
	{
		String s = ToString(value).trim();
		if (s.length() > 0)
			intent.putExtra(key, s);
	}
	
	static void PutPhone(Intent intent, String key, String typeKey, C3gvStr value, C3gvResInfoVCard.FIELD_TYPE type)
	{
		String s = ToString(value).trim();
		if (s.length() == 0)
			return;
		intent.putExtra(key, s);
		intent.putExtra(typeKey, PhoneType(type));
	}
	
	static void PutEmail(Intent intent, String key, String typeKey, C3gvStr value, C3gvResInfoVCard.FIELD_TYPE type)
	{
		String s = ToString(value).trim();
		if (s.length() == 0)
			return;
		intent.putExtra(key, s);
		intent.putExtra(typeKey, EmailType(type));
	}
	
	static void AddWebsite(ArrayList<ContentValues> data, C3gvStr url, C3gvResInfoVCard.FIELD_TYPE type)
	{
		String s = ToString(url).trim();
		if (s.length() == 0)
			return;
		int nType = ContactsContract.CommonDataKinds.Website.TYPE_OTHER;
		if (type == C3gvResInfoVCard.FIELD_TYPE.HOME)
			nType = ContactsContract.CommonDataKinds.Website.TYPE_HOME;
		else if (type == C3gvResInfoVCard.FIELD_TYPE.WORK)
			nType = ContactsContract.CommonDataKinds.Website.TYPE_WORK;
		ContentValues row = new ContentValues();
		row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
		row.put(ContactsContract.CommonDataKinds.Website.URL, s);
		row.put(ContactsContract.CommonDataKinds.Website.TYPE, nType);
		data.add(row);
	}
	
	static int PhoneType(C3gvResInfoVCard.FIELD_TYPE type)
	{
		switch (type != null ? type.val : C3gvResInfoVCard.FIELD_TYPE._NONE)
		{
		case C3gvResInfoVCard.FIELD_TYPE._HOME:
			return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
		case C3gvResInfoVCard.FIELD_TYPE._WORK:
			return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
		case C3gvResInfoVCard.FIELD_TYPE._CELL:
			return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
		case C3gvResInfoVCard.FIELD_TYPE._FAX:
			return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
		case C3gvResInfoVCard.FIELD_TYPE._PAGER:
			return ContactsContract.CommonDataKinds.Phone.TYPE_PAGER;
		}
		return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
	}
	
	static int EmailType(C3gvResInfoVCard.FIELD_TYPE type)
	{
		switch (type != null ? type.val : C3gvResInfoVCard.FIELD_TYPE._NONE)
		{
		case C3gvResInfoVCard.FIELD_TYPE._HOME:
			return ContactsContract.CommonDataKinds.Email.TYPE_HOME;
		case C3gvResInfoVCard.FIELD_TYPE._WORK:
			return ContactsContract.CommonDataKinds.Email.TYPE_WORK;
		case C3gvResInfoVCard.FIELD_TYPE._CELL:
			return ContactsContract.CommonDataKinds.Email.TYPE_MOBILE;
		}
		return ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
	}
	
	static int PostalType(C3gvResInfoVCard.FIELD_TYPE type)
	{
		switch (type != null ? type.val : C3gvResInfoVCard.FIELD_TYPE._NONE)
		{
		case C3gvResInfoVCard.FIELD_TYPE._HOME:
			return ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME;
		case C3gvResInfoVCard.FIELD_TYPE._WORK:
			return ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK;
		}
		return ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER;
	}
	
	// A local-time copy of the date, or null when it is unset or invalid
	static C3gvDateInfo LocalDate(C3gvDateInfo date)
	{
		if (date == null || !date.IsLegalDate())
			return null;
		C3gvDateInfoPtr ptr = new C3gvDateInfoPtr(new C3gvDateInfo(date));
		CAbsGeneralData.SetToLocalTime(ptr);
		return ptr.val.IsLegalDate() ? ptr.val : null;
	}
	
	// All-day dates count from local midnight
	static long ToMillis(C3gvDateInfo date, boolean bAllDay)
	{
		Calendar cal = new GregorianCalendar(date.m_nYear, date.m_nMonth - 1, date.m_nDay,
				bAllDay ? 0 : date.m_nHour, bAllDay ? 0 : date.m_nMinute, bAllDay ? 0 : date.m_nSecond);
		return cal.getTimeInMillis();
	}
	
	static final int WIFI_OPEN = 0;
	static final int WIFI_WEP = 1;
	static final int WIFI_WPA = 2;
	static final int WIFI_SAE = 3;
	
	/**
	 * Maps the WIFI: T value (WPA, WPA2, WPA3/SAE, WEP, nopass, ...) to a kind. An empty or unknown
	 * type with a password is taken as WPA.
	 */
	static int WiFiKind(String security, String password)
	{
		String type = security.toUpperCase(Locale.US);
		if (type.indexOf("WEP") >= 0)
			return WIFI_WEP;
		if (type.indexOf("SAE") >= 0 || type.indexOf("WPA3") >= 0)
			return WIFI_SAE;
		if (type.indexOf("WPA") >= 0 || type.indexOf("PSK") >= 0)
			return WIFI_WPA;
		if (password.length() > 0 && !type.equals("NOPASS") && !type.equals("NONE") && !type.equals("OPEN"))
			return WIFI_WPA;
		return WIFI_OPEN;
	}
	
	// Returns null for an empty SSID. SAE is tried as WPA-PSK, which mixed-mode networks accept.
	static WifiConfiguration BuildWiFiConfig(String ssid, int nKind, String password)
	{
		if (ssid.length() == 0)
			return null;
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		
		if (nKind == WIFI_WEP)
		{
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
			int n = password.length();
			boolean bHexKey = (n == 10 || n == 26 || n == 58) && IsHex(password);
			config.wepKeys[0] = bHexKey ? password : "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
		}
		else if (nKind == WIFI_WPA || nKind == WIFI_SAE)
		{
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			boolean bHexKey = password.length() == 64 && IsHex(password);
			config.preSharedKey = bHexKey ? password : "\"" + password + "\"";
		}
		else
		{
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		return config;
	}
	
	// Opens the system's add-network dialog (API 30+); WEP cannot be offered this way
	static boolean AddNetworkBySettings(String ssid, int nKind, String password)
	{
		try
		{
			if (nKind == WIFI_WEP)
				return false;
			WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder();
			builder.setSsid(ssid);
			if (nKind == WIFI_WPA)
				builder.setWpa2Passphrase(password);
			else if (nKind == WIFI_SAE)
				builder.setWpa3Passphrase(password);
			ArrayList<WifiNetworkSuggestion> list = new ArrayList<WifiNetworkSuggestion>();
			list.add(builder.build());
			Intent intent = new Intent(Settings.ACTION_WIFI_ADD_NETWORKS);
			intent.putParcelableArrayListExtra(Settings.EXTRA_WIFI_NETWORK_LIST, list);
			return StartActivity(intent);
		}
		catch (Throwable th)
		{
			// e.g. a passphrase the builder rejects
			return false;
		}
	}
	
	static boolean IsHex(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			if (Character.digit(s.charAt(i), 16) < 0)
				return false;
		}
		return true;
	}
	
	// Undoes the WIFI: escapes \; \, \: \" and \\ that the parser leaves in place
	static String Unescape(String s)
	{
		if (s.indexOf('\\') < 0)
			return s;
		StringBuilder res = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length())
				c = s.charAt(++i);
			res.append(c);
		}
		return res.toString();
	}
	
	ABSEXECUTER_CALLBACK_FUNC m_pFunc = null;
	CAbsHttp m_pHttp = null;
}
