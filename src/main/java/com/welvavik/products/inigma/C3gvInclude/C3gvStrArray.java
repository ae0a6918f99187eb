/*
 * Stores strings in the C3gvArray base by wrapping each one in an inner item that holds its own
 * copy, made with the C3gvStr copy constructor. StrValAt unwraps an element by casting.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvStrArray extends C3gvArray
{
	public void Add(C3gvStr val)
	{
		Add(new C3gvStrArrayItem(val));
	}
	
	public C3gvStr StrValAt(int index)
	{
		return ((C3gvStrArrayItem)m_pElements[index]).val;
	}
	
	public void Insert(C3gvStr element, int nIndex)
	{
		Insert(new C3gvStrArrayItem(element), nIndex);
	}
	
	public void Replace(C3gvStr element, int nIndex)
	{
		Replace(new C3gvStrArrayItem(element), nIndex);
	}

	class C3gvStrArrayItem extends C3gvArray.T
	{
		public C3gvStrArrayItem(C3gvStr v)
		{
			val = new C3gvStr(v);
		}
		public C3gvStr val=null;
	}
};
