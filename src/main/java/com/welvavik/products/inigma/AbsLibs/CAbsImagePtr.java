/*
 * Holds one CAbsImage in the public val field, so a method can hand an image back through a
 * parameter.
 */
package com.welvavik.products.inigma.AbsLibs;

// class CAbsImagePtr
// -------------------------
// Image pointer wrapper
//
public class CAbsImagePtr
{
	public CAbsImagePtr()
	{
		
		val = null;
	}
	
	public CAbsImagePtr(CAbsImage _val)
	{
		val = _val;
	}

	public CAbsImage val;
}
