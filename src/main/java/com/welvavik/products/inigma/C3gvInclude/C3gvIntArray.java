/*
 * Typed int front end to C3gvArray. Each int is wrapped in an inner item before the base add,
 * insert or replace call, and IntValAt casts the stored element back.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvIntArray extends C3gvArray {
	
	class C3gvIntArrayItem extends C3gvArray.T
	{
		public C3gvIntArrayItem(int value){
			val = value;
		}
		
		public int val;
	};
	
	public C3gvIntArray(){
		
	}
	
	public void Add(int val){
		Add(new C3gvIntArrayItem(val));
	}
	
	public int IntValAt(int index){
		// The cast fails if this slot holds an item not added through this class.
		return ((C3gvIntArrayItem)m_pElements[index]).val;
	}
	
	public void Insert(int element, int nIndex){
		Insert(new C3gvIntArrayItem(element), nIndex);
	}
	
	public void Replace(int element, int nIndex){
		Replace(new C3gvIntArrayItem(element), nIndex);
	}
	
}
