/*
 * Lays out three children: the first sits at a preview rectangle that can be changed at any time,
 * and the other two stretch over the whole layout. The static touch handler turns touch actions
 * into application mouse events. Down reports a press and starts a key timer whose OnTimer reports
 * the button held at the down position. A move beyond 10 pixels ends that timer and reports drags.
 * Focus changes become foreground or background calls, and static methods act on This, the last
 * constructed instance, under App.sync.
 */
package com.welvavik.products.inigma.Android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;

public class MyFrameLayout extends FrameLayout implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
    static MyFrameLayout This = null;
    static int m_nLastLocationX = 0;
    static int m_nLastLocationY = 0;
    /**
     * Once set, later moves report drags even within the threshold, until release or cancel clears
     * it.
     */
    static boolean m_bMove = false;
    C3gvRect m_pApplicationRect = null;
    C3gvRect m_pPreviewRect = null;
    
    CAbsTimer m_pKeyTimer = null;
    
    public static void Destroy() { This = null; }

    public MyFrameLayout(Context context, AttributeSet attrs)
    {
	super(context, attrs);
	This = this;
	
	m_pKeyTimer = CAbsTimerData.Create(300, true, this);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
	m_pApplicationRect = new C3gvRect(left, top, right - left, bottom - top);
	
	try
	{
	    // Only the first layout fills the preview rectangle from the bounds, and later layouts
	    // keep whatever SetPreviewRect stored.
	    if (m_pPreviewRect == null) m_pPreviewRect = new C3gvRect(left, top, right - left, bottom - top);
	    getChildAt(0).layout(m_pPreviewRect.m_nX, m_pPreviewRect.m_nY, m_pPreviewRect.m_nX + m_pPreviewRect.m_nW, m_pPreviewRect.m_nY + m_pPreviewRect.m_nH);
	    getChildAt(1).layout(left, top, right, bottom);
	    getChildAt(2).layout(left, top, right, bottom);
	}
	catch (Throwable e) { }
    }
    
    public static void SetPreviewRect(C3gvRect rect)
    {
	synchronized (App.sync)
	{
	    if (This != null)
	    {
		This.m_pPreviewRect = new C3gvRect(rect);
		// Child 0 is moved at once rather than waiting for the next layout pass.
		This.getChildAt(0).layout(This.m_pPreviewRect.m_nX, This.m_pPreviewRect.m_nY, This.m_pPreviewRect.m_nX + This.m_pPreviewRect.m_nW, This.m_pPreviewRect.m_nY + This.m_pPreviewRect.m_nH);
	    }
	}
    }
    
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
	synchronized (App.sync)
	{
	    try
	    {
		super.onWindowFocusChanged(hasWindowFocus);
	    }
	    catch (Throwable e) { }
	    
	    try
	    {
		if (hasWindowFocus) App.GetApplication().OnForeground();
		else App.GetApplication().OnBackground();
	    }
	    catch (Throwable e) { }
	}
    }
    
    public static C3gvRect GetApplicationRect()
    {
	synchronized (App.sync)
	{
	    return ((This != null) && (This.m_pApplicationRect != null)) ? new C3gvRect(This.m_pApplicationRect) : null;
	}
    }
    
    public void OnTimer(CAbsTimer timer)
    {
	if (timer == m_pKeyTimer)
	{
	    synchronized (App.sync)
	    {
		// Reports the down position, not the latest finger position.
		App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_HELD, m_nLastLocationX, m_nLastLocationY);
	    }
	}
    }

    public static void ResetKeyTimer()
    {
	synchronized (App.sync)
	{
	    if ((This != null) && (This.m_pKeyTimer != null)) This.m_pKeyTimer.End();
	}
    }
    
    public static boolean OnTrackballEvent(MotionEvent _event)
    {
	return false;
    }
    
    public static boolean OnTouchEvent(MotionEvent _event)
    {
	synchronized (App.sync)
	{
	    if (This == null) return false;
	    
	    int x = (int) _event.getX();
	    int y = (int) _event.getY();
	    
	    // Other actions are consumed without effect. A cancelled gesture ends like a release, but
	    // reports nothing.
	    switch (_event.getAction())
	    {
		case MotionEvent.ACTION_MOVE:
		{
		    // Example: after a down at (100,100), a move to (105,111) differs by 11 in y and
		    // starts dragging, while a move to (108,109) is ignored.
		    if (m_bMove || (Math.abs(m_nLastLocationX - x) > 10) || (Math.abs(m_nLastLocationY - y) > 10))
		    {
			ResetKeyTimer();
			
			m_bMove = true;
			App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_DRAG, x, y);
		    }
		    
		    break;
		}
		case MotionEvent.ACTION_UP:
		{
		    ResetKeyTimer();
		    if (!m_bMove)
		    {
			// A release far from the down position without an earlier drag reports one drag first,
			// so the final position arrives before the up event.
			if ((Math.abs(m_nLastLocationX - x) > 10) || (Math.abs(m_nLastLocationY - y) > 10)) App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_DRAG, x, y);
		    }
		    m_bMove = false;
		    App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_UP, x, y);
		    
		    break;
		}
		case MotionEvent.ACTION_CANCEL:
		{
		    ResetKeyTimer();
		    m_bMove = false;
		    break;
		}
		case MotionEvent.ACTION_DOWN:
		{
		    m_nLastLocationX = x;
		    m_nLastLocationY = y;
		    App.HandleTouchEvent(CAbsEvents.CORE_MOUSE_LEFTB_DOWN, x, y);
			
		    This.m_pKeyTimer.Start();
			
		    break;
		}
	    }
	
	    // Returns true for every action while a layout exists, so all touches count as consumed.
	    return true;
	}
    }
}
