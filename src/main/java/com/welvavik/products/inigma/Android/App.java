/*
 * Hosts the native core (CCoreApp) in one Android activity and forwards lifecycle, rotation, key,
 * touch, trackball and timer input to it, always under the shared static lock `sync`. Input that
 * arrives while the camera reports busy goes into a delay queue, which OnCameraReady fires later.
 * The activity also accepts an image shared to it through ACTION_SEND. It decodes the image,
 * builds a scaled, rotated preview, and then serves gray-level frames: GetFirstInjectionImage
 * returns a downscaled frame and GetNextInjectionImage returns one cropped frame. The instance,
 * the core, the device settings and the queue are static, so the static helpers and worker threads
 * reach them; the core exists only after OnViewReady has run.
 */
package com.welvavik.products.inigma.Android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsCameraData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsEngineData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsImageData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvCompression;
import com.welvavik.products.inigma.C3gvInclude.C3gvImage;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.CoreApp.CCoreApp;

import java.io.FileOutputStream;

public class App extends Activity
{
	/**
	 * The single lock around every core call and every layout rebuild. It is static so that static
	 * helpers and worker threads share it with the activity.
	 */
	public static Object        			sync				= new Object();
	/**
	 * Set by the constructor and cleared in onDestroy when finishing; the static helpers test it
	 * for null before using it.
	 */
	static App                  			m_pApp              = null;
	
	static MyDevice             			m_Device            = new MyDevice();             
                                               
	static CCoreApp             			m_CoreApp           = null;
	/**
	 * Holds events that arrive while CAbsCameraData reports busy; OnCameraReady replays them.
	 */
	static DelayEventQueue      			m_pDelayEventQueue 	= new DelayEventQueue();
	
	static String 							logstring			= new String("");
	
	AppView 								m_View				= null;
	PreviewView 							m_Preview			= null;
	boolean 								m_bReady 			= false;
	boolean 								m_bActive 			= false;
	AimView 								m_Aimview 			= null;
	/**
	 * -1 means no rotation recorded yet; UpdateLayout compares against this value to decide
	 * whether to rebuild.
	 */
	int 									m_Rotation 			= -1;
	MyOrientationEventListener 				myOrientationEventListener = null;
	CAbsImage								m_InjectionPreviewImage = null;
	/**
	 * After GetFirstInjectionImage resets it, GetNextInjectionImage can return exactly one frame.
	 */
	boolean									m_bEndInjection	= false;
	/**
	 * The decoded shared image; a non-null value is what IsInjection reports as injection mode.
	 */
	Bitmap	        						m_Bitmap			= null;
	/**
	 * A power-of-two shift applied to the shared image size. ProcessInjectionImage raises it until
	 * the image fits the engine limits, and GetFirstInjectionImage may raise it further.
	 */
	int	        							m_nFactor			= 0;
	C3gvImage	        					m_InjectionImage	= null;
	String	        						m_URLScheme			= null;
	
	public App()
	{
		// Publishing the instance here lets the static methods reach the live activity.
		m_pApp = this;
	}
	
    public static void Log(String asz)
    {
    }
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	Log("App.onCreate"); 
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		// This is null when the launching intent has no data; GetURLScheme then returns an empty
		// C3gvStr.
		m_URLScheme = intent.getDataString(); 
        // Other values keep the manifest orientation.
        if(m_Device.forceorientation == MyDevice.PORTRAIT)
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else if(m_Device.forceorientation == MyDevice.LANDSCAPE)
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	//LANDSCAPE
        // Created once here; onResume enables it and onPause disables it.
        myOrientationEventListener = new MyOrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);
        synchronized(sync)
        {
	        try
	        {
	        	// Any throwable in this block is swallowed, so the activity still starts with
	        	// whatever fields were set before the failure.
	        	setContentView(R.layout.main);
	        	m_View = (AppView) findViewById(R.id.AppView);
	        	m_Preview = (PreviewView) findViewById(R.id.PreviewView);
	        	m_Aimview = (AimView) findViewById(R.id.AimView);
	        	// Only the main view starts visible; SetPreviewMode shows the preview and aim
	        	// views.
	        	m_View.setVisibility(View.VISIBLE);
	        	m_Preview.setVisibility(View.GONE);
	        	m_Aimview.setVisibility(View.GONE);
		        m_Device.imsi  = GetIMSI();
		        m_Device.imei = GetIMEI();
		        m_Device.locale = getResources().getConfiguration().locale;
		        m_pApp.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		        CheckInjection();
	        }
	        catch(Throwable t)
	        {
	        }
		}
    }
    
    void CheckInjection()
    {
    	try
		{
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			String action = intent.getAction();
			String filePath = "";
			
            // Only ACTION_SEND is handled. A missing extras bundle throws, and the catch below
            // then leaves m_Bitmap null.
            if(Intent.ACTION_SEND.equals(action))
            {
                if (extras.containsKey(Intent.EXTRA_STREAM))
                {
                    Uri uri = ((Uri) extras.getParcelable(Intent.EXTRA_STREAM));
                    filePath = parseUriToFilename(uri);
            		if(filePath != null && filePath.length() > 0)
					{
                    	// decodeFile yields null for an unreadable file, so injection mode is
                    	// simply not entered.
                    	m_Bitmap = BitmapFactory.decodeFile(filePath);
                    	System.out.println("@@@Injectioning: " + filePath);
					}
                } 
            }
            
			if(m_Bitmap != null)
				ProcessInjectionImage();
		}
		catch(Throwable t)
		{
			m_Bitmap = null;
		}
		
		System.gc();
    }
    
    /**
     * Prefers the media store DATA column of the first row and falls back to the URI's own path.
     * For example, a file URI with no usable cursor returns uri.getPath(); the result is null only
     * when both sources give nothing.
     */
    String parseUriToFilename(Uri uri) 
    {
        String selectedImagePath = null;
        String filemanagerPath = uri.getPath();

        String[] projection = { MediaStore.Images.Media.DATA };

        Cursor cursor = managedQuery(uri, projection, null, null, null);

        if(cursor != null) 
		{
            int column_index = cursor
            .getColumnIndex(MediaStore.Images.Media.DATA);
            if(column_index >= 0 && cursor.moveToFirst())
            	selectedImagePath = cursor.getString(column_index);
        }
		if(selectedImagePath == null)
		{
	        if(filemanagerPath != null)
	            selectedImagePath = filemanagerPath;
        	else
            	selectedImagePath = null;
		}

        return selectedImagePath;
    }
    
    void ProcessInjectionImage()
    {
    	try
		{
			Display d = ((WindowManager)(GetApplication().getSystemService(WINDOW_SERVICE))).getDefaultDisplay();
			// Scales to the screen size with rotation; the preview is converted to a CAbsImage for
			// GetInjectionPreviewImage.
			Bitmap previewimage = ScaleImage(m_Bitmap, d.getWidth(), d.getHeight(), true);
			m_InjectionPreviewImage = Bitmap2CAbsImage(previewimage);
			
			// Example, assuming limits of 1024x768: a 3000x2000 image needs factor 2, because
			// 3000>>1 is 1500, which is over 1024, while 750x500 fits.
			while( (m_Bitmap.getWidth() >> m_nFactor) > CAbsEngineData.MaxWidth() || (m_Bitmap.getHeight() >> m_nFactor) > CAbsEngineData.MaxHeight())
				m_nFactor++;
    	}
		catch(Throwable t)
		{
		}
    }
    
    /**
     * Halves the image until one dimension fits the box in either orientation, then rotates it 90
     * degrees clockwise if asked. For 2000x1500 into 480x800 the factor reaches 2, giving 500x375,
     * which fits the box rotated. When the factor is 0, the original bitmap is returned and it is
     * not rotated even if rotate is true.
     */
    Bitmap ScaleImage(Bitmap bmp, int maxw, int maxh, boolean rotate) 
    {
    	Bitmap res = bmp;
    	try
    	{
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			int factor = 0;

			while((w > (maxw << factor) && h > (maxh << factor)) || (h > (maxw << factor) && w > (maxh << factor)))
				factor++;
			
			if(factor > 0)
			{
				float scale = 1F / (1 << factor);
							
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
	
				Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, false);        
				res = resizedBitmap;
				
				if(rotate)
				{
					// rotate the scaled image by 90 degrees
					int new_w = w >> factor;
					int new_h = h >> factor;
					int[] new_pix = new int[new_w * new_h];
					int[] line = new int[new_w];
					for(int y = 0; y < new_h; ++y) 
					{
						resizedBitmap.getPixels(line, 0, new_w, 0, y, new_w, 1);
						for(int x = 0; x < new_w; ++x) 
						{
							// Source pixel (x, y) goes to row x and column new_h-1-y of an image
							// new_h wide, so the top-left pixel lands at the top-right.
							new_pix[new_h * x + new_h - y - 1] = line[x];
						}
					}
					// Width and height are swapped to match the rotation.
					res = Bitmap.createBitmap(new_pix, new_h, new_w, resizedBitmap.getConfig());
				}
			}
    	}
		catch(Throwable t)
		{
			// On failure ClearMemory runs, which sleeps one second, and null is returned.
			System.out.println("$$$$ScaleImage: " + t.toString());
			ClearMemory();
			res = null;
		}
		
        return res;
    }
    
    /**
     * Cuts the region (x, y, w, h) and scales it by w/(width/2) and h/(height/2). From
     * GetNextInjectionImage with a 2000-pixel width and factor 1, that is x=500 and w=1000 at
     * scale 1; with factor 2 it is x=250 and w=500 at scale 0.5.
     */
    Bitmap CropImage(Bitmap bmp, int x, int y, int w, int h) 
    {
    	Bitmap res = null;
    	try
    	{
			float scaleWidth = ((float) w) / (bmp.getWidth() >> 1); 
			float scaleHeight = ((float) h) / (bmp.getHeight() >> 1);

			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);

			res = Bitmap.createBitmap(bmp, x, y, w, h, matrix, false);
    	}
		catch(Throwable t)
		{
			System.out.println("$$$$ScaleImage: " + t.toString());
			ClearMemory();
			res = null;
		}
		
        return res;
    }
    
    /**
     * Converts the bitmap into the shared m_InjectionImage and returns that field, so each call
     * overwrites the previous result. The buffer is (w+2)*(h+2) bytes and is reused when the
     * length matches. Pixels fill the first w*h bytes row by row. A throwable runs ClearMemory,
     * which nulls the field, so the caller gets null.
     */
    C3gvImage Bitmap2C3gvImage(Bitmap bmp) 
    {
    	try
    	{
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			System.out.println(w + "x" + h);
	    	if(m_InjectionImage == null || m_InjectionImage.pPixelsData == null || m_InjectionImage.pPixelsData.length != ((w + 2) * (h + 2)))
	    	{
	    		m_InjectionImage = new C3gvImage();
	    		m_InjectionImage.pPixelsData = new byte[(w + 2) * (h + 2)];
	    		m_InjectionImage.nPixelsDataSize = (w + 2) * (h + 2);
	    		m_InjectionImage.w = w;
	    		m_InjectionImage.h = h;
	    		m_InjectionImage.c = 8L;
	    		m_InjectionImage.compression = C3gvCompression.GRAY_LEVEL_8;
	    	}
			int new_w = w;
			int new_h = h;
			int[] line = new int[new_w];
			int line_idx = 0;
			for(int y = 0; y < new_h; ++y) 
			{
				bmp.getPixels(line, 0, new_w, 0, y, new_w, 1);
				for(int x = 0; x < new_w; ++x) 
				{
					try
					{
						// the green channel is used as the gray level
						m_InjectionImage.pPixelsData[line_idx++] = (byte)((line[x] & 0x0000ff00) >> 8);
					}
					catch(Throwable t)
					{
						System.out.println("$$$$onPreviewFrame: " + t.toString());
					}
				}
			}
    	}
		catch(Throwable t)
		{
			System.out.println("$$$$ScaleImage: " + t.toString());
			ClearMemory();
		}
		
        return m_InjectionImage;
    }
    
    CAbsImage Bitmap2CAbsImage(Bitmap bmp)
    {
    	CAbsImage res = null;
    	try
    	{
    		res = CAbsImageData.Create(bmp);
    	}
		catch(Throwable t)
		{
		}
    	return res;
    }
    
    /**
     * Returns an empty string object, not null, when the launch carried no data.
     */
    public C3gvStr GetURLScheme()
    {
        C3gvStr res = new C3gvStr();
        if(m_URLScheme != null)
        	res = CAbsGeneralData.String2C3gvStr(m_URLScheme);
        return res;
    }
    
    public boolean IsInjection()
    {
    	return (m_Bitmap != null);
    }
    
    /**
     * Loops while either scaled dimension is at least 240. Each pass scales to width>>factor,
     * which halves the image factor times; for example, 3000x2000 at factor 2 gives 750x500. A
     * null conversion moves to the next factor. The result is null if the image is already below
     * 240 in both dimensions or if m_Bitmap is null.
     */
    public C3gvImage GetFirstInjectionImage()
    {
    	m_bEndInjection = false;
    	C3gvImage res = null;
		try
		{
			while((m_Bitmap.getWidth() >> m_nFactor) >= 240 || (m_Bitmap.getHeight() >> m_nFactor) >= 240)
		    {
		    	try
				{
		    		Bitmap injectionbitmap = ScaleImage(m_Bitmap, m_Bitmap.getWidth() >> m_nFactor, m_Bitmap.getHeight() >> m_nFactor, false);
			    	res = Bitmap2C3gvImage(injectionbitmap);
			    	if(res != null)
			    		break;
			    	m_nFactor++;
				}
		    	catch(Throwable t)
				{
		    		ClearMemory();
				}
		    }
    	}
		catch(Throwable t)
		{
	    	res = null;
	    	ClearMemory();
		}
	    System.gc();
    	return res;
    }
    
    /**
     * Returns one cropped frame only when m_nFactor is above 0; later calls return null until
     * GetFirstInjectionImage resets the flag.
     */
    public C3gvImage GetNextInjectionImage()
    {
    	C3gvImage res = null;
		
		if(m_bEndInjection)
			return res;
		
		m_bEndInjection = true;
	    try
		{
		    if(m_nFactor > 0)
		    {
		    	Bitmap injectionbitmap = CropImage(m_Bitmap, m_Bitmap.getWidth() >> (m_nFactor + 1), m_Bitmap.getHeight() >> (m_nFactor + 1), m_Bitmap.getWidth() >> m_nFactor, m_Bitmap.getHeight() >> m_nFactor);
		    	res = Bitmap2C3gvImage(injectionbitmap);
		    }
		}
	    catch(Throwable t)
	    {
	    	res = null;
	    	ClearMemory();
	    }
	    
	    System.gc();
    	return res;
    }
	
    public CAbsImage GetInjectionPreviewImage()
    {
    	return m_InjectionPreviewImage;
   }
    
    /**
     * Drops the shared pixel buffer, requests garbage collection and blocks the calling thread for
     * one second.
     */
    void ClearMemory()
    {
		try
		{
			if(m_InjectionImage != null)
				m_InjectionImage.pPixelsData = null;			
			m_InjectionImage = null;
			System.gc();
			Thread.sleep(1000);
		}
		catch(Throwable t)
		{
		}
    }
    
    /**
     * Tries, in order, the telephony device ID, the Android ID setting, the Wi-Fi MAC with colons
     * turned into dashes, and the Bluetooth address. The Class.forName check makes the Bluetooth
     * step fail into the catch where that class is absent. Any result shorter than 5 characters
     * becomes an empty string.
     */
    String GetIMEI()
    {
    	String res = null;
        try
        {
			TelephonyManager mTelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			res = mTelephonyMgr.getDeviceId();
        }
        catch(Throwable t)
        {
        	System.out.println("" + t.toString());
        }
		if(res == null)
		{
			try
			{
				res = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			}
	        catch(Throwable t)
	        {
	        	System.out.println("" + t.toString());
	        }
		}
		if(res == null)
		{
	        try
	        {
	            WifiManager wimanager = (WifiManager) getSystemService( WIFI_SERVICE );
	            res = wimanager.getConnectionInfo().getMacAddress().replace(':', '-');
	        }
	        catch(Throwable t)
	        {
	        	System.out.println("" + t.toString());
	        }
		}
        if(res == null)
        {
	        try
	        {
	        	Class.forName("android.bluetooth.BluetoothAdapter");
				res = MyBlueTooth.GetAddress();
	        }
	        catch(Throwable t)
	        {
	        }
        }
		if(res == null || res.length() < 5)
        	res = "";
        
        return res;    	
    }
    
    String GetIMSI()
    {
    	String res = null;
        try
        {
			TelephonyManager mTelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			res = mTelephonyMgr.getSubscriberId();
        }
        catch(Throwable t)
        {
        	System.out.println("" + t.toString());
        }
        if(res == null || res.length() < 5)
        	res = "";
        
        return res;    	
    }
	
    /**
     * Always returns null.
     */
    public static String GetProperty(String keyword)
    {
    	return null;
    }
	
    @Override
    protected void onDestroy()
    {
    	Log("App.onDestroy"); 
    	logstring = "";
    	m_bReady = false;
    	// Teardown happens only when finishing; a destroy for any other reason keeps the static
    	// core and state.
    	if(isFinishing())
    	{
    		synchronized(sync)
			{
	    		try
				{
	    			if(m_CoreApp != null)
	    			{
	    				m_CoreApp.DestroyApp();
	    				m_CoreApp = null;
	    			}
	    			CAbsDeviceInfoData.Destroy();
	    			CAbsGeneralData.Destroy();
	    			CAbsResourcesData.Destroy();
	    			AppView.Destroy();
	    			MyFrameLayout.Destroy();
					m_CoreApp = null;
					m_pApp = null;
					m_View = null;
					m_Preview = null;
					m_Aimview = null;
				}
		        catch(Throwable t)
		        {
		        }
	    	}
    	}
		myOrientationEventListener = null;
        super.onDestroy();
    	if(isFinishing())
        {
	        try
	     	{
	        	// Ending the process after a finish means the next launch starts with fresh static
	        	// fields.
	        	System.runFinalizersOnExit(true);
	        	System.exit(0);
	     	}
	        catch(Throwable t)
	        {
	        }
        }
    }
    
    @Override
    protected void onRestart()
    {
    	Log("App.onRestart"); 
        super.onRestart();
        if(m_Device.needsrestart)
        	UpdateLayout(true);
    }
    
    @Override
    protected void onPause()
    {
    	Log("App.onPause"); 
    	// The orientation listener is used only on API 8 and later, and only when the device can
    	// detect orientation.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
			if(myOrientationEventListener.canDetectOrientation())
				myOrientationEventListener.disable();
        }
		OnBackground();
		m_bActive = false;
        super.onPause();
    }
    
    @Override
    protected void onResume()
    {
    	Log("App.onResume"); 
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
			if(myOrientationEventListener.canDetectOrientation())
        		myOrientationEventListener.enable();
        }
        // On this path UpdateLayout sends the foreground event itself, and m_bActive is left
        // unchanged.
        if(m_Device.needsrestart)
        	UpdateLayout(true);
        else
        {
        	OnForeground();
        	m_bActive = true;
        }
        super.onResume();
     }

    /**
     * Does nothing until OnViewReady has set m_bReady; it also turns keep-screen-on back on.
     */
    public void OnForeground()
	{
		if(m_bReady)
		{
			synchronized(sync)
			{
		    	try
				{
	    			MyFrameLayout.ResetKeyTimer();
	    			if(m_bReady && m_CoreApp != null)
	    				m_CoreApp.HandleEvent(CAbsEvents.CORE_BRING_TO_FOREGROUND);				
				}
		        catch(Throwable t)
		        {
		        }
			}
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	public void OnBackground()
	{
		if(m_bReady)
		{
	    	synchronized(sync)
			{
		    	try
				{
	    			MyFrameLayout.ResetKeyTimer();
	    			if(m_bReady && m_CoreApp != null)
	    				m_CoreApp.HandleEvent(CAbsEvents.CORE_SEND_TO_BACKGROUND);				
	    		}
		        catch(Throwable t)
		        {
		        }
			}
	    	// Clears keep-screen-on while the app is in the background.
	    	getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	void UpdateLayout(boolean reset)
	{
		// The value stays -1 below API 8 or if GetRotation throws. When m_Rotation is -1, the
		// changed-rotation branch never fires, so only a reset rebuilds the layout.
		int rotation = -1;
    	try
    	{
	    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
	    		rotation = App8.GetRotation();
    	}
    	catch(Throwable t)
    	{
    	}
    	// the layout is rebuilt when the rotation changed or when forced
    	if(m_Rotation != -1 && m_Rotation != rotation)
    	{
        	
    	}
    	else if(reset == false)
    	{
    		m_Rotation = rotation;
    		return;
    	}
        m_Rotation = rotation;
        synchronized(sync)
		{
	        // setContentView creates new view instances, so all three references must be looked up
	        // again.
	        setContentView(R.layout.main);
	    	m_View = (AppView) findViewById(R.id.AppView);
	    	m_Preview = (PreviewView) findViewById(R.id.PreviewView);
	    	m_Aimview = (AimView) findViewById(R.id.AimView);
	    	m_View.setVisibility(View.VISIBLE);
	    	m_Preview.setVisibility(View.GONE);
	    	m_Aimview.setVisibility(View.GONE);
		}
    	// Core is told to go to background, resize and reset the camera size; the foreground event
    	// is sent on a new thread, under sync.
    	if(m_bReady && m_CoreApp != null) 
    	{
    		synchronized(sync)
    		{
				m_CoreApp.HandleEvent(CAbsEvents.CORE_SEND_TO_BACKGROUND);
	    		m_CoreApp.HandleEvent(CAbsEvents.CORE_CHANGESIZE);
	    		CAbsCameraData.ResetCameraSize();
    		}
    		System.gc();
    		
    		Thread t = new Thread()
    		{
    			public void run() 
    			{    	        try
	    				{
	    					synchronized(sync)
	    					{
	    						m_CoreApp.HandleEvent(CAbsEvents.CORE_BRING_TO_FOREGROUND);
	    					}
	    				}
	    		        catch(Throwable t)
	    		        {
	    		        }
    	        }
    		};
    		// The thread reads the static core when it runs; if Exit has cleared it by then, the
    		// resulting exception is swallowed.
    		t.start();
    	}
	}
    
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Passing false means the layout is rebuilt only when the rotation actually changed.
		UpdateLayout(false);
    }
	
    /**
     * Runs on the UI thread. The first call creates and initialises the core and brings it to the
     * foreground. Later calls send the same background, resize and foreground sequence that
     * UpdateLayout uses. If posting the runnable fails, the app exits.
     */
    public void OnViewReady()
    {
    	try
    	{
	    	Runnable run = new Runnable() 
	    	{
				public void run() 
				{
					m_bReady = true;
	    			if(m_CoreApp == null)
	    			{
	    				m_CoreApp = new CCoreApp();
	    				m_CoreApp.InitApp(null);
	    				m_CoreApp.HandleEvent(CAbsEvents.CORE_BRING_TO_FOREGROUND);
	    			}
	    			else
	    			{
	    				synchronized(sync)
	    				{
	    					m_CoreApp.HandleEvent(CAbsEvents.CORE_SEND_TO_BACKGROUND);
	    					m_CoreApp.HandleEvent(CAbsEvents.CORE_CHANGESIZE);
	    					CAbsCameraData.ResetCameraSize();
	    				}
	    				System.gc();
	    				Thread t = new Thread()
	    		    		{	
	    	    				public void run() 
	    	    				{    	        
	    	    		    	try
	    	    				{
	    	    					synchronized(sync)
	    	    					{
	    	    						m_CoreApp.HandleEvent(CAbsEvents.CORE_BRING_TO_FOREGROUND);
	    	    					}
	    	    				}
	    	    		        catch(Throwable t)
	    	    		        {
	    	    		        }
	    	    				}
	    	    		    };
	    		    		t.start();
	    			}
				}
			};
			runOnUiThread(run);
    	}
    	catch(Throwable t)
    	{
    		Exit();
    	}
    }

	public boolean Ready()
	{
		return m_bReady;
	}

	public boolean IsActive()
	{
		return m_bActive;
	}

	/**
	 * Destroys the core before finishing; onDestroy then does the remaining teardown and ends the
	 * process.
	 */
	public static void Exit()
	{
		if(m_pApp != null)
		{
			if(m_CoreApp != null)
			{
				m_CoreApp.DestroyApp();
				m_CoreApp = null;
			}
			m_pApp.finish();
		}
	}

	public static App GetApplication()
    {
    	return m_pApp;
    }

    public static void SetPreviewMode(boolean on)
    {
		if(m_pApp != null)
		{
			// The aim and preview views are always shown or hidden together.
			m_pApp.m_Aimview.setVisibility(on ? View.VISIBLE : View.GONE);
			m_pApp.m_Preview.setVisibility(on ? View.VISIBLE : View.GONE);
		}
    }

    public static void SetPreviewRect(C3gvRect rect)
    {
    	MyFrameLayout.SetPreviewRect(rect);
    }
    
    public static CCoreApp GetApp()
    {
    	return m_CoreApp;
    }
    
    public static MyDevice GetDevice()
    {
    	return m_Device;
    }

    /**
     * While the camera is busy the event is queued and reported as handled. Otherwise it goes to
     * the core; a null core throws, the throwable is swallowed, and the method returns false.
     */
    public static boolean HandleEvent(CAbsEvents nEvent)
	{
    	boolean res = false;
    	synchronized(sync)
		{
	    	try
			{
	    		if(CAbsCameraData.IsBusy())
	    		{
	    			m_pDelayEventQueue.Add(new KeyDelayEvent(nEvent));
	    			res = true;
	    		}
	    		else
	    		{
	    			res = GetApp().HandleEvent(nEvent);
	    		}
			}
	        catch(Throwable t)
	        {
	        }
		}
		return res;
	}
    
    public static boolean HandleTouchEvent(CAbsEvents nEvent, int x, int y)
	{
    	boolean res = false;
    	synchronized(sync)
		{
	    	try
			{
	    		if(CAbsCameraData.IsBusy())
	    		{
	    			m_pDelayEventQueue.Add(new TouchDelayEvent(nEvent, x, y));
	    			res = true;
	    		}
	    		else
	    		{
	    			res = GetApp().HandleTouchEvent(nEvent, x, y);
	    		}
			}
	        catch(Throwable t)
	        {
	        }
		}
		return res;
	}

    /**
     * While the camera is busy the timer is queued with AddOne; otherwise a null callback is
     * ignored.
     */
    public static void HandleTimer(CAbsTimer.ABSTIMER_CALLBACK_FUNC pFunc, CAbsTimer pAbsTimer)
	{
    	synchronized(sync)
		{
    		if(CAbsCameraData.IsBusy())
    		{
    			m_pDelayEventQueue.AddOne(new TimeDelayEvent(pFunc, pAbsTimer));
    		}
    		else if(pFunc != null)
    		{
    			pFunc.OnTimer(pAbsTimer);
    		}
		}
	}

    public static void OnCameraReady()
    {
		synchronized(sync)
		{
			// Replays the queued events under the same lock that guarded their queuing.
			m_pDelayEventQueue.Fire();
		}
    }
    
    /**
     * In image mode the file is deleted, then a 12-byte header is written followed by the raw
     * bytes. Width and height are stored low byte first, so a width of 640 is stored as 128, 2.
     * Text mode appends the string and a newline to a separate file.
     */
    public static void WriteToDebugFile(boolean bimage, String sz, byte[] im, int w, int h)
    {
    	try
		{
    		FileOutputStream fos;
    		if(bimage)
    		{
    			GetApplication().deleteFile("test.dsi");
    			fos = GetApplication().openFileOutput("test.dsi", Context.MODE_APPEND);
    		}
    		else
    			fos = GetApplication().openFileOutput("test.txt", Context.MODE_APPEND);
    			
    		if(bimage)
    		{
    			byte header[] = {'D', 'S', 'I', 'M', 1, 0, (byte)(w % 256), (byte)(w / 256), (byte)(h % 256), (byte)(h / 256), 8, 0};
    			fos.write(header);
    			fos.write(im);
    		}
    		else
    		{
    			fos.write(sz.getBytes());
    			fos.write("\n".getBytes());
    		}
    		fos.flush();
    		fos.close();
		}
		catch(Throwable t)
		{
			System.out.println("t=" + t.getMessage());
		}
    }

    @Override
	public boolean dispatchKeyEvent(KeyEvent _event)
    {
    	synchronized(sync)
		{
	    	try
			{
				// Only key-down events are converted and offered to the core; key-up events and
				// unconsumed keys go to the default dispatch.
				int action = _event.getAction();
				if(action == KeyEvent.ACTION_DOWN)
				{
					int keyCode = _event.getKeyCode();
					CAbsEvents nEvent = CAbsDeviceInfoData.KeyBoardConvert(keyCode);
					if(GetApp() != null && GetApp().HandleEvent(nEvent)) return true;
				}
		        return super.dispatchKeyEvent(_event);
			}
	    	catch(Throwable t)
	    	{
	    		System.out.println("" + t);
	    		return false;
	    	}
		}
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent _event)
    {
    	synchronized(sync)
		{
			try
			{				
				// MyFrameLayout sees the touch first; the default dispatch runs only if it
				// declines.
				if(MyFrameLayout.OnTouchEvent(_event)) return true;
		        return super.dispatchTouchEvent(_event);
			}
	    	catch(Throwable t)
	    	{
	    		return false;
	    	}
		}
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent _event) 
    {
    	synchronized(sync)
		{
			try
			{				
				// Trackball input follows the same order: MyFrameLayout first, then the default
				// dispatch.
				if(MyFrameLayout.OnTrackballEvent(_event)) return true;
		        return super.dispatchTrackballEvent(_event);
			}
	    	catch(Throwable t)
	    	{
	    		return false;
	    	}
		}
    }
    
}
