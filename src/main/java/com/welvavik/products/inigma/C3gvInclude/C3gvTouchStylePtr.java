/*
 * Mutable holder for a C3gvTouchStyle; val is null until it is set.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvTouchStylePtr {

	public C3gvTouchStyle val = null;
	
	public C3gvTouchStylePtr() {}
	public C3gvTouchStylePtr(C3gvTouchStyle v) {val=v;}
}
