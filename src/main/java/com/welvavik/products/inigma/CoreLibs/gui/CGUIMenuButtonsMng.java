/*
 * Lays out menu buttons as a grid of m_nMainWidth columns, stored row by row in a C3gvArray, and
 * routes key and touch events to move or trigger the selection. The selection is held by the
 * buttons themselves: SetSelected flags one index and GetSelected scans for it, so no separate
 * selected index has to be kept in sync. On devices reporting no touch style, a timer started in
 * the constructor makes OnTimer flip every button between full size and small, alternating
 * m_nTimeOn and m_nTimeOff. SelectChanged restarts that cycle in the full-size phase, and Stop
 * ends the timer.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStylePtr;

public class CGUIMenuButtonsMng extends CGUILayerBase implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
	/**
	 * Number of columns; key navigation divides by it, so LEFT and RIGHT throw ArithmeticException
	 * if it is zero.
	 */
	int				m_nMainWidth = 0;
	C3gvArray		m_Buttons = new C3gvArray(); //TArray<CGUIMenuButton *>
	CAbsImage		m_pImage = null;	
	int				m_nOrigSelect = -1;  // when user holds button
	CAbsTimer       m_pTimer = null;
	/**
	 * Size state pushed to every button through SetFullSize; OnTimer toggles it, a touch down or
	 * drag sets it, and a touch up clears it.
	 */
	boolean         m_bFullSizeButton = false;
	CAbsGUI         m_pGUI = null;
	/**
	 * Lengths of the full-size and small phases, in the timer's units.
	 */
	int             m_nTimeOn, m_nTimeOff;
	
	/**
	 * The timer is created only when the touch style is NONE; otherwise m_pTimer stays null, and
	 * Stop and SelectChanged skip it.
	 */
	public CGUIMenuButtonsMng( int width, int nTimeOn, int nTimeOff )
	{
		m_nMainWidth = width;
		m_nTimeOn = nTimeOn;
		m_nTimeOff = nTimeOff;
		C3gvTouchStylePtr touch = new C3gvTouchStylePtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetTouchStyle(touch);
		if( touch.val == C3gvTouchStyle.NONE )
		{
			// set the menu button to almost full size button
			// when you select button make it small and set timer to bigger it in a bit.
			m_pTimer = CAbsTimerData.Create( m_nTimeOn, false, this );
			m_bFullSizeButton = true;
			m_pTimer.Start();
		}
	}
	
	public void Stop()
	{
		if( m_pTimer != null )
			m_pTimer.End();
	}
	
	public void Draw( CAbsGUI gui ) 
	{
		if( !m_bVisible ) return;
		
		// The background image is drawn first so the buttons paint over it.
		if( m_pImage != null )
			gui.DrawImage( m_pImage, m_Rect, m_Alignment );
		for( int i = 0; i < m_Buttons.Count(); i++)
			(((C3gvArrayCGUIMenuButton)m_Buttons.ValAt( i ))).val.Draw( gui );
	}
	
	public void SetImage( CAbsImage image )
	{
		m_pImage = image;
	}
	
	public void SetFullSize( boolean fullSize )
	{
		for( int i = 0; i < m_Buttons.Count(); i++)
			(((C3gvArrayCGUIMenuButton)m_Buttons.ValAt( i ))).val.SetFullSize( fullSize );
	}
	
	public C3gvRect GetRect()
	{
		if( m_pImage == null )
			return new C3gvRect( m_Rect );
		else
		{
			C3gvSize size = new C3gvSize( m_pImage.GetSize() );
			// The image size is clamped only where the rect dimension is positive; e.g. a 200x50
			// image in a 150x0 rect becomes 150x50 and is then placed by alignment.
			if( size.m_nW > m_Rect.m_nW && m_Rect.m_nW > 0 )
				size.m_nW = m_Rect.m_nW;
			if( size.m_nH > m_Rect.m_nH && m_Rect.m_nH > 0 )
				size.m_nH = m_Rect.m_nH;
		
			C3gvPoint point = GetAlignmentOffset( m_Rect, size, m_Alignment );
		
			return new C3gvRect( point, size );
		}
	}
	
	public CAbsEvents HandleEvent( CAbsEvents nEvent )
	{
		if( !m_bActive )
			return CAbsEvents.NULL_EVENT;
		
		CAbsEvents res = CAbsEvents.NULL_EVENT;
		int sel = GetSelected();				
		switch( nEvent.val )
		{
		case CAbsEvents._CORE_KEYDOWN_LEFT:
			// Moves left unless sel is in the first column: with width 3, sel 4 gives 4/3*3 = 3,
			// not 4, so it moves to 3, while sel 3 gives 3 and stays. USER_SELECT_CHANGE is
			// returned even when the selection does not move.
			if( (sel / m_nMainWidth * m_nMainWidth) != sel && sel > 0 )
				SetSelected( --sel );
			res = CAbsEvents.USER_SELECT_CHANGE;
			break;
		
		case CAbsEvents._CORE_KEYDOWN_RIGHT:
			// Moves right unless sel is in the last column or is the last button: with width 3,
			// sel 2 gives (3/3*3)-1 = 2 and stays, while sel 1 gives -1 and moves to 2.
			if( (((sel+1) / m_nMainWidth * m_nMainWidth)-1) != sel && sel < (m_Buttons.Count()-1) )
				SetSelected( ++sel );
			res = CAbsEvents.USER_SELECT_CHANGE;
			break;
		
		case CAbsEvents._CORE_KEYDOWN_UP:
			if( sel >= m_nMainWidth )
				SetSelected( sel-m_nMainWidth );
			res = CAbsEvents.USER_SELECT_CHANGE;
			break;
	
		case CAbsEvents._CORE_KEYDOWN_DOWN:
			// Moves down only if a button exists below: with 7 buttons and width 3, sel 3 moves to
			// 6, but sel 4 stays because index 7 has no button.
			if( sel < m_Buttons.Count()-m_nMainWidth )
				SetSelected( sel+m_nMainWidth );
			res = CAbsEvents.USER_SELECT_CHANGE;
			break;
	
		// shortcut keys: the first button that handles the key gets selected
		case CAbsEvents._CORE_KEYDOWN_0:
		case CAbsEvents._CORE_KEYDOWN_1:
		case CAbsEvents._CORE_KEYDOWN_2:
		case CAbsEvents._CORE_KEYDOWN_3:
		case CAbsEvents._CORE_KEYDOWN_4:
		case CAbsEvents._CORE_KEYDOWN_5:
		case CAbsEvents._CORE_KEYDOWN_6:
		case CAbsEvents._CORE_KEYDOWN_7:
		case CAbsEvents._CORE_KEYDOWN_8:
		case CAbsEvents._CORE_KEYDOWN_9:
			// Buttons are asked in index order; the first non-NULL answer selects that button and
			// becomes the result. If no button answers, res ends as NULL_EVENT.
			for( int i = 0; i < m_Buttons.Count(); i++)
			{
				res = (((C3gvArrayCGUIMenuButton)m_Buttons.ValAt(i))).val.HandleEvent( nEvent );
				if( res != CAbsEvents.NULL_EVENT )
				{
					SetSelected( i );
						break;
				}
			}
			break;
		
		// activation: passed to the selected button
		case CAbsEvents._CORE_KEYDOWN_OK:
		case CAbsEvents._USER_SELECT:
			// Has no effect when nothing is selected (sel is -1).
			if( sel >= 0 && sel < m_Buttons.Count() )
				res = (((C3gvArrayCGUIMenuButton)m_Buttons.ValAt( sel ))).val.HandleEvent( nEvent );
			break;
		}
	
		// Runs whenever the result is USER_SELECT_CHANGE, including when an activated button
		// itself returned it.
		if( res == CAbsEvents.USER_SELECT_CHANGE )
			SelectChanged();
	
		return res;
	}
	
	public CAbsEvents HandleTouchEvent( CAbsEvents nEvent, int x, int y )
	{
		if( !m_bActive )
			return CAbsEvents.NULL_EVENT;
	
		// On release the selection moves to the button under the point. The release is forwarded
		// to that button as a click only if the press started on the same button; a drag that
		// ended elsewhere reports just a selection change.
		if( nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP )
		{
			// turn off full size mode
			m_bFullSizeButton = false;
			SetFullSize( m_bFullSizeButton );
	
			for( int i = 0; i < m_Buttons.Count(); i++ )
			{
				CGUIMenuButton b = (((C3gvArrayCGUIMenuButton)m_Buttons.ValAt(i))).val;
				if( b.GetRect().IsInRect( new C3gvPoint(x,y) ))
				{
					if( !b.GetActive() )
						return CAbsEvents.NULL_EVENT;
		
					SetSelected(i);
					// if same button was not selected - event is raised only on selection update.						
					if( m_nOrigSelect != i )
					{
						SelectChanged();
						return CAbsEvents.USER_SELECT_CHANGE;
					}
		
					// else send the event to the button
					return b.HandleTouchEvent( nEvent, x, y );
				}
			}
		}
		else if( nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN || 
				nEvent == CAbsEvents.CORE_MOUSE_DRAG )
		{
			for( int i = 0; i < m_Buttons.Count(); i++ )
			{
				CGUIMenuButton b = (((C3gvArrayCGUIMenuButton)m_Buttons.ValAt(i))).val;
				if( b.GetRect().IsInRect( new C3gvPoint(x,y) ))
				{
					if( !b.GetActive() )
						return CAbsEvents.NULL_EVENT;
		
					// change selection to the new button, and make only it big
					m_bFullSizeButton = true;
					SetSelected(i); 								
					// Only the press records m_nOrigSelect, so a drag keeps the button where the
					// press began for the comparison at release.
					if( nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN )
						m_nOrigSelect = i;
		
					SelectChanged();
		
					return CAbsEvents.USER_SELECT_CHANGE;
				}
			}
		}
		return CAbsEvents.NULL_EVENT;
	}
	
	/**
	 * Returns the size cycle to its full-size phase, which lasts m_nTimeOn before OnTimer shrinks
	 * the buttons again.
	 */
	void SelectChanged()
	{
		// if full size buttons - manage the size of all buttons
		if( m_pTimer != null )
		{
			m_pTimer.End(); 
			// switch to only small, selected button after time..
			m_bFullSizeButton = true;
			SetFullSize( m_bFullSizeButton );
			m_pTimer.Start(m_nTimeOn);
		}
		else
			SetFullSize( m_bFullSizeButton );
	}
	
	public void AddMenuButton( CGUIMenuButton button)
	{
		m_Buttons.Add( new C3gvArrayCGUIMenuButton(button) );
	}
	
	public CGUIMenuButton GetMenuButton( int nIndex )
	{
		return (((C3gvArrayCGUIMenuButton)m_Buttons.ValAt(nIndex))).val;
	}
	
	/**
	 * Flags only nIndex as selected, so an index outside 0..count-1, such as -1, deselects every
	 * button; the size is then reapplied.
	 */
	public void SetSelected( int nIndex )
	{
		for(int i = 0; i < m_Buttons.Count(); i++)
			(((C3gvArrayCGUIMenuButton)m_Buttons.ValAt(i))).val.SetSelected( i == nIndex );
		SetFullSize(m_bFullSizeButton);
	}
	
	/**
	 * Returns the first flagged index, or -1 when no button is selected.
	 */
	public int GetSelected()
	{
		for(int i = 0; i < m_Buttons.Count(); i++)  
			if( (((C3gvArrayCGUIMenuButton)m_Buttons.ValAt(i))).val.GetSelected() )
				return i;
		return -1;
	}
	
	/**
	 * Pushes the flag to every button as well as to the layer, whose flag gates HandleEvent and
	 * HandleTouchEvent.
	 */
	public void SetActive( boolean active )  
	{
		for(int i = 0; i < m_Buttons.Count(); i++)  
			(((C3gvArrayCGUIMenuButton)m_Buttons.ValAt(i))).val.SetActive( active );

		super.SetActive(active);
	}

	public int GetNumOfButtons()
	{
		return m_Buttons.Count();
	}

	public void SetScrollArrows( 
			CAbsImage UpArrow, CAbsImage DownArrow, 
			C3gvAlign UpArrowAlign, C3gvAlign DownArrowAlign, 
			C3gvRect ArrowsRect )
	{
		// no use for that :)
	}
	
	public void SetScrollBar( C3gvRect rect, C3gvColor color, int widthmargin )
	{
		// no real scroll bar here...
	}
	
	public boolean IsScrolledOrCliped()
	{
		return false;
	}

	/**
	 * OnTimer needs this to request a redraw; without it the size still toggles but no Update is
	 * called.
	 */
	public void SetAbsGUI( CAbsGUI pGUI )
	{
		m_pGUI = pGUI;
	}
					

	/**
	 * Wrapper that lets buttons be stored as C3gvArray.T entries; every access casts back and
	 * reads val.
	 */
	class C3gvArrayCGUIMenuButton extends C3gvArray.T  
	{ 
		public CGUIMenuButton val = null;
		public C3gvArrayCGUIMenuButton( CGUIMenuButton v )
		{ val = v; } 
	};


	/**
	 * Callbacks from any timer other than m_pTimer are ignored.
	 */
	@Override
	public void OnTimer(CAbsTimer timer)
	{
		if( timer == m_pTimer )
		{
			m_bFullSizeButton = !m_bFullSizeButton;
			SetFullSize(m_bFullSizeButton);
			m_pTimer.End();
			// The next delay follows the new phase: m_nTimeOn after switching to full size,
			// m_nTimeOff after switching to small.
			m_pTimer.Start( (m_bFullSizeButton ? m_nTimeOn : m_nTimeOff ) );

			if( m_pGUI != null )
				m_pGUI.Update();
		}
	}
};
