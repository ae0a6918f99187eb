/*
 * Enum-like list of pixel formats, each a shared instance whose val holds a small integer code;
 * callers compare by instance or by val.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvCompression {

	/**
	 * Codes are package-private and must stay distinct, because val is the only field that tells
	 * instances apart. A new format needs both a code and a matching instance.
	 */
	static final int _NONE = 0; 
	static final int _GRAY_LEVEL_8 = 1;
	static final int _RGB_8 = 2;
	static final int _RGB_555 = 3;
	static final int _RGB_565 = 4;
	static final int _RGB_24 = 5;
	static final int _RGB_32 = 6;
	static final int _UYVY = 7;
	static final int _YUY2 = 8;
	static final int _YV12 = 9;
	static final int _YVYU = 10;
	
	
	public static final C3gvCompression NONE = new C3gvCompression(_NONE);
	public static final C3gvCompression GRAY_LEVEL_8 = new C3gvCompression(_GRAY_LEVEL_8);
	public static final C3gvCompression RGB_8 = new C3gvCompression(_RGB_8);
	public static final C3gvCompression RGB_555 = new C3gvCompression(_RGB_555);
	public static final C3gvCompression RGB_565 = new C3gvCompression(_RGB_565);
	public static final C3gvCompression RGB_24 = new C3gvCompression(_RGB_24);
	public static final C3gvCompression RGB_32 = new C3gvCompression(_RGB_32);
	public static final C3gvCompression UYVY = new C3gvCompression(_UYVY);
	public static final C3gvCompression YUY2 = new C3gvCompression(_YUY2);
	public static final C3gvCompression YV12 = new C3gvCompression(_YV12);
	public static final C3gvCompression YVYU = new C3gvCompression(_YVYU);
	
	public int val = _NONE;
	
	/**
	 * The constructor is package-private, so code outside this package cannot add formats.
	 */
	C3gvCompression( int ivalue )
	{
		val = ivalue; 
	}
}
