/*
 * Geolocation result holding latitude, longitude and a query string with the GEOLOCATION type.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoGeo extends C3gvResultInfo {

	public C3gvStr m_StrLatitude = new C3gvStr();
	public C3gvStr m_StrLongitude = new C3gvStr();
	public C3gvStr m_StrQuery = new C3gvStr();

	public C3gvResInfoGeo(C3gvStr title, C3gvStr lat, C3gvStr lon, C3gvStr query) {

       super(C3gvResultType.GEOLOCATION, title); 
		
		// A non-null argument is stored as given, not rebuilt, so the caller's C3gvStr object is
		// shared. A null argument keeps the empty default.
		if (lat != null)
			m_StrLatitude = lat;

		if (lon != null)
			m_StrLongitude = lon;

		if (query != null)
			m_StrQuery = query;
	} 
	
	/**
	 * The copy assigns _ref's three C3gvStr objects directly, so both results refer to the same
	 * objects.
	 */
	public C3gvResInfoGeo(C3gvResInfoGeo _ref) {
		super(C3gvResultType.GEOLOCATION, _ref.m_strTitle);

		m_StrLatitude = _ref.m_StrLatitude;
		m_StrLongitude = _ref.m_StrLongitude;
		m_StrQuery = _ref.m_StrQuery;
	} 

}
