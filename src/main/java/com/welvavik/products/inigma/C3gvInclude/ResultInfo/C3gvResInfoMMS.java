/*
 * MMS result holding an address, a subject and a body with the MMS type.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoMMS extends C3gvResultInfo {

	public C3gvStr m_strAddr = new C3gvStr();
	public C3gvStr m_strSubject = new C3gvStr();
	public C3gvStr m_strBody = new C3gvStr();
	
    public C3gvResInfoMMS(C3gvStr title, C3gvStr addr, C3gvStr subject, C3gvStr body) {
		super(C3gvResultType.MMS, title); 
		
		// Each non-null argument becomes a new C3gvStr built from it; a null argument leaves the
		// empty default.
		if (addr != null)
			m_strAddr = new C3gvStr(addr);
		
		if (subject != null)
			m_strSubject = new C3gvStr(subject);

		if (body != null)
			m_strBody = new C3gvStr(body);
	} 
	
	/**
	 * Unlike the email copy constructor, this one builds a new C3gvStr from each of _ref's three
	 * fields.
	 */
	public C3gvResInfoMMS(C3gvResInfoMMS _ref) {
		super(C3gvResultType.MMS, _ref.m_strTitle);
		m_strAddr = new C3gvStr(_ref.m_strAddr);
		m_strSubject = new C3gvStr(_ref.m_strSubject);
		m_strBody = new C3gvStr(_ref.m_strBody);
	} 

}
