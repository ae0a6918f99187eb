/*
 * Fixed set of executer styles. Each of the four shared instances wraps one int code from 0 to 3,
 * and the package-private constructor keeps other packages from making more.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvExecuterStyle {
	public static final int _NONE			  = 0;
	public static final int _COMPOSER        = 1;
	public static final int _DIRECT          = 2;
	public static final int _DIRECT_DELAY    = 3;
	
	public static final C3gvExecuterStyle NONE		   = new C3gvExecuterStyle(_NONE);
	public static final C3gvExecuterStyle COMPOSER     = new C3gvExecuterStyle(_COMPOSER);
	public static final C3gvExecuterStyle DIRECT       = new C3gvExecuterStyle(_DIRECT);
	public static final C3gvExecuterStyle DIRECT_DELAY = new C3gvExecuterStyle(_DIRECT_DELAY);
	
	/**
	 * Public and writable, so assigning it changes that shared constant for every user.
	 */
	public int val;
	
	C3gvExecuterStyle(int value){
		val = value;
	}
}
