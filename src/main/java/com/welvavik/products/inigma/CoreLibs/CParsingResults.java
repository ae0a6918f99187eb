/*
 * Fixed set of parsing outcome codes, each held in one shared instance. CHistory.Load checks for
 * success with ==, so only these constants compare equal to one another. A new instance with the
 * same val would not match them.
 */
package com.welvavik.products.inigma.CoreLibs;

public class CParsingResults
{
	public static final int	_OK							= 0;
	public static final int	_ERROR_FORMAT				= 1;
	public static final int	_ERROR_LANGUAGE				= 2;
	public static final int	_ERROR_CONTENT				= 3;

	public static final CParsingResults OK							=	new CParsingResults(_OK);
	public static final CParsingResults ERROR_FORMAT				=	new CParsingResults(_ERROR_FORMAT);
	public static final CParsingResults	ERROR_LANGUAGE				=	new CParsingResults(_ERROR_LANGUAGE);
	public static final CParsingResults	ERROR_CONTENT				=	new CParsingResults(_ERROR_CONTENT);

	CParsingResults(int v)
	{
		val = v;
	}

	public int val = _OK;



}
