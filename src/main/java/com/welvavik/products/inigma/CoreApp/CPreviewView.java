/*
 * Drives a camera preview screen: it asks a camera flow manager to start after a timer delay,
 * reacts to that manager's callbacks, and keeps a STATUS value that CalcLayoutByStatus turns into
 * visible soft keys, toolbars and message text. Draw paints by that status, with a separate path
 * for TIMEOUT that shows only a resume message and a full-screen scan button. Key and touch
 * handlers map input to capture, autofocus, zoom, flash or resume, depending on status. Several
 * timers share the single OnTimer callback, which tells them apart by identity. Init must run
 * before Start, Stop or any callback, because the timers are created there.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsCamera;
import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.C3gvInclude.C3gvTouchStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvUIStyle;
import com.welvavik.products.inigma.C3gvInclude.C3gvVector;
import com.welvavik.products.inigma.C3gvInclude.C3gvVectorValue;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIAnimatedTextViewer;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonBase;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIButtonsMng;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIImage;
import com.welvavik.products.inigma.CoreLibs.gui.CGUISlider;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIToolbar;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIToolbarsMng;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.res.ParamResources;
public class CPreviewView extends CCoreView implements CAbsTimer.ABSTIMER_CALLBACK_FUNC,
		CGUIAnimatedTextViewer.ANIMATED_TEXT_CALLBACK_FUNC {

	/**
	 * Only the shared STATUS constants are ever assigned here, so the == comparisons against them
	 * hold, and switches use its val.
	 */
	STATUS m_nStatus = STATUS.IDLE;

	/**
	 * Centered message viewer used for the activating and error texts; in TIMEOUT and ERROR a tap
	 * inside it resumes.
	 */
	CGUITextViewer m_pTextViewer = null;
	/**
	 * Bottom message viewer used for the processing and timeout texts.
	 */
	CGUITextViewer m_pAltTextViewer = null;

	CCamFlowMng m_pCamFlowMng = null;

	/**
	 * When it fires, the capture hint is shown and starts scrolling; OnAnimationDone hides the
	 * hint and restarts this timer, so hint and pause alternate.
	 */
	CAbsTimer m_pTitleTimer = null;
	/**
	 * Delays DoStartCamera by a device-specific time after every StartCamera.
	 */
	CAbsTimer m_pStartCameraTimer = null;
	/**
	 * Delays DoSnapshot; while it is pending, further Snapshot calls are ignored.
	 */
	CAbsTimer m_pSnapshotTimer = null;

	boolean m_bAnimation = false;
	/**
	 * Image drawn behind the corner brackets; starts as m_pDefaultAnimation and is replaced by the
	 * image passed to OnImageReady.
	 */
	CAbsImage m_AnimationImage = null;
	CAbsTimer m_pAnimationTimer = null;
	/**
	 * Bracket square size as a percent of the image's smaller side; Animate shrinks it one step
	 * per tick and wraps it back to the start value.
	 */
	int m_nAnimationPercentSize = Configuration.ANIMATION_START_PERCENT_SIZE;
	C3gvArray m_AnimationVectors = null;

	CGUIButtonBase m_pMenu = null;
	CGUIButtonBase m_pResume = null;
	CGUIButtonBase m_pExit = null;

	/**
	 * Processing image for the SNAP camera type, the injection preview image during injection,
	 * otherwise left null.
	 */
	CAbsImage m_pDefaultAnimation = null;

	/**
	 * Last error reported to OnCameraError; the ERROR layout reads it to choose the
	 * landscape-specific message.
	 */
	ABST_HRESULT m_nCameraError = ABST_HRESULT.ABST_S_OK;

	CGUIButtonsMng m_pButtonsMng = null;

	/**
	 * Full-display button that fires TOOLBAR_SCAN; hidden and inactive except in TIMEOUT.
	 */
	CGUIToolbar m_Scan = null;

	/**
	 * Set only by QuickStop; once true, both Stop and QuickStop return without doing anything.
	 */
	boolean m_bStoppped = false;

	/**
	 * Filled once in the constructor; when true on a touch device, the view uses a logo and a
	 * bottom toolbar row instead of soft keys.
	 */
	C3gvBoolPtr m_bTransparentCamera = new C3gvBoolPtr();

	// Toolbars
	protected CGUIToolbarsMng m_ToolbarsMng = null;
	/**
	 * Logo at the top left, created only for a transparent preview on a touch device.
	 */
	protected CGUIImage m_TitleToolbar = null;
	/**
	 * Created by OnCameraStart when the device reports flash support; its toggle state is the
	 * flash mode.
	 */
	protected CGUIToolbar m_FlashToolbar = null;

	/**
	 * Hides the flash and zoom controls once CAMERA_CONTROL_TIME has passed since they were last
	 * shown.
	 */
	CAbsTimer m_pCameraControlTimer = null;
	/**
	 * Created by OnCameraStart when zoom is supported, with the device's minimum and maximum zoom
	 * as its range.
	 */
	protected CGUISlider m_Zoom = null;

	/**
	 * Created only in Init during injection; Draw uses it whenever injection is active.
	 */
	CGUIImage m_pImageAboutLogo = null;

	/**
	 * Scrolling capture hint, drawn only in CAMERA status for the SNAP camera type.
	 */
	CGUIAnimatedTextViewer m_pTextTitle = null;

	/**
	 * Only creates objects and reads device flags; rects are assigned later by Init and
	 * CalcLayoutByStatus.
	 */
	public CPreviewView(CCamFlowMng pCamFlowMng) {
		m_pCamFlowMng = pCamFlowMng;

		m_pTextViewer = new CGUITextViewer();
		m_pAltTextViewer = new CGUITextViewer();
		m_pTextTitle = new CGUIAnimatedTextViewer();

		CAbsDeviceInfoData.GetDeviceInfoManager().IsCameraPreviewTransparent(
				m_bTransparentCamera);

		// A transparent preview on a touch device gets a logo and a bottom-centered toolbar row,
		// and the base title bar is turned off.
		if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE) {
			m_TitleToolbar = new CGUIImage(ImageResources.PREVIEW_LOGO);
			m_TitleToolbar.SetAlignment(C3gvAlign.TOPLEFT);
			m_bShowTitle = false;

			m_ToolbarsMng = new CGUIToolbarsMng();
			m_ToolbarsMng.SetAlignment(C3gvAlign.BOTTOMCENTER);
			m_ToolbarsMng.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		}

		// iPhone style starts without the soft keys bar
		if (m_nStyle.val == C3gvUIStyle.IPHONE) {
			m_bShowSoftKeysBar = false;
			// Starting in START makes the first CalcLayoutByStatus in Init show the activating
			// layout; OnForeground restarts the camera only from IDLE.
			m_nStatus = STATUS.START;
		}
	}

	// [ CCoreView
	@Override
	public void Init(CCoreApp pApp) {
		super.Init(pApp);
		// Calls the base Start rather than this class's Start, because the override uses
		// m_pStartCameraTimer, which is created further down.
		super.Start();

		// Sized to the whole display so that, in TIMEOUT, any tap on the screen hits it.
		m_Scan = new CGUIToolbar(ImageResources.TOOLBAR_SCAN,
				CAbsEvents.TOOLBAR_SCAN);
		m_Scan.SetAlignment(C3gvAlign.MIDDLECENTER);
		m_Scan.SetRect(new C3gvRect(m_DisplayRect));

		// On BlackBerry with the SNAP camera type, the primary soft key captures instead of
		// opening the menu.
		if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP
				&& m_nStyle.val == C3gvUIStyle.BLACKBERRY) {
			m_pMenu = CreatePrimarySoftKey(CAbsEvents.USER_CAPTURE,
					StringResources.CAPTURE);
		}

		// These toolbars go into m_ToolbarsMng through the overridden CreateToolbar; the else
		// branch builds soft keys for the other layouts.
		if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE) {
			CreateToolbar(ImageResources.TOOLBAR_HELP,
					CAbsEvents.TOOLBAR_HELP, StringResources.MENU_HELP);
			CreateToolbar(ImageResources.TOOLBAR_HISTORY,
					CAbsEvents.TOOLBAR_HISTORY, StringResources.MENU_HISTORY);
			CreateToolbar(ImageResources.TOOLBAR_FAVOURITES,
					CAbsEvents.TOOLBAR_FAVOURITES,
					StringResources.MENU_FAVOURITES);
			CreateToolbar(ImageResources.TOOLBAR_SETTINGS,
					CAbsEvents.TOOLBAR_SETTINGS, StringResources.MENU_SETTINGS);

		} else {
			// BlackBerry skips the menu key, so a capture key assigned above is kept and not
			// overwritten.
			if (m_nStyle.val != C3gvUIStyle.BLACKBERRY)
				m_pMenu = CreatePrimarySoftKey(CAbsEvents.USER_MENU,
						StringResources.MENU);
			m_pResume = CreatePrimarySoftKey(CAbsEvents.USER_RESUME,
					StringResources.RESUME);
			m_pExit = CreateSecondarySoftKey(CAbsEvents.USER_EXIT,
					StringResources.EXIT);
		}

		// Text viewer
		m_pTextViewer.SetAlignment(C3gvAlign.MIDDLECENTER);
		m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pTextViewer.SetColor(TextColors.MESSAGE_TEXT);
		m_pTextViewer.SetBGColor(TextColors.MESSAGE_BACKGROUND, true);
		// Border width is a per-device parameter; the value is written into the pointer object.
		C3gvIntPtr border_width = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.CORE_VIEW_BORDER_WIDTH, border_width);
		m_pTextViewer.SetBorder(TextColors.MESSAGE_BORDER, border_width.val,
				true);
		m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
		m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);

		// Alt Text viewer
		m_pAltTextViewer.SetAlignment(C3gvAlign.BOTTOMCENTER);
		m_pAltTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pAltTextViewer.SetColor(TextColors.MESSAGE_TEXT);
		m_pAltTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP);
		m_pAltTextViewer.SetWrappedTextAlignment(C3gvAlign.BOTTOMCENTER);

		// Animated text viewer
		m_pTextTitle.SetAlignment(C3gvAlign.MIDDLECENTER);
		m_pTextTitle.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pTextTitle.SetColor(TextColors.TITLE_TEXT);
		m_pTextTitle.SetBGColor(new C3gvColor(), false);
		m_pTextTitle.SetFont(m_pApp.GetFont(FontResources.TITLE));
		m_pTextTitle.SetMode(CGUITextViewer.TEXT_MODE.PLAIN);
		m_pTextTitle.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);

		// Timers
		m_pTitleTimer = CAbsTimerData.Create(Configuration.TITLE_TIME, false, this);
		m_pCameraControlTimer = CAbsTimerData.Create(Configuration.CAMERA_CONTROL_TIME, false, this);
		m_pAnimationTimer = CAbsTimerData.Create(Configuration.ANIMATION_DELAY, true, this);
		C3gvIntPtr camera_start_delay = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.PREVIEW_VIEW_CAMERA_START_DELAY, camera_start_delay);
		m_pStartCameraTimer = CAbsTimerData.Create(camera_start_delay.val,
				false, this);

		C3gvIntPtr camera_snapshot_delay = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.PREVIEW_VIEW_CAMERA_SNAPSHOT_DELAY, camera_snapshot_delay);
		m_pSnapshotTimer = CAbsTimerData.Create(camera_snapshot_delay.val,
				false, this);

		// Only the SNAP camera type gets the processing image as its default animation; an
		// injection flow overrides it just below.
		switch (m_pCamFlowMng.GetCameraType().val) {
		case CAbsCamera.Type._SNAP:
			m_pDefaultAnimation = CAbsResourcesData.GetResourceManager()
					.GetImage(ImageResources.PROCESSING);
			break;
		default:
			break;
		}

		// Application is in the middle of a injection flow
		if (CAbsGeneralData.IsInjection()) {
			m_pDefaultAnimation = CAbsGeneralData.GetInjectionPreviewImage();
		}

		// The bracket vectors must exist before any StartAnimation, because DrawAnimation reads
		// them on every animation frame.
		CreateAnimationVectors();

		// Sets rects, visibility and texts for the status set in the constructor.
		CalcLayoutByStatus();

		if (CAbsGeneralData.IsInjection()) {
			m_pImageAboutLogo = new CGUIImage(ImageResources.PREVIEW_LOGO);

			C3gvRect r = new C3gvRect(m_DisplayRect);
			C3gvSize imagesize = m_pDefaultAnimation.GetSize();

			// Scale to rect
			if (imagesize.m_nW < r.m_nW && imagesize.m_nW >= r.m_nW * 3 / 4) {
				int dw = r.m_nW - imagesize.m_nW;
				r.m_nW -= dw;
				r.m_nX += dw / 2;
			}

			// Scale to rect
			if (imagesize.m_nH < r.m_nH && imagesize.m_nH >= r.m_nH * 3 / 4) {
				int dh = r.m_nH - imagesize.m_nH;
				r.m_nH -= dh;
				r.m_nY += dh / 2;
			}

			// Same logo placement rule as the title toolbar in CalcLayoutByStatus: offset by a
			// quarter of the logo height, width set to the logo width.
			r.m_nX += m_pImageAboutLogo.GetRect().m_nH / 4;
			r.m_nW = m_pImageAboutLogo.GetRect().m_nW;

			m_pImageAboutLogo.SetRect(r);
			m_pImageAboutLogo.SetAlignment(C3gvAlign.TOPLEFT);

			// During injection the animation runs from the start instead of waiting for
			// OnSnapshotDone.
			StartAnimation();
		}

		m_pGUI.UpdateNow();
	}

	@Override
	public void Start() {
		// Only arms the start timer; the camera is actually started by DoStartCamera when that
		// timer fires.
		StartCamera();
	}

	public void Flash() {
		// Does nothing until OnCameraStart has created the flash toolbar; the flash mode sent
		// follows that toolbar's toggle state.
		if (m_FlashToolbar != null) {
			m_pCamFlowMng
					.Flash(m_FlashToolbar.GetToggleStatus() ? CAbsCamera.FlashMode.ON
							: CAbsCamera.FlashMode.OFF);
			m_pGUI.Update();
		}
	}

	@Override
	protected CGUIToolbar CreateToolbar(ImageResources imageres,
			CAbsEvents _event, StringResources stringres) {
		CGUIToolbar toolbar = super.CreateToolbar(imageres, _event, stringres);

		// The manager exists only for a transparent touch layout; it then lays out and draws the
		// toolbar along with the other toolbars in the bottom row.
		if (m_ToolbarsMng != null) {
			m_ToolbarsMng.AddToolbar(toolbar);
		}

		return toolbar;
	}

	@Override
	protected void CalcLayout() {
		super.CalcLayout();

		C3gvRect rect;

		// Text rect
		if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE) {
			rect = new C3gvRect(m_DisplayRect);
		} else {
			rect = new C3gvRect(m_ClientRect);
			if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) {
				rect.m_nH -= m_pButtonsMng.GetRect().Height();
			}
		}
		// Leaves a 5 percent margin on each side: a width of 320 gives dif 16, x plus 16 and width
		// 288.
		int dif = rect.m_nW * 5 / 100;
		rect.m_nX += dif;
		rect.m_nW -= dif * 2;
		m_pTextViewer.SetRect(rect);

		// Alt text rect
		C3gvRect altrect = new C3gvRect(m_ClientRect);

		C3gvIntPtr bottom_message_margin = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.PREVIEW_VIEW_BOTTOM_MESSAGE_MARGIN, bottom_message_margin);

		altrect.m_nH -= bottom_message_margin.val;
		m_pAltTextViewer.SetRect(altrect);

		// Title rect
		C3gvIntPtr title_offset = new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.PREVIEW_VIEW_TITLE_MESSAGE_OFFSET, title_offset);

		// The scrolling title sits in the title rect moved down by a device offset.
		C3gvRect tr = new C3gvRect(m_TitleRect);
		tr.m_nY += title_offset.val;
		m_pTextTitle.SetRect(tr);
	}

	@Override
	public void Stop() {
		// Full stop with a redraw of the display, then the base Stop; it is skipped entirely after
		// QuickStop.
		if (!m_bStoppped) {
			StopCamera(true, STATUS.IDLE);
			m_bAnimation = false;
			m_pAnimationTimer.End();
			super.Stop();
		}
	}

	// Stops the camera without redrawing the view
	public void QuickStop() {
		// Does the same timer and control teardown as StopCamera, but without a layout pass,
		// stopping the title animation or a redraw, and then blocks any later Stop.
		if (!m_bStoppped) {
			m_pCamFlowMng.Stop();

			m_pStartCameraTimer.End();
			m_pSnapshotTimer.End();
			m_pTitleTimer.End();
			ShowCameraControls(false);

			m_nStatus = STATUS.IDLE;
			// With this flag true, Draw does not paint the capture hint.
			m_bTitleOn = true;

			m_bAnimation = false;
			m_pAnimationTimer.End();

			m_bStoppped = true;
		}
	}

	void ShowCameraControls(boolean show) {
		// Ending the timer first means each show restarts the full hide delay, and a hide leaves
		// the timer off.
		m_pCameraControlTimer.End();

		if (m_FlashToolbar != null) {
			m_FlashToolbar.SetActive(show);
			m_FlashToolbar.SetVisible(show);
		}

		if (m_Zoom != null) {
			m_Zoom.SetActive(show);
			m_Zoom.SetVisible(show);
		}

		// Example: each zoom or flash touch calls this with true, so the controls disappear
		// CAMERA_CONTROL_TIME after the last touch.
		if (show) {
			m_pCameraControlTimer.Start();
		}
		m_pGUI.Update();
	}

	protected void StartCamera() {
		m_pStartCameraTimer.Start();
	}

	protected void DoStartCamera() {
		// Ends the timer in case this is called other than from the timer callback.
		m_pStartCameraTimer.End();

		StringResources titleres = StringResources.NONE;
		// A capture hint is shown only for the SNAP camera type, and only when the preview is not
		// full screen. The wording is tap or press depending on input style.
		switch (m_pCamFlowMng.GetCameraType().val) {
		case CAbsCamera.Type._SNAP:
			C3gvBoolPtr fullscreen = new C3gvBoolPtr();
			CAbsDeviceInfoData.GetDeviceInfoManager()
					.IsCameraPreviewFullScreen(fullscreen);
			// A full-screen preview gets no capture hint, so titleres stays NONE and the title
			// timer is not started.
			if (!fullscreen.val) {
				if (m_nTouch.val != C3gvTouchStyle.NONE) {
					titleres = StringResources.TAP_CAPTURE;
				} else {
					titleres = StringResources.PRESS_CAPTURE;
				}
			}
			break;
		default:
			break;
		}

		// Animated text viewer
		if (titleres != StringResources.NONE) {
			m_pTextTitle.SetText(titleres);
			m_pTitleTimer.Start();
		}

		// Status is START before the manager starts, so the layout below shows the activating
		// message; OnCameraStart later moves it to CAMERA.
		m_nStatus = STATUS.START;
		m_pCamFlowMng.Start(new C3gvRect(m_ClientRect));

		CalcLayoutByStatus();

		m_pGUI.Update(m_ClientRect);
	}

	protected void StopCamera(boolean stopcamera, STATUS status) {
		// Callers pass false when the flow manager must keep running, as in DoSnapshot and
		// OnImageReady; those callers redraw the display themselves.
		if (stopcamera) {
			m_pCamFlowMng.Stop();
		}

		m_pStartCameraTimer.End();
		m_pSnapshotTimer.End();
		m_pTitleTimer.End();
		ShowCameraControls(false);

		// Stops the hint scroll so it cannot call OnAnimationDone and restart the title timer
		// after the stop.
		m_pTextTitle.StopAnimation();

		m_nStatus = status;
		CalcLayoutByStatus();

		m_bTitleOn = true;

		// Only a real camera stop triggers a full display redraw here.
		if (stopcamera)
			m_pGUI.Update(m_DisplayRect);
	}

	@Override
	public void OnForeground() {
		super.OnForeground();

		// Only IDLE restarts automatically; a view left in TIMEOUT after OnBackground waits for
		// the user to resume.
		if (m_nStatus == STATUS.IDLE)
			StartCamera();
	}

	@Override
	public void OnBackground() {
		// Only a starting or running camera is stopped, and TIMEOUT is used so the resume screen
		// shows on return.
		if (m_nStatus == STATUS.START || m_nStatus == STATUS.CAMERA) {
			StopCamera(true, STATUS.TIMEOUT);
		}
	}

	// CGUIAnimatedTextViewer.ANIMATED_TEXT_CALLBACK_FUNC
	@Override
	public void OnAnimationDone() {
		// After one scroll pass the hint is hidden and the title timer runs again, so hint and
		// pause alternate.
		m_bTitleOn = true;
		UpdateTitle();
		m_pTitleTimer.Start();
	}

	// CAbsTimer.ABSTIMER_CALLBACK_FUNC
	@Override
	public void OnTimer(CAbsTimer timer) {
		// All timers report through this one callback, so each is matched by reference and unknown
		// timers go to the base view.
		if (timer == m_pAnimationTimer) {
			Animate();
		} else if (timer == m_pTitleTimer) {
			m_bTitleOn = false;
			UpdateTitle();
			// The scroll starts only while the camera is starting or running; in other states the
			// hint is hidden and the cycle stops here.
			if (m_nStatus == STATUS.START || m_nStatus == STATUS.CAMERA) {
				C3gvIntPtr nTimerDelay = new C3gvIntPtr();
				CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.ANIMATION_TIMER_DELAY, nTimerDelay);
				// The second argument is a twenty-fifth of the title width, for example 10 for a
				// title rect 250 wide.
				m_pTextTitle.StartAnimation(nTimerDelay.val,
						m_TitleRect.Width() / 25, m_TitleRect, m_pGUI, this);
			}
		} else if (timer == m_pStartCameraTimer) {
			DoStartCamera();
		} else if (timer == m_pSnapshotTimer) {
			DoSnapshot();
		} else if (timer == m_pCameraControlTimer) {
			ShowCameraControls(false);
		} else {
			super.OnTimer(timer);
		}
	}

	protected void UpdateTitle() {
		m_pGUI.Update(m_TitleRect);
	}

	@Override
	public void Draw(C3gvRect rect) {
		if (m_pGUI != null) {
			// TIMEOUT draws a flat fill, the resume text and the scan button, and nothing else.
			if (m_nStatus == STATUS.TIMEOUT) {
				m_pGUI.Start(0); // Don't scroll

				if (m_pAltTextViewer != null) {
					C3gvColor color = new C3gvColor(
							m_pAltTextViewer.GetColor());
					// The fill is the inverse of the alt text color, so the text stands out
					// against it.
					color.InvertColors();
					m_pGUI.DrawRect(m_DisplayRect, color); // Draw mark over a
															// screen
					m_pAltTextViewer.Draw(m_pGUI);
				}

				if (m_Scan != null)
					m_Scan.Draw(m_pGUI);

				m_pGUI.End();
			} else {
				// Normal path, drawn at the current horizontal draw offset.
				m_pGUI.Start(m_nXdraw);
				if (m_nStyle.val == C3gvUIStyle.IPHONE) {
					m_pGUI.DrawRect(m_DisplayRect, TextColors.BLACK);
				}
				DrawStart(rect);

				// During injection the animation goes under the logo; otherwise it is drawn later,
				// over the toolbars. Both happen only on full display or client redraws, so
				// partial updates such as the title rect skip it.
				if ((rect.IsEqual(m_DisplayRect) || rect.IsEqual(m_ClientRect))
						&& m_bAnimation && CAbsGeneralData.IsInjection()) {
					DrawAnimation();
				}

				if (CAbsGeneralData.IsInjection()) {
					m_pImageAboutLogo.Draw(m_pGUI);
				} else {
					if (m_TitleToolbar != null) {
						m_TitleToolbar.Draw(m_pGUI);
					}

					if (m_FlashToolbar != null) {
						// The toggle is synced from the manager's flash mode on every draw, so the
						// icon follows changes made by other paths.
						m_FlashToolbar
								.SetToggleStatus(m_pCamFlowMng.GetFlash() == CAbsCamera.FlashMode.ON ? true
										: false);
						m_FlashToolbar.Draw(m_pGUI);
					}

					if (m_Zoom != null) {
						m_Zoom.SetValue(m_pCamFlowMng.GetZoom());
						m_Zoom.Draw(m_pGUI);
					}

					if (m_ToolbarsMng != null) {
						m_ToolbarsMng.Draw(m_pGUI);
					}
				}

				// The hint is drawn only while m_bTitleOn is false, which the title timer sets and
				// OnAnimationDone clears.
				if (m_nStatus == STATUS.CAMERA
						&& m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP
						&& !m_bTitleOn && m_pTextTitle != null) {
					m_pTextTitle.Draw(m_pGUI);
				}

				// Animation
				if ((rect.IsEqual(m_DisplayRect) || rect.IsEqual(m_ClientRect))
						&& m_bAnimation && !CAbsGeneralData.IsInjection()) {
					DrawAnimation();
				}

				// Text
				if (rect.IsEqual(m_DisplayRect) || rect.IsEqual(m_ClientRect)) {
					if (m_pTextViewer != null) {
						m_pTextViewer.Draw(m_pGUI);
					}

					if (m_pAltTextViewer != null) {
						m_pAltTextViewer.Draw(m_pGUI);
					}
				}

				if (m_Scan != null) {
					m_Scan.Draw(m_pGUI);
				}

				DrawEnd(rect);

				// Camera preview rect
				if (m_nStatus == STATUS.CAMERA) {
					// The default is the client rect; the device parameter may replace it, and a
					// border is drawn only for a rect of positive size.
					C3gvRectPtr prect = new C3gvRectPtr(
							new C3gvRect(m_ClientRect));
					CAbsDeviceInfoData.GetDeviceInfoManager()
							.GetDeviceRectParam(ParamResources.PREVIEW_BORDER_AREA, prect);
					if (prect.val.Width() > 0 && prect.val.Height() > 0) {
						m_pGUI.DrawRect(prect.val, TextColors.CAMERA_BORDER);
					}
				}

				// The buttons strip and buttons are drawn last, on top of everything else.
				if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) {
					m_pButtonsMng.DrawStrip(m_pGUI, TextColors.STRIPBEGIN,
							TextColors.STRIPEND);
					m_pButtonsMng.Draw(m_pGUI);
				}
				m_pGUI.End();
			}
		}
	}

	void DrawAnimation() {
		// The image is centered in the client rect, and the brackets are drawn around the center
		// of that image.
		if (m_AnimationImage != null) {
			m_pGUI.DrawImage(m_AnimationImage, m_ClientRect,
					C3gvAlign.MIDDLECENTER);

			if (m_AnimationVectors.Count() > 0) {
				C3gvSize size = m_AnimationImage.GetSize();
				C3gvRect r = new C3gvRect(m_ClientRect);
				// Makes r the image's rect. Example: client 320x240 and image 200x150 give a move
				// of (60,45) and a resize of (-120,-90), so r is 200x150 at offset 60,45.
				r.Move(new C3gvSize((m_ClientRect.m_nW - size.m_nW) / 2,
						(m_ClientRect.m_nH - size.m_nH) / 2));
				r.Resize(new C3gvSize(-(m_ClientRect.m_nW - size.m_nW),
						-(m_ClientRect.m_nH - size.m_nH)));

				int mindim = r.m_nW;
				if (mindim > r.m_nH) {
					mindim = r.m_nH;
				}

				// Example: a 200x150 image at 40 percent gives a radius of 60, the side of the
				// bracket square.
				int radius = m_nAnimationPercentSize * mindim / 100;
				for (int i = 0; i < m_AnimationVectors.Count(); i++) {
					C3gvVector v = ((C3gvVectorValue) m_AnimationVectors
							.ValAt(i)).m_Item;
					C3gvRect vfr = new C3gvRect(r);

					// Start positions are percent of the square, while widths and heights are
					// pixels. Pieces in the left half are placed from the square's left edge, and
					// the others from its right edge minus their width. Example: radius 60, start
					// 96, width 4 gives center plus 30 minus 0 minus 4, which is center plus 26;
					// start 0 gives center minus 30.
					if (v.m_nStratX + v.m_nWidth <= 50) {
						vfr.m_nX = r.m_nX + r.m_nW / 2 - (radius) / 2
								+ v.m_nStratX * (radius) / 100;
					} else {
						vfr.m_nX = r.m_nX + r.m_nW / 2 + (radius / 2)
								- (100 - (v.m_nStratX + v.m_nWidth)) * radius
								/ 100 - v.m_nWidth;
					}

					// Same rule vertically: pieces in the top half are placed from the square's
					// top edge, and the others from its bottom edge.
					if (v.m_nStratY + v.m_nHeight <= 50) {
						vfr.m_nY = r.m_nY + r.m_nH / 2 - (radius) / 2
								+ v.m_nStratY * (radius) / 100;
					} else {
						vfr.m_nY = r.m_nY + r.m_nH / 2 + (radius / 2)
								- (100 - (v.m_nStratY + v.m_nHeight)) * radius
								/ 100 - v.m_nHeight;
					}

					vfr.m_nW = v.m_nWidth;
					vfr.m_nH = v.m_nHeight;

					m_pGUI.DrawRect(vfr, TextColors.ANIMATION);
				}
			}
		}
	}

	// ] CCoreView

	// [ callback
	public void OnCameraStart() {
		// Each call builds new flash and zoom controls if supported, replacing any from an earlier
		// start.
		m_nStatus = STATUS.CAMERA;

		// Add flash icon if the camera supports flash
		C3gvBoolPtr bCameraFlash = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsCameraFlashSupported(
				bCameraFlash);
		if (bCameraFlash.val) {
			m_FlashToolbar = new CGUIToolbar(ImageResources.TOOLBAR_FLASH_OFF,
					ImageResources.TOOLBAR_FLASH_ON, CAbsEvents.TOOLBAR_FLASH);
			m_FlashToolbar.SetAlignment(C3gvAlign.MIDDLELEFT);
		}

		// Add zoom control if the camera supports zoom
		C3gvBoolPtr bCameraZoom = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsCameraZoomSupported(
				bCameraZoom);
		if (bCameraZoom.val) {
			C3gvIntPtr minzoom = new C3gvIntPtr();
			C3gvIntPtr maxzoom = new C3gvIntPtr();

			CAbsDeviceInfoData.GetDeviceInfoManager()
					.GetCameraZoomParameters(minzoom, maxzoom);
			m_Zoom = new CGUISlider(ImageResources.ICON_SLIDER,
					ImageResources.ICON_SLIDER_CONTROL, minzoom.val,
					maxzoom.val);
			m_Zoom.SetAlignment(C3gvAlign.MIDDLERIGHT);
		}

		// Shows the controls and starts their hide timer; the layout pass that follows gives them
		// their rects.
		ShowCameraControls(true);
		CalcLayoutByStatus();
		m_pGUI.UpdateNow();
	}

	public void OnCameraError(ABST_HRESULT err) {
		// The animation is stopped before the status changes, so the error screen draws no
		// brackets.
		m_bAnimation = false;
		m_pAnimationTimer.End();

		m_nCameraError = err;
		StopCamera(true, STATUS.ERROR);
	}

	public void OnCameraTimeOut() {
		StopCamera(true, STATUS.TIMEOUT);
	}

	public void OnSnapshotDone() {
		// Only the SNAP camera type shows the processing animation, redrawn immediately.
		if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP) {
			StartAnimation();
			m_pGUI.UpdateNow(m_ClientRect);
		}
	}

	public void OnImageReady(CAbsImage image) {
		// The received image replaces the animation image; the camera is not stopped here, and
		// PROCESSING shows the processing text.
		m_AnimationImage = image;
		StopCamera(false, STATUS.PROCESSING);
		m_pGUI.Update(m_DisplayRect);
	}

	// ] callback

	// [ Animation
	protected void Animate() {
		// Example with a start of 40 and an end of 20: the size goes 40, 39 and so on down to 20;
		// the next tick gives 19, which resets it to 40.
		if (--m_nAnimationPercentSize < Configuration.ANIMATION_END_PERCENT_SIZE) {
			m_nAnimationPercentSize = Configuration.ANIMATION_START_PERCENT_SIZE;
		}
		// Redraws the client rect, the rect Draw requires before it calls DrawAnimation.
		m_pGUI.Update(m_ClientRect);
	}

	protected void CreateAnimationVectors() {
		// Eight bracket pieces, created once; DrawAnimation places each one relative to the
		// shrinking square.
		m_AnimationVectors = new C3gvArray();

		m_AnimationVectors.Add(new C3gvVectorValue(new C3gvVector(0, 0, 4, 20)));
		m_AnimationVectors
				.Add(new C3gvVectorValue(new C3gvVector(0, 80, 4, 20)));
		m_AnimationVectors
				.Add(new C3gvVectorValue(new C3gvVector(96, 0, 4, 20)));
		m_AnimationVectors.Add(new C3gvVectorValue(
				new C3gvVector(96, 80, 4, 20)));

		m_AnimationVectors
				.Add(new C3gvVectorValue(new C3gvVector(0, 0, 20, 4)));
		m_AnimationVectors
				.Add(new C3gvVectorValue(new C3gvVector(80, 0, 20, 4)));
		m_AnimationVectors
				.Add(new C3gvVectorValue(new C3gvVector(0, 96, 20, 4)));
		m_AnimationVectors.Add(new C3gvVectorValue(
				new C3gvVector(80, 96, 20, 4)));
	}

	// ] Animation

	// [ CCoreApp callbacks
	public boolean OnBack() {
		boolean handled = true;

		// Back during capture, processing or timeout cancels the work, stops fully and schedules a
		// new camera start; in other states it returns false so another handler can act.
		switch (m_nStatus.val) {
		case STATUS._SNAPSHOT:
		case STATUS._PROCESSING:
		case STATUS._TIMEOUT:
			Cancel();
			Stop();
			StartCamera();
			break;
		default:
			handled = false;
			break;
		}

		return handled;
	}

	@Override
	public boolean HandleEvent(CAbsEvents nEvent) {
		boolean handled = true;

		// The base view gets first refusal, then a visible buttons manager, and only then the keys
		// below.
		if (!super.HandleEvent(nEvent)) {
			if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) {
				CAbsEvents e = m_pButtonsMng.HandleEvent(nEvent);
				switch (e.val) {
				case CAbsEvents._NULL_EVENT:
					break;
				case CAbsEvents._USER_SELECT_CHANGE: // needs redraw
					m_pGUI.Update();
					return handled;
				default:
					OnViewEvent(e);
					return handled;
				}
			}

			switch (nEvent.val) {
			// OK captures for the SNAP camera type, autofocuses otherwise, and restarts the camera
			// after a timeout or an error.
			case CAbsEvents._CORE_KEYDOWN_OK: // capture / resume key
				switch (m_nStatus.val) {
				case STATUS._CAMERA:
					if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP) {
						Snapshot();
					} else {
						AutoFocus();
					}
					return handled;
				case STATUS._TIMEOUT:
				case STATUS._ERROR:
					StartCamera();
					return handled;
				case STATUS._IDLE:
				case STATUS._START:
				case STATUS._SNAPSHOT:
				case STATUS._PROCESSING:
				default:
					break;
				}
				break;
			case CAbsEvents._CORE_KEYDOWN_UP: // zoom in key
				if (m_nStatus == STATUS.CAMERA) {
					ZoomIn();
					return handled;
				}
				break;
			case CAbsEvents._CORE_KEYDOWN_DOWN: // zoom out key
				if (m_nStatus == STATUS.CAMERA) {
					ZoomOut();
					return handled;
				}
				break;
			case CAbsEvents._CORE_KEYDOWN_0: // send image
				// Sends the image but still reports the key as unhandled.
				m_pApp.SendImageOTA();
				break;
			default:
				break;
			}

			handled = false;
		}
		return handled;
	}

	@Override
	public boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y) {
		boolean handled = true;

		// In TIMEOUT any press acts as the scan button, before the base handler sees it.
		if (m_nStatus == STATUS.TIMEOUT
				&& nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN) {
			OnViewEvent(CAbsEvents.TOOLBAR_SCAN);
		} else if (!super.HandleTouchEvent(nEvent, x, y)) {

			// Hit tests run in a fixed order (title, flash, zoom, toolbar row, scan, buttons), and
			// the first one that returns an event wins.
			if (!CAbsGeneralData.IsInjection()) {
				if (m_TitleToolbar != null) {
					CAbsEvents e = m_TitleToolbar.HandleTouchEvent(nEvent, x, y);
					if (e != CAbsEvents.NULL_EVENT) {
						OnViewEvent(e);
						return handled;
					}
				}

				if (m_FlashToolbar != null) {
					CAbsEvents e = m_FlashToolbar
							.HandleTouchEvent(nEvent, x, y);
					if (e != CAbsEvents.NULL_EVENT) {
						OnViewEvent(e);
						ShowCameraControls(true);
						return handled;
					}
				}

				if (m_Zoom != null) {
					CAbsEvents e = m_Zoom.HandleTouchEvent(nEvent, x, y);
					if (e != CAbsEvents.NULL_EVENT) {
						// The slider's value is applied to the camera, and the controls' hide
						// delay restarts.
						m_pCamFlowMng.Zoom(m_Zoom.GetValue());
						ShowCameraControls(true);
						return handled;
					}
				}

				if (m_ToolbarsMng != null) {
					CAbsEvents e = m_ToolbarsMng.HandleTouchEvent(nEvent, x, y);
					if (e != CAbsEvents.NULL_EVENT) {
						OnViewEvent(e);
						return handled;
					}
				}

				if (m_Scan != null) {
					CAbsEvents e = m_Scan.HandleTouchEvent(nEvent, x, y);
					if (e != CAbsEvents.NULL_EVENT) {
						m_pGUI.Update();
						OnViewEvent(e);
						return handled;
					}
				}

				if (m_pButtonsMng != null && m_pButtonsMng.GetVisible()) {
					CAbsEvents e = m_pButtonsMng.HandleTouchEvent(nEvent, x, y);

					switch (e.val) {
					case CAbsEvents._NULL_EVENT:
						// A release that hits no button clears any highlighted button.
						if (nEvent == CAbsEvents.CORE_MOUSE_LEFTB_UP
								&& m_pButtonsMng.GetSelected() != -1) {
							m_pButtonsMng.Select(-1);
							m_pGUI.Update();
						}
						break;
					case CAbsEvents._USER_SELECT_CHANGE: // needs redraw
						m_pGUI.Update();
						return handled;
					default:
						m_pGUI.Update();
						OnViewEvent(e);
						return handled;
					}
				}
			}

			// A press inside the client rect while previewing captures or autofocuses, except
			// during injection.
			if (m_nStatus == STATUS.CAMERA) {
				if (!CAbsGeneralData.IsInjection()
						&& nEvent == CAbsEvents.CORE_MOUSE_LEFTB_DOWN
						&& m_ClientRect.IsInRect(new C3gvPoint(x, y))) {
					if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP) {
						CAbsGeneralData.FeedbackTouch();
						Snapshot();
					} else {
						AutoFocus();
						ShowCameraControls(true);
					}
				}
			} else if (m_nStatus != STATUS.PROCESSING
					&& (m_nStatus == STATUS.TIMEOUT || m_nStatus == STATUS.ERROR)
					&& m_pTextViewer != null) {
				// A scroll only needs a redraw; any other touch inside the message rect resumes,
				// the same as the resume key.
				CAbsEvents e = m_pTextViewer.HandleTouchEvent(nEvent, x, y);

				switch (e.val) {
				case CAbsEvents._USER_SCROLL: // needs redraw
					m_pGUI.Update();
					return handled;
				default:
					if (m_pTextViewer.GetRect().IsInRect(new C3gvPoint(x, y))) {
						CAbsGeneralData.FeedbackTouch();
						OnViewEvent(CAbsEvents.USER_RESUME);
						return handled;
					}
					break;
				}
			}

			handled = false;
		}
		return handled;
	}

	// ] CCoreApp callbacks

	// [ utils
	protected void CalcLayoutByStatus() {
		// r is a copy that the camera-size fit narrows, while m_ClientRect is set to the display
		// rect object itself.
		C3gvRect r = new C3gvRect(m_DisplayRect);
		m_ClientRect = m_DisplayRect;

		C3gvSize camsize = m_pCamFlowMng.GetCameraSize();

		// Scale to rect
		if (camsize.m_nW < r.m_nW && camsize.m_nW >= r.m_nW * 3 / 4) {
			int dw = r.m_nW - camsize.m_nW;
			r.m_nW -= dw;
			r.m_nX += dw / 2;
		}

		// Scale to rect
		if (camsize.m_nH < r.m_nH && camsize.m_nH >= r.m_nH * 3 / 4) {
			int dh = r.m_nH - camsize.m_nH;
			r.m_nH -= dh;
			r.m_nY += dh / 2;
		}

		if (m_ToolbarsMng != null) {
			C3gvRect tbmr = new C3gvRect(r);

			C3gvIntPtr fh = new C3gvIntPtr();
			m_pApp.GetFont(FontResources.TITLE).GetFontHeight(fh);
			// Insets the toolbar row by a quarter of the title font height at the top and at the
			// bottom.
			tbmr.m_nY += fh.val / 4;
			tbmr.m_nH -= fh.val / 2;

			m_ToolbarsMng.SetRect(tbmr);
		}

		if (m_TitleToolbar != null) {
			C3gvRect tr = new C3gvRect(r);
			tr.m_nX += m_TitleToolbar.GetRect().m_nH / 4;
			tr.m_nW = m_TitleToolbar.GetRect().m_nW;

			m_TitleToolbar.SetRect(tr);
		}

		if (m_FlashToolbar != null) {
			C3gvRect fr = new C3gvRect(r);
			// Insets by one thirty-second of the width on each side: width 320 gives x plus 10 and
			// width minus 20.
			fr.m_nX += r.m_nW >> 5;
			fr.m_nW -= r.m_nW >> 4;

			m_FlashToolbar.SetRect(fr);
		}

		if (m_Zoom != null) {
			C3gvRect zr = new C3gvRect(r);
			zr.m_nX += r.m_nW >> 5;
			zr.m_nW -= r.m_nW >> 4;

			m_Zoom.SetRect(zr);
		}

		// Recalculate the layout without the soft keys bar
		if (m_nStyle.val == C3gvUIStyle.BLACKBERRY
				&& (!m_bTransparentCamera.val || m_nTouch.val == C3gvTouchStyle.NONE)) {
			m_bShowSoftKeysBar = false;

			CalcLayout();
		}

		// Buttons and the scan button start hidden on every pass; only TIMEOUT and ERROR reveal
		// them again.
		if (m_pButtonsMng != null) {
			m_pButtonsMng.SetVisible(false);
		}

		m_bShowBackground = true;

		if (m_Scan != null) {
			m_Scan.SetVisible(false);
			m_Scan.SetActive(false);
		}

		// The color is reset on every pass because TIMEOUT inverts it.
		m_pAltTextViewer.SetColor(TextColors.MESSAGE_TEXT);
		if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP) {
			m_pAltTextViewer.SetBGColor(TextColors.MESSAGE_BACKGROUND, true);
			C3gvIntPtr alt_border_width = new C3gvIntPtr();
			CAbsDeviceInfoData
					.GetDeviceInfoManager()
					.GetDeviceIntParam(ParamResources.CORE_VIEW_ALT_BORDER_WIDTH,
							alt_border_width);
			m_pAltTextViewer.SetBorder(TextColors.MESSAGE_BORDER,
					alt_border_width.val, true);
		}

		// A slow-to-open camera is the only case in which START shows its activating message.
		C3gvBoolPtr slow = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsCameraSlowToOpen(slow);

		switch (m_nStatus.val) {
		case STATUS._IDLE:
			if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE) {
				m_bShowBackground = false;
			}
			if (m_pMenu != null) {
				m_pMenu.SetActive(false);
				m_pMenu.SetVisible(false);
			}
			if (m_pResume != null) {
				m_pResume.SetActive(false);
				m_pResume.SetVisible(false);
			}
			if (m_pExit != null) {
				m_pExit.SetActive(true);
				m_pExit.SetVisible(true);
			}
			m_pTextViewer.SetVisible(false);
			m_pAltTextViewer.SetVisible(false);
			break;
		case STATUS._START:
			if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE) {
				m_bShowBackground = false;
			}
			if (m_pMenu != null) {
				m_pMenu.SetActive(false);
				m_pMenu.SetVisible(false);
			}
			if (m_pResume != null) {
				m_pResume.SetActive(false);
				m_pResume.SetVisible(false);
			}
			if (m_pExit != null) {
				m_pExit.SetActive(true);
				m_pExit.SetVisible(true);
			}
			// The text is always set, but shown only when the camera is slow to open.
			SetText(StringResources.CAMERA_ACTIVATE);
			m_pTextViewer.SetVisible(slow.val);
			m_pAltTextViewer.SetVisible(false);
			break;
		case STATUS._CAMERA:
			if (m_bTransparentCamera.val && m_nTouch.val != C3gvTouchStyle.NONE) {
				m_bShowBackground = false;
			}
			if (m_pMenu != null) {
				m_pMenu.SetActive(true);
				m_pMenu.SetVisible(true);
			}
			if (m_pResume != null) {
				m_pResume.SetActive(false);
				m_pResume.SetVisible(false);
			}
			if (m_pExit != null) {
				m_pExit.SetActive(true);
				m_pExit.SetVisible(true);
			}
			m_pTextViewer.SetVisible(false);
			m_pAltTextViewer.SetVisible(false);
			break;
		case STATUS._SNAPSHOT:
			if (m_pMenu != null) {
				m_pMenu.SetActive(false);
				m_pMenu.SetVisible(false);
			}
			if (m_pResume != null) {
				m_pResume.SetActive(false);
				m_pResume.SetVisible(false);
			}
			if (m_pExit != null) {
				m_pExit.SetActive(true);
				m_pExit.SetVisible(true);
			}
			m_pTextViewer.SetVisible(false);
			m_pAltTextViewer.SetVisible(false);
			break;
		case STATUS._PROCESSING:
			if (m_pMenu != null) {
				m_pMenu.SetActive(false);
				m_pMenu.SetVisible(false);
			}
			if (m_pResume != null) {
				m_pResume.SetActive(false);
				m_pResume.SetVisible(false);
			}
			if (m_pExit != null) {
				m_pExit.SetActive(true);
				m_pExit.SetVisible(true);
			}
			SetAltText(StringResources.CAMERA_PROCESSING);
			m_pTextViewer.SetVisible(false);
			m_pAltTextViewer.SetVisible(true);
			break;
		case STATUS._TIMEOUT:
			// The timeout screen brings back the BlackBerry soft keys bar, which was hidden above.
			if (m_nStyle.val == C3gvUIStyle.BLACKBERRY) {
				m_bShowSoftKeysBar = true;
				CalcLayout();
			}

			if (m_pMenu != null) {
				m_pMenu.SetActive(false);
				m_pMenu.SetVisible(false);
			}

			if (m_pResume != null) {
				m_pResume.SetActive(true);
				m_pResume.SetVisible(true);
			}

			if (m_pExit != null) {
				m_pExit.SetActive(true);
				m_pExit.SetVisible(true);
			}

			if (m_pButtonsMng != null) {
				m_pButtonsMng.SetVisible(true);
				CalcLayout();
			}

			if (m_Scan != null) {
				m_Scan.SetVisible(true);
				m_Scan.SetActive(true);
			}

			// The SNAP styling from above is removed, since Draw paints a full fill in TIMEOUT.
			if (m_pCamFlowMng.GetCameraType() == CAbsCamera.Type.SNAP) {
				m_pAltTextViewer.SetBGColor(TextColors.MESSAGE_BACKGROUND,
						false);
				m_pAltTextViewer.SetBorder(TextColors.MESSAGE_BORDER, 0, false);
			}

			C3gvStr str = new C3gvStr();

			C3gvStr saving = CAbsResourcesData.GetResourceManager().GetString(
					StringResources.CAMERA_SAVE_POWER);
			str.Add(saving);
			str.Add('\n');

			// Touch devices are told to tap, the others to press resume; the two strings are
			// joined by a newline.
			C3gvStr action = CAbsResourcesData.GetResourceManager().GetString(
					m_nTouch.val != C3gvTouchStyle.NONE ? StringResources.TAP_CAPTURE
							: StringResources.PRESS_RESUME);
			str.Add(action);

			str.ResolveControls();

			SetAltText(str);

			m_pTextViewer.SetVisible(false);
			m_pAltTextViewer.SetVisible(true);
			C3gvColor color = new C3gvColor(TextColors.MESSAGE_TEXT);
			color.InvertColors();
			m_pAltTextViewer.SetColor(color);
			// Recomputes the rects after the visibility changes above.
			CalcLayout();

			break;
		case STATUS._ERROR:
			if (m_pMenu != null) {
				m_pMenu.SetActive(false);
				m_pMenu.SetVisible(false);
			}

			if (m_pResume != null) {
				m_pResume.SetActive(true);
				m_pResume.SetVisible(true);
			}

			if (m_pExit != null) {
				m_pExit.SetActive(true);
				m_pExit.SetVisible(true);
			}

			switch (m_nCameraError.val) {
			// The landscape error keeps the BlackBerry soft keys bar hidden; every other error
			// shows it.
			case ABST_HRESULT._ABST_CAM_E_LANDSCAPE: // camera not usable in landscape mode
				SetText(StringResources.CAMERA_ERROR_LANDSCAPE_MODE);
				break;
			default:
				if (m_nStyle.val == C3gvUIStyle.BLACKBERRY) {
					m_bShowSoftKeysBar = true;
					CalcLayout();
				}
				SetText(StringResources.CAMERA_ERROR);
				break;
			}

			if (m_pButtonsMng != null) {
				m_pButtonsMng.SetVisible(true);
				CalcLayout();
			}

			m_pTextViewer.SetVisible(true);
			m_pAltTextViewer.SetVisible(false);
			break;
		default:
			break;
		}
	}

	protected void SetText(StringResources nRes) {
		// Text is set before each font so that fit is checked with it: POPUP first, then POPUP_ALT
		// if it scrolls or clips, then POPUP_ALT2 if it still does.
		m_pTextViewer.SetText(nRes);
		m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
		if (m_pTextViewer.IsScrolledOrCliped()) {
			m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
		}
		if (m_pTextViewer.IsScrolledOrCliped()) {
			m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
		}
	}

	protected void SetAltText(StringResources nRes) {
		// Same font fallback as SetText, applied to the bottom viewer.
		m_pAltTextViewer.SetText(nRes);
		m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
		if (m_pAltTextViewer.IsScrolledOrCliped()) {
			m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
		}
		if (m_pAltTextViewer.IsScrolledOrCliped()) {
			m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
		}
	}

	/**
	 * Same font fallback, for a string built at run time.
	 */
	protected void SetText(C3gvStr str) {
		m_pTextViewer.SetText(str);
		m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
		if (m_pTextViewer.IsScrolledOrCliped()) {
			m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
		}
		if (m_pTextViewer.IsScrolledOrCliped()) {
			m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
		}
	}

	protected void SetAltText(C3gvStr str) {
		// Same font fallback for a run-time string in the bottom viewer.
		m_pAltTextViewer.SetText(str);
		m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP));
		if (m_pAltTextViewer.IsScrolledOrCliped()) {
			m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT));
		}
		if (m_pAltTextViewer.IsScrolledOrCliped()) {
			m_pAltTextViewer.SetFont(m_pApp.GetFont(FontResources.POPUP_ALT2));
		}
	}

	protected void ZoomIn() {
		m_pCamFlowMng.ZoomIn();
	}

	protected void ZoomOut() {
		m_pCamFlowMng.ZoomOut();
	}

	protected void AutoFocus() {
		m_pCamFlowMng.AutoFocus();
	}

	public void Snapshot() {
		// Taps during the snapshot delay, or while the manager is already capturing, start no
		// second capture.
		if (!m_pSnapshotTimer.IsTimerActive() && !m_pCamFlowMng.IsSnapshoting()) {
			m_pSnapshotTimer.Start();
		}
	}

	protected void DoSnapshot() {
		m_pSnapshotTimer.End();
		// The camera keeps running; status SNAPSHOT is painted at once, before TakeSnapshot is
		// called.
		StopCamera(false, STATUS.SNAPSHOT);
		m_pGUI.UpdateNow(m_DisplayRect);

		m_pCamFlowMng.TakeSnapshot();
	}

	protected void Cancel() {
		m_pCamFlowMng.CancelProccess();
	}

	protected void StartAnimation() {
		// Each start resets the square to full size with the default image; OnImageReady may later
		// swap the image.
		m_AnimationImage = m_pDefaultAnimation;

		m_bAnimation = true;
		m_nAnimationPercentSize = Configuration.ANIMATION_START_PERCENT_SIZE;
		m_pAnimationTimer.Start();
	}

	// ] utils

	static class STATUS {
		/**
		 * Int-backed states: the seven shared instances are compared by reference, and val feeds
		 * the switch statements through the _ constants.
		 */
		public int val = 0;
		public static final int _IDLE = 0;// Camera not running
		public static final int _START = 1;// Starting the camera
		public static final int _CAMERA = 2;// Handling preview and touch events
		public static final int _SNAPSHOT = 3;// Taking a snapshot
		public static final int _PROCESSING = 4;// Processing image
		public static final int _TIMEOUT = 5;// Camera stopped, waiting to resume
		public static final int _ERROR = 6;// Camera error

		public static final STATUS IDLE = new STATUS(_IDLE);
		public static final STATUS START = new STATUS(_START);
		public static final STATUS CAMERA = new STATUS(_CAMERA);
		public static final STATUS SNAPSHOT = new STATUS(_SNAPSHOT);
		public static final STATUS PROCESSING = new STATUS(_PROCESSING);
		public static final STATUS TIMEOUT = new STATUS(_TIMEOUT);
		public static final STATUS ERROR = new STATUS(_ERROR);

		STATUS(int v) {
			val = v;
		}
	}
}
