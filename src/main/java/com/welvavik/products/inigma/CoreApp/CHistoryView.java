/*
 * Shows the app's history entries in a scrolling list, or a wrapped message when the history is
 * empty, and lets the user open, share, add to favourites or delete an entry. Init builds the list
 * from CHistory in order. While sharing, it adds a Share soft key. Otherwise it adds an Options
 * soft key, a two-button strip and, on some touch devices, an Options button in the title bar. The
 * flag m_bOptions switches between browsing and the button strip, and CalcLayoutByStatus
 * recomputes visibility, activity and list height from that flag and the popup state. Query
 * methods open confirmation popups and disable the list, and Add/Delete apply the change and save.
 * Key and touch events go to the base view first, then to the title button, the strip or the list.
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
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.ResultInfo.C3gvResultType;
import com.welvavik.products.inigma.CoreLibs.CFavourites;
import com.welvavik.products.inigma.CoreLibs.CHistory;
import com.welvavik.products.inigma.CoreLibs.CHistoryItem;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButton;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUILayerBase;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIListViewerRes;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIListViewerResPlus;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.res.ParamResources;
/**
 * Implements the list callback so scrolling reported through ListResGuiCallBack triggers a redraw;
 * subclasses can change behaviour through SetListButtons and GetNoItemsMessageResource.
 */
public class CHistoryView extends CCoreView implements CGUIListViewerRes.CALLBACK_FUNC
{
    /**
     * Created only by SetNoItems, so it is non-null only when there is nothing to list.
     */
    protected CGUITextViewer m_pTextViewer;
    /**
     * Null when the history was empty at Init or after the last entry is deleted; every use
     * outside Init and Select-style actions checks for null.
     */
    protected CGUIListViewerRes	 m_pItems;
    /**
     * Selection index given to the constructor; only applied once, in Init, through
     * SetSelectedItem.
     */
    protected int m_nSelItem;
    /**
     * Holds the add-to-favourites and delete buttons; stays null while sharing or when the history
     * is empty.
     */
    protected CGUIButtonsMng m_pButtonsMng;
    /**
     * Primary soft key; CalcLayoutByStatus hides it whenever the button strip is shown, so the two
     * never appear together.
     */
    protected CGUILayerBase m_pKey;
    /**
     * True while the button strip is shown; SetNoItems, Add, Delete, Cancel and Back clear it.
     */
    protected boolean m_bOptions;

    /**
     * Title-bar Options button; created only on touch devices with no soft-key bar and no hardware
     * menu key, otherwise null.
     */
    protected CGUIButton	m_Options;

    /**
     * Only stores the initial selection and mode; all controls are built later in Init, called
     * from Start.
     */
    public CHistoryView(int sel, boolean option)
    {
        m_pTextViewer = null;
        m_pItems = null;
        m_nSelItem = 0;
        m_pButtonsMng = null;
        m_bOptions = false;
        m_Options = null;
    
        m_nSelItem = sel;
        SetSubHeader(ImageResources.ICON_HISTORY, StringResources.HEADER_HISTORY);
        m_bOptions = option;
    }

    public void Start()
    {
        super.Start();

        // On the BlackBerry style the OK key is unlinked from the left soft key before Init
        // creates the soft keys.
        if (m_nStyle.val == C3gvUIStyle.BLACKBERRY) m_bLinkOKKeyToLeftSoftkeyButton = false;
        Init();
    }

    protected void Init()
    {
        // Drawing is suspended while the controls are built so a half-built layout is never
        // rendered; it is re-enabled at the end of Init.
        CAbsGeneralData.DisableDrawing();

        CreateSecondarySoftKey(CAbsEvents.USER_BACK, StringResources.BACK);

        CHistory pHistory = m_pApp.GetHistory();

        if (pHistory.GetCount() > 0)
        {
            m_pItems = new CGUIListViewerResPlus(Configuration.HOLD_TIME);

            C3gvIntPtr TEXT_WIDTH_MARGIN = new C3gvIntPtr();
            // Text width margin is read here because it is also the inset used when placing the
            // scroll bar further down.
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_WIDTH_MARGIN, TEXT_WIDTH_MARGIN);
            C3gvIntPtr TEXT_HEIGHT_MARGIN = new C3gvIntPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_HEIGHT_MARGIN, TEXT_HEIGHT_MARGIN);

            int i;

            m_pItems.SetSeperators(TextColors.SEPERATOR_TOP_LINE, TextColors.SEPERATOR_BOTTOM_LINE, true);
            m_pItems.SetBGColor(new C3gvColor(), false);
            m_pItems.SetColor(TextColors.RESULT, TextColors.RESULT);
            m_pItems.SetFont(m_pApp.GetFont(FontResources.HISTORY), m_pApp.GetFont(FontResources.HISTORY));
            m_pItems.SetSelectedColor(TextColors.RESULT_SELECTED);
            m_pItems.SetCallBackFunc(this);

            // Entries are added in history order, so list index i is history index i; AddQuery,
            // Add, DeleteQuery, Delete and Select all look up CHistory with the list's selected
            // index and rely on this.
            for (i=0; i<pHistory.GetCount(); i++)
            {
                CHistoryItem pItem = pHistory.GetItem(i);
                C3gvResultType type = pItem.m_Type;
                C3gvStr display = pItem.m_Display;

                m_pItems.AddListItem(type, display);
            }

            m_pItems.SetAlignment(C3gvAlign.TOPCENTER);
            m_pItems.SetItemAlignment(C3gvAlign.MIDDLELEFT, C3gvAlign.MIDDLELEFT);

            // Grows the client rect one pixel upward while keeping its bottom edge: Y=40, H=200
            // becomes Y=39, H=201, still ending at 240.
            C3gvRect rect = new C3gvRect(m_ClientRect);
            rect.m_nY--;
            rect.m_nH++;
            m_pItems.SetRect(rect);

            // Empty hook for subclasses, run after the list rect is set and before the scroll bar
            // is placed from that rect.
            SetListButtons();

            C3gvRect rect1 = m_pItems.GetRect();
            C3gvRect rect2 = new C3gvRect(rect1);
            C3gvIntPtr SCROLLBAR_WIDTH = new C3gvIntPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.SCROLLBAR_WIDTH, SCROLLBAR_WIDTH);
            // Puts the scroll bar at the right edge, inset by the text margin: X=0, W=320, bar
            // width 6, margin 4 gives X=310 and W=6.
            rect2.m_nX = rect.m_nX+rect.m_nW-SCROLLBAR_WIDTH.val-TEXT_WIDTH_MARGIN.val;
            rect2.m_nW = SCROLLBAR_WIDTH.val;
            m_pItems.SetScrollBar(rect2, TextColors.SCROLLBAR, TEXT_WIDTH_MARGIN.val);
    
            m_pItems.SetSelectedItem(m_nSelItem);

            // While sharing, the primary key only selects with a Share label, and no button strip
            // or Options button is created.
            if (m_pApp.IsDuringShare())	m_pKey = CreatePrimarySoftKey(CAbsEvents.USER_SELECT, StringResources.SHARE);
            else
            {
                // The title Options button replaces the soft-key bar on touch screens, but only
                // when the device has no menu key to open the options.
                if (!m_bShowSoftKeysBar && m_nTouch.val != C3gvTouchStyle.NONE)
                {
                    C3gvBoolPtr bMenu = new C3gvBoolPtr();		
                    CAbsDeviceInfoData.GetDeviceInfoManager().HasMenuKey(bMenu);
                    if (!bMenu.val)
                    {
                        m_Options = new CGUIButton(CAbsEvents.USER_OPTIONS);
                        m_Options.SetText(StringResources.OPTIONS);
                        m_Options.SetTextAlignment(C3gvAlign.MIDDLECENTER);
                        m_Options.SetTextColor(TextColors.BUTTON_TEXT_SELECTED, TextColors.BUTTON_TEXT, TextColors.BUTTON_TEXT_DISABLED);
                        m_Options.SetTextFont(m_pApp.GetFont(FontResources.BUTTON));
                        m_Options.SetTextOrientation(C3gvTextOrientation.LEFT2RIGHT);
                        m_Options.SetImage(ImageResources.BAR_BUTTON, false, false);
                        m_Options.SetImage(ImageResources.BAR_BUTTON, true, false);
                        m_Options.SetAlignment(C3gvAlign.MIDDLECENTER);

                        C3gvIntPtr width = new C3gvIntPtr();
                        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_WIDTH_MARGIN, width);
                        C3gvIntPtr height = new C3gvIntPtr();
                        CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.BUTTON_HEIGHT_MARGIN, height);
                        m_Options.SetMargin(width.val, height.val);

                        C3gvRect r = new C3gvRect(m_TitleRect);	
                        C3gvRect br = m_Options.GetRect();
                        // Right-aligns the button in the title, inset by half the vertical slack:
                        // title X=0, W=320, H=40 and button W=80, H=30 give X = 320-80-5 = 235.
                        r.m_nX = m_TitleRect.m_nX+m_TitleRect.m_nW-br.m_nW-((m_TitleRect.m_nH-br.m_nH)/2);
                        r.m_nW = br.m_nW;
                        m_Options.SetRect(r);

                        // Falls back to the second button font when the label does not fit.
                        if (m_Options.IsTextClipped()) m_Options.SetTextFont(m_pApp.GetFont(FontResources.BUTTON2));
                    }
                }

                // The Options soft key is created even when the title button exists;
                // CalcLayoutByStatus decides which of them is visible.
                m_pKey = CreatePrimarySoftKey(CAbsEvents.USER_OPTIONS, StringResources.OPTIONS);

                // Button index 0 is add-to-favourites and index 1 is delete, in creation order.
                m_pButtonsMng = new CGUIButtonsMng(ImageResources.BUTTON_OFF_LEFT, ImageResources.BUTTON_OFF_MID, ImageResources.BUTTON_OFF_RIGHT, ImageResources.BUTTON_ON_LEFT, ImageResources.BUTTON_ON_MID, ImageResources.BUTTON_ON_RIGHT);
                m_pButtonsMng.CreateButton(CAbsEvents.USER_ADD_TO_FAVOURITES, StringResources.ADD_TO_FAVOURITES);
                m_pButtonsMng.CreateButton(CAbsEvents.USER_DELETE_FROM_HISTORY, StringResources.DELETE);
                // Without touch, the first button is preselected so keys can move through the
                // strip.
                if (m_nTouch.val == C3gvTouchStyle.NONE) m_pButtonsMng.SetSelected(0);
                CalcButtonsRect(m_pButtonsMng);
            }
        }
        else SetNoItems();

        // Applies the mode passed to the constructor, so a view created with option set opens with
        // the strip already shown.
        CalcLayoutByStatus();

        CAbsGeneralData.EnableDrawing();
        if (m_pGUI != null) m_pGUI.Update();
   }

    protected void SetListButtons() {}

    /**
     * Replaces the list with a centred, wrapped message. Its rect is stretched up over the
     * sub-header icon: client Y=60, H=200 and icon height 20 give Y=40, H=220.
     */
    protected void SetNoItems()
    {
        if (m_pTextViewer != null) m_pTextViewer = null;

        m_pTextViewer = new CGUITextViewer();
        C3gvRect pre = new C3gvRect();
        if (m_pSubHeaderIcon != null) pre = m_pSubHeaderIcon.GetRect();
        m_pTextViewer.SetRect(new C3gvRect(m_ClientRect.m_nX, m_ClientRect.m_nY-pre.Height(), m_ClientRect.Width(), m_ClientRect.Height()+pre.Height()));
        m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
        m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
        m_pTextViewer.SetColor(TextColors.TEXT);
        m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.HISTORY));
        m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
        m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);
        m_pTextViewer.SetText(GetNoItemsMessageResource());

        // Options mode is dropped because there is no entry to act on.
        m_bOptions = false;
    }

    public boolean IsOption() { return m_bOptions; }

    /**
     * Subclasses return their own empty-list message.
     */
    protected StringResources GetNoItemsMessageResource() { return StringResources.NO_HISTORY; }

    /**
     * Enters options mode, which shows the strip, hides the primary key and shrinks the list
     * through CalcLayoutByStatus.
     */
    public void Options()
    {
        m_bOptions = true;
        if (m_nStyle.val == C3gvUIStyle.BLACKBERRY) m_bLinkOKKeyToLeftSoftkeyButton = false;
        CalcLayoutByStatus();
        if (m_pGUI != null) m_pGUI.Update();
     }

    /**
     * Returns true only when it consumed the key by leaving options mode; false lets the caller
     * handle normal back navigation.
     */
    public boolean Back()
    {
        boolean bEvent = false;

        if (m_bOptions)
        {
            m_bOptions = false;
            CalcLayoutByStatus();
            if (m_pGUI != null) m_pGUI.Update();
            bEvent = true;
        }
        return bEvent;
    }

    /**
     * Asks for confirmation only when favourites are full and the selected raw result is not
     * already stored; for example, with a maximum of 20 and a count of 20 and the item absent, a
     * popup appears, otherwise USER_ADD fires at once. If the message resource is missing, nothing
     * happens.
     */
    public void AddQuery()
    {
        CHistory pHistory = m_pApp.GetHistory();
        CHistoryItem pItem = pHistory.GetItem(m_pItems.GetSelectedItem());
        C3gvRawResultInfo RawResult = pItem.m_rawResInfo;

        CFavourites pFavourites = m_pApp.GetFavourites();
        if (pFavourites.GetCount() >= pFavourites.GetMaxCount() && !pFavourites.FindItem(RawResult))
        {
            C3gvStr strMessage = CAbsResourcesData.GetResourceManager().GetString(StringResources.ADD_QUERY);
            if (strMessage != null)
            {
                strMessage.Add("?");
                C3gvBoolPtr bBack = new C3gvBoolPtr();
                CAbsDeviceInfoData.GetDeviceInfoManager().HasBackKey(bBack);
                // With a hardware back key the popup offers only Add, since back cancels;
                // otherwise an explicit Cancel button is added.
                if (bBack.val) ShowPopupWindow(strMessage, CAbsEvents.USER_ADD, StringResources.ADD, true);
                else ShowPopupWindow(strMessage, CAbsEvents.USER_ADD, StringResources.ADD, CAbsEvents.USER_CANCEL, StringResources.CANCEL, true);

                // Layout runs before the list is disabled because CalcLayoutByStatus always
                // reactivates the list; reversing the order would leave it active under the popup.
                CalcLayoutByStatus();
                if (m_pButtonsMng != null) 
                {
                    m_pButtonsMng.SetSelected(-1);
                    m_pButtonsMng.SetVisible(false);
                    m_pButtonsMng.SetActive(false);
                }
                m_pItems.SetActive(false);
                if (m_pGUI != null) m_pGUI.Update();
            }
        }
        else OnViewEvent(CAbsEvents.USER_ADD);
    }

    /**
     * Copies the selected history entry's raw result, date, type, display text and type string
     * into favourites, then leaves options mode and shows a confirmation popup with the strip and
     * list disabled.
     */
    public void Add()
    {
        CHistory pHistory = m_pApp.GetHistory();
        CHistoryItem pItem = pHistory.GetItem(m_pItems.GetSelectedItem());

        CFavourites pFavourites = m_pApp.GetFavourites();
        pFavourites.AddItem(pItem.m_rawResInfo, pItem.m_Date, pItem.m_Type, pItem.m_Display, pItem.m_strType);

		m_bOptions = false;
        ShowPopupWindow(StringResources.FAVOURITE_ADDED, true);

        CalcLayoutByStatus();
        if (m_pButtonsMng != null) 
        {
            m_pButtonsMng.SetSelected(-1);
            m_pButtonsMng.SetVisible(false);
            m_pButtonsMng.SetActive(false);
        }
        m_pItems.SetActive(false);

        // Favourites are saved after the on-screen state is updated; the history itself is not
        // changed.
        pFavourites.Save();

        if (m_pGUI != null) m_pGUI.Update();
    }

    /**
     * Builds the prompt as the delete message, a space, the entry's type string and "?", then
     * shows it the same way as AddQuery.
     */
    public void DeleteQuery()
    {
        CHistory pHistory = m_pApp.GetHistory();
        CHistoryItem pItem = pHistory.GetItem(m_pItems.GetSelectedItem());
        C3gvStr strType = pItem.m_strType;
    
        C3gvStr strMessage = CAbsResourcesData.GetResourceManager().GetString(StringResources.DELETE_QUERY);
        if (strMessage != null)
        {
            strMessage.Add(new C3gvStr(" "));
            strMessage.Add(strType);
            strMessage.Add(new C3gvStr("?"));
            C3gvBoolPtr bBack = new C3gvBoolPtr();
            CAbsDeviceInfoData.GetDeviceInfoManager().HasBackKey(bBack);
            if (bBack.val) ShowPopupWindow(strMessage, CAbsEvents.USER_DELETE, StringResources.DELETE, true);
            else ShowPopupWindow(strMessage, CAbsEvents.USER_DELETE, StringResources.DELETE, CAbsEvents.USER_CANCEL, StringResources.CANCEL, true);
        
            CalcLayoutByStatus();
            if (m_pButtonsMng != null) 
            {
                m_pButtonsMng.SetSelected(-1);
                m_pButtonsMng.SetVisible(false);
                m_pButtonsMng.SetActive(false);
            }
            m_pItems.SetActive(false);

            if (m_pGUI != null) m_pGUI.Update();
        }
    }

    /**
     * Removes the same index from both the history and the list to keep their indices aligned.
     * When the last entry goes, the list and strip are dropped and the empty message takes their
     * place.
     */
    public void Delete()
    {
        // Resets key-navigation focus to the first button before the strip can be shown again.
        if (m_nTouch.val == C3gvTouchStyle.NONE) m_pButtonsMng.SetSelected(0);

        int sel = m_pItems.GetSelectedItem();
        CHistory pHistory = m_pApp.GetHistory();
        pHistory.DeleteItem(sel);
        m_pItems.DeleteItem(sel);

        if (pHistory.GetCount() == 0)
        {
            m_pItems = null;
            m_pButtonsMng = null;
            SetNoItems();
        }

        // Options mode ends after a delete, so the view returns to browsing with the primary key
        // visible.
        m_bOptions = false;
        CalcLayoutByStatus();

        // History is saved only after the layout change, whether or not entries remain.
        pHistory.Save();
        if (m_pGUI != null) m_pGUI.Update();
    }

    /**
     * Clearing options mode first means HidePopupWindow hides the strip instead of restoring it.
     */
    public void Cancel()
    {
        m_bOptions = false;
        HidePopupWindow();
        if (m_pGUI != null) m_pGUI.Update();
    }

    /**
     * Does nothing unless a popup is showing; it then restores the strip to match m_bOptions,
     * reactivates the list, and recomputes the layout once the base popup is gone.
     */
    public void HidePopupWindow()
    {
        if (IsShowingPopup())
        {
            if (m_pButtonsMng != null) 
            {
                m_pButtonsMng.SetVisible(m_bOptions);
                m_pButtonsMng.SetActive(m_bOptions);
                if (m_nTouch.val == C3gvTouchStyle.NONE) m_pButtonsMng.SetSelected(0);
            }
            if (m_pItems != null) m_pItems.SetActive(true);

            super.HidePopupWindow();
            CalcLayoutByStatus();
            if (m_pGUI != null) m_pGUI.Update();
        }
    }

    /**
     * The strip is deactivated while paused; Resume reactivates it only in options mode.
     */
    public void Pause()
    {
        if (m_pButtonsMng != null) m_pButtonsMng.SetActive(false);
        super.Pause();
    }

    public void Resume()
    {
        if (m_pButtonsMng != null) m_pButtonsMng.SetActive(m_bOptions);
        super.Resume();
    }

    public void Stop()
    {
        // The base view is stopped before the list is closed.
        super.Stop();

        if (m_pItems != null) m_pItems.Close();
    }

    /**
     * The strip is drawn last so it overlays the bottom of the list, and only when it is visible
     * and options mode is on.
     */
    public void Draw(C3gvRect rect)
    {
        if (m_pGUI != null)
        {
            m_pGUI.Start(m_nXdraw);
    
            DrawStart(rect);
    
            if (m_Options != null) m_Options.Draw(m_pGUI);
            if (m_pTextViewer != null) m_pTextViewer.Draw(m_pGUI);
            if (m_pItems != null) m_pItems.Draw(m_pGUI);
            if (m_pButtonsMng != null && m_pButtonsMng.GetVisible() && m_bOptions)
            {
                m_pButtonsMng.DrawStrip(m_pGUI, TextColors.STRIPBEGIN, TextColors.STRIPEND);
                m_pButtonsMng.Draw(m_pGUI);
            }

            DrawEnd(rect);
    
            m_pGUI.End();
        }
    }

    /**
     * Shrinks the popup area by the strip height while the strip is showing, so a popup does not
     * cover the buttons.
     */
    public C3gvRect GetPopupRect()
    {
        C3gvRect rect = new C3gvRect(m_ClientRect);
        if (m_pButtonsMng != null && m_pButtonsMng.GetVisible() && m_bOptions) rect.m_nH -= m_pButtonsMng.GetRect().Height();
        return rect;
    }

    /**
     * The title button shows only while browsing with no popup and a non-empty list. The strip and
     * primary key are toggled oppositely, and in options mode the list loses its scroll arrows and
     * bar and shrinks by the strip height. The list is always left active, so callers that need it
     * inactive disable it afterwards.
     */
    protected void CalcLayoutByStatus()
    {
        CalcLayout();

        if (m_Options != null)
        {
            boolean bVisible = (!m_bOptions && !IsShowingPopup() && m_pItems != null && m_pItems.Count() > 0);
            m_Options.SetVisible(bVisible);
            m_Options.SetActive(bVisible);
        }

        if (m_pButtonsMng != null) 
        {
            m_pButtonsMng.SetVisible(m_bOptions);
            m_pButtonsMng.SetActive(m_bOptions);

            if (m_pKey != null) 
            {
                m_pKey.SetVisible(!m_bOptions);
                m_pKey.SetActive(!m_bOptions);
            }

            if (m_pItems != null)
            {
                m_pItems.EnableScrollArrowsAndBar(!m_bOptions, !m_bOptions);

                C3gvRect rect = new C3gvRect(m_ClientRect);
                if (m_bOptions) rect.m_nH -= m_pButtonsMng.GetRect().Height();
                m_pItems.SetRect(rect);
            }
        }
        if (m_pItems != null) m_pItems.SetActive(true);
    }

    /**
     * Stores the selected entry's raw result in the app, then raises USER_SHARE if the previous
     * view was a share view and USER_DISPLAY otherwise.
     */
    public void Select()
    {
        CHistory pHistory = m_pApp.GetHistory();
        CHistoryItem pItem = pHistory.GetItem(m_pItems.GetSelectedItem());
        m_pApp.SetRawResult(pItem.m_rawResInfo);

        CAbsEvents nEvent;
        if (m_pApp.GetPreviousView() == CCoreApp.COREVIEW.SHARE || m_pApp.GetPreviousView() == CCoreApp.COREVIEW.RESULT_SHARE) nEvent = CAbsEvents.USER_SHARE;
        else nEvent = CAbsEvents.USER_DISPLAY;
        OnViewEvent(nEvent);
     }

    public boolean HandleEvent(CAbsEvents nEvent)
    {
        if (super.HandleEvent(nEvent))
        {
            if (m_pItems != null) m_pItems.Close();
        }
        else if (nEvent == CAbsEvents.KEY_MENU && (!m_bOptions && !IsShowingPopup() && m_pItems != null && m_pItems.Count() > 0))
        {
            OnViewEvent(CAbsEvents.USER_OPTIONS);
        }
        else if (m_pButtonsMng != null && m_pButtonsMng.GetActive())
        {
            if (m_pItems != null) m_pItems.Close();

            CAbsEvents event = m_pButtonsMng.HandleEvent(nEvent);

            switch (event.val)
            {
            // A null result from the strip reports the key as unhandled.
            case CAbsEvents._NULL_EVENT:
                return false;

            case CAbsEvents._USER_SELECT_CHANGE:
                m_pGUI.Update();
                break;

            default:
                OnViewEvent(event);
                break;
            }
        }
        else
        {
            if (m_pItems != null)
            {
                CAbsEvents event = m_pItems.HandleEvent(nEvent);
                switch (event.val)
                {
                // A key selection runs Select and then also forwards the list's select event to
                // the view.
                case CAbsEvents._USER_SELECT:
                    Select();
                    OnViewEvent(event);
                    return true;

                case CAbsEvents._USER_SCROLL:
                    m_pGUI.Update();
                    return true;

                default:
                    break;
                }
            }
            return false;
        }
        return true;
    }
       
    /**
     * Touches go to the title button first; its own event opens options, and any other non-null
     * result stops dispatch and reports the touch unhandled.
     */
    public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y)
    {
        if (super.HandleTouchEvent(nEvent, x, y))
        {
            if (m_pItems != null) m_pItems.Close();
        }
        else
        {
            if (m_Options != null)
            {
                CAbsEvents to = m_Options.HandleTouchEvent(nEvent, x, y);
                
                if (to == m_Options.GetEvent()) 
                {
                    m_pGUI.Update();
                    OnViewEvent(to);
                    return true;
                }
                else if (to != CAbsEvents.NULL_EVENT) return false;
            }

            if (m_pButtonsMng != null && m_pButtonsMng.GetActive())
            {
                if (m_pItems != null) m_pItems.Close();

                CAbsEvents event = m_pButtonsMng.HandleTouchEvent(nEvent, x, y);

                switch (event.val)
                {
                case CAbsEvents._NULL_EVENT:
                    // A release outside every button clears the highlighted button and redraws.
                    if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP && m_pButtonsMng.GetSelected() != -1)
                    {
                        m_pButtonsMng.Select(-1);
                        m_pGUI.Update();
                    }
                    return false;

                case CAbsEvents._USER_SELECT_CHANGE:
                    m_pGUI.Update();
                    break;

                default:
                    m_pGUI.Update();
                    OnViewEvent(event);
                    break;
                }
            }
            else
            {
                if (m_pItems != null)
                {
                    CAbsEvents event = m_pItems.HandleTouchEvent(nEvent, x, y);
                    switch (event.val)
                    {
                    case CAbsEvents._NULL_EVENT:
                        break;

                    // Unlike the key path, a touch selection gives haptic feedback and runs Select
                    // without forwarding the select event.
                    case CAbsEvents._USER_SELECT:
                        CAbsGeneralData.FeedbackTouch();
                        Select();
                        return true;

                    case CAbsEvents._USER_SCROLL:
                        m_pGUI.Update();
                        return true;

                    default:
                        OnViewEvent(event);
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Called by the list; only scroll notifications cause a redraw.
     */
    public void ListResGuiCallBack(CGUIListViewerRes pBase, CAbsEvents event)
    {
        if (event == CAbsEvents.USER_SCROLL) m_pGUI.Update();
    }
    /**
     * Negative indices are ignored, and GetSelected reports -1 when there is no list.
     */
    public void SetSelected(int nIndex) { if (m_pItems != null && nIndex >= 0) m_pItems.SetSelectedItem(nIndex); }
    public int GetSelected() { return (m_pItems != null ? m_pItems.GetSelectedItem() : -1); }
}
