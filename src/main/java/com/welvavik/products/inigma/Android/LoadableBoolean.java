/*
 * Boolean setting read from an App property at construction. When the property is missing or
 * reading it throws, the value stays at the default, and only then may SetDefault replace it.
 */
package com.welvavik.products.inigma.Android;

public class LoadableBoolean
{
    public boolean val = false;
    boolean SetToDefault = false;
    
    public LoadableBoolean(String keyword)
    {
	String d = Load(keyword);
	if (d != null)
	{
	    String v = Load(keyword);
	    if (v != null) val = String2Boolean(v);
	}
	else SetToDefault = true;
    }
    
    public LoadableBoolean(String keyword, boolean val)
    {
	String d = Load(keyword);
	if (d != null)
	{
	    String v = Load(keyword);
	    if (v != null) this.val = String2Boolean(v);
	}
	else
	{
	    SetToDefault = true;
	    this.val = val;
	}
    }
    
    public void SetDefault(boolean val)
    {
	if (SetToDefault) this.val = val;
    }
    
    public void SetVal(boolean val) { this.val = val; }
    
    public boolean GetVal() { return val; }
    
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
    
    boolean String2Boolean(String v)
    {
	boolean res = false;
	
	if ((v != null) && (v.length() > 0))
	{
	    String vv = v.trim().toUpperCase();
	    // Matches by prefix after trimming and upper-casing: "yes please" and "10" give true,
	    // while "0" or "on" give false.
	    if (vv.startsWith("TRUE") || vv.startsWith("YES") || vv.startsWith("1")) res = true;
	}
	
	return res;
    }
}
