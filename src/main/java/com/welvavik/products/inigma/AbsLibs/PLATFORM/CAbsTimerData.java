package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.os.Handler;
import android.os.Looper;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.Android.App;

/**
 * Timer firing on the main looper through App.HandleTimer. Start re-arms from now and End stops
 * it; each arming gets a new generation, so a stale posting never fires.
 */
public class CAbsTimerData implements CAbsTimer
{
	public static CAbsTimer Create(int nMilliseconds, boolean bRepeat, ABSTIMER_CALLBACK_FUNC pFunc)
	{
		return new CAbsTimerData(nMilliseconds, bRepeat, pFunc);
	}

	CAbsTimerData(int nMilliseconds, boolean bRepeat, ABSTIMER_CALLBACK_FUNC pFunc)
	{
		m_nMilliseconds = nMilliseconds;
		m_bRepeat = bRepeat;
		m_pFunc = pFunc;
	}

	@Override
	public ABST_HRESULT Start()
	{
		return Start(m_nMilliseconds);
	}

	@Override
	public synchronized ABST_HRESULT Start(int nMilliseconds)
	{
		m_nMilliseconds = nMilliseconds;
		m_bActive = true;
		Post(++m_nGeneration, nMilliseconds);
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT Start(int nMilliseconds, int nInterval)
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}

	@Override
	public synchronized ABST_HRESULT End()
	{
		m_bActive = false;
		m_nGeneration++;
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public synchronized boolean IsTimerActive()
	{
		return m_bActive;
	}

	void Post(final int nGeneration, int nMilliseconds)
	{
		m_pHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				Fire(nGeneration);
			}
		}, nMilliseconds);
	}

	void Fire(int nGeneration)
	{
		synchronized (this)
		{
			if (!m_bActive || nGeneration != m_nGeneration)
				return;
			// A one-shot timer is inactive before its callback, which may start it again.
			if (!m_bRepeat)
				m_bActive = false;
		}
		App.HandleTimer(m_pFunc, this);
		synchronized (this)
		{
			if (m_bRepeat && m_bActive && nGeneration == m_nGeneration)
				Post(nGeneration, m_nMilliseconds);
		}
	}

	Handler m_pHandler = new Handler(Looper.getMainLooper());
	int m_nMilliseconds = 0;
	boolean m_bRepeat = false;
	boolean m_bActive = false;
	int m_nGeneration = 0;
	ABSTIMER_CALLBACK_FUNC m_pFunc = null;
}
