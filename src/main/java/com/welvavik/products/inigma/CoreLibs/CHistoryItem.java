/*
 * Record for one stored scan: raw result, date, result type, one-line display text and type
 * display text. Copy assigns references, so after a copy both items share the same objects.
 */
package com.welvavik.products.inigma.CoreLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;

public class CHistoryItem 
{
	public C3gvRawResultInfo			m_rawResInfo	=	new C3gvRawResultInfo();
	public C3gvDateInfo				m_Date			=	new C3gvDateInfo();
	public C3gvResultType				m_Type			=	C3gvResultType.NONE;
	public C3gvStr						m_Display		=	new C3gvStr();
	public C3gvStr						m_strType		=	new C3gvStr();

	public CHistoryItem( )
	{}
	public CHistoryItem(  final CHistoryItem _ref )
	{
		Copy(_ref);
	}



	/**
	 * Changes made through one item's raw result, date or strings are seen by the other, because
	 * no field is duplicated.
	 */
	public void Copy( final CHistoryItem _ref)
	{
		m_rawResInfo	=	_ref.m_rawResInfo;
		m_Date			=	_ref.m_Date;
		m_Type			=	_ref.m_Type;
		m_Display		=	_ref.m_Display;
		m_strType		=	_ref.m_strType;
	}
};
