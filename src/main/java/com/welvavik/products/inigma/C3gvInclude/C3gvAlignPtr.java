/*
 * Mutable holder that lets a method return an alignment through a parameter; it starts as NOALIGN.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvAlignPtr {

	public C3gvAlignPtr()
	{
		val = C3gvAlign.NOALIGN;
	}
	
	public C3gvAlignPtr( C3gvAlign ivalue )
	{
		val = ivalue; 
	}
	
	public C3gvAlign 	val;
}
