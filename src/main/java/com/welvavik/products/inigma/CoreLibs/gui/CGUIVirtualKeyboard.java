/*
 * Lays out a set of touch buttons as a grid of twelve cells inside the layout rectangle, picking
 * rows and columns from the rectangle's aspect ratio and orientation. CreateButton appends buttons
 * in order, and that order decides grid position, so ForceButtonLocation can move one to the start
 * or end of the last row. CalcLayout runs whenever the keyboard is shown, so border, margin and
 * last-line settings must be set before SetVisible(true). Visibility, activity and enabled state
 * are pushed to every button, and touch handling returns the event of the active button under the
 * point.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStylePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

public class CGUIVirtualKeyboard extends CGUIButtonsMng{
	
	/**
	 * Both are set by CalcLayout, to one of the *_LINE_LAYOUT values and one of the LAYOUT_*
	 * values, so these initial values only matter before the first layout.
	 */
	int m_nLines = THREE_LINE_LAYOUT;
	int m_nLayout = LAYOUT_PORTRAIT;
	/**
	 * Chooses how CalcLayout places a partial last row; it defaults to centred and is changed by
	 * SetLastLineLayout.
	 */
	int m_nLastLineLayout = LAST_LINE_CENTERED;
	
	/**
	 * Inset from each edge of the layout rectangle, set by SetMargin and subtracted twice from
	 * each dimension.
	 */
	int m_nBorderSizeX;
	int m_nBorderSizeY;
	
	int m_nSingleButtonAreaWidth;
	int m_nSingleButtonAreaHeight;
	int m_nTotalButtonAreaWidth;
	int m_nTotalButtonAreaHeight;
	/**
	 * Gap between neighbouring buttons, used both across and down.
	 */
	int m_nButtonMargin;
	
	int m_nButtonsPerLine;
	int m_nButtonsPerColumn;
	/**
	 * Number of buttons on a partial last row; zero means the last row is full.
	 */
	int m_nButtonLeftovers;
	
	public final static int THREE_LINE_LAYOUT = 0;
	public final static int TWO_LINE_LAYOUT = 1;
	public final static int ONE_LINE_LAYOUT = 2;
	
	public final static int LAST_LINE_ALIGNED = 20;	
	public final static int LAST_LINE_CENTERED = 21;
	public final static int LAST_LINE_STRETCHED = 22;
	
	/**
	 * Thresholds on larger*10/smaller, the aspect ratio in tenths: below 25 gives three lines, 25
	 * to 69 gives two, and 70 or more gives one.
	 */
	public final static int ONE_LINE_LIMIT = 70;
	public final static int TWO_LINE_LIMIT = 25;
	
	public final static int LAYOUT_PORTRAIT = 10;
	public final static int LAYOUT_LANDSCAPE = 11;
	
	
	// BUTTON ALIGNMENT
	public final static int FORCE_BOTTOM_LEFT = 30;
	/**
	 * Targets for ForceButtonLocation: the first slot of the last row, or the very last slot.
	 */
	public final static int FORCE_BOTTOM_RIGHT = 31;
	
	
	/**
	 * Starts hidden and inactive; going through the overrides also pushes that state to any
	 * buttons.
	 */
	public CGUIVirtualKeyboard(){		
		SetVisible(false);
		SetActive(false);
	}
	
	/**
	 * Builds a button that takes the keyboard's text style and its current active and visible
	 * state, then appends it so it lands in the next grid slot; returns whether it was added.
	 */
	public boolean CreateButton(CAbsEvents nEvent, StringResources nNameRes, final C3gvColor color, final C3gvColor selectedcolor, final C3gvColor pushedcolor, final C3gvColor selectedandpushedcolor, final C3gvColor edgecolor,final C3gvColor disabledcolor, boolean bEnableSwichable){
		
		CGUIButton button = new CGUIButton(nEvent); 

			if(button != null){
							
			button.SetText(nNameRes);
			button.SetTextAlignment(m_TextAlignment);
			button.SetRectColor(color,selectedcolor,pushedcolor,selectedandpushedcolor,edgecolor,disabledcolor);
			button.SetTextColor(m_SelectedTextColor,m_TextColor,m_DisabledTextColor);
			button.SetTextFont(m_pTextFont);
			button.SetTextOrientation(m_TextOrientation);
			button.SetActive(GetActive());
			button.SetVisible(GetVisible());
			button.SetSwitchable(bEnableSwichable);
			
			m_Buttons.Add(new C3gvArrayCGUIButton(button));
		}
		
		return button != null;
	}
	
	/**
	 * Same as the other overload, but also gives the button alternate text.
	 */
	public boolean CreateButton(CAbsEvents nEvent, StringResources nNameRes, StringResources nAltNameRes, final C3gvColor color, final C3gvColor selectedcolor, final C3gvColor pushedcolor, final C3gvColor selectedandpushedcolor, final C3gvColor edgecolor, final C3gvColor disabledcolor, boolean bEnableSwichable){
		
		CGUIButton button = new CGUIButton(nEvent); 

		if(button != null){
						
			button.SetText(nNameRes);
			button.SetAlternateText(nAltNameRes);
			button.SetTextAlignment(m_TextAlignment);
			button.SetRectColor(color,selectedcolor,pushedcolor,selectedandpushedcolor,edgecolor,disabledcolor);
			button.SetTextColor(m_SelectedTextColor,m_TextColor,m_DisabledTextColor);
			button.SetTextFont(m_pTextFont);
			button.SetTextOrientation(m_TextOrientation);
			button.SetActive(GetActive());
			button.SetVisible(GetVisible());
			button.SetSwitchable(bEnableSwichable);
			
			m_Buttons.Add(new C3gvArrayCGUIButton(button));
		}
		
		return button != null;
	}
	
	/**
	 * Repeats the aspect-ratio rule of CalcLayout to find buttons per line, then moves one button
	 * to a slot of the last row. Example: 10 buttons at 4 per line leave 2 over, so
	 * FORCE_BOTTOM_LEFT targets index 8 and FORCE_BOTTOM_RIGHT index 9.
	 */
	public void ForceButtonLocation(int buttonIndex, int forceTo){
		
		C3gvRect rect = new C3gvRect(GetLayoutRect());
		
		// Detect orientation
		int width = rect.m_nW;
		int height = rect.m_nH;
		
		int larger = width > height ? width : height;
		int smaller = width < height ? width : height;
		
		// Example: 480x320 gives 4800/320 = 15, which is under TWO_LINE_LIMIT, so there are three
		// lines of 4 across.
		int ratio = (larger*10)/smaller;
		
		int buttonsPerLine;
		
		// Determine keyboard layout
		if(ratio < TWO_LINE_LIMIT)
			buttonsPerLine = width >= height ? 4 : 3; 
		
		else if(ratio < ONE_LINE_LIMIT)
			buttonsPerLine = width >= height ? 6 : 2;
		
		else
			buttonsPerLine = width >= height ? 12 : 1;
		
		
		int buttonLeftovers = GetNumOfButtons()%buttonsPerLine;
		// A full last row still starts buttonsPerLine slots from the end, e.g. 12 buttons at 4 per
		// line give index 8.
		if(buttonLeftovers == 0) buttonLeftovers = buttonsPerLine;
		
		switch(forceTo){
			case FORCE_BOTTOM_LEFT:
				m_Buttons.ChangeElementLocation(buttonIndex, GetNumOfButtons()-buttonLeftovers);
				break;
			case FORCE_BOTTOM_RIGHT:
				m_Buttons.ChangeElementLocation(buttonIndex, GetNumOfButtons()-1);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Looks up the image through the platform resource manager and keeps it in m_pImage.
	 */
	public void SetImage( ImageResources nImageRes)
	{
		m_pImage = null;
		m_pImage = CAbsResourcesData.GetResourceManager().GetImage(nImageRes);
		
	}
	/**
	 * Stores a copy, so later changes to the caller's rectangle do not move the keyboard.
	 */
	public void SetRect(C3gvRect rect)
	{
		m_Rect = new C3gvRect(rect);
	}
	
	/**
	 * Recomputes orientation, line count, grid size and each button's rectangle from the layout
	 * rectangle. It indexes buttons row by row and assumes they fill every row except possibly the
	 * last.
	 */
	protected void CalcLayout(){
		
		C3gvRect rect = new C3gvRect(GetLayoutRect());
		
		// Detect orientation
		int width = rect.m_nW;
		int height = rect.m_nH;
		
		int larger = width > height ? width : height;
		int smaller = width < height ? width : height;
		
		// As in ForceButtonLocation, the ratio picks the number of lines and the orientation picks
		// the per-line count from the tables below.
		int ratio = (larger*10)/smaller;
		
		// Detect layout
		if( width >= height )
			m_nLayout = LAYOUT_LANDSCAPE;
		else
			m_nLayout = LAYOUT_PORTRAIT;
		
		// Determine keyboard layout
		if(ratio < TWO_LINE_LIMIT)
			m_nLines = THREE_LINE_LAYOUT; 
		
		else if(ratio < ONE_LINE_LIMIT)
			m_nLines = TWO_LINE_LAYOUT;
		
		else
			m_nLines = ONE_LINE_LAYOUT;
		
		
		// Calculate total button area
		m_nTotalButtonAreaWidth = width - m_nBorderSizeX*2;
		// Area left after removing the border from both sides of each dimension.
		m_nTotalButtonAreaHeight = height - m_nBorderSizeY*2;
		
		
		// Determine buttons per line and column
		switch(m_nLayout){
			
			case LAYOUT_PORTRAIT:
				
				switch(m_nLines){
				case THREE_LINE_LAYOUT:
					m_nButtonsPerLine = 3;
					m_nButtonsPerColumn = 4;
					break;
					
				case TWO_LINE_LAYOUT:
					m_nButtonsPerLine = 2;
					m_nButtonsPerColumn = 6;
					break;
					
				case ONE_LINE_LAYOUT:
					m_nButtonsPerLine = 1;
					m_nButtonsPerColumn = 12;
					break;
				}
					
				break;
				
			case LAYOUT_LANDSCAPE:
				
				switch(m_nLines){
				case THREE_LINE_LAYOUT:
					m_nButtonsPerLine = 4;
					m_nButtonsPerColumn = 3;
					break;
					
				case TWO_LINE_LAYOUT:
					m_nButtonsPerLine = 6;
					m_nButtonsPerColumn = 2;
					break;
					
				case ONE_LINE_LAYOUT:
					m_nButtonsPerLine = 12;
					m_nButtonsPerColumn = 1;
					break;
				}
				
				break;
		}
		
		// Calculate button leftovers
		m_nButtonLeftovers = GetNumOfButtons()%m_nButtonsPerLine;
		
		// Cell size is the area left after the gaps between cells, shared evenly. Example: 460
		// wide, 4 per line and margin 4 give (460-12)/4 = 112.
		m_nSingleButtonAreaWidth = (m_nTotalButtonAreaWidth - (m_nButtonsPerLine-1)*m_nButtonMargin)/m_nButtonsPerLine;
		m_nSingleButtonAreaHeight = (m_nTotalButtonAreaHeight - (m_nButtonsPerColumn-1)*m_nButtonMargin)/m_nButtonsPerColumn;
		
		
		// Calculate button rect
		C3gvRect r = new C3gvRect(rect);
		
		for(int i = 0; i < m_nButtonsPerColumn; ++i){
			// Rows before the last, and a last row that is full, place buttonsPerLine cells left
			// to right; only a partial last row takes the other branch.
			if(i < m_nButtonsPerColumn-1 || m_nButtonLeftovers == 0){
				for(int k = 0; k < m_nButtonsPerLine; ++k){
					r.m_nX = rect.m_nX+m_nBorderSizeX+(m_nSingleButtonAreaWidth+m_nButtonMargin)*(k);
					r.m_nY = rect.m_nY+m_nBorderSizeY+(m_nSingleButtonAreaHeight+m_nButtonMargin)*(i);
					r.m_nW = m_nSingleButtonAreaWidth;
					r.m_nH = m_nSingleButtonAreaHeight;
					((C3gvArrayCGUIButton)m_Buttons.ValAt(m_nButtonsPerLine*i+k)).val.SetRect(r);
					((C3gvArrayCGUIButton)m_Buttons.ValAt(m_nButtonsPerLine*i+k)).val.SetAlignment(GetAlignment());
				}
			}else{
				for(int k = 0; k < m_nButtonLeftovers; ++k){
					
					// rect is a local copy, so shifting its X here only moves the last row.
					switch(m_nLastLineLayout){
					case LAST_LINE_ALIGNED:
						break;
					case LAST_LINE_CENTERED:
						// X is recomputed from GetLayoutRect on each pass, so the shift does not
						// build up over iterations. Example: 4 per line with 1 leftover shifts by
						// one cell, then by half a cell more because 3 is odd, which centres the
						// button.
						rect.m_nX = GetLayoutRect().m_nX+((m_nButtonsPerLine-m_nButtonLeftovers)/2)*(m_nSingleButtonAreaWidth+m_nButtonMargin);
						if((m_nButtonsPerLine-m_nButtonLeftovers)%2 != 0){
							rect.m_nX += (m_nSingleButtonAreaWidth+m_nButtonMargin)/2;
						}
						break;
					case LAST_LINE_STRETCHED:
						// Spreads the leftovers over the full width, e.g. 2 leftovers, width 460
						// and margin 4 give 228; the field keeps this value until the next
						// CalcLayout.
						m_nSingleButtonAreaWidth = (m_nTotalButtonAreaWidth - (m_nButtonLeftovers-1)*m_nButtonMargin)/m_nButtonLeftovers;
						break;
					}
					
					// With LAST_LINE_ALIGNED nothing changes above, so the row starts at the left
					// like a full row.
					r.m_nX = rect.m_nX+m_nBorderSizeX+(m_nSingleButtonAreaWidth+m_nButtonMargin)*(k);
					r.m_nY = rect.m_nY+m_nBorderSizeY+(m_nSingleButtonAreaHeight+m_nButtonMargin)*(i);
					r.m_nW = m_nSingleButtonAreaWidth;
					r.m_nH = m_nSingleButtonAreaHeight;
					((C3gvArrayCGUIButton)m_Buttons.ValAt(m_nButtonsPerLine*i+k)).val.SetRect(r);
					((C3gvArrayCGUIButton)m_Buttons.ValAt(m_nButtonsPerLine*i+k)).val.SetAlignment(GetAlignment());
				}
			}
		}
	}
	
	/**
	 * Shows or hides the keyboard and every button, and lays them out again on show so positions
	 * follow the current layout rectangle and settings.
	 */
	public void SetVisible(boolean visible){
		
		super.SetVisible(visible);
		
		for(int i = 0; i < m_Buttons.Count(); ++i){
			((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetVisible(visible);
		}
		
		// Lay out the buttons when shown
		if(visible) CalcLayout();
	}
	
	/**
	 * Keeps every button's active state in step with the keyboard.
	 */
	public void SetActive(boolean active){
		
		super.SetActive(active);
		
		for(int i = 0; i < m_Buttons.Count(); ++i){
			((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetActive(active);
		}
	}
	
	public void SetLastLineLayout(int layout){
		m_nLastLineLayout = layout;
	}
	
	/**
	 * Border sizes, which take effect on the next CalcLayout.
	 */
	public void SetMargin(int wmargin, int hmargin){
		m_nBorderSizeX = wmargin;
		m_nBorderSizeY = hmargin;
	}
	
	public void SetButtonMargin(int margin){
		m_nButtonMargin = margin;
	}
	
	/**
	 * Sets enabled on each button and leaves active and visible untouched.
	 */
	public void EnableButtons(boolean enabled){
		for(int i = 0; i < m_Buttons.Count(); ++i){
			((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val.SetEnabled(enabled);
		}
	}
	
	/**
	 * For Windows Phone 7 and Android UI styles, only down or held touches inside the keyboard
	 * count, and the first button containing the point decides the result; other styles use the
	 * base class.
	 */
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y){
	
		C3gvUIStylePtr UIStyle = new C3gvUIStylePtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetUIStyle(UIStyle);
		
		if(	UIStyle.val == C3gvUIStyle.WINDOWSPHONE7 ||
			UIStyle.val == C3gvUIStyle.ANDROID){
		
			// Return null event if not active or empty
			if(!m_bActive || m_Buttons.Count() == 0)
				return CAbsEvents.NULL_EVENT;
			
			C3gvTouchStylePtr TouchStyle = new C3gvTouchStylePtr();
			CAbsDeviceInfoData.GetDeviceInfoManager().GetTouchStyle(TouchStyle);
			
			if(nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN || 
			   nEvent == CAbsEvents.CORE_MOUSE_LEFTB_HELD)
			{
				if(!GetRect().IsInRect(new C3gvPoint(x,y)))
					return CAbsEvents.NULL_EVENT;
					
				for(int i = 0;i < m_Buttons.Count(); ++i){

					CGUIButton b =((C3gvArrayCGUIButton)m_Buttons.ValAt(i)).val;

					// The first hit ends the search, so an inactive button yields NULL_EVENT
					// rather than letting a later overlapping button answer.
					if(b.GetRect().IsInRect(new C3gvPoint(x,y))){
						if(b.GetActive())
							return b.GetEvent();
						else
							break;
					}
				}				
			}
			
			// Return null because no active button was touched
			return CAbsEvents.NULL_EVENT;
		}
		
		// If not Windows Phone 7 or Android style, use default behaviour
		else
			return super.HandleTouchEvent(nEvent, x, y);
	}
}
