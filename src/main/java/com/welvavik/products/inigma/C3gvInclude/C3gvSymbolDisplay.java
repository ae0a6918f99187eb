/*
 * Holds a symbol format plus a width-by-height byte matrix copied row by row from the caller's
 * data. Set always resets first, and data must supply at least width*height bytes. A non-positive
 * area leaves the matrix null, although the width and height stay set.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvSymbolDisplay
{
	public C3gvSymbolDisplay()
	{
	}
	public C3gvSymbolDisplay(C3gvSymbolFormat format, byte[] data, int width, int height)
	{
		Set(format, data, width, height);
	}
	
	public void Set(C3gvSymbolFormat format, byte[] data, int width, int height)
	{
		Reset();
		m_nFormat = format;
		m_nWidth = width;
		m_nHeight = height;
		if (m_nWidth*m_nHeight<=0) 
			return;
		m_pMatrixData = new byte [m_nWidth*m_nHeight];
		int p=0;
		for (int y=0; y<m_nHeight; y++)
			for (int x=0; x<m_nWidth; x++)
				m_pMatrixData[p] = data[p++];
	}
	public void Reset()
	{
		if (m_pMatrixData!=null)
		{
			m_pMatrixData=null;
		}
		m_nFormat = C3gvSymbolFormat.NONE;
		m_nWidth = 0;
		m_nHeight = 0;
	}

	public C3gvSymbolFormat m_nFormat = C3gvSymbolFormat.NONE;
	public byte [] m_pMatrixData=null;
	public int m_nWidth=0;
	public int m_nHeight=0;
}
