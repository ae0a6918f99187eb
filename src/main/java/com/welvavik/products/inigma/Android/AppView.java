/*
 * Keeps an offscreen ARGB bitmap and canvas the size of the view, and onDraw copies that bitmap to
 * the screen. Draw and paint hold App.sync and ask the application to redraw a rectangle once it
 * reports ready. onSizeChanged records the display rectangle on the device object and recreates
 * the bitmap. OnViewReady tells the application once both a bitmap exists and onDraw has run. The
 * static m_pView points at the last constructed view for the static accessors.
 */
package com.welvavik.products.inigma.Android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;

public final class AppView extends View
{
    static AppView m_pView = null;
    Canvas m_pCanvas = null;
    Bitmap m_pBitmap = null;
    Paint m_pPaint = null;
    boolean m_bIgnoreNotifyEvents = true;
    
    int m_nLastLocationX = 0;
    int m_nLastLocationY = 0;

    /**
     * Set once a bitmap exists. Together with m_bDraw (first onDraw seen) and m_bNotify (already
     * reported), it gates OnViewReady.
     */
    boolean m_bReady = false;
    boolean m_bDraw = false;
    boolean m_bNotify = false;
    
    public static void Destroy() { m_pView = null; }
    
    public AppView(Context context, AttributeSet attrs)
    {
	super(context, attrs);
		
	m_pView = this;
    }
    
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
	super.onSizeChanged(w, h, oldw, oldh);
	// Zero or negative sizes return early, leaving any earlier bitmap and the ready flag
	// untouched.
	if (w <= 0 || h <= 0) return;
	
	App.GetDevice().displayrect = new C3gvRect(0, 0, w, h);
		
	// A new blank bitmap is made on every size change, and earlier content is not carried over.
	m_pBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	m_pCanvas = new Canvas(m_pBitmap);
	m_pPaint = new Paint();
	m_bReady = true;
	// Reset so that the new size is reported again once onDraw has also run.
	m_bNotify = false;
	OnViewReady();
    }
    
    public int GetWidth()
    {
	// Before layout getWidth is 0, so the width recorded in onSizeChanged is used instead.
	int ret = (getWidth());
	if (ret == 0) ret = App.GetDevice().displayrect.Width();
	return ret;
    }

    public int GetHeight()
    {
	int ret = (getHeight());
	if (ret == 0) ret = App.GetDevice().displayrect.Height();
	return ret;
    }
    
    public void Clean()
    {
	try
	{
	    m_pBitmap.eraseColor(0);
	}
	catch (Throwable t)
	{
	    System.out.println("$$$$Clean: " + t.toString());
	}
    }
    
    void OnViewReady()
    {
	if (m_bReady && m_bDraw && !m_bNotify)
	{
	    m_bNotify = true;
	    App.GetApplication().OnViewReady();
	}
    }
    
    public void draw(Canvas canvas)
    {
	super.draw(canvas);
    }
    
    public void onDraw(Canvas canvas)
    {
	m_bDraw = true;
	OnViewReady();
	
	try
	{
	    super.onDraw(canvas);
	    canvas.drawBitmap(m_pBitmap, 0, 0, m_pPaint);
	}
	catch (Throwable t)
	{
	    System.out.println("$$$$onDraw: " + t.toString());
	}
    }

    /**
     * Lets the application redraw the whole display rectangle first, then overlays img at point so
     * the image ends up on top. point must be non-null whenever img is.
     */
    public void Draw(Bitmap img, C3gvPoint point)
    {
	synchronized (App.sync)
	{
	    if (m_pCanvas != null)
	    {
		Draw(m_pCanvas, App.GetDevice().displayrect);
		if (img != null)
		{
		    Paint p = new Paint();
		    if (p != null) m_pCanvas.drawBitmap(img, point.m_nX, point.m_nY, p);
		}
	    }
	}
    }
    
    public void paint(C3gvRect rect)
    {
	synchronized (App.sync)
	{
	    if (m_pCanvas == null) return;
	    Draw(m_pCanvas, rect);
	}
    }
    
    void Draw(Canvas c, C3gvRect rect)
    {
	synchronized (App.sync)
	{
	    // Nothing is drawn until the application reports ready, and exceptions from its Draw are
	    // printed rather than passed to the caller.
	    if (App.GetApplication().Ready())
	    {
		try
		{
		    App.GetApp().Draw(rect);
		}
		catch (Throwable t)
		{
		    System.out.println("kuku: " + t.toString());
		}
	    }
	}
    }
    
    public static AppView GetView() { return m_pView; }
    public Canvas GetCanvas() { return m_pCanvas; }
    
    public static C3gvRect GetApplicationRect()
    {
	C3gvRect rect = new C3gvRect();
	rect.m_nW = m_pView.GetWidth();
	rect.m_nH = m_pView.GetHeight();
	return rect;
    }
}
