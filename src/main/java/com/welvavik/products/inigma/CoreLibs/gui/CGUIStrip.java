/*
 * Fills the layer rect with a vertical gradient from m_cBegin to m_cEnd, drawn one horizontal line
 * at a time. Under the WINDOWSPHONE7 UI style it fills the rect instead with the average of the
 * two colors.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStylePtr;

public class CGUIStrip extends CGUILayerBase{
	  C3gvColor m_cBegin = new C3gvColor();
	  C3gvColor m_cEnd = new C3gvColor();
	public void SetColors(C3gvColor cBegin, C3gvColor cEnd){
		m_cBegin=cBegin;
		m_cEnd=cEnd;
	}
	 @Override
	public void Draw(CAbsGUI gui) {
		final 
		C3gvRect rect = GetRect();
		int i,r,g,b;

		final 
		C3gvUIStylePtr pUIStyle = new C3gvUIStylePtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetUIStyle(pUIStyle);

		if(pUIStyle.val != C3gvUIStyle.WINDOWSPHONE7 ) //gradient, line by line
		{
			// The top half scales the step by 8/9 and then shifts the rect down one line. Example:
			// R from 200 to 20 with H=100 gives 128 at i=45. The second half uses the unscaled
			// step, giving 110 at i=50, so the color jumps at the midpoint.
			for(i=0;i<rect.m_nH/2;++i){
				r = m_cBegin.m_nR - (m_cBegin.m_nR - m_cEnd.m_nR)*i/rect.m_nH*8/9;
				g = m_cBegin.m_nG - (m_cBegin.m_nG - m_cEnd.m_nG)*i/rect.m_nH*8/9;
				b = m_cBegin.m_nB - (m_cBegin.m_nB - m_cEnd.m_nB)*i/rect.m_nH*8/9;
				gui.DrawLine(rect.TL(),rect.TR(),new C3gvColor(r,g,b));
				rect.Move(new C3gvSize(0,1));
			}
			for(i=rect.m_nH/2;i<rect.m_nH;++i){
				r = m_cBegin.m_nR - (m_cBegin.m_nR - m_cEnd.m_nR)*i/rect.m_nH;
				g = m_cBegin.m_nG - (m_cBegin.m_nG - m_cEnd.m_nG)*i/rect.m_nH;
				b = m_cBegin.m_nB - (m_cBegin.m_nB - m_cEnd.m_nB)*i/rect.m_nH;
				gui.DrawLine(rect.TL(),rect.TR(),new C3gvColor(r,g,b));
				rect.Move(new C3gvSize(0,1));
			}	
		} else { //fill with the average of the two colors
			// Addition binds tighter than the shift, so this is (a+b)>>1: 200 and 20 average to
			// 110.
			r = m_cBegin.m_nR + m_cEnd.m_nR>>1;
			g = m_cBegin.m_nG + m_cEnd.m_nG>>1;
			b = m_cBegin.m_nB + m_cEnd.m_nB>>1;
			gui.DrawRect(rect,new C3gvColor(r,g,b));
		}
	}
	
}
