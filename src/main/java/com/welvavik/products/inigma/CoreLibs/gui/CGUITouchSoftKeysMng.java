package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

/**
 * Complex touch SoftKeys manager class.
 * This class creates and manages soft keys with text. The text is 
 * displayed in a separated text viewer. Design supports 
 * Windows Phone 7 style (see member variable m_nStyle).
 * 
*/

public class CGUITouchSoftKeysMng extends CGUISoftKeysMng
{
	public CGUITouchSoftKeysMng(){
		super();
		// Style and orientation are read once here; later changes are not picked up.
		CAbsDeviceInfoData.GetDeviceInfoManager().GetUIStyle(m_nStyle);
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(m_nOrientation);		
	}
  	/** Sets a text viewer to store and display text. */
  	public void SetTextViewer(CGUITextViewer text){
  		// delete previous assigned text
  		if(m_pText != null){
  			m_pText = null;
  		}
  		m_pText = text;
  		
  		// Text size affects GetRect, so layout must be recomputed.
  		CalcLayout();
  	}

  	//! Sets a soft key as default key
  	public void SetDefaultKey(CGUIButtonBase pKey ) { /*<not supported>*/ };
  	
  	
	protected CGUIButtonBase DoCreateSoftKey(CAbsEvents nEvent, StringResources nNameRes, CAbsEvents nTrigerEvent, C3gvRect rect){
		CGUIButton softkey = new CGUIButton(nEvent);
		softkey.SetText(nNameRes);
		
		if(m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7){
			softkey.SetImage(ImageResources.BUTTON_SMALL, false,false);
			softkey.SetImage(ImageResources.BUTTON_SMALL, false, true);
		}
  		else{
  			softkey.SetImage(ImageResources.BUTTON_OFF_LEFT , ImageResources.BUTTON_OFF_MID , ImageResources.BUTTON_OFF_RIGHT, false,false);
	    	softkey.SetImage(ImageResources.BUTTON_OFF_LEFT , ImageResources.BUTTON_OFF_MID , ImageResources.BUTTON_OFF_RIGHT, false,true);
  		}
  		
  		if(softkey!=null){
  			
  			C3gvRect r = new C3gvRect(rect);
  			C3gvAlign align;
  			C3gvTextOrientation textori;
  			switch(m_Alignment.val){
  				case C3gvAlign._MIDDLELEFT:
					switch(nTrigerEvent.val)
					{
					// The left and left-arrow triggers share a placement, the right one takes the
					// opposite edge, and any other trigger is centered.
					case CAbsEvents._CORE_KEYDOWN_SOFT_L:
					case CAbsEvents._CORE_KEYDOWN_SOFT_L_ARROW:
						align = C3gvAlign.TOPCENTER;
						break;
					case CAbsEvents._CORE_KEYDOWN_SOFT_R:
						align = C3gvAlign.BOTTOMCENTER;
						break;
					default:
						align = C3gvAlign.MIDDLECENTER;
						break;
					}
					textori = C3gvTextOrientation.BOTTOM2TOP;
  					break;
  				case C3gvAlign._MIDDLERIGHT:
					switch(nTrigerEvent.val)
					{
					case CAbsEvents._CORE_KEYDOWN_SOFT_L:
					case CAbsEvents._CORE_KEYDOWN_SOFT_L_ARROW:
						align = C3gvAlign.BOTTOMCENTER;
						break;
					case CAbsEvents._CORE_KEYDOWN_SOFT_R:
						align = C3gvAlign.TOPCENTER;
						break;
					default:
						align = C3gvAlign.MIDDLECENTER;
						break;
					}
					textori = C3gvTextOrientation.TOP2BOTTOM;
  					break;
	  			default: 
					switch(nTrigerEvent.val)
					{
					case CAbsEvents._CORE_KEYDOWN_SOFT_L:
					case CAbsEvents._CORE_KEYDOWN_SOFT_L_ARROW:
						if(m_nOrientation.val == C3gvScreenOrientation.PORTRAIT)
							align = C3gvAlign.TOPCENTER;
						else {
							align = C3gvAlign.MIDDLELEFT;
							// In landscape the key is pulled inward by half the gap between slot
							// height and key height. The right trigger moves the opposite way.
							r.m_nX += (rect.m_nH - softkey.GetRect().m_nH)/2;
						}
						r.m_nY += 2;
						break;
					case CAbsEvents._CORE_KEYDOWN_SOFT_R:
						if(m_nOrientation.val == C3gvScreenOrientation.PORTRAIT)
							align = C3gvAlign.BOTTOMCENTER;
						else {
							align = C3gvAlign.MIDDLERIGHT;
							r.m_nX -= (rect.m_nH - softkey.GetRect().m_nH)/2;
						}
						r.m_nY += 2;
						break;
					default:
						align = C3gvAlign.MIDDLECENTER;
						break;
					}
					textori= m_TextOrientation;
					break;
  			}
  			softkey.SetAlignment(align);
  			
	  		softkey.SetTextAlignment(m_TextAlignment);
	  		softkey.SetTextColor (m_SelectedTextColor, m_TextColor ,m_DisabledTextColor);
	  		softkey.SetTextFont (m_pTextFont);
	  		softkey.SetTextOrientation(textori);
	  		softkey.SetMargin (m_nTextWMargin , m_nTextHMargin);
	  		softkey.SetActive(GetActive());
			softkey.SetVisible(GetVisible());
	  		softkey.SetRect(r);
	  		

	  		// The key is stored before SetFont and CalcLayout so both include it.
	  		m_SoftKeys.Add( new C3gvArraySoftKey(softkey));	  		
 	  		
	  		// If any key clips its text, every key switches to the alternate font when one is set,
	  		// so all keys use the same font.
	  		this.SetFont();
	  		this.CalcLayout();	  		
  		}
  		return softkey;
	}

  	/** This function switches between m_pTextFont and m_pAltTextFont. Depending if at least
  	 * one soft key text is beeing clipped this function sets the correct font in all keys.
  	 */
  	void SetFont(){
  		boolean clipped = false; 
  		int i;
  		for(i=0;i<m_SoftKeys.Count();i++){
	    	if (((CGUIButton)((C3gvArraySoftKey)m_SoftKeys.ValAt(i)).val).IsTextClipped()){
	    		clipped = true;
	    	}
	    }
  		for(i=0;i<m_SoftKeys.Count();i++){
  			((CGUIButton)((C3gvArraySoftKey)m_SoftKeys.ValAt(i)).val).SetTextFont(clipped && m_pAltTextFont!=null? m_pAltTextFont : m_pTextFont);
  		}
	}

  	/** Returns the rectangle where this component would be placed. */
  	public C3gvRect GetRect(){
  		C3gvRect textrect = new C3gvRect();
  		if(m_pText != null){
  			textrect = m_pText.GetRect();
	  		// Text area gets 20% extra width and double height, e.g. 200x30 becomes 240x60. The
	  		// doubling matches CalcLayout, which gives the viewer twice its height.
	  		textrect.m_nW= textrect.m_nW * 120 / 100; // add 20%
	  		textrect.m_nH*=2;
  		}
  		
  		C3gvRect buttonsrect = new C3gvRect();
  		if(m_SoftKeys.Count()>0){
  			C3gvRect r = ((C3gvArraySoftKey)m_SoftKeys.ValAt(0)).val.GetRect();
  			if(m_nStyle.val == C3gvUIStyle.WINDOWSPHONE7 ){
  				// With Windows Phone 7 in portrait and two or more keys, the height holds all
  				// stacked keys. Otherwise the width grows by 1.5 per key, e.g. two 60-wide keys
  				// give 180. The height is then doubled either way.
  				if(m_SoftKeys.Count()>=2 && m_nOrientation.val == C3gvScreenOrientation.PORTRAIT)
  					r.m_nH *= m_SoftKeys.Count();
  				else
  					r.m_nW = r.m_nW * m_SoftKeys.Count() * 3 / 2;
  				r.m_nH*=2;
  			}
  			else{
	    	// WIDTH should be around 80% of the width of the viewer  
	    		r.m_nW = m_Rect.m_nW  * 8 / 10;
	    	// HEIGHT should consider per button: 1/2 upper, 1bb in the middle, 1/2 lower
	    	// E.g: 2 buttons: |1/2| |1bb| |1| |2bb| |1/2 |
	    		r.m_nH = r.m_nH * m_SoftKeys.Count() * 3/2; 
  			}
  			buttonsrect = r;
  		}

  		// Width is the wider of text and buttons; heights add because the buttons sit below the
  		// text.
  		if(textrect.m_nW<buttonsrect.m_nW)
  			textrect.m_nW = buttonsrect.m_nW;
  		textrect.m_nH += buttonsrect.m_nH;
  		
  		C3gvSize size = new C3gvSize(textrect.m_nW, textrect.m_nH);
  		 	
		if(m_bBorder){
			// Border margin on both sides, plus a few pixels for the double outline drawn in Draw.
			size.m_nW += m_nBorderMargin*2+2;
			size.m_nH += m_nBorderMargin*2+3;
		}
  		// Clamped to m_Rect and then centered in it, so the result never exceeds the available
  		// area.
  		if(size.m_nW > m_Rect.m_nW)
  			size.m_nW = m_Rect.m_nW;
  		if(size.m_nH > m_Rect.m_nH)
  			size.m_nH = m_Rect.m_nH;

  		C3gvPoint point = GetAlignmentOffset(m_Rect, size, C3gvAlign.MIDDLECENTER);
  		return new C3gvRect(point,size);
  	}
  	
  	//!This function is called to indicate the rectangle where this component would be placed
  	public void SetRect(C3gvRect rect){
  		super.SetRect(rect);
  		this.CalcLayout();
  	}

  	/** This function calculates layout of all related visual elements. */
  	void CalcLayout(){
  		// The layout derives from GetRect, which reads the first key's current rect, so the size
  		// follows the keys' existing dimensions.
  		C3gvRect rect = this.GetRect();
	  	if(this.m_SoftKeys.Count()>0){
	  		if(m_pText!=null){
	  			C3gvRect tr = new C3gvRect(rect);
	  			// Text starts half its height below the top and gets twice its height, top
	  			// aligned.
	  			tr.m_nY += m_pText.GetRect().m_nH/2; // move the text down by half its height
	  			tr.m_nH = m_pText.GetRect().m_nH*2; 
	  			m_pText.SetRect(tr);
	  			m_pText.SetAlignment(C3gvAlign.TOPCENTER);
	  		}
  	
	  		// the max rect is the first button rect, all buttons have almost the same size
	  		C3gvRect r = ((C3gvArraySoftKey)m_SoftKeys.ValAt(0)).val.GetRect();
	    	// button area is the component width minus half a button width, centered
	  		C3gvRect br = new C3gvRect(rect);
	  		// Button area is half a button narrower and shifted a quarter width, keeping it
	  		// centered. Example: width 300 with 80-wide keys gives 260, moved 20 right.
	  		br.m_nW -= r.m_nW/2;
	  		br.m_nX += r.m_nW/4;
	  		br.m_nH = r.m_nH;
	  		// The bottom key row ends half a button height above the component's bottom edge.
	  		br.m_nY = rect.m_nY + rect.m_nH - r.m_nH * 3/2; // height of button base height + white space (*3/2)
	  		for(int i=0;i<this.m_SoftKeys.Count();i++){
	  			C3gvRect brx = new C3gvRect(br);
	  			// if we have more than 1 buttons, more calculation is needed
	  			if(m_SoftKeys.Count()>1){	
		    		// landscape (non Windows Phone 7): buttons are placed side by side
	  				if(m_nOrientation.val != C3gvScreenOrientation.PORTRAIT && m_nStyle.val != C3gvUIStyle.WINDOWSPHONE7){
		    			// Landscape keys sit side by side. Example with br width 300 and two keys:
		    			// each is 166 wide; key 0 starts 27 left of br, key 1 starts 178 right of
		    			// it.
		    			brx.m_nW = (br.m_nW / (m_SoftKeys.Count()+1))*5/3;
		    			brx.m_nX = br.m_nX + ((br.m_nW * i) / (m_SoftKeys.Count()) ) - brx.m_nW/6 + (brx.m_nW * i / 3 );
	  				}
		    		// portrait: buttons are stacked vertically
		    		else if (m_nOrientation.val == C3gvScreenOrientation.PORTRAIT){
		    			// Stacks upward from the bottom row: the last key stays in place and
		    			// earlier keys move up 1.5 heights each. With three 40-high keys the
		    			// shifts are 120, 60 and 0.
		    			brx.m_nY -= (m_SoftKeys.Count()-i-1)* brx.m_nH * 3 / 2;
		    		}
	  			}
		    	((C3gvArraySoftKey)m_SoftKeys.ValAt(i)).val.SetRect(brx);
	  		}
	  	}
	  	else{
			if(m_pText!=null){
				m_pText.SetRect(rect);
				m_pText.SetAlignment(C3gvAlign.MIDDLECENTER);
			}
	  	}
  	}
  	
  	//! Draw function
	@Override
	public void Draw(CAbsGUI gui) {
		if(m_bVisible){
			C3gvRect rect = this.GetRect();
			if(m_bBGColor)
				gui.DrawRect(rect, m_BGColor);
			if(m_bBorder){
				gui.DrawLine(rect.TL(), rect.TR(), m_BorderColor);
				gui.DrawLine(rect.TR(), rect.BR(), m_BorderColor);
				gui.DrawLine(rect.BR(), rect.BL(), m_BorderColor);
				gui.DrawLine(rect.BL(), rect.TL(), m_BorderColor);
				// The second outline lies one pixel inside the first.
				C3gvRect r = new C3gvRect(rect);
				r.m_nX++;
				r.m_nY++;
				r.m_nW-=2;
				r.m_nH-=2;
				gui.DrawLine(r.TL(), r.TR(), m_BorderColor);
				gui.DrawLine(r.TR(), r.BR(), m_BorderColor);
				gui.DrawLine(r.BR(), r.BL(), m_BorderColor);
				gui.DrawLine(r.BL(), r.TL(), m_BorderColor);
			}
			if(m_pText!=null) m_pText.Draw(gui);
			for(int i=0;i<this.m_SoftKeys.Count();i++){
				((C3gvArraySoftKey)m_SoftKeys.ValAt(i)).val.Draw(gui);
			}
		}
	}
	
	//! Events handling function
	public CAbsEvents HandleEvent(CAbsEvents nEvent) 
	{
		CAbsEvents res = CAbsEvents.NULL_EVENT;
		CGUIButtonBase b;
		for(int i=0;i<m_SoftKeys.Count();i++){
			b = ((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val;
			// The first key returning a non-null event wins, so list order sets priority.
			if((res = b.HandleEvent(nEvent)) != CAbsEvents.NULL_EVENT){
				break; // if found button has taken the event exit to avoid same event processing for all buttons
			}
		}
		return res;
	}

	//! Touch events handling function
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
		CAbsEvents res = CAbsEvents.NULL_EVENT;
		CGUIButtonBase b;
		for(int i=0;i<m_SoftKeys.Count();i++){
			b = ((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val;
			if((res = b.HandleTouchEvent(nEvent, x, y)) !=CAbsEvents.NULL_EVENT ){
				// Touch feedback is given only when a key consumed the touch.
				CAbsGeneralData.FeedbackTouch();
				break; // if found button has taken the event exit to avoid same event processing for all buttons
			}
		}
		return res;
	}

	//! Delete all created soft keys
  	public void DeleteSoftKeys() { m_SoftKeys.DeleteAll(); }

  	//! Sets the backgroud color
  	public void SetBGColor( C3gvColor color, boolean bgcolor ){
  		m_BGColor = color;
  		m_bBGColor = bgcolor;
  	}

  	//! Sets the border details
  	public void SetBorder( C3gvColor color, int margin, boolean border ){
  		m_BorderColor = color;
  		m_nBorderMargin = margin;
  		m_bBorder =  border;
  		// Border settings change the computed size, so layout is recomputed.
  		this.CalcLayout();
  	}
  	
  	CGUITextViewer m_pText = null;		//! Text viewer for the query text  
  	C3gvColor m_BGColor = new C3gvColor();		//! Query text back color
  	boolean m_bBGColor=false;;			//! Query text back color used   
	C3gvColor m_BorderColor = new C3gvColor();  //! Query border color
	int m_nBorderMargin=0;				//! Query border margin
	boolean m_bBorder=false;			//! Query border used
	C3gvUIStylePtr m_nStyle= new C3gvUIStylePtr();					// Current UI Style
	C3gvScreenOrientationPtr m_nOrientation = new C3gvScreenOrientationPtr();	// Current screen orientation
}
