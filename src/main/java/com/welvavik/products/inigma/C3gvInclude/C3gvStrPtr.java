/*
 * Mutable box around one C3gvStr reference; any holder can swap val.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvStrPtr
{
	public C3gvStrPtr()
	{
	}
	public C3gvStrPtr(C3gvStr v)
	{
		val = v;
	}
	public C3gvStr val=null;
}
