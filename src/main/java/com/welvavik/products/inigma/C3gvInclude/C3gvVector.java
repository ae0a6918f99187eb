/*
 * Holds a rectangle as four ints: start x, start y, width and height, all 0 by default. The
 * four-argument constructor takes them in that order.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvVector {
	
	public int m_nStratX   = 0;
	public int m_nStratY   = 0;
	public int m_nWidth    = 0;
	public int m_nHeight   = 0;

	public C3gvVector() { }
	
	public C3gvVector(int x, int y, int w, int h) { 
		m_nStratX=x; 
		m_nStratY=y; 
		m_nWidth=w; 
		m_nHeight=h; 
	}
}
