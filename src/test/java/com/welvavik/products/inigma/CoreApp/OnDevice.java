package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Launch;

import org.junit.After;

/** What the tests share: the device, the core, and the wait for the result screen. */
public abstract class OnDevice
{
	protected Launch device = new Launch();

	@After
	public void close()
	{
		device.close();
	}

	static CCoreApp Core()
	{
		return App.GetApp();
	}

	boolean OnResult()
	{
		return device.until(() -> Core() != null && Core().m_nCurView == CCoreApp.COREVIEW.RESULT_SHARE, 8000);
	}
}
