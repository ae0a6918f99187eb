/*
 * Draws a button that stretches to fit its caption, as a left cap, a row of middle tiles wide
 * enough to cover the caption's pixel width, and a right cap. The images are kept in four
 * three-slot arrays, one for each selected/pushed combination. SetImage fills them and Image reads
 * them back for the current state. GetRect and Draw both work out the same number of middle tiles,
 * and Draw places the pieces starting from the position GetRect returns.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.res.ImageResources;

public class CGUIButtonDynamic extends CGUIButton {

	public CGUIButtonDynamic() {
		// All the work happens in the update clause: each pass clears slot i in all four state
		// arrays, covering the left, middle and right slots.
		for( int i = 0; i < 3; m_pImageArr[i] = null, m_pSelectedImageArr[i] = null, m_pPushedImageArr[i] = null, m_pSelectedAndPushedImageArr[i] = null, i++ );
	}
	public CGUIButtonDynamic(CAbsEvents _event) { 	
		super(_event); 
		for( int i = 0; i < 3; m_pImageArr[i] = null, m_pSelectedImageArr[i] = null, m_pPushedImageArr[i] = null, m_pSelectedAndPushedImageArr[i] = null, i++ );
	}
	public CGUIButtonDynamic( CGUIButtonDynamic _ref ) {		
		// Only references are copied, so this button and _ref share the same image objects.
		Copy(_ref); 
	}

	protected void Copy( CGUIButtonDynamic _ref )	{ 
		for( int i = 0; i < 3; i++ ) {
			m_pImageArr[i] = _ref.m_pImageArr[i];
			m_pSelectedImageArr[i] = _ref.m_pSelectedImageArr[i];
			m_pPushedImageArr[i] = _ref.m_pPushedImageArr[i];
			m_pSelectedAndPushedImageArr[i] = _ref.m_pSelectedAndPushedImageArr[i];
		}
		// The base-class state is copied after the four image arrays have been filled.
		super.Copy( _ref );
	}

	@Override
	public void Draw( CAbsGUI gui ) {
		// Draw image
		CAbsImage imageL = Image( IMAGE_LOCATION.LEFT, m_bSelected, m_bPushed );
		CAbsImage imageM = Image( IMAGE_LOCATION.MID, m_bSelected, m_bPushed );
		CAbsImage imageR = Image( IMAGE_LOCATION.RIGHT, m_bSelected, m_bPushed );
		// Nothing is drawn, not even the caption, unless the button is visible and all three
		// images for the current state are set.
		if( imageL != null && imageM != null && imageR != null && m_bVisible ) {
			C3gvSize sizeL = imageL.GetSize();
			C3gvSize sizeM = imageM.GetSize();
			C3gvSize sizeR = imageR.GetSize();
			C3gvRect r = GetRect();
			// If the font or the caption is null, the preset 50 is used as the caption width.
			C3gvIntPtr nStrLen= new C3gvIntPtr(50);

			if ( m_pTextFont != null && m_Caption != null )
				m_pTextFont.GetStringWidth(m_Caption, nStrLen );
			// Ceiling division gives enough tiles to cover the text. For example, a width of 50
			// with 16-pixel tiles gives (50+15)/16 = 4 tiles, covering 64 pixels.
			int nNumMid = ( nStrLen.val + sizeM.m_nW - 1 ) / sizeM.m_nW;

			// Draw image
			gui.DrawImage( imageL, new C3gvRect( r.m_nX, r.m_nY, sizeL.m_nW, sizeL.m_nH ), m_Alignment );
			for( int i = 0; i < nNumMid; i++ )
				gui.DrawImage( imageM, new C3gvRect( r.m_nX + sizeL.m_nW + sizeM.m_nW * i, r.m_nY, sizeM.m_nW, sizeM.m_nH ), m_Alignment );
			// The right cap starts just after the last middle tile, at x + left width + middle
			// width × tile count.
			gui.DrawImage( imageR, new C3gvRect( r.m_nX + sizeL.m_nW + sizeM.m_nW * nNumMid, r.m_nY, sizeR.m_nW, sizeR.m_nH ), m_Alignment );

			// The caption is laid out in the button rectangle, shifted by the width and height
			// margins.
			r.Move( new C3gvSize( m_nWMargin, m_nHMargin ) );
			// Draw text string
			gui.DrawText( m_Caption, r, m_TextAlignment, m_TextColor, m_pTextFont, m_TextOrientation );
		}
	}

	@Override
	public C3gvRect GetRect() {
		C3gvRect rect;
		CAbsImage imageL = Image( IMAGE_LOCATION.LEFT, m_bSelected, m_bPushed );
		CAbsImage imageM = Image( IMAGE_LOCATION.MID, m_bSelected, m_bPushed );
		CAbsImage imageR = Image( IMAGE_LOCATION.RIGHT, m_bSelected, m_bPushed );
		// If any of the three images for the current state is missing, a new rectangle built from
		// m_Rect is returned unchanged.
		if( imageL != null && imageM != null && imageR != null ) {
			C3gvSize sizeL = imageL.GetSize();
			C3gvSize sizeM = imageM.GetSize();
			C3gvSize sizeR = imageR.GetSize();
			C3gvSize size = new C3gvSize();
			C3gvIntPtr nStrLen= new C3gvIntPtr(50);

			if ( m_pTextFont != null && m_Caption != null )
				m_pTextFont.GetStringWidth(m_Caption, nStrLen );

			size.m_nH = sizeL.m_nH;
			// With a 10-pixel left cap, four 16-pixel tiles and a 10-pixel right cap, the width is
			// 84. The height comes from the left cap only.
			size.m_nW = sizeL.m_nW + ((nStrLen.val + sizeM.m_nW - 1)/sizeM.m_nW )* sizeM.m_nW + sizeR.m_nW;

			// The width is clamped only when the configured width is positive, so a zero width
			// lets the button grow to fit its caption.
			if ( (size.m_nW > m_Rect.m_nW) && (m_Rect.m_nW > 0) )
				size.m_nW = m_Rect.m_nW;

			// The sized button is placed inside m_Rect according to m_Alignment.
			C3gvPoint point = GetAlignmentOffset( m_Rect, size, m_Alignment );
			rect = new C3gvRect( point, size );
		}
		else
			rect = new C3gvRect( m_Rect );
		return rect;
	}

	@Override
	public void SetImage( ImageResources nImageResL, ImageResources nImageResM, ImageResources nImageResR, boolean selected, boolean pushed ) {
		// Each of the three resources is looked up and stored in the array that matches the
		// selected/pushed pair. The arrays for the other three states are left as they were.
		CAbsImage imageL = CAbsResourcesData.GetResourceManager().GetImage(nImageResL);
		if ( selected )
			if ( pushed )
				m_pSelectedAndPushedImageArr[IMAGE_LOCATION._LEFT] = imageL;
			else
				m_pSelectedImageArr[IMAGE_LOCATION._LEFT] = imageL;
		else
			if ( pushed )
				m_pPushedImageArr[IMAGE_LOCATION._LEFT] = imageL;
			else
				m_pImageArr[IMAGE_LOCATION._LEFT] = imageL;
		CAbsImage imageM = CAbsResourcesData.GetResourceManager().GetImage(nImageResM);
		if ( selected )
			if ( pushed )
				m_pSelectedAndPushedImageArr[IMAGE_LOCATION._MID] = imageM;
			else
				m_pSelectedImageArr[IMAGE_LOCATION._MID] = imageM;
		else
			if ( pushed )
				m_pPushedImageArr[IMAGE_LOCATION._MID] = imageM;
			else
				m_pImageArr[IMAGE_LOCATION._MID] = imageM;
		CAbsImage imageR = CAbsResourcesData.GetResourceManager().GetImage(nImageResR);
		if ( selected )
			if ( pushed )
				m_pSelectedAndPushedImageArr[IMAGE_LOCATION._RIGHT] = imageR;
			else
				m_pSelectedImageArr[IMAGE_LOCATION._RIGHT] = imageR;
		else
			if ( pushed )
				m_pPushedImageArr[IMAGE_LOCATION._RIGHT] = imageR;
			else
				m_pImageArr[IMAGE_LOCATION._RIGHT] = imageR;
	}

	// Protected methods
	protected CAbsImage Image( IMAGE_LOCATION nLoc, boolean selected, boolean pushed ) {
		// The selected flag chooses between two pairs of arrays and the pushed flag picks one
		// array from that pair. The location's val is the slot index.
		return selected ? (pushed ? m_pSelectedAndPushedImageArr[ nLoc.val ] : m_pSelectedImageArr[ nLoc.val ]) 
				: (pushed ? m_pPushedImageArr[ nLoc.val ] : m_pImageArr[ nLoc.val ]); 
	}


	/**
	 * Fixed location objects whose val indexes the image arrays. SetImage uses the matching int
	 * constants directly.
	 */
	static class IMAGE_LOCATION {
		public static final int _LEFT=0,_MID=1,_RIGHT=2;
		public static final IMAGE_LOCATION LEFT = new IMAGE_LOCATION(_LEFT);
		public static final IMAGE_LOCATION MID = new IMAGE_LOCATION(_MID);
		public static final IMAGE_LOCATION RIGHT = new IMAGE_LOCATION(_RIGHT);
		public int val = 0;
		IMAGE_LOCATION (int v){
			val = v ;
		}
	}
}
