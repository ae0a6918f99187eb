/*
 * Mutable holder for returning a screen group through a parameter. It starts null.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvScreenGroupPtr {
	public C3gvScreenGroupPtr(){
		val = null;
	}
	
	public C3gvScreenGroupPtr(C3gvScreenGroup value){
		val = value;
	}
	
	public C3gvScreenGroup val;
}
