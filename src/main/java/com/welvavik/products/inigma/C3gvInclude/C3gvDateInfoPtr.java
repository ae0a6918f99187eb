/*
 * Mutable holder that lets a callee hand back a C3gvDateInfo through a parameter. It starts null
 * by default.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvDateInfoPtr {
	public C3gvDateInfoPtr(){
		val = null;
	}
	public C3gvDateInfoPtr(C3gvDateInfo value){
		val = value;
	}
	public C3gvDateInfo val;
}
