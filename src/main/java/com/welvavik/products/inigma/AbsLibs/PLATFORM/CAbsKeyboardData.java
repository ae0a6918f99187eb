/*
 * Reports the on-screen keyboard as unsupported: IsSupported gives false, and Start and End return
 * ABST_E_NOT_SUPPORTED without doing anything.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsKeyboard;

public class CAbsKeyboardData implements CAbsKeyboard 
{
	//create keyboard
	public static CAbsKeyboard Create() 
	{		
		return new CAbsKeyboardData();
	}
	
	//is keyboard supported?
	public static boolean IsSupported() 
	{
		// Always false, though Create still returns an object.
		return false;
	}
	
	CAbsKeyboardData()
	{
	}
	
	// opens the keyboard	
	public ABST_HRESULT Start() 
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}
	
	//close the keyboard
	public ABST_HRESULT End() 
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}
}
