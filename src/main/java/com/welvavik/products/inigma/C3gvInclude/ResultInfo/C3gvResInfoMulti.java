/*
 * Result that groups several other results, each stored with a from and a to int as an inner item
 * in a C3gvArray. Add wraps a result in an item whose constructor passes it through
 * C3gvResultInfo.Duplicate. ValAt, FromAt and ToAt each cast the element at the index back to an
 * item and read one of its fields. The copy constructor rebuilds the list by reading _ref through
 * these accessors and calling Add, so each result goes through Duplicate again.
 */
package com.welvavik.products.inigma.C3gvInclude.ResultInfo;

import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class C3gvResInfoMulti extends C3gvResultInfo {

	/**
	 * The array starts empty, so Count is 0 until Add is called.
	 */
	protected C3gvArray m_Results = new C3gvArray();

	public C3gvResInfoMulti(C3gvStr title) {
		
		super(C3gvResultType.MULTIPLE, title); 
	} 

	public C3gvResInfoMulti(C3gvResInfoMulti _ref) {
		
		super(C3gvResultType.MULTIPLE, _ref.m_strTitle);
		for (int i = 0; i < _ref.Count(); i++) {
			Add(_ref.ValAt(i), _ref.FromAt(i), _ref.ToAt(i));
		}
	} 

	public void Add(C3gvResultInfo result, int from, int to)   { 
		C3gvResultInfoMultiItem item = new C3gvResultInfoMultiItem(result, from, to);
		m_Results.Add(item);
	};

	public int Count()                                     { 
		return m_Results.Count();
	};
	
	public C3gvResultInfo ValAt(int index)                 {
		
		// The cast holds because Add is the only method shown that fills m_Results, and it stores
		// only C3gvResultInfoMultiItem objects.
		C3gvResultInfoMultiItem item = (C3gvResultInfoMultiItem)m_Results.ValAt(index);
		
		return item.m_pItem;
	};
	
	public int FromAt(int index)                           {
    	
    	C3gvResultInfoMultiItem item = (C3gvResultInfoMultiItem)m_Results.ValAt(index);
		
		return item.m_nFrom;
    };

	public int ToAt(int index)                             {
    	
    	C3gvResultInfoMultiItem item = (C3gvResultInfoMultiItem)m_Results.ValAt(index);
		
		return item.m_nTo;
    };

    /**
     * A non-static inner class, so each item keeps a reference to its enclosing C3gvResInfoMulti.
     * The from and to fields default to -1 in the no-argument constructor.
     */
    class C3gvResultInfoMultiItem extends C3gvArray.T {

    	public C3gvResultInfo m_pItem = null;
    	public int m_nFrom = -1;
    	public int m_nTo = -1;
    	
    	public C3gvResultInfoMultiItem() 
    	{
    		this.m_pItem = null; 
    		this.m_nFrom = -1; 
    		this.m_nTo = -1; 
    	}
    	
    	public C3gvResultInfoMultiItem(C3gvResultInfoMultiItem _ref) 
    	{
    		this.m_pItem = C3gvResultInfo.Duplicate(_ref.m_pItem);
    		this.m_nFrom = _ref.m_nFrom; 
    		this.m_nTo = _ref.m_nTo; 
    	}
    	
    	public C3gvResultInfoMultiItem(C3gvResultInfo item, int from, int to) { 
    		
    		this.m_pItem = C3gvResultInfo.Duplicate(item); 
    		this.m_nFrom = from; 
    		this.m_nTo = to; 
    	} 
    
    }
}
