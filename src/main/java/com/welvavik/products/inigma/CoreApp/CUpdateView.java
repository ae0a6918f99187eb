/*
 * Shows the update screen: a wrapped text message above a strip of buttons, plus a back soft key.
 * Key and touch events go to the base view first, and only events it does not handle reach the
 * button manager. When an HTTP reply arrives, OnHttpResults takes the server version out of it
 * with ParseHttpResults and compares it with the app's own version, packed into one number. It
 * then either shows a "no update needed" popup or rewrites the message and repoints the first
 * button to USER_UPDATE_APP. Start sets the text viewer's rect, font and text, which Draw and the
 * popup layout then use.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

public class CUpdateView extends CCoreView
{
	CGUITextViewer m_pTextViewer = null;
	CGUIButtonsMng m_pButtonsMng = null;
	
	
	public CUpdateView()
	{
		m_pTextViewer = new CGUITextViewer();
		m_pButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT , ImageResources.BUTTON_OFF_MID , ImageResources.BUTTON_OFF_RIGHT , ImageResources.BUTTON_ON_LEFT , ImageResources.BUTTON_ON_MID , ImageResources.BUTTON_ON_RIGHT);
		SetSubHeader(ImageResources.ICON_UPDATES, StringResources.HEADER_UPDATE);
	}

	public void Start()
	{
		super.Start();
		
		// Buttons
		CreateSecondarySoftKey(CAbsEvents.USER_BACK, StringResources.BACK);
		// This is button index 0. OnHttpResults later changes its text and event through
		// GetButton(0).
		m_pButtonsMng.CreateButton(CAbsEvents.USER_UPDATE_APP_DIRECT, StringResources.UPDATE_APP);

		// On non-touch devices button 0 starts selected so key navigation has a focus. Touch
		// devices begin with nothing selected.
		if (m_nTouch.val == C3gvTouchStyle.NONE)
		{
			m_pButtonsMng.SetSelected(0);
		} 

		// This must run before the text rect is computed, because the button strip's height is
		// subtracted from that rect below.
		CalcButtonsRect(m_pButtonsMng);

        // Text Viewer
        C3gvRect rect = new C3gvRect(m_ClientRect);
        // This moves the rect in by 2 and shrinks it by 4, leaving a 2-pixel margin on every side.
        // For example, a 240x300 client area becomes 236x296 at offset (2,2). Subtracting a
        // 40-pixel button strip then leaves a height of 256.
        rect.Move(new C3gvSize(2 , 2));
        rect.Resize(new C3gvSize(-4 , -4));
        rect.m_nH -= m_pButtonsMng.GetRect().Height();

        m_pTextViewer.SetRect(rect);
        m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
        m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
        m_pTextViewer.SetColor(TextColors.TEXT);
        m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.UPDATE));
        m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
        // Once text wraps, each wrapped block is laid out top-centered inside the viewer's rect.
        m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);
        m_pTextViewer.SetText(StringResources.UPDATE_CONTENT);
        	
        
        // m_pGUI can be null, so the repaint request is skipped in that case.
        if (m_pGUI != null)
        {
        	m_pGUI.Update();
        }
	}

	public void Stop()
	{
		super.Stop();
	}

	 /**
	  * Items are painted in order between DrawStart and DrawEnd, so later items cover earlier
	  * ones: the text first, then the gradient strip, then the buttons on top of it.
	  */
	 public void Draw(C3gvRect rect)
     {
         if (m_pGUI != null)
         {
	         m_pGUI.Start(m_nXdraw);

	         DrawStart(rect);

	     	 if (m_pTextViewer != null)
	     	 {
	     		 m_pTextViewer.Draw(m_pGUI);
	     	 }

             if (m_pButtonsMng != null && m_pButtonsMng.GetVisible())
             {
                 m_pButtonsMng.DrawStrip(m_pGUI , TextColors.STRIPBEGIN , TextColors.STRIPEND);
                 m_pButtonsMng.Draw(m_pGUI);
             }
             DrawEnd(rect);
	         
             m_pGUI.End();
         }
     }

	 public C3gvRect GetPopupRect()
	 {

		 C3gvRect rect = new C3gvRect(m_ClientRect);

		 // When the buttons are visible, popups get the client area minus the strip height, so a
		 // popup never covers the buttons.
		 if (m_pButtonsMng != null && m_pButtonsMng.GetVisible())
		 {
			 rect.m_nH -= m_pButtonsMng.GetRect().Height();
		 }

		 return rect;
	 }


	  public boolean HandleEvent(CAbsEvents nEvent)
	  {
		  // This returns true unless both the base view and the button manager report _NULL_EVENT.
		  boolean bHandled = true;
		  
		  if (!super.HandleEvent(nEvent))
		  {
			  CAbsEvents e = m_pButtonsMng.HandleEvent(nEvent);

			  switch (e.val)
			  {
			  case CAbsEvents._NULL_EVENT: // ignored
				  bHandled = false;
				  break;

			  case CAbsEvents._USER_SELECT_CHANGE: // GUI update request
				  m_pGUI.Update();
				  break;


			  default: 
				  OnViewEvent(e);
				  break;
			  }
		  }

		  return bHandled;
	  }

	  public boolean HandleTouchEvent(CAbsEvents nEvent , int x , int y)
      {
          boolean bHandled = true;

          if (!super.HandleTouchEvent(nEvent , x , y))
          {
              CAbsEvents e = m_pButtonsMng.HandleTouchEvent(nEvent , x , y);

              switch (e.val)
              {
              case CAbsEvents._NULL_EVENT: // ignored
                  // A touch release that hits no button clears any leftover selection and
                  // repaints, so no button stays highlighted. The event is still reported as
                  // unhandled.
                  if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pButtonsMng != null && m_pButtonsMng.GetSelected() != -1)
                  {
                      m_pButtonsMng.Select(-1); 
                      m_pGUI.Update();
                  }
                  bHandled = false;
                  break;

              case CAbsEvents._USER_SELECT_CHANGE: // GUI update request
                  m_pGUI.Update();
                  break;

              default:
            	  OnViewEvent(e);
                  break;
              }
          }

          return bHandled;
      }

	  public void OnHttpResults(C3gvStr results)
      {
          // check server version
          C3gvStr ver = ParseHttpResults(results);
          // An empty version means the reply was empty or had no usable "ver=...=" section. In
          // that case the update event is fired without comparing versions.
          if (ver.Length() == 0)
          {
              // Can't get version, use the update server
              OnViewEvent(CAbsEvents.USER_UPDATE_APP);
          } 
          else
          {
              // If user's version is not older, no update is needed
              int serverver = ver.GetAsNum();
              C3gvStr cv = m_pApp.GetVersion();

              // The app version is read as three two-digit-separated fields. For "3.18.05": the
              // platform part is 5, c becomes "3.18", the minor part is 18 and the major part is
              // 3. That gives (3*100+18)*100+5 = 31805.
              int clientplatformverlsb = cv.Right(2).GetAsNum();
              C3gvStr c = cv.Left(cv.Length() - 2 - 1);
              int clientverlsb = c.Right(2).GetAsNum();
              int clientvermsb = c.Left(c.Length() - 2 - 1).GetAsNum();
              int clientver = (clientvermsb * 100 + clientverlsb) * 100 + clientplatformverlsb;

              // A server version of 0 never counts as up to date, so it falls through to offering
              // the update.
              if (serverver != 0 && clientver >= serverver)
              {
                  ShowPopupWindow(StringResources.UPDATE_NO_NEED_FOR_UPDATES , true);
              }
              else
              {
                  C3gvStr msg = new C3gvStr();

                  C3gvStr header = m_pApp.GetResources().GetString(StringResources.UPDATE_NEWER_VERSION_IS_AVAILABLE_HEADER);
                  msg.Add(header);

                  // The server number is shown with dots, so "31805" is displayed as "3.18.05".
                  // Versions of four characters or fewer are shown unchanged.
                  if (ver.Length() > 4)
                  {
                      msg.Add(ver.Left(ver.Length() - 4));
                      msg.Add(".");
                      msg.Add(ver.Mid(ver.Length() - 4 , 2));
                      msg.Add(".");
                      msg.Add(ver.Right(2));
                  }
                  else
                  {
                      msg.Add(ver);
                  }

                  C3gvStr tailer = m_pApp.GetResources().GetString(StringResources.UPDATE_NEWER_VERSION_IS_AVAILABLE_TAILER);
                  msg.Add(tailer);

                  m_pTextViewer.SetText(msg);

                  // After this, button 0 fires USER_UPDATE_APP instead of USER_UPDATE_APP_DIRECT.
                  m_pButtonsMng.GetButton(0).SetText(StringResources.MENU_UPDATE);
                  m_pButtonsMng.GetButton(0).SetEvent(CAbsEvents.USER_UPDATE_APP);

                  // Any open popup is closed and keys are re-enabled so the new message and button
                  // can be used.
                  HidePopupWindow();
                  EnableKeys();
              }
          }
      }
	  
	  // Extracts the version between "ver=" and the last "=" of the response
	  protected C3gvStr ParseHttpResults(C3gvStr res)
	  {
          C3gvStr ver = new C3gvStr();

          if (res.Length() > 0)
          {
              C3gvStr r = new C3gvStr(res);
              // Lowercasing a copy lets "VER=" match too. The returned version also comes from
              // this lowercased copy.
              r.MakeLowerCase();

        	  C3gvStr starttoken = new C3gvStr("ver=");
        	  C3gvStr endtoken = new C3gvStr("=");
	          
	          // A negative Find result gives s below 4, which the check below rejects.
	          int s = r.Find(starttoken, 0) + starttoken.Length();
	          // If no "=" follows the token, the last "=" is the one inside "ver=". Then e is s-1,
	          // and the s < e test fails.
	          int e = r.ReverseFind(endtoken , r.Length());

	          if (s >= starttoken.Length() && e >= 0 && s < e)
	          {
	        	  // For example, "ver=31805=" gives s=4 and e=9, so Mid(4,5) returns "31805".
	        	  ver = r.Mid(s,e-s);
	          }
          }
	      
	      return ver;
	  }

	  
}
