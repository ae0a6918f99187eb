/*
 * Create ignores the URL and returns an object with no members of its own.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.CAbsInternalBrowser;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class CAbsInternalBrowserData implements CAbsInternalBrowser
{
	private CAbsInternalBrowserData()
	{
	}
	
	public static CAbsInternalBrowser Create(C3gvStr url)
	{
		return new CAbsInternalBrowserData();
	}
}
