/*
 * Deferred touch: adds coordinates to the event kind kept by KeyDelayEvent and passes all three to
 * the touch handler of App on Fire.
 */
package com.welvavik.products.inigma.Android;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;

class TouchDelayEvent extends KeyDelayEvent
{
	int x = -1;
	
	int y = -1;
	
	TouchDelayEvent( CAbsEvents nEvent, int x, int y )
	{
		super(nEvent);
		
		this.x = x;
		
		this.y = y;
	}
	
	public void Fire()
	{
		App.GetApp().HandleTouchEvent(nEvent, this.x, this.y);
	}
}
