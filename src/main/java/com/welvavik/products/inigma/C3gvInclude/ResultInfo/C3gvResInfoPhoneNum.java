/*
 * Phone-call result that keeps a number for display and a number for dialing. Its type starts as
 * VOICECALL and can be switched by SetType.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoPhoneNum extends C3gvResultInfo {

	public C3gvStr m_strDisplayPhoneNum = new C3gvStr();
	public C3gvStr m_strDialPhoneNum = new C3gvStr();

    /**
     * Each null argument leaves its own field as the empty default. Each non-null argument becomes
     * a new C3gvStr built from it.
     */
    public C3gvResInfoPhoneNum(C3gvStr title, C3gvStr displayPhoneNum, C3gvStr dialPhoneNum) {
		super(C3gvResultType.VOICECALL, title); 
		
		if (displayPhoneNum != null)
			m_strDisplayPhoneNum = new C3gvStr(displayPhoneNum);
		
		if (dialPhoneNum != null)
			m_strDialPhoneNum = new C3gvStr(dialPhoneNum);
	} 
	
	// The single number is used both for display and for dialing
	public C3gvResInfoPhoneNum(C3gvStr title, C3gvStr dialPhoneNum) {
		super(C3gvResultType.VOICECALL, title); 
		
		// A null number leaves both fields empty. Otherwise each field gets its own new C3gvStr
		// built from the same argument.
		if (dialPhoneNum != null)
		{
			m_strDisplayPhoneNum = new C3gvStr(dialPhoneNum);
			m_strDialPhoneNum = new C3gvStr(dialPhoneNum);
		}
	} 
	
	public C3gvResInfoPhoneNum(C3gvResInfoPhoneNum _ref) {
		super(C3gvResultType.VOICECALL, _ref.m_strTitle);
		m_strDisplayPhoneNum = new C3gvStr(_ref.m_strDisplayPhoneNum);
		m_strDialPhoneNum = new C3gvStr(_ref.m_strDialPhoneNum);
	} 

	// Only call-like types are accepted; others are ignored
	public void SetType(C3gvResultType type) { 
		// The check compares references with ==. For example, SetType(C3gvResultType.SMS) leaves
		// m_Type unchanged, while SetType(C3gvResultType.USSD) replaces it.
		if ( (type == C3gvResultType.VOICECALL) ||
			 (type == C3gvResultType.USSD) ||
			 (type == C3gvResultType.VISIOCALL) )	{
		
			m_Type = type; 
		}
	}
}
