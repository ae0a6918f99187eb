/*
 * Enum-style symbol types: each int code has one shared public instance. Because the constructor
 * is package-private, code outside this package gets instances only through the constants or
 * FromInt. Both of those return the same shared objects, so comparing with == works for values
 * obtained that way.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvSymbolFormat 
{
	public final static int _NONE = 0;
	public final static int _QRCODE = 1;
	public final static int _DATAMATRIX = 2;
	public final static int _MANUAL_CODE = 3;
	public final static int _EAN8 = 4;
	public final static int _EAN13 = 5;
	public final static int _EAN128 = 6;
		
	public final static C3gvSymbolFormat NONE = new C3gvSymbolFormat(_NONE);
	public final static C3gvSymbolFormat QRCODE = new C3gvSymbolFormat(_QRCODE);
	public final static C3gvSymbolFormat DATAMATRIX = new C3gvSymbolFormat(_DATAMATRIX);
	public final static C3gvSymbolFormat MANUAL_CODE = new C3gvSymbolFormat(_MANUAL_CODE);
	public final static C3gvSymbolFormat EAN8 = new C3gvSymbolFormat(_EAN8);
	public final static C3gvSymbolFormat EAN13 = new C3gvSymbolFormat(_EAN13);
	public final static C3gvSymbolFormat EAN128 = new C3gvSymbolFormat(_EAN128);
	
	C3gvSymbolFormat(int v)
	{
		val = v;
	}
	
	/**
	 * Maps a code to its shared instance; unknown codes fall back to NONE instead of failing.
	 */
	public static C3gvSymbolFormat FromInt(int val)
	{
		switch(val)
		{
		case _NONE:
			return NONE;
		case _QRCODE:
			return QRCODE;
		case _DATAMATRIX:
			return DATAMATRIX;
		case _MANUAL_CODE:
			return MANUAL_CODE;
		case _EAN8:
			return EAN8;
		case _EAN13:
			return EAN13;
		case _EAN128:
			return EAN128;
		}
		return C3gvSymbolFormat.NONE;
	}
	/**
	 * The int code this instance was created with.
	 */
	public int val=0;
}
