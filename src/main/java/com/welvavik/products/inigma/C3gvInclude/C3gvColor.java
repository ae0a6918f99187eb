/*
 * Plain RGB triple with copy and inversion. InvertColors maps each channel c to 255 - c, so 30
 * becomes 225, and inverting twice restores the color.
 */
package com.welvavik.products.inigma.C3gvInclude;

public  class C3gvColor  {

	public int			m_nR;
	
	public int			m_nG;
	
	public int			m_nB;
	
	
	public C3gvColor()
	{
		m_nR = 0;
		m_nG = 0;
		m_nB = 0;
	}
	
	public C3gvColor(int r, int g, int b)
	{
		m_nR = r;
		m_nG = g;
		m_nB = b;
	}
	
	public C3gvColor( C3gvColor _ref )
	{
		Copy(_ref);
	}
	
	public void Copy( C3gvColor _ref )
	{
		m_nR = _ref.m_nR;
		m_nG = _ref.m_nG;
		m_nB = _ref.m_nB;
	}
	
	public void InvertColors()
	{
		m_nR = 255 - m_nR;
		m_nG = 255 - m_nG;
		m_nB = 255 - m_nB;
	}

}
