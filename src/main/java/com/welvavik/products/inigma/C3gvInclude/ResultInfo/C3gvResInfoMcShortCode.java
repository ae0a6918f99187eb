/*
 * Result holding one short code string with the MCSHORTCODE type.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoMcShortCode extends C3gvResultInfo {

	public C3gvStr m_strShortCode = new C3gvStr();

	public C3gvResInfoMcShortCode(C3gvStr title, C3gvStr shortCode) {
		super(C3gvResultType.MCSHORTCODE, title); 

		// A null shortCode leaves the empty default; otherwise a new C3gvStr is built from it.
		if (shortCode != null)
			m_strShortCode = new C3gvStr(shortCode);
	} 
	
	public C3gvResInfoMcShortCode(C3gvResInfoMcShortCode _ref) {
		super(C3gvResultType.MCSHORTCODE, _ref.m_strTitle);
		m_strShortCode = new C3gvStr(_ref.m_strShortCode);
	} 

}
