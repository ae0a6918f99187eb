package com.welvavik.products.inigma.AbsLibs;

// class CAbsLanguagePtr
// -------------------------
// A language pointer wrapper
//
public class CAbsLanguagePtr
{
	/**
	 * Mutable holder so a call can hand a language back through val; val stays null until set.
	 */
	public CAbsLanguagePtr()
	{
		
		val = null;
	}
	
	public CAbsLanguagePtr(CAbsLanguage _val)
	{
		val = _val;
	}
	
	public CAbsLanguage val;
}
