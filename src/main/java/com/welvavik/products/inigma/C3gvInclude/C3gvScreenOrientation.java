/*
 * Fixed set of screen orientations. Each is a shared instance wrapping a public int code from 0 to
 * 4, and the package-private constructor stops other packages from adding more.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvScreenOrientation {
	public static final int _NONE       		= 0;  
	public static final int _PORTRAIT   		= 1;  
	public static final int _LANDSCAPE 			= 2;  
	public static final int _LEFT_LANDSCAPE  	= 3;  
	public static final int _RIGHT_LANDSCAPE	= 4;  
	
	public static final C3gvScreenOrientation NONE       	= new C3gvScreenOrientation(_NONE);  
	public static final C3gvScreenOrientation PORTRAIT   	= new C3gvScreenOrientation(_PORTRAIT);  
	public static final C3gvScreenOrientation LANDSCAPE 	= new C3gvScreenOrientation(_LANDSCAPE);  
	public static final C3gvScreenOrientation LEFT_LANDSCAPE  	= new C3gvScreenOrientation(_LEFT_LANDSCAPE);  
	public static final C3gvScreenOrientation RIGHT_LANDSCAPE= new C3gvScreenOrientation(_RIGHT_LANDSCAPE);  
	
	/**
	 * Public and writable, so assigning it changes the shared constant for every user of that
	 * orientation.
	 */
	public int val;
	
	C3gvScreenOrientation(int value){
		val = value;
	}
	
	
}
