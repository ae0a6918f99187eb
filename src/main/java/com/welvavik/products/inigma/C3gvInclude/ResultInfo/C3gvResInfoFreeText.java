/*
 * Free-text result holding a single C3gvStr with the FREETEXT type.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoFreeText extends C3gvResultInfo {

	public C3gvStr m_strText = new C3gvStr();
	
	public C3gvResInfoFreeText(C3gvStr text) {
		// No title is passed here, unlike in the copy constructor, which passes _ref's title. A
		// null text leaves m_strText as the empty default.
		super(C3gvResultType.FREETEXT);
		
		if (text != null)
			m_strText = new C3gvStr(text);
	} 
	
	public C3gvResInfoFreeText(C3gvResInfoFreeText _ref) {
		super(C3gvResultType.FREETEXT, _ref.m_strTitle);
		m_strText = new C3gvStr(_ref.m_strText);
	} 

}
