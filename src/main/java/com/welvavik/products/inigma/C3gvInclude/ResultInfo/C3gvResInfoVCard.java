/*
 * Holds a contact-card result: up to four numbers and four e-mails, two addresses and two URLs,
 * each slot paired with a FIELD_TYPE tag, plus name, organization, birthday and the raw text.
 * Every text field starts as an empty C3gvStr and every tag as NONE, so readers never meet null.
 * The copy constructor rebuilds each field from a source card, and the getters return the first
 * non-empty slot of each repeated group.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoVCard extends C3gvResultInfo
{
	/**
	 * The constructor is package-private, so code outside this package can only use the six shared
	 * constants, which can be compared by identity or by val.
	 */
	public static class FIELD_TYPE {
		public static final int _NONE   = 0;
		public static final int _HOME   = 1;
		public static final int _WORK   = 2;
		public static final int _CELL   = 3;
		public static final int _FAX    = 4;
		public static final int _PAGER  = 5;
		public static final FIELD_TYPE NONE  = new FIELD_TYPE(_NONE);
		public static final FIELD_TYPE HOME  = new FIELD_TYPE(_HOME);
		public static final FIELD_TYPE WORK  = new FIELD_TYPE(_WORK);
		public static final FIELD_TYPE CELL  = new FIELD_TYPE(_CELL);
		public static final FIELD_TYPE FAX   = new FIELD_TYPE(_FAX);
		public static final FIELD_TYPE PAGER = new FIELD_TYPE(_PAGER);
		public int val = 0;
		FIELD_TYPE(int val) {this.val = val;}
	}
	
	public C3gvStr				m_strName = new C3gvStr();
	public C3gvStr				m_strPhoneticName = new C3gvStr();
	public C3gvStr				m_strNick = new C3gvStr();
	public C3gvStr				m_strNum = new C3gvStr();
	public C3gvStr				m_strNum2 = new C3gvStr();
	public C3gvStr				m_strNum3 = new C3gvStr();
	public C3gvStr				m_strNum4 = new C3gvStr();
	public C3gvStr				m_strEmail = new C3gvStr();
	public C3gvStr				m_strEmail2 = new C3gvStr();
	public C3gvStr				m_strEmail3 = new C3gvStr();
	public C3gvStr				m_strEmail4 = new C3gvStr();
	public C3gvStr 				m_strAddr = new C3gvStr();
	public C3gvStr 				m_strAddr2 = new C3gvStr();
	public C3gvStr 				m_strOrganization = new C3gvStr();
	public C3gvStr 				m_strInfo = new C3gvStr();
	public C3gvStr 				m_strUrl = new C3gvStr();
	public C3gvStr 				m_strUrl2 = new C3gvStr();
	public C3gvDateInfo			m_dateBirthday = new C3gvDateInfo();
	/**
	 * Raw input text; it stays the empty default unless the two-argument constructor receives a
	 * non-null rawData.
	 */
	public C3gvStr				m_strRaw = new C3gvStr();
	
	/**
	 * Each tag describes the slot with the matching suffix, so m_nNum2Type goes with m_strNum2 and
	 * m_nUrl2Type with m_strUrl2.
	 */
	public FIELD_TYPE 			m_nNumType = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nNum2Type = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nNum3Type = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nNum4Type = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nEmailType = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nEmail2Type = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nEmail3Type = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nEmail4Type = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nAddrType = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nAddr2Type = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nUrlType = FIELD_TYPE.NONE;
	public FIELD_TYPE 			m_nUrl2Type = FIELD_TYPE.NONE;
	
	public C3gvResInfoVCard() { super(C3gvResultType.VCARD); }
	public C3gvResInfoVCard(C3gvStr title, C3gvStr rawData) {
		super(C3gvResultType.VCARD,title);
		// A null rawData leaves m_strRaw empty; the parsed fields are not filled here and keep
		// their empty defaults.
		if(rawData!=null)m_strRaw=new C3gvStr(rawData);
	}
	/**
	 * Each C3gvStr and the birthday are rebuilt through their own constructors from the source,
	 * while the FIELD_TYPE tags are assigned by reference, which is enough because they are shared
	 * constants. A null _ref throws NullPointerException at the super call.
	 */
	public C3gvResInfoVCard(C3gvResInfoVCard _ref) {
		super(C3gvResultType.VCARD,_ref.m_strTitle);
		m_strName = new C3gvStr(_ref.m_strName);
		m_strPhoneticName = new C3gvStr(_ref.m_strPhoneticName);
		m_strNick = new C3gvStr(_ref.m_strNick);
		m_strNum = new C3gvStr(_ref.m_strNum);
		m_strNum2 = new C3gvStr(_ref.m_strNum2);
		m_strNum3 = new C3gvStr(_ref.m_strNum3);
		m_strNum4 = new C3gvStr(_ref.m_strNum4);
		m_strEmail = new C3gvStr(_ref.m_strEmail);
		m_strEmail2 = new C3gvStr(_ref.m_strEmail2);
		m_strEmail3 = new C3gvStr(_ref.m_strEmail3);
		m_strEmail4 = new C3gvStr(_ref.m_strEmail4);
		m_strAddr = new C3gvStr(_ref.m_strAddr);
		m_strAddr2 = new C3gvStr(_ref.m_strAddr2);
		m_strOrganization = new C3gvStr(_ref.m_strOrganization);
		m_strInfo = new C3gvStr(_ref.m_strInfo);
		m_strTitle = new C3gvStr(_ref.m_strTitle);
		m_strUrl = new C3gvStr(_ref.m_strUrl);
		m_strUrl2 = new C3gvStr(_ref.m_strUrl2);
		m_dateBirthday = new C3gvDateInfo(_ref.m_dateBirthday);
		m_strRaw = new C3gvStr(_ref.m_strRaw);
		m_nNumType = _ref.m_nNumType;
		m_nNum2Type = _ref.m_nNum2Type;
		m_nNum3Type = _ref.m_nNum3Type;
		m_nNum4Type = _ref.m_nNum4Type;
		m_nEmailType = _ref.m_nEmailType;
		m_nEmail2Type = _ref.m_nEmail2Type;
		m_nEmail3Type = _ref.m_nEmail3Type;
		m_nEmail4Type = _ref.m_nEmail4Type;
		m_nAddrType = _ref.m_nAddrType;
		m_nAddr2Type = _ref.m_nAddr2Type;
		m_nUrlType = _ref.m_nUrlType;
		m_nUrl2Type = _ref.m_nUrl2Type;
	}

	/**
	 * Returns the first non-empty number in slot order 1 to 4; for example, with m_strNum empty
	 * and m_strNum2 set, it returns m_strNum2. If all four are empty, the empty m_strNum4 is
	 * returned. The result is the field object itself, and the slot it came from, and so its
	 * matching type tag, is not reported.
	 */
	public C3gvStr GetNumber() {
		C3gvStr res = m_strNum; if(res.Length()==0)res=m_strNum2;
		if(res.Length()==0) res = m_strNum3;
		if(res.Length()==0) res = m_strNum4;
		return res;
	}
	
	/**
	 * Uses the same fallback order as GetNumber, over the four e-mail slots.
	 */
	public C3gvStr GetEmail() {
		C3gvStr res = m_strEmail; if(res.Length()==0)res=m_strEmail2;
		if(res.Length()==0) res = m_strEmail3;
		if(res.Length()==0) res = m_strEmail4;
		return res;
	}
	
	/**
	 * Only two slots are checked: m_strAddr if it is non-empty, otherwise m_strAddr2, even when
	 * that is empty too.
	 */
	public C3gvStr GetAddress(){
		C3gvStr res = m_strAddr; if(res.Length()==0)res=m_strAddr2;
		return res;
	}
}
