/*
 * Shows the saved favourites as a selectable list, or an empty-state message when there are none,
 * using the history view's layout and event handling. Init copies each favourite into the list
 * viewer in store order, so a list index is also an index into the favourites store. Select,
 * Delete and DeleteQuery rely on that to map the list selection back to a stored item. Delete
 * keeps both in step and saves the store afterwards. DeleteQuery only asks for confirmation
 * through a popup; the actual removal is done by Delete.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.inigma.CoreLibs.CFavourites;
import com.welvavik.products.inigma.CoreLibs.CHistoryItem;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButton;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIListViewerResPlus;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.res.ParamResources;
public class CFavouritesView extends CHistoryView {
    public CFavouritesView(int nSelItem, boolean bOption) {
        super(nSelItem, bOption);
        SetSubHeader(ImageResources.ICON_FAVOURITES, StringResources.HEADER_FAVOURITES);
    }

    @Override
    protected void Init() {
        // Drawing stays off while the view is built; both branches fall through to EnableDrawing
        // below, so the pair always closes.
        CAbsGeneralData.DisableDrawing();
        CreateSecondarySoftKey(CAbsEvents.USER_BACK, StringResources.BACK);

        CFavourites Favourites = m_pApp.GetFavourites();

        // With no favourites the list is never built here and only the no-items state is set up.
        if (Favourites.GetCount() > 0) {
            m_pItems = new CGUIListViewerResPlus(Configuration.HOLD_TIME);
            m_pItems.SetSeperators(TextColors.SEPERATOR_TOP_LINE, TextColors.SEPERATOR_BOTTOM_LINE, true);
            m_pItems.SetBGColor(new C3gvColor(), false);
            m_pItems.SetColor(TextColors.RESULT, TextColors.RESULT);
            m_pItems.SetFont(m_pApp.GetFont(FontResources.FAVOURITES), m_pApp.GetFont(FontResources.FAVOURITES));
            m_pItems.SetSelectedColor(TextColors.RESULT_SELECTED);
            m_pItems.SetCallBackFunc(this);

            // Items are added in store order, so list index i always shows favourite i.
            for (int i = 0; i < Favourites.GetCount(); i++) {
                CHistoryItem item = Favourites.GetItem(i);
                C3gvResultType type = item.m_Type;
                C3gvStr display = item.m_Display;
                m_pItems.AddListItem(type, display);
            }
            m_pItems.SetAlignment(C3gvAlign.TOPCENTER);
            m_pItems.SetItemAlignment(C3gvAlign.MIDDLELEFT, C3gvAlign.MIDDLELEFT);
            // Moving the top up by one and growing the height by one keeps the bottom edge fixed:
            // Y=40, H=200 becomes Y=39, H=201, and both end at 240.
            C3gvRect rcList = new C3gvRect(m_ClientRect);
            rcList.m_nY--;
            rcList.m_nH++;
            m_pItems.SetRect(rcList);

            // Set Buttons
            SetListButtons();
            
            // The list rect is read only after SetListButtons, which this class leaves empty, so
            // it is still the rect set just above.
            C3gvRect rcItems = m_pItems.GetRect();
            C3gvRect rcScroll = new C3gvRect(rcItems);

            // Scrollbar width (23) and GUI margins (14 width, 15 height) come from the device info
            C3gvIntPtr scrollWidthp = new C3gvIntPtr(); 
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SCROLLBAR_WIDTH, scrollWidthp);
            int nScrollWidth =  scrollWidthp.val; 
            C3gvIntPtr hMarginWidthp = new C3gvIntPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_WIDTH_MARGIN, hMarginWidthp);
            int hMargin = hMarginWidthp.val;
            C3gvIntPtr vMarginHeightp = new C3gvIntPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_HEIGHT_MARGIN, vMarginHeightp);
            // The scrollbar hugs the right edge of the client area, inset by the text margin: X=0,
            // W=240, width 10, margin 6 gives x=224.
            rcScroll.m_nX = m_ClientRect.m_nX + m_ClientRect.m_nW - nScrollWidth - hMargin;
            rcScroll.m_nW = nScrollWidth;

            m_pItems.SetScrollBar(rcScroll, TextColors.SCROLLBAR, hMargin);
            // Restores the selection index handed to the constructor.
            m_pItems.SetSelectedItem(m_nSelItem);

            // While sharing, the primary key shares the selected item and no options or delete
            // buttons are built.
            if (m_pApp.IsDuringShare()) {
                m_pKey = CreatePrimarySoftKey(CAbsEvents.USER_SELECT, StringResources.SHARE);
            } else {
                // Add options button in the title bar
            	if (!m_bShowSoftKeysBar && (m_nTouch.val != C3gvTouchStyle.NONE)) {
            		C3gvBoolPtr bMenu = new C3gvBoolPtr();
            		CAbsDeviceInfoData.GetDeviceInfoManager().HasMenuKey(bMenu);
            		if (!bMenu.val) {
            			m_Options = new CGUIButton(CAbsEvents.USER_OPTIONS);
            			m_Options.SetText(StringResources.OPTIONS);
            			m_Options.SetTextAlignment(C3gvAlign.MIDDLECENTER);
            			m_Options.SetTextColor(TextColors.BUTTON_TEXT_SELECTED, TextColors.BUTTON_TEXT, TextColors.BUTTON_TEXT_DISABLED);
            			m_Options.SetTextFont(m_pApp.GetFont(FontResources.BUTTON));
            			m_Options.SetTextOrientation(C3gvTextOrientation.LEFT2RIGHT);
            			m_Options.SetImage(ImageResources.BAR_BUTTON, false, false);
            			m_Options.SetImage(ImageResources.BAR_BUTTON, true, false);
            			m_Options.SetAlignment(C3gvAlign.MIDDLECENTER);
                    	C3gvRect rc = new C3gvRect(m_TitleRect);
            			C3gvRect rcBtn = m_Options.GetRect();
                       	// Right-aligns the button in the title bar, with a right gap of half the
                       	// spare height: title X=0, W=320, H=40 and button W=80, H=30 give
                       	// x=320-80-5=235.
                       	rc.m_nX = m_TitleRect.m_nX + m_TitleRect.m_nW - rcBtn.m_nW - (m_TitleRect.m_nH - rcBtn.m_nH) / 2;
                       	rc.m_nW = rcBtn.m_nW;
            			m_Options.SetRect(rc);
            			// If the label does not fit at that width, the button switches to the
            			// alternate button font.
            			if (m_Options.IsTextClipped()) {
            				m_Options.SetTextFont(m_pApp.GetFont(FontResources.BUTTON2));
            			}
            		}
            	}
                // The options soft key is created whether or not the title-bar button was added.
                m_pKey = CreatePrimarySoftKey(CAbsEvents.USER_OPTIONS, StringResources.OPTIONS);

                m_pButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT, ImageResources.BUTTON_OFF_MID, ImageResources.BUTTON_OFF_RIGHT,
                        ImageResources.BUTTON_ON_LEFT, ImageResources.BUTTON_ON_MID, ImageResources.BUTTON_ON_RIGHT);

                m_pButtonsMng.CreateButton(CAbsEvents.USER_DELETE_FROM_FAVOURITES, StringResources.DELETE);
                // Without touch, the first button starts selected so key navigation has a focus.
                if (m_nTouch.val == C3gvTouchStyle.NONE)
                    m_pButtonsMng.SetSelected(0);
                CalcButtonsRect(m_pButtonsMng);
            }
        } else {
            SetNoItems();
        }
        CalcLayoutByStatus();
        CAbsGeneralData.EnableDrawing();
        if (m_pGUI != null)
            m_pGUI.Update();
    }

    @Override
    protected void SetListButtons() {
    }

    @Override
    public void Select() {
        CFavourites Favourites = m_pApp.GetFavourites();
        // Maps the list selection to the stored favourite and hands its raw result to the app
        // before the event is raised.
        m_pApp.SetRawResult(Favourites.GetItem(m_pItems.GetSelectedItem()).m_rawResInfo);
        CAbsEvents nEvent;
        // Coming from either share view, the choice continues the share; otherwise the item is
        // displayed.
        if (m_pApp.GetPreviousView() == CCoreApp.COREVIEW.SHARE || m_pApp.GetPreviousView() == CCoreApp.COREVIEW.RESULT_SHARE)
            nEvent = CAbsEvents.USER_SHARE;
        else
            nEvent = CAbsEvents.USER_DISPLAY;
        OnViewEvent(nEvent);
    }

    @Override
    public void Delete() {
        int nIndex = m_pItems.GetSelectedItem();
        CFavourites Favourites = m_pApp.GetFavourites();

        // The same index is removed from both the store and the list so that they stay aligned.
        Favourites.DeleteItem(nIndex);
        m_pItems.DeleteItem(nIndex);

        m_bOptions = false;
        // When the last favourite is removed, the list and buttons are dropped and the empty-state
        // message takes their place.
        if (Favourites.GetCount() == 0) {
            m_pItems = null;
            m_pButtonsMng = null;
            SetNoItems();
        }
        CalcLayoutByStatus();
        // The store is saved only after both the memory copy and the layout have been updated.
        Favourites.Save();

        if (m_pGUI != null)
            m_pGUI.Update();
    }

    @Override
    public void DeleteQuery() {
        int selection = m_pItems.GetSelectedItem();
        CFavourites Favourites = m_pApp.GetFavourites();
        CHistoryItem item = Favourites.GetItem(selection);
        C3gvStr historyType = item.m_strType;

        // The prompt is the query text, a space, the item's type string and a question mark; query
        // Q and type T give "Q T?". If the query text is missing, nothing is shown.
        C3gvStr msg = CAbsResourcesData.GetResourceManager().GetString(StringResources.DELETE_QUERY);
        if (msg != null) {
            msg.Add(new C3gvStr(" "));
            msg.Add(historyType);
            msg.Add(new C3gvStr("?"));
			C3gvBoolPtr bBackKey = new C3gvBoolPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().HasBackKey(bBackKey);
			// Devices with a back key get a single Delete button, since back can dismiss the
			// popup; other devices also get a Cancel button.
			if (bBackKey.val)
				ShowPopupWindow(msg, CAbsEvents.USER_DELETE, StringResources.DELETE, true);
			else
				ShowPopupWindow(msg, CAbsEvents.USER_DELETE, StringResources.DELETE, CAbsEvents.USER_CANCEL, StringResources.CANCEL, true);
            CalcLayoutByStatus();

            // Buttons and list are hidden or made inactive so that input goes only to the popup
            // while it is open.
            if (m_pButtonsMng != null) {
                m_pButtonsMng.SetSelected(-1);
                m_pButtonsMng.SetVisible(false);
                m_pButtonsMng.SetActive(false);
            }

            m_pItems.SetActive(false);

            if (m_pGUI != null)
                m_pGUI.Update();
        }
    }

    @Override
    protected StringResources GetNoItemsMessageResource() {
        return StringResources.NO_FAVOURITES;
    }

}
