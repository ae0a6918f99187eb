/*
 * A button layer that draws one of four images picked by its selected and pushed flags, with a
 * caption over it, and returns its event on OK, on its trigger key or on a tap inside its image
 * area. Callers set the flags through SetSelected and SetPushed. Draw uses them to choose the
 * image, font and text rect, cutting the caption with "..." to fit. Since Draw uses the font
 * whenever an image is present, a text font must be set before drawing.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;

public class CGUIMenuButton extends CGUILayerBase
{
    /**
     * m_nEvent is what the button returns when it fires; m_nTrigerEvent is a further key event
     * that fires it besides OK.
     */
    CAbsEvents 	m_nEvent = CAbsEvents.NULL_EVENT;
    CAbsEvents 	m_nTrigerEvent = CAbsEvents.NULL_EVENT;
    CAbsImage 	m_pImage = null;
    CAbsImage 	m_pSelectedImage = null;
    CAbsImage 	m_pPushedImage = null;
    CAbsImage 	m_pSelectedAndPushedImage = null;
    C3gvStr		m_Caption = new C3gvStr();
    C3gvAlign	m_TextAlignment = C3gvAlign.NOALIGN;
    C3gvColor	m_TextColor = new C3gvColor();
    CAbsFont	m_pTextFont = null;
    CAbsFont	m_pSelectedTextFont = null;
    C3gvTextOrientation	m_TextOrientation = C3gvTextOrientation.NONE;
    boolean 	m_bSelected = false;
    boolean 	m_bPushed = false;
    /**
     * When false, the selected state shows the unselected images, though the selected font and
     * text rect still apply.
     */
    boolean		m_bFullSize = true;
    /**
     * Text rects for the normal and the selected state; Draw uses the one matching m_bSelected.
     */
    C3gvRect	m_pTextRect = null;
    C3gvRect	m_pSelTextRect = null;
    
    public CGUIMenuButton(CAbsEvents _event, CAbsEvents trigerevent){ m_nEvent = _event; m_nTrigerEvent = trigerevent;}
    public CGUIMenuButton(CGUIMenuButton _ref){Copy(_ref);}
	
	/**
	 * Images, fonts, caption and colour end up referring to the same objects as the source; only
	 * the text rects are wrapped in new C3gvRect objects. Base-class fields such as m_Rect are not
	 * set here.
	 */
	void Copy(CGUIMenuButton _ref)
	{
	    m_nEvent = _ref.m_nEvent;
	    m_nTrigerEvent = _ref.m_nTrigerEvent;
	
	    m_pImage 					= _ref.m_pImage;
	    m_pSelectedImage 			= _ref.m_pSelectedImage;
	    m_pPushedImage 				= _ref.m_pPushedImage;
	    m_pSelectedAndPushedImage 	= _ref.m_pSelectedAndPushedImage;
	    m_Caption 					= _ref.m_Caption;
	    m_TextAlignment 			= _ref.m_TextAlignment;
	    m_TextColor 				= _ref.m_TextColor;
	    m_pTextFont 				= _ref.m_pTextFont;
	    m_pSelectedTextFont 		= _ref.m_pSelectedTextFont;
	    m_TextOrientation 			= _ref.m_TextOrientation;
	    m_bSelected 				= _ref.m_bSelected;
	    m_bPushed 					= _ref.m_bPushed;
	
	    m_bFullSize 				= _ref.m_bFullSize;

		m_pTextRect = new C3gvRect(_ref.m_pTextRect);
		m_pSelTextRect = new C3gvRect(_ref.m_pSelTextRect);
	}

    public void SetTextRect(C3gvRect textrect, C3gvRect seltextrect){m_pTextRect = new C3gvRect(textrect); m_pSelTextRect = new C3gvRect(seltextrect); }
    
	/**
	 * Nothing is drawn when hidden or when the current state has no image, so a caption alone
	 * never shows.
	 */
	public void Draw(CAbsGUI gui)
	{
		CAbsImage image = Image(m_bSelected, m_bPushed);
		if(image != null && m_bVisible)
		{
			gui.DrawImage(image, m_Rect, m_Alignment);
			
			CAbsFont font;
			
			if(m_bSelected && m_pSelectedTextFont != null)
				font = m_pSelectedTextFont;
			else
				font = m_pTextFont;
			
			C3gvStr text = new C3gvStr(m_Caption);
			C3gvRect rect = new C3gvRect(m_bSelected ? m_pSelTextRect : m_pTextRect);
			
			C3gvIntPtr width = new C3gvIntPtr();
			font.GetStringWidth(text, width);
			
			// shorten the caption and append "..." until it fits the text rect
			if(width.val > rect.m_nW)
			{
				// Each pass drops one character and measures it plus "...": "Settings" tries
				// "Setting...", then "Settin...", and stops at the first that fits. If none fits,
				// the text ends up empty.
				while(text.Length() > 0)
				{
					text = text.Left(text.Length() - 1);
					C3gvStr t = new C3gvStr(text);
					t.Add("...");
					font.GetStringWidth(t, width);
					if(width.val <= rect.m_nW)
					{
						text = t;
						break;
					}
				}
			}

			gui.DrawText(text, rect, m_TextAlignment, m_TextColor, font, m_TextOrientation);
		}
	}
	
	/**
	 * Without m_pImage this is m_Rect itself. Otherwise the normal image's size is capped by
	 * m_Rect's width and height where those are positive, so 0 means no limit: a 100x40 image in
	 * an 80x0 rect gives 80x40. It is then placed by the alignment offset, and taps are tested
	 * against this area.
	 */
	public C3gvRect GetRect()
	{
		if(m_pImage == null)
			return new C3gvRect(m_Rect);

		C3gvSize size = new C3gvSize(m_pImage.GetSize());
		if(size.m_nW > m_Rect.m_nW && m_Rect.m_nW > 0)
			size.m_nW = m_Rect.m_nW;
		
		if(size.m_nH > m_Rect.m_nH && m_Rect.m_nH > 0)
			size.m_nH = m_Rect.m_nH;

		C3gvPoint point = GetAlignmentOffset(m_Rect, size, m_Alignment);
		return new C3gvRect(point, size);
	}

	public CAbsEvents HandleEvent(CAbsEvents nEvent)
	{
		// The button fires on OK or on its trigger event, but only while active.
		return (m_bActive && (nEvent == CAbsEvents.CORE_KEYDOWN_OK || nEvent == m_nTrigerEvent)) ? m_nEvent : CAbsEvents.NULL_EVENT;
	}
	
	public CAbsEvents		GetEvent(){return m_nEvent;}

	public CAbsEvents	HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		if(m_bActive && nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && GetRect().IsInRect(new C3gvPoint(x, y)))
		{
			// Touch feedback is given only when the tap actually fires the button.
			CAbsGeneralData.FeedbackTouch();
			return m_nEvent;
		}
		return CAbsEvents.NULL_EVENT;
	}
	
		
	public void 	SetText(C3gvStr str){m_Caption = new C3gvStr(str);}
	public C3gvStr	GetText(){return m_Caption;}
	public void SetTextAlignment(C3gvAlign align){m_TextAlignment = align;}
	public void SetTextColor(C3gvColor color){m_TextColor = color;}
	public void SetTextFont(CAbsFont font){m_pTextFont = font;}
	public void SetSelectedTextFont(CAbsFont font){m_pSelectedTextFont = font;}
	public void SetTextOrientation(C3gvTextOrientation orientation){m_TextOrientation = orientation;}
	
	/**
	 * Fills one of four image slots chosen by the two flags; the other slots are left as they
	 * were.
	 */
	public void SetImage(CAbsImage image, boolean selected, boolean pushed)
	{
		if(selected)
		{
			if(pushed)
				m_pSelectedAndPushedImage = image;
			else
				m_pSelectedImage = image;
		}
		else
		{
			if(pushed)
				m_pPushedImage = image;
			else
				m_pImage = image;
		}
	}
	
	/**
	 * The selected images are used only in full-size mode: selected, not pushed and full size off
	 * gives m_pImage.
	 */
	CAbsImage Image(boolean selected, boolean pushed)
	{return selected && m_bFullSize ? (pushed ? m_pSelectedAndPushedImage : m_pSelectedImage) : (pushed ? m_pPushedImage : m_pImage);}
	
	public void SetSelected(boolean nSelected){m_bSelected = nSelected;}
	public boolean 	GetSelected(){return m_bSelected;}

	public void SetPushed(boolean nPushed){m_bPushed = nPushed;}
	public boolean 		GetPushed(){return m_bPushed;}
	
	public void SetFullSize(boolean nFullSize){m_bFullSize = nFullSize;}
}
