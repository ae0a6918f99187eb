/*
 * Runs an HTTP GET on a background thread and hands the body, or null on error or timeout, to the
 * registered callback once per run. Start joins the stored URL and params with "?", bumps the run
 * counter and starts a worker thread. If a timeout is set, it also starts the check timer, whose
 * OnTimer compares elapsed time to the timeout. The worker and the timer both report through
 * Notify, which under App.sync passes on only the first result of the latest run. A URL must be
 * set before Start, and the callback before a result arrives.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsHttp;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

public class CAbsHttpData implements CAbsHttp, CAbsTimer.ABSTIMER_CALLBACK_FUNC 
{
	/**
	 * Interval handed to the check timer; OnTimer tests elapsed time on each tick, so a timeout
	 * fires at most one interval late.
	 */
	static final int m_nIntervalIn = 250;
	/**
	 * Set by each Start just before the worker begins, and OnTimer measures elapsed time from it.
	 */
	long m_lhttpStartTime;
	String m_URL = null;
	String m_Params = null;
	String m_UserAgent = null;
	ABSHTTP_CALLBACK_FUNC m_pFunc = null;
	/**
	 * Timeout in milliseconds; at 0 or below, Start never starts the check timer, so only the
	 * worker can report.
	 */
	long m_Timeout = 0;
	CAbsTimer m_pCheckHTTPTimer = null;
	/**
	 * Cleared by Start and set by the first Notify of a run, so the callback runs at most once per
	 * run.
	 */
	boolean m_bNotified = false;
	/** Counts the Starts, so a late answer of an earlier run is known and dropped. */
	int m_nRun = 0;

	CAbsHttpData() {	
		m_URL	 = null;
		m_Params = null;
		// One timer per object, reused by every Start; its ticks come back to this object's
		// OnTimer.
		m_pCheckHTTPTimer = CAbsTimerData.Create(m_nIntervalIn, true, this);
	}

	CAbsHttpData(C3gvStr strURL, C3gvStr strParams, C3gvStr strUserAgent) {	
		SetHTTPParams(strURL, strParams, strUserAgent);
		m_pCheckHTTPTimer = CAbsTimerData.Create(m_nIntervalIn, true, this);
	}
	
	// creates the http 
	public static CAbsHttp Create() {
		return new CAbsHttpData();
		
	}
	public static CAbsHttp Create(C3gvStr strURL, C3gvStr strParams, C3gvStr strUserAgent) {
		return new CAbsHttpData(strURL, strParams, strUserAgent);
	}
	//sets the http parameters
	public ABST_HRESULT SetHTTPParams(C3gvStr strURL, C3gvStr strParams, C3gvStr strUserAgent) {
		m_URL = CAbsGeneralData.C3gvStr2String(strURL);
		m_Params = CAbsGeneralData.C3gvStr2String(strParams);	
		m_UserAgent = CAbsGeneralData.C3gvStr2String(strUserAgent);
		
		return ABST_HRESULT.ABST_S_OK;
	}
			
	//sets call back function to be called when the action is completed
	public ABST_HRESULT SetCallbackFunc(ABSHTTP_CALLBACK_FUNC pFunc) {
		m_pFunc = pFunc;
		return ABST_HRESULT.ABST_S_OK;
	}
	
	// sets a timeout in milliseconds (0 disables the timeout check)
	public ABST_HRESULT Start(int timeoutIn) {
		// The timeout is stored, so later calls to Start() with no argument reuse it.
		m_Timeout = timeoutIn;
		return Start();
	}
	
	public ABST_HRESULT Start() {
		// Without a URL, Start fails at once and no callback is made.
		if (m_URL == null)
			return ABST_HRESULT.ABST_HTP_E_GENERAL;
			
		// Stops a timer left running by an earlier run before the new run's timer is started.
		m_pCheckHTTPTimer.End();
		if (m_Timeout >0 )
			m_pCheckHTTPTimer.Start();
		try 
    	{
    		m_bNotified = false;
    		// Each worker keeps its own run number, so if Start is called again, Notify drops the
    		// older worker's result.
    		final int nRun = ++m_nRun;
    		m_lhttpStartTime = System.currentTimeMillis();
    		new Thread() 
        	{
        		public void run() 
            	{
    				try  
    		    	{				    					
    					String res = HTTPGET(m_URL +"?"+m_Params); 
    					C3gvStr str = null;
    					if (res != null)
    						str = CAbsGeneralData.String2C3gvStr(res);
    					Notify(str, nRun);
    				} 
    		    	catch(Throwable e) 
                	{			    		
                		Notify(null, nRun);
                	}
    			}
        	}.start();
    		
    	} 
		catch(Throwable e) 
    	{
    		// If the thread cannot be started, a null result is reported for the current run
    		// before the error is returned.
    		Notify(null, m_nRun);
    		return ABST_HRESULT.ABST_HTP_E_GENERAL;
    	}
		return 	ABST_HRESULT.ABST_S_OK;	
	}
	
	
	/**
	 * Sends the GET with the stored User-Agent header, then reads the body in 256-byte chunks,
	 * turning each into a String and appending it. Any Throwable is printed and gives null.
	 */
	String HTTPGET(String url) 
	{
		String response = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			
			StringBuffer buffer = new StringBuffer();
			HttpRequestBase httpRequest = new HttpGet(url);
			httpRequest.setHeader("User-Agent", m_UserAgent);
			
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			InputStream inputStream = httpResponse.getEntity().getContent();
			int contentLength = (int)httpResponse.getEntity().getContentLength(); 
			        
			byte[] data = new byte[256];
			int len = 0;       
	
			while (-1 != (len = inputStream.read(data)) )
			{
				 buffer.append(new String(data, 0, len));
			}
			inputStream.close();
			response = buffer.toString();
		} 
		catch (Throwable t)
	    {
			System.out.println("httpget: " + t.toString());
	    }
		return response;
	}
	
	/**
	 * Only stops the timer; a worker still running can still call Notify and deliver its result.
	 */
	public ABST_HRESULT End() {
		m_pCheckHTTPTimer.End();
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/**
	 * The worker thread and the timer can both call this. Whichever arrives first under App.sync
	 * delivers the result, and later calls are dropped, as are calls of an earlier run.
	 */
	void Notify(C3gvStr result, int nRun)
	{		
		synchronized (App.sync) {
			if (nRun != m_nRun)
				return;
			// Once a run reports, the timer is stopped so it cannot later report a timeout for
			// that run.
			m_pCheckHTTPTimer.End();
			boolean n;
			n = m_bNotified;
			m_bNotified = true;
			if (!n && m_pFunc != null)
				m_pFunc.OnHttp(this, result);
		}
	}
	
	public void OnTimer(CAbsTimer timer) {
		// With a 1000 ms timeout, the first tick at 1000 ms or more after Start reports null,
		// unless the worker already reported.
		if (timer == m_pCheckHTTPTimer && ((System.currentTimeMillis() - m_lhttpStartTime) >= m_Timeout))
			Notify(null, m_nRun);
	}
	
	/**
	 * Always true.
	 */
	public static boolean IsDirectHTTP() {
		return true;
	}  
}
