/*
 * One user setting: a name given as a string or a string resource, plus a list of allowed entries.
 * Each entry is an int value labelled by a resource or a string. The selection is stored as an
 * entry's value, not its position. -1 means nothing is chosen, and reads then fall back to the
 * default value. The setters accept only values that appear in the list, and the lookups return
 * the first entry whose value matches.
 */
package com.welvavik.products.inigma.CoreLibs;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.C3gvInclude.StringResourcesPtr;
import com.welvavik.products.inigma.res.StringResources;

public class CSettingItem
{

	StringResources			m_nItemName		=	StringResources.NONE;
	/**
	 * GetName prefers this string when it is set and non-empty, and otherwise looks up
	 * m_nItemName.
	 */
	C3gvStr					m_strItemName	=	null;

	C3gvArray				m_Values		=	new C3gvArray();
	int						m_nValue		=	-1;
	/**
	 * Starts at 0 whether or not 0 is a listed value; SetDefaultValue accepts only listed values.
	 */
	int						m_nDefaultValue	=	0;
	private	boolean					m_bVisible		=	true;

	public CSettingItem()
	{
	}

public CSettingItem( final CSettingItem _ref )
{
	Copy( _ref );
}

/**
 * m_Values is shared rather than duplicated, so adding or deleting values through the copy also
 * changes the original's list.
 */
public void Copy(final CSettingItem _ref)
{
	m_nItemName		=	_ref.m_nItemName;
	m_strItemName	=	_ref.m_strItemName;
	m_Values		=	_ref.m_Values;
	m_nValue		=	_ref.m_nValue;
	m_nDefaultValue	=	_ref.m_nDefaultValue;
	m_bVisible		=	_ref.m_bVisible;
}


public void SetName( StringResources nNameRes )
{
	m_nItemName	=	nNameRes;
}
public void SetName( C3gvStr strName )
{
	m_strItemName	=	strName;
}
public void AddValue( StringResources nResourcStr, int value )
{
	CSettingItemValue	val	=	new CSettingItemValue();
	val.m_nValueRes		=	nResourcStr;
	val.m_nValue		=	value;
	m_Values.Add(val);
}
public void AddValue( C3gvStr szResourc, int value )
{
	CSettingItemValue	val	=	new CSettingItemValue();
	val.m_szValue		=	szResourc;
	val.m_nValue		=	value;
	m_Values.Add(val);
}
public void DeleteAllValues( )
{
	m_Values.DeleteAll();
}
/**
 * An unlisted value returns false and leaves the current selection as it was.
 */
public boolean SetSelectedValue( int nValue )
{
	boolean	result	=	false;
	for( int i=0 ;i<m_Values.Count(); i++ ) {
		if( ((CSettingItemValue)m_Values.ValAt(i)).m_nValue == nValue ) {
			m_nValue	=	nValue;
			result		=	true;
			break;
		}
	}
	return result;
}
/**
 * The index is turned into that entry's value, which is what gets stored.
 */
public boolean SetSelectedIndex( int nIndex )
{
	boolean	result	=	false;
	if( nIndex >= 0 && nIndex < m_Values.Count() ) {
		m_nValue	=	((CSettingItemValue)m_Values.ValAt(nIndex)).m_nValue;
		result		=	true;
	}
	return	result;
}
public int GetSelectedValue( )	// no selection (-1) falls back to the default value
{
	if( m_nValue == -1 )
		return m_nDefaultValue;

	return	m_nValue;
}
/**
 * Searches for the stored value, not the default fallback. With values 1 and 2, default 2 and
 * nothing chosen, GetSelectedValue gives 2 but this returns -1, unless some entry's value is -1.
 */
public int GetSelectedIndex( )	//-1 = error
{
	for(int	i=0 ;i<m_Values.Count();i++ )
		if( ((CSettingItemValue)m_Values.ValAt(i)).m_nValue == m_nValue )
			return	i;

	return	-1;
}
public C3gvStr GetName( )
{
	if( m_strItemName != null && !m_strItemName.IsEmpty() ) {
		return m_strItemName;
	}
	return new C3gvStr(CAbsResourcesData.GetResourceManager().GetString( m_nItemName ));
}

/**
 * Returns the resource label of the entry holding the selected or default value. It returns NONE
 * if no entry matches or the entry was added with a string label.
 */
public StringResources GetValue( )
{
	StringResources	val	=	StringResources.NONE;
	int	selected	=	GetSelectedValue();
	for( int	i=0 ;i<m_Values.Count(); i++ ) {
		if( ((CSettingItemValue)m_Values.ValAt(i)).m_nValue == selected ) {
			val	=	((CSettingItemValue)m_Values.ValAt(i)).m_nValueRes;
			break;
		}
	}
	return	val;
}

/**
 * Returns null when the matching entry was added with a resource label, and a new empty string
 * when no entry matches.
 */
public C3gvStr GetStrValue( )
{
	C3gvStr	val	=	new C3gvStr();
	int	selected	=	GetSelectedValue();
	for( int	i=0 ;i<m_Values.Count(); i++ ) {
		if( ((CSettingItemValue)m_Values.ValAt(i)).m_nValue == selected ) {
			val	=	((CSettingItemValue)m_Values.ValAt(i)).m_szValue;
			break;
		}
	}
	return	val;
}

public boolean SetDefaultValue( int nValue )
{
	boolean	result	=	false;
	for(int	i=0 ;i<m_Values.Count();i++ ) {
		if(((CSettingItemValue)m_Values.ValAt(i)).m_nValue == nValue ){
			m_nDefaultValue	=	nValue;
			result			=	true;
			break;
		}
	}
	return	result;
}

public int GetNumOfValues( )
{
	return	m_Values.Count();
}

/**
 * Out-of-range indexes leave both outputs untouched, and a null output is skipped, so callers can
 * ask for only one part.
 */
public void GetValue( int nIndex, StringResourcesPtr pValueRes, C3gvIntPtr pValue )
{
	if( nIndex >= 0 && nIndex < m_Values.Count() ) {
		if( pValueRes != null)
			pValueRes.val  = ((CSettingItemValue)m_Values.ValAt(nIndex)).m_nValueRes;


		if( pValue != null)
			pValue.val	= ((CSettingItemValue)m_Values.ValAt(nIndex)).m_nValue;
	}
}

public void GetStrValue( int nIndex, C3gvStrPtr pStrValue, C3gvIntPtr pValue )
{
	if( nIndex >= 0 && nIndex < m_Values.Count() ) {
		if( pStrValue != null)
			pStrValue.val  = ((CSettingItemValue)m_Values.ValAt(nIndex)).m_szValue;


		if( pValue != null)
			pValue.val	= ((CSettingItemValue)m_Values.ValAt(nIndex)).m_nValue;
	}
}

public void SetVisible( boolean visible )
{
	m_bVisible	=	visible;
}
public boolean IsVisible( )
{
	return	m_bVisible;
}

	class CSettingItemValue extends C3gvArray.T
	{
		/**
		 * Only one label is set per entry, depending on which AddValue overload created it; the
		 * other stays NONE or null.
		 */
		public StringResources	m_nValueRes	= StringResources.NONE;
		public int  			m_nValue	= -1;
		public C3gvStr  		m_szValue = null;

		public CSettingItemValue(){};
		CSettingItemValue( StringResources valueRes, int value )
		{
			m_nValueRes	=	valueRes;
			m_nValue	=	value;
		}
		CSettingItemValue( C3gvStr szValue, int value )
		{
			m_nValue		=	value;
			m_szValue		=	szValue;
		}
		CSettingItemValue( final CSettingItemValue _ref )
		{
			m_nValueRes		=	_ref.m_nValueRes;
			m_nValue		=	_ref.m_nValue;
			m_szValue		=	_ref.m_szValue;
		}
	};


}
