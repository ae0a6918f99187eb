/*
 * Camera preview surface that registers itself as its own surface callback and keeps the current
 * holder. Once the surface has a size, it records the bounds and passes the holder and size to
 * CAbsCameraData; when the surface is destroyed, it notifies CAbsCameraData and drops the holder.
 * Key, touch and trackball input is forwarded unchanged to the view from AppView.GetView().
 */
package com.welvavik.products.inigma.Android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsCameraData;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;

public class PreviewView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Surface bounds from the latest size change; null until the first one arrives.
	 */
	C3gvRect m_pRect = null;
	
	SurfaceHolder m_pHolder = null;
	
	public PreviewView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		m_pHolder = this.getHolder();
		m_pHolder.addCallback(this);
		
		// Legacy surface type that a camera preview needs on old platform releases; newer releases
		// ignore it.
		m_pHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		final String LOG_TAG = "PreviewView.surfaceChanged";
		
		App.Log(LOG_TAG);
		
		// Other holders are ignored: only the one kept by the constructor or surfaceCreated is
		// acted on. After surfaceDestroyed clears it, size changes are skipped until the next
		// surfaceCreated.
		if(holder==m_pHolder)
		{
			App.Log(LOG_TAG+" holder="+holder);
			
			m_pRect = new C3gvRect(0, 0, width, height);
			
			CAbsCameraData.SurfaceCreated(holder, width, height);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		final String LOG_TAG = "PreviewView.surfaceCreated";
		
		App.Log(LOG_TAG);
		
		m_pHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		final String LOG_TAG = "PreviewView.surfaceDestroyed";
		
		App.Log(LOG_TAG);
		
		CAbsCameraData.SurfaceDestroyed();
		
		m_pHolder = null;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent _event) 
	{
		return AppView.GetView().onKeyDown(keyCode, _event);
	}

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent _event) 
	{
		return AppView.GetView().onKeyUp(keyCode, _event);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent _event) 
	{
		return AppView.GetView().onTouchEvent(_event);
	}
	
	@Override
    public boolean onTrackballEvent(MotionEvent _event) 
	{
		return AppView.GetView().onTrackballEvent(_event);
	}
	
	@Override
	public void draw(Canvas canvas)
	{	
		super.draw(canvas);
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		final String LOG_TAG = "PreviewView.onDraw";
		
		App.Log(LOG_TAG);
		
		super.onDraw(canvas);
	}
}
