/*
 * Result marking content of an unsupported kind. It carries only the NOT_SUPPORTED type, and its
 * copy constructor reads nothing from _ref.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

public class C3gvResInfoNotSupported extends C3gvResultInfo {

	public C3gvResInfoNotSupported() {
		super(C3gvResultType.NOT_SUPPORTED);
	} 

	public C3gvResInfoNotSupported(C3gvResInfoNotSupported _ref) {
		super(C3gvResultType.NOT_SUPPORTED);
	} 
	
}
