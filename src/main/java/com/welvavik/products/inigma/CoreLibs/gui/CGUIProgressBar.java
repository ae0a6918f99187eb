package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;

import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
/**
 * A bar filled in proportion to m_nValue out of m_nFinal. The alignment sets the edge the fill
 * grows from.
 */
public class CGUIProgressBar extends CGUILayerBase
{
	C3gvColor   m_Color = new C3gvColor();        ///< Color of the progress bar
	C3gvColor   m_BGColor = new C3gvColor();      ///< Background color - the color that fill part of the background
	C3gvColor   m_BorderColor = new C3gvColor();  ///< The color of the border
	boolean   m_bBGColor = false;   ///< Is the background color is set
	boolean   m_bBorder = false;    ///< Is the border is set
	int       m_nBorderMargin = 0;  ///< Margin of the border from the sides of the rect
	int       m_nValue = 0;         ///< The actual progress value
	int       m_nFinal = 0;         ///< The final progress value
	
	
	public void Draw( CAbsGUI gui )   
	{ 
		if( !m_bVisible ) return;
		
		C3gvRect rect = GetRect();		
		// draw the requested color in the background of the progress bar
		if( m_bBGColor )
			gui.DrawRect( rect, m_BGColor );
	
		// draw the border according to the request
		if( m_bBorder )
		{
			gui.DrawLine( rect.TL(), rect.TR(), m_BorderColor );		
			gui.DrawLine( rect.TR(), rect.BR(), m_BorderColor );
			gui.DrawLine( rect.BR(), rect.BL(), m_BorderColor );
			gui.DrawLine( rect.BL(), rect.TL(), m_BorderColor );
		}
	
		C3gvRect r = GetBarRect();
		
		gui.DrawRect( r, m_Color );
	}
	
	/// Set the color of the progress bar
	public void SetColor( C3gvColor color )
	{
		m_Color = color;
	}
	
	/// Set the color to the background rect of the progress
	public void SetBGColor( C3gvColor color, boolean bgcolor )
	{
		m_BGColor = color;
		m_bBGColor = bgcolor;
	}
	
	/// Set the color and size of the border
	public void SetBorder( C3gvColor color, int margin, boolean border )
	{
		m_BorderColor = color;
		m_nBorderMargin = margin;
		m_bBorder = border;
	}
	
	/**
	 * Set the value of the progress bar from the final progress.
	 * @param nValue - the new progress value
	 * @param nFinal - the final progress value
	 */
	public void SetProgress( int nValue, int nFinal )
	{
		m_nValue = nValue;
		m_nFinal = nFinal;
	}
	
	protected C3gvRect GetBarRect()
	{
		C3gvRect rect = new C3gvRect( GetRect() );
		if( m_bBorder )
		{
			// Insets the bar inside the border: the origin moves by margin+1 and the size shrinks
			// by 2*margin+1. Example: margin 2, width 100 gives an offset of 3 and a width of 95.
			rect.Move( new C3gvSize(m_nBorderMargin+1,m_nBorderMargin+1) );
			rect.Resize( new C3gvSize(m_nBorderMargin*-2-1,m_nBorderMargin*-2-1) );
		}
	
		int pw, ph;		
		// Integer percent, clamped to 0..100. A non-positive m_nFinal gives an empty bar. Example:
		// 37 of 200 gives 18, so a 95-pixel width gets 17. m_nValue*100 must fit in an int.
		int p = m_nFinal > 0 ?  m_nValue * 100 / m_nFinal : 0;
		if( p < 0 )
			p = 0;
		else if( p > 100 )
			p = 100;
		pw = rect.m_nW * p / 100;
		ph = rect.m_nH * p / 100;
	
		C3gvRect r = new C3gvRect( rect );
	
		// the alignment decides the side the bar grows from
		switch( m_Alignment.val ) 
		{
		case C3gvAlign._TOPLEFT:
		case C3gvAlign._MIDDLELEFT:
		case C3gvAlign._BOTTOMLEFT:
			r.m_nW = pw; break;
	
		case C3gvAlign._TOPRIGHT:
		case C3gvAlign._MIDDLERIGHT:
		case C3gvAlign._BOTTOMRIGHT:
			r.m_nX = r.m_nX + r.m_nW - pw;
			r.m_nW = pw;
			break;

		case C3gvAlign._MIDDLECENTER:		 
			r.m_nX = r.m_nX + r.m_nW/2 - pw/2;
			r.m_nW = pw;
			break;
		
		case C3gvAlign._TOPCENTER:
			r.m_nH = ph;
			break;
		case C3gvAlign._BOTTOMCENTER:
			r.m_nY = r.m_nY + r.m_nH - ph;
			r.m_nH = ph;
			break;
		}	
		
		return r;
	}
};
