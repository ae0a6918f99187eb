/*
 * Mutable holder for a StringResources value, starting at StringResources.NONE when built with no
 * argument.
 */
package com.welvavik.products.inigma.C3gvInclude;

import com.welvavik.products.inigma.res.StringResources;

public class StringResourcesPtr {

	public StringResources val = StringResources.NONE;

	public StringResourcesPtr() {}
	public StringResourcesPtr(StringResources v) {val = v;}
}
