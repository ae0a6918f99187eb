/*
 * Deferred timer tick: Fire calls the stored callback with the stored timer, or does nothing if
 * the callback is null.
 */
package com.welvavik.products.inigma.Android;

import com.welvavik.products.inigma.AbsLibs.CAbsTimer;

class TimeDelayEvent implements DelayEvent
{
	CAbsTimer.ABSTIMER_CALLBACK_FUNC pFunc = null;
	
	CAbsTimer timer = null;
	

	TimeDelayEvent( CAbsTimer.ABSTIMER_CALLBACK_FUNC pFunc, CAbsTimer timer )
	{
		this.pFunc = pFunc;
		
		this.timer = timer;
	}
	
	public void Fire()
	{
		if(pFunc!=null)
			pFunc.OnTimer( this.timer );
	}
}
