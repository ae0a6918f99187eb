package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;

/**
 * A vertical scroll bar object that can shown on the screen.
 */
public class CGUIScrollBar extends CGUILayerBase implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
	C3gvColor   m_Color = new C3gvColor();    ///< Color of the scroll bar

	int       m_nOffset = 0;      ///< Current offset of the scroll
	int       m_nCount = 0;       ///< Total number of elements
	int       m_nMaxVisible = 0;  ///< Max visible elements at each time
	int       m_nTimeToShow = 0;  ///< Time to show the scroll bar from last update
	boolean   m_bShow = true;     ///< Is the scroll bar stil showing
	CAbsTimer m_pTimer = null;    ///< Timer that hide the scroll bar (if m_nTimeToShow is set)
	
	
	/**
	 * A timetoshow of zero or less creates no timer, so the bar never hides and Show() does
	 * nothing.
	 */
	public CGUIScrollBar( int timetoshow )
	{
		m_nTimeToShow = timetoshow;
		if( m_nTimeToShow > 0 )
			m_pTimer = CAbsTimerData.Create( m_nTimeToShow, false, this );
	}
	
	public CGUIScrollBar( CGUIScrollBar xthis )
	{
		Copy( xthis );
	}
	
	protected void Copy( CGUIScrollBar xthis )
	{
		m_Color = xthis.m_Color;
		m_nOffset = xthis.m_nOffset;
		m_nCount = xthis.m_nCount;
		m_nMaxVisible = xthis.m_nMaxVisible;
		m_bActive = xthis.m_bActive;
		m_nTimeToShow = xthis.m_nTimeToShow;
		m_bShow = xthis.m_bShow;
		// The copy gets its own timer rather than sharing the source's, so each bar hides itself.
		if( m_nTimeToShow > 0 )
			m_pTimer = CAbsTimerData.Create( m_nTimeToShow, false, this );
		else
			m_pTimer = null;

		super.Copy(xthis);
	}
	

	public void Draw( CAbsGUI gui ) 
	{ 
		if( !m_bShow || !m_bVisible ||
				GetRect().Width() <= 0 || GetRect().Height() <= 0 || m_nCount <= 0 )
			return;
	
		int x = m_Rect.m_nX;
		// Thumb position and length are proportional to offset and visible count. Example: height
		// 200, count 50, offset 10, maxvisible 10 gives y = 40 and h = 40.
		int y = m_nOffset * m_Rect.m_nH / m_nCount + m_Rect.m_nY;
		int w = m_Rect.m_nW;
		int h = m_nMaxVisible * m_Rect.m_nH / m_nCount;
	
		// draw the thin track line along the whole rect
		gui.DrawRect( new C3gvRect( w/2+x, m_Rect.m_nY, 1, m_Rect.m_nH ), m_Color );
		
		C3gvUIStylePtr style = new C3gvUIStylePtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetUIStyle(style);
		// Bars narrower than 9 pixels cannot fit the rounded ends, so they get a plain rect.
		if( w < 9 || style.val == C3gvUIStyle.WINDOWSPHONE7 )
			gui.DrawRect( new C3gvRect( x, y, w, h+1 ), m_Color );
		else
		{
			// The body is inset 4 pixels at each end. Four lines per end, narrowing outward, draw
			// the rounded caps.
			gui.DrawRect( new C3gvRect( x,y+4, w,h-8+1 ), m_Color );
	
			gui.DrawLine( new C3gvPoint(x+1,y+3), new C3gvPoint(x+w-2+1,y+3), m_Color );
			gui.DrawLine( new C3gvPoint(x+1,y+2), new C3gvPoint(x+w-2+1,y+2), m_Color );
			gui.DrawLine( new C3gvPoint(x+2,y+1), new C3gvPoint(x+w-3+1,y+1), m_Color );
			gui.DrawLine( new C3gvPoint(x+4,y), new C3gvPoint(x+w-5+1,y), m_Color );
	
			gui.DrawLine( new C3gvPoint(x+1,y+h-3), new C3gvPoint(x+w-2+1,y+h-3), m_Color );
			gui.DrawLine( new C3gvPoint(x+1,y+h-2), new C3gvPoint(x+w-2+1,y+h-2), m_Color );
			gui.DrawLine( new C3gvPoint(x+2,y+h-1), new C3gvPoint(x+w-3+1,y+h-1), m_Color );
			gui.DrawLine( new C3gvPoint(x+4,y+h), new C3gvPoint(x+w-5+1,y+h), m_Color );
		}
	}
	
	/**
	 * Set the color of the scroll bar
	 */
	public void SetColor( C3gvColor color ) 
	{ 
		m_Color = new C3gvColor( color );
	}
	
	/**
	 * Tell the scroll bar object to show itself on the screen 
	 * (just in case need to be shown again and dont get data changes).
	 */
	public void Show()
	{
		if( m_pTimer != null )
		{
			m_bShow = true;
			m_pTimer.Start();
		}
	}
	
	/**
	 * Hides the bar whichever timer fired, then asks for a repaint so it disappears.
	 */
	public void OnTimer(CAbsTimer timer)
	{
		m_bShow = false;
		CAbsGeneralData.Repaint();
	}
	
	/**
	 * Set the scroll bar scrolling data
	 * @param offset - the top of the vievable area (set it to 0 if all the info is shown)
	 * @param count - number of total elements (alsways >= maxvisible)
	 * @param maxvisible - number of maximum visible elements at one time
	 */
	public void SetData( int offset, int count, int maxvisible ) 
	{ 
		// Only a real change re-shows the bar, so repeated identical data lets the timer hide it.
		if( m_nOffset != offset || m_nCount != count || m_nMaxVisible != maxvisible )
			Show();	
	
		 m_nOffset = offset; 	
		 m_nCount = count; 
		 m_nMaxVisible = maxvisible; 
	}
	
	public int GetRelativeOffset( C3gvPoint point )
	{
		int i = 0;
		if( m_nCount > 0 && m_Rect.m_nH > 4 )
		{
			// The inverse of the thumb placement, with a 2-pixel margin at each end, centring the
			// thumb on the point. Example: height 204, count 50, maxvisible 10 gives height 40. A
			// point at y 100 gives (100-20-2)*50/200 = 19. The result is not clamped and can be
			// negative or beyond count.
			int height = m_nMaxVisible * (m_Rect.m_nH - 4) / m_nCount;
			i = (point.m_nY - height/2 - m_Rect.m_nY - 2) * m_nCount / (m_Rect.m_nH - 4);			
		}
 
		return i;
	}
};
