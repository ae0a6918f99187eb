/*
 * Integer setting read from an App property at construction and parsed by String2Int. If the
 * property is missing or reading it throws, the value falls back to the default, and only then can
 * SetDefault later change it.
 */
package com.welvavik.products.inigma.Android;

public class LoadableInt
{
    public int val = 0;
    boolean SetToDefault = false;
    
    public LoadableInt(String keyword)
    {
	String d = Load(keyword);
	if (d != null)
	{
	    String v = Load(keyword);
	    if (v != null) val = String2Int(v);
	}
	else SetToDefault = true;
    }
    
    public LoadableInt(String keyword, int val)
    {
	String d = Load(keyword);
	if (d != null)
	{
	    String v = Load(keyword);
	    if (v != null) this.val = String2Int(v);
	}
	else
	{
	    SetToDefault = true;
	    this.val = val;
	}
    }
    
    public void SetDefault(int val)
    {
	if (SetToDefault) this.val = val;
    }
    
    public void SetVal(int val) { this.val = val; }
    
    public int GetVal() { return val; }
    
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
    
    int String2Int(String v)
    {
	int res = 0;
	
	if (v != null)
	{
	    if (v.length() > 0)
	    {
		int i = 0;
		boolean negative = false;
		// Parses an optional minus and then leading digits, stopping at the first other character.
		// "12ab" gives 12, "-7" gives -7, and "abc" or "-" gives 0.
		if (v.charAt(0) == '-') { negative = true; i++; }
		while (i < v.length())
		{
		    char c = v.charAt(i);
		    if ((c < '0') || (c > '9')) break;
		    c -= '0';
		    res *= 10;
		    res += c;
		    i++;
		}
		if (negative) res = -res;
	    }
	}
	
	return res;
    }
}
