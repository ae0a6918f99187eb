/*
 * Mutable boolean holder for returning a flag through a parameter; it defaults to false.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvBoolPtr {

	public C3gvBoolPtr()
	{
		val = false;
	}
	
	public C3gvBoolPtr( boolean ivalue )
	{
		val = ivalue; 
	}
	
	public boolean 	val;
}
