/*
 * Counts scans to decide when to prompt the user to rate, and saves the rated flag, the scan
 * counter and the next threshold to the ratings file. The first prompt comes at 10 scans and then
 * every 20 more, at 10, 30 and so on up to 210. After that the counter stops at 211 and the
 * threshold moves to 230, so no further prompts come.
 */
package com.welvavik.products.inigma.CoreLibs;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsFile;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsFileData;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.res.FileResources;

public class CRatings extends C3gvArray
{
	/**
	 * Acts as both the last threshold that can trigger a prompt and the point where counting
	 * stops.
	 */
	static final int	MAX_SCANS_FOR_POPUP = 210;

	boolean		m_bRated	=	false;
	boolean		m_bNeedsPopup	=	false;
	/**
	 * These are pointer objects so that Load can read the stored values straight into them.
	 */
	C3gvIntPtr		m_nScanCounter = new C3gvIntPtr();
	C3gvIntPtr		m_nNextLimit = new C3gvIntPtr();


	public CRatings()
	{
		Init();
	}

	void Init()
	{
		m_bRated			=	false;
		m_bNeedsPopup		=	false;
		m_nScanCounter.val	=	0;
		m_nNextLimit.val	=	10;
	}

	public void Load()
	{
		boolean ok = true;
		CAbsFile hFile	=	CAbsFileData.Open( FileResources.FIL_RATINGS );
		if( hFile != null )
		{
			C3gvIntPtr done	=	new C3gvIntPtr();

			ok = ( ok && hFile.ReadNum( done) == ABST_HRESULT.ABST_S_OK);
			ok = ( ok && hFile.ReadNum( m_nScanCounter) == ABST_HRESULT.ABST_S_OK);
			ok = ( ok && hFile.ReadNum( m_nNextLimit) == ABST_HRESULT.ABST_S_OK);

			// Only a stored 1 counts as rated; any other value clears the flag.
			if( done.val == 1 )
				m_bRated	=	true;
			else
				m_bRated	=	false;

			hFile.Close();

			// A broken file is replaced with fresh defaults. This also undoes any values already
			// read into the counter or threshold.
			if( !ok )
			{
				Init();
				Save();
			}
		}
	}

	public void Save()
	{
		CAbsFile hFile	=	CAbsFileData.Create( FileResources.FIL_RATINGS );

		if( hFile != null )
		{
			hFile.WriteNum((long)(m_bRated?1:0));
			hFile.WriteNum((long)m_nScanCounter.val);
			hFile.WriteNum((long)m_nNextLimit.val);

			hFile.Close();
		}
	}

	void UpdateLimit()
	{
		// Example: at 10 scans with a threshold of 10, a prompt is flagged and the threshold
		// becomes 30.
		if( m_nScanCounter.val >= m_nNextLimit.val && m_nNextLimit.val <= MAX_SCANS_FOR_POPUP ) {
			m_bNeedsPopup	=	true;
			m_nNextLimit.val	+=	20;
		}
	}

	public void UpdateCounter()
	{
		// Counts until the counter exceeds 210, so it tops out at 211.
		if( m_nScanCounter.val - MAX_SCANS_FOR_POPUP <= 0 ) {
			m_nScanCounter.val ++;
			UpdateLimit();
		}
	}

	public void SetRated( boolean rated )
	{
		m_bRated	=	rated;
	}
	boolean IsRated()
	{
		return	m_bRated;
	}
	public boolean NeedsPopup()
	{
		// Reading the flag clears it, so each threshold gives at most one true; once rated, it
		// always returns false.
		boolean	needed	=	(m_bNeedsPopup && !m_bRated) ?  true : false;
		m_bNeedsPopup	=	false;
		return	needed;
	}
}
