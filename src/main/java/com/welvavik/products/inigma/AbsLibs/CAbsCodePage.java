package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;

//CodePageに関する操作
public interface CAbsCodePage
{

	/**
	 * ABSTコード用Sjisコード変換関数
	 * @param buf 変換したいバッファ。
	 * @param nStartPos 開始位置
	 * @param nLen 長さ
	 * @param value 結果
	 */
	public ABST_HRESULT ConvertShifJis(byte[] buf,int nStartPos, int nLen, C3gvStrPtr value);

}
