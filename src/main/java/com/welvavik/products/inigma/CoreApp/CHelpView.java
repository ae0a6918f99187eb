/*
 * Shows the help text in a wrapped, paged text viewer, with a strip below it holding one button
 * that opens online help. The constructor builds the viewer and the button manager, and Start lays
 * them out. Start needs the buttons placed before it can shrink the text area by the strip height.
 * Key events reach the base view first, then the text viewer, then the buttons. Touch events try
 * the buttons before the text.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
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

import com.welvavik.products.inigma.res.ParamResources;
public class CHelpView extends CCoreView {
    CGUITextViewer m_pTextViewer = null;
    CGUIButtonsMng m_pButtonsMng = null;

    public CHelpView() {
        m_pTextViewer = new CGUITextViewer();
        m_pButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT, ImageResources.BUTTON_OFF_MID, ImageResources.BUTTON_OFF_RIGHT,
                ImageResources.BUTTON_ON_LEFT, ImageResources.BUTTON_ON_MID, ImageResources.BUTTON_ON_RIGHT);
        m_pTextViewer.ForceClip(true);
        SetSubHeader(ImageResources.ICON_HELP, StringResources.HEADER_HELP);
    }

    @Override
    public void Start() {
        super.Start();

        CreateSecondarySoftKey(CAbsEvents.USER_BACK, StringResources.BACK);

        //Set the Text Viewer
        C3gvRect rcText = new C3gvRect(m_ClientRect);
        // GUI margins (14 width, 15 height) come from the device info
        C3gvIntPtr hMarginWidthp = new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_WIDTH_MARGIN, hMarginWidthp);
        int hMargin = hMarginWidthp.val;
        C3gvIntPtr vMarginHeightp = new C3gvIntPtr();
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_HEIGHT_MARGIN, vMarginHeightp);
        int vMargin = vMarginHeightp.val;
        // Moving by the margins and shrinking by twice them insets every side: client X=0, Y=50,
        // W=240, H=300 with margins 10 and 8 becomes X=10, Y=58, W=220, H=284.
        rcText.Move(new C3gvSize(hMargin, vMargin));
        rcText.Resize(new C3gvSize(-2*hMargin, -2*vMargin));
        m_pTextViewer.SetRect(rcText);
        m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
        m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
        m_pTextViewer.SetColor(TextColors.TEXT);
        m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.HELP));
        m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP_NO_ORPHANS);
        m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPLEFT);
        // For right-to-left languages the wrapped text is aligned to the right instead.
        if (CAbsResourcesData.GetResourceManager().IsRTLLang())
            m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPRIGHT);

        //Calculate the scrollbar size
        C3gvRect rcScroll = new C3gvRect(rcText);

        // Scrollbar width (23) comes from the device info
        C3gvIntPtr scrollWidthp = new C3gvIntPtr(); 
        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SCROLLBAR_WIDTH, scrollWidthp);
        int nScrollWidth =  scrollWidthp.val; 
        // The scrollbar x is measured from the full client rect, not the inset one, so it sits one
        // margin in from the client's right edge.
        rcScroll.m_nX = m_ClientRect.m_nX + m_ClientRect.m_nW - nScrollWidth - hMargin;
        rcScroll.m_nW = nScrollWidth;
                
        m_pTextViewer.SetScrollBar(rcScroll, TextColors.SCROLLBAR, hMargin);

        m_pTextViewer.SetPagingMode(CGUITextViewer.PAGING_MODE.PAGES);

        m_pButtonsMng.CreateButton(CAbsEvents.USER_ONLINE_HELP, StringResources.GO_TO_WEB);
        if (m_nTouch.val == C3gvTouchStyle.NONE)
            m_pButtonsMng.SetSelected(0);
        CalcButtonsRect(m_pButtonsMng);

        // The text and scrollbar were sized before the button strip existed; both now lose the
        // strip height, e.g. H=284 with a 40-high strip becomes 244.
        rcText.m_nH -= m_pButtonsMng.GetRect().Height();
        m_pTextViewer.SetRect(rcText);
        rcScroll.m_nH -= m_pButtonsMng.GetRect().Height();
        m_pTextViewer.SetScrollBar(rcScroll, TextColors.SCROLLBAR, hMargin);

        C3gvStr HelpStr = CAbsResourcesData.GetResourceManager().GetHelp();

        // Without help text, the viewer stays empty.
        if (HelpStr != null)
            m_pTextViewer.SetText(HelpStr);

        if (m_pGUI != null)
            m_pGUI.Update();
    }

    @Override
    public void Stop() {
        super.Stop();
    }

    @Override
    public void Draw(C3gvRect rect) {
        if (m_pGUI != null) {
            // Draws the text first and then the strip and buttons, so the buttons paint over the
            // text, all between the GUI start/end pair.
            m_pGUI.Start(m_nXdraw);
            DrawStart(rect);

            if (m_pTextViewer != null)
                m_pTextViewer.Draw(m_pGUI);

            if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) {
                m_pButtonsMng.DrawStrip(m_pGUI, TextColors.STRIPBEGIN, TextColors.STRIPEND);
                m_pButtonsMng.Draw(m_pGUI);
            }

            DrawEnd(rect);
            m_pGUI.End();

        }
    }

    @Override
    public C3gvRect GetPopupRect() {
        C3gvRect rect = new C3gvRect(m_ClientRect);
        // Popups avoid the button strip whenever it is visible.
        if (m_pButtonsMng != null && m_pButtonsMng.GetVisible())
            rect.m_nH -= m_pButtonsMng.GetRect().Height();
        return rect;
    }

    @Override
    public boolean HandleEvent(CAbsEvents nEvent) {
        boolean bHandled = true;
        // The base view gets first refusal; for keys, the text viewer is tried next, so scroll
        // keys win over button navigation.
        if (!super.HandleEvent(nEvent)) {
            CAbsEvents nevent = m_pTextViewer.HandleEvent(nEvent);
            if (nevent == CAbsEvents.USER_SCROLL) {
                m_pGUI.Update();
            } else {
                nevent = m_pButtonsMng.HandleEvent(nEvent);
                if (nevent == CAbsEvents.USER_ONLINE_HELP) {
                    OnViewEvent(CAbsEvents.USER_ONLINE_HELP);
                } else if (nevent == CAbsEvents.USER_ABOUT) {
                    OnViewEvent(CAbsEvents.USER_ABOUT);
                } else if (nevent == CAbsEvents.USER_SELECT_CHANGE) {
                    m_pGUI.Update();
                } else
                    bHandled = false;
            }
        }
        return bHandled;
    }

    @Override
    public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y) {
        boolean bHandled = true;
        if (!super.HandleTouchEvent(nEvent, x, y)) {
            // For touch, the order is reversed from key events, and only input the buttons ignore
            // reaches the text.
            CAbsEvents nevent = m_pButtonsMng.HandleTouchEvent(nEvent, x, y); // buttons first, they have priority over the text
            if (nevent == CAbsEvents.USER_ONLINE_HELP) {
                OnViewEvent(CAbsEvents.USER_ONLINE_HELP);
            } else if (nevent == CAbsEvents.USER_ABOUT) {
                OnViewEvent(CAbsEvents.USER_ABOUT);
            } else if (nevent == CAbsEvents.USER_SELECT_CHANGE) {
                m_pGUI.Update();
            } else {
                nevent = m_pTextViewer.HandleTouchEvent(nEvent, x, y);
                if (nevent == CAbsEvents.USER_SCROLL) {
                    m_pGUI.Update();
                } else {
                    // A left-button release that neither the buttons nor the text took clears any
                    // highlighted button and redraws, but is still reported as unhandled.
                    if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pButtonsMng != null && m_pButtonsMng.GetSelected() != -1) {
                        m_pButtonsMng.Select(-1);
                        m_pGUI.Update();
                    }
                    bHandled = false;
                }
            }
        }
        return bHandled;
    }
}
