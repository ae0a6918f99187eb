/*
 * Same most-recent-first list of scan results as CHistory, but Load and Save read and write the
 * FAVOURITES file resource instead of the history file.
 */
package com.welvavik.products.inigma.CoreLibs;

import com.welvavik.products.inigma.res.FileResources;

public class CFavourites extends CHistory
{
	//c'tor:

	public CFavourites(int nMaxNumOfItems,int nParsingDmFlags,int nParsingQrFlags,int nParsingEan8Flags,int nParsingEan13Flags)
	{
		super(nMaxNumOfItems, nParsingDmFlags, nParsingQrFlags, nParsingEan8Flags, nParsingEan13Flags);
	}

	//override:

	@Override
	public FileResources GetFileRes()
	{
		return FileResources.FAVOURITES;
	}




}
