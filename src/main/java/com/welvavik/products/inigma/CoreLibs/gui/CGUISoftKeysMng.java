/*
 * Holds a bar of soft-key buttons, draws a three-part tiled background image along it, and passes
 * draw, key and touch events to the buttons in the order they were added. CreateSoftKey builds a
 * CGUISoftKey, styles it from the bar's stored text settings, and sizes and places it at one end
 * of the bar. The end is chosen from the layer alignment (left, right or horizontal) and the
 * trigger event. Each text setter stores its value and also pushes it to every existing key, so
 * later keys get the same style. Once all three images are set, GetRect narrows the layer rect to
 * the middle image's thickness, and that narrowed rect is what CreateSoftKey and SetRect hand to
 * the keys.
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
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientationPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
public class CGUISoftKeysMng extends CGUILayerBase{
	
	/**
	 * Element wrapper that lets a button sit in m_SoftKeys; every read casts ValAt back to this
	 * type and takes val.
	 */
	public class C3gvArraySoftKey extends C3gvArray.T
	{
		public CGUIButtonBase val;
		public C3gvArraySoftKey(CGUIButtonBase v){val = v;}
	}
    /**
     * Insertion order sets both draw order and event priority: the earliest key gets each event
     * first.
     */
    protected C3gvArray      			m_SoftKeys         	= new C3gvArray();		
	/**
	 * The three background images; Draw and GetRect use them only when all three are non-null.
	 */
	protected CAbsImage 				m_pImageLeft 		= null;
	protected CAbsImage 				m_pImageMid 		= null;
	protected CAbsImage 				m_pImageRight 		= null;
	/**
	 * Text defaults applied to each new key in DoCreateSoftKey; the matching setters also update
	 * keys already created.
	 */
	protected C3gvAlign              	m_TextAlignment		= C3gvAlign.NOALIGN;
	protected C3gvColor               	m_SelectedTextColor	= new C3gvColor();
	protected C3gvColor               	m_TextColor        	= new C3gvColor();
	protected C3gvColor               	m_DisabledTextColor	= new C3gvColor();
	protected CAbsFont               	m_pTextFont    		= null;
	protected CAbsFont               	m_pAltTextFont     	= null;
	protected C3gvTextOrientation   	m_TextOrientation  	= C3gvTextOrientation.NONE;
	protected int                     	m_nTextWMargin		= 0;
	protected int                     	m_nTextHMargin     	= 0;

	/**
	 * The background is drawn first and the keys after it, so the keys appear on top.
	 */
	@Override public void Draw(CAbsGUI gui) { //Draw the background
		if(m_bVisible && m_pImageLeft != null && m_pImageMid != null && m_pImageRight != null){
			
			final C3gvScreenOrientationPtr pOrient = new C3gvScreenOrientationPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceOrientetion(pOrient);
			switch(pOrient.val.val)
			{
			// The bar runs down the left edge: the left image sits at the top, and middle tiles
			// step down by the middle image's height until they reach the right image's area.
			// Example: Y=0, H=100, left and right 10 high, middle 30 high gives tiles at y=10, 40
			// and 70. The last tile runs to 100 and is then covered by the right image, drawn
			// after the loop.
			case C3gvScreenOrientation._LEFT_LANDSCAPE://CW
				{
					gui.DrawImage(m_pImageLeft, m_Rect, C3gvAlign.TOPLEFT);
					for(int y = m_Rect.m_nY + m_pImageLeft.GetSize().m_nH;y<m_Rect.m_nY + m_Rect.m_nH - m_pImageRight.GetSize().m_nH;y += m_pImageMid.GetSize().m_nH){
						final 
						C3gvRect r = new C3gvRect();
						r.m_nW = m_pImageMid.GetSize().m_nW;
						r.m_nX = m_Rect.m_nX;
						r.m_nY = y;
						r.m_nH = m_pImageMid.GetSize().m_nH;
						gui.DrawImage(m_pImageMid, r, C3gvAlign.BOTTOMLEFT);
					}
					gui.DrawImage(m_pImageRight, m_Rect, C3gvAlign.BOTTOMLEFT);
				}
				break;
			// Mirror of the case above: tiles hug the right edge at x = X+W-midW, the left image
			// sits bottom-right and the right image top-right.
			case C3gvScreenOrientation._RIGHT_LANDSCAPE://CCW
				{
					gui.DrawImage(m_pImageLeft, m_Rect, C3gvAlign.BOTTOMRIGHT);
					for(int y = m_Rect.m_nY + m_pImageLeft.GetSize().m_nH;y<m_Rect.m_nY + m_Rect.m_nH - m_pImageRight.GetSize().m_nH;y += m_pImageMid.GetSize().m_nH){
						final 
						C3gvRect r = new C3gvRect();
						r.m_nW = m_pImageMid.GetSize().m_nW;
						r.m_nX = m_Rect.m_nX + m_Rect.m_nW - r.m_nW;
						r.m_nY = y;
						r.m_nH = m_pImageMid.GetSize().m_nH;
						gui.DrawImage(m_pImageMid, r, C3gvAlign.BOTTOMLEFT);
					}
					gui.DrawImage(m_pImageRight, m_Rect, C3gvAlign.TOPRIGHT);
				}				
				break;
			// Tiles run horizontally from the end of the left image. Each tile copies the full
			// rect height and is bottom-aligned.
			default://PORTRAIT
				{
					gui.DrawImage(m_pImageLeft, m_Rect, C3gvAlign.BOTTOMLEFT);
					for(int x = m_Rect.m_nX + m_pImageLeft.GetSize().m_nW;x<m_Rect.m_nX + m_Rect.m_nW - m_pImageRight.GetSize().m_nW;x += m_pImageMid.GetSize().m_nW){
						C3gvRect r = new C3gvRect(m_Rect);
						r.m_nX = x;
						r.m_nW = m_pImageMid.GetSize().m_nW;
						gui.DrawImage(m_pImageMid, r, C3gvAlign.BOTTOMLEFT);
					}
					gui.DrawImage(m_pImageRight, m_Rect, C3gvAlign.BOTTOMRIGHT);
					break;
				}
			}
		}
		// An invisible layer draws neither background nor keys.
		if(m_bVisible){
			for(int i=0;i<m_SoftKeys.Count();++i){
				((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val.Draw(gui); //Draw the key itself
			}
		}else{
			return;
		}
	}	

	/**
	 * Replaces all three images at once with fresh lookups from the resource manager.
	 */
	public void SetImage(ImageResources nImageResLeft, ImageResources nImageResMid, ImageResources nImageResRight)
	{
		if(m_pImageLeft != null)
			m_pImageLeft = null;
		if(m_pImageMid != null)
			m_pImageMid = null;
		if(m_pImageRight != null)
			m_pImageRight = null;
		
		m_pImageLeft = CAbsResourcesData.GetResourceManager().GetImage(nImageResLeft);
		m_pImageMid = CAbsResourcesData.GetResourceManager().GetImage(nImageResMid);
		m_pImageRight = CAbsResourcesData.GetResourceManager().GetImage(nImageResRight);
	}
	
	/**
	 * The first key returning something other than NULL_EVENT wins, and later keys never see the
	 * event. With no keys the result is NULL_EVENT.
	 */
	@Override public CAbsEvents HandleEvent(CAbsEvents nEvent) //Find button id
	{
		CAbsEvents res = CAbsEvents.NULL_EVENT;
		for(int i=0;i<m_SoftKeys.Count();++i)
		{
			final CGUIButtonBase b = ((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val;

			res = b.HandleEvent(nEvent);
			if(res != CAbsEvents.NULL_EVENT)
				break;
		}

		return res;
	}	

	/**
	 * Same first-match rule as HandleEvent; touch feedback fires only when a key consumes the
	 * touch.
	 */
	@Override public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int nX, int nY) {
		CAbsEvents res = CAbsEvents.NULL_EVENT;
		
		for(int i=0;i<m_SoftKeys.Count();++i)
		{
			final CGUIButtonBase b = ((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val;
	
			res = b.HandleTouchEvent(nEvent,nX,nY);
			if(res != CAbsEvents.NULL_EVENT){
				CAbsGeneralData.FeedbackTouch();
				break;
			}
		}
	
		return res;
	}

	/**
	 * After this, indexes passed to GetSoftKey are out of range until keys are created again.
	 */
	public 
	void DeleteSoftKeys()
	{
		m_SoftKeys.DeleteAll();
	}

	/**
	 * Compares by identity: exactly the matching key is marked default and all others are cleared.
	 * A key not in the list, or null, clears every key. The cast assumes each entry is a
	 * CGUISoftKey, as DoCreateSoftKey creates them.
	 */
	public void SetDefaultKey(CGUIButtonBase pKey)
	{
		for(int i=0;i<m_SoftKeys.Count();++i)
			if(((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val == pKey)
				((CGUISoftKey)((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val).SetDefaultKey(true);
			else
				((CGUISoftKey)((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val).SetDefaultKey(false);
	}

	public
	CGUIButtonBase CreateSoftKey(CAbsEvents nEvent, StringResources nNameRes, CAbsEvents nTrigerEvent)
	{
		// Uses the narrowed bar rect from GetRect as the area to place the key in.
		return DoCreateSoftKey(nEvent,nNameRes,nTrigerEvent,GetRect());
	}
	public
	CGUIButtonBase CreateSoftKey(CAbsEvents nEvent, StringResources nNameRes, CAbsEvents nTrigerEvent, C3gvRect rect)
	{
		return DoCreateSoftKey(nEvent,nNameRes,nTrigerEvent,rect);
	}
	
	protected CGUIButtonBase DoCreateSoftKey(CAbsEvents nEvent, StringResources nNameRes, CAbsEvents nTrigerEvent, C3gvRect rect)
	{
		final CGUISoftKey softkey = new CGUISoftKey(nEvent, nNameRes, nTrigerEvent);
		if(softkey != null){
			// In a vertical bar on the left, SOFT_L sits at the top and SOFT_R at the bottom, with
			// text reading bottom to top. A right-hand bar mirrors both. A horizontal bar puts
			// SOFT_L left and SOFT_R right, and uses the stored text orientation. Any other
			// trigger is centred.
			C3gvAlign	 align = C3gvAlign.NOALIGN;
			C3gvTextOrientation	textori = C3gvTextOrientation.NONE;
			final C3gvRect r = new C3gvRect(rect);
			switch(m_Alignment.val)
			{
			case C3gvAlign._MIDDLELEFT://vertical		
				switch(nTrigerEvent.val)
				{
				case CAbsEvents._CORE_KEYDOWN_SOFT_L:
					align = 		C3gvAlign.TOPCENTER;
					break;
				case CAbsEvents._CORE_KEYDOWN_SOFT_R:
					align = 		C3gvAlign.BOTTOMCENTER;
					break;
				default:
					align = 		C3gvAlign.MIDDLECENTER;
				}
				textori = 		C3gvTextOrientation.BOTTOM2TOP;
				break;		
			case C3gvAlign._MIDDLERIGHT://vertical
				switch(nTrigerEvent.val)
				{
				case CAbsEvents._CORE_KEYDOWN_SOFT_L:
					align = 		C3gvAlign.BOTTOMCENTER;
					break;
				case CAbsEvents._CORE_KEYDOWN_SOFT_R:
					align = 		C3gvAlign.TOPCENTER;
					break;
				default:
					align = 		C3gvAlign.MIDDLECENTER;
				}
				textori = 		C3gvTextOrientation.TOP2BOTTOM;
				break;
			default://horizontal
				switch(nTrigerEvent.val)
				{
				case CAbsEvents._CORE_KEYDOWN_SOFT_L:
					align = 		C3gvAlign.MIDDLELEFT;
					break;
				case CAbsEvents._CORE_KEYDOWN_SOFT_R:
					align = 		C3gvAlign.MIDDLERIGHT;
					break;
				default:
					align = 		C3gvAlign.MIDDLECENTER;
				}
				textori = 		m_TextOrientation;
			}
			softkey.SetAlignment(		align	);
			softkey.SetTextAlignment(	m_TextAlignment);
			softkey.SetTextColor(		m_TextColor, m_DisabledTextColor);
			softkey.SetTextFont(		m_pTextFont);
			softkey.SetTextOrientation(	textori);
			softkey.SetTextMargin(		m_nTextWMargin,m_nTextHMargin);
			// The key copies the bar's active and visible state at creation.
			softkey.SetActive( GetActive() );
			softkey.SetVisible( GetVisible() );
			// Caption extent is the key's current rect size after styling, plus the margin on both
			// sides.
			int captionwidth	= softkey.GetRect().Width()	+ 2 * m_nTextWMargin;
			int captionheight	= softkey.GetRect().Height()+ 2 * m_nTextHMargin;
			// The caption extent is capped at half the bar, then raised to at least a sixth of it.
			// Example: a horizontal bar 240 wide gives a caption of 150 capped to 120, and a
			// caption of 30 raised to 40. SOFT_R then sits flush right at x = 240-40 = 200. Other
			// triggers keep the whole rect.
			switch(m_Alignment.val)
			{
			case C3gvAlign._MIDDLELEFT://vertical
				if( captionheight > rect.m_nH / 2 )
					captionheight = rect.m_nH / 2; //cap at half the bar
				switch(nTrigerEvent.val)
				{
				case CAbsEvents._CORE_KEYDOWN_SOFT_L:
					r.m_nH = captionheight > rect.m_nH / 6 ? captionheight : rect.m_nH / 6;
					break;
				case CAbsEvents._CORE_KEYDOWN_SOFT_R:
					r.m_nH = captionheight > rect.m_nH / 6 ? captionheight : rect.m_nH / 6;
					r.m_nY = rect.m_nY + rect.m_nH - r.m_nH; //align
					break;
				default:
				}
				break;		
			case C3gvAlign._MIDDLERIGHT://vertical
				if( captionheight > rect.m_nH / 2 )
					captionheight = rect.m_nH / 2; //cap at half the bar
				switch(nTrigerEvent.val)
				{
				case CAbsEvents._CORE_KEYDOWN_SOFT_L:	
					r.m_nH = captionheight > rect.m_nH / 6 ? captionheight : rect.m_nH / 6;
					r.m_nY = rect.m_nY + rect.m_nH - r.m_nH; //align
					break;
				case CAbsEvents._CORE_KEYDOWN_SOFT_R:
					r.m_nH = captionheight > rect.m_nH / 6 ? captionheight : rect.m_nH / 6;
					break;
				default:
				}
				break;
			default://horizontal
				if( captionwidth > rect.m_nW / 2 )
					captionwidth = rect.m_nW / 2; //cap at half the bar
				switch(nTrigerEvent.val)
				{
				case CAbsEvents._CORE_KEYDOWN_SOFT_L:
					r.m_nW = captionwidth > rect.m_nW / 6 ? captionwidth : rect.m_nW / 6;
					break;
				case CAbsEvents._CORE_KEYDOWN_SOFT_R:
					r.m_nW = captionwidth > rect.m_nW / 6 ? captionwidth : rect.m_nW / 6;
					r.m_nX = rect.m_nX + rect.m_nW - r.m_nW; //align
					break;
				default:
				}
			}
			// The key is appended last, so it is drawn after, and asked for events after, every
			// earlier key.
			softkey.SetRect(r);
			m_SoftKeys.Add(new C3gvArraySoftKey(softkey));
		}//if new ...
		
		return softkey;
	}

	public	int	 GetNumOfSoftKeys()	{
		return m_SoftKeys.Count();
	}

	/**
	 * The index must be in range; the cast assumes the entry is a CGUISoftKey.
	 */
	public
	CGUISoftKey		 GetSoftKey(int nIndex)	{
		return (CGUISoftKey)((C3gvArraySoftKey) m_SoftKeys.ValAt(nIndex)).val;
	}

	/**
	 * Propagates the active state to every key so they follow the bar.
	 */
	@Override public void SetActive(boolean active) {
		super.SetActive(active);
		for(int i=0;i<m_SoftKeys.Count();++i){
			((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val.SetActive(active);
		}

	}

	/**
	 * Stores the alignment for future keys and pushes it to every existing key.
	 */
	public
	void SetTextAlignment(C3gvAlign align)
	{
		m_TextAlignment = align;
		for(int i=0;i<m_SoftKeys.Count();++i){
			((CGUISoftKey)((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val).SetTextAlignment(m_TextAlignment);
		}

	}

	/**
	 * Both colors are stored by reference and passed on to every existing key.
	 */
	public
	void SetTextColor(C3gvColor color, C3gvColor disabledcolor)
	{
		m_TextColor = color;
		m_DisabledTextColor = disabledcolor;
		for(int i=0;i<m_SoftKeys.Count();++i){
			((CGUISoftKey)((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val).SetTextColor(m_TextColor,m_DisabledTextColor);
		}

	}

	public
	void SetTextFont(CAbsFont font)
	{
		m_pTextFont = font;
		for(int i=0;i<m_SoftKeys.Count();++i){
			((CGUISoftKey)((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val).SetTextFont(m_pTextFont);
		}

	}

	public void SetTextOrientation(C3gvTextOrientation orientation)
	{
		m_TextOrientation = orientation;
		for(int i=0;i<m_SoftKeys.Count();++i){
			((CGUISoftKey)((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val).SetTextOrientation(m_TextOrientation);
		}

	}

	/**
	 * Margins also feed the caption-size calculation for keys created later.
	 */
	public void SetTextMargin(int wmargin, int hmargin)
	{
		m_nTextWMargin = wmargin;
		m_nTextHMargin = hmargin;
		for(int i=0;i<m_SoftKeys.Count();++i){
			((CGUISoftKey)((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val).SetTextMargin(m_nTextWMargin,m_nTextHMargin);
		}

	}

	/**
	 * Each key receives the whole narrowed bar rect from GetRect, not the end-of-bar slot worked
	 * out when it was created.
	 */
	@Override public void SetRect(C3gvRect rect) {
		super.SetRect(rect);
		for(int i=0;i<m_SoftKeys.Count();++i){
			((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val.SetRect(GetRect());
		}
	}

	/**
	 * Returns a copy narrowed to the middle image's thickness. Example: in portrait with Y=0,
	 * H=320 and a middle image 40 high, the result has Y=280 and H=40, the bottom strip. The left
	 * and right alignments keep the full height and take the middle image's width at the matching
	 * edge.
	 */
	@Override public C3gvRect GetRect() {		
		final 
		C3gvRect rect = new C3gvRect(m_Rect);
		if(m_pImageLeft != null && m_pImageMid != null && m_pImageRight != null)
		{
			switch(m_Alignment.val)
			{
			case C3gvAlign._MIDDLELEFT:
				rect.m_nW = m_pImageMid.GetSize().m_nW;
				rect.m_nX = m_Rect.m_nX;
				break;		
			case C3gvAlign._MIDDLERIGHT:
				rect.m_nW = m_pImageMid.GetSize().m_nW;
				rect.m_nX = m_Rect.m_nX + m_Rect.m_nW - rect.m_nW;
				break;
			default:
				rect.m_nH = m_pImageMid.GetSize().m_nH;
				rect.m_nY = m_Rect.m_nY + m_Rect.m_nH - rect.m_nH;
				break;
			}
		}
		return rect;
	}
}
