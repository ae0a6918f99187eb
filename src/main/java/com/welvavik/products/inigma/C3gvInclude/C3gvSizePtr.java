/*
 * Mutable holder for returning a C3gvSize through a parameter. It starts null.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvSizePtr {
	public C3gvSizePtr(){
		val = null;
	}
	public C3gvSizePtr(C3gvSize value){
		val = value;
	}
	public C3gvSize val;
}
