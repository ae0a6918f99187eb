/*
 * Draws a focusable Android viewfinder overlay made of filled rectangles whose positions and sizes
 * are percentages of a square centred in a view rectangle. The square's size, the rectangle list,
 * the colour and the view rectangle live in static fields set through SetViewfinder and
 * SetRectView, so every instance shares them and nothing is drawn until all are set. Key, touch
 * and trackball events are passed on to the view returned by AppView.GetView().
 */
package com.welvavik.products.inigma.Android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvVector;
import com.welvavik.products.inigma.C3gvInclude.C3gvVectorValue;

public final class AimView extends View {
	public AimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
	
		
	}
	
	/**
	 * The bitmap, canvas and paint are created only on the first size change, so later resizes
	 * keep the first bitmap size; onDraw relies on m_pPaint created here.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (m_pBitmap == null) {
			m_pBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			m_pCanvas = new Canvas(m_pBitmap);
			m_pPaint = new Paint();
		}
	}	

	
	static C3gvArray m_ViewfinderVectors;
	static C3gvColor m_Color;
	static int m_nViewfinderPercentSize;		
	public static void SetViewfinder(
		int nViewfinderPercentSize,
		C3gvArray ViewfinderVectors,
		 C3gvColor color
		) {
		m_nViewfinderPercentSize = nViewfinderPercentSize;
		m_ViewfinderVectors = ViewfinderVectors;
		 m_Color = color;
	}

	static C3gvRect m_RectView;
	public static void SetRectView(C3gvRect rectView) {
		m_RectView = rectView;
	}
	
	public static void Destroy() {
	}
	

	int menuImageX;
	int menuImageY;
	Canvas m_pCanvas = null;
	Bitmap m_pBitmap = null;
	Paint  m_pPaint  = null; 
	
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}
	
	public void onDraw(Canvas canvas) {
		try {
			
			super.onDraw(canvas);
		
			// Drawing is skipped while any shared input is missing, the list is empty or the
			// percentage is not positive.
			if (m_nViewfinderPercentSize <= 0 ||
				m_ViewfinderVectors == null ||
				m_ViewfinderVectors.Count() <= 0 ||
				m_Color == null ||
				m_RectView == null) {
				return;
			}
			
		
			int mindim = m_RectView.Width();
			if (mindim > m_RectView.Height()) {
				mindim = m_RectView.Height();
			}
			
			// The square side is a percentage of the shorter view side, e.g. an 800x480 rect at 50
			// percent gives 480*50/100 = 240.
			mindim = mindim * m_nViewfinderPercentSize / 100;
			
			// Packs the colour components into an ARGB int with alpha fixed at 0xFF, masking each
			// to 8 bits.
			int color =  ((m_Color.m_nR & 0xff)<<16) | ((m_Color.m_nG & 0xff)<<8) | ((m_Color.m_nB & 0xff)<<0) | (0xFF << 24);
			m_pPaint.setColor(color);
			m_pPaint.setStyle(Paint.Style.FILL);
		
			for (int i = 0; i < m_ViewfinderVectors.Count(); i++) {
				C3gvVector v = ((C3gvVectorValue)m_ViewfinderVectors.ValAt(i)).m_Item;
				
				// vector coordinates are percentages of the viewfinder square centred in the view rect
				int x = m_RectView.m_nX;
				int y = m_RectView.m_nY;
				int w = m_RectView.m_nW;
				int h = m_RectView.m_nH;
			

				// X, Y are the left and top edges and W, H the right and bottom edges, not sizes;
				// with x=0, w=800, side 240, m_nStratX=10 and m_nWidth=20, X = 400-120+24 = 304
				// and W = 400-120+72 = 352.
				int X = w/2 + x - mindim/2 + v.m_nStratX * mindim/100;
				int Y = h/2 + y - mindim/2 + v.m_nStratY * mindim/100;
				int W = w/2 + x - mindim/2 + (v.m_nStratX + v.m_nWidth) * mindim/100;
				int H = h/2 + y - mindim/2 + (v.m_nStratY + v.m_nHeight) * mindim/100;
				
				canvas.drawRect(X, Y, W, H, m_pPaint);
			}
		
			canvas.drawBitmap(m_pBitmap,0, 0, m_pPaint);

		
		}
		catch (Throwable t) {
			// Any failure while drawing is printed and swallowed, so that frame's overlay is left
			// incomplete instead of the exception propagating.
			System.out.println("$$$$onDraw: " + t.toString());
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent _event) {
		return (AppView.GetView().onKeyDown(keyCode, _event));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent _event) {
		return (AppView.GetView().onKeyUp(keyCode, _event));
	}

	@Override
	public boolean onTouchEvent(MotionEvent _event) {
		return (AppView.GetView().onTouchEvent(_event));
	}

	@Override
	public boolean onTrackballEvent(MotionEvent _event) {
		return (AppView.GetView().onTrackballEvent(_event));
	}	
}
