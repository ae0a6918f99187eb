/*
 * Declares the drawing surface the program renders through: images, text with font, color,
 * alignment and orientation, lines, rectangles, pixels and an embedded browser view. Each
 * operation returns an ABST_HRESULT result code instead of throwing. Start and End bracket use of
 * the surface, and the Update and UpdateNow pairs each have a whole-view form and a form limited
 * to one rectangle.
 */
package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;

// class CAbsGUI
// --------------------
// Interface to all GUI operations
//

public interface CAbsGUI 
{
    /**
     * The start position is read back through a C3gvIntPtr out-parameter because the return value
     * already carries the result code.
     */
    public ABST_HRESULT SetStartPosition(int nPosition);
    public ABST_HRESULT GetStartPosition(C3gvIntPtr pnPosition);

    public ABST_HRESULT DrawImage(CAbsImage image, C3gvRect pos, C3gvAlign align);
    /**
     * The font is a CAbsFont, whose string width and height queries let a caller size rect before
     * drawing into it.
     */
    public ABST_HRESULT DrawText(C3gvStr szText, C3gvRect rect,
                                 C3gvAlign align, C3gvColor color,
                                 CAbsFont font, C3gvTextOrientation orientation); // Vertical or horizontal positioning


    public ABST_HRESULT DrawLine(C3gvPoint start, C3gvPoint end, C3gvColor color);
    public ABST_HRESULT DrawRect(C3gvRect pos, C3gvColor color);
    public ABST_HRESULT DrawPixel(C3gvPoint loc, C3gvColor color);


    public ABST_HRESULT DrawBrowser(CAbsInternalBrowser browser, C3gvRect location);

    /**
     * Each update call has a form without arguments for the whole view and a form taking pos for
     * one rectangle.
     */
    public ABST_HRESULT UpdateNow();
    public ABST_HRESULT UpdateNow(C3gvRect pos);
    public ABST_HRESULT Update();
    public ABST_HRESULT Update(C3gvRect pos);
    
    
    /*
     * Start
     * ===============================================
     * Sets the start x position and clears the view.
     */
    public ABST_HRESULT Start(int nStartX);
    /**
     * Counterpart to Start.
     */
    public ABST_HRESULT End();
}
