/*
 * Wraps one result reference, null by default, in an object whose val field can be reassigned.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

public class C3gvResultInfoPtr {
	public C3gvResultInfo val = null;
	
	public C3gvResultInfoPtr() {	}
	public C3gvResultInfoPtr(C3gvResultInfo v) { val=v; }
}
