/*
 * Draws one image resource inside the layer rect using the layer's alignment. GetRect reports the
 * area the image occupies, with its size capped by the rect and positioned by GetAlignmentOffset.
 * GetSize and GetRect need a loaded image.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.res.ImageResources;

public class CGUIImage extends CGUILayerBase
{
	CAbsImage		m_pImage = null;
	
	public CGUIImage(ImageResources nImageRes)
	{
		SetImage(nImageRes);
	}
	
	public void Draw(CAbsGUI gui)
	{
		if (m_pImage != null && m_bVisible)
			gui.DrawImage(m_pImage, m_Rect, m_Alignment);
	}
	
	public C3gvSize GetSize()
	{
		// Returns the image's native size, not the clamped size that GetRect uses.
		return new C3gvSize(m_pImage.GetSize());		
	}
	
	public void SetImage(ImageResources nImageRes)
	{
		m_pImage = null;
		m_pImage = CAbsResourcesData.GetResourceManager().GetImage(nImageRes);
	}
	
	public C3gvRect GetRect()
	{
		C3gvSize imagesize = new C3gvSize(m_pImage.GetSize());
		// A zero rect dimension means no cap. Example: image 100x50 in rect (0,0,80,200), centred,
		// gives an 80x50 rect at (0,75).
		if (imagesize.m_nW > m_Rect.m_nW && m_Rect.m_nW > 0)
			imagesize.m_nW = m_Rect.m_nW;
		if (imagesize.m_nH > m_Rect.m_nH && m_Rect.m_nH > 0)
			imagesize.m_nH = m_Rect.m_nH;

		C3gvPoint offset = CGUILayerBase.GetAlignmentOffset(m_Rect, imagesize, m_Alignment);
		
		return new C3gvRect(offset, imagesize);
	}

	
	
}
