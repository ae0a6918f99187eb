/*
 * Connects the app to a native symbol library: it decodes camera frames on a dedicated looper
 * thread and reports each outcome to a callback on the main thread, and it encodes raw results
 * into a QR module matrix for display. Every native call shown here is made while holding the
 * static sync lock, so instances never run the library concurrently. The expected order is Create,
 * then Start (which calls Init), then DecodeSymbol per frame, then End (which calls UnInit).
 * DecodeSymbol stores the frame and posts a request; the engine thread runs Decode, fills the
 * result fields, and Notify hands them to Deliver on the main looper, which asks the camera for
 * another frame after a failure.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsEngine;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvImage;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolDisplay;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CAbsEngineData implements CAbsEngine {
	/**
	 * Static because every instance, including the short-lived ones built by DisplaySymbol, drives
	 * the same native library.
	 */
	static Object sync = new Object();
	static{
		// Runs once when the class is initialised; the native methods below cannot be called
		// before the library is loaded.
		System.loadLibrary("inigmaEngine");
	}
	public native void Init(int flags);
	public native void UnInit();
	/**
	 * Returns the decoded byte count, or a negative value when nothing was found; the Get* methods
	 * then read that decode's data.
	 */
	public native int Decode(byte[] image, int width, int height);
	/**
	 * Returns the side length of the square module matrix, which GetEncodingResult copies into a
	 * len by len buffer.
	 */
	public native int Encode(byte[] data, int length, int mode, int flags);
	public native int GetSymbolVersion();
	public native void GetDecodingResult(byte[] result);
	public native void GetEncodingResult(byte[] result);
	public native int GetSymbolType();
	public native int GetSymbolMode();

	public static int MaxWidth(){
		// API 9 and later get 1280; older devices get 640.
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO ? 1280 : 640;
	}
	public static int MaxHeight(){
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO ? 1280 : 640;
	}

	public final static int RET_VALUE_INFO_OK = 0;
	public final static int RET_VALUE_INFO_EMPTY = -1;
	public final static int RET_VALUE_INFO_IMAGE_BLURRED = -111;

      /**
       * Single-bit flags that the constructor ORs into m_nDecodeFlag; S3GV_INJECTION is added only
       * by Start(true).
       */
      public static final int S3GV_QR_CODE =   0x0001;       //QR code symbology
      public static final int S3GV_DM_CODE =  0x0002 ;        //DataMatrix code symbology
      public static final int S3GV_EAN8_CODE =  0x0004   ;    //EAN-8 code symbology
      public static final int S3GV_EAN13_CODE =  0x0008   ;   //EAN-13 code symbology
      public static final int S3GV_INJECTION =  0x0100    ;
      public static final int S3GV_SUPPORT_BRIGHTNESS_INVERSE = 0x0080; /// invert (white symbol on black background) option

	/**
	 * Static, so dump names keep counting across all instances.
	 */
	static int dumpnumber = 0;
	void Dump(){
		// Example: the third dump of a 640x480 frame is named X10-2_640x480-8b.fbm, and its 307200
		// pixels fit one upload.
		uploadBuffer(m_Image.pPixelsData, "X10-" + (dumpnumber++) + "_" + m_Image.w + "x" + m_Image.h + "-8b.fbm", "Android", (int) m_Image.w, (int) m_Image.h);
	}
	/**
	 * Shifting a negative byte keeps sign bits, but the & 0xf mask keeps each index in 0..15, so
	 * (byte)0xA5 gives "A5".
	 */
	private static String Hex_2d(byte o){
		return ""
			+"0123456789ABCDEF".charAt((o >> 4) & 0xf)
			+"0123456789ABCDEF".charAt(o & 0xf);
	}


	/**
	 * Frames up to bufmax pixels go in one request; larger frames up to four times that go as four
	 * bufmax chunks suffixed _0 to _3, e.g. 1280x960 = 1228800 = 4 x 307200. Anything larger is
	 * not sent and false is returned.
	 */
	private static boolean uploadBuffer(byte[] buf, String name, String env, int xres, int yres){
		final int bufmax = 640 * 480;	// 640x480
		final int bufmax4 = bufmax * 4;
		boolean bret = false;
		if (xres * yres <= bufmax)
			bret = douploadBuffer(buf, name, env, 0, xres * yres);
		else if (xres * yres <= bufmax4){
			douploadBuffer(buf, name + "_0", env, 0, bufmax);
			douploadBuffer(buf, name + "_1", env, bufmax, bufmax);
			douploadBuffer(buf, name + "_2", env, bufmax * 2, bufmax);
			douploadBuffer(buf, name + "_3", env, bufmax * 3, bufmax);
			bret = true;
		}
		return bret;
	}
	/**
	 * Returns false only for a null buffer; a failed request is caught and printed, and true is
	 * still returned.
	 */
	private static boolean douploadBuffer(byte[] buf, String name, String env, int offs, int datalen){
		boolean bret;
		if (buf == null)
			bret = false;
		else {
			if (name == null)
				name = "";
			if (env == null)
				env = "";
	
			try {
				final URL url = new URL("http://images.example/fax/jpgnamehex.asp");
				final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
	
				// header: total length (8 digits), name length (4 digits) + name, env length (4 digits) + env, then hex data
				OutputStream os = conn.getOutputStream();
				String mlen;
				// Counts everything after the 8-digit total itself: two hex chars per byte plus
				// both 4-digit lengths and strings. Example: 307200 bytes, a 20-char name and
				// "Android" give 614400+4+20+4+7 = 614435, written as "00614435".
				int writeSize = datalen * 2 + 4 + name.length() + 4 + env.length();
				System.out.println("write buf: len=" + writeSize);
				mlen = String.valueOf(writeSize);
				// Left-pads with zeros to the field width; a number longer than the width is
				// written as is.
				for (int i = mlen.length() ; i < 8 ; i++)
					os.write("0".getBytes());
				os.write(mlen.getBytes());
				mlen = String.valueOf(name.length());
				for (int i = mlen.length() ; i < 4 ; i++)
					os.write("0".getBytes());
				os.write(mlen.getBytes());
				os.write(name.getBytes(), 0, name.length());
				mlen = String.valueOf(env.length());
				for (int i = mlen.length() ; i < 4 ; i++)
					os.write("0".getBytes());
				os.write(mlen.getBytes());
				os.write(env.getBytes(), 0, env.length());
	
				// Each byte becomes two hex characters, matching the datalen * 2 counted in
				// writeSize.
				for (int i = 0 ; i < datalen ; i++){
					String hex = Hex_2d(buf[offs + i]);
					os.write(hex.getBytes());
				}
				os.flush();
				os.close();
			} catch (Throwable t){
				System.out.println(t);
			}
			bret = true;
		}
		return bret;
	}
	/**
	 * Overwrites the frame with a bundled 8-bit image only when its size equals w*h exactly
	 * (320x240 = 76800 bytes); otherwise, or on any error, the frame is left unchanged.
	 */
	void Inject(byte[] imdata, int w, int h){
		try {
			InputStream is = App.GetApplication().getAssets().open("zed_320x240-8b.fbm");
			if (is != null && is.available() > 0 && is.available() == w * h){
				byte[] in = new byte[is.available()];
				is.read(in);
				is.close();
				for (int i = 0 ; i < in.length ; i++){
					// Clearing the top bit limits each pixel to 0..127, so 0xFF becomes 0x7F.
					int v = in[i] & 0x7f;
					imdata[i] = (byte) v;
				}
			}
		} catch (Throwable t){
		}
	}
	/**
	 * Clears the previous result before queuing, so the callback never reports an older frame's
	 * symbol. Returns false if posting throws, for example while the engine thread has not yet
	 * created its handler.
	 */
	@Override public boolean DecodeSymbol(C3gvImage image){
		boolean bret = false;
		try {
			m_Result = null;
			m_DecodedType = C3gvSymbolFormat.NONE;
			m_DecodedMode = C3gvSymbolMode.NONE;
			m_nDecodedVersion = 0;
			m_Image = image;
			enginehandler.Go();
			bret = true;
		} catch (Throwable t){
			System.out.println("ZEDGUY AbstCamera.DecodeSymbol: " + t);
		}
		return bret;
	}
	@Override public void Stop() {
	}
	/**
	 * Must run before decoding; the flags come from the constructor, with injection added on
	 * request.
	 */
	@Override public void Start(boolean bInjection) {
		synchronized(sync){
		Init(bInjection ? m_nDecodeFlag | S3GV_INJECTION : m_nDecodeFlag);
		}
	}
	@Override public void End() {
		synchronized(sync){
		UnInit();
		}
	}
	/**
	 * Encodes a raw result as a QR matrix. Mode 1 is used only for a QR result without Kanji or
	 * ECI bits on a device whose locale is not Japanese; otherwise 0. Null arguments give
	 * ABST_E_INVALID_ARG; a non-positive length or any exception gives ABST_E_GENERAL.
	 */
	public static ABST_HRESULT DisplaySymbol(C3gvRawResultInfo result, C3gvSymbolDisplay symboldisplay){
		ABST_HRESULT hret = ABST_HRESULT.ABST_E_GENERAL;
		CAbsEngineData Engine;
		int len;
		int nEcoodeMod;
		if (null == result || null == symboldisplay)
			hret = ABST_HRESULT.ABST_E_INVALID_ARG;
		else {
			try {
				synchronized(sync){
				nEcoodeMod = 0;
				if (result.Format() == C3gvSymbolFormat.QRCODE && (result.Mode().val & C3gvSymbolMode.KANJI.val) == 0 && (result.Mode().val & C3gvSymbolMode.ECI.val) == 0){
					C3gvBoolPtr bJap = new C3gvBoolPtr();
					CAbsDeviceInfoData.GetDeviceInfoManager().IsJapaneseLocale(bJap);
					if (!bJap.val)
						nEcoodeMod = 1; 
				}
				// Constructing an instance also starts its EngineHandler thread, which encoding does
				// not use, so it is quit at once.
				Engine = new CAbsEngineData(0);
				Engine.enginehandler.Quit();
				len = Engine.Encode(result.Ptr(), result.Length(), nEcoodeMod, 1);
				if (len > 0){
					// Example: len 25 yields 625 bytes shown as 25 by 25; the display format is
					// QRCODE whatever the input format was.
					byte[] vectorMatrix = new byte[len * len];
					Engine.GetEncodingResult(vectorMatrix);
					symboldisplay.Set(C3gvSymbolFormat.QRCODE, vectorMatrix, len, len);
					hret = ABST_HRESULT.ABST_S_OK;
				}
				}
			} catch (Throwable t){
				hret = ABST_HRESULT.ABST_E_GENERAL;
			}
		}
		return hret;
	}
	/**
	 * Holding sync across Decode and the getters ensures they describe this frame and not another
	 * instance's decode. A result of 0 still yields an empty array, which Decode() then treats as
	 * a failure.
	 */
	byte[] DecodeSymbol(byte[] image, int width, int height){
		byte[] ret = null;
		synchronized(sync){
			int nsz;
			nsz = Decode(image, width, height);
			if (nsz >= 0){
				// The camera is stopped once a symbol is found; Deliver asks for another frame
				// only after a failure.
				CAbsCameraData.Stop();
				ret = new byte[nsz];
				GetDecodingResult(ret);
				
				m_nDecodedVersion = GetSymbolVersion();
				m_DecodedType = translateFormat(GetSymbolType());
				m_DecodedMode = translateMode(GetSymbolMode());
			}
		}
		return ret;
	}
	
	/**
	 * A copy of the last decoded bytes; null until a decode succeeds and reset by each
	 * DecodeSymbol call.
	 */
	byte[] m_Result = null;
	int m_nDecodeFlag = 0;
	C3gvSymbolFormat m_DecodedType = C3gvSymbolFormat.NONE;
	C3gvSymbolMode m_DecodedMode = C3gvSymbolMode.NONE;
	int m_nDecodedVersion = 0;
	/**
	 * With no callback set, events are dropped, but a failure still requests the next frame.
	 */
	ABSENGINE_CALLBACK_FUNC m_pFunc = null;
	C3gvImage m_Image = null;
	public static CAbsEngine Create(int nDecodeFlag){
		return new CAbsEngineData(nDecodeFlag);
	}
	/**
	 * Example: DECODE_QR | DECODE_EAN13 maps to 0x0001 | 0x0008 = 0x0009. Each instance also
	 * starts its own EngineHandler thread here.
	 */
	CAbsEngineData(int nDecodeFlag){
		// map the caller's decoding flags onto the native engine flags
		m_nDecodeFlag = 0;
		if (0 != (nDecodeFlag & DECODE_QR))
			m_nDecodeFlag |= S3GV_QR_CODE;
		if (0 != (nDecodeFlag & DECODE_DM))
			m_nDecodeFlag |= S3GV_DM_CODE;
		if (0 != (nDecodeFlag & DECODE_EAN8))
			m_nDecodeFlag |= S3GV_EAN8_CODE;
		if (0 != (nDecodeFlag & DECODE_EAN13))
			m_nDecodeFlag |= S3GV_EAN13_CODE;
		if (0 != (nDecodeFlag & DECODE_INVERSE_BLACK_AND_WHITE))
			m_nDecodeFlag |= S3GV_SUPPORT_BRIGHTNESS_INVERSE;
		enginehandler = new EngineHandler(this);
	}
	public final static int BP_MGROUP_VALS = 14;
	public final static int BP_MGROUP_VALS_DB = 26;
	public final static int MGROUP_VALS = 74;
	public final static int M_PATTERNS = 10;
	
	public final static int MODE_NONE = 0;
	public final static int MODE_NUMBER = 1;
	public final static int MODE_ASCII = 2;
	public final static int MODE_KANJI = 8;
	public final static int MODE_EIGHT_BIT_BYTE = 4;
	public final static int MODE_FCN1_1_POS = 16;
	public final static int MODE_FCN1_2_POS = 32;
	public final static int MODE_ECI = 64;
	
	public final static int FORMAT_NONE = 0;
	public final static int FORMAT_QRCODE = 1;
	public final static int FORMAT_DATAMATRIX = 2;
	public final static int FORMAT_MANUAL_CODE = 3;
	public final static int FORMAT_EAN8 = 4;
	public final static int FORMAT_EAN13 = 5;
	public final static int FORMAT_EAN128 = 6;
	public final static int FORMAT_EAN39 = 7;
	public final static int FORMAT_PDF = 8;
	
	public final static int VALUE_OF_BLACK_PIXEL = 0x00;
	public final static int VALUE_OF_WHITE_PIXEL = 0xff;
	public final static int VALUE_OF_MID_PIXEL = 0x40;
	public final static int VALUE_OF_MID_HIGH_PIXEL = 0x85;
	public final static int VALUE_OF_MID_LOW_PIXEL = 0x7b;
	public final static int LIMIT_MODULE_SIZE = 3;
	public final static int M_SMALL_GROUPS = 200;
	public final static int M_SORT_GROUPS = 200;
	public final static int M_DIRS_OPT = 6;
	public final static int M_GROUPS = 100;


	/**
	 * Codes without a case, including FORMAT_EAN39 and FORMAT_PDF, fall back to NONE.
	 */
	private C3gvSymbolFormat translateFormat(int fmt){
		C3gvSymbolFormat nFormat = C3gvSymbolFormat.NONE;
		switch (fmt){
		case FORMAT_NONE: nFormat = C3gvSymbolFormat.NONE; break;
		case FORMAT_QRCODE: nFormat = C3gvSymbolFormat.QRCODE; break;
		case FORMAT_DATAMATRIX: nFormat = C3gvSymbolFormat.DATAMATRIX; break;
		case FORMAT_MANUAL_CODE: nFormat = C3gvSymbolFormat.MANUAL_CODE; break;
		case FORMAT_EAN8: nFormat = C3gvSymbolFormat.EAN8; break;
		case FORMAT_EAN13: nFormat = C3gvSymbolFormat.EAN13; break;
		case FORMAT_EAN128: nFormat = C3gvSymbolFormat.EAN128; break;
		}
		return nFormat;
	}
	/**
	 * Only exact single values match; a combined value such as 3 (NUMBER plus ASCII) maps to NONE.
	 */
	private C3gvSymbolMode translateMode(int mode){
		C3gvSymbolMode nMode = C3gvSymbolMode.NONE;
		switch (mode){
		case MODE_NONE: nMode = C3gvSymbolMode.NONE; break;
		case MODE_NUMBER: nMode = C3gvSymbolMode.NUMBER; break;
		case MODE_ASCII: nMode = C3gvSymbolMode.ASCII; break;
		case MODE_KANJI: nMode = C3gvSymbolMode.KANJI; break;
		case MODE_EIGHT_BIT_BYTE: nMode = C3gvSymbolMode.EIGHT_BIT_BYTE; break;
		case MODE_FCN1_1_POS: nMode = C3gvSymbolMode.FCN1_1_POS; break;
		case MODE_FCN1_2_POS: nMode = C3gvSymbolMode.FCN1_2_POS; break;
		case MODE_ECI: nMode = C3gvSymbolMode.ECI; break;
		}
		return nMode;
	}
	/**
	 * Replaces any earlier callback; null is accepted and the result is always ABST_S_OK.
	 */
	@Override public ABST_HRESULT SetCallbackFunc(ABSENGINE_CALLBACK_FUNC pFunc){
		m_pFunc = pFunc;
		return ABST_HRESULT.ABST_S_OK;
	}

	static boolean first = true;
	static boolean second = true;
	// notifies 1 when a symbol was decoded, 2 otherwise
	void Decode(){
		// Runs on the engine thread. A throw from the native decode and a null or empty result
		// both end in DECODE_FAILED.
		try {
			byte[] res = null;
			try {
				res = DecodeSymbol(m_Image.pPixelsData, (int) m_Image.w, (int) m_Image.h);
			} catch (Throwable t){
				System.out.println("Engine AddNewImage failed:" + t);
			}
			if (res != null && res.length > 0){
				m_Result = new byte[res.length];
				for (int i = 0 ; i < res.length ; i++)
					m_Result[i] = res[i];
				Notify(DECODE_SUCCEED);
			} else {
				Notify(DECODE_FAILED);
			}
		} catch (Throwable t){
			Notify(DECODE_FAILED);
		}
	}
	// the core hears of the result on the main thread under App.sync, as of every other event
	void Notify(final int status){
		// Posting lets the engine thread return at once and take the next request while the main
		// thread delivers this one.
		new Handler(Looper.getMainLooper()).post(new Runnable(){
			public void run(){
				synchronized(App.sync){
					Deliver(status);
				}
			}
		});
	}
	/**
	 * Runs on the main thread holding App.sync, and reads the result fields as they stand when it
	 * runs.
	 */
	void Deliver(int status){
		try {
			// If the callback throws, it is retried once with DECODE_FAILED. The next frame is
			// requested only when the original status was DECODE_FAILED.
			if (m_pFunc != null) m_pFunc.OnEngineEvent(this, status, m_DecodedType, m_DecodedMode, m_nDecodedVersion, m_Result, m_Result != null ? m_Result.length : 0);
		} catch (Throwable t){
			System.out.println("Notify failed??!!! " + t.toString());
			try {
				if (m_pFunc != null) m_pFunc.OnEngineEvent(this, DECODE_FAILED, m_DecodedType, m_DecodedMode, m_nDecodedVersion, m_Result, m_Result != null ? m_Result.length : 0);
			} catch (Throwable tt){
				System.out.println("Notify failed again??!!! " + tt.toString());
			}
		}
		// on failure ask the camera for the next frame
		if (status == DECODE_FAILED)
			CAbsCameraData.ObtainFrame();
	}
	
	EngineHandler enginehandler = null;
	/**
	 * The handler is created inside run() so that it binds to this thread's own Looper; Go cannot
	 * be used until run() has set it.
	 */
	class EngineHandler extends Thread {
		volatile Handler handler = null;
		volatile boolean quit = false;
		
		private static final int DECODE_MSG = 0;
		
		CAbsEngineData parent = null;
		
		EngineHandler(CAbsEngineData parent_){
			parent = parent_;
			start();
		}
		@Override
		public void run(){
			setPriority(Thread.MAX_PRIORITY);
			Looper.prepare();

			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					try {
						switch (msg.what){
						case DECODE_MSG:
							// Drops any duplicate requests queued behind this one before decoding.
							removeMessages(DECODE_MSG);
							parent.Decode();
							break;
						}
					} catch (Throwable t){
						System.out.println("ZEDGUY AbstCamera.handleMessage: " + t.getMessage());
					}
				}
			};
				
			if (!quit) Looper.loop();
		}
		/**
		 * Called from whichever thread submits frames; a request made while a decode is running
		 * waits and runs right after it.
		 */
		public void Go(){
			// Replaces any pending request, so at most one decode is queued.
			handler.removeMessages(DECODE_MSG);
			handler.sendMessage(handler.obtainMessage(DECODE_MSG));
		}
		/**
		 * Used by DisplaySymbol right after construction, since encoding never needs the thread.
		 */
		public void Quit(){
			// Before run() has made its handler there is no loop to quit yet; run() then skips it.
			quit = true;
			if (handler != null) handler.getLooper().quit();
		}
	}


}
