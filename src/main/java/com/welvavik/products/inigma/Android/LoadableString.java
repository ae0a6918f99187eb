/*
 * String setting read from a trimmed App property at construction. A missing property keeps the
 * default and leaves SetDefault able to replace it.
 */
package com.welvavik.products.inigma.Android;

public class LoadableString
{
    public String val = null;
    boolean SetToDefault = false;
    
    public LoadableString(String keyword)
    {
	String d = Load(keyword);
	if (d != null) val = String2String(d);
	else SetToDefault = true;
    }
    
    public LoadableString(String keyword, String val)
    {
	String d = Load(keyword);
	if (d != null) this.val = String2String(d);
	else
	{
	    SetToDefault = true;
	    this.val = val;
	}
    }
    
    public void SetDefault(String val)
    {
	if (SetToDefault) this.val = val;
    }
    
    public void SetVal(String val) { this.val = String2String(val); }
    
    public String GetVal() { return ((val != null) ? new String(val) : null); }
    
    String Load(String keyword)
    {
	String res = null;
	
	try
	{
	    res = App.GetProperty(keyword);
	    if (res != null) res = res.trim();
	}
	catch (Throwable e) { }
	
	return res;
    }
    
    String String2String(String v)
    {
	String res = v;
	
	if ((v != null) && (v.length() > 0))
	{
	    String vv = v.trim().toUpperCase();
	    // Text starting with NULL in any case, after trimming, becomes null, for example "null" or
	    // "Nullable". SetVal applies this mapping too, but defaults do not.
	    if (vv.startsWith("NULL")) res = null;
	}
	
	return res;
    }
}
