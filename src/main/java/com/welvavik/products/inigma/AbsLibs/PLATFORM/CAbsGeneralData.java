/*
 * Static helpers that convert the engine's C3gvStr and C3gvDateInfo types to and from Java strings
 * and calendars, and pass device actions (exit, vibration, keep-screen-on, repaint, injection
 * images, URL scheme) to the App singleton. Static fields hold two handles supplied by the host
 * and a drawing flag switched by DisableDrawing and EnableDrawing and read by IsDrawingEnabled.
 * Destroy clears the two handles.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.content.Context;
import android.os.Vibrator;
import android.view.WindowManager;

import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvDateInfoPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvImage;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvVoidPtr;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

public class CAbsGeneralData {
	/**
	 * Written by SetAppHandle and SetWindowHandle and reset to null by Destroy.
	 */
	static C3gvVoidPtr m_App = null;
	static C3gvVoidPtr m_pWindow = null; 
	static boolean m_bEnableDrawing = true;
	
	public static void Destroy(){

		m_App = null;
		m_pWindow = null; 
	}
	
	/**
	 * Gives null for a null input or when the conversion throws, in which case the exception is
	 * printed; a zero-length input gives an empty string; otherwise the first Length() elements of
	 * Ptr() are copied.
	 */
	public static String C3gvStr2String(C3gvStr str) {
		String res = null;
		if( str != null ) {	
			try {
				if( str.Length() > 0 ) {
					res = new String(str.Ptr(), 0, str.Length());
				}
				else {
					res = new String();
				}
			}
			catch( Throwable t) {
				System.out.println("C3gvStr2String: "+t.toString());
			}
		}
    	return res;
    }
    public static C3gvStr String2C3gvStr(String s) {
    	C3gvStr res = new C3gvStr();
    	if( s != null ) {
            try {
                // AppendUtf8 gets a byte count, not a character count, so a two-byte character
                // such as "é" adds 2 to the length argument.
                res.AddUtf8(s.getBytes(), s.getBytes().length);
            }
            catch( Throwable t) {
                System.out.println("String2C3gvStr: "+t.toString());
            }
        }
    	return res;
    }
	
	public static void ExitApplication() {
		App.Exit();
	}
	
	public static void SetAppHandle(C3gvVoidPtr pApp) {
		m_App = pApp;
	}
	
	public static void SetWindowHandle(C3gvVoidPtr pWnd) {
		m_pWindow = pWnd;
	}
	
	public static C3gvVoidPtr GetAppHandle() {
		return null;
	}
	
	public static C3gvVoidPtr GetWindowHandle() {
		return null;
	}
	
	public static void Vibrate(int duration) {
		Vibrator vibrator = (Vibrator)App.GetApplication().
			getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(duration);
	}
	
	public static C3gvDateInfo GetCurrentTime() {
		Calendar cal = Calendar.getInstance();
		C3gvDateInfo res = new C3gvDateInfo();
		res.m_nYear		= cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so adding 1 gives 1 to 12; January is read as 0 and
		// stored as 1.
		res.m_nMonth	= cal.get(Calendar.MONTH) + 1;
		res.m_nDay		= cal.get(Calendar.DAY_OF_MONTH);
		res.m_nHour		= cal.get(Calendar.HOUR_OF_DAY);
		res.m_nMinute	= cal.get(Calendar.MINUTE);
		res.m_nSecond	= cal.get(Calendar.SECOND);
		return res;
	}
	
	/**
	 * Rewrites the value in place, and only when it is marked GMT. The first 15 characters are
	 * parsed as yyyyMMdd'T'HHmmss in the device's default zone. If a 16th character 'Z' follows,
	 * the zone and daylight offsets are added. With a +2 hour offset (7,200,000 ms), 12:00:00
	 * becomes 14:00:00. A shorter string or a failed parse throws inside the try block, the
	 * message is printed, and the fields stay unchanged because they are only assigned at the end.
	 */
	public static void SetToLocalTime(C3gvDateInfoPtr utcTimePtr) {
		if( utcTimePtr == null || 
			utcTimePtr.val == null ||
			!utcTimePtr.val.IsGMT()) {
			return;
		}
		try {
			// Set string to local time
			SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyyMMdd'T'HHmmss"); 
			String when = C3gvStr2String(utcTimePtr.val.GetDateAsString());
			Date	dt;
			synchronized(DATE_TIME_FORMAT) {
				dt = DATE_TIME_FORMAT.parse(when.substring(0, 15), new ParsePosition(0));
			}
			long milliseconds = dt.getTime();
			if( when.length() == 16 && when.charAt(15) == 'Z' ) {
			    Calendar calendar = new GregorianCalendar();
			    // Get the offset from GMT in milliseconds
			    int offset = calendar.get(Calendar.ZONE_OFFSET)+
			    	calendar.get(Calendar.DST_OFFSET);
			    // Shift by the offset
			    milliseconds += offset; 
			}
			Calendar calendar = new GregorianCalendar();
			calendar.setTimeInMillis(milliseconds);
			utcTimePtr.val.m_nYear = calendar.get(Calendar.YEAR);
			utcTimePtr.val.m_nMonth = calendar.get(Calendar.MONTH) + 1;
			utcTimePtr.val.m_nDay = calendar.get(Calendar.DAY_OF_MONTH);
			utcTimePtr.val.m_nHour = calendar.get(Calendar.HOUR_OF_DAY);
			utcTimePtr.val.m_nMinute = calendar.get(Calendar.MINUTE);
			utcTimePtr.val.m_nSecond = calendar.get(Calendar.SECOND);
		}
		catch( Throwable t ) {
			System.out.println(t.getMessage());
		}
	}
	
	public static void KeepBackLight(boolean backlight) {
		App.GetApplication().
			getWindow().
			setFlags(backlight ? WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0, 
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	public static void FeedbackTouch() {
		
	}
	
	public static C3gvStr GetAbstractVersion(){
		return String2C3gvStr("08");
		
	}
	
	public static int GetRandom(int modoul){
		Random r = new Random();
		int ret = 0;
		
		// Gives a value from 0 to modoul-1 and throws IllegalArgumentException when modoul is zero
		// or negative; a new Random is built on each call.
		ret = r.nextInt(modoul);
		
		return ret;
	}
	
	public static void Repaint() {
		CAbsGUIData.Repaint();
	}
	
	public static void DisableDrawing() {
		m_bEnableDrawing = false;		
	}

	public static void EnableDrawing() {
		m_bEnableDrawing = true;
	}

	public static boolean IsDrawingEnabled() {
		return m_bEnableDrawing;
	}
	
	public static boolean IsInjection(){		
		return App.GetApplication().IsInjection();
	}
	
	public static C3gvImage GetFirstInjectionImage(){
		return App.GetApplication().GetFirstInjectionImage();
	}

	public static C3gvImage GetNextInjectionImage(){
		return App.GetApplication().GetNextInjectionImage();
	}
	
	public static CAbsImage GetInjectionPreviewImage(){
		return App.GetApplication().GetInjectionPreviewImage();	
	}
	
	public static C3gvStr GetSchemeURL(){
		return App.GetApplication().GetURLScheme();		
	}

}
