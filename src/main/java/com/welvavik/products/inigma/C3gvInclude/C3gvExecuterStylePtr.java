/*
 * Mutable holder for returning an executer style through a parameter. The no-argument form starts
 * at NONE rather than null.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvExecuterStylePtr {
	public C3gvExecuterStylePtr(){
		val = C3gvExecuterStyle.NONE;
	}
	public C3gvExecuterStylePtr(C3gvExecuterStyle value){
		val = value;
	}
	public C3gvExecuterStyle val;
}
