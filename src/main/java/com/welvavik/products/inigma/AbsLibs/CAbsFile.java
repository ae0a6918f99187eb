/*
 * File access contract: size query, raw and typed reads through holders, raw and typed writes, and
 * Close. Every method returns an ABST_HRESULT.
 */
package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvBytePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;

public interface CAbsFile 
{

	public ABST_HRESULT GetSize(C3gvIntPtr value);
	/**
	 * Fills the byte holder and reports the number of bytes read in readCount.
	 */
	public ABST_HRESULT Read(C3gvBytePtr buffer,  C3gvIntPtr readCount);

	public ABST_HRESULT ReadStr(C3gvStrPtr value);

	public ABST_HRESULT ReadNum(C3gvIntPtr value);

	/**
	 * The byte count is passed in directly rather than returned.
	 */
	public ABST_HRESULT ReadBuf(C3gvBytePtr value,  int bytes);
	/**
	 * Writes writeCount bytes taken from buf.
	 */
	public ABST_HRESULT Write(byte[] buf,  int writeCount);

	public ABST_HRESULT WriteStr( C3gvStr value);

	/**
	 * Takes a long, while ReadNum returns its value through an int holder.
	 */
	public ABST_HRESULT WriteNum(long inNum);

	/**
	 * Close is the only method here that takes no arguments.
	 */
	public ABST_HRESULT Close();
}
