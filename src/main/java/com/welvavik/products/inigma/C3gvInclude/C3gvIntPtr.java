/*
 * Mutable int holder so a method can return an int through a parameter. It defaults to 0.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvIntPtr {
	public C3gvIntPtr(){
		val = 0;
	}
	public C3gvIntPtr(int value){
		val = value;
	}
	public int val;
}
