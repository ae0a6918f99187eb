/*
 * Product result holding one code string with the PRODUCT type.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoProduct extends C3gvResultInfo {

	public C3gvStr m_strCode = new C3gvStr();
	
	public C3gvResInfoProduct(C3gvStr title, C3gvStr code) {
		super(C3gvResultType.PRODUCT, title); 
		
		// A null code leaves the empty default; otherwise a new C3gvStr is built from it.
		if (code != null)
			m_strCode = new C3gvStr(code);
	} 
	
	public C3gvResInfoProduct(C3gvResInfoProduct _ref) {
		super(C3gvResultType.PRODUCT, _ref.m_strTitle);
		m_strCode = new C3gvStr(_ref.m_strCode);
	} 

}
