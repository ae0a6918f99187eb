/*
 * Growable array of T references with a separate count, grown by doubling. Insertion shifts
 * elements right, deletion shifts them left, and subclasses wrap their values in subclasses of T.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvArray {

	protected T[]	m_pElements = null; // Actual data
	protected int m_nAllocatedSize = 0; // Allocated size
	protected int m_nCount = 0; // Actual size
	
	/**
	 * Empty base type for elements; subclasses such as the item in C3gvBoolArray carry the values.
	 */
	public static class T { }
	
	public C3gvArray()
	{
	}
	
	public C3gvArray( C3gvArray _ref )
	{
		Copy(_ref);
	}
	
	public void Copy( C3gvArray _ref )
	{
		// A self-copy must return early, because DeleteAll would empty the source before Insert
		// reads it.
		if(this==_ref)
		{
			return;
		}
		else
		{
			this.DeleteAll();
			this.Insert(_ref, 0);
		}
	}
	
	/**
	 * Counts must match first; elements are then compared by reference with ==, so distinct
	 * objects holding equal values compare unequal.
	 */
	public boolean Compare(C3gvArray _ref)
	{
		boolean res = (m_nCount==_ref.m_nCount);
		
		for (int i=0; res && i<m_nCount; i++)
		{
			res = (ValAt(i)==_ref.ValAt(i));
		}
		
		return res;
	}

	public void Add( T element )
	{
		// Grows while capacity is at most count+1, doubling from 1: starting empty, three Adds
		// give capacities 1, 2 and 4.
		if (m_nAllocatedSize<=(m_nCount+1))
		{
			// Increase allocated size;
			if (m_nAllocatedSize==0) 
				m_nAllocatedSize = 1;
			else 
				m_nAllocatedSize<<=1; // Double allocated size
			
			T[] e = new T[m_nAllocatedSize];
			for( int i=0; i<m_nCount; i++)
				e[i]=m_pElements[i];
			m_pElements=e;
		}
		
		m_pElements[m_nCount++]=element;
	}
	
	public void Add( C3gvArray array )
	{
		for( int i=0; i<array.Count(); i++)
		{
			Add( array.m_pElements[i] );
		}
	}
	
	/**
	 * Moves by delete then insert, so nToIndex refers to the shortened array. Moving index 0 of
	 * [a,b,c] to 2 gives [b,c], then Insert at 2 appends, giving [b,c,a]. Out-of-range indexes do
	 * nothing.
	 */
	public void ChangeElementLocation( int nFromIndex, int nToIndex )
	{
		if ((m_nCount>1)&&(nFromIndex>=0)&&(nFromIndex<m_nCount)&&(nToIndex>=0)&&(nToIndex<m_nCount))
		{
			T temp = m_pElements[nFromIndex];
			this.Delete( nFromIndex );
			this.Insert( temp, nToIndex );
		}
	}
	
	public void Insert( T element, int nIndex )
	{
		int i;
		
		if(nIndex<m_nCount)
		{
			if (m_nAllocatedSize<=(m_nCount+1))
			{
				// Increase allocated size;
				if (m_nAllocatedSize==0) 
					m_nAllocatedSize = 1;
				else 
					m_nAllocatedSize<<=1; // Double allocated size
				T[] e = new T[m_nAllocatedSize];
				for( i=0; i<m_nCount; i++)
					e[i]=m_pElements[i];
				m_pElements=e;
			}
			
			// Shifting from the end downward moves each element before its slot is overwritten;
			// the growth step above makes sure slot m_nCount exists.
			for(i=m_nCount;i>nIndex;i--)
				m_pElements[i] = m_pElements[i-1];
			
			m_pElements[nIndex] = element;
			
			m_nCount++;
		}
		else
		{
			Add(element);
		}
	}
	
	/**
	 * Inserts at nIndex+i so the source elements keep their order.
	 */
	public void Insert( C3gvArray array, int nIndex )
	{
		for( int i=0; i<array.Count(); i++)
		{
			Insert( array.m_pElements[i], nIndex+i );
		}
	}
	
	public void Delete(int nIndex)
	{
		int i;
		
		// The count drops first, so the loop copies i+1 up to the old last element.
		m_nCount--;
		for(i=nIndex;i<m_nCount;i++)
			m_pElements[i] = m_pElements[i+1];
	}
	
	public void Replace( T element, int nIndex )
	{
		m_pElements[nIndex]=element;
	}
	
	public void Delete( int nIndex, int nCount )
	{
		// Deleting at the same index repeatedly removes nCount consecutive elements starting
		// there.
		for(int i=0; i<nCount; i++)
		{
			Delete(nIndex);
		}
	}
	
	public void DeleteAll()
	{
		m_pElements=null;
		m_nCount=0;
		m_nAllocatedSize=0;
	}
	
	public int Count() { return m_nCount; }
	
	public T ValAt(int index) { return m_pElements[index]; }
	
	
}
