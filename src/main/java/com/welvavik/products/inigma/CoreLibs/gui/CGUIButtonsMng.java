/*
 * Manages a group of CGUIButton objects laid out inside the manager's rectangle, optionally over a
 * background image, and gives them one shared style. Style setters store each value for later
 * CreateButton calls and also push it to the buttons that already exist. CreateButton, SetRect and
 * SetImage each rerun CalcLayout, which positions the buttons and then lets SetFont switch every
 * button to the alternate font when any label is clipped. Arrow keys move the selection along the
 * axis chosen by SetButtonsOrientation. A touch release fires a button only when it lands on the
 * same active button where the press began, which is tracked in m_nOrigSelect.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStylePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.res.ParamResources;
public class CGUIButtonsMng extends CGUILayerBase{

	/**
	 * Each entry is a C3gvArrayCGUIButton wrapper, so every access casts ValAt back to it and
	 * reads val.
	 */
	protected C3gvArray m_Buttons=new C3gvArray();
	protected CAbsImage m_pImage=null;
	protected C3gvAlign m_TextAlignment=C3gvAlign.NOALIGN;
	protected C3gvColor m_SelectedTextColor=new C3gvColor(), m_TextColor=new C3gvColor(), m_DisabledTextColor=new C3gvColor();
	protected CAbsFont m_pTextFont=null, m_pAltTextFont=null;
	protected C3gvTextOrientation m_TextOrientation=C3gvTextOrientation.NONE;
	/**
	 * Index of the active button last pressed with CORE_MOUSE_LEFTB_DOWN, or -1 until such a
	 * press; a release fires a button only if it matches this index.
	 */
	protected int m_nOrigSelect=-1;
	protected C3gvScreenOrientation m_ScreenOrientation=C3gvScreenOrientation.NONE;
	
	/**
	 * Three-part left/mid/right images, used by CreateButton only while m_nImageRes is NONE.
	 */
	ImageResources m_nImageResLeft = ImageResources.NONE;
	ImageResources m_nImageResMid = ImageResources.NONE;
	ImageResources m_nImageResRight = ImageResources.NONE;
	ImageResources m_nSelectedImageResLeft = ImageResources.NONE;
	ImageResources m_nSelectedImageResMid = ImageResources.NONE;
	ImageResources m_nSelectedImageResRight = ImageResources.NONE;

	/**
	 * Single-image pair; any value other than NONE makes CreateButton use this pair instead of the
	 * three-part set.
	 */
	ImageResources m_nImageRes = ImageResources.NONE;
	ImageResources m_nSelectedImageRes = ImageResources.NONE;

	public CGUIButtonsMng(){
		
	}
	public CGUIButtonsMng(ImageResources nImageRes, ImageResources nSelectedImageRes){
		m_nImageRes = nImageRes;
		m_nSelectedImageRes = nSelectedImageRes;
	}
	
	/**
	 * Under the WINDOWSPHONE7 UI style only the middle pieces are kept, as single images;
	 * otherwise the three parts are stored and m_nImageRes stays NONE, so CreateButton takes its
	 * three-part branch.
	 */
	public CGUIButtonsMng(ImageResources nImageResLeft, ImageResources nImageResMid, ImageResources nImageResRight, ImageResources nSelectedImageResLeft, ImageResources nSelectedImageResMid, ImageResources nSelectedImageResRight ){
		C3gvUIStylePtr style = new C3gvUIStylePtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetUIStyle(style);
    	if (style.val == C3gvUIStyle.WINDOWSPHONE7){
    		m_nImageRes = nImageResMid;
    		m_nSelectedImageRes = nSelectedImageResMid;
    	} else {
    		m_nImageResLeft = nImageResLeft;
    		m_nImageResMid = nImageResMid;
    		m_nImageResRight = nImageResRight;
    		m_nSelectedImageResLeft = nSelectedImageResLeft;
    		m_nSelectedImageResMid = nSelectedImageResMid;
    		m_nSelectedImageResRight = nSelectedImageResRight;
    	}
	}
	
    /**
     * The background image is drawn first so the buttons paint over it; nothing is drawn while the
     * manager is invisible.
     */
    public void Draw(CAbsGUI pGUI){
    	if(m_pImage!=null&&m_bVisible)
		pGUI.DrawImage(m_pImage, m_Rect, m_Alignment);

	    if(m_bVisible)
		for(int i=0;i<m_Buttons.Count();++i)
			((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.Draw(pGUI);
    }

    /**
     * Builds a throwaway strip over GetRect, which is the image's placed rect when an image is
     * set, not always m_Rect.
     */
    public void DrawStrip(CAbsGUI pGUI, C3gvColor cBegin, C3gvColor cEnd){
		CGUIStrip strip=new CGUIStrip();
		strip.SetRect(GetRect());
		strip.SetColors(cBegin, cEnd);
		strip.Draw(pGUI);
    }
    public void DrawStrip(CAbsGUI pGUI, C3gvRect cRect, C3gvColor cBegin, C3gvColor cEnd){
		CGUIStrip strip=new CGUIStrip();
		strip.SetRect(cRect);
		strip.SetColors(cBegin, cEnd);
		strip.Draw(pGUI);
    }

    public void SetMargin(int wmargin, int hmargin){
		for(int i=0;i<m_Buttons.Count();++i)
		((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetMargin(wmargin, hmargin);
    }

    /**
     * Selection is clamped at both ends: from index 0, LEFT keeps 0 and returns NULL_EVENT. With
     * nothing selected (sel -1), RIGHT gives sel 0 and selects the first button, but LEFT leaves
     * -1.
     */
    public CAbsEvents HandleEvent(CAbsEvents nEvent){
		if(!m_bActive||m_Buttons.Count()==0)
		return CAbsEvents.NULL_EVENT;
		CAbsEvents nRetEvent=CAbsEvents.NULL_EVENT;
	
		int sel=GetSelected();
		switch(nEvent.val){
			// In portrait only UP/DOWN move the selection; in any other orientation only
			// LEFT/RIGHT do.
			case CAbsEvents._CORE_KEYDOWN_LEFT:
				if(m_ScreenOrientation==C3gvScreenOrientation.PORTRAIT)
				break;
				if(sel>0){--sel;nRetEvent=CAbsEvents.USER_SELECT_CHANGE;}
				Select(sel);
	       
				break;
			case CAbsEvents._CORE_KEYDOWN_RIGHT:
				if(m_ScreenOrientation==C3gvScreenOrientation.PORTRAIT)
				break;
				if(sel<m_Buttons.Count()-1){++sel;nRetEvent=CAbsEvents.USER_SELECT_CHANGE;}
				Select(sel);	       
				break;
			case CAbsEvents._CORE_KEYDOWN_UP:
				if(m_ScreenOrientation!=C3gvScreenOrientation.PORTRAIT)
				break;
				if(sel>0){--sel;nRetEvent=CAbsEvents.USER_SELECT_CHANGE;}
				Select(sel);	       
				break;
			case CAbsEvents._CORE_KEYDOWN_DOWN:
				if(m_ScreenOrientation!=C3gvScreenOrientation.PORTRAIT)
				break;
				if(sel<m_Buttons.Count()-1){++sel;nRetEvent=CAbsEvents.USER_SELECT_CHANGE;}
				Select(sel);	       
				break;
			// OK is passed to the selected button, and that button's result becomes the return
			// value.
			case CAbsEvents._CORE_KEYDOWN_OK:
				if(sel>=0&&sel<m_Buttons.Count())
				nRetEvent=((C3gvArrayCGUIButton)m_Buttons.ValAt(sel)).val.HandleEvent(nEvent);
		}
		return nRetEvent;
    }

    /**
     * On TOUCH_ONLY devices the selection is cleared on every press, drag or release inside the
     * rect, so a highlight only lasts while the finger is down.
     */
    public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y){
		if(!m_bActive||m_Buttons.Count()==0)
		return CAbsEvents.NULL_EVENT;
		C3gvTouchStylePtr touch=new C3gvTouchStylePtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().GetTouchStyle(touch);

		if(nEvent==CAbsEvents.CORE_MOUSE_LEFTB_UP){
			if(GetRect().IsInRect(new C3gvPoint(x,y))){
				if(touch.val==C3gvTouchStyle.TOUCH_ONLY)
					Select(-1);
				
				for(int i=0;i<m_Buttons.Count();++i){
				CGUIButton b=((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val;
				if(b.GetRect().IsInRect(new C3gvPoint(x,y))){
					// Pressing one button, dragging and releasing on another only reports
					// USER_SELECT_CHANGE, because a drag moves the selection but never
					// m_nOrigSelect.
					if(b.GetActive()&&m_nOrigSelect==i){
						CAbsEvents nRetEvent=b.HandleTouchEvent(nEvent, x, y);
						// Touch feedback plays only when the button produced an event.
						if(nRetEvent!=CAbsEvents.NULL_EVENT)
						CAbsGeneralData.FeedbackTouch();
						return nRetEvent;
					}
					else
					return CAbsEvents.USER_SELECT_CHANGE;
				}
				}
				// A release inside the manager's rect that misses every button still reports
				// USER_SELECT_CHANGE, not NULL_EVENT.
				return CAbsEvents.USER_SELECT_CHANGE;
			}
			return CAbsEvents.NULL_EVENT;
		}else  
			if((nEvent==CAbsEvents.CORE_MOUSE_LEFTB_DOWN) || (nEvent==CAbsEvents.CORE_MOUSE_DRAG)){
			if(GetRect().IsInRect(new C3gvPoint(x,y))){
				if(touch.val==C3gvTouchStyle.TOUCH_ONLY)
					Select(-1);
				
				for(int i=0;i<m_Buttons.Count();++i){
				CGUIButton b=((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val;
				if(b.GetRect().IsInRect(new C3gvPoint(x,y))){
					// A hit on an inactive button changes nothing but still returns
					// USER_SELECT_CHANGE.
					if(b.GetActive()){
					Select(i);
					if(nEvent==CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
						m_nOrigSelect=i;
					}
	
					return CAbsEvents.USER_SELECT_CHANGE;
				}
				}
				return CAbsEvents.USER_SELECT_CHANGE;
			}
			return CAbsEvents.NULL_EVENT;
		}
    
		return CAbsEvents.NULL_EVENT;
    }

    /**
     * The new button copies the style stored at this moment. Later style changes reach it only
     * through setters that loop over m_Buttons; SetAltTextFont does not.
     */
    public boolean CreateButton(CAbsEvents nEvent, StringResources nNameRes){
		CGUIButton button=new CGUIButton(nEvent);
		if(button!=null){
			button.SetText(nNameRes);
			if (m_nImageRes != ImageResources.NONE){
				button.SetImage(m_nImageRes, false, false);
				button.SetImage(m_nSelectedImageRes, true, false);
			}else{
				button.SetImage(m_nImageResLeft, m_nImageResMid, m_nImageResRight, false, false);
				button.SetImage(m_nSelectedImageResLeft, m_nSelectedImageResMid, m_nSelectedImageResRight, true, false);
			}
		
		    button.SetTextAlignment(m_TextAlignment);
		    button.SetTextColor(m_SelectedTextColor, m_TextColor, m_DisabledTextColor);
			button.SetTextFont(m_pTextFont);
			button.SetTextOrientation(m_TextOrientation);
			// Active and visible states follow the manager so a button added later matches the
			// rest.
			button.SetActive(GetActive());
			button.SetVisible(GetVisible());
			button.SetAlignment(C3gvAlign.MIDDLECENTER);
			m_Buttons.Add(new C3gvArrayCGUIButton(button));
			
			// Relayout is needed because the spacing depends on the number of buttons.
			CalcLayout();
		}

		return button==null?false:true;
    } 
 
    public int GetNumOfButtons(){
    	return m_Buttons.Count();
    }
    /**
     * The index is passed straight to ValAt.
     */
    public CGUIButton GetButton(int nIndex){
    return ((C3gvArrayCGUIButton)(m_Buttons.ValAt(nIndex))).val;
    }

    /**
     * On TOUCH_ONLY devices any index clears the selection instead of selecting.
     */
    public void SetSelected(int nIndex){
		C3gvTouchStylePtr touch=new C3gvTouchStylePtr();
    	CAbsDeviceInfoData.GetDeviceInfoManager().GetTouchStyle(touch);
		if(touch.val==C3gvTouchStyle.TOUCH_ONLY)
			Select(-1);
		else
		Select(nIndex);
    }

    /**
     * Passing -1, or any index with no button, deselects every button.
     */
    public void Select(int nIndex){
		for(int i=0;i<m_Buttons.Count();++i)
			((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetSelected(i==nIndex);
    }

    /**
     * Returns the first selected index, or -1 when none is selected.
     */
    public int GetSelected(){
		for(int i=0;i<m_Buttons.Count();++i)
			if(((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.GetSelected())
				return i;
		return -1;
    }

    public void SetScrollArrows(int nUpArrowRes, int nDownArrowRes, C3gvAlign UpArrowAlign, C3gvAlign DownArrowAlign, C3gvRect ArrowsRect){}

    public void SetScrollBar(C3gvRect rect, C3gvColor color, int widthmargin){}

    public boolean IsScrolledOrCliped(){
    	return false;
    }

    public void SetActive(boolean active){
		super.SetActive(active);
		for(int i=0;i<m_Buttons.Count();++i)
		((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetActive(active);
    }
    /**
     * The layout rect depends on the image size, so the buttons are repositioned.
     */
    public void SetImage(ImageResources nImageRes){
        m_pImage=null;
		m_pImage=CAbsResourcesData.GetResourceManager().GetImage(nImageRes);
		CalcLayout();
    }

    public C3gvRect GetRect(){
	    return new C3gvRect(GetLayoutRect());
    }
    /**
     * Without an image this is m_Rect. With one, the image size is clamped to m_Rect only where
     * m_Rect's dimension is positive and then placed by m_Alignment. Example: a 200x60 image in a
     * 150x0 rect gives 150x60.
     */
    public C3gvRect GetLayoutRect(){
    	C3gvRect rect;
		if(m_pImage==null)
			rect=new C3gvRect(m_Rect);
		else{
			C3gvSize size=new C3gvSize(m_pImage.GetSize());
			if(size.m_nW>m_Rect.m_nW&&m_Rect.m_nW>0)
			size.m_nW=m_Rect.m_nW;
			if(size.m_nH>m_Rect.m_nH&&m_Rect.m_nH>0)
			size.m_nH=m_Rect.m_nH;
		C3gvPoint point=GetAlignmentOffset(m_Rect, size, m_Alignment);
		rect=new C3gvRect(point, size);
		}

		return rect;
    }

    public void SetButtonsOrientation(C3gvScreenOrientation orientation){
    	m_ScreenOrientation=orientation;
    }

    /**
     * Relayout follows every rect change, so buttons never keep positions from the old rect.
     */
    public void SetRect(C3gvRect rect){
		super.SetRect(rect);
		CalcLayout();
    }

    public void SetTextAlignment(C3gvAlign align){
    	m_TextAlignment=align;
		for(int i=0;i<m_Buttons.Count();++i)
			((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetTextAlignment(align);
    }

    public void SetTextColor(C3gvColor colorselected, C3gvColor color, C3gvColor disabledcolor){
    	m_SelectedTextColor=colorselected;
    	m_TextColor=color;
    	m_DisabledTextColor=disabledcolor;
		for(int i=0;i<m_Buttons.Count();++i)
		((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetTextColor(colorselected, color, disabledcolor);
    }

    public void SetTextFont(CAbsFont font){
    	m_pTextFont=font;
		for(int i=0;i<m_Buttons.Count();++i)
		((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetTextFont(font);
    }

    /**
     * Stored only; it takes effect at the next SetFont, which runs after CalcLayout.
     */
    public void SetAltTextFont(CAbsFont font){
    	m_pAltTextFont=font;
    }

    public void SetTextOrientation(C3gvTextOrientation orientation){
    	m_TextOrientation=orientation;
		for(int i=0;i<m_Buttons.Count();++i)                   
		((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetTextOrientation(orientation);
    }


    /**
     * If any button's text is clipped, every button gets the alternate font (when one is set), so
     * all labels keep one font; otherwise every button gets the primary font.
     */
    protected void SetFont(){
		boolean clipped=false;
		for(int i=0;i<m_Buttons.Count();++i)
		if(((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.IsTextClipped())
			clipped=true;

		for(int i=0;i<m_Buttons.Count();++i)
		((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetTextFont(clipped&&m_pAltTextFont!=null?m_pAltTextFont:m_pTextFont);
    }

    /**
     * Spacing is computed from the buttons' current rect sizes, and SetFont must run last because
     * clipping depends on the new rects.
     */
    protected void CalcLayout(){
		C3gvRect r, rect=new C3gvRect(GetLayoutRect());
		if(m_pImage!=null){
	    		// Zero or one button simply fills the whole layout rect with the manager's
	    		// alignment.
	    		if(m_Buttons.Count()<2){
			for(int i=0;i<m_Buttons.Count();++i){
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetRect(rect);
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetAlignment(GetAlignment());
			}

			SetFont();

			return ;
			}
	    
				C3gvIntPtr nButtonLandscape = new C3gvIntPtr();
				// TWO_BUTTONS_LANDSCAPE chooses the arrangement: 0 stacks buttons vertically,
				// anything else lays them out in a row.
				CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TWO_BUTTONS_LANDSCAPE,nButtonLandscape);	    	
    	// The spare height is split into one equal gap per button, with half a gap before the
    	// first. Example: height 300 and two 60-high buttons give tmp 120 and delta 90. The
    	// buttons start at y+45 and y+195, and the last ends at y+255.
    	if(nButtonLandscape.val==0){
	int tmp=0, h=0;
			for(int i=0;i<m_Buttons.Count();++i)
				tmp+=(((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val).GetRect().Height();
		int delta=(rect.Height()-tmp)/m_Buttons.Count();
		r=new C3gvRect(rect);
		r.m_nY+=delta/2;
		for(int i=0;i<m_Buttons.Count();++i){
			h=((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.GetRect().Height();
				r.m_nH=h;
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetRect(r);
		    ((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetAlignment(C3gvAlign.TOPCENTER);
		    r.m_nY+=delta+h;
		}
		}else{
	// Same scheme along the width, with each button left-aligned in a slot as wide as itself.
	int tmp=0, w=0;
			for(int i=0;i<m_Buttons.Count();++i)
				tmp+=(((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val).GetRect().Width();
		int delta=(rect.Width()-tmp)/m_Buttons.Count();
		r=new C3gvRect(rect);
		r.m_nX+=delta/2;
		for(int i=0;i<m_Buttons.Count();++i){
			w=((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.GetRect().Width();
				r.m_nW=w;
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetRect(r);
		    ((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetAlignment(C3gvAlign.MIDDLELEFT);
		    r.m_nX+=delta+w;
		}
		}
		}else{
		if(m_Buttons.Count()<2){
			for(int i=0;i<m_Buttons.Count();++i){
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetRect(rect);
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetAlignment(GetAlignment());
			}

			SetFont();

			return ;
		}
		// Without an image the buttons stack vertically, anchored to the top, the bottom or the
		// middle by the manager's alignment.
		switch(GetAlignment().val){
			case C3gvAlign._TOPLEFT:
			case C3gvAlign._TOPCENTER:
			case C3gvAlign._TOPRIGHT:
				{
					// Each button after the first gets an extra gap of half its own height.
					// Example: rect y0 h200 and buttons 40 high put the first at y0 and the second
					// at y60, in a rect of height 140.
					r=new C3gvRect(rect);
					int h;
					for(int i=0;i<m_Buttons.Count();++i){
					h=((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.GetRect().Height();
					if(i>0){
						r.m_nY+=h/2;
						r.m_nH-=h/2;
					}
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetRect(r);
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetAlignment(GetAlignment());
					r.m_nY+=h;
					r.m_nH-=h;
					}
				}
			break;
			case C3gvAlign._BOTTOMLEFT:
			case C3gvAlign._BOTTOMCENTER:
			case C3gvAlign._BOTTOMRIGHT:
				{
					// Walks from the last button upward, shrinking the height so each button sits
					// on the bottom of what remains. Example: height 200 and 40-high buttons put
					// the last button's bottom at 200 and the previous one's at 140.
					r=new C3gvRect(rect);
					int h;
					for(int i=m_Buttons.Count()-1;i>=0;--i){
					h=((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.GetRect().Height();
					if(i<m_Buttons.Count()-1)
						 r.m_nH-=h/2;
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetRect(r);
					((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetAlignment(GetAlignment());
					r.m_nH-=h;
					}
				}       
			break;
			// tmp counts every height twice except the last, so it reserves a one-button gap
			// between neighbours. Example: three 40-high buttons give tmp 200, and a 300-high rect
			// gives delta 33 and a step of 73.
			default:
				{
			int tmp=0, h=0; 
		             for(int i=0;i<m_Buttons.Count();++i){
				tmp+=(((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val).GetRect().Height();
					if(i<m_Buttons.Count()-1)
					tmp+=(((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val).GetRect().Height();
			    }

			int delta=(rect.Height()-tmp)/m_Buttons.Count();
			r=new C3gvRect(rect);
			r.m_nY+=delta/2;
			for(int i=0;i<m_Buttons.Count();++i){
				h=((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.GetRect().Height();
					if(i>0)
					r.m_nH=h;
						((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetRect(r);
						((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetAlignment(GetAlignment());
				r.m_nY+=delta+h;
			}
			}
			break;
		}
		}

		// Runs after positioning so IsTextClipped sees the final rects.
		SetFont();
	}

	/**
	 * Wrapper that lets a CGUIButton be stored in the generic C3gvArray.
	 */
	protected class C3gvArrayCGUIButton extends C3gvArray.T{
		
		public CGUIButton val=null;

		public C3gvArrayCGUIButton(CGUIButton v){
			val=v;
		}
	}
}
