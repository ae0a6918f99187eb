/*
 * Boolean array on top of C3gvArray: each value is wrapped in an item object and unwrapped by
 * BoolValAt, so the inherited Compare treats equal values in distinct wrappers as different.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvBoolArray extends C3gvArray {
	
	class  C3gvBoolArrayItem extends T
	{
		public boolean val;
		
		public C3gvBoolArrayItem( boolean value )
		{val=value;}
	}
	
	public void Add( boolean val )
	{
		Add( new C3gvBoolArrayItem(val) );
	}
	
	public boolean BoolValAt(int index)
	{ return ((C3gvBoolArrayItem)m_pElements[index]).val; }
	
	public void Insert( boolean element, int nIndex )
	{ Insert( new C3gvBoolArrayItem(element), nIndex ); }
	
	public void Replace( boolean element, int nIndex )
	{ Replace( new C3gvBoolArrayItem(element), nIndex ); }
}
