/*
 * Draws a clickable toolbar button and keeps an on/off toggle for it. GetImage picks the picture
 * for the current state. Draw puts that picture 4 pixels above the layer rect and an optional
 * caption 4 pixels below it, shortening the caption with "..." when it is too wide. GetRect gives
 * the image-sized, aligned area that HandleTouchEvent tests, and a left-button press inside it
 * flips the toggle and returns the event given at construction.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

public class CGUIToolbar extends CGUILayerBase {
	CAbsImage m_pImage=null;
	CAbsImage m_pOffImage=null;
	/**
	 * Event that HandleTouchEvent returns on a hit; every miss returns NULL_EVENT instead.
	 */
	CAbsEvents m_nEvent=CAbsEvents.NULL_EVENT;
	
	C3gvStr m_Caption=new C3gvStr();
	C3gvAlign m_TextAlignment=C3gvAlign.NOALIGN;
	C3gvColor m_TextColor=new C3gvColor();
	CAbsFont m_pTextFont=null;
	C3gvTextOrientation m_TextOrientation=C3gvTextOrientation.NONE;
	
	/**
	 * Starts false, so GetImage shows the off image, when one was given, until the first click.
	 */
	boolean m_bToggleStatus=false;
	
	public CGUIToolbar(CGUIToolbar _ref)
	{
		Copy(_ref);
	}
	public CGUIToolbar(ImageResources imageres,CAbsEvents _event)
	{
		m_pImage = CAbsResourcesData.GetResourceManager().GetImage(imageres);
		m_nEvent =_event;
	}
	public CGUIToolbar(ImageResources imageres,ImageResources offimageres,CAbsEvents _event)
	{
		m_pImage = CAbsResourcesData.GetResourceManager().GetImage(imageres);
		m_pOffImage = CAbsResourcesData.GetResourceManager().GetImage(offimageres);
		m_nEvent =_event;
	}
	
	
	/**
	 * The caption and text color objects are shared with _ref, not duplicated, so an in-place
	 * change such as SetText clearing the caption shows in both toolbars.
	 */
	void Copy(CGUIToolbar _ref)
	{
		m_nEvent=_ref.m_nEvent;
		m_pImage=_ref.m_pImage;
		m_pOffImage=_ref.m_pOffImage;
		m_Caption=_ref.m_Caption;
		m_TextAlignment=_ref.m_TextAlignment;
		m_TextColor=_ref.m_TextColor;
		m_pTextFont=_ref.m_pTextFont;
		m_TextOrientation=_ref.m_TextOrientation;
		m_bToggleStatus=_ref.m_bToggleStatus;
	}
	
	/**
	 * Toggle on gives m_pImage; toggle off gives m_pOffImage, or m_pImage when no off image was
	 * set.
	 */
	CAbsImage GetImage()
	{	
		if(m_bToggleStatus)
		{
			return m_pImage;
		}
		else
		{
			if(m_pOffImage!=null)
			{
				return m_pOffImage;
			}
			else
			{
				return m_pImage;
			}
		}		
	}
	
	public void Draw(CAbsGUI gui)
	{
		if((GetImage()==null) ||(m_bVisible==false))
		{
			return;
		}
		
		
		
		C3gvRect r = new C3gvRect(m_Rect);
		r.m_nY-=4;
		gui.DrawImage(GetImage(), r,m_Alignment);
		
		if((m_Caption!=null)&&(m_pTextFont!=null))
		{
			C3gvStr text = new C3gvStr(m_Caption);
			C3gvIntPtr width = new C3gvIntPtr();
			m_pTextFont.GetStringWidth(text, width);
			
			// Trimming runs only when the full caption is too wide. Each pass drops the last
			// character and measures the rest plus "...", keeping the first that fits, so
			// "Settings" tries "Setting...", then "Settin...", and so on; if even "..." alone is
			// too wide, the loop ends with an empty string.
			if(width.val>m_Rect.m_nW)
			{
				
			while(text.Length()>0)
			{
				text=text.Left(text.Length()-1);
				C3gvStr t = new C3gvStr(text);
				t.Add("...");
				m_pTextFont.GetStringWidth(t, width);
				if(width.val<=m_Rect.m_nW)
				{
					text=t;
					break;
				}
			}
			
			}

			C3gvRect mrect = new C3gvRect(m_Rect);
			mrect.m_nY+=4;
			
			// The shadow copy sits one pixel right and down in the inverted color and is drawn
			// first, so the real caption lands on top of it.
			C3gvRect srect=new C3gvRect(mrect);
			srect.m_nY+=1;
			srect.m_nX+=1;
			C3gvColor scolor = new C3gvColor(m_TextColor);
			scolor.InvertColors();
			
			gui.DrawText(text, srect, m_TextAlignment, scolor, m_pTextFont, m_TextOrientation);

			gui.DrawText(text, mrect, m_TextAlignment, m_TextColor, m_pTextFont, m_TextOrientation);
			
		}
		
	}
	
	public C3gvRect GetRect()
	{
		
		if(GetImage()==null)
		{
			return new C3gvRect(m_Rect);
		}
		
		// A zero rect side leaves that image side as it is, while a positive side caps it: a 64x64
		// image in a 48x0 rect gives 48x64.
		C3gvSize size=new C3gvSize(GetImage().GetSize());
		if((size.m_nW>m_Rect.m_nW)&&(m_Rect.m_nW>0))
			size.m_nW=m_Rect.m_nW;
		if((size.m_nH>m_Rect.m_nH)&&(m_Rect.m_nH>0))
			size.m_nH=m_Rect.m_nH;
		
			
		C3gvPoint point=GetAlignmentOffset(m_Rect,size,m_Alignment);
		
		return new C3gvRect(point,size);
		
	}
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		CAbsEvents ret;
		// The hit area is the image-sized rect from GetRect, not the whole layer rect, and the
		// toggle flips before the event is returned.
		if((m_bActive)&&(nEvent==CAbsEvents.CORE_MOUSE_LEFTB_DOWN)&&(GetRect().IsInRect(new C3gvPoint(x,y))))
		{			
			m_bToggleStatus=!m_bToggleStatus;
			ret=m_nEvent;
		}else
		{
			ret=CAbsEvents.NULL_EVENT;
		}
		
		return ret;
	}
	
	
	public void SetText(StringResources stringres)
	{
		// A missing string clears the current caption in place instead of replacing it.
		C3gvStr res = CAbsResourcesData.GetResourceManager().GetString(stringres);
		if(res!=null)
		{
			m_Caption=res;
		}
		else
		{
			m_Caption.DeleteAll();
		}
	}
	public void SetTextAlignment(C3gvAlign align)
	{
		m_TextAlignment=align;
	}
	public void SetTextColor(C3gvColor color)
	{
		m_TextColor=color;
	}
	public void SetTextFont(CAbsFont font)
	{
		m_pTextFont=font;
	}
	public void SetTextOrientation(C3gvTextOrientation orientation)
	{
		m_TextOrientation=orientation;
	}
	public void SetToggleStatus(boolean status)
	{
		m_bToggleStatus=status;
	}
	public boolean GetToggleStatus()
	{
		return m_bToggleStatus;
	}
	
}
