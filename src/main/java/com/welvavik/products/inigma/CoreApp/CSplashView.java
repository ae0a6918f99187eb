/*
 * Shows a splash screen with branding images and, when resources need preloading, a progress bar,
 * then leaves on a timer. The constructor creates the timer with this view as its callback. When a
 * preload is needed, LoadGraphics starts the timer together with the bar. Otherwise
 * SplashAllowedToContinue starts it. When the timer fires, OnTimer sends USER_TIMER, or
 * USER_DEBUG_PAUSE if a key 0 press or a touch on the logo set the debug flag first. Progress
 * pushes preload counts into the bar and repaints immediately.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIProgressBar;
import com.welvavik.products.inigma.res.ImageResources;

import com.welvavik.products.inigma.res.ParamResources;
public class CSplashView extends CCoreView implements CAbsTimer.ABSTIMER_CALLBACK_FUNC {
   CAbsTimer       m_pTimer=null;
   CAbsImage       m_pImageSplashTop = null;
   CAbsImage       m_pImageSplashBottom = null;
   CAbsImage       m_pImageSplashLogo = null;
   CAbsImage       m_pImageSplashSubLogo = null;
   CGUIProgressBar m_pProgressBar=null;
   boolean         m_bDebug = false;
   
   public CSplashView(int nSplashTime) {
	  m_pTimer = CAbsTimerData.Create(nSplashTime,false,this);
   }
   
   public void Start() {
      super.Start();
   }

   public void LoadGraphics() {
	   // The null checks let LoadGraphics run again without fetching images a second time.
	   if (m_pImageSplashTop==null) {
		   m_pImageSplashTop = m_pApp.GetResources().GetImage(ImageResources.SPLASH_TOP); 
	   }
	   if (m_pImageSplashBottom==null) {
		   m_pImageSplashBottom = m_pApp.GetResources().GetImage(ImageResources.SPLASH_BOTTOM); 
	   }
	   if (m_pImageSplashLogo==null) {
		   m_pImageSplashLogo = m_pApp.GetResources().GetImage(ImageResources.SPLASH_LOGO); 
	   }
	   if (m_pImageSplashSubLogo==null) {
		   m_pImageSplashSubLogo = m_pApp.GetResources().GetImage(ImageResources.SPLASH_SUB_LOGO);
	   }
	   // The bar exists only while a preload is needed, and its rectangle comes from a device
	   // parameter.
	   if ((m_pProgressBar==null) && (CAbsResourcesData.GetResourceManager().IsPreLoadNeeded()) ) {
		   m_pProgressBar = new CGUIProgressBar();
		   C3gvRectPtr pbrect = new C3gvRectPtr();
		   CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceRectParam(ParamResources.SPLASH_VIEW_PROGRESS_BAR, pbrect);
		   m_pProgressBar.SetRect(pbrect.val);
		   m_pProgressBar.SetAlignment(C3gvAlign.MIDDLELEFT);
		   m_pProgressBar.SetColor(TextColors.PROGRESS_BAR);
		   m_pProgressBar.SetBorder(TextColors.PROGRESS_BAR,3,true);
		   // The timer is started here for the preload case. SplashAllowedToContinue starts it
		   // only when no preload is needed, so the two paths split on the same condition.
		   if (m_pTimer!=null) {
			   m_pTimer.Start();
		   }
	   }
	   if (m_pGUI!=null) {
		   m_pGUI.UpdateNow();
	   }
   }
   public void SplashAllowedToContinue() {
	   // Start the splash timer here only when no preload is needed
	   if ( !(CAbsResourcesData.GetResourceManager().IsPreLoadNeeded()) && (m_pTimer!=null)) {
		   m_pTimer.Start();
	   }
   }
   
   /**
    * Without a progress bar this call does nothing.
    */
   public void Progress(int current, int total) {
	   if (m_pProgressBar!=null) {
		   m_pProgressBar.SetProgress(current, total);
		   if (m_pGUI!=null) {
			   m_pGUI.UpdateNow();
		   }
	   }	   
   }
   
   public void Stop() {
      // The timer is ended before the base view stops.
      if (m_pTimer!=null) {
         m_pTimer.End();
      }

      super.Stop();
   }

   public void OnTimer(CAbsTimer timer) {
	  // Timers other than the splash timer are passed to the base class.
	  if (timer==m_pTimer) {
		 OnViewEvent(m_bDebug ? CAbsEvents.USER_DEBUG_PAUSE : CAbsEvents.USER_TIMER); 
      } else {
    	  super.OnTimer(timer);
      }
   }
   
   public void Draw(C3gvRect rect) {
      if (m_pGUI==null)
         return;
      
      m_pGUI.Start(m_nXdraw);
      
      if (m_pBackground!=null) {
         m_pBackground.Draw(m_pGUI);
      } else {
         m_pGUI.DrawRect(m_DisplayRect,TextColors.BACKGROUND);
      }
      if (m_pImageSplashTop!=null) {
    	  m_pGUI.DrawImage(m_pImageSplashTop, m_DisplayRect, C3gvAlign.TOPRIGHT);
      }
      if (m_pImageSplashBottom!=null) {
    	  m_pGUI.DrawImage(m_pImageSplashBottom, m_DisplayRect, C3gvAlign.BOTTOMLEFT);
      }
      if (m_pImageSplashLogo!=null) {
    	  m_pGUI.DrawImage(m_pImageSplashLogo, m_DisplayRect, C3gvAlign.MIDDLECENTER);
      }
      if (m_pProgressBar!=null) {
    	  m_pProgressBar.Draw(m_pGUI);
    	  if (m_pImageSplashSubLogo!=null) {
	    	 // Widen to the image if the progress bar is narrower, and move it up towards the display centre
	    	 C3gvRect r = new C3gvRect(m_pProgressBar.GetRect()); // Copy
	    	 // The sub-logo is moved to two thirds of the bar's distance from the display centre.
	    	 // For a display at y 0 with height 480 and a bar at y 390, the result is 240 +
	    	 // 150*2/3 = 340.
	    	 r.m_nY = m_DisplayRect.m_nY+m_DisplayRect.m_nH/2 + (r.m_nY-(m_DisplayRect.m_nY+m_DisplayRect.m_nH/2))*2/3; 
	    	 // If the image is wider than the bar, the rectangle grows to the image width and
	    	 // keeps its right edge on the bar's right edge.
	    	 if (r.m_nW<m_pImageSplashSubLogo.GetSize().m_nW) {
	    		 r.m_nW = m_pImageSplashSubLogo.GetSize().m_nW;
	    		 r.m_nX = m_pProgressBar.GetRect().m_nX + m_pProgressBar.GetRect().m_nW - r.m_nW;
	    	 }

	    	 m_pGUI.DrawImage(m_pImageSplashSubLogo, r, C3gvAlign.TOPCENTER);

    	  } 
      } else if (m_pImageSplashSubLogo!=null) {
		 // Without a progress bar the sub-logo goes to the bottom-right corner instead.
		 m_pGUI.DrawImage(m_pImageSplashSubLogo, m_DisplayRect, C3gvAlign.BOTTOMRIGHT);
      }

      m_pGUI.End();
   }   

   public boolean HandleEvent(CAbsEvents nEvent) {
      if (super.HandleEvent(nEvent))
         return true;

      // Handle debug key onwards
      if (nEvent == CAbsEvents.CORE_KEYDOWN_0) {
    	 // The flag is never cleared and only changes which event the timer sends.
    	 m_bDebug = true;
      }

   	  return false;
   }
   
   public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y) {
      if (super.HandleTouchEvent(nEvent,x,y))
         return true;

      // Handle debug touch on logo onwards
      if (m_pImageSplashLogo!=null) {
    	  // The hit area matches the logo's MIDDLECENTER placement in Draw. The method still
    	  // returns false, so the touch is reported as unhandled.
    	  C3gvRect rect = new C3gvRect();
    	  rect.m_nW = m_pImageSplashLogo.GetSize().m_nW;
    	  rect.m_nH = m_pImageSplashLogo.GetSize().m_nH;
    	  rect.m_nX = m_DisplayRect.m_nX + (m_DisplayRect.m_nW - m_pImageSplashLogo.GetSize().m_nW)/2;
    	  rect.m_nY = m_DisplayRect.m_nY + (m_DisplayRect.m_nH - m_pImageSplashLogo.GetSize().m_nH)/2;
    	  if (rect.IsInRect(new C3gvPoint(x,y))) {
    		  m_bDebug = true;
    	  }
      }
      
      return false;
   }
}
