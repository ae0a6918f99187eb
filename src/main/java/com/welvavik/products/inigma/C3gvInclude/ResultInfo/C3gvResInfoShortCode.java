/*
 * Result holding one short code string with the SHORTCODE type.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoShortCode extends C3gvResultInfo {

	public C3gvStr m_strShortCode = new C3gvStr();

	public C3gvResInfoShortCode(C3gvStr title, C3gvStr shortCode) {
		super(C3gvResultType.SHORTCODE, title); 

		// A null shortCode keeps the empty default; otherwise a new C3gvStr is built from it.
		if (shortCode != null)
			m_strShortCode = new C3gvStr(shortCode);
	} 
	
	public C3gvResInfoShortCode(C3gvResInfoShortCode _ref) {
		super(C3gvResultType.SHORTCODE, _ref.m_strTitle);
		m_strShortCode = new C3gvStr(_ref.m_strShortCode);
	} 

}
