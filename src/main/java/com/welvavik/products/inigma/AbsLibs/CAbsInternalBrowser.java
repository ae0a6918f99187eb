package com.welvavik.products.inigma.AbsLibs;

/*
 * Interface to an internal WEB browser
 */
public interface CAbsInternalBrowser
{

	

}
