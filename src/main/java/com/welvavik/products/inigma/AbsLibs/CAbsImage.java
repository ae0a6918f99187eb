package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvSize;

/*
 * Represents an image
 */
public interface CAbsImage 
{
    //Returns this image's height and width
	public C3gvSize GetSize();
};
