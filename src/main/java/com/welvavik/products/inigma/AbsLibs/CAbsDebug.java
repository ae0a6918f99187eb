/*
 * Debug component with Start/End and a call that sends a CAbsImage.
 */
package com.welvavik.products.inigma.AbsLibs;

public interface CAbsDebug
{

	public ABST_HRESULT Start();
	public ABST_HRESULT End();

	public ABST_HRESULT SendImageOTA( CAbsImage Image );
}
