package com.welvavik.products.inigma.AbsLibs;

/*
 * Interface to the keyboard
 */
public interface CAbsKeyboard{
    /*
     * Start
     * ======================
     * Starts the keyboard layer
     */
    ABST_HRESULT Start();

    /**
     * Counterpart to Start; stops the keyboard layer.
     */
    ABST_HRESULT End();
 
};
