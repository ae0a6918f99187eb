/*
 * Runs the device camera for scanning: the engine calls Init, GetOptimalCameraParams,
 * SetFrameBufferParams and Start, and then the luminance plane of each preview frame is copied
 * into the engine's frame buffer before SCAN_IMAGE_READY is sent. Frames come one at a time,
 * because the camera is given a single callback buffer again only after the callback declines a
 * frame or after ObtainFrame. The surface callbacks and the instance share static state under
 * m_pLock. The preview starts once Start has run and a surface exists, in whichever order these
 * two arrive.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsCamera;
import com.welvavik.products.inigma.AbsLibs.CAbsImagePtr;
import com.welvavik.products.inigma.Android.AimView;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Android.MyDevice;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvImage;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvSizePtr;

import java.util.List;

/**
 * The device camera (android.hardware.Camera) in scan mode. The camera is opened on the calling
 * thread; starting and releasing the preview run on a camera thread, and while one of them is
 * outstanding IsBusy is true and App queues the core's events until OnCameraReady. Camera events
 * reach the callback on the main thread under App.sync.
 */
public class CAbsCameraData implements CAbsCamera, Camera.PreviewCallback, Camera.AutoFocusCallback
{
	/**
	 * Records the new object as the live instance that the static surface, frame, flash and zoom
	 * helpers act on; a later Create replaces it.
	 */
	public static CAbsCamera Create()
	{
		m_pThis = new CAbsCameraData();
		return m_pThis;
	}

	CAbsCameraData()
	{
	}

	/**
	 * Start checks the holder too, so if no surface exists yet when it runs, the preview starts
	 * here instead.
	 */
	public static void SurfaceCreated(SurfaceHolder holder, int width, int height)
	{
		synchronized (m_pLock)
		{
			m_pHolder = holder;
			if (m_pThis != null && m_pThis.m_bStarted)
				m_pThis.StartPreview();
		}
	}

	/**
	 * Clearing m_bPreview before the stop is queued makes RequestFrame and a pending READY post
	 * stand down, and lets a later SurfaceCreated start the preview again.
	 */
	public static void SurfaceDestroyed()
	{
		synchronized (m_pLock)
		{
			m_pHolder = null;
			if (m_pThis != null && m_pThis.m_bPreview)
			{
				m_pThis.m_bPreview = false;
				// Captured so the queued stop acts on this camera even if UnInit clears the field
				// first.
				final Camera camera = m_pThis.m_pCamera;
				if (camera != null)
				{
					Run(new Runnable()
					{
						public void run()
						{
							camera.stopPreview();
						}
					});
				}
			}
		}
	}

	/** Forgets the preview size, which depends on the display orientation. */
	public static void ResetCameraSize()
	{
		// With m_Size null, GetCameraSize falls back to the display size, and frames are neither
		// copied nor requested until GetOptimalCameraParams runs again.
		if (m_pThis != null)
			m_pThis.m_Size = null;
	}

	public static boolean IsBusy()
	{
		synchronized (m_pLock)
		{
			return m_nBusy > 0;
		}
	}

	/** The engine is done with the frame buffer: the next preview frame is asked for. */
	public static void ObtainFrame()
	{
		final CAbsCameraData camera = m_pThis;
		if (camera != null)
		{
			// RequestFrame runs on the main thread here, the same thread as the request that
			// follows READY.
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				public void run()
				{
					camera.RequestFrame();
				}
			});
		}
	}

	/** Called from the engine thread once a symbol is decoded: no more frames are asked for. */
	public static void Stop()
	{
		// Once m_bFrames is false, onPreviewFrame drops frames and RequestFrame adds no buffer, so
		// the camera stops delivering; Start sets it again.
		if (m_pThis != null)
			m_pThis.m_bFrames = false;
	}

	public static boolean IsFlashSupported()
	{
		try
		{
			// A missing instance or camera throws inside the try and gives false. Torch mode is
			// required, and a device flagged ignoreflash never reports flash.
			List<String> modes = m_pThis.m_pCamera.getParameters().getSupportedFlashModes();
			return !App.GetDevice().ignoreflash && modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	public static boolean IsZoomSupported()
	{
		try
		{
			return m_pThis.m_pCamera.getParameters().isZoomSupported();
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	public static void GetZoomParameters(C3gvIntPtr min, C3gvIntPtr max)
	{
		// Both values are zero before the query, so on failure the range is 0..0; the minimum
		// matches the lower clamp in Zoom.
		min.val = 0;
		max.val = 0;
		try
		{
			max.val = m_pThis.m_pCamera.getParameters().getMaxZoom();
		}
		catch (Throwable t)
		{
		}
	}

	@Override
	public ABST_HRESULT Init()
	{
		try
		{
			// A second Init keeps the camera already open. Camera.open throws when the camera is
			// unavailable, which is turned into the error result.
			if (m_pCamera == null)
				m_pCamera = Camera.open();
		}
		catch (Throwable t)
		{
			m_pCamera = null;
		}
		return m_pCamera != null ? ABST_HRESULT.ABST_S_OK : ABST_HRESULT.ABST_CAM_E_GENERAL;
	}

	@Override
	public ABST_HRESULT UnInit()
	{
		// Clearing the field at once makes onPreviewFrame and the pending READY post ignore this
		// camera. The release runs on the camera thread after any operations already queued there.
		final Camera camera = m_pCamera;
		m_pCamera = null;
		if (camera != null)
		{
			Run(new Runnable()
			{
				public void run()
				{
					camera.setPreviewCallbackWithBuffer(null);
					camera.stopPreview();
					camera.release();
				}
			});
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT Start()
	{
		if (m_pCamera == null)
			return ABST_HRESULT.ABST_CAM_E_GENERAL;
		// m_bStarted lets SurfaceCreated start the preview later if no surface exists yet.
		m_bStarted = true;
		m_bFrames = true;
		SetPreviewMode(true);
		// The holder is checked under the lock so that a concurrent surface callback cannot start
		// the preview twice or start it on a cleared holder.
		synchronized (m_pLock)
		{
			if (m_pHolder != null)
				StartPreview();
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT End()
	{
		// The flags are cleared before the stop is queued, so frames in flight and a pending READY
		// are ignored; the camera stays open for a later Start.
		m_bStarted = false;
		m_bFrames = false;
		m_bPreview = false;
		final Camera camera = m_pCamera;
		if (camera != null)
		{
			Run(new Runnable()
			{
				public void run()
				{
					camera.stopPreview();
				}
			});
		}
		SetPreviewMode(false);
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT SetViewfinder(int nViewfinderPercentSize, C3gvArray pointsArray, C3gvColor color)
	{
		AimView.SetViewfinder(nViewfinderPercentSize, pointsArray, color);
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT SetPreviewRect(C3gvRect rect)
	{
		App.SetPreviewRect(rect);
		AimView.SetRectView(new C3gvRect(rect));
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT SetFrameBufferParams(C3gvImage frameBuffer)
	{
		// The buffer is kept, and onPreviewFrame writes width × height bytes into its pPixelsData,
		// which must hold at least that many.
		m_pFrame = frameBuffer;
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT SetCallbackFunc(ABSCAMERA_CALLBACK_FUNC CallbackFunc)
	{
		m_pFunc = CallbackFunc;
		return ABST_HRESULT.ABST_S_OK;
	}

	/** Picks the largest supported preview size within the engine's limits. */
	@Override
	public ABST_HRESULT GetOptimalCameraParams(C3gvSizePtr size)
	{
		ABST_HRESULT hr = ABST_HRESULT.ABST_S_OK;
		// 320×240 is the fallback when no size fits or the query throws. Example: with limits of
		// 1280×720 and supported sizes 1920×1080, 1280×720 and 640×480, the first is over the
		// limit and 1280×720 (area 921600) wins.
		C3gvSize best = new C3gvSize(320, 240);
		try
		{
			Camera.Parameters params = m_pCamera.getParameters();
			int bestarea = 0;
			for (Camera.Size s : params.getSupportedPreviewSizes())
			{
				// Because the area must be strictly greater, the first of two sizes with equal
				// areas is kept.
				if (s.width <= CAbsEngineData.MaxWidth() && s.height <= CAbsEngineData.MaxHeight() && s.width * s.height > bestarea)
				{
					bestarea = s.width * s.height;
					best = new C3gvSize(s.width, s.height);
				}
			}
			params.setPreviewSize(best.m_nW, best.m_nH);
			m_pCamera.setParameters(params);
		}
		catch (Throwable t)
		{
			hr = ABST_HRESULT.ABST_CAM_E_GENERAL;
		}
		// m_Size is in the camera's landscape orientation and is set even when the call fails.
		m_Size = best;
		size.val = new C3gvSize(best);
		return hr;
	}

	@Override
	public ABST_HRESULT GetCurrentBrightness(C3gvIntPtr brightness)
	{
		return ABST_HRESULT.ABST_CAM_E_BRIGHTNESS_UNAVAILABLE;
	}

	@Override
	public ABST_HRESULT SetBrightness(int brightness)
	{
		return ABST_HRESULT.ABST_CAM_E_BRIGHTNESS_UNAVAILABLE;
	}

	/** The preview size as the display shows it; the display size until the camera has one. */
	@Override
	public ABST_HRESULT GetCameraSize(C3gvSizePtr size)
	{
		// Example: m_Size 640×480 on a 720×1280 portrait display gives 480×640.
		C3gvRect display = App.GetDevice().displayrect;
		if (m_Size == null)
			size.val = new C3gvSize(display.Width(), display.Height());
		else if (IsPortrait())
			size.val = new C3gvSize(m_Size.m_nH, m_Size.m_nW);
		else
			size.val = new C3gvSize(m_Size);
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT TakeSnapshot()
	{
		return ABST_HRESULT.ABST_CAM_E_SNAPSHOT_UNAVAILABLE;
	}

	@Override
	public ABST_HRESULT GetSnapshotImage(CAbsImagePtr image)
	{
		return ABST_HRESULT.ABST_CAM_E_SNAPSHOT_UNAVAILABLE;
	}

	@Override
	public ABST_HRESULT IsAutoFocusAvailable(C3gvBoolPtr available)
	{
		try
		{
			// Any failure reports false but still returns S_OK.
			available.val = m_pCamera.getParameters().getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		catch (Throwable t)
		{
			available.val = false;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT DoAutoFocus()
	{
		try
		{
			// Without a running preview, the autofocus is skipped and S_OK is still returned.
			if (m_bPreview)
				m_pCamera.autoFocus(this);
		}
		catch (Throwable t)
		{
			return ABST_HRESULT.ABST_CAM_E_NOAUTOFOCUS;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera)
	{
	}

	@Override
	public ABST_HRESULT IsSnapshoting(C3gvBoolPtr snapshoting)
	{
		snapshoting.val = false;
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetZoom(C3gvIntPtr zoom)
	{
		try
		{
			zoom.val = m_pCamera.getParameters().getZoom();
		}
		catch (Throwable t)
		{
			return ABST_HRESULT.ABST_CAM_E_GENERAL;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT Zoom(int zoom)
	{
		try
		{
			Camera.Parameters params = m_pCamera.getParameters();
			// Clamped to 0..max: with a maximum of 30, 31 becomes 30 and −1 becomes 0, so ZoomIn
			// at the maximum and ZoomOut at 0 leave the zoom as it is.
			params.setZoom(Math.max(0, Math.min(zoom, params.getMaxZoom())));
			m_pCamera.setParameters(params);
		}
		catch (Throwable t)
		{
			return ABST_HRESULT.ABST_CAM_E_GENERAL;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT ZoomIn()
	{
		C3gvIntPtr zoom = new C3gvIntPtr();
		GetZoom(zoom);
		return Zoom(zoom.val + 1);
	}

	@Override
	public ABST_HRESULT ZoomOut()
	{
		C3gvIntPtr zoom = new C3gvIntPtr();
		GetZoom(zoom);
		return Zoom(zoom.val - 1);
	}

	@Override
	public ABST_HRESULT Flash(FlashMode flashMode)
	{
		// Support is checked through the static instance that Create recorded.
		if (!IsFlashSupported())
			return ABST_HRESULT.ABST_E_NOT_SUPPORTED;
		try
		{
			Camera.Parameters params = m_pCamera.getParameters();
			// Any mode other than ON turns the torch off.
			params.setFlashMode(flashMode == FlashMode.ON ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
			m_pCamera.setParameters(params);
		}
		catch (Throwable t)
		{
			return ABST_HRESULT.ABST_CAM_E_GENERAL;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT GetFlash(FlashModePtr flashMode)
	{
		try
		{
			// Only torch mode counts as ON; other flash modes report OFF.
			flashMode.val = Camera.Parameters.FLASH_MODE_TORCH.equals(m_pCamera.getParameters().getFlashMode()) ? FlashMode.ON : FlashMode.OFF;
		}
		catch (Throwable t)
		{
			return ABST_HRESULT.ABST_CAM_E_GENERAL;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		// The camera comparison drops frames from a camera that UnInit has let go.
		if (!m_bFrames || camera != m_pCamera || data == null || m_pFrame == null || m_Size == null)
			return;
		// Only the first width × height bytes are copied, which is the Y plane of the default NV21
		// format: 307200 of 460800 bytes at 640×480.
		System.arraycopy(data, 0, m_pFrame.pPixelsData, 0, m_Size.m_nW * m_Size.m_nH);
		// When the callback keeps the buffer the engine asks for the next frame through ObtainFrame.
		if (!Notify(Events.SCAN_IMAGE_READY))
			RequestFrame();
	}

	/**
	 * Hands the single buffer back so the camera fills it with the next frame; with only one
	 * buffer queued, at most one frame is ever in flight.
	 */
	void RequestFrame()
	{
		Camera camera = m_pCamera;
		if (m_bFrames && m_bPreview && camera != null && m_Size != null)
		{
			// An NV21 frame is w·h·3/2 bytes (460800 at 640×480); the buffer is reallocated when
			// m_Size changes.
			if (m_pBuffer == null || m_pBuffer.length != m_Size.m_nW * m_Size.m_nH * 3 / 2)
				m_pBuffer = new byte[m_Size.m_nW * m_Size.m_nH * 3 / 2];
			camera.addCallbackBuffer(m_pBuffer);
		}
	}

	boolean Notify(Events event)
	{
		// The lock orders camera events with the other core callbacks; with no callback set, the
		// answer is false.
		synchronized (App.sync)
		{
			return m_pFunc != null && m_pFunc.OnCameraEvent(this, event);
		}
	}

	boolean IsPortrait()
	{
		C3gvRect display = App.GetDevice().displayrect;
		// A square display counts as landscape.
		return display.Width() < display.Height();
	}

	static void SetPreviewMode(final boolean on)
	{
		// App.SetPreviewMode always runs on the main thread, whatever thread calls this.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				App.SetPreviewMode(on);
			}
		});
	}

	/** Starts the preview on the camera thread, then sends READY on the main thread and asks for a frame. */
	void StartPreview()
	{
		final Camera camera = m_pCamera;
		// m_bPreview is set before the start is queued, so a second call, from Start and then
		// SurfaceCreated, queues nothing.
		if (camera == null || m_bPreview)
			return;
		m_bPreview = true;
		// The device, orientation and holder are read on the calling thread, under m_pLock, before
		// the work moves to the camera thread.
		final MyDevice device = App.GetDevice();
		final boolean portrait = IsPortrait();
		final SurfaceHolder holder = m_pHolder;
		Run(new Runnable()
		{
			public void run()
			{
				try
				{
					Camera.Parameters params = camera.getParameters();
					if (device.supportscameraorientationparam)
						params.set("orientation", portrait ? "portrait" : "landscape");
					camera.setParameters(params);
					// Example: portrait with additionalrotation 270 gives (90 + 270) % 360 = 0.
					camera.setDisplayOrientation(((portrait ? 90 : 0) + device.additionalrotation) % 360);
					camera.setPreviewDisplay(holder);
					camera.setPreviewCallbackWithBuffer(CAbsCameraData.this);
					camera.startPreview();
					new Handler(Looper.getMainLooper()).post(new Runnable()
					{
						public void run()
						{
							// If the surface was destroyed or the camera uninitialized while the
							// start was queued, READY is not sent.
							if (camera != m_pCamera || !m_bPreview)
								return;
							Notify(Events.READY);
							RequestFrame();
						}
					});
				}
				catch (Throwable t)
				{
					// A failure in any of the steps is reported as ERROR on the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable()
					{
						public void run()
						{
							Notify(Events.ERROR);
						}
					});
				}
			}
		});
	}

	/** Runs an operation on the camera thread; App.OnCameraReady follows on the main thread. */
	static void Run(final Runnable operation)
	{
		synchronized (m_pLock)
		{
			// The camera thread is created once and reused, and its posts run in order, so stop
			// and release follow any earlier start.
			if (m_pCameraHandler == null)
			{
				HandlerThread thread = new HandlerThread("camera");
				thread.start();
				m_pCameraHandler = new Handler(thread.getLooper());
			}
			// Counted before posting, so IsBusy is true from this call until the decrement on the
			// main thread.
			m_nBusy++;
		}
		m_pCameraHandler.post(new Runnable()
		{
			public void run()
			{
				try
				{
					// Exceptions are swallowed so that the count is always decremented and
					// OnCameraReady always follows.
					operation.run();
				}
				catch (Throwable t)
				{
				}
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					public void run()
					{
						synchronized (m_pLock)
						{
							m_nBusy--;
						}
						App.OnCameraReady();
					}
				});
			}
		});
	}

	/**
	 * Guards the holder, the busy count and the creation of the camera thread handler.
	 */
	static final Object m_pLock = new Object();
	static CAbsCameraData m_pThis = null;
	static SurfaceHolder m_pHolder = null;
	static int m_nBusy = 0;
	static Handler m_pCameraHandler = null;

	Camera m_pCamera = null;
	C3gvSize m_Size = null;
	C3gvImage m_pFrame = null;
	/**
	 * The single callback buffer, sized for one NV21 frame.
	 */
	byte[] m_pBuffer = null;
	ABSCAMERA_CALLBACK_FUNC m_pFunc = null;
	/**
	 * These flags are written from engine and surface calls and read in camera callbacks and
	 * posted runnables. m_bStarted means Start ran, m_bFrames that frames are wanted, and
	 * m_bPreview that the preview is started or queued.
	 */
	volatile boolean m_bStarted = false;
	volatile boolean m_bFrames = false;
	volatile boolean m_bPreview = false;
}
