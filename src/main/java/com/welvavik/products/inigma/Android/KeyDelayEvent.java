/*
 * Deferred event that passes its stored CAbsEvents value to the application's HandleEvent when
 * fired.
 */
package com.welvavik.products.inigma.Android;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;

class KeyDelayEvent implements DelayEvent
{
    CAbsEvents nEvent = null;

    KeyDelayEvent(CAbsEvents nEvent)
    {
	this.nEvent = nEvent;
    }
    
    public void Fire()
    {
	App.GetApp().HandleEvent(nEvent);
    }
}
