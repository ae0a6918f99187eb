/*
 * Mutable integer 2D point. Add shifts it in place by a size's width and height, e.g. (3,4) plus
 * 2x5 gives (5,9).
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvPoint {
	public C3gvPoint(){
		m_nX = 0;
		m_nY = 0;
	}
	
	public C3gvPoint(int x, int y){
		m_nX = x;
		m_nY = y;
	}
	
	public C3gvPoint(C3gvPoint _ref){
		Copy(_ref);
	}
	
	public void Copy(C3gvPoint _ref){
		m_nX = _ref.m_nX;
		m_nY = _ref.m_nY;
	}
	
	public void Add(C3gvSize size){
		m_nX += size.m_nW;
		m_nY += size.m_nH;
	}
	
	public int m_nX;
	public int m_nY;
}
