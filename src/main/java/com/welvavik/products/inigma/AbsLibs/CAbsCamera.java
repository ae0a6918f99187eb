/*
 * Camera abstraction whose methods report status as ABST_HRESULT and return data through mutable
 * holder parameters that the implementation fills in. Camera state changes are delivered as Events
 * to the callback registered with SetCallbackFunc, which also receives the camera itself. Events,
 * FlashMode and Type follow the same pattern as ABST_HRESULT: int constants, each with a shared
 * instance that wraps it in val. FlashModePtr and TypePtr are the holders used to pass those
 * values back. Viewfinder, preview rectangle and frame buffer are set through the Set methods,
 * while snapshots, zoom, focus, brightness and flash have their own calls.
 */
package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvImage;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSizePtr;

public interface CAbsCamera
{
	/**
	 * The callback gets the camera that raised the event and the event itself. Its boolean result
	 * is handed back to the implementation.
	 */
	static public interface ABSCAMERA_CALLBACK_FUNC{boolean OnCameraEvent(CAbsCamera Camera, Events Event);};


	/**
	 * Event codes 0 to 8 with one shared instance each. Handlers should switch on val using the
	 * underscore constants.
	 */
	public static class  Events
	{
		final static public int _NONE               = 0;
		final static public int _READY              = 1;
		final static public int _ERROR              = 2;
		final static public int _BUSY               = 3;
		final static public int _SCAN_IMAGE_READY   = 4;
		final static public int _CANCEL             = 5;
		final static public int _SNAPSHOT_DONE      = 6;
		final static public int _SNAPSHOT_IMAGE_READY = 7;
		final static public int _CLOSE				= 8;

		//!Constructors
		Events(int index){ val = index; }

		public int val;

		final static public Events NONE    = new Events(_NONE);
		final static public Events READY   = new Events(_READY);
		final static public Events ERROR   = new Events(_ERROR);
		final static public Events BUSY    = new Events(_BUSY);
		final static public Events SCAN_IMAGE_READY  = new Events(_SCAN_IMAGE_READY);
		final static public Events CANCEL  = new Events(_CANCEL);
		final static public Events SNAPSHOT_DONE     = new Events(_SNAPSHOT_DONE);
		final static public Events SNAPSHOT_IMAGE_READY = new Events(_SNAPSHOT_IMAGE_READY);
		final static public Events CLOSE = new Events(_CLOSE);
	};

	/**
	 * Out-parameter holder for GetFlash. It defaults to FlashMode.NONE rather than null, so a
	 * holder the implementation never fills still reads NONE.
	 */
	public static class FlashModePtr{public FlashModePtr(){}public FlashModePtr(FlashMode val){this.val = val;}public FlashMode val = FlashMode.NONE;};

	public static class  FlashMode
	{
		final static public int _NONE = 0;
		final static public int _ON   = 1;
		final static public int _OFF  = 2;
		final static public int _AUTO = 3;

		
		//!Constructors
		FlashMode(int index){ val = index; }

		public int val;

		final static public FlashMode NONE  = new FlashMode(_NONE);
		final static public FlashMode ON    = new FlashMode(_ON);
		final static public FlashMode OFF   = new FlashMode(_OFF);
		final static public FlashMode AUTO  = new FlashMode(_AUTO);

	}

	/**
	 * Out-parameter holder for a camera Type, filled by CAbsDeviceInfo.GetCameraType. Like
	 * FlashModePtr, it defaults to NONE instead of null.
	 */
	public static class TypePtr{public TypePtr(){}public TypePtr(Type val){this.val = val;}public Type val = Type.NONE;}

	/**
	 * Camera kinds, codes 0 to 5. NONE (0) is also the holder's default.
	 */
	public static class  Type
	{
		final static public int _NONE          = 0;
		final static public int _SCAN          = 1;
		final static public int _HALF_SCAN     = 2;
		final static public int _SNAP          = 3;
		final static public int _BLIND_SNAP    = 4;
		final static public int _EXTERNAL      = 5;

		//!Constructors
		Type(int index){ val = index; }

		public int val;

		final static public Type NONE          = new Type(_NONE);
		final static public Type SCAN          = new Type(_SCAN);
		final static public Type HALF_SCAN     = new Type(_HALF_SCAN);
		final static public Type SNAP          = new Type(_SNAP);
		final static public Type BLIND_SNAP    = new Type(_BLIND_SNAP);
		final static public Type EXTERNAL      = new Type(_EXTERNAL);
	}


	/**
	 * Two pairs: Init/UnInit and Start/End.
	 */
	public ABST_HRESULT Init();
	public ABST_HRESULT UnInit();
	public ABST_HRESULT Start();
	public ABST_HRESULT End();
	/**
	 * nViewfinderPercentSize is the viewfinder's size as a percent of the preview.
	 */
	public ABST_HRESULT SetViewfinder(int nViewfinderPercentSize,  C3gvArray pointsArray,  C3gvColor color);
	public ABST_HRESULT SetPreviewRect(C3gvRect rect);
	
	/**Sets frame buffer to load frame data.*/
	public ABST_HRESULT SetFrameBufferParams(C3gvImage frameBuffer);

	public ABST_HRESULT SetCallbackFunc(ABSCAMERA_CALLBACK_FUNC CallbackFunc);

	/**Gets optimal camera parameters.*/
	public ABST_HRESULT GetOptimalCameraParams(C3gvSizePtr size);
	/**
	 * Brightness is read through an int holder but set as a plain int.
	 */
	public ABST_HRESULT GetCurrentBrightness(C3gvIntPtr brightness);
	public ABST_HRESULT SetBrightness(int brightness);
	public ABST_HRESULT GetCameraSize(C3gvSizePtr size);
	public ABST_HRESULT TakeSnapshot();

	/**Gets snapshot image.*/
	public ABST_HRESULT GetSnapshotImage(CAbsImagePtr image);
	/**
	 * Availability is reported through a boolean holder filled by the implementation, separately
	 * from the returned status.
	 */
	public ABST_HRESULT IsAutoFocusAvailable(C3gvBoolPtr available);
	public ABST_HRESULT DoAutoFocus();
	public ABST_HRESULT IsSnapshoting(C3gvBoolPtr snapshoting);
	/**
	 * Zoom sets an absolute level, and ZoomIn and ZoomOut step it. CAbsDeviceInfo separately
	 * exposes IsCameraZoomSupported and a min/max pair via GetCameraZoomParameters.
	 */
	public ABST_HRESULT GetZoom(C3gvIntPtr zoom);
	public ABST_HRESULT Zoom(int zoom);
	public ABST_HRESULT ZoomIn();
	public ABST_HRESULT ZoomOut();
	/**
	 * Flash sets the mode directly, and GetFlash returns it through a FlashModePtr.
	 */
	public ABST_HRESULT Flash(FlashMode flashMode);
	public ABST_HRESULT GetFlash(FlashModePtr flashMode);
}
