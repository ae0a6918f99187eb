/*
 * Calendar-event result holding a summary, start and end dates, a location, an attendee, a
 * frequency and the raw text, with the VCALANDER type. Every field is public and starts as an
 * empty new object.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoVCalendar extends C3gvResultInfo {

	public C3gvStr m_strSummary = new C3gvStr();
	public C3gvDateInfo m_dateStart = new C3gvDateInfo();
	public C3gvDateInfo m_dateEnd = new C3gvDateInfo();
	public C3gvStr m_strLocation = new C3gvStr();
	public C3gvStr m_strAttendee = new C3gvStr();
	public C3gvStr m_strRaw = new C3gvStr();
	public C3gvStr m_StrFrequency = new C3gvStr();
	
	/**
	 * Passes a new empty C3gvStr as the title and leaves every field at its default.
	 */
	public C3gvResInfoVCalendar() {
		super(C3gvResultType.VCALANDER, new C3gvStr());
	} 
	
    /**
     * Only the raw text is set here. Summary, dates, location, attendee and frequency stay at
     * their defaults until they are assigned through the public fields.
     */
    public C3gvResInfoVCalendar(C3gvStr title, C3gvStr raw) {
		super(C3gvResultType.VCALANDER, title); 
		
		if (raw != null)
			m_strRaw = new C3gvStr(raw);
	} 
	
	/**
	 * Builds a new C3gvStr or C3gvDateInfo from each of _ref's seven fields. The title is the
	 * exception: it is passed as is to the superclass.
	 */
	public C3gvResInfoVCalendar(C3gvResInfoVCalendar _ref) {
		super(C3gvResultType.VCALANDER, _ref.m_strTitle);
		this.m_strSummary =new C3gvStr(_ref.m_strSummary); 
		this.m_dateStart = new C3gvDateInfo(_ref.m_dateStart); 
		this.m_dateEnd = new C3gvDateInfo(_ref.m_dateEnd); 
		this.m_strLocation = new C3gvStr(_ref.m_strLocation);
		this.m_strAttendee = new C3gvStr(_ref.m_strAttendee);
		this.m_strRaw = new C3gvStr(_ref.m_strRaw);
		this.m_StrFrequency = new C3gvStr(_ref.m_StrFrequency);
	} 

}
