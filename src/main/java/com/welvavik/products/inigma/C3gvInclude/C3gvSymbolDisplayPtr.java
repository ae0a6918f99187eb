/*
 * Mutable box around one C3gvSymbolDisplay reference; any holder can swap val.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvSymbolDisplayPtr
{
	public C3gvSymbolDisplayPtr()
	{
	}
	public C3gvSymbolDisplayPtr(C3gvSymbolDisplay v)
	{
		val = v;
	}
	public C3gvSymbolDisplay val=null;
}
