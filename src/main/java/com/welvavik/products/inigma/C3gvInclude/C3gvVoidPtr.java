/*
 * Mutable holder for any Object reference; val is null until it is set.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvVoidPtr {
	
	public Object val = null;
	
	public C3gvVoidPtr() {}
	public C3gvVoidPtr(Object v) {val = v;}
}
