/*
 * Base for every decoded result: a type tag fixed at construction, a title and a second text
 * field. Duplicate produces a typed copy of any result by dispatching on the tag to the matching
 * subclass's copy constructor.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResultInfo {
	protected C3gvResultType m_Type = C3gvResultType.NONE;
	public C3gvStr m_strTitle = new C3gvStr();
	public C3gvStr m_strUnicodeData = new C3gvStr();
	
	public C3gvResultInfo(C3gvResultType type) { m_Type = type; }
	public C3gvResultInfo(C3gvResultType type, C3gvStr title) {
		m_Type = type;
		if(title!=null)m_strTitle = new C3gvStr(title);
	}
	
	public C3gvResultType GetResultType() { return m_Type; }
	
	/**
	 * Returns null for a null item and for tags that have no case here (NONE, MMS, NOT_SUPPORTED).
	 * Each cast relies on the object's class matching its tag; a mismatch throws
	 * ClassCastException.
	 */
	public static C3gvResultInfo Duplicate(C3gvResultInfo item) {
		C3gvResultInfo res = null;
		if(item==null) return res;
		switch(item.GetResultType().val) {
			case C3gvResultType._FREETEXT: res = new C3gvResInfoFreeText((C3gvResInfoFreeText)item); break;
			case C3gvResultType._WEB: res = new C3gvResInfoWeb((C3gvResInfoWeb)item); break;
			case C3gvResultType._SMS: res = new C3gvResInfoSMS((C3gvResInfoSMS)item); break;
			case C3gvResultType._VCARD: res = new C3gvResInfoVCard((C3gvResInfoVCard)item); break;
			case C3gvResultType._EMAIL: res = new C3gvResInfoEmail((C3gvResInfoEmail)item); break;
			case C3gvResultType._WIFI: res = new C3gvResInfoWifi((C3gvResInfoWifi)item); break;
			case C3gvResultType._VCALANDER: res = new C3gvResInfoVCalendar((C3gvResInfoVCalendar)item); break;
			case C3gvResultType._VNOTE: res = new C3gvResInfoVnote((C3gvResInfoVnote)item); break;
			case C3gvResultType._SHORTCODE: res = new C3gvResInfoShortCode((C3gvResInfoShortCode)item); break;
			case C3gvResultType._MCSHORTCODE: res = new C3gvResInfoMcShortCode((C3gvResInfoMcShortCode)item); break;
			case C3gvResultType._GEOLOCATION: res = new C3gvResInfoGeo((C3gvResInfoGeo)item); break;
			case C3gvResultType._PRODUCT: res = new C3gvResInfoProduct((C3gvResInfoProduct)item); break;
			
			// VOICECALL, USSD and VISIOCALL results all use C3gvResInfoPhoneNum, so one copy path
			// serves all three tags.
			case C3gvResultType._VOICECALL:
			case C3gvResultType._USSD:
			case C3gvResultType._VISIOCALL:
				res = new C3gvResInfoPhoneNum((C3gvResInfoPhoneNum)item);
				break;
			
			case C3gvResultType._MULTIPLE:
				{
					// Multi results are rebuilt item by item: each child goes through Duplicate
					// again, so nested multi results are copied recursively, and each child keeps
					// its FromAt/ToAt pair.
					res = new C3gvResInfoMulti(item.m_strTitle);
					C3gvResInfoMulti itm = (C3gvResInfoMulti)item;
					for( int i = 0; i<itm.Count(); i++ ) {
						C3gvResultInfo mi = C3gvResultInfo.Duplicate(itm.ValAt(i));
						((C3gvResInfoMulti)res).Add(mi, itm.FromAt(i), itm.ToAt(i));
					}
				}
				break;
		}
		return res;
	}
}
