/*
 * SMS result holding an address and a message with the SMS type.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoSMS extends C3gvResultInfo {

	public C3gvStr m_strAddr = new C3gvStr();
	public C3gvStr m_strMess = new C3gvStr();
	
	public C3gvResInfoSMS(C3gvStr title, C3gvStr addr, C3gvStr mess) {
		super(C3gvResultType.SMS, title); 
		
		// Each null argument leaves its field empty; each non-null one is stored as a new C3gvStr
		// built from it.
		if (addr != null)
			m_strAddr = new C3gvStr(addr);
		
		if (mess != null)
			m_strMess = new C3gvStr(mess);
	} 
	
	public C3gvResInfoSMS(C3gvResInfoSMS _ref) {
		super(C3gvResultType.SMS, _ref.m_strTitle);
		m_strAddr = new C3gvStr(_ref.m_strAddr);
		m_strMess = new C3gvStr(_ref.m_strMess);
	} 

}
