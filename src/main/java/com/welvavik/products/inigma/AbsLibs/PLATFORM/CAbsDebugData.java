/*
 * Debug manager that does nothing on this platform. Create builds an instance and keeps it in the
 * static pThis, which GetDebugManager returns. Start, End and SendImageOTA all return
 * ABST_E_NOT_SUPPORTED.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsDebug;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;

public class CAbsDebugData implements CAbsDebug
{
	public static CAbsDebug Create()
	{
		pThis = new CAbsDebugData();
		
		return pThis;
	}
	
	/**
	 * Returns null until Create has run, and each call to Create replaces the stored instance.
	 */
	public static CAbsDebug GetDebugManager()
	{
		return pThis;
	}

	CAbsDebugData()
	{
		
	}
	
	@Override
	public ABST_HRESULT Start()
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}
	@Override
	public ABST_HRESULT End()
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}
	
	@Override
	public ABST_HRESULT SendImageOTA(CAbsImage pImage)
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}
	
	static CAbsDebugData pThis = null;
}
