/*
 * Defines sound ids 0 to 3 as int constants, each wrapped in one shared AudioResources object
 * whose val holds that number.
 */
package com.welvavik.products.inigma.res;

public class AudioResources 
{
	//Audio resources
	public static final int _NONE = 0;
	public static final int _ABRACADABRA = 1;
	public static final int _CONTACT = 2;
	public static final int _BEEP = 3;


	public static final AudioResources NONE			= new AudioResources(_NONE);
	public static final AudioResources ABRACADABRA	= new AudioResources(_ABRACADABRA);
	public static final AudioResources CONTACT		= new AudioResources(_CONTACT);
	public static final AudioResources BEEP			= new AudioResources(_BEEP);

	public int val = _NONE;
	
	/**
	 * Package-private, so only classes in this package can create further instances.
	 */
	AudioResources(int val)
	{
		this.val = val;
	}
}
