/*
 * Typed rectangle front end to C3gvArray. Each rectangle is copied into an inner item on add,
 * insert or replace, so later edits to the caller's rect don't reach the array.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvRectArray extends C3gvArray {
	
	class C3gvRectArrayItem extends C3gvArray.T{
		public C3gvRectArrayItem(C3gvRect _val){
			val = new C3gvRect(_val);
		}
		
		public C3gvRect val;
	}
	
	public C3gvRectArray(){
		
	}
	
	public void Add(C3gvRect val){
		Add(new C3gvRectArrayItem(val));
	}
	
	public C3gvRect RectValAt(int index){
		// Returns the stored copy itself, so changes to the result alter the array's element.
		return ((C3gvRectArrayItem)m_pElements[index]).val;
	}
	
	public void Insert(C3gvRect element, int nIndex){
		Insert(new C3gvRectArrayItem(element), nIndex);
	}
	
	public void Replace(C3gvRect element, int nIndex){
		Replace(new C3gvRectArrayItem(element), nIndex);
	}
}
