/*
 * Mutable integer rectangle stored as a top-left corner plus width and height. Each corner is
 * derived by adding the size, and Move and Resize shift the origin or the size in place.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvRect {
	public C3gvRect(){
		m_nX = 0;
		m_nY = 0;
		m_nW = 0;
		m_nH = 0;
	}
	public C3gvRect(int x, int y, int w, int h){
		m_nX = x;
		m_nY = y;
		m_nW = w;
		m_nH = h;
	}
	/**
	 * Width and height come from the corner difference, e.g. (2,3) to (10,7) gives 8x4.
	 */
	public C3gvRect(C3gvPoint tl, C3gvPoint br){
		m_nX = tl.m_nX;
		m_nY = tl.m_nY;
		m_nW = br.m_nX - tl.m_nX;
		m_nH = br.m_nY - tl.m_nY;
	}
	public C3gvRect(C3gvPoint point, C3gvSize size){
		m_nX = point.m_nX;
		m_nY = point.m_nY;
		m_nW = size.m_nW;
		m_nH = size.m_nH;
	}
	public C3gvRect(C3gvRect _ref){
		Copy(_ref);
	}
	
	public void Copy(C3gvRect _ref){
		m_nX = _ref.m_nX;
		m_nY = _ref.m_nY;
		m_nW = _ref.m_nW;
		m_nH = _ref.m_nH;
	}
	
	public boolean IsInRect(C3gvPoint point){
		// Both edges are inclusive, so a point at x + w still counts: a 10-wide rect at x 0
		// contains x 10.
		return (point.m_nX >= m_nX && point.m_nY >= m_nY &&
				point.m_nX <= (m_nX + m_nW) && point.m_nY <= (m_nY + m_nH)); 
	}
	
	public boolean IsEqual(C3gvRect _ref){
		return (m_nX == _ref.m_nX && m_nY == _ref.m_nY && 
				m_nW == _ref.m_nW && m_nH == _ref.m_nH);
	}
	
	public int Width(){
		return m_nW;
	}
	
	public int Height(){
		return m_nH;
	}
	
	public C3gvSize Size(){
		return new C3gvSize(m_nW, m_nH);
	}
	
	public C3gvPoint TL(){
		return new C3gvPoint(m_nX, m_nY);
	}
	
	public C3gvPoint BR(){
		// Each corner getter returns a fresh point, so changing it leaves the rect as it is.
		return new C3gvPoint(m_nX + m_nW, m_nY +m_nH);
	}
	
	public C3gvPoint TR(){
		return new C3gvPoint(m_nX + m_nW, m_nY);
	}
	
	public C3gvPoint BL(){
		return new C3gvPoint(m_nX, m_nY + m_nH);
	}
	
	public void Move(C3gvSize size){
		m_nX += size.m_nW;
		m_nY += size.m_nH;
	}
	
	public void Resize(C3gvSize size){
		// Adds to the current size rather than setting it.
		m_nW += size.m_nW;
		m_nH += size.m_nH;
	}
	
	public int m_nX;
	public int m_nY;
	public int m_nW;
	public int m_nH;
}
