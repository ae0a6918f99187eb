/*
 * Date and time of day held as six integer fields, plus flags for a trailing Z marker and for
 * whether the time part is used. The setters strip non-digits from compact strings, zero the
 * fields before parsing, and zero them again when IsLegalDate rejects the result. GetDateAsString
 * writes the compact form back, and ToString builds a day/month/year display.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvDateInfo {

	public int m_nYear; // 0 = not used
    public int m_nMonth; // 0 = not used
    public int m_nDay; // 0 = not used
    public int m_nHour;
    public int m_nMinute;
    public int m_nSecond;    
    
    /**
     * Set only by SetCalendarDate when the raw input ends in Z; Zero leaves it untouched.
     */
    protected boolean m_bIsGMTZeroed;
    
    /**
     * False means date only: AllDay reports it, and ToString then drops the time part.
     */
    protected boolean m_bUseHours;
    
    public C3gvDateInfo()
    {
    	m_nYear = 0;
    	m_nMonth = 0;
    	m_nDay = 0;
    	m_nHour = 0;
    	m_nMinute = 0;
    	m_nSecond = 0;
    	m_bIsGMTZeroed = false;
    	m_bUseHours = true;
    }
    
    public C3gvDateInfo( int year, int month, int day, int hour, int minute, int second)
    {
    	m_nYear = year;
    	m_nMonth = month;
    	m_nDay = day;
    	m_nHour = hour;
    	m_nMinute = minute;
    	m_nSecond = second;
    	m_bIsGMTZeroed = false;
    	m_bUseHours = true;
    }
    
    
    public C3gvDateInfo( C3gvDateInfo _ref )
    {
    	Copy(_ref);
    }
    
    /**
     * Each field is appended to a string of zeros and cut to its rightmost digits, so month 7
     * gives 007 and then 07. The output is yyyyMMdd, then T, then HHmmss, then Z when flagged.
     */
    public C3gvStr GetDateAsString()
    {
    	C3gvStr year = new C3gvStr("0000");
    	year.AddNum(m_nYear);
    	C3gvStr month = new C3gvStr("00");
    	month.AddNum(m_nMonth);
    	C3gvStr day = new C3gvStr("00");
    	day.AddNum(m_nDay);
    	C3gvStr hour = new C3gvStr("00");
    	hour.AddNum(m_nHour);
    	C3gvStr minute = new C3gvStr("00");
    	minute.AddNum(m_nMinute);
    	C3gvStr second = new C3gvStr("00");
    	second.AddNum(m_nSecond);
    	C3gvStr res = new C3gvStr();
    	
    	res.Add( year.Right(4) );
    	res.Add( month.Right(2) );
    	res.Add( day.Right(2) );
    	res.Add( 'T' );
    	res.Add( hour.Right(2) );
    	res.Add( minute.Right(2) );
    	res.Add( second.Right(2) );
    	if(m_bIsGMTZeroed)
    		res.Add('Z');
    	
    	return res;
    }
    
    public boolean AllDay()
    {
    	return (!m_bUseHours); 
    }
    
    public boolean IsGMT()
    {
    	return m_bIsGMTZeroed ;
    }
    
    public void SetCalendarDate(C3gvStr calendarDate)
    {
    	C3gvStr time = new C3gvStr(calendarDate);
  
    	// Checked on the raw input before digits are stripped: it must be exactly 16 characters
    	// with Z or z last.
    	m_bIsGMTZeroed = ( (calendarDate!=null) && (calendarDate.Length()==16) && ((calendarDate.CharAt(15)=='Z') || (calendarDate.CharAt(15)=='z')) );
    	
    	// After a delete, the next character moves into position i, so i steps back to recheck
    	// that position.
    	for (int i=0; i<time.Length(); i++)
    	{
    		char val = time.CharAt(i);
    		if ((val<'0') || (val>'9'))
    		{ time.Delete(i, 1); i--; }
    	}
    	
    	this.Zero();
    	
    	if(time!=null && time.Length()>=8)
    	{
    		int year = (time.CharAt(0)-'0')*1000+
	    				(time.CharAt(1)-'0')*100+
	    				(time.CharAt(2)-'0')*10+
	    				(time.CharAt(3)-'0')*1;
		    
		    int month = (time.CharAt(4)-'0')*10+
		    			(time.CharAt(5)-'0')*1;
		    
		    int day = (time.CharAt(6)-'0')*10+
		    		  (time.CharAt(7)-'0')*1;
		    
		    m_nYear = year;
		    m_nMonth = month;
		    m_nDay = day;
		    
		    // Time is read only when exactly 14 digits remain; 12 digits, for example, give a
		    // date-only result marked as all day.
		    if(time.Length()==14)
	    	{
		    	int hours = (time.CharAt(8)-'0')*10+
								(time.CharAt(9)-'0')*1;
				
				int minutes =(time.CharAt(10)-'0')*10+
							 (time.CharAt(11)-'0')*1;
	    		
				int seconds =(time.CharAt(12)-'0')*10+
							 (time.CharAt(13)-'0')*1;
				
				m_nHour = hours;
			    m_nMinute = minutes;
			    m_nSecond = seconds;
			    m_bUseHours = true;
	    	}
		    else
		    {
		    	m_bUseHours = false;
		    }
		    
		    // Zeroing keeps both flags, so a rejected input can still report GMT or all day.
		    if(!IsLegalDate())
		    	this.Zero();
	    	
    	}
    }
    
    public void SetVCardDate(C3gvStr VcardDate)
    {
    	// Works on the passed object itself, not a copy as in SetCalendarDate; a null input
    	// becomes an empty string that parses to nothing.
    	C3gvStr bday = VcardDate;
  
    	if (bday==null)
    		bday = new C3gvStr();
    	
    	for (int i=0; i<bday.Length(); i++)
    	{
    		char val = bday.CharAt(i);
    		if ((val<'0') || (val>'9'))
    		{ bday.Delete(i,1); i--; }
    	}
    	
    	this.Zero();
    	
    	// Exactly 8 digits are required, so a hyphenated year-month-day form qualifies, while one
    	// that also carries a time does not.
    	if(bday!=null && bday.Length()==8)
    	{
    		int year = (bday.CharAt(0)-'0')*1000+
	    				(bday.CharAt(1)-'0')*100+
	    				(bday.CharAt(2)-'0')*10+
	    				(bday.CharAt(3)-'0')*1;
		    
		    int month = (bday.CharAt(4)-'0')*10+
		    			(bday.CharAt(5)-'0')*1;
		    
		    int day = (bday.CharAt(6)-'0')*10+
		    		  (bday.CharAt(7)-'0')*1;
		    
		    m_nYear = year;
		    m_nMonth = month;
		    m_nDay = day;
		    
		    m_bUseHours = false;
		    
		    if(!IsLegalDate())
		    	this.Zero();
    	}
    }
    
    public void Copy( C3gvDateInfo _ref )
    {
    	m_nYear=_ref.m_nYear;
    	m_nMonth=_ref.m_nMonth;
    	m_nDay=_ref.m_nDay;
    	m_nHour=_ref.m_nHour;
    	m_nMinute=_ref.m_nMinute;
    	m_nSecond=_ref.m_nSecond;
    	m_bIsGMTZeroed=_ref.m_bIsGMTZeroed;
    	m_bUseHours = _ref.m_bUseHours;
    }
    
    /**
     * The day is checked only against 31, not per month; a zeroed date fails on year, month and
     * day.
     */
    public boolean IsLegalDate()
    {
    	return !( m_nYear <= 0 || 
    			  m_nMonth <= 0 || m_nMonth > 12 || 
    			  m_nDay <= 0 || m_nDay > 31 ||
    			  m_nHour < 0 || m_nHour > 23 ||
    			  m_nMinute < 0 || m_nMinute > 59 ||
    			  m_nSecond < 0 || m_nSecond > 59); 
    }
    
    /**
     * Compares time of day only, as a signed difference in seconds: 10:00:00 against 09:59:30
     * gives 3600 - 3540 - 30 = 30. Hour 24 against hour 0 counts as the same midnight.
     */
    int Compare(C3gvDateInfo _ref)
    {
    	int nRefH = _ref.m_nHour;
		if (m_nHour==24 && nRefH==0)nRefH=24;
		
		return (m_nHour-nRefH)*3600+(m_nMinute- _ref.m_nMinute)*60+(m_nSecond- _ref.m_nSecond);
    }
    
    /**
     * Adding 75 seconds to second 50: the seconds reach 65 and carry to 5 with one extra minute,
     * then the quotient adds another minute. Hour overflow increments the day, but month and year
     * are not adjusted.
     */
    void AddSecondsToDate(int nSeconds)
    {
    	int units = nSeconds;
    	
    	m_nSecond+=(units%60);
		units/=60;
    	if (m_nSecond>59) {m_nMinute++; m_nSecond-=60;}
    	if (units>0)
    	{
    		m_nMinute+=(units%60);
	    	units/=60;
	    	if (units>0)
	    	{
	    		m_nHour+=(units%24);
			    units/=24;
	    	}
    	}
    	if (m_nMinute>59) {m_nHour++; m_nMinute-=60;}
    	if (m_nHour>23) {m_nDay++; m_nHour-=24;}
    }
    
    public void Zero()
    {
    	m_nYear = 0;
    	m_nMonth = 0;
    	m_nDay = 0;
    	m_nHour = 0;
    	m_nMinute = 0;
    	m_nSecond = 0;    	
    }
    
    
    
    /**
     * Day and month are not padded. Minutes under 10 get a leading zero and hour 0 is written as
     * 00, so 0:05 prints as 00:05 while 9:05 stays 9:05.
     */
    public C3gvStr ToString(boolean withHour)
    {
    	C3gvStr ret = new C3gvStr();
    	
    	ret.AddNum(m_nDay);
        ret.Add("/");
        ret.AddNum(m_nMonth);
        ret.Add("/");
        ret.AddNum(m_nYear);
        
        if(m_bUseHours && withHour)
        {
        	ret.Add(", ");
    	    ret.AddNum(m_nHour);
    	    if(m_nHour==0)
    	    	ret.Add("0");
    	    ret.Add(":");
    	    if( m_nMinute < 10 )
    	    	ret.Add("0");
    	    ret.AddNum(m_nMinute);
        }
    	
    	return ret;
    }
    
    /**
     * Compares the six numeric fields only; the GMT and time-used flags are ignored.
     */
    public boolean isEqual(C3gvDateInfo date)
    {
    	boolean ret;
    	
    	if(  date.m_nDay ==m_nDay 		&&
    		 date.m_nMonth ==m_nMonth   &&
    		 date.m_nYear ==m_nYear 	&& 
    		 date.m_nHour ==m_nHour   	&& 
    		 date.m_nMinute ==m_nMinute && 
    		 date.m_nSecond ==m_nSecond    )
    		ret =true;
    	else
    		ret =false;
    	
    	return ret;
    }
}
