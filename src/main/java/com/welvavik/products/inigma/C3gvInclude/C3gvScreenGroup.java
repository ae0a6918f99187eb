/*
 * Sorts a screen size into one of eight size classes by width and height ranges. Each class is a
 * shared instance holding its code and inclusive min and max width and height. GetGroupBySize
 * checks the classes in order and returns the first match, or the unknown group if none fits.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvScreenGroup {
	
	/**
	 * These public int codes match m_nVal of the shared instances, which are package-private.
	 */
	public static final int GROUP_UNKNOWN	= 0;
	public static final int GROUP_1		= 1;
	public static final int GROUP_2		= 2;
	public static final int GROUP_3		= 3;
	public static final int GROUP_4		= 4;
	public static final int GROUP_5		= 5;
	public static final int GROUP_6		= 6;
	public static final int GROUP_7		= 7;
	public static final int GROUP_8		= 8;
	
	/**
	 * Ranges are given in portrait terms, with width as the shorter side.
	 */
	static final C3gvScreenGroup _GROUP_UNKNOWN		= new C3gvScreenGroup(0, 0, 0, 0, 0);
	static final C3gvScreenGroup _GROUP_1			= new C3gvScreenGroup(1, 128, 128, 128, 160);
	static final C3gvScreenGroup _GROUP_2			= new C3gvScreenGroup(2, 176, 176, 204, 220);
	static final C3gvScreenGroup _GROUP_3			= new C3gvScreenGroup(3, 240, 240, 320, 400);
	static final C3gvScreenGroup _GROUP_4			= new C3gvScreenGroup(4, 320, 360, 480, 480);
	static final C3gvScreenGroup _GROUP_5			= new C3gvScreenGroup(5, 320, 360, 416, 640);
	static final C3gvScreenGroup _GROUP_6			= new C3gvScreenGroup(6, 480, 480, 640, 860);
	static final C3gvScreenGroup _GROUP_7			= new C3gvScreenGroup(7, 600, 640, 800, 960);
	static final C3gvScreenGroup _GROUP_8			= new C3gvScreenGroup(8, 740, 860, 1024, 1480);
	
	C3gvScreenGroup(){
		m_nVal = 0;
		m_nMaxWidth = 0;
		m_nMinWidth = 0;
		m_nMaxHeight = 0;
		m_nMinHeight = 0;
	}
	
	C3gvScreenGroup(int value, int minW, int maxW, int minH, int maxH){
		m_nVal = value;
		m_nMinWidth = minW;
		m_nMaxWidth = maxW;
		m_nMinHeight = minH;
		m_nMaxHeight = maxH;
	}
	
	public static C3gvScreenGroup GetGroupBySize(C3gvSize size){
		C3gvScreenGroup group = _GROUP_UNKNOWN;
		int w = size.m_nW;
		int h = size.m_nH;
		// compare in portrait orientation
		if(w > h){
			// Swapping makes 400x240 and 240x400 land in the same group. For example, 400x240
			// becomes 240x400, which falls in group 3.
			int temp = w;
			w = h;
			h = temp;
		}
	
		// The first match wins and ranges can overlap, so 320x480 fits both group 4 and group 5
		// but gets 4. Sizes between ranges, such as 200x300, stay unknown.
		if(w >= _GROUP_1.m_nMinWidth && w <= _GROUP_1.m_nMaxWidth && 
			h >= _GROUP_1.m_nMinHeight && h <= _GROUP_1.m_nMaxHeight)
			group = _GROUP_1;
		else if(w >= _GROUP_2.m_nMinWidth && w <= _GROUP_2.m_nMaxWidth && 
				h >= _GROUP_2.m_nMinHeight && h <= _GROUP_2.m_nMaxHeight)
			group = _GROUP_2;
		else if(w >= _GROUP_3.m_nMinWidth && w <= _GROUP_3.m_nMaxWidth && 
				h >= _GROUP_3.m_nMinHeight && h <= _GROUP_3.m_nMaxHeight)
			group = _GROUP_3;
		else if(w >= _GROUP_4.m_nMinWidth && w <= _GROUP_4.m_nMaxWidth && 
				h >= _GROUP_4.m_nMinHeight && h <= _GROUP_4.m_nMaxHeight)
			group = _GROUP_4;
		else if(w >= _GROUP_5.m_nMinWidth && w <= _GROUP_5.m_nMaxWidth && 
				h >= _GROUP_5.m_nMinHeight && h <= _GROUP_5.m_nMaxHeight)
			group = _GROUP_5;
		else if(w >= _GROUP_6.m_nMinWidth && w <= _GROUP_6.m_nMaxWidth && 
				h >= _GROUP_6.m_nMinHeight && h <= _GROUP_6.m_nMaxHeight)
			group = _GROUP_6;
		else if(w >= _GROUP_7.m_nMinWidth && w <= _GROUP_7.m_nMaxWidth && 
				h >= _GROUP_7.m_nMinHeight && h <= _GROUP_7.m_nMaxHeight)
			group = _GROUP_7;
		else if(w >= _GROUP_8.m_nMinWidth && w <= _GROUP_8.m_nMaxWidth && 
				h >= _GROUP_8.m_nMinHeight && h <= _GROUP_8.m_nMaxHeight)
			group = _GROUP_8;
		
		// Returns a shared instance with public fields, so changing them would change every later
		// lookup.
		return group;
	}
	
	public int m_nVal;
	public int m_nMinWidth;
	public int m_nMaxWidth;
	public int m_nMinHeight;
	public int m_nMaxHeight;
	
}
