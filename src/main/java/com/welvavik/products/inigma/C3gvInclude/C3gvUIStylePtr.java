/*
 * Mutable holder for a C3gvUIStyle; val starts as the shared NONE rather than null.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvUIStylePtr {

	public C3gvUIStyle val = C3gvUIStyle.NONE;

	public C3gvUIStylePtr() {}
	public C3gvUIStylePtr(C3gvUIStyle v) {val=v;}
}
