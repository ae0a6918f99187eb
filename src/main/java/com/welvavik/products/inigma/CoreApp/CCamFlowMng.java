/*
 * Runs one barcode scan session by tying a camera, a decoding engine and five timers together
 * through their callbacks. Start either feeds injected images straight to the engine or sets up
 * and starts the camera. Camera frames reach OnCameraEvent, which passes them to the engine, and
 * the engine's OnEngineEvent reports success or failure to the app. m_nAnalyzeMode gates that
 * path: it is ON from Start until a successful decode or Stop. Errors are not reported inline;
 * they are stored in m_nCameraError and delivered to the app later, when the event timer fires in
 * OnTimer.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsCamera;
import com.welvavik.products.inigma.AbsLibs.CAbsEngine;
import com.welvavik.products.inigma.AbsLibs.CAbsImagePtr;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsCameraData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsEngineData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvCompression;
import com.welvavik.products.inigma.C3gvInclude.C3gvImage;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvRectPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvSizePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.inigma.C3gvInclude.C3gvVector;
import com.welvavik.products.inigma.C3gvInclude.C3gvVectorValue;

import com.welvavik.products.inigma.res.ParamResources;
public class CCamFlowMng implements CAbsTimer.ABSTIMER_CALLBACK_FUNC,CAbsCamera.ABSCAMERA_CALLBACK_FUNC, CAbsEngine.ABSENGINE_CALLBACK_FUNC {
	
	   
	   /**
	    * The mode is compared by reference (==) against these shared instances, so only the static
	    * constants work as values; the constructor is package-private for that reason.
	    */
	   public static class AnalyzeMode{
		   public static final int _NONE=0;
		   public static final int _ON= 1;
		   public static final int _OFF=2;
		   public static final AnalyzeMode NONE=new AnalyzeMode(_NONE);
		   public static final AnalyzeMode ON=new AnalyzeMode(_ON);
		   public static final AnalyzeMode OFF=new AnalyzeMode(_OFF);
		   public int val=_NONE;
		   AnalyzeMode(int v){val=v;};
	   }
	   
	   /**
	    * Records whether the frame being decoded came from the preview stream or from a snapshot.
	    * OnDecodeFailure reports a failure to the app only for a snapshot.
	    */
	   public static class ImageTakenMode{
		   public static final int _SNAP=0;
		   public static final int _SCAN=1;
		   public static final ImageTakenMode SNAP= new ImageTakenMode(_SNAP);
		   public static final ImageTakenMode SCAN= new ImageTakenMode(_SCAN);
		   public int val=0;
		   ImageTakenMode(int v){val=v;};
	   }
	   
       CCoreApp    m_pApp=null;
       CAbsCamera  m_pCamera=null;
       CAbsEngine  m_pEngine=null;
       
       AnalyzeMode  m_nAnalyzeMode=AnalyzeMode.OFF;
       ImageTakenMode m_nImageTakenMode;
       
       /**
        * The single frame buffer, which is handed to the camera by SetFrameBufferParams and passed
        * to the engine on each decode. In injection mode it is replaced by each injected image.
        */
       C3gvImage   m_Image=new C3gvImage();
       C3gvSize    m_Size=null;
       
       
       CAbsTimer   m_pTimerTimeOut = null;
       CAbsTimer   m_pTimerEvent   = null;
       CAbsTimer   m_pStopCameraTimer=null;
       CAbsTimer   m_pAutoFocusTimer=null;
       CAbsTimer   m_pInitialAutoFocusTimer=null;
       /**
        * The error to report when m_pTimerEvent fires; every error path sets it before starting
        * that timer.
        */
       ABST_HRESULT       m_nCameraError=ABST_HRESULT.ABST_S_OK;
       
       
       public CCamFlowMng(CCoreApp pApp) {
           super();
           m_pApp=pApp;
           // Any throwable here is reported as a general camera error. Fields created after the
           // failing call stay null.
           try {        
		       m_pCamera=CAbsCameraData.Create();
		       m_pEngine=CAbsEngineData.Create(Configuration.BARCODE_TYPE);
		       m_pEngine.SetCallbackFunc(this);
		      
		       m_pTimerTimeOut = CAbsTimerData.Create(Configuration.SCAN_TIMEOUT_IN_MS,false,this);
		       C3gvIntPtr event_timeout_in_ms=new C3gvIntPtr();
		       CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.EVENT_TIMEOUT_IN_MS,event_timeout_in_ms);
		       m_pTimerEvent = CAbsTimerData.Create(event_timeout_in_ms.val, false, this);
		       C3gvIntPtr stop_camera_time_in_ms=new C3gvIntPtr();
		       CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.STOP_CAMERA_TIME_IN_MS,stop_camera_time_in_ms);
		       m_pStopCameraTimer=CAbsTimerData.Create(stop_camera_time_in_ms.val, false, this);
		       C3gvIntPtr autofocus_delay_in_ms=new C3gvIntPtr(0);
		       CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.AUTOFOCUS_DELAY_IN_MS,autofocus_delay_in_ms);
		       // The only timer created with true. OnTimer does not end it after it fires, so only
		       // Stop ends it.
		       m_pAutoFocusTimer=CAbsTimerData.Create(autofocus_delay_in_ms.val, true, this);
		       
		       C3gvIntPtr first_autofocus_delay_in_ms=new C3gvIntPtr();
		       CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.FIRST_AUTOFOCUS_DELAY_IN_MS,first_autofocus_delay_in_ms);
		       m_pInitialAutoFocusTimer=CAbsTimerData.Create(first_autofocus_delay_in_ms.val, false, this);
           }
           catch (Throwable e) {
        	   if(m_pApp!=null)
        		   m_pApp.OnCameraError(ABST_HRESULT.ABST_CAM_E_GENERAL);
           }

       }

       public void Start(C3gvRect previewrect){
           
          if(CAbsGeneralData.IsInjection()){	//injected images are decoded without the camera
        	       // The engine decodes the first injected image at once, and the timeout bounds
        	       // the whole run. Each failed decode pulls the next image in OnDecodeFailure.
        	       C3gvImage image=CAbsGeneralData.GetFirstInjectionImage();
        	       m_Size=new C3gvSize((int)image.w,(int)image.h);
        	       m_Image=image;
	        	   m_pApp.OnCameraStart();
	        	   m_nAnalyzeMode=AnalyzeMode.ON;
	        	   m_nImageTakenMode=ImageTakenMode.SCAN;
	               m_pEngine.Start(true);
	               m_pEngine.DecodeSymbol(m_Image);
	               m_pTimerTimeOut.Start();
	       }else{           
               ABST_HRESULT res=m_pCamera.Init();
               if(res==ABST_HRESULT.ABST_S_OK){          
		           C3gvArray ViewfinderVectors = new C3gvArray();
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(0,0,2,20)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(0,40,2,20)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(0,80,2,20)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(99,0,2,20)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(99,40,2,20)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(99,80,2,20)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(0,0,20,2)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(40,0,20,2)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(80,0,20,2)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(0,99,20,2)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(40,99,20,2)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(80,99,20,2)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(0,50,10,2)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(90,50,10,2)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(50,0,2,10)));
					ViewfinderVectors.Add(new C3gvVectorValue(new C3gvVector(50,90,2,10)));
					    	  
		           // The engine is started before the viewfinder, preview rect and buffer are set
		           // up, so it is ready before the camera can deliver frames.
		           m_pEngine.Start(false);
		           m_pCamera.SetViewfinder(Configuration.AIM_SIZE,ViewfinderVectors,TextColors.AIM);

		           // The device manager receives a rect that already holds a copy of previewrect
		           // and may replace it with a device-specific preview area.
		           C3gvRectPtr prect = new C3gvRectPtr(new C3gvRect(previewrect));		
		           CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceRectParam(ParamResources.PREVIEW_AREA,prect);
			       //align the preview rect to multiples of 4 pixels
		           C3gvBoolPtr adjust = new C3gvBoolPtr(false);
		           CAbsDeviceInfoData.GetDeviceInfoManager().NeedsPreviewRectAdjustment(adjust);		
		           if(adjust.val){
					   // The outer %4 keeps aligned edges where they are. With X=7, W=100:
					   // deltax=(4-3)%4=1, so X=8 and W=99, and the trim below cuts W to 96. With
					   // Y=4, deltay=0.
					   int deltax=(4-prect.val.m_nX%4)%4;
					   prect.val.m_nX+=deltax;
					   prect.val.m_nW-=deltax;
					   int deltay=(4-prect.val.m_nY%4)%4;
					   prect.val.m_nY+=deltay;
					   prect.val.m_nH-=deltay;	  
					   prect.val.m_nW-=(prect.val.m_nW%4);
					   prect.val.m_nH-=(prect.val.m_nH%4);
		           }

	   		       m_pCamera.SetPreviewRect(prect.val);
	   		       
	               C3gvSizePtr sp = new C3gvSizePtr();
		           m_pCamera.GetOptimalCameraParams(sp);
		           m_Size=sp.val;
		           
		           // The buffer holds (W+2)*(H+2) bytes and is reallocated only when that size
		           // changes. For 640x480 it holds 642*482=309444 bytes and is reused on later
		           // starts at that size.
		           if(m_Image.nPixelsDataSize!=(m_Size.m_nW+2)*(m_Size.m_nH+2)){
                       if(m_Image.pPixelsData!=null){
			                m_Image.pPixelsData=null;
			                m_Image.nPixelsDataSize=0;
		               }
		               m_Image.pPixelsData=new byte[(m_Size.m_nW+2)*(m_Size.m_nH+2)];
		               m_Image.nPixelsDataSize=(m_Size.m_nW+2)*(m_Size.m_nH+2);
		           }		           
		           m_Image.w =m_Size.m_nW;
		           m_Image.h=m_Size.m_nH;
		           m_Image.c=8;
		           m_Image.compression=C3gvCompression.GRAY_LEVEL_8;
		           m_pCamera.SetFrameBufferParams(m_Image);	           		           
		           m_pCamera.SetCallbackFunc(this);
		           // Analysis is switched on before the camera starts, so frames that arrive at
		           // once are decoded.
		           m_nAnalyzeMode=AnalyzeMode.ON;
			       res=m_pCamera.Start();
		           // On success the backlight is kept on and, unless the camera is external, the
		           // scan timeout starts. On failure the error is deferred through the event timer
		           // rather than reported from inside Start.
		           if(res==ABST_HRESULT.ABST_S_OK){
                       CAbsGeneralData.KeepBackLight(true);
			           if(GetCameraType()!=CAbsCamera.Type.EXTERNAL)	//no timeout for an external camera
			        	   m_pTimerTimeOut.Start();
		           }else{
			            m_nCameraError=res;
			            m_pTimerEvent.Start();
		           }		            	  	    	 
               }
               else{
    	            m_nCameraError=res;
    	            m_pTimerEvent.Start();
               }
           }
        }

       /**
        * Releases the camera, turns analysis off so late frames and engine results are ignored,
        * ends all five timers and the engine, and lets the backlight go. TimeOut and the
        * stop-camera timer both reach this.
        */
       public void Stop(){
               m_pCamera.End();
               m_pCamera.UnInit();
               m_nAnalyzeMode=AnalyzeMode.OFF;
               m_pTimerTimeOut.End();
               m_pTimerEvent.End();
               m_pStopCameraTimer.End();
               m_pAutoFocusTimer.End();
               m_pInitialAutoFocusTimer.End();
               m_pEngine.End();
               CAbsGeneralData.KeepBackLight(false);
       }
       
       /**
        * Restarts the full timeout, except with an external camera; autofocus and zoom actions call this.
        */
       public void ResetTimeOut(){
        	m_pTimerTimeOut.End();
        	if(GetCameraType()!=CAbsCamera.Type.EXTERNAL)	//no timeout for an external camera
        		m_pTimerTimeOut.Start();
       }
       public void OnPowerOn(){
       }

       public void OnPowerOff(){        
       }

       /**
        * A user focus action also counts as activity and restarts the scan timeout.
        */
       public void AutoFocus(){
    	   ResetTimeOut();
    	   if(m_pCamera!=null){
    		   m_pCamera.DoAutoFocus();
    	   }
       }
       
       /**
        * Returns false when no camera object exists.
        */
       public boolean IsAutoFocusAvailable(){
    	   C3gvBoolPtr af=new C3gvBoolPtr(false);
    	      if(m_pCamera!=null){   		   
    		      m_pCamera.IsAutoFocusAvailable(af);
    	      }
    	   return af.val;
       }
       
       /**
        * The type is queried from the device info manager on each call, not cached.
        */
       public CAbsCamera.Type GetCameraType(){
		   CAbsCamera.TypePtr camType=new CAbsCamera.TypePtr();
	       CAbsDeviceInfoData.GetDeviceInfoManager().GetCameraType(camType);
	       return camType.val;
        }

       public C3gvSize GetCameraSize(){
		   C3gvSizePtr camsize=new C3gvSizePtr();
    	      if(m_pCamera!=null){   		   
    	    	  m_pCamera.GetCameraSize(camsize);
    	      }
    	      return camsize.val;
       }

       /**
        * The session is stopped before the app hears of the timeout, so the app sees a released
        * camera.
        */
       void TimeOut(){
    		   Stop();
    		   m_pApp.OnScanTimeOut();
       }
       
       /**
        * Timers are told apart by identity. The event, stop-camera and initial autofocus timers
        * are ended here before their action, so each acts once per start; the repeating autofocus
        * timer keeps running.
        */
       @Override
       public void OnTimer(CAbsTimer timer){
               if(timer==m_pTimerTimeOut){
                       TimeOut();
               }else if(timer==m_pTimerEvent){
            	   m_pTimerEvent.End();
            	   m_pApp.OnCameraError(m_nCameraError);
               }else if(timer==m_pStopCameraTimer){
            	   m_pStopCameraTimer.End();
		           Stop();
               }else if(timer==m_pAutoFocusTimer){
               	   if(m_pCamera!=null){   		   
        		         m_pCamera.DoAutoFocus();
        	       }
               }else if(timer==m_pInitialAutoFocusTimer){
            	   // The initial delay applies only to the first focus. After it, the repeating
            	   // autofocus timer takes over and one focus is triggered at once.
            	   m_pInitialAutoFocusTimer.End();
            	   m_pAutoFocusTimer.Start();
            	   if(m_pCamera!=null){   		   
     		          m_pCamera.DoAutoFocus();
            	   }
               }
       }
       
       /**
        * Returns true only when a scan frame was accepted by the engine's DecodeSymbol; every
        * other event returns false.
        */
       @Override
       public boolean OnCameraEvent(CAbsCamera camera, com.welvavik.products.inigma.AbsLibs.CAbsCamera.Events event){
    	    switch(event.val){
    	    case CAbsCamera.Events._READY:
    	    	// The app is told the camera is ready before the first autofocus is scheduled.
    	    	m_pApp.OnCameraStart();
    	    	m_pInitialAutoFocusTimer.Start();
    	    	break;
    	    case CAbsCamera.Events._ERROR:    	    	 
    	    	 m_nCameraError=ABST_HRESULT.ABST_CAM_E_GENERAL;
    	    	 m_pTimerEvent.Start();
    	    	 break;
    	    case CAbsCamera.Events._BUSY:
    	    	 m_nCameraError=ABST_HRESULT.ABST_CAM_E_BUSY;
    	    	 m_pTimerEvent.Start();
    	    	 break;
    	    case CAbsCamera.Events._SCAN_IMAGE_READY:
    	    	m_nImageTakenMode=ImageTakenMode.SCAN;
    	    	// Frames are skipped once analysis is off, such as after a successful decode while
    	    	// the stop-camera timer is pending.
    	    	if(m_nAnalyzeMode==AnalyzeMode.ON){
                   if(m_pEngine.DecodeSymbol(m_Image)) //the GUI is updated according to the result in the engine callback
                	  return true;
                }
    	        break;
    	    case CAbsCamera.Events._CANCEL: 
    	    	 m_nCameraError=ABST_HRESULT.ABST_CAM_E_GENERAL;
    	    	 m_pTimerEvent.Start();
    	    	 break;
    	    case CAbsCamera.Events._SNAPSHOT_DONE:
    	    	 if(m_nAnalyzeMode==AnalyzeMode.ON){
    	            m_pApp.OnSnapshotDone();
    	         }
    	    	 break;
    	    case CAbsCamera.Events._SNAPSHOT_IMAGE_READY:
    	    	 m_nImageTakenMode=ImageTakenMode.SNAP;
    	    	 // For a snapshot, the image goes to the app unless the camera is external, and
    	    	 // the frame buffer is decoded in either case. A decode call that returns false is
    	    	 // treated as a failed decode, which for SNAP reports failure to the app.
    	    	 if(m_nAnalyzeMode==AnalyzeMode.ON){
    	            if(GetCameraType()!=CAbsCamera.Type.EXTERNAL){ //an external camera provides no snapshot image
    		            CAbsImagePtr snap=new CAbsImagePtr();
		                if(m_pCamera.GetSnapshotImage(snap)==ABST_HRESULT.ABST_S_OK)
				            m_pApp.OnImageReady(snap.val);
		                else{
		                	m_nCameraError=ABST_HRESULT.ABST_CAM_E_GENERAL;
	    	                m_pTimerEvent.Start();
		                }
    	            }
                    if(!m_pEngine.DecodeSymbol(m_Image))
                    	this.OnDecodeFailure();
                 }
    	    	 break;
    	    default:
    	    	 break;
    	    }
    	   return false;
       }
       

      @Override
       public void OnEngineEvent(CAbsEngine engine,int status, C3gvSymbolFormat format,C3gvSymbolMode mode,int version,byte[] buffer,int length){
    	  // Results that arrive after analysis is off are dropped. Success turns analysis off so
    	  // later results are ignored and starts the stop-camera timer instead of stopping inline.
    	  // DECODE_STOPED is forwarded, and any other status counts as a failure.
    	  if(m_nAnalyzeMode==AnalyzeMode.ON){
            switch(status){
            case CAbsEngine.DECODE_SUCCEED:
            	   m_pStopCameraTimer.Start();
            	   m_nAnalyzeMode=AnalyzeMode.OFF;
               	   C3gvRawResultInfo  result =   new C3gvRawResultInfo(buffer,length,format,mode,version);
                   m_pApp.OnDecodeSucceed(result);
                   break;
            case CAbsEngine.DECODE_STOPED:
            	   m_pApp.OnDecodeStoped();
            	   break;
            default:
            	   this.OnDecodeFailure();
            	   break;
            }            	    
          }
       }
       
       /**
        * Returns true only when the query succeeds and the camera reports a snapshot in progress.
        */
       public boolean IsSnapshoting(){
    	   C3gvBoolPtr snap=new C3gvBoolPtr();
    	    return (m_pCamera.IsSnapshoting(snap)==ABST_HRESULT.ABST_S_OK && snap.val==true);
       }

       public void TakeSnapshot(){
    	   // The scan timeout is ended first so that it cannot fire while the snapshot is being
    	   // taken. A refused snapshot is reported later through the event timer.
    	   m_pTimerTimeOut.End();
    	   if(m_pCamera.TakeSnapshot()!=ABST_HRESULT.ABST_S_OK){
       	     m_nCameraError=ABST_HRESULT.ABST_CAM_E_SNAPSHOT_UNAVAILABLE;
       		 m_pTimerEvent.Start();	   
    	   }
       }

       /**
        * Ends the timeout and stops the engine but leaves the camera running; Stop releases the
        * camera.
        */
       public void CancelProccess(){
               m_pTimerTimeOut.End();
               m_pEngine.Stop();
       }
       
       public void Flash(CAbsCamera.FlashMode mode){
    	     m_pCamera.Flash(mode);
       }
       

       public CAbsCamera.FlashMode GetFlash(){
    	   CAbsCamera.FlashModePtr flash = new CAbsCamera.FlashModePtr();
    	     // NONE is returned when the camera cannot report its flash mode.
    	     return m_pCamera.GetFlash(flash)==ABST_HRESULT.ABST_S_OK ?	flash.val:CAbsCamera.FlashMode.NONE;
       }
       
       public void ZoomIn(){
     	   ResetTimeOut(); 
     	   m_pCamera.ZoomIn();
         }

       public void ZoomOut(){
     	   ResetTimeOut();
    	   m_pCamera.ZoomOut();
       }
       
       public void Zoom(int zoom){
     	   ResetTimeOut();
     	   m_pCamera.Zoom(zoom);
      }

       public int GetZoom(){
    	   C3gvIntPtr zoom=new C3gvIntPtr();
    	     // 0 is returned when the camera cannot report its zoom.
    	     return m_pCamera.GetZoom(zoom)==ABST_HRESULT.ABST_S_OK ?	zoom.val:0;
       }
   	   /**
   	    * In injection mode, each failure moves to the next injected image, and the app is told of
   	    * failure only after the last one. Otherwise, a failed scan frame is not reported, because
   	    * the camera keeps delivering frames until the timeout, while a failed snapshot is reported
   	    * with an empty string.
   	    */
   	   void OnDecodeFailure(){
   		if(CAbsGeneralData.IsInjection()){
       		C3gvImage image=CAbsGeneralData.GetNextInjectionImage();
       		if(image==null)
       			m_pApp.OnDecodeFailed(new C3gvStr());	//an empty string is sent after the last image
       		else{
       		     m_Size=new C3gvSize((int)image.w,(int)image.h);
        	     m_Image=image;	
        	     m_pEngine.DecodeSymbol(m_Image);
       		}
   		}else if(m_nImageTakenMode==ImageTakenMode.SNAP)
   			m_pApp.OnDecodeFailed(new C3gvStr());	   
   	}
 
}
