package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.res.AudioResources;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.Languages;
import com.welvavik.products.inigma.res.StringResources;

// class CAbsResources
// ---------------------
// Interface to the resources holder
//

public interface CAbsResources 
{
	/**
	 * Hooks for resource loading; each receives the resources holder and returns a boolean.
	 */
	public interface ABSRESOURCES_CALLBACK_FUNC
    {
        public boolean OnPreLoadEvent(CAbsResources pIgnored);

        public boolean OnPostLoadEvent(CAbsResources pIgnored);
    }
	
    // Get the resource corresponding to the enum value
    public CAbsImage GetImage(ImageResources resource);
    public CAbsFont GetFont(FontResources font);
    public CAbsAudio GetAudio(AudioResources audioResource);
    public C3gvStr GetString(StringResources stringResource);
    public C3gvStr GetHelp();

    /*
     * Starts the Resources layer
     */
    public ABST_HRESULT Start();
    public ABST_HRESULT End();


    /*
     * Set the pre-load and post-load callbacks
     */
    public boolean InitPreLoad(CAbsResources.ABSRESOURCES_CALLBACK_FUNC pFunc);
    public boolean InitPostLoad(CAbsResources.ABSRESOURCES_CALLBACK_FUNC pFunc);

    /**
     * PreLoad and PostLoad each take an int start value; PreLoadCount and PostLoadCount return an
     * int for each pass.
     */
    public boolean IsPreLoadNeeded();
    public void PreLoad(int nStart);
    public void PostLoad(int nStart);

    /*
     * Get the following:
     * Number of Languages
     * Language by index 
     */
    public int GetNumberOfLanguages();
    /**
     * nIndex is expected in the range 0 to GetNumberOfLanguages() - 1.
     */
    public CAbsLanguage GetLanguage(int nIndex); 

    public boolean IsRTLLang();
    /**
     * Reports through its boolean result whether the language was set.
     */
    public boolean SetLang(Languages Language);

    public int PreLoadCount();
    public int PostLoadCount();
};
