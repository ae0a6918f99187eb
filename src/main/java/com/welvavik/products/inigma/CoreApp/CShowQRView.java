/*
 * Redraws a decoded result as a symbol on screen. Start builds a module matrix into
 * m_SymbolDisplay, using the engine for every format except EAN13 and the one-dimensional encoder
 * for EAN13, and resets it if building fails. Draw then reads that matrix and paints one of two
 * layouts. A square, positive-size matrix is drawn as black squares. A 1x95 EAN13 pattern is drawn
 * as bars with 13 digits beneath. Any other shape gets only the frame.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsEngineData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolDisplay;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.CoreLibs.COneDEncoder;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.StringResources;

public class CShowQRView extends CCoreView {
	C3gvRawResultInfo m_pResult = null;
	C3gvSymbolDisplay m_SymbolDisplay = new C3gvSymbolDisplay();

	public CShowQRView(C3gvRawResultInfo pResult) {
		m_pResult = pResult;
	}

   public void Start() {
      super.Start();
      CreateSecondarySoftKey(CAbsEvents.USER_BACK,StringResources.BACK);
      // After a failed build the display is reset, so Draw's shape checks fail and no symbol is
      // painted.
      if (m_pResult.Format() != C3gvSymbolFormat.EAN13) {
    	  if (CAbsEngineData.DisplaySymbol (m_pResult, m_SymbolDisplay) != ABST_HRESULT.ABST_S_OK) {
			  m_SymbolDisplay.Reset();
    	  }
      } else {
    	  if (!COneDEncoder.GetMatrix(m_pResult, m_SymbolDisplay)) {
    		  m_SymbolDisplay.Reset();
    	  }
      }
	  if (m_pGUI != null) {
		  m_pGUI.Update();
	  }
   }
   
   public void Stop() {
	   super.Stop();
   }
   
   public void Draw(C3gvRect rect) {
      if (m_pGUI==null)
         return;
      int i,j,k;
      m_pGUI.Start(m_nXdraw);
      DrawStart(rect);
      
      // Requiring a square, non-empty matrix keeps the row-major index in range and the
      // module-size divisor above four.
      if ((m_SymbolDisplay.m_nFormat == C3gvSymbolFormat.QRCODE) &&
    	  (m_SymbolDisplay.m_pMatrixData != null) &&
    	  (m_SymbolDisplay.m_nHeight == m_SymbolDisplay.m_nWidth) &&
    	  (m_SymbolDisplay.m_nHeight > 0)) {

	      C3gvRect rectModule;
	      m_pGUI.DrawRect(m_ClientRect, TextColors.WHITE);
		  int nSize;
		  if (m_ClientRect.Height() > m_ClientRect.Width()) {
			  nSize = m_ClientRect.Width();
		  } else {
			  nSize = m_ClientRect.Height();
		  }
		  // Four extra modules are reserved as a quiet zone. For a 240-pixel side and width 21,
		  // each module is 240/25 = 9 pixels. The symbol then spans 189 pixels, leaving an offset
		  // of (240-189)/2 = 25.
		  int nModuleSize = nSize / (m_SymbolDisplay.m_nWidth + 4);
		  int wOfSet = m_ClientRect.m_nX + (m_ClientRect.Width()-m_SymbolDisplay.m_nWidth*nModuleSize)/2;
		  int hOfSet = m_ClientRect.m_nY + (m_ClientRect.Height()-m_SymbolDisplay.m_nWidth*nModuleSize)/2;
		  for (i=0;i<m_SymbolDisplay.m_nWidth;i++) {
			 for (j=0;j<m_SymbolDisplay.m_nWidth;j++) {
				// The matrix is row-major and holds numeric values, where 1 marks a dark module.
				if (m_SymbolDisplay.m_pMatrixData[m_SymbolDisplay.m_nWidth*i+j] == 1) {
				   rectModule = new C3gvRect(j*nModuleSize+wOfSet,i*nModuleSize+hOfSet,nModuleSize,nModuleSize);
			       m_pGUI.DrawRect(rectModule,TextColors.BLACK);
				}
			 }
		  }  
	  } else if ((m_SymbolDisplay.m_nFormat == C3gvSymbolFormat.EAN13) &&
    	  (m_SymbolDisplay.m_pMatrixData != null) &&
    	  (m_SymbolDisplay.m_nHeight == 1) &&
    	  (m_SymbolDisplay.m_nWidth  == 95)) {
	      
		  m_pGUI.DrawRect(m_ClientRect, TextColors.WHITE);
		  int nModuleSize,nSize;
		  int lenNormal,lenLong,len;

		  // In portrait the module size comes from the width and the bar height is 70% of the
		  // symbol width. In landscape the bar height is 75% of the client height and the symbol
		  // width is 5/3 of that. For example, a height of 200 gives lenNormal 150, lenLong 12,
		  // nSize 250 and a module size of 2.
		  if (m_ClientRect.Height() > m_ClientRect.Width()) {
			  nSize = m_ClientRect.Width();
			  nModuleSize = nSize / (m_SymbolDisplay.m_nWidth + 4);
			  lenNormal = (m_SymbolDisplay.m_nWidth*nModuleSize)* 7/10;
			  lenLong = lenNormal*8/100;
		  } else {
			  lenNormal = (m_ClientRect.Height()*75/100);
			  lenLong = lenNormal*8/100;
			  nSize = lenNormal*5/3; 
			  nModuleSize = nSize / (m_SymbolDisplay.m_nWidth);
		  }
		  
		  int wOfSet = m_ClientRect.m_nX + (m_ClientRect.Width()-m_SymbolDisplay.m_nWidth*nModuleSize)/2;
		  int hOfSet = m_ClientRect.m_nY + (m_ClientRect.Height()-lenNormal)/2;
		  for (i=0;i<95;i++) {
			  // Here entries are digit characters. '0' leaves a gap, '1' draws a normal bar, and
			  // anything higher draws a bar extended by lenLong.
			  if (m_SymbolDisplay.m_pMatrixData[i]-'0' > 0) {
				  len = lenNormal;
				  if (m_SymbolDisplay.m_pMatrixData[i]-'0' > 1) {
					  len+=lenLong;
				  }
		          // Each module is filled with nModuleSize adjacent one-pixel vertical lines.
		          for (k=0;k<nModuleSize;k++) {
		             m_pGUI.DrawLine(new C3gvPoint(i*nModuleSize+wOfSet+k,hOfSet),
				                         new C3gvPoint(i*nModuleSize+wOfSet+k,len+hOfSet),TextColors.BLACK);
		          }
			  }
		  }
		  
		  C3gvRect halfRect;
		  C3gvRect digitRect;

		  C3gvIntPtr pFontHeight = new C3gvIntPtr();
		  m_pApp.GetFont(FontResources.ONEDIM).GetFontHeight(pFontHeight);
	      C3gvStr four = new C3gvStr("4");
	      C3gvIntPtr pFontWidth =  new C3gvIntPtr();
		  m_pApp.GetFont(FontResources.ONEDIM).GetStringWidth(four, pFontWidth);
		  
		  // halfRect starts after three modules and spans 95/2-3 = 44 modules under the bars.
		  // digitRect places the first digit left of the bars, one module away, and sizes it to
		  // the width of a "4".
		  halfRect = new C3gvRect(nModuleSize*3+wOfSet,hOfSet+lenNormal+nModuleSize,(m_SymbolDisplay.m_nWidth/2-3)*nModuleSize,pFontHeight.val);
		  digitRect = new C3gvRect(wOfSet-pFontWidth.val-nModuleSize,hOfSet+lenNormal,pFontWidth.val,pFontHeight.val);

		  // Each half shares its width among six digits.
		  int digitSpace = halfRect.Width()/6;
		  
	      C3gvStr digit = new C3gvStr("");
	      // Ptr() is read at indices 0 to 12, so the result must hold at least 13 characters.
	      digit.Add((char) m_pResult.Ptr()[0]);

	      m_pGUI.DrawText(digit, digitRect, C3gvAlign.MIDDLECENTER, TextColors.BLACK, m_pApp.GetFont(FontResources.ONEDIM),C3gvTextOrientation.LEFT2RIGHT);
		  for (i=1;i<7;i++) {
			  digit.DeleteAll();
			  digit.Add((char) m_pResult.Ptr()[i]);
			  digitRect.m_nX = halfRect.m_nX+(i-1)*digitSpace;
			  digitRect.m_nW = digitSpace; 
		      m_pGUI.DrawText(digit, digitRect, C3gvAlign.MIDDLECENTER, TextColors.BLACK, m_pApp.GetFont(FontResources.ONEDIM),C3gvTextOrientation.LEFT2RIGHT);
		  }
		  for (i=7;i<13;i++) {
			  digit.DeleteAll();
			  digit.Add((char) m_pResult.Ptr()[i]);
			  // The right-hand digits start two modules after halfRect ends.
			  digitRect.m_nX = halfRect.m_nX+halfRect.m_nW + nModuleSize*2 + (i-7)*digitSpace;
			  digitRect.m_nW = digitSpace; 
		      m_pGUI.DrawText(digit, digitRect, C3gvAlign.MIDDLECENTER, TextColors.BLACK, m_pApp.GetFont(FontResources.ONEDIM),C3gvTextOrientation.LEFT2RIGHT);
		  }
	  }
      
      // This closes the frame opened by m_pGUI.Start and DrawStart.
      DrawEnd(rect);      
      m_pGUI.End();
   }
}
