/*
 * Builds and runs a grid menu view of eight image buttons, each of which raises its own user
 * event. The constructor sizes the button arrays from the screen orientation: four per line in the
 * landscape variants, three otherwise. Start then loads the images, creates the soft keys and
 * buttons, lays out the grid and the label rectangles inside the client rect, and restores the
 * last selection. Key and touch input go first to the base view and then to the menu buttons
 * manager, whose result is either a repaint request or an action passed to OnViewEvent. Start must
 * run before Stop or HandleEvent, which use that manager without a null check.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsCamera;
import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIMenuButton;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIMenuButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.inigma.res.ParamResources;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroup;
public class CMenuView extends CCoreView{

	/**
	 * The event whose button is selected when Start ends; if no button raises it, Start replaces
	 * it with Configuration.DEFAULT_SELECTED_MENU_ITEM.
	 */
	CAbsEvents m_nLastSel = CAbsEvents.NULL_EVENT;	

	CAbsImage[] m_pMenuButtonImage = null;
	CAbsImage[] m_pMenuButtonImageSelected = null;
	CGUIMenuButton[] m_pMenuButton = null;
	CGUIMenuButtonsMng m_pMenuButtonsMng = null;
	CGUIButtonsMng m_pButtonsMng = null;
	int m_nNumberOfMenuButtons = 0;
	int m_nNumberOfMenuButtonsPerLine = 0;
	
	CGUITextViewer m_pTextViewer = null;
	/**
	 * While true, Draw shows the text viewer's text, and the next key or touch event clears the
	 * flag and repaints.
	 */
	boolean m_bShowFailMessage = false;  

	/**
	 * Both branches allocate eight slots, so only the count per line changes the grid: 4 by 2 in
	 * landscape, or three rows of three with two in the last row.
	 */
	public CMenuView(CAbsEvents nSel) {
		
		//orientations 2, 3 and 4 use four buttons per line
		switch (m_DisplayOrientation.val){
		case C3gvScreenOrientation._LANDSCAPE:
		case C3gvScreenOrientation._LEFT_LANDSCAPE:
		case C3gvScreenOrientation._RIGHT_LANDSCAPE:
			m_nNumberOfMenuButtons = 8;
			m_nNumberOfMenuButtonsPerLine = 4;
			break;
		default:
			m_nNumberOfMenuButtons = 8;
			m_nNumberOfMenuButtonsPerLine = 3;
		}
		
		m_pMenuButtonImage = new CAbsImage[m_nNumberOfMenuButtons];
		m_pMenuButtonImageSelected = new CAbsImage[m_nNumberOfMenuButtons];
		m_pMenuButton = new CGUIMenuButton[m_nNumberOfMenuButtons];
		int butindex;
		// The slots stay null until Start fills them through PrepareMenuButton, so nothing may
		// read them before Start.
		for (butindex=0; butindex < m_nNumberOfMenuButtons; butindex++){
			m_pMenuButtonImage[butindex] = null;
			m_pMenuButtonImageSelected[butindex] = null;
			m_pMenuButton[butindex] = null;
		}
		m_nLastSel = nSel;
	}

	@Override
	public void Start(){
		super.Start();
		
		m_pApp.SetDuringShare(false);
		
		CAbsCamera.TypePtr nType = new CAbsCamera.TypePtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetCameraType(nType);
		
		// The select soft key is added only for touch style NONE or TOUCH_AND_BUTTONS, and the
		// back soft key only when the camera type is not EXTERNAL.
		if (m_nTouch.val == C3gvTouchStyle.NONE || m_nTouch.val == C3gvTouchStyle.TOUCH_AND_BUTTONS) {
			CreatePrimarySoftKey(CAbsEvents.USER_SELECT, StringResources.SELECT);
		}
		if (nType.val != CAbsCamera.Type.EXTERNAL) {
			CreateSecondarySoftKey(CAbsEvents.USER_BACK, StringResources.BACK);
		}

		m_pMenuButtonsMng = new CGUIMenuButtonsMng(m_nNumberOfMenuButtonsPerLine,Configuration.MENUVIEW_TIME_ON,Configuration.MENUVIEW_TIME_OFF);
		int but=0;
		
		// The order differs per orientation because the index alone sets each button's grid cell
		// and its key event in CreateMenuButton.
		switch (m_DisplayOrientation.val){
		case C3gvScreenOrientation._LANDSCAPE:
		case C3gvScreenOrientation._LEFT_LANDSCAPE:
		case C3gvScreenOrientation._RIGHT_LANDSCAPE:				
			PrepareMenuButton(but++, CAbsEvents.USER_UPDATE, StringResources.MENU_UPDATE,ImageResources.MENU_UPDATES, ImageResources.MENU_UPDATES_ON);
			PrepareMenuButton(but++, CAbsEvents.USER_HISTORY, StringResources.MENU_HISTORY,ImageResources.MENU_HISTORY, ImageResources.MENU_HISTORY_ON);				
			PrepareMenuButton(but++, CAbsEvents.USER_SHARE, StringResources.MENU_SHARE,ImageResources.MENU_SHARE, ImageResources.MENU_SHARE_ON);				
			PrepareMenuButton(but++, CAbsEvents.USER_INVITE, StringResources.MENU_INVITE,ImageResources.MENU_INVITE, ImageResources.MENU_INVITE_ON);							
			PrepareMenuButton(but++, CAbsEvents.USER_HELP, StringResources.MENU_HELP,ImageResources.MENU_HELP, ImageResources.MENU_HELP_ON);
			PrepareMenuButton(but++, CAbsEvents.USER_SETTINGS, StringResources.MENU_SETTINGS,ImageResources.MENU_SETTINGS, ImageResources.MENU_SETTINGS_ON);
			PrepareMenuButton(but++, CAbsEvents.USER_FAVOURITES, StringResources.MENU_FAVOURITES,ImageResources.MENU_FAVOURITES, ImageResources.MENU_FAVOURITES_ON);
			PrepareMenuButton(but++, CAbsEvents.USER_ABOUT, StringResources.MENU_ABOUT,ImageResources.MENU_ABOUT, ImageResources.MENU_ABOUT_ON);					
			break;
		default:
			PrepareMenuButton(but++, CAbsEvents.USER_UPDATE, StringResources.MENU_UPDATE,ImageResources.MENU_UPDATES, ImageResources.MENU_UPDATES_ON);
			PrepareMenuButton(but++, CAbsEvents.USER_SHARE, StringResources.MENU_SHARE,ImageResources.MENU_SHARE, ImageResources.MENU_SHARE_ON);
			PrepareMenuButton(but++, CAbsEvents.USER_INVITE, StringResources.MENU_INVITE,ImageResources.MENU_INVITE, ImageResources.MENU_INVITE_ON);			
			PrepareMenuButton(but++, CAbsEvents.USER_SETTINGS, StringResources.MENU_SETTINGS,ImageResources.MENU_SETTINGS, ImageResources.MENU_SETTINGS_ON);
			PrepareMenuButton(but++, CAbsEvents.USER_HISTORY, StringResources.MENU_HISTORY,ImageResources.MENU_HISTORY, ImageResources.MENU_HISTORY_ON);				
			PrepareMenuButton(but++, CAbsEvents.USER_FAVOURITES, StringResources.MENU_FAVOURITES,ImageResources.MENU_FAVOURITES, ImageResources.MENU_FAVOURITES_ON);
			PrepareMenuButton(but++, CAbsEvents.USER_HELP, StringResources.MENU_HELP,ImageResources.MENU_HELP, ImageResources.MENU_HELP_ON);
			PrepareMenuButton(but++, CAbsEvents.USER_ABOUT, StringResources.MENU_ABOUT,ImageResources.MENU_ABOUT, ImageResources.MENU_ABOUT_ON);
		}

		C3gvIntPtr fh = new C3gvIntPtr();
		m_pApp.GetFont(FontResources.MENU).GetFontHeight(fh);
		C3gvIntPtr sfh = new C3gvIntPtr();
		m_pApp.GetFont(FontResources.MENU_SELECTED).GetFontHeight(sfh);
		// Every button is laid out at the size of index 0's unselected image, so index 0 must be
		// prepared first; with font heights 20 and 24 the height grows by (20+24)/2 = 22.
		C3gvSize butSize = m_pMenuButtonImage[0].GetSize();
		butSize.m_nH += (fh.val+sfh.val)/2;  //allow space for text
		
		C3gvRect r = new C3gvRect();
		if (m_nNumberOfMenuButtonsPerLine == 3) {
			//show as large a square as possible:
			int w;
			// The side is the shorter client side, grown to fit three buttons each way; for a
			// 240x320 client and 90x70 buttons, w becomes 270 and h stays 240, since 3*70 = 210.
			if (m_ClientRect.m_nH >  m_ClientRect.m_nW) {
				w = m_ClientRect.m_nW;
			}
			else {
				w = m_ClientRect.m_nH;
			}
			int h=w;
			//check size to support images:
			if (w < butSize.m_nW*3) {
				w = butSize.m_nW*3;
			}
			if (h < butSize.m_nH*3) {
				h = butSize.m_nH*3;
			}
			//center:
			r.m_nX = m_ClientRect.m_nX + (m_ClientRect.m_nW-w)/2;
			r.m_nY = m_ClientRect.m_nY;						
			r.m_nW = w;
			r.m_nH = h;			
		}
		else if (m_nNumberOfMenuButtons == 6) {
			//show as large a square as possible
			int w;
			if (m_ClientRect.m_nH >  m_ClientRect.m_nW) {
				w = m_ClientRect.m_nW;
			}
			else {
				w = m_ClientRect.m_nH;
			}
			int h=w;
			//check size to support images:
			if (w < butSize.m_nW*3) {
				w = butSize.m_nW*3;
			}
			if (h < butSize.m_nH*2) {
				h = butSize.m_nH*2;
			}
			//center:
			r.m_nX = m_ClientRect.m_nX + (m_ClientRect.m_nW-w)/2;
			r.m_nY = m_ClientRect.m_nY+butSize.m_nH/7;						
			r.m_nW = w;
			r.m_nH = butSize.m_nH/3+h;
		}
		else if (m_nNumberOfMenuButtonsPerLine == 4) {
			//Get max width that will retain the same ratio:
			int h = m_ClientRect.m_nH;
			// The width is twice the client height times the button's height-to-width ratio; for
			// h=200 and 80x60 buttons that is 2*200*60/80 = 300, then raised to the 4*80 = 320
			// minimum.
			int w = 2*h*butSize.m_nH/butSize.m_nW;
			if (w < (butSize.m_nW*4)) {
				w = butSize.m_nW*4;
			}
			// This cap runs after the minimum, so when the two conflict the client width wins and
			// the cells may be narrower than a button.
			if (w > m_ClientRect.m_nW) {
				w = m_ClientRect.m_nW;
			}
			if (h < (butSize.m_nH*2)) {
				h = butSize.m_nH*2;
			}
			//center:
			r.m_nX = m_ClientRect.m_nX + (m_ClientRect.m_nW-w)/2;
			r.m_nY = m_ClientRect.m_nY;						
			r.m_nW = w;
			r.m_nH = h;						
		}
		
		for (but=0; but<m_nNumberOfMenuButtons; but++){
			C3gvRect rs = new C3gvRect();
			m_pMenuButtonsMng.AddMenuButton(m_pMenuButton[but]);
		            
			if (m_nNumberOfMenuButtonsPerLine == 3 || m_nNumberOfMenuButtons == 6) {
				// Each button is centred in a cell one third of the grid wide and high; for
				// r.m_nX=0, r.m_nW=300 and width 80, button 4 (column 1) gets x = 100 +
				// (300/3-80)/2 = 110.
				rs.m_nX = r.m_nX + (but%3)*r.m_nW/3 + (r.m_nW/3 - butSize.m_nW)/2;
				rs.m_nY = r.m_nY + (but/3)*r.m_nH/3 + (r.m_nH/3 - butSize.m_nH)/2;
				rs.m_nW = butSize.m_nW;
				rs.m_nH = butSize.m_nH;
			}			
			else {
				// In landscape the grid has four columns and two rows, so cells are a quarter of
				// the width and half of the height.
				rs.m_nX = r.m_nX + (but%4)*r.m_nW/4 + (r.m_nW/4 - butSize.m_nW)/2;
				rs.m_nY = r.m_nY + (but/4)*r.m_nH/2 + (r.m_nH/2 - butSize.m_nH)/2;
				rs.m_nW = butSize.m_nW;
				rs.m_nH = butSize.m_nH;
			}
			C3gvScreenGroupPtr val = new C3gvScreenGroupPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetScreenSizeGroup(val);
			// The row is taken from the buttons per line, moving each button up 2 pixels per row.
			// Button 5 moves up 4.
			if(val.val.m_nVal==C3gvScreenGroup.GROUP_1)
				rs.Move(new C3gvSize(0,-2*((but/m_nNumberOfMenuButtonsPerLine)+1)));
			// The rect is set after the small-screen shift, so the shift also moves the label
			// rects derived below.
			m_pMenuButton[but].SetRect(rs);
			m_pMenuButton[but].SetAlignment(C3gvAlign.TOPLEFT);
		}
		
		int lowertext = 0;
		for (but=0; but<m_nNumberOfMenuButtons; but++){
			//Set text color and alignment
			m_pMenuButton[but].SetTextColor(TextColors.MENU);	
			m_pMenuButton[but].SetTextAlignment(C3gvAlign.BOTTOMCENTER);
			C3gvRect rs = m_pMenuButton[but].GetRect();
			// The label's left edge is the midpoint of the gap to the previous button, but only
			// when that button lies to the left, which means the same row; otherwise it stays at
			// the client edge for now.
			int textRectL = m_ClientRect.m_nX;
			if (but > 0) {
				C3gvRect r2 = m_pMenuButton[but-1].GetRect();
				if (r2.m_nX < rs.m_nX) {
					textRectL = (r2.m_nX+r2.m_nW+rs.m_nX)/2;
				}
			}
			int textRectR = m_ClientRect.m_nX+m_ClientRect.m_nW;
			// The next button limits the right edge in the same way; the last button has no next
			// one, so it uses index but+1-perLine instead, e.g. button 7 with three per line uses
			// button 5, which is one column to its right in the row above.
			if (but < m_nNumberOfMenuButtons-1) {
				C3gvRect r2 = m_pMenuButton[but+1].GetRect();
				if (r2.m_nX > rs.m_nX) {
					textRectR = (rs.m_nX+rs.m_nW+r2.m_nX)/2;
				}
			}
			else if (but >= m_nNumberOfMenuButtonsPerLine) {
				C3gvRect r2 = m_pMenuButton[but+1-m_nNumberOfMenuButtonsPerLine].GetRect();
				if (r2.m_nX > rs.m_nX) {
					textRectR = (rs.m_nX+rs.m_nW+r2.m_nX)/2;
				}
			}
			// An edge left at the client border is mirrored from the other side, so the label
			// extends equally past both sides of the button.
			if (textRectL == m_ClientRect.m_nX) {
				textRectL = rs.m_nX-(textRectR-(rs.m_nX+rs.m_nW));
			}
			if (textRectR == m_ClientRect.m_nX+m_ClientRect.m_nW) {
				textRectR = rs.m_nX+rs.m_nW + (rs.m_nX-textRectL);
			}
			
			//extra width margin for the menu text
			C3gvIntPtr textwidthmargin = new C3gvIntPtr();
			// The device margin widens the label by half on each side, and the result is then
			// clamped into the client width.
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.MENU_BUTTON_WIDTH_MARGIN, textwidthmargin);
			textRectL -= textwidthmargin.val/2;
			textRectR += textwidthmargin.val/2;
			
			if (textRectL < m_ClientRect.m_nX) {
				textRectL = m_ClientRect.m_nX;
			}
			if (textRectR > m_ClientRect.m_nX+m_ClientRect.m_nW) {
				textRectR = m_ClientRect.m_nX+m_ClientRect.m_nW;
			}
			// Only x and width are replaced; the label keeps the button's top and grows downward
			// by the selected font height and a device offset.
			rs.m_nX = textRectL;
			rs.m_nW = textRectR-textRectL;
			rs.m_nH += sfh.val;//add the selected font height
			//extra height offset for the menu text
			C3gvIntPtr textheightoffset = new C3gvIntPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.MENU_BUTTON_HEIGHT_OFFSET, textheightoffset);
			rs.m_nH += textheightoffset.val;
			m_pMenuButton[but].SetTextRect(rs,rs);  //text rect spans the gaps to the neighbouring buttons
			if (lowertext < rs.BR().m_nY) {
				lowertext = rs.BR().m_nY;
			}
		}
		   		
		// SetSelected returns false when no button raises m_nLastSel, so an unknown saved choice
		// falls back to the configured default.
		if (SetSelected(m_nLastSel) == false) {
			m_nLastSel = Configuration.DEFAULT_SELECTED_MENU_ITEM;
			SetSelected(m_nLastSel);
		}
		
		// The manager gets the GUI before the repaint so that the first draw can use it.
		m_pMenuButtonsMng.SetAbsGUI(m_pGUI);
		if (m_pGUI != null) {
			m_pGUI.Update();  
		}
	}

	/**
	 * Returns a rect of height h just below rs, at least w wide and centred on rs, then moves it
	 * back inside the client rect by clamping the left and top edges and by shifting it left or up
	 * when it overruns the right or bottom.
	 */
	protected C3gvRect CalcTextRect(int h, int w, C3gvRect rs) {
		C3gvRect r = new C3gvRect(); 
		r.m_nX = rs.m_nX;
		r.m_nW = rs.m_nW;
    	if (r.m_nW < w) {
    		r.m_nX -= (w-r.m_nW)/2;
    		r.m_nW = w;
    	}
    	r.m_nY = rs.m_nY+rs.m_nH;
    	r.m_nH =h;
    	
    	if( r.m_nX<m_ClientRect.m_nX )
    		r.m_nX = m_ClientRect.m_nX;
    	if( r.m_nX+r.m_nW>m_ClientRect.m_nX+m_ClientRect.m_nW)
    		r.m_nX -= (r.m_nX+r.m_nW)-(m_ClientRect.m_nX+m_ClientRect.m_nW);
    	if( r.m_nY<m_ClientRect.m_nY )
    		r.m_nY = m_ClientRect.m_nY; 
    	if( r.m_nY+r.m_nH>m_ClientRect.m_nY+m_ClientRect.m_nH)
    		r.m_nY -= (r.m_nY+r.m_nH)-(m_ClientRect.m_nY+m_ClientRect.m_nH);
    	
		return r;
	}
	
	protected void PrepareMenuButton(int i, CAbsEvents nEvent, StringResources nRes, ImageResources nImg, ImageResources nImgSelected) {
		// An index at or past the slot count is ignored, so an extra call adds nothing and throws
		// nothing.
		if (i < m_nNumberOfMenuButtons) {
			m_pMenuButtonImage[i] = m_pApp.GetResources().GetImage(nImg);
			m_pMenuButtonImageSelected[i] = m_pApp.GetResources().GetImage(nImgSelected);
			m_pMenuButton[i] = CreateMenuButton(i,nEvent, nRes, m_pMenuButtonImage[i], m_pMenuButtonImageSelected[i]);
		}
	}
	
	@Override
	public void Stop(){
		// The manager is stopped before the base view, and this throws if Start never created it.
		m_pMenuButtonsMng.Stop();
		super.Stop();
	}	
	
	@Override
	public void Draw(C3gvRect r){
		// The order sets layering: the base background, then the menu grid, then the strip and
		// other buttons, then the message, and DrawEnd last.
		if (m_pGUI != null) {
			m_pGUI.Start(m_nXdraw);
			
			DrawStart(r);

			if (m_pMenuButtonsMng != null) {
				m_pMenuButtonsMng.Draw(m_pGUI);
			}    
			
			if (m_pButtonsMng != null) {
				m_pButtonsMng.DrawStrip(m_pGUI,TextColors.STRIPBEGIN,TextColors.STRIPEND);				
				m_pButtonsMng.Draw(m_pGUI);
	        }
	        
			// The message is drawn only when its text exists and is not empty.
			if (m_bShowFailMessage == true) {
				if (m_pTextViewer != null) {
					if (m_pTextViewer.GetText() != null) {
						if (m_pTextViewer.GetText().Length() > 0) {
							m_pTextViewer.Draw(m_pGUI);
						}
					}
				}
			}
			
			DrawEnd(r);
			
			m_pGUI.End();
		}
	}
	 
    @Override
    public boolean HandleEvent(CAbsEvents nEvent){
    	boolean ret = true;
   	 	
    	// Any key dismisses a shown message, and the same key is still processed below.
    	if (m_bShowFailMessage == true) {
    		m_bShowFailMessage = false;
    		m_pGUI.Update();
    	}
    	
    	// The base view gets the event first, and the menu only sees events it leaves unconsumed.
    	if (super.HandleEvent(nEvent) == false) {
    		CAbsEvents evt = m_pMenuButtonsMng.HandleEvent(nEvent);
			switch (evt.val) {
    		// Returning false reports the event as unhandled to the caller.
    		case CAbsEvents._NULL_EVENT:
    			ret = false;
    			break;
    		case CAbsEvents._USER_SELECT_CHANGE:
    			m_pGUI.Update();
    			break;
    		default:
    			OnViewEvent(evt);
    			break;
    		}
    	}
		return ret;		
    }
    
	@Override
	public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y){
   	 	boolean ret = true;
   	 	
    	if (m_bShowFailMessage == true) {
    		m_bShowFailMessage = false;
    		m_pGUI.Update();
    	}
    	
    	if (super.HandleTouchEvent(nEvent,x, y) == false) {
			CAbsEvents evt;
    		// This manager is consulted only when it is set. An action event from it is dispatched
    		// and returns at once, so the menu grid never sees that touch.
    		if (m_pButtonsMng != null) {
    			evt = m_pButtonsMng.HandleTouchEvent(nEvent, x, y);

    			switch (evt.val) {
	    		case CAbsEvents._NULL_EVENT:
	    			break;
	    		case CAbsEvents._USER_SELECT_CHANGE:
	    			m_pGUI.Update();
	    			break;
	    		default:
	    			OnViewEvent(evt);
	    			return ret;
	    		}
    			// On left-button release any highlighted extra button is cleared, so its highlight
    			// does not persist after the touch ends.
    			if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP) {
    				if (m_pButtonsMng.GetSelected() != -1) {
    					m_pButtonsMng.Select(-1);
    					m_pGUI.Update();
    				}
				}
    		}

    		// A touch not turned into an action above goes to the menu grid, with the same mapping
    		// as in HandleEvent.
    		evt = m_pMenuButtonsMng.HandleTouchEvent(nEvent, x, y);
			switch (evt.val) {
    		case CAbsEvents._NULL_EVENT:
    			ret = false;
    			break;
    		case CAbsEvents._USER_SELECT_CHANGE:
    			m_pGUI.Update();
    			break;
    		default:
    			OnViewEvent(evt);
    			break;
    		}
    	}
		return ret;		
    }
    
    protected CGUIMenuButton CreateMenuButton(int indx, CAbsEvents nEvent, StringResources nRes, CAbsImage nImg, CAbsImage nImgSelected){
    	// The shortcut event is offset from CORE_KEYDOWN_1 by the index: index 0 pairs with
    	// CORE_KEYDOWN_1 and index 2 with the value two above it.
    	CAbsEvents sel = CAbsEvents.FromInt(CAbsEvents.CORE_KEYDOWN_1.val+indx);
        CGUIMenuButton pButton = new CGUIMenuButton(nEvent, sel);  
        pButton.SetImage(nImg, false, false);
        pButton.SetImage(nImgSelected, true, false);        
        pButton.SetText(m_pApp.GetResources().GetString(nRes));	        
        pButton.SetTextAlignment(C3gvAlign.MIDDLECENTER);
        pButton.SetTextColor(TextColors.MENU);        
        pButton.SetTextFont(m_pApp.GetFont(FontResources.MENU));
        pButton.SetSelectedTextFont(m_pApp.GetFont(FontResources.MENU_SELECTED));        
        pButton.SetTextOrientation(C3gvTextOrientation.LEFT2RIGHT);
		pButton.SetAlignment(C3gvAlign.BOTTOMCENTER);  	        
        return pButton;
    }
    
    public boolean SetSelected(CAbsEvents event) {   	
    	boolean ret = false;
    	
    	// The first button whose event matches wins, so with duplicate events the lower index is
    	// selected, and nothing changes when none match.
    	for (int i = 0; i < m_pMenuButtonsMng.GetNumOfButtons(); i++) {
			if (event == m_pMenuButtonsMng.GetMenuButton(i).GetEvent()) {
				m_pMenuButtonsMng.SetSelected(i);
				ret = true;
				break;
			}
		}
    			
        return ret;
    }
    
    public CAbsEvents GetSelected() {
    	CAbsEvents selected = CAbsEvents.NULL_EVENT;	
	    if (m_pMenuButtonsMng != null) {
	    	int indx = m_pMenuButtonsMng.GetSelected();
	    	// NULL_EVENT comes back when there is no manager or the stored index is outside the
	    	// button range, such as -1.
	    	if (indx >= 0 && indx < m_pMenuButtonsMng.GetNumOfButtons()) {
	    		selected = m_pMenuButtonsMng.GetMenuButton(indx).GetEvent();
	    	}
	    }
    	return selected;
    }
    
    /**
     * This fires the selected button's event as if it had been activated, and does nothing when no
     * valid selection exists.
     */
    public void Select() {
		if (m_pMenuButtonsMng != null) {
			int indx = m_pMenuButtonsMng.GetSelected();
			if (indx >= 0 && indx < m_pMenuButtonsMng.GetNumOfButtons()) {
				OnViewEvent(m_pMenuButtonsMng.GetMenuButton(indx).GetEvent());
			}
		}	    	
    }
}
