/*
 * Renders a push button and turns key and touch input into its configured event. Draw picks one of
 * three looks in order: a single whole image, a left/middle/right image set tiled across the
 * width, or a drawn frame filled by a CGUIStrip given a color and a darker end color, with the
 * caption inside. SetRect must run before the drawn-frame look is used, because it builds
 * m_InnerRect and the strip that Draw and IsTextClipped read, and a font must be set before Draw
 * measures text. HandleTouchEvent updates the pushed flag, and Draw, GetRect and the Image lookups
 * read the selected and pushed flags to choose colors, images and bounds.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

/**
 * m_Rect, m_Alignment, m_bVisible and m_bActive are used here without being declared, so they come
 * from the superclass chain.
 */
public class CGUIButton extends CGUIButtonBase
{
    // Event to fire when button is released.
    protected CAbsEvents m_nEvent;
    
    // Image when button is unselected and is not being pressed.
    protected CAbsImage m_pImage;
    // Image when button is selected and is not being pressed.
    protected CAbsImage m_pSelectedImage;
    // Image when button is unselected and is being pressed.
    protected CAbsImage m_pPushedImage;
    // Image when button is selected and is being pressed.
    protected CAbsImage m_pSelectedAndPushedImage;
    
    // Constants for Image Type
    @SuppressWarnings("hiding")
	public static class ImageType
    {
        /**
         * Slot indexes into the image arrays; values 0 to 2 match the three-element arrays
         * allocated in every constructor.
         */
        public static final int _Left = 0;
        public static final int _Mid = 1;
        public static final int _Right = 2;
        
        /**
         * Shared instances passed to Image(ImageType, ...) and read through val as array indexes.
         */
        public static final ImageType Left = new ImageType(_Left);
        public static final ImageType Mid = new ImageType(_Mid);
        public static final ImageType Right = new ImageType(_Right);
        public int val = _Mid;
        /**
         * The constructor is package-private, so code outside this package can only use the three
         * constants; the _Mid default of val is replaced here.
         */
        ImageType(int v){val=v;}
    }
    
    // Image for unselected and not being pressed for [Left, Mid, Right] parts
    protected CAbsImage[] m_pImageArr = null;
    // Image for selected and not being pressed for [Left, Mid, Right] parts
    protected CAbsImage[] m_pSelectedImageArr = null;
    // Image for unselected and being pressed for [Left, Mid, Right] parts
    protected CAbsImage[] m_pPushedImageArr = null;
    // Image for selected and being pressed for [Left, Mid, Right] parts
    protected CAbsImage[] m_pSelectedAndPushedImageArr = null;
    
    // Text displayed on the button.
    protected C3gvStr m_Caption;
    // Text displayed on the button, used when m_Caption is clipped otherwise it is null
    protected C3gvStr m_AlternateCaption;
    
    // Text alignment.
    protected C3gvAlign m_TextAlignment;
    // Color of text when selected.
    protected C3gvColor m_SelectedTextColor;
    // Color of text normally.
    protected C3gvColor m_TextColor;
    // Color of text when disabled.
    protected C3gvColor m_DisabledTextColor;
    // Color of background normally.
    protected C3gvColor m_RectColor;
    // Color of background when selected.
    protected C3gvColor m_RectSelectedColor;
    // Color of background when being pushed.
    protected C3gvColor m_RectPushedColor;
    // Color of background when select and being pushed.
    protected C3gvColor m_RectSelectedAndPushedColor;
    // Color of edge of background.
    protected C3gvColor m_RectEdgeColor;
    // Color of background when button is disabled
    protected C3gvColor m_RectDisabledColor;
    // The font of the text.
    protected CAbsFont m_pTextFont;
    
    /**
     * Passed unchanged to every DrawText call and starts as C3gvTextOrientation.NONE.
     */
    protected C3gvTextOrientation m_TextOrientation;
    
    // Is the button currently selected.
    protected boolean m_bSelected;
    // Is the button currently being pushed.
    protected boolean m_bPushed;
    
    // Horizontal margin of text.
    protected int m_nWMargin;
    // Vertical margin of text.
    protected int m_nHMargin;
    
    // if button is switchable then m_bEnabled identifies whether the button is in the enabled or disabled state
    protected boolean m_bEnabled;
    // indicates whether the button is switchable
    protected boolean m_bSwitchable;
    
    /**
     * Fill painter for the drawn-frame look; it stays null until the first SetRect, so Draw's
     * frame branch needs SetRect to have run.
     */
    protected CGUIStrip buttonstrip;
    /**
     * m_Rect shrunk by one pixel on each side by SetRect; the frame lines sit just outside it and
     * the frame-look caption is drawn inside it.
     */
    protected C3gvRect m_InnerRect;
    
    /**
     * Starts with no images, an empty caption, default-constructed colors, no font, not selected,
     * pushed or switchable, zero margins and NULL_EVENT.
     */
    public CGUIButton()
    {
    	m_nEvent = CAbsEvents.NULL_EVENT;
    	m_pImage = null;
    	m_pSelectedImage = null;
    	m_pPushedImage = null;
    	m_pSelectedAndPushedImage = null;
    	
    	// Three slots each, indexed by ImageType.val (Left 0, Mid 1, Right 2).
    	m_pImageArr = new CAbsImage[3];
    	m_pSelectedImageArr = new CAbsImage[3];
    	m_pPushedImageArr = new CAbsImage[3];
    	m_pSelectedAndPushedImageArr = new CAbsImage[3];
    	
		m_Caption = new C3gvStr();
		m_AlternateCaption = null;
    	
    	m_TextAlignment = C3gvAlign.NOALIGN;
    	m_SelectedTextColor = new C3gvColor();
    	m_TextColor = new C3gvColor();
    	m_DisabledTextColor = new C3gvColor();
    	m_RectColor = new C3gvColor();
    	m_RectSelectedColor = new C3gvColor();
    	m_RectPushedColor = new C3gvColor();
    	m_RectSelectedAndPushedColor = new C3gvColor();
    	m_RectEdgeColor = new C3gvColor();
    	m_RectDisabledColor = new C3gvColor();
    	
    	// Draw calls GetStringWidth on this font without a null check, so SetTextFont must precede
    	// drawing.
    	m_pTextFont = null;
    	m_TextOrientation = C3gvTextOrientation.NONE;

    	m_bSelected = false;
    	m_bPushed = false;
    	m_bEnabled = false;
    	m_bSwitchable = false;
    	
    	m_nWMargin = 0;
    	m_nHMargin = 0;

        for(int i = 0; i < 3; ++i)
        {
            m_pImageArr[i] = null;
            m_pSelectedImageArr[i] = null;
            m_pPushedImageArr[i] = null;
            m_pSelectedAndPushedImageArr[i] = null;
        }
    	
    	// Both are built on the first SetRect call.
    	buttonstrip = null;
    	m_InnerRect = null;
    }
    
    /**
     * Same defaults as the no-argument constructor, then stores the event fired on release or OK
     * key.
     */
    public CGUIButton(CAbsEvents _event)
    {
    	m_nEvent = CAbsEvents.NULL_EVENT;
    	m_pImage = null;
    	m_pSelectedImage = null;
    	m_pPushedImage = null;
    	m_pSelectedAndPushedImage = null;
    	
    	m_pImageArr = new CAbsImage[3];
    	m_pSelectedImageArr = new CAbsImage[3];
    	m_pPushedImageArr = new CAbsImage[3];
    	m_pSelectedAndPushedImageArr = new CAbsImage[3];
		
		m_Caption = new C3gvStr();
		m_AlternateCaption = null;
    	
    	m_TextAlignment = C3gvAlign.NOALIGN;
    	m_SelectedTextColor = new C3gvColor();
    	m_TextColor = new C3gvColor();
    	m_DisabledTextColor = new C3gvColor();
    	m_RectColor = new C3gvColor();
    	m_RectSelectedColor = new C3gvColor();
    	m_RectPushedColor = new C3gvColor();
    	m_RectSelectedAndPushedColor = new C3gvColor();
    	m_RectEdgeColor = new C3gvColor();
    	m_RectDisabledColor = new C3gvColor();
    	
    	m_pTextFont = null;
    	m_TextOrientation = C3gvTextOrientation.NONE;

    	m_bSelected = false;
    	m_bPushed = false;
    	m_bEnabled = false;
    	m_bSwitchable = false;
    	
    	m_nWMargin = 0;
    	m_nHMargin = 0;
        
        for(int i = 0; i < 3; ++i)
        {
            m_pImageArr[i] = null;
            m_pSelectedImageArr[i] = null;
            m_pPushedImageArr[i] = null;
            m_pSelectedAndPushedImageArr[i] = null;
        }
    	
    	buttonstrip = null;
    	m_InnerRect = null;
        
        // Set last, replacing the NULL_EVENT default assigned above.
        m_nEvent = _event;
    }
    
    /**
     * Resets every field first so Copy writes into freshly allocated image arrays instead of
     * sharing the arrays of _ref.
     */
    public CGUIButton(CGUIButton _ref)
    {
    	m_nEvent = CAbsEvents.NULL_EVENT;
    	m_pImage = null;
    	m_pSelectedImage = null;
    	m_pPushedImage = null;
    	m_pSelectedAndPushedImage = null;
    	
    	m_pImageArr = new CAbsImage[3];
    	m_pSelectedImageArr = new CAbsImage[3];
    	m_pPushedImageArr = new CAbsImage[3];
    	m_pSelectedAndPushedImageArr = new CAbsImage[3];
		
		m_Caption = new C3gvStr();
		m_AlternateCaption = null;
    	
    	m_TextAlignment = C3gvAlign.NOALIGN;
    	m_SelectedTextColor = new C3gvColor();
    	m_TextColor = new C3gvColor();
    	m_DisabledTextColor = new C3gvColor();
    	m_RectColor = new C3gvColor();
    	m_RectSelectedColor = new C3gvColor();
    	m_RectPushedColor = new C3gvColor();
    	m_RectSelectedAndPushedColor = new C3gvColor();
    	m_RectEdgeColor = new C3gvColor();
    	m_RectDisabledColor = new C3gvColor();
    	
    	m_pTextFont = null;
    	m_TextOrientation = C3gvTextOrientation.NONE;

    	m_bSelected = false;
    	m_bPushed = false;
    	m_bEnabled = false;
    	m_bSwitchable = false;
    	
    	m_nWMargin = 0;
    	m_nHMargin = 0;
        
        for(int i = 0; i < 3; ++i)
        {
            m_pImageArr[i] = null;
            m_pSelectedImageArr[i] = null;
            m_pPushedImageArr[i] = null;
            m_pSelectedAndPushedImageArr[i] = null;
        }
    	
    	buttonstrip = null;
    	m_InnerRect = null;
		Copy(_ref);
    }

    /**
     * Assigns references, so images, caption and color objects end up shared with _ref rather than
     * duplicated; only the three-slot arrays stay distinct because their elements are copied one
     * by one.
     */
    protected void Copy(CGUIButton _ref)
    {
    	m_nEvent = _ref.m_nEvent;
    	m_pImage = _ref.m_pImage;
    	m_pSelectedImage = _ref.m_pSelectedImage;
    	m_pPushedImage = _ref.m_pPushedImage;
    	m_pSelectedAndPushedImage = _ref.m_pSelectedAndPushedImage;
        for(int i = 0; i < 3; ++i)
        {
            m_pImageArr[i] = _ref.m_pImageArr[i];
            m_pSelectedImageArr[i] = _ref.m_pSelectedImageArr[i];
            m_pPushedImageArr[i] = _ref.m_pPushedImageArr[i];
            m_pSelectedAndPushedImageArr[i] = _ref.m_pSelectedAndPushedImageArr[i];
        }
    	m_Caption = _ref.m_Caption;
    	m_TextAlignment = _ref.m_TextAlignment;
    	m_SelectedTextColor = _ref.m_SelectedTextColor;
    	m_TextColor = _ref.m_TextColor;
    	m_DisabledTextColor = _ref.m_DisabledTextColor;
    	m_RectColor = _ref.m_RectColor;
    	m_RectSelectedColor = _ref.m_RectSelectedColor;
    	m_RectPushedColor = _ref.m_RectPushedColor;
    	m_RectSelectedAndPushedColor = _ref.m_RectSelectedAndPushedColor;
    	m_RectEdgeColor = _ref.m_RectEdgeColor;
    	m_pTextFont = _ref.m_pTextFont;
    	m_TextOrientation = _ref.m_TextOrientation;
    	m_bSelected = _ref.m_bSelected;
    	m_bPushed = _ref.m_bPushed;
    	m_nWMargin = _ref.m_nWMargin;
    	m_nHMargin = _ref.m_nHMargin;
        m_bEnabled = _ref.m_bEnabled;
        m_bSwitchable = _ref.m_bSwitchable;
        m_RectDisabledColor = _ref.m_RectDisabledColor;
    	
        super.Copy(_ref);        
    }
    
    /**
     * Margins move the caption rectangle in the two image looks; the drawn-frame look does not
     * read them.
     */
    public void SetMargin(int wmargin, int hmargin)
    {
    	m_nWMargin = wmargin;
    	m_nHMargin = hmargin;
    }
    
    @Override
    public void Draw(CAbsGUI gui)
    {
    	// An invisible button draws nothing, not even its frame.
    	if (m_bVisible == false)
    	{
			return;
    	}
    	
    	// All four lookups use the current selected and pushed flags, so a state change shows on
    	// the next Draw.
    	CAbsImage image = Image(m_bSelected, m_bPushed);
    	CAbsImage imageL = Image(ImageType.Left, m_bSelected, m_bPushed);
    	CAbsImage imageM = Image(ImageType.Mid, m_bSelected, m_bPushed);
    	CAbsImage imageR = Image(ImageType.Right, m_bSelected, m_bPushed);
    	
    	// Text color starts as the disabled color and is replaced only while the layer is active:
    	// normal when neither pushed nor selected, otherwise the selected color. Only the two
    	// image looks use this result.
    	C3gvColor textcolor = m_DisabledTextColor;
    	
    	if (GetActive())
    	{
            if (m_bPushed == false && m_bSelected == false)
            {
                textcolor = m_TextColor;
            }
        	else
        	{
        		textcolor = m_SelectedTextColor;
        	}
    	}
                
    	C3gvIntPtr w = new C3gvIntPtr();
    	
    	// The measured caption width is used only by the frame branch to decide whether to show
    	// the alternate caption.
    	m_pTextFont.GetStringWidth(m_Caption, w);
    	
    	// If there is a whole image to show the button then show else
    	// check if it can be displayed in three parts and display in parts else
    	// draw rectangle and display text within rectangle
    	if (image != null)
    	{
    		// The image is placed in m_Rect by m_Alignment, while the caption rect comes from
    		// GetRect, which sizes it to that image and clamps it to m_Rect.
    		gui.DrawImage(image, m_Rect, m_Alignment);
    		
			C3gvRect r = GetRect();
			r.Move(new C3gvSize(m_nWMargin, m_nHMargin));
			gui.DrawText(m_Caption, r, m_TextAlignment, textcolor, m_pTextFont, m_TextOrientation);
    	}
    	else if (imageL != null && imageM != null && imageR != null)
    	{
    		// The left cap hugs the left edge; the right cap is drawn after the tiles so it covers
    		// any tile that runs past the right cap's start.
    		gui.DrawImage(imageL, m_Rect, C3gvAlign.MIDDLELEFT);
    		int i = 0;
    		// Tiles start right after the left cap and continue while their start lies before the
    		// right cap; for example, m_Rect x 0 and width 100, caps 10 wide and a middle 15 wide
    		// give tiles at 10, 25, 40, 55, 70 and 85, the last reaching 100 under the right cap.
    		// The step is the middle width, so that width has to be positive.
    		for(i = m_Rect.m_nX + imageL.GetSize().m_nW; i < (m_Rect.m_nX+m_Rect.m_nW-imageR.GetSize().m_nW); i += imageM.GetSize().m_nW)
    		{
    			// Each tile keeps m_Rect's y and height; only x and width change.
    			C3gvRect r = new C3gvRect(m_Rect);
    			r.m_nX = i;
    			r.m_nW = imageM.GetSize().m_nW;
        		gui.DrawImage(imageM, r, C3gvAlign.MIDDLECENTER);
    		}
    		gui.DrawImage(imageR, m_Rect, C3gvAlign.MIDDLERIGHT);
			// The caption here uses the full m_Rect rather than GetRect, moved by the margins.
			C3gvRect r = new C3gvRect(m_Rect);
			r.Move(new C3gvSize(m_nWMargin, m_nHMargin));
			gui.DrawText(m_Caption, r, m_TextAlignment, textcolor, m_pTextFont, m_TextOrientation);
			
    	}
    	else
    	{
    		// The four edge lines trace the outermost pixels of m_Rect: for m_Rect (10,20,100,30)
    		// the inner rect is (11,21,98,28), so the top line is at y 20 and the bottom at y 49
    		// from x 11 to 109, and the left is at x 10 and the right at x 109 from y 21 to 49.
    		gui.DrawLine(new C3gvPoint(m_InnerRect.m_nX,m_InnerRect.m_nY-1), new C3gvPoint(m_InnerRect.m_nX+m_InnerRect.m_nW,m_InnerRect.m_nY-1), m_RectEdgeColor);
			gui.DrawLine(new C3gvPoint(m_InnerRect.m_nX,m_InnerRect.m_nY+m_InnerRect.m_nH), new C3gvPoint(m_InnerRect.m_nX+m_InnerRect.m_nW,m_InnerRect.m_nY+m_InnerRect.m_nH), m_RectEdgeColor);
			gui.DrawLine(new C3gvPoint(m_InnerRect.m_nX-1,m_InnerRect.m_nY), new C3gvPoint(m_InnerRect.m_nX-1,m_InnerRect.m_nY+m_InnerRect.m_nH), m_RectEdgeColor);
			gui.DrawLine(new C3gvPoint(m_InnerRect.m_nX+m_Rect.m_nW-2,m_InnerRect.m_nY), new C3gvPoint(m_InnerRect.m_nX+m_Rect.m_nW-2,m_InnerRect.m_nY+m_InnerRect.m_nH), m_RectEdgeColor);
			
			// The fill color is picked from the four selected/pushed combinations.
			C3gvColor rectcolor = new C3gvColor();
        	if (m_bSelected)
        	{
        		if (m_bPushed)
        		{
        			rectcolor = m_RectSelectedAndPushedColor;
        		}
        		else
        		{
        			rectcolor = m_RectSelectedColor;
        		}
        	}
        	else
        	{
        		if (m_bPushed)
        		{
        			rectcolor = m_RectPushedColor;
        		}
        		else
        		{
        			rectcolor = m_RectColor;
        		}
        	}
        	
        	// A disabled switchable button uses the disabled fill whatever its selected and pushed
        	// state.
        	if (m_bSwitchable == true && m_bEnabled == false)
        	{
        		// The end color is the start color with 50 taken from each channel and floored at
        		// 0; for example, (200,40,120) becomes (150,0,70).
        		int newR = (m_RectDisabledColor.m_nR-50) > 0 ? (m_RectDisabledColor.m_nR-50) : 0;
        		int newG = (m_RectDisabledColor.m_nG-50) > 0 ? (m_RectDisabledColor.m_nG-50) : 0;
        		int newB = (m_RectDisabledColor.m_nB-50) > 0 ? (m_RectDisabledColor.m_nB-50) : 0;
        		C3gvColor endcolor = new C3gvColor(newR,newG,newB);

        		buttonstrip.SetColors(m_RectDisabledColor, endcolor);
        	}
        	else
        	{
	    		int newR = (rectcolor.m_nR-50) > 0 ? (rectcolor.m_nR-50) : 0;
	    		int newG = (rectcolor.m_nG-50) > 0 ? (rectcolor.m_nG-50) : 0;
	    		int newB = (rectcolor.m_nB-50) > 0 ? (rectcolor.m_nB-50) : 0;
	    		C3gvColor endcolor = new C3gvColor(newR,newG,newB);
	    		
	    		buttonstrip.SetColors(rectcolor, endcolor);
        	}
        	
        	// The strip fills m_InnerRect as handed over by SetRect; the corner pixels are drawn
        	// afterwards so they land on top of the fill.
        	buttonstrip.Draw(gui);
        	
            // draw the corner pixels except for Windows Phone 7
            C3gvUIStylePtr style = new C3gvUIStylePtr();
            // The UI style is queried from the device info manager on every frame-look draw.
            CAbsDeviceInfoData.GetDeviceInfoManager().GetUIStyle(style);
            
        	if(style.val != C3gvUIStyle.WINDOWSPHONE7)
        	{
	    		// These are the corners of m_InnerRect itself, one pixel inside the edge lines,
	    		// painted in the edge color.
	    		gui.DrawPixel(new C3gvPoint(m_InnerRect.m_nX,m_InnerRect.m_nY), m_RectEdgeColor);
	    		gui.DrawPixel(new C3gvPoint(m_InnerRect.m_nX+m_InnerRect.m_nW-1,m_InnerRect.m_nY), m_RectEdgeColor);
				gui.DrawPixel(new C3gvPoint(m_InnerRect.m_nX,m_InnerRect.m_nY+m_InnerRect.m_nH-1), m_RectEdgeColor);
				gui.DrawPixel(new C3gvPoint(m_InnerRect.m_nX+m_InnerRect.m_nW-1,m_InnerRect.m_nY+m_InnerRect.m_nH-1), m_RectEdgeColor);
	    	}
			
			// If the text is clipped and an alternate caption exists, draw the alternate caption instead
			if (w.val > m_InnerRect.Width() && m_AlternateCaption != null)
			{
				// The frame look ignores the active-state text color: it uses the disabled color
				// only for a disabled switchable button, otherwise the normal color, and applies
				// no margins.
				gui.DrawText(m_AlternateCaption, m_InnerRect, m_TextAlignment, ((m_bSwitchable == true && m_bEnabled == false) ? m_DisabledTextColor : m_TextColor), m_pTextFont, m_TextOrientation);
			}
			else
			{
				gui.DrawText(m_Caption, m_InnerRect, m_TextAlignment, ((m_bSwitchable == true && m_bEnabled == false) ? m_DisabledTextColor : m_TextColor), m_pTextFont, m_TextOrientation);
			}
    	}
    }
        
	/**
	 * Reports whether the caption is wider than the area the current look draws it in; it returns
	 * false when there is no font, no caption or an empty caption.
	 */
	public boolean IsTextClipped()
    {
		if (m_pTextFont == null || m_Caption == null || m_Caption.Length() == 0)
		{
			return false;
		}
		// Get the image
		CAbsImage image = Image(m_bSelected, m_bPushed);
		CAbsImage imageL = Image(ImageType.Left, m_bSelected, m_bPushed);
    	CAbsImage imageM = Image(ImageType.Mid, m_bSelected, m_bPushed);
    	CAbsImage imageR = Image(ImageType.Right, m_bSelected, m_bPushed);
    	
    	C3gvIntPtr w = new C3gvIntPtr();
    	
    	// Width of the main caption in the current font.
    	m_pTextFont.GetStringWidth(m_Caption, w);
    	
		if (image != null)
    	{
			// Both image looks compare against the GetRect width, and margins are not subtracted
			// from it.
			C3gvRect r = GetRect();
			if (w.val > r.m_nW)
			{
				return true;
			}
			else
			{
				return false;
			}
    	}
    	else if (imageL != null && imageM != null && imageR != null)
    	{
    		C3gvRect r = GetRect();
			if (w.val > r.m_nW)
			{
				return true;
			}
			else
			{
				return false;
			}
    	}
    	else
    	{
    		// Check with the alternate caption as well now and if needed
    		if (w.val > m_InnerRect.Width() && m_AlternateCaption != null)
    		{
				// The width is replaced by the alternate caption's width, so the result reflects
				// the text Draw actually shows; for example, inner width 98, caption 120 and
				// alternate 80 gives false. This branch needs SetRect to have built m_InnerRect.
				m_pTextFont.GetStringWidth(m_AlternateCaption, w);
    		}
    		if (w.val > m_InnerRect.m_nW)
			{
				return true;
			}
			else
			{
				return false;
			}
    	}
		
    }

    @Override
    public CAbsEvents HandleEvent(CAbsEvents nEvent)
    {
    	// On the keyboard path, only an active button turns OK key-down into its event; other keys
    	// and inactive buttons give NULL_EVENT.
    	return (m_bActive && (nEvent == CAbsEvents.CORE_KEYDOWN_OK) ? m_nEvent : CAbsEvents.NULL_EVENT);
    }

    @Override
    public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
    {
    	// All branches skip a disabled switchable button, and the hit test uses GetRect, not always
    	// m_Rect.
    	CAbsEvents nRet;
    	
    	// Check if left button was released on the button then fire the event
    	if (m_bActive && (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP) && (GetRect().IsInRect(new C3gvPoint(x, y))) && (m_bSwitchable == false || m_bEnabled == true))
        {
    		// A release inside the hit rect fires the event whether or not a press was seen here,
    		// and clears the pushed look. This branch is tested before the next one, so a release
    		// inside a pushed button fires rather than only unpushing.
    		m_bPushed = false;
    		nRet = m_nEvent;
        }
    	// Check if left button was being pushed, if it was release it and consume the event
        else if (m_bActive && (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP) && m_bPushed && (m_bSwitchable == false || m_bEnabled == true))
        {
        	// A release outside a pushed button, such as a press inside then a drag out, cancels
        	// the push without firing m_nEvent and returns USER_SELECT_CHANGE to report the state
        	// change.
        	m_bPushed = false;
        	nRet = CAbsEvents.USER_SELECT_CHANGE;
        }
    	// Else if the left button was pressed on the button, then push it down and consume the event
        else if (m_bActive && (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN) && GetRect().IsInRect(new C3gvPoint(x, y)) && (m_bSwitchable == false || m_bEnabled == true))
        {
        	// A press inside only marks the button pushed; its event waits for the release.
        	m_bPushed = true;
        	nRet = CAbsEvents.USER_SELECT_CHANGE;
        }
        else
        {
        	// Covers other event types, presses outside, and inactive or disabled switchable
        	// buttons; the pushed state is left unchanged.
        	nRet = CAbsEvents.NULL_EVENT;
        }
        return nRet;
    }
    
    @Override
    @SuppressWarnings("hiding")
	public void SetText(StringResources nNameRes)
    {
    	// A missing string clears the existing caption object instead of replacing it; because
    	// Copy shares caption references, that object may also belong to a copied button.
    	C3gvStr name = CAbsResourcesData.GetResourceManager().GetString(nNameRes);
    	if (name != null)
    	{
    		m_Caption = name;
    	}
    	else
    	{
    		m_Caption.DeleteAll();
    	}
    }
    
    public void SetAlternateText(StringResources nNameRes)
    {
    	C3gvStr name = CAbsResourcesData.GetResourceManager().GetString(nNameRes);
    	if (name != null)
    	{
    		// With no string and no alternate set yet, m_AlternateCaption stays null and Draw
    		// never switches captions.
    		m_AlternateCaption = name;
    	}
    	else if (m_AlternateCaption != null)
    	{
    		m_AlternateCaption.DeleteAll();
    	}
    }
    
    public void SetTextAlignment(C3gvAlign align)
    {
    	m_TextAlignment = align;
    }
    
    // Sets the color of the letter of the caption.
    public void SetTextColor(C3gvColor colorselected, C3gvColor color, C3gvColor disabledcolor)
    {
    	// The image looks use the selected color when the button is selected or pushed; the
    	// disabled color applies when inactive or, in the frame look, when a switchable button is
    	// disabled.
    	m_SelectedTextColor = colorselected;
    	m_TextColor = color;
    	m_DisabledTextColor = disabledcolor;
    }
    
    // Sets the color of the rectangle the button is sitting over.
    public void SetRectColor(C3gvColor color, C3gvColor selectedcolor, C3gvColor pushedcolor, C3gvColor selectedandpushedcolor, C3gvColor edgecolor, C3gvColor disabledcolor)
    {
    	// Only the frame look uses these; the edge color also paints the inner corner pixels.
    	m_RectColor = color;
    	m_RectSelectedColor = selectedcolor;
    	m_RectPushedColor = pushedcolor;
    	m_RectSelectedAndPushedColor = selectedandpushedcolor;
    	m_RectEdgeColor = edgecolor;
    	m_RectDisabledColor = disabledcolor;
    }
    
    public void SetTextFont(CAbsFont font)
    {
    	// Must be non-null before Draw.
    	m_pTextFont = font;
    }
    
    public void SetTextOrientation(C3gvTextOrientation orientation)
    {
    	m_TextOrientation = orientation;
    }
    
    @SuppressWarnings("hiding")
	public void SetImage(ImageResources nImageRes, boolean selected, boolean pushed)
    {
    	// Stores the image into one of four fields by the flags, but Image(boolean, boolean)
    	// returns only m_pImage, so just the unselected, unpushed image affects drawing and
    	// GetRect.
    	CAbsImage image = CAbsResourcesData.GetResourceManager().GetImage(nImageRes);
    	if (selected)
    	{
    		if (pushed)
    		{
    			m_pSelectedAndPushedImage = image;
    		}
    		else
    		{
    			m_pSelectedImage = image;
    		}
    	}
    	else
    	{
    		if (pushed)
    		{
    			m_pPushedImage = image;
    		}
    		else
    		{
    			m_pImage = image;
    		}
    	}
    }
    
    public void SetImage(ImageResources nImageResLeft, ImageResources nImageResMid, ImageResources nImageResRight, boolean selected, boolean pushed)
    {
    	// Each of the three resources is looked up and stored at its ImageType slot in the array
    	// chosen by the flags; Draw uses the three-part look only when all three slots for the
    	// current state are non-null.
    	CAbsImage imageL = CAbsResourcesData.GetResourceManager().GetImage(nImageResLeft);
    	if (selected)
    	{
    		if (pushed)
    		{
    			m_pSelectedAndPushedImageArr[ImageType.Left.val] = imageL;
    		}
    		else
    		{
    			m_pSelectedImageArr[ImageType.Left.val] = imageL;
    		}
    	}
    	else
    	{
    		if (pushed)
    		{
    			m_pPushedImageArr[ImageType.Left.val] = imageL;
    		}
    		else
    		{
    			m_pImageArr[ImageType.Left.val] = imageL;
    		}
    	}
    	
    	CAbsImage imageM = CAbsResourcesData.GetResourceManager().GetImage(nImageResMid);
    	if (selected)
    	{
    		if (pushed)
    		{
    			m_pSelectedAndPushedImageArr[ImageType.Mid.val] = imageM;
    		}
    		else
    		{
    			m_pSelectedImageArr[ImageType.Mid.val] = imageM;
    		}
    	}
    	else
    	{
    		if (pushed)
    		{
    			m_pPushedImageArr[ImageType.Mid.val] = imageM;
    		}
    		else
    		{
    			m_pImageArr[ImageType.Mid.val] = imageM;
    		}
    	}
    	
    	CAbsImage imageR = CAbsResourcesData.GetResourceManager().GetImage(nImageResRight);
    	if (selected)
    	{
    		if (pushed)
    		{
    			m_pSelectedAndPushedImageArr[ImageType.Right.val] = imageR;
    		}
    		else
    		{
    			m_pSelectedImageArr[ImageType.Right.val] = imageR;
    		}
    	}
    	else
    	{
    		if (pushed)
    		{
    			m_pPushedImageArr[ImageType.Right.val] = imageR;
    		}
    		else
    		{
    			m_pImageArr[ImageType.Right.val] = imageR;
    		}
    	}
    	
    }
    
    /**
     * Returns m_pImage for every flag combination; a subclass can override this to choose per
     * state.
     */
    protected CAbsImage Image(boolean selected, boolean pushed)
    {
    	return m_pImage;
    }
    
    // Overload of Image() to - Check different Images from ImageArr
    protected CAbsImage Image(ImageType type, boolean selected, boolean pushed)
    {
    	// Picks the array by selected, then by pushed, then the slot by type.val; for example,
    	// selected and not pushed with Right reads m_pSelectedImageArr[2].
    	return (selected?(pushed?m_pSelectedAndPushedImageArr[type.val]:m_pSelectedImageArr[type.val]):(pushed?m_pPushedImageArr[type.val]:m_pImageArr[type.val]));
    }
    
    public void SetSelected(boolean nSelected) 
    { 
        // Takes effect on the next Draw, GetRect or IsTextClipped, which all read it.
        m_bSelected = nSelected; 
    }
    
    public boolean GetSelected() 
    { 
        return m_bSelected; 
    }

    public void SetPushed(boolean nPushed) 
    { 
        // HandleTouchEvent also writes this flag on press and release.
        m_bPushed = nPushed; 
    }
    
    public boolean GetPushed() 
    { 
        return m_bPushed; 
    }

    @Override
    public C3gvRect GetRect() 
    {
    	// Bounds follow the drawn image: a whole image gives its own size, a middle image gives
    	// its height with m_Rect's width, and with neither a copy of m_Rect is returned. The
    	// result is the touch hit rect and the caption rect.
    	CAbsImage image = Image(m_bSelected, m_bPushed);
    	C3gvSize size;
    	
    	if (image != null)
    	{
    		size = new C3gvSize(image.GetSize());
    	}
    	else
    	{
        	// Check if there's image for us
        	image = Image(ImageType.Mid, m_bSelected, m_bPushed);
        	if(image != null )
        	{
        		size = new C3gvSize(image.GetSize());
        		
        		size.m_nW = m_Rect.m_nW;
        	}
        	else
        	{
        		return new C3gvRect(m_Rect);
        	}
    	}
		
		// do not exceed limit
        if (size.m_nW > m_Rect.m_nW && m_Rect.m_nW > 0) 
            size.m_nW = m_Rect.m_nW;
        
        // do not exceed limit
        if (size.m_nH > m_Rect.m_nH && m_Rect.m_nH > 0) 
            size.m_nH = m_Rect.m_nH;
        
        // The size is first clamped to m_Rect, where a zero or negative m_Rect dimension leaves it
        // unclamped, then positioned inside m_Rect by m_Alignment; for example, m_Rect 100x30 with
        // a 120x20 image gives a 100x20 rect.
        C3gvPoint point = GetAlignmentOffset(m_Rect, size, m_Alignment);
        return new C3gvRect(point, size);
    }
    
    public void SetEvent(CAbsEvents _event)
    {
    	// Replaces the event fired by OK key-down and by a touch release inside the button.
    	m_nEvent = _event;
    }
    
    public CAbsEvents GetEvent()
    {
    	return m_nEvent;
    }
    
    @Override
    public void SetRect(C3gvRect rect)
    {
    	// The inner rect and strip are created on the first call and reused afterwards, and the
    	// strip is given m_InnerRect again each time.
    	super.SetRect(rect);
    	if(m_InnerRect == null)
    	{
    		m_InnerRect = new C3gvRect();
    	}
    	// Do not consider the edge pixels thus making m_InnerRect smaller than m_Rect by width 2 and offset by 1 pixel
    	m_InnerRect.m_nX = rect.m_nX+1;
    	// For example, rect (10,20,100,30) gives (11,21,98,28); a rect under 2 wide or high yields
    	// a negative inner size.
    	m_InnerRect.m_nY = rect.m_nY+1;
    	m_InnerRect.m_nW = rect.m_nW-2;
    	m_InnerRect.m_nH = rect.m_nH-2;
    	if(buttonstrip == null)
    	{
    		buttonstrip = new CGUIStrip();
    	}
    	buttonstrip.SetRect(m_InnerRect);
    }
    
    public void SetEnabled(boolean bEnabled)
    {
    	// Consulted only when the button is switchable; a switchable button with this false
    	// ignores touches and draws in the disabled colors.
    	m_bEnabled = bEnabled;
    }
    
    public void SetSwitchable(boolean bSwitchable)
    {
    	// Defaults to false, in which case m_bEnabled has no effect.
    	m_bSwitchable = bSwitchable;
    }
    
}
