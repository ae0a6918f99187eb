/*
 * Holds a row or column of toolbars, shares the layer area among them and routes clicks to them.
 * Every call that changes the toolbar set, the rect, the alignment or the orientation reruns
 * CalcLayout, which gives each toolbar an equal slice along the orientation axis. Draw paints the
 * optional background and then each toolbar in insertion order. A left-button press goes to the
 * first toolbar whose rect holds the point.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.res.ImageResources;

public class CGUIToolbarsMng extends CGUILayerBase {
 
	/**
	 * Holds C3gvArrayCGUIToolbar wrappers; each reader casts the ValAt result back to reach the
	 * toolbar.
	 */
	protected C3gvArray m_Toolbars=new C3gvArray();
	
	protected CAbsImage m_pImage=null;
	protected C3gvTextOrientation m_nOrientation=C3gvTextOrientation.NONE;
	/**
	 * Pixels skipped at the start of the layout axis before the first slice.
	 */
	protected  int m_nToolbarLocationOffset=0;
	
	public CGUIToolbarsMng() {
	}
	
	public CGUIToolbarsMng(ImageResources imageres) {
		m_pImage=CAbsResourcesData.GetResourceManager().GetImage(imageres);
	}
	
	public void Draw(CAbsGUI gui)
	{
		if(m_bVisible==false)
		{
			return;
		}
		
		// The background shows only while at least one toolbar is present, and toolbars are drawn
		// after it, so they sit on top.
		if((m_pImage!=null)&&(m_Toolbars.Count()>0))
		{
			gui.DrawImage(m_pImage, m_Rect,m_Alignment);	
		}
		
		for(int i=0;i<m_Toolbars.Count();i++)
		{
			C3gvArrayCGUIToolbar tool=(C3gvArrayCGUIToolbar)m_Toolbars.ValAt(i);
			CGUIToolbar toolbar=tool.val;
			toolbar.Draw(gui);
		}
		
		
	}
	
	public void SetImage(CAbsImage image)
	{
		m_pImage=image;
	}
	
	public C3gvRect GetRect()
	{		
		C3gvSize size=new C3gvSize();
		C3gvPoint point=new C3gvPoint();
		
		if(m_pImage!=null)
		{
			size=new C3gvSize(m_pImage.GetSize());
			if((size.m_nW>m_Rect.m_nW)&&(m_Rect.m_nW>0))
				size.m_nW=m_Rect.m_nW;
			if((size.m_nH>m_Rect.m_nH)&&(m_Rect.m_nH>0))
				size.m_nH=m_Rect.m_nH;
		}
		else
		{
			// Without a background image the size comes from the layer rect. Its cross-axis side
			// is taken from the first toolbar's current rect, which depends on an earlier layout.
			size=new C3gvSize(m_Rect.m_nW,m_Rect.m_nH);

			if(m_Toolbars.Count()>0)
			{
			C3gvArrayCGUIToolbar tool=(C3gvArrayCGUIToolbar)m_Toolbars.ValAt(0);
			CGUIToolbar toolbar=tool.val;
			C3gvRect r =toolbar.GetRect();
			switch(m_nOrientation.val)
			{
			// vertical layouts take the toolbar width
			case C3gvTextOrientation._TOP2BOTTOM:
			case C3gvTextOrientation._BOTTOM2TOP:
				size.m_nW=r.m_nW;
				break;
			default:
				size.m_nH=r.m_nH;
				break;	
			}
			}
			}
		
		point=GetAlignmentOffset(m_Rect,size,m_Alignment);
		return new C3gvRect(point,size);
		
	}
	
	public int GetNumberOfToolbars()
	{
		return m_Toolbars.Count();
	}
	
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent,int x,int y)
	{
		CAbsEvents ret=CAbsEvents.NULL_EVENT;
		if(m_bActive==false)
		{
			return ret;
		}
		
		if(nEvent==CAbsEvents.CORE_MOUSE_LEFTB_DOWN)
		{
			// Only the first toolbar in order that contains the point is asked, and that toolbar
			// checks its own active flag and rect again.
			for(int i=0;i<m_Toolbars.Count();i++)
			{
				C3gvArrayCGUIToolbar tool=(C3gvArrayCGUIToolbar)m_Toolbars.ValAt(i);
				CGUIToolbar toolbar=tool.val;
				if(toolbar.GetRect().IsInRect(new C3gvPoint(x,y)))
				{
					return toolbar.HandleTouchEvent(nEvent,x,y);
				}
			}
		}
		
		return ret;
		
	}
	
	public void AddToolbar(CGUIToolbar toolbar)
	{
		m_Toolbars.Add(new C3gvArrayCGUIToolbar(toolbar));
		CalcLayout();
	}
	
	public void DeleteAll()
	{
		m_Toolbars.DeleteAll();
		CalcLayout();
	}
	
	public void SetRect(C3gvRect rect)
	{
		super.SetRect(rect);
		CalcLayout();
	}
	public void SetAlignment(C3gvAlign align)
	{
		super.SetAlignment(align);
		CalcLayout();	
	}
	
	public void SetOrientation(C3gvTextOrientation orientation)
	{
		m_nOrientation=orientation;
		CalcLayout();
	}
	
	protected void CalcLayout()
	{
		// Layout works on GetRect's aligned size and does nothing for an empty area or no
		// toolbars, which also keeps the divisions below from using a count of zero.
		C3gvRect r=GetRect();
		if((r.m_nW==0)||(r.m_nH==0))
		{
			return;
		}
		if(m_Toolbars.Count()==0)
		{
			return ;
		}
		
		switch(m_nOrientation.val)
		{
		case C3gvTextOrientation._LEFT2RIGHT:
			r.m_nX+=m_nToolbarLocationOffset;
			r.m_nW-=m_nToolbarLocationOffset;
			// Integer division drops the remainder: a width of 310, an offset of 10 and 3 toolbars
			// give 100-pixel slices at x+10, x+110 and x+210.
			int width=r.m_nW/m_Toolbars.Count();
			r.m_nW=width;
			for(int i=0;i<m_Toolbars.Count();i++)
			{
				C3gvArrayCGUIToolbar tool=(C3gvArrayCGUIToolbar)m_Toolbars.ValAt(i);
				CGUIToolbar toolbar=tool.val;
				toolbar.SetRect(r);
				r.m_nX+=width;
			}
				
			break;
		// Toolbar rects keep whatever an earlier layout gave them.
		case C3gvTextOrientation._RIGHT2LEFT://not handled yet...
	
		break;
		// Falls through to BOTTOM2TOP. TOP2BOTTOM moves the start down by the offset, while
		// BOTTOM2TOP only shortens the height and keeps the top.
		case C3gvTextOrientation._TOP2BOTTOM:
			r.m_nY+=m_nToolbarLocationOffset;
		case C3gvTextOrientation._BOTTOM2TOP:
			r.m_nH-=m_nToolbarLocationOffset;
			// Same split vertically: a height of 250, an offset of 10 and 4 toolbars give 60-pixel
			// slices, starting at y+10 for TOP2BOTTOM and at y for BOTTOM2TOP.
			int height=r.m_nH/m_Toolbars.Count();
			r.m_nH=height;
			for(int i=0;i<m_Toolbars.Count();i++)
			{
				C3gvArrayCGUIToolbar tool=(C3gvArrayCGUIToolbar)m_Toolbars.ValAt(i);
				CGUIToolbar toolbar=tool.val;
				toolbar.SetRect(r);
				r.m_nY+=height;
			}
			
			
		break;
		}
		
	}
	
	/**
	 * Wraps a toolbar so it can be stored as a C3gvArray element.
	 */
	protected class C3gvArrayCGUIToolbar extends C3gvArray.T
	{
		public C3gvArrayCGUIToolbar(CGUIToolbar v)
		{
			val=v;
		}
		public CGUIToolbar val=null;
	}
	

}
