/*
 * Wraps a C3gvVector as a C3gvArray.T element. The copy constructor shares _ref's C3gvVector
 * object instead of building a new one.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvVectorValue extends C3gvArray.T {

	public C3gvVector m_Item = null;

	public C3gvVectorValue() { 
		m_Item = null; 
	}
	
	public C3gvVectorValue(C3gvVector item) { 
		m_Item = item; 
	} 

	public C3gvVectorValue(C3gvVectorValue _ref) { 
		m_Item  = _ref.m_Item; 
	} 

}
