/*
 * Keeps a most-recent-first list of scan results, each a raw result with its date, result type and
 * two display strings, capped at a maximum count. AddItem is the single insertion path: it drops
 * any earlier copy of the same raw result, trims the list when full and puts the new entry in
 * front. Load rebuilds the list from the versioned file through AddItem, and Save writes the list
 * out from oldest to newest. Because AddItem inserts each read entry in front, reloading gives
 * back the saved order. Load needs a CParser only to rebuild entries from older files, which lack
 * display data.
 */
package com.welvavik.products.inigma.CoreLibs;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsFile;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsFileData;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvBytePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultInfo;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.inigma.res.FileResources;

/************************************************
CHistory
************************************************/

public class CHistory
{
	/**
	 * Load accepts files in either of these formats, but Save always writes FILE_VERSION, so an
	 * older file is upgraded the next time it is saved.
	 */
	static final int		PREVIOUS_FILE_VERSION	=	2;
	static final int		FILE_VERSION			=	3;


	/**
	 * Holds CHistoryItemValue wrappers; index 0 is the most recent entry.
	 */
	C3gvArray				m_Items							=	new C3gvArray();
	/**
	 * Zero or negative means no limit, both in Load's count check and in AddItem's trimming.
	 */
	int						m_nMaxNumOfItems				=	0;

	int						m_nParsingDmFlags				=	0;
	int						m_nParsingQrFlags				=	0;
	int						m_nParsingEan8Flags				=	0;
	int						m_nParsingEan13Flags			=	0;


	//c'tor:

	public CHistory(int nMaxNumOfItems,int	nParsingDmFlags,int	nParsingQrFlags,int	nParsingEan8Flags,int nParsingEan13Flags)
	{
		m_nMaxNumOfItems		= nMaxNumOfItems;

		m_nParsingDmFlags		= nParsingDmFlags;
		m_nParsingQrFlags		= nParsingQrFlags;
		m_nParsingEan8Flags		= nParsingEan8Flags;
		m_nParsingEan13Flags	= nParsingEan13Flags;
	}

	//access:

	public void Load(CParser parsy)
	{
		// Clearing first means a missing or rejected file leaves the list empty rather than
		// keeping stale entries.
		DeleteAllItems();

		CAbsFile hFile	=	CAbsFileData.Open( GetFileRes() );
		if( hFile != null )
		{
			boolean ok = true;
			C3gvIntPtr ver = new C3gvIntPtr();

			C3gvIntPtr	nItems			=	new C3gvIntPtr();
			C3gvIntPtr	lBuf			=	new C3gvIntPtr();
			C3gvIntPtr	lFormat			=	new C3gvIntPtr();
			C3gvIntPtr	lMode			=	new C3gvIntPtr();
			C3gvIntPtr	lLevel			=	new C3gvIntPtr();
			C3gvIntPtr	lYe				=	new C3gvIntPtr();
			C3gvIntPtr	lMo				=	new C3gvIntPtr();
			C3gvIntPtr	lDa				=	new C3gvIntPtr();
			C3gvIntPtr	lHo				=	new C3gvIntPtr();
			C3gvIntPtr	lMi				=	new C3gvIntPtr();
			C3gvBytePtr	pBuf			=	new C3gvBytePtr();
			C3gvIntPtr	tp				=	new C3gvIntPtr();
			C3gvStrPtr	display			=	new C3gvStrPtr();
			C3gvStrPtr	type			=	new C3gvStrPtr();

			// Any other version fails the load, so no items are read.
			ok = (ok && hFile.ReadNum(ver) == ABST_HRESULT.ABST_S_OK && (ver.val == FILE_VERSION || ver.val == PREVIOUS_FILE_VERSION));
			// When the limit is positive, a count above it rejects the whole file rather than truncating it.
			ok = (ok && hFile.ReadNum(nItems) == ABST_HRESULT.ABST_S_OK && (m_nMaxNumOfItems <= 0 || nItems.val <= m_nMaxNumOfItems));

			// The loop stops at the first failed read; the list is then cleared below.
			for( int ii=0; ok && ii<nItems.val; ii++ )
			{
				ok = (ok && hFile.ReadNum(lBuf) == ABST_HRESULT.ABST_S_OK);
				ok = (ok && hFile.ReadNum(lFormat) == ABST_HRESULT.ABST_S_OK);
				ok = (ok && hFile.ReadNum(lMode) == ABST_HRESULT.ABST_S_OK);
				ok = (ok && hFile.ReadNum(lLevel) == ABST_HRESULT.ABST_S_OK);
				ok = (ok && hFile.ReadNum(lYe) == ABST_HRESULT.ABST_S_OK);
				ok = (ok && hFile.ReadNum(lMo) == ABST_HRESULT.ABST_S_OK);
				ok = (ok && hFile.ReadNum(lDa) == ABST_HRESULT.ABST_S_OK);
				ok = (ok && hFile.ReadNum(lHo) == ABST_HRESULT.ABST_S_OK);
				ok = (ok && hFile.ReadNum(lMi) == ABST_HRESULT.ABST_S_OK);
				// The raw bytes follow the date fields and are read with the length stored first,
				// matching the order Save writes them.
				ok = (ok && hFile.ReadBuf(pBuf, lBuf.val) == ABST_HRESULT.ABST_S_OK);

				// The current format stores the result type, one-line display and type display
				// after the raw bytes, so no parsing is needed.
				if( ver.val == FILE_VERSION )
				{
					ok = (ok && hFile.ReadNum(tp) == ABST_HRESULT.ABST_S_OK);
					ok = (ok && hFile.ReadStr(display) == ABST_HRESULT.ABST_S_OK);
					ok = (ok && hFile.ReadStr(type) == ABST_HRESULT.ABST_S_OK);
					if( ok )
					{
						C3gvRawResultInfo rawResInfo =  new C3gvRawResultInfo(pBuf.val, lBuf.val, C3gvSymbolFormat.FromInt(lFormat.val),C3gvSymbolMode.FromInt(lMode.val),lLevel.val );
						C3gvResultType rtp = C3gvResultType.FromInt(tp.val);

						AddItem( rawResInfo, new C3gvDateInfo(lYe.val, lMo.val, lDa.val, lHo.val, lMi.val, 0 ), rtp, display.val, type.val );
					}
				}
				else
				{
					if (ok)
					{
						// older files carry no display data, so re-parse the raw result
						C3gvRawResultInfo rawResInfo =  new C3gvRawResultInfo(pBuf.val, lBuf.val, C3gvSymbolFormat.FromInt(lFormat.val),C3gvSymbolMode.FromInt(lMode.val),lLevel.val );
						// An older entry that fails to parse is skipped without failing the load,
						// so the loaded list may be shorter than the stored count.
						if( parsy.Parse( rawResInfo) == CParsingResults.OK )
						{
							C3gvResultInfo rawresult = parsy.GetParsingResults();
							C3gvResultType rtype = rawresult.GetResultType();
							display.val = CParser.GetOneLinerDisplay(rawresult);
							type.val = CParser.GetTypeDisplay(rawresult);
							AddItem( rawResInfo, new C3gvDateInfo(lYe.val, lMo.val, lDa.val, lHo.val, lMi.val, 0 ), rtype, display.val, type.val );
						}
					}
				}
			}

			hFile.Close();

			// A failure part way through discards the entries already added, so a partly read file
			// never yields a partial list.
			if( !ok )
				DeleteAllItems();
		}
	}

	/**
	 * Writes the version, the count, then each entry's fields in the exact order Load reads them:
	 * length, format, mode, level, year, month, day, hour, minute, raw bytes, type, display, type
	 * display.
	 */
	public void Save( )
	{
		CAbsFile hFile	=	CAbsFileData.Create( GetFileRes() );

		if( hFile!= null)
		{
			hFile.WriteNum(FILE_VERSION);
			hFile.WriteNum(m_Items.Count());
			// Writing from the last index down to 0 stores the oldest entry first; Load's front
			// inserts then restore it. For example, the list [C,B,A] is written as A,B,C and
			// reloads as [C,B,A].
			for( int ii=m_Items.Count()-1; ii>=0; ii-- )
			{
				CHistoryItem item =  ((CHistoryItemValue)m_Items.ValAt(ii)).m_Item;
					hFile.WriteNum(item.m_rawResInfo.Length());
					hFile.WriteNum(item.m_rawResInfo.Format().val);
					hFile.WriteNum(item.m_rawResInfo.Mode().val);
					hFile.WriteNum(item.m_rawResInfo.Level());
					hFile.WriteNum(item.m_Date.m_nYear);
					hFile.WriteNum(item.m_Date.m_nMonth);
					hFile.WriteNum(item.m_Date.m_nDay);
					hFile.WriteNum(item.m_Date.m_nHour);
					hFile.WriteNum(item.m_Date.m_nMinute);
					hFile.Write(item.m_rawResInfo.Ptr(), item.m_rawResInfo.Length());
					hFile.WriteNum(item.m_Type.val );
					hFile.WriteStr( item.m_Display );
					hFile.WriteStr( item.m_strType);
			}

			hFile.Close();
		}
	}


	public FileResources GetFileRes()
	{
		return FileResources.HISTORY;
	}
	public int GetMaxCount()
	{
		return m_nMaxNumOfItems;
	}
	public int GetCount()
	{
		return m_Items.Count();
	}
	/**
	 * Index 0 is the most recent entry.
	 */
	public CHistoryItem GetItem( int nIndex )
	{
			return  ((CHistoryItemValue)m_Items.ValAt( nIndex )).m_Item;
	}
	/**
	 * Uses the same Compare test that AddItem uses to find duplicates.
	 */
	public boolean FindItem( C3gvRawResultInfo rawResInfo )
	{
		for( int ii=0; ii< m_Items.Count(); ii++ )
		{
			if( rawResInfo.Compare( ((CHistoryItemValue)m_Items.ValAt(ii)).m_Item.m_rawResInfo ))
					return true;
		}
		return false;
	}
	/**
	 * Example with a limit of 3 and list [A,B,C]: adding D removes no duplicate, deletes index 2
	 * (C) and gives [D,A,B]; adding B removes the old B, skips trimming at count 2 and gives
	 * [B,A,C].
	 */
	public void AddItem( C3gvRawResultInfo rawResInfo, C3gvDateInfo Date, C3gvResultType type, C3gvStr strDisplay, C3gvStr	strType )
	{
		CHistoryItem	item	=	 new CHistoryItem();

		// Removing an earlier copy of the same raw result stops a result from appearing twice and
		// moves a rescanned result to the front.
		for( int ii=0; ii < m_Items.Count(); ii++)
		{
			if( rawResInfo.Compare( ((CHistoryItemValue)m_Items.ValAt(ii)).m_Item.m_rawResInfo))
			{
				m_Items.Delete( ii );
				break;
			}
		}

		// This runs after duplicate removal, so re-adding an existing entry to a full list trims
		// nothing.
		if( m_Items.Count() >= m_nMaxNumOfItems && m_nMaxNumOfItems>0 )
			m_Items.Delete( m_nMaxNumOfItems-1 );

		// The raw result and date are built anew from the arguments, while the type and the two
		// display strings are stored as the given references.
		item.m_rawResInfo		=	 new C3gvRawResultInfo( rawResInfo );
		item.m_Date				=	 new C3gvDateInfo(Date);
		item.m_Type				=	 type;
		item.m_Display			=	strDisplay;
		item.m_strType			=	strType;
		m_Items.Insert( new CHistoryItemValue(item), 0);
	}
	/**
	 * Moves an entry to the front without changing its data; an index at or past the count is
	 * ignored.
	 */
	public void SetItemFirst( int nIndex )
	{
		if( nIndex < m_Items.Count() )
		{
			CHistoryItem item = ((CHistoryItemValue)m_Items.ValAt(nIndex)).m_Item;
			m_Items.Delete( nIndex );
			m_Items.Insert(new CHistoryItemValue(item), 0);
		}
	}
	public void DeleteItem( int nIndex )
	{
		m_Items.Delete(nIndex);
	}
	public void DeleteAllItems( )
	{
		m_Items.DeleteAll();
	}

	// helper class
	class  CHistoryItemValue extends C3gvArray.T
	{
		/**
		 * The wrapper lets a CHistoryItem be stored in C3gvArray, which holds C3gvArray.T entries.
		 */
		public CHistoryItem m_Item;
		CHistoryItemValue (){};
		CHistoryItemValue (CHistoryItem item) {m_Item = item;};
		/**
		 * The new wrapper refers to the same CHistoryItem as the one it is built from.
		 */
		CHistoryItemValue (CHistoryItemValue _ref) { m_Item = _ref.m_Item;}
	};
}
