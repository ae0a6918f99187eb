/*
 * Holds a network-credentials result: an SSID, a password and a network type, all kept as text.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoWifi extends C3gvResultInfo {
	public C3gvStr m_strSSID = new C3gvStr();
	public C3gvStr m_strPassword = new C3gvStr();
	public C3gvStr m_nNetworkType = new C3gvStr();
	
	public C3gvResInfoWifi() { super(C3gvResultType.WIFI); }
	/**
	 * Unlike the copy constructor, this keeps the given C3gvStr objects themselves rather than
	 * building new ones, so the caller and this result refer to the same objects. Null arguments
	 * keep the empty defaults.
	 */
	public C3gvResInfoWifi(C3gvStr title, C3gvStr ssid, C3gvStr networkType, C3gvStr password) {
		super(C3gvResultType.WIFI,title);
		if(ssid!=null) { m_strSSID = ssid; }
		if(password!=null) { m_strPassword = password; }
		if(networkType!=null) { m_nNetworkType = networkType; }
	}

	public C3gvResInfoWifi(C3gvResInfoWifi _ref) {
		super(C3gvResultType.WIFI,_ref.m_strTitle);
		m_strSSID = new C3gvStr(_ref.m_strSSID);
		m_strPassword = new C3gvStr(_ref.m_strPassword);
		m_nNetworkType = new C3gvStr(_ref.m_nNetworkType);
	}
}
