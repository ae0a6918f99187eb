/*
 * Defines integer codes for symbol modes and one shared C3gvSymbolMode instance for each code,
 * with the code kept in val. FromInt turns a code back into its shared instance.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvSymbolMode {

	/**
	 * Each non-zero code is a distinct power of two, so several codes can be OR-ed into one int;
	 * NONE is 0.
	 */
	public static final int _NONE = 0;
	public static final int _NUMBER = 1;
	public static final int _ASCII = 2;
	public static final int _EIGHT_BIT_BYTE = 4;
	public static final int _KANJI = 8;
	public static final int _FCN1_1_POS = 16;
	public static final int _FCN1_2_POS = 32;
	public static final int _ECI = 64;


	public static final C3gvSymbolMode NONE = new C3gvSymbolMode(_NONE);
	public static final C3gvSymbolMode NUMBER = new C3gvSymbolMode(_NUMBER);
	public static final C3gvSymbolMode ASCII = new C3gvSymbolMode(_ASCII);
	public static final C3gvSymbolMode EIGHT_BIT_BYTE = new C3gvSymbolMode(_EIGHT_BIT_BYTE);
	public static final C3gvSymbolMode KANJI = new C3gvSymbolMode(_KANJI);
    public static final C3gvSymbolMode FCN1_1_POS = new C3gvSymbolMode(_FCN1_1_POS);
    public static final C3gvSymbolMode FCN1_2_POS = new C3gvSymbolMode(_FCN1_2_POS);
    public static final C3gvSymbolMode ECI = new C3gvSymbolMode(_ECI);

	public int val = 0;

	/**
	 * The constructors are public, so callers can build new instances. Such an instance is a
	 * different object from the shared constant with the same val, so == between them is false.
	 */
	public C3gvSymbolMode(int v) { val = v; }

	public C3gvSymbolMode() {}

	// Unknown values map to NONE
	public static C3gvSymbolMode FromInt(int val) {
		// Only exact single codes match a case. FromInt(16) returns FCN1_1_POS, but 0, or a
		// combined value such as 3 (NUMBER|ASCII), falls through and returns the shared NONE.
		C3gvSymbolMode mode = NONE;
		switch (val) {
		case _NUMBER:
			mode = C3gvSymbolMode.NUMBER;
			break;
		case _ASCII:
			mode = C3gvSymbolMode.ASCII;
			break;
		case _EIGHT_BIT_BYTE:
			mode = C3gvSymbolMode.EIGHT_BIT_BYTE;
			break;
		case _KANJI:
			mode = C3gvSymbolMode.KANJI;
			break;
		case _FCN1_2_POS:
			mode = C3gvSymbolMode.FCN1_2_POS;
			break;
		case _FCN1_1_POS:
			mode = C3gvSymbolMode.FCN1_1_POS;
			break;
		case _ECI:
			mode = C3gvSymbolMode.ECI;
			break;
		}
		return mode;
	}
}
