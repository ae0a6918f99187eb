package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

/*
 * Interface to HTTP communication
 */
public interface CAbsHttp
{

	/**
	 * The callback receives the session as pIgnore and its parameters as a string.
	 */
	public interface ABSHTTP_CALLBACK_FUNC
    {
        public void OnHttp(CAbsHttp pIgnore, C3gvStr pParams);
    };

    /*
     * Sets the URL, the request parameters and the user agent used to connect to the server.
     */
    public ABST_HRESULT SetHTTPParams(C3gvStr szUrl, C3gvStr szParams, C3gvStr szUserAgent);

    /*
     * Start
     * ====================================================
     * Starts a web session
     * 
     * Returns: an Error code
     */
    public ABST_HRESULT Start();

    /*
     * Start
     * ===========================================
     * Starts a web session
     * 
     * Returns: an Error code
     */
    public ABST_HRESULT Start(int nTimeoutMs);

    // Set/clear the callback function
    public ABST_HRESULT SetCallbackFunc(CAbsHttp.ABSHTTP_CALLBACK_FUNC pFunc);

    /**
     * Counterpart to Start; ends the web session.
     */
    public ABST_HRESULT End();

}
