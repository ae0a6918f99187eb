/*
 * Mutable integer width-height pair. Add grows it in place by another size, e.g. 4x3 plus 1x2
 * gives 5x5.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvSize {
	public C3gvSize(){
		m_nW = 0;
		m_nH = 0;
	}
	
	public C3gvSize(int w, int h){
		m_nW = w;
		m_nH = h;
	}
	
	public C3gvSize(C3gvSize _ref){
		Copy(_ref);
	}
	
	public void Copy(C3gvSize _ref){
		m_nW = _ref.m_nW;
		m_nH = _ref.m_nH;
	}
	
	public void Add(C3gvSize size){
		m_nW += size.m_nW;
		m_nH += size.m_nH;
	}
	
	public int m_nW;
	public int m_nH;
}
