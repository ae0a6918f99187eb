/*
 * Mutable holder for returning an orientation through a parameter. The no-argument form starts at
 * NONE, not null.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvScreenOrientationPtr {
	public C3gvScreenOrientationPtr(){
		val = C3gvScreenOrientation.NONE;
	}
	public C3gvScreenOrientationPtr(C3gvScreenOrientation value){
		val = value;
	}
	public C3gvScreenOrientation val;
}
