/*
 * Holder for a byte array reference, letting a method hand back an array through a parameter.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvBytePtr {

	public C3gvBytePtr()
	{
		val = null;
	}
	
	public C3gvBytePtr( byte[] ivalue )
	{
		val = ivalue; 
	}
	
	public byte[] 	val;
}
