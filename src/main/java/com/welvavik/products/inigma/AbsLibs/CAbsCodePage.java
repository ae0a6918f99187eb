package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;

//CodePageに関する操作
public interface CAbsCodePage
{

	/**
	 * ABSTコード用Sjisコード変換関数
	 * @param buf 変換したいバッファ。
	 * @param size バッファのサイズ
	 * @param value 結果
	 */
	public ABST_HRESULT ConvertShifJis(byte[] buf,int size, int convertSize, C3gvStrPtr value);

}
