/*
 * Base button layer whose SetText does nothing unless a subclass overrides it.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.res.StringResources;

public class CGUIButtonBase extends CGUILayerBase 
{
	public void SetText(StringResources nNameRes) {}
}
