/*
 * Holds a web-link result with one URL besides the inherited title; the URL stays empty when the
 * constructor receives null and is rebuilt from the source by the copy constructor.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoWeb extends C3gvResultInfo {
	public C3gvStr m_strURL = new C3gvStr();
	
	public C3gvResInfoWeb(C3gvStr title, C3gvStr url) {
		super(C3gvResultType.WEB,title);
		if(url!=null) m_strURL = new C3gvStr(url);
	}
	
	public C3gvResInfoWeb(C3gvResInfoWeb _ref) {
		super(C3gvResultType.WEB,_ref.m_strTitle);
		m_strURL = new C3gvStr(_ref.m_strURL);
	}
}
