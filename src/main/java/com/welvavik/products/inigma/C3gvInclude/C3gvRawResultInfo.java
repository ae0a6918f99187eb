/*
 * Owns a copy of raw result bytes along with their format, mode and level. Create copies the input
 * into a fresh buffer one byte longer than the length and stores a 0 terminator there. Copy
 * duplicates another instance, and Compare checks only length and bytes.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvRawResultInfo {

	public C3gvRawResultInfo(){
		m_chResultData = null;
		m_nResultLength = 0;
		m_nFormat = C3gvSymbolFormat.NONE;
		m_nMode = C3gvSymbolMode.NONE;
		m_nLevel = 0;
	}
	
	public C3gvRawResultInfo(C3gvRawResultInfo _ref){
		Copy(_ref);
	}
	
	public C3gvRawResultInfo(byte[] data, int len){
		Create(data, len);
	}
	
	public C3gvRawResultInfo(byte[] data, int len, C3gvSymbolFormat format, 
			C3gvSymbolMode mode, int level){
		m_nFormat = format;
		m_nMode = mode;
		m_nLevel = level;
		Create(data, len);
	}
	
	public void Copy(C3gvRawResultInfo _ref){
		// Self-copy returns early because Clear would otherwise wipe the source before it is read.
		if(this == _ref)
			return;

		int nL = _ref.m_nResultLength;
		Clear();
		// An empty source leaves this object empty but keeps its previous format, mode and level,
		// since Clear does not reset them.
		if(nL <= 0)
			return;

		m_chResultData = new byte[nL+1];
		m_nResultLength = nL;
		m_nFormat = _ref.m_nFormat;
		m_nMode = _ref.m_nMode;
		m_nLevel = _ref.m_nLevel;
		// Copies nL + 1 bytes including the terminator slot, so the source buffer must hold at
		// least nL + 1 bytes.
		for (int i = 0; i <= nL; ++i) 
			m_chResultData[i] = _ref.m_chResultData[i];
	}
	
	/**
	 * Leaves format, mode and level untouched, so callers set them first, as the five-argument
	 * constructor does.
	 */
	void Create(byte[] data, int len){
		Clear();
		if (data == null)
			return;

		// a zero length means the data is zero-terminated
		if (len == 0)
			while (data[len] != 0 && ++len != 0);

		// With len 0 the scan above counts bytes up to the first 0, e.g. {65,66,0} gives len 2.
		// The data must then contain a 0 byte.
		m_chResultData = new byte[len+1];
		m_nResultLength = len;
		for (int i = 0; i < len; ++i) 
			m_chResultData[i] = data[i];
		m_chResultData[len] = 0;
	}
	
	public void Clear(){
		m_chResultData = null;
		m_nResultLength = 0;
	}
	
	public int Length(){
		return m_nResultLength;
	}
	
	public byte[] Ptr(){
		return m_chResultData;
	}
	
	public C3gvSymbolFormat Format(){
		return m_nFormat;
	}

	public C3gvSymbolMode Mode(){
		return m_nMode;
	}
	
	public int Level(){
		return m_nLevel;
	}
	
	public boolean Compare(C3gvRawResultInfo _ref){
		// Format, mode and level are ignored, and two empty results compare equal because the loop
		// never runs.
		boolean bRet = false;
		if(m_nResultLength != _ref.m_nResultLength)
			return bRet;

		int i, n = m_nResultLength;
		for(i = 0; i < n; ++i){
			if(m_chResultData[i] != _ref.m_chResultData[i])
				break;
		}

		if(i == n)
			bRet = true;

		return bRet;
	}
	
	protected byte[] m_chResultData;
	protected int m_nResultLength;
	protected C3gvSymbolFormat m_nFormat = C3gvSymbolFormat.NONE;
	protected C3gvSymbolMode m_nMode = C3gvSymbolMode.NONE;
	protected int m_nLevel;
}
