/*
 * Mutable holder for returning a C3gvRect through a parameter. It starts null.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvRectPtr {
	public C3gvRectPtr(){
		val = null;
	}
	public C3gvRectPtr(C3gvRect value){
		val = value;
	}
	public C3gvRect val;
}
