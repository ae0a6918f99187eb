/*
 * Names language ids -1 and 0 as ints and shared objects, and turns an int back into a Languages
 * object through FromInt.
 */
package com.welvavik.products.inigma.res;

public class Languages 
{
	public static final  int _UNKNOWN = -1;
	public static final  int _ENGLISH = 0;
	
	public static final Languages UNKNOWN = new Languages(_UNKNOWN);
	public static final Languages ENGLISH = new Languages(_ENGLISH);
	
	public int val = _UNKNOWN;
	
	Languages(int val)
	{
		this.val = val;
	}

	public static Languages FromInt(int nLanguage) 
	{
		switch(nLanguage)
		{
		case Languages._UNKNOWN:
			return Languages.UNKNOWN;
		case Languages._ENGLISH:
			return Languages.ENGLISH;
		default:
			// Ints other than -1 and 0 get a new object each call rather than a shared constant,
			// so compare val, not references.
			return new Languages(nLanguage);
		}
	}
}
