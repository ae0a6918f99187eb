package com.welvavik.products.inigma.AbsLibs;

// class CAbsTimer 
// ---------
// Interface to timer
//
public interface CAbsTimer 
{
    /**
     * The callback receives the timer that fired.
     */
    public interface ABSTIMER_CALLBACK_FUNC
    {
        public void OnTimer(CAbsTimer pIgnored);
    };
    /*
     * Start
     * ======================
     * Starts the timer
     */
    ABST_HRESULT Start();
    /*
     * Start
     * ======================
     * Starts the timer with a timeout of nMilliseconds
     */
    ABST_HRESULT Start(int nMilliseconds);
    /*
     * Start
     * ======================
     * Starts the timer with a timeout of nMilliseconds and
     *      a repeat interval of nInterval milliseconds
     */
    ABST_HRESULT Start(int nMilliseconds, int nInterval);
    /**
     * End stops the timer; IsTimerActive reports whether it is still running.
     */
    ABST_HRESULT End();

    boolean IsTimerActive();
}
