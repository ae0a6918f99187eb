/*
 * Rectangle setting built from four App properties holding x, y, width and height. Only when all
 * four are missing does it take the default and allow SetDefault to replace it later. Otherwise
 * each missing part becomes 0, and each present one is parsed by String2Int, which keeps a leading
 * minus and leading digits.
 */
package com.welvavik.products.inigma.Android;

import com.welvavik.products.inigma.C3gvInclude.C3gvRect;

public class LoadableRect
{
    public C3gvRect val = null;
    boolean SetToDefault = false;
    
    public LoadableRect(String keywordx, String keywordy, String keywordw, String keywordh)
    {
	String x = Load(keywordx);
	String y = Load(keywordy);
	String w = Load(keywordw);
	String h = Load(keywordh);
	
	// Example: with only x = "5" and w = "20" present, the rectangle is 5, 0, 20, 0.
	if ((x == null) && (y == null) && (w == null) && (h == null)) SetToDefault = true;
	else val = new C3gvRect(String2Int(x), String2Int(y), String2Int(w), String2Int(h));
    }
    
    public LoadableRect(String keywordx, String keywordy, String keywordw, String keywordh, C3gvRect val)
    {
	String x = Load(keywordx);
	String y = Load(keywordy);
	String w = Load(keywordw);
	String h = Load(keywordh);
	
	if ((x == null) && (y == null) && (w == null) && (h == null))
	{
	    SetToDefault = true;
	    this.val = val;
	}
	else this.val = new C3gvRect(String2Int(x), String2Int(y), String2Int(w), String2Int(h));
    }
    
    public void SetDefault(C3gvRect val)
    {
	if (SetToDefault) this.val = val;
    }
    
    public void SetVal(C3gvRect val) { this.val = val; }
    
    /**
     * Hands out a new C3gvRect built from the stored one, while SetVal and SetDefault store the
     * caller's object itself.
     */
    public C3gvRect GetVal() { return ((val != null) ? new C3gvRect(val) : null); }
    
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
