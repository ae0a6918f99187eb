/*
 * Symbol decoder contract. DecodeSymbol receives a frame image, and results reach the callback
 * registered with SetCallbackFunc as a status code plus the symbol format, mode, version and
 * decoded bytes with their length.
 */
package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvImage;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;

public interface CAbsEngine
{
	/**
	 * Status codes delivered as the callback's status argument: 1 succeeded, 2 failed, 3 stopped.
	 */
	final static public int DECODE_SUCCEED = 1;
	final static public int DECODE_FAILED  = 2;
	final static public int DECODE_STOPED  = 3;
	
	/**
	 * Each of these flags is a single bit, so they can be combined with bitwise OR. For example,
	 * DECODE_QR | DECODE_EAN13 is 0x1 | 0x8 = 0x9.
	 */
	final static public int DECODE_QR       = 0x00000001;
	final static public int DECODE_DM       = 0x00000002;
	final static public int DECODE_EAN8     = 0x00000004;
	final static public int DECODE_EAN13    = 0x00000008;
	final static public int DECODE_EAN128   = 0x00000010;
	final static public int DECODE_INVERSE_BLACK_AND_WHITE = 0x00000020;

	/**
	 * Delivers one decode event: the decode status (DECODE_*), the symbol's version and the decoded
	 * bytes.
	 */
	static public interface ABSENGINE_CALLBACK_FUNC{  void OnEngineEvent(CAbsEngine AbsEngine, int status, C3gvSymbolFormat Format,  C3gvSymbolMode Mode, int nVersion, byte[] result,  int nLength);}

	/**
	 * Start receives a flag that tells the engine whether this is the first start.
	 */
	public void Start(boolean isFirst);
	public void End();
	public void Stop();
	/**
	 * Returns a plain boolean, unlike the other methods here that return ABST_HRESULT.
	 */
	public boolean DecodeSymbol(C3gvImage FrameBuffer);
	public ABST_HRESULT SetCallbackFunc(ABSENGINE_CALLBACK_FUNC CallbackFunc);

}
