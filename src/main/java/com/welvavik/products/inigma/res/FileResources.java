/*
 * Lists file ids 0 to 6 as int constants and wraps each in a shared FileResources object whose val
 * holds the same number.
 */
package com.welvavik.products.inigma.res;

public class FileResources 
{
	//File resources
	public static final int _NONE = 0;
	public static final int _SETTINGS = 1;
	public static final int _HISTORY = 2;
	public static final int _FAVOURITES = 3;
	public static final int _CONFIG = 4;
	public static final int _LANGUAGES = 5;
	public static final int _RATINGS = 6;

	//Public
	public static final FileResources NONE			= new FileResources(_NONE);
	public static final FileResources SETTINGS		= new FileResources(_SETTINGS);
	public static final FileResources HISTORY		= new FileResources(_HISTORY);
	public static final FileResources FAVOURITES	= new FileResources(_FAVOURITES);
	public static final FileResources CONFIG		= new FileResources(_CONFIG);
	public static final FileResources LANGUAGES		= new FileResources(_LANGUAGES);
	/**
	 * Wraps _RATINGS, value 6, although the object's name carries a FIL_ prefix the other objects
	 * lack.
	 */
	public static final FileResources FIL_RATINGS	= new FileResources(_RATINGS);

	/**
	 * The _NONE initializer runs first and the constructor body then replaces it with the id
	 * passed in.
	 */
	public int val = _NONE;
	
	FileResources(int val)
	{
		this.val = val;
	}
}
