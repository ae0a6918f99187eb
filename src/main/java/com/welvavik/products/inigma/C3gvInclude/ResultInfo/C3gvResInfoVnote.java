/*
 * Holds a note result with a summary, a description and a start date on top of the inherited title
 * and type. Null constructor arguments keep the empty defaults, and the copy constructor rebuilds
 * each of these fields from a source note.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoVnote extends C3gvResultInfo {
	public C3gvStr 			m_strSummary = new C3gvStr();
	public C3gvStr			m_strDescription = new C3gvStr();
	public C3gvDateInfo	m_dateStart = new C3gvDateInfo();
	
	public C3gvResInfoVnote(C3gvStr title,C3gvStr summary,C3gvStr description, C3gvDateInfo dateStart) {
		super(C3gvResultType.VNOTE,title);
		if(summary!=null)m_strSummary= new C3gvStr(summary);
		if(description!=null)m_strDescription = new C3gvStr(description);
		if(dateStart!=null) m_dateStart = new C3gvDateInfo(dateStart);
	}
	
	public C3gvResInfoVnote(C3gvResInfoVnote _ref) {
		super(C3gvResultType.VNOTE,_ref.m_strTitle);
		m_strSummary = new C3gvStr(_ref.m_strSummary);
		m_strDescription = new C3gvStr(_ref.m_strDescription);
		m_dateStart = new C3gvDateInfo(_ref.m_dateStart);
	}
}
