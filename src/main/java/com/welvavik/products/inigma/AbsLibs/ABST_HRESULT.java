/*
 * Result codes returned by the abstraction-layer interfaces in this package. Each code is an int
 * constant with a matching shared ABST_HRESULT instance that wraps it in val. Codes 0 to 3 are
 * generic: success, then three failures any module can use. Module-specific failures sit in blocks
 * of 0x100, keyed by the name prefix: CAM from 0x1000, GC 0x1100, TMR 0x1200, RES 0x1300, FNT
 * 0x1400, DVI 0x1500, AUD 0x1600, EXE 0x1700, FIL 0x1800, HTP 0x1900 and POWER 0x1A00. Callers
 * test a result by reading val and comparing it with the int constants.
 */
package com.welvavik.products.inigma.AbsLibs;

public class ABST_HRESULT
{
	/**
	 * The constructor is package-private, so code outside this package cannot create codes and
	 * must use the shared instances below.
	 */
	ABST_HRESULT(int index) { val = index; }

	/**
	 * The numeric code. Compare this field with the underscore-prefixed int constants, not the
	 * instance reference. Those constants are compile-time values, so they can serve as switch
	 * case labels, for example case _ABST_S_OK.
	 */
	public int val;

	/**
	 * Zero is the only success value. Every other constant below is a failure.
	 */
	final static public int _ABST_S_OK = 0;
	final static public int _ABST_E_NOT_SUPPORTED = 1;
	final static public int _ABST_E_INVALID_ARG = 2;
	final static public int _ABST_E_GENERAL = 3;

	/**
	 * Camera failures. Codes run 0x1000 to 0x1006, but they are not declared in numeric order.
	 */
	final static public int _ABST_CAM_E_BRIGHTNESS_UNAVAILABLE		= 0x1001;
	final static public int _ABST_CAM_E_SNAPSHOT_UNAVAILABLE		= 0x1002;
	/**
	 * NOAUTOFOCUS holds 0x1000, the lowest camera code, even though it is declared third.
	 */
	final static public int _ABST_CAM_E_NOAUTOFOCUS					= 0x1000;
	final static public int _ABST_CAM_E_INVALID_ARG					= 0x1003;
	final static public int _ABST_CAM_E_GENERAL						= 0x1004;
	final static public int _ABST_CAM_E_BUSY						= 0x1005;
	final static public int _ABST_CAM_E_LANDSCAPE					= 0x1006;

	/**
	 * Each later module block starts at the next multiple of 0x100. For example, TMR follows GC as
	 * 0x1200 = 0x1100 + 0x100, so a block can hold up to 256 codes without colliding.
	 */
	final static public int _ABST_GC_E_GENERAL						= 0x1100;
	final static public int _ABST_GC_E_ORIENTATION_NOT_SUPPORTED	= 0x1101;
	final static public int _ABST_GC_E_ALIGNMENT_NOT_SUPPORTED		= 0x1102;
	final static public int _ABST_GC_E_INVALID_ARG					= 0x1103;

	final static public int _ABST_TMR_E_INVALID_ARG					= 0x1200;
	final static public int _ABST_TMR_E_GENERAL						= 0x1201;

	final static public int _ABST_RES_E_LANG_NOT_SUPPORTED			= 0x1300;

	final static public int _ABST_FNT_E_FONT_NOT_SUPPORTED			= 0x1400;
	final static public int _ABST_FNT_E_GENERAL						= 0x1401;
	final static public int _ABST_FNT_E_INVALID_ARG					= 0x1402;

	final static public int _ABST_DVI_E_GENERAL						= 0x1500;
	final static public int _ABST_DVI_E_INVALID_ARG					= 0x1501;
	final static public int _ABST_DVI_E_INFO_NOT_SUPPORTED			= 0x1502;

	final static public int _ABST_AUD_E_GENERAL						= 0x1600;
	final static public int _ABST_AUD_E_NOT_SUPPORTED				= 0x1601;

	final static public int _ABST_EXE_E_GENERAL						= 0x1700;
	final static public int _ABST_EXE_E_NOT_SUPPORTED				= 0x1701;
	final static public int _ABST_EXE_E_INVALID_ARG					= 0x1702;
	final static public int _ABST_EXE_E_USER_CANCELED				= 0x1703;

	final static public int _ABST_FIL_E_GENERAL						= 0x1800;
	final static public int _ABST_FIL_E_NOT_SUPPORTED				= 0x1801;
	final static public int _ABST_FIL_E_INVALID_ARG					= 0x1802;
	final static public int _ABST_FIL_E_INVALID_FILE				= 0x1803;

	final static public int _ABST_HTP_E_GENERAL						= 0x1900;
	final static public int _ABST_HTP_E_NOT_SUPPORTED				= 0x1901;

	/**
	 * 0x1A00 continues the hex sequence after 0x1900, so POWER is the eleventh module block.
	 */
	final static public int _ABST_POWER_E_GENERAL					= 0x1A00;

	/**
	 * Each int constant above has exactly one instance here wrapping the same value, so the two
	 * sets stay in step. Any new code needs both a constant and an instance.
	 */
	final static public ABST_HRESULT ABST_S_OK = new ABST_HRESULT(_ABST_S_OK);

	final static public ABST_HRESULT  ABST_E_NOT_SUPPORTED = new ABST_HRESULT(_ABST_E_NOT_SUPPORTED);
	final static public ABST_HRESULT  ABST_E_INVALID_ARG = new ABST_HRESULT(_ABST_E_INVALID_ARG);
	final static public ABST_HRESULT  ABST_E_GENERAL = new ABST_HRESULT(_ABST_E_GENERAL);

	final static public ABST_HRESULT  ABST_CAM_E_NOAUTOFOCUS = new ABST_HRESULT(_ABST_CAM_E_NOAUTOFOCUS);

	final static public ABST_HRESULT ABST_CAM_E_BRIGHTNESS_UNAVAILABLE = new ABST_HRESULT(_ABST_CAM_E_BRIGHTNESS_UNAVAILABLE);
	final static public ABST_HRESULT ABST_CAM_E_SNAPSHOT_UNAVAILABLE = new ABST_HRESULT(_ABST_CAM_E_SNAPSHOT_UNAVAILABLE);
	final static public ABST_HRESULT ABST_CAM_E_INVALID_ARG = new ABST_HRESULT(_ABST_CAM_E_INVALID_ARG);
	final static public ABST_HRESULT ABST_CAM_E_GENERAL = new ABST_HRESULT(_ABST_CAM_E_GENERAL);
	final static public ABST_HRESULT ABST_CAM_E_BUSY = new ABST_HRESULT(_ABST_CAM_E_BUSY);
	final static public ABST_HRESULT ABST_CAM_E_LANDSCAPE = new ABST_HRESULT(_ABST_CAM_E_LANDSCAPE);

	final static public ABST_HRESULT ABST_GC_E_GENERAL = new ABST_HRESULT(_ABST_GC_E_GENERAL);
	final static public ABST_HRESULT ABST_GC_E_ORIENTATION_NOT_SUPPORTED = new ABST_HRESULT(_ABST_GC_E_ORIENTATION_NOT_SUPPORTED);
	final static public ABST_HRESULT ABST_GC_E_ALIGNMENT_NOT_SUPPORTED = new ABST_HRESULT(_ABST_GC_E_ALIGNMENT_NOT_SUPPORTED);
	final static public ABST_HRESULT ABST_GC_E_INVALID_ARG = new ABST_HRESULT(_ABST_GC_E_INVALID_ARG);

	final static public ABST_HRESULT ABST_TMR_E_INVALID_ARG = new ABST_HRESULT(_ABST_TMR_E_INVALID_ARG);
	final static public ABST_HRESULT ABST_TMR_E_GENERAL = new ABST_HRESULT(_ABST_TMR_E_GENERAL);

	final static public ABST_HRESULT ABST_RES_E_LANG_NOT_SUPPORTED = new ABST_HRESULT(_ABST_RES_E_LANG_NOT_SUPPORTED);

	final static public ABST_HRESULT ABST_FNT_E_FONT_NOT_SUPPORTED = new ABST_HRESULT(_ABST_FNT_E_FONT_NOT_SUPPORTED);
	final static public ABST_HRESULT ABST_FNT_E_GENERAL = new ABST_HRESULT(_ABST_FNT_E_GENERAL);
	final static public ABST_HRESULT ABST_FNT_E_INVALID_ARG = new ABST_HRESULT(_ABST_FNT_E_INVALID_ARG);

	final static public ABST_HRESULT ABST_DVI_E_GENERAL = new ABST_HRESULT(_ABST_DVI_E_GENERAL);
	final static public ABST_HRESULT ABST_DVI_E_INVALID_ARG = new ABST_HRESULT(_ABST_DVI_E_INVALID_ARG);
	final static public ABST_HRESULT ABST_DVI_E_INFO_NOT_SUPPORTED = new ABST_HRESULT(_ABST_DVI_E_INFO_NOT_SUPPORTED);

	final static public ABST_HRESULT ABST_AUD_E_GENERAL = new ABST_HRESULT(_ABST_AUD_E_GENERAL);
	final static public ABST_HRESULT ABST_AUD_E_NOT_SUPPORTED = new ABST_HRESULT(_ABST_AUD_E_NOT_SUPPORTED);

	final static public ABST_HRESULT ABST_EXE_E_GENERAL = new ABST_HRESULT(_ABST_EXE_E_GENERAL);
	final static public ABST_HRESULT ABST_EXE_E_NOT_SUPPORTED = new ABST_HRESULT(_ABST_EXE_E_NOT_SUPPORTED);
	final static public ABST_HRESULT ABST_EXE_E_INVALID_ARG = new ABST_HRESULT(_ABST_EXE_E_INVALID_ARG);
	final static public ABST_HRESULT ABST_EXE_E_USER_CANCELED = new ABST_HRESULT(_ABST_EXE_E_USER_CANCELED);

	final static public ABST_HRESULT ABST_FIL_E_GENERAL = new ABST_HRESULT(_ABST_FIL_E_GENERAL);
	final static public ABST_HRESULT ABST_FIL_E_NOT_SUPPORTED = new ABST_HRESULT(_ABST_FIL_E_NOT_SUPPORTED);
	final static public ABST_HRESULT ABST_FIL_E_INVALID_ARG = new ABST_HRESULT(_ABST_FIL_E_INVALID_ARG);
	final static public ABST_HRESULT ABST_FIL_E_INVALID_FILE = new ABST_HRESULT(_ABST_FIL_E_INVALID_FILE);

	final static public ABST_HRESULT ABST_HTP_E_GENERAL = new ABST_HRESULT(_ABST_HTP_E_GENERAL);
	final static public ABST_HRESULT ABST_HTP_E_NOT_SUPPORTED = new ABST_HRESULT(_ABST_HTP_E_NOT_SUPPORTED);

	final static public ABST_HRESULT ABST_POWER_E_GENERAL = new ABST_HRESULT(_ABST_POWER_E_GENERAL);
}
