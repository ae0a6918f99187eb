package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

/*
 * Represents a font handler
 */
public interface CAbsFont 
{
    /*
     * enum Size
     *  Represents the size of the font
     */
    public class Size
    {
    	/**
    	 * The codes rise with size; PETIT is 1, below SMALL at 2, so a larger val means a larger
    	 * font.
    	 */
    	public static final int _NONE = 0;
    	public static final int _PETIT = 1;
    	public static final int _SMALL = 2;
        public static final int _MEDIUM = 3;
        public static final int _LARGE = 4;
        public static final int _EXTRALARGE = 5;
    	
    	/**
    	 * Shared instances, one per code; each val holds the matching underscore constant.
    	 */
    	public static final Size NONE = new Size(Size._NONE);
    	public static final Size SMALL = new Size(Size._SMALL);
    	public static final Size PETIT = new Size(Size._PETIT);
    	public static final Size MEDIUM = new Size(Size._MEDIUM);
    	public static final Size LARGE = new Size(Size._LARGE);
    	public static final Size EXTRALARGE = new Size(Size._EXTRALARGE);
    	
    	/**
    	 * val is public and not final, so assigning to it on a shared constant changes it for
    	 * every user.
    	 */
    	public int val = Size._NONE;
    	Size(int value)
    	{
    		val = value;
    	}
    };
    /*
     * enum Type
     *  Represents the type of the font
     */
    public class Type 
    {
    	/**
    	 * These codes are separate bits, so they combine with OR; bold italic is 0x1 | 0x2 = 0x3.
    	 */
    	public static final int _NONE = 0x0;
    	public static final int _BOLD = 0x1;
    	public static final int _ITALIC = 0x2;
    	public static final int _UNDERLINE = 0x4;
    	
    	
    	/**
    	 * Only single-flag constants are predefined; NONE carries no bits.
    	 */
    	public static final Type NONE = new Type(Type._NONE);
    	public static final Type BOLD = new Type(Type._BOLD);
    	public static final Type ITALIC = new Type(Type._ITALIC);
    	public static final Type UNDERLINE = new Type(Type._UNDERLINE);
    	
    	public int val = Type._NONE;
    	Type(int value)
    	{
    		val = value;
    	}
    };

    /*
     * GetStringWidth
     * ==================
     * Gets the width of a string in this font
     * 
     * Parameters:
     * IN C3gvStr szStr - The string whose width we want to identify
     * IN int nStartPos - The start position, zero based, from within the string 
     * to start counting from
     * IN int nNumChars - Number of characters to count from the string
     * OUT C3gvIntPtr pnWidth - holds, on success, the width of the string
     * 
     * Return Value:
     * ABST_HRESULT - The result code
     */
    public ABST_HRESULT GetStringWidth(C3gvStr szStr, C3gvIntPtr pnWidth);
    /**
     * Measures only nNumChars characters from the zero-based nStartPos, not the whole string.
     */
    public ABST_HRESULT GetStringWidth(C3gvStr szStr, int nStartPos, int nNumChars,
                                       C3gvIntPtr pnWidth);
    
    /*
     * GetVerticalStringHeight
     * ==================
     * Gets the height of a vertically drawn string in this font
     * 
     * Parameters:
     * IN C3gvStr szStr - The string whose height we want to identify
     * OUT C3gvIntPtr pstHeigth - holds, on success, the height of the string
     * 
     * Return Value:
     * ABST_HRESULT - The result code
     */
    public ABST_HRESULT GetVerticalStringHeight(C3gvStr szStr, C3gvIntPtr pstHeigth);
    /**
     * Range form: covers nNumChars characters starting at the zero-based nStartPos.
     */
    public ABST_HRESULT GetVerticalStringHeight(C3gvStr szStr, 
                                                int nStartPos, int nNumChars, C3gvIntPtr pstHeigth);
 
    /*
     * GetVerticalFontWidth
     * =============
     * Gets the width of one character of this font when drawn vertically
     * 
     * Parameters:
     *     OUT C3gvIntPtr pnWidth - holds, on success, the character width
     * 
     * Return Value:
     * ABST_HRESULT - The result code
     */
    public ABST_HRESULT GetVerticalFontWidth(C3gvIntPtr pnWidth);
    
    /*
     * GetFontHeight
     * ==================
     * Gets the height of this font
     * 
     * Parameters:
     *      OUT C3gvIntPtr pnHeight - holds, on success, the height of the font 
     * 
     * Return Value:
     * ABST_HRESULT - The result code
     */
    public ABST_HRESULT GetFontHeight(C3gvIntPtr pnHeight);
};
