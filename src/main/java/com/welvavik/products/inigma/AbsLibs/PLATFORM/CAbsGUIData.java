package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.CAbsInternalBrowser;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Android.AppView;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;

/**
 * Android implementation of CAbsGUI. Every drawing call paints onto the canvas of the current
 * AppView, and nothing shows until Update or UpdateNow pushes a region to the screen.
 */
public class CAbsGUIData implements CAbsGUI
{

	int				startx = 0;
	CAbsGUIData() {
		// screen size is the shorter side of the device screen
		C3gvRectPtr prect = new C3gvRectPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceScreenRect(prect);
		// Keeps the shorter side so the value stays the same in portrait and landscape; a 480x800
		// screen gives 480. DrawText uses it to pick its baseline lift.
		m_nScreenSize = prect.val.m_nH < prect.val.m_nW ? prect.val.m_nH : prect.val.m_nW;
	}
	/*__________________________________________________________________________________________________
	Function    : Create
	Description : constructs a new GUI object
	Arguments   : Non
	Return val  : The created object
	__________________________________________________________________________________________________*/
	public static CAbsGUI Create()
	{
		return new CAbsGUIData();
	}

	int m_nScreenSize = 0;
	
	@Override
	public ABST_HRESULT Start(int startx)
	{
		/*	Stores the start position and clears the view
		 */
		
		this.startx = startx;
	    AppView viewer = AppView.GetView();
	    // Without a current view there is nothing to clean, and Start still reports success.
	    if(viewer != null) 
	    	viewer.Clean();
	    return ABST_HRESULT.ABST_S_OK;
	}
	
	/*__________________________________________________________________________________________________
	Function    : End
	Description : finished a GUI session
	Arguments   : Non
	Return val  : ABST_S_OK
	__________________________________________________________________________________________________*/
	@Override
	public ABST_HRESULT End()
	{
		
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/*__________________________________________________________________________________________________
	Function    : Repaint
	Description : repaints the whole display of the current view
	Arguments   : Non
	Return val  : Non
	__________________________________________________________________________________________________*/
	public static void Repaint() {
		AppView viewer = AppView.GetView();
		if(viewer == null) return;
        // Paints the whole display rect first and only then asks for a redraw, so the redraw shows
        // the finished paint.
        viewer.paint(App.GetDevice().displayrect);
	    // postInvalidate can be called from any thread. Anything it throws is dropped, so a
	    // repaint request never fails the caller.
	    try {
	    	viewer.postInvalidate();
		} catch (Throwable t) { 
		}
	}
	

	@Override
	public ABST_HRESULT Update()
	{
		
		return Update(App.GetDevice().displayrect);
	}
	
	/*__________________________________________________________________________________________________
	Function    : Update
	Description : updates a rect of the current view after completing a sequnce of drawings
	Arguments   : pRect	- the rectangle to update
	Return val  : ABST_S_OK on success, an error code otherwise
	__________________________________________________________________________________________________*/
	@Override
	public ABST_HRESULT Update(C3gvRect pRect)
	{
	    AppView viewer = AppView.GetView();
		// Reports a missing view as an invalid argument; pRect itself is not checked here.
		if(viewer == null)
			return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		viewer.paint(pRect);
	    try {
	    	viewer.postInvalidate(); 
		} catch (Throwable t) { 
		}
		return ABST_HRESULT.ABST_S_OK;
	}
	/*__________________________________________________________________________________________________
	Function    : UpdateNow
	Description : updates the whole display of the current view immediately
	Arguments   : Non
	Return val  : ABST_S_OK on success, an error code otherwise
	__________________________________________________________________________________________________*/
	@Override
	public ABST_HRESULT UpdateNow()
	{
		return UpdateNow(App.GetDevice().displayrect);
	}
	
	/*__________________________________________________________________________________________________
	Function    : UpdateNow
	Description : updates a rect of the current view immediately
	Arguments   : pRect	- the rectangle to update
	Return val  : ABST_S_OK on success, an error code otherwise
	__________________________________________________________________________________________________*/
	@Override
	public ABST_HRESULT UpdateNow(C3gvRect pRect)
	{
	    AppView viewer = AppView.GetView();
		if(viewer == null)
			return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		viewer.paint(pRect);
	    try {
	    	// invalidate is legal only on the UI thread and throws elsewhere. The catch falls back
	    	// to postInvalidate, which queues the redraw on the UI thread.
	    	viewer.invalidate();
		} catch (Throwable t) { 
	    	// not on the UI thread
	    	viewer.postInvalidate(); 
		}
		return ABST_HRESULT.ABST_S_OK;
	}
	
	
	/*__________________________________________________________________________________________________
	Function    : DrawImage
	Description : draw an image on the current view.
	Arguments   : image		- image to draw
				  pRect		- target rect for drawing
				  alignment	- alignment within rect
	Return val  : ABST_S_OK on success, an error code otherwise
	__________________________________________________________________________________________________*/
	public ABST_HRESULT DrawImage(CAbsImage image, C3gvRect pRect, C3gvAlign alignment)
	{
		if((image==null)||(pRect==null)||(alignment==null)) return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		
		// image must be a CAbsImageData, otherwise the cast throws.
		Bitmap img = ((CAbsImageData)image).GetImage();
		if (img == null) return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		C3gvSize sz = new C3gvSize(img.getWidth(), img.getHeight());
		
		C3gvPoint pt = new C3gvPoint();

		// Alignment codes follow a 3x3 keypad grid: 1-3 top row, 4-6 middle row, 7-9 bottom row; 0
		// and 5 both centre. In a rect with x=10 and w=100, a 40 px wide image centres at
		// 10+(100-40)/2=40. An image larger than the rect gets a negative offset and spills past
		// both edges, since nothing clips it.
		switch (alignment.val)
	    {
		case C3gvAlign._TOPLEFT:
			pt.m_nX = pRect.m_nX;
			pt.m_nY = pRect.m_nY;
			break;
		case C3gvAlign._TOPRIGHT:
			pt.m_nX = pRect.m_nX + pRect.m_nW - sz.m_nW;
			pt.m_nY = pRect.m_nY;
			break;
		case C3gvAlign._BOTTOMLEFT:
			pt.m_nX = pRect.m_nX;
			pt.m_nY = pRect.m_nY + pRect.m_nH - sz.m_nH;
			break;
		case C3gvAlign._BOTTOMRIGHT:
			pt.m_nX = pRect.m_nX + pRect.m_nW - sz.m_nW;
			pt.m_nY = pRect.m_nY + pRect.m_nH - sz.m_nH;
			break;
		case C3gvAlign._TOPCENTER:
			pt.m_nX = pRect.m_nX + (pRect.m_nW - sz.m_nW)/2;
			pt.m_nY = pRect.m_nY;
			break;
		case C3gvAlign._BOTTOMCENTER:
			pt.m_nX = pRect.m_nX + (pRect.m_nW - sz.m_nW)/2;
			pt.m_nY = pRect.m_nY + pRect.m_nH - sz.m_nH;
			break;
		case C3gvAlign._MIDDLELEFT:
			pt.m_nX = pRect.m_nX;
			pt.m_nY = pRect.m_nY + (pRect.m_nH - sz.m_nH)/2;
			break;
		case C3gvAlign._MIDDLERIGHT:
			pt.m_nX = pRect.m_nX + pRect.m_nW - sz.m_nW;
			pt.m_nY = pRect.m_nY + (pRect.m_nH - sz.m_nH)/2;
			break;
		case C3gvAlign._NOALIGN: // middle
		case C3gvAlign._MIDDLECENTER:
			pt.m_nX = pRect.m_nX + (pRect.m_nW - sz.m_nW)/2;
			pt.m_nY = pRect.m_nY + (pRect.m_nH - sz.m_nH)/2;
			break;
		default:
			return ABST_HRESULT.ABST_GC_E_ALIGNMENT_NOT_SUPPORTED;
		}
			
		// Needs a current view; only a null canvas is reported as an error.
		Canvas c = AppView.GetView().GetCanvas();
		if(c==null)	return ABST_HRESULT.ABST_GC_E_GENERAL;
		Paint p = new Paint();
		if(p==null) 
			return ABST_HRESULT.ABST_GC_E_GENERAL;
		
		// The bitmap is drawn at its own size with no scaling to the rect.
		c.drawBitmap(img, pt.m_nX, pt.m_nY, p);
	
		return ABST_HRESULT.ABST_S_OK;
	}
	
	
	/*__________________________________________________________________________________________________
	Function    : DrawText
	Description : draw a string within a rect on the current view.
				  A string wider than the rect is cut and ended with "..."
	Arguments   : pString	- string to draw
				  pRect		- target rect for drawing
				  alignment	- alignment within rect
				  textColor - Text's color
				  pFont		- Text's font
				  orientation	- text orientation
	Return val  : ABST_S_OK on success, an error code otherwise
	__________________________________________________________________________________________________*/
	public ABST_HRESULT DrawText
		(
		C3gvStr pString, C3gvRect pRect, C3gvAlign alignment, 
		C3gvColor textColor, CAbsFont pFont, C3gvTextOrientation orientation
		)
	{
		if((pString==null)||(pRect==null)||(alignment==null)||(textColor==null)||(pFont==null)||(orientation==null)) return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		
		// Orientations 0 and 1 are both accepted and drawn the same horizontal way.
		switch(orientation.val)
	    {
		case C3gvTextOrientation._NONE:
		case C3gvTextOrientation._LEFT2RIGHT:
	      break;
		default:
			return ABST_HRESULT.ABST_GC_E_ORIENTATION_NOT_SUPPORTED;
	    }
		
		// Works on a copy so truncation never changes the caller's string.
		C3gvStr string = new C3gvStr(pString);
		CAbsFontData f = (CAbsFontData)pFont;
		C3gvIntPtr h = new C3gvIntPtr();
		f.GetFontHeight(h);
		C3gvIntPtr w = new C3gvIntPtr();
		f.GetStringWidth(string, w);
		// Removes one character at a time and measures the rest with "..." appended, stopping at
		// the first that fits. w keeps the width of the last measured string, and the alignment
		// below uses it. If even "..." alone is too wide, the loop ends with an empty string and w
		// holds the width of "...".
		if(w.val>pRect.Width())
		{
			do
			{
				string.Delete(string.Length()-1, 1);
				C3gvStr s = new C3gvStr(string);
				s.Add(CAbsGeneralData.String2C3gvStr("..."));
				f.GetStringWidth(s, w);
				if(w.val<=pRect.Width())
				{
					string = s;
					break;
				}
			}
			while(string.Length()>0);
		}
		
		C3gvPoint pt = new C3gvPoint();

		// Canvas.drawText takes the baseline as y, so top rows put the baseline one font height
		// below the rect top. dy lifts it a further 2 px; with y=20 and h=16 the baseline is
		// 20+16-2=34.
		int dy = -2;
		switch (alignment.val)
	    {
		case C3gvAlign._TOPLEFT:
			pt.m_nX = pRect.m_nX;
			pt.m_nY = pRect.m_nY + h.val + dy;
			break;
		case C3gvAlign._TOPRIGHT:
			pt.m_nX = pRect.m_nX + pRect.m_nW - w.val;
			pt.m_nY = pRect.m_nY + h.val + dy;
			break;
		case C3gvAlign._BOTTOMLEFT:
			pt.m_nX = pRect.m_nX;
			// Bottom rows put the baseline on the rect's bottom edge, less dy, so descenders may
			// fall below the rect.
			pt.m_nY = pRect.m_nY + pRect.m_nH + dy;
			break;
		case C3gvAlign._BOTTOMRIGHT:
			pt.m_nX = pRect.m_nX + pRect.m_nW - w.val;
			pt.m_nY = pRect.m_nY + pRect.m_nH + dy;
			break;
		case C3gvAlign._TOPCENTER:
			pt.m_nX = pRect.m_nX + (pRect.m_nW - w.val)/2;
			pt.m_nY = pRect.m_nY + h.val + dy;
			break;
		case C3gvAlign._BOTTOMCENTER:
			pt.m_nX = pRect.m_nX + (pRect.m_nW - w.val)/2;
			pt.m_nY = pRect.m_nY + pRect.m_nH + dy;
			break;
		case C3gvAlign._MIDDLELEFT:
			pt.m_nX = pRect.m_nX;
			// Centres the font height vertically and then moves down by h to reach the baseline.
			// With y=0, H=40 and h=20 this gives 20+0+10-2=28.
			pt.m_nY = h.val + pRect.m_nY + ( pRect.m_nH - h.val )/2 + dy;
			break;
		case C3gvAlign._MIDDLERIGHT:
			pt.m_nX = pRect.m_nX + pRect.m_nW - w.val;
			pt.m_nY = h.val + pRect.m_nY + ( pRect.m_nH - h.val )/2 + dy;
			break;
		case C3gvAlign._NOALIGN: // middle
		case C3gvAlign._MIDDLECENTER:
			pt.m_nX = pRect.m_nX + (pRect.m_nW - w.val)/2;
			pt.m_nY = h.val + pRect.m_nY + ( pRect.m_nH - h.val )/2 + dy;
			break;
		default:
			return ABST_HRESULT.ABST_GC_E_ALIGNMENT_NOT_SUPPORTED;
		}
			
		Canvas c = AppView.GetView().GetCanvas();
		if(c==null)	return ABST_HRESULT.ABST_GC_E_GENERAL;
		Paint p = new Paint();
		if(p==null) 
			return ABST_HRESULT.ABST_GC_E_GENERAL;
		
		// Font attributes come from the CAbsFontData. Anti-aliasing is on for text only; the shape
		// methods below leave it at the Paint default.
		p.setTypeface(f.GetType());
		p.setTextSize(f.GetSize());
		p.setColor(Color2Int(textColor));
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);
		String s = CAbsGeneralData.C3gvStr2String(string);
		// On screens whose shorter side is 800 px or more the baseline is raised 10 px, otherwise
		// 2 px. Together with dy that is 12 or 4 px above the computed position.
		if(m_nScreenSize>=800)
		{
			pt.m_nY -= 10;
			c.drawText(s, pt.m_nX, pt.m_nY, p);
		}
		else
		{
			pt.m_nY -= 2;
			c.drawText(s, pt.m_nX, pt.m_nY, p);
		}
		
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/*__________________________________________________________________________________________________
	Function    : DrawRect
	Description : draw a filled rectangle
	Arguments   : pRect	- rectangle coordinates
				  color	- rectangle color
	Return val  : ABST_S_OK on success, an error code otherwise
	__________________________________________________________________________________________________*/
	public ABST_HRESULT DrawRect(C3gvRect pRect, C3gvColor color)
	{
		if((pRect==null)||(color==null)) return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		
		Canvas c = AppView.GetView().GetCanvas();
		if(c==null)	return ABST_HRESULT.ABST_GC_E_GENERAL;
		
		Paint p = new Paint();
		if(p==null) 
			return ABST_HRESULT.ABST_GC_E_GENERAL;
		
		p.setColor(Color2Int(color));
		p.setStyle(Paint.Style.FILL);
		
		// drawRect takes right and bottom edges, not sizes, so the width and height are added to
		// the origin.
		c.drawRect(pRect.m_nX, pRect.m_nY, pRect.m_nX + pRect.m_nW, pRect.m_nY + pRect.m_nH, p);
		
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/*__________________________________________________________________________________________________
	Function    : DrawLine
	Description : draw a line
	Arguments   : startPnt		- line start point
				  endPnt		- line end point
				  color 		- line color
				  
	Return val  : ABST_S_OK on success, an error code otherwise
	__________________________________________________________________________________________________*/
	public ABST_HRESULT DrawLine(C3gvPoint startPnt, C3gvPoint endPnt, C3gvColor color)
	{
		if((startPnt==null)||(endPnt==null)||(color==null)) return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		
		Canvas c = AppView.GetView().GetCanvas();
		if(c==null)	return ABST_HRESULT.ABST_GC_E_GENERAL;
		Paint p = new Paint();
		if(p==null) 
			return ABST_HRESULT.ABST_GC_E_GENERAL;
		p.setColor(Color2Int(color));
		p.setStyle(Paint.Style.FILL);
		
		c.drawLine(startPnt.m_nX, startPnt.m_nY, endPnt.m_nX, endPnt.m_nY, p);
		
		return ABST_HRESULT.ABST_S_OK;
	}

	/*__________________________________________________________________________________________________
	Function    : DrawPixel
	Description : draw a single pixel
	Arguments   : pnt		- pixel position
				  color 		- pixel color
				  
	Return val  : ABST_S_OK on success, an error code otherwise
	__________________________________________________________________________________________________*/
	public ABST_HRESULT DrawPixel(C3gvPoint pnt, C3gvColor color)
	{
		if((pnt==null)||(color==null)) return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		
		Canvas c = AppView.GetView().GetCanvas();
		if(c==null)	return ABST_HRESULT.ABST_GC_E_GENERAL;
		Paint p = new Paint();
		if(p==null) 
			return ABST_HRESULT.ABST_GC_E_GENERAL;
		p.setColor(Color2Int(color));
		p.setStyle(Paint.Style.FILL);
		
		c.drawPoint(pnt.m_nX, pnt.m_nY, p);
		
		return ABST_HRESULT.ABST_S_OK;
	}

	
	/**
	 * Packs the colour as ARGB with alpha forced to 0xFF, so every colour is opaque. Each channel
	 * keeps only its low 8 bits: R=255, G=128, B=0 gives 0xFFFF8000, and R=300 would wrap to 44.
	 */
	int Color2Int(C3gvColor color)
	{
		int res = 0;
		
		res |= (color.m_nR & 0x000000FF) << 16;
		res |= (color.m_nG & 0x000000FF) << 8;
		res |= (color.m_nB & 0x000000FF) << 0;
		res |= 0xFF000000;
		
		return res;
	}
	
	public static void DrawNull(){
		
	}
		
	/*__________________________________________________________________________________________________
	Function    : SetStartPosition
	Description : Set start position
	Arguments   : startx - the start x point
	Return val  : ABST_S_OK on success
	__________________________________________________________________________________________________*/
	public ABST_HRESULT SetStartPosition(int startx)
	{
		// The value is only stored and read back by GetStartPosition; no drawing method in this
		// class reads it.
		this.startx = startx;
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/*__________________________________________________________________________________________________
	Function    : GetStartPosition
	Description : Get start position (return by the startx argument) .
	Arguments   : startx - the start x point
	Return val  : ABST_S_OK on success
	__________________________________________________________________________________________________*/
	public ABST_HRESULT GetStartPosition(C3gvIntPtr startx)
	{
		// startx must not be null.
		startx.val = this.startx;
		return ABST_HRESULT.ABST_S_OK;
	}
	
	@Override
	public ABST_HRESULT DrawBrowser(CAbsInternalBrowser internalBrowser, C3gvRect pRect)
	{
		return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
	}


}
