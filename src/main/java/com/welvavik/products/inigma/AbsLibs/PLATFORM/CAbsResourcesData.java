package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.content.res.AssetManager;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsAudio;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.CAbsLanguage;
import com.welvavik.products.inigma.AbsLibs.CAbsResources;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvLangDirection;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.res.AudioResources;
import com.welvavik.products.inigma.res.FileResources;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.Languages;
import com.welvavik.products.inigma.res.PLATFORM.RES;
import com.welvavik.products.inigma.res.StringResources;

import java.io.InputStream;

/**
 * Resource manager. Construction makes this the static instance and loads the language list from
 * the languages asset.
 */
public class CAbsResourcesData implements CAbsResources
{
	/**
	 * Holds the most recently constructed instance; Destroy sets it back to null.
	 */
	static CAbsResourcesData pThis = null;

	CAbsResourcesData()
	{
		pThis = this;
		LoadLanguages();
	}

	class CLanguageValue extends C3gvArray.T
	{
		public CAbsLanguage m_Item;

		CLanguageValue()
		{ }

		CLanguageValue(CAbsLanguage item)
		{
			m_Item = item;
		}

		CLanguageValue(CLanguageValue _ref)
		{
			m_Item = _ref.m_Item;
		}

	}

	Language m_pLanguage = null;
	Languages m_nLanguage = Languages.UNKNOWN;
	C3gvArray m_pLanguages = new C3gvArray();
	//creates the resource manager
	public static CAbsResources Create()
	{
		return new CAbsResourcesData();
	}



	public static CAbsResources GetResourceManager()
	{
		return pThis;
	}

	public ABST_HRESULT Start()
	{
		return ABST_HRESULT.ABST_S_OK;
	}

	public ABST_HRESULT End()
	{
		return ABST_HRESULT.ABST_S_OK;
	}

	//checks if the language requires RTL
	public boolean IsRTLLang()
	{
		if (m_nLanguage == Languages.UNKNOWN)
			return false;

		// m_nLanguage.val indexes the list in file order. It is set only by SetLang, after a
		// bounds check.
		return (((CLanguageValue)m_pLanguages.ValAt(m_nLanguage.val)).m_Item.GetLanguageDirection() == C3gvLangDirection.LANGDIRECTION_RTL);
	}

	//sets the language from resource file
	public boolean SetLang(Languages nLang)
	{

		// An out-of-range index leaves the current language unchanged and returns false.
		if ((nLang.val < 0 )|| (nLang.val >= m_pLanguages.Count()))
			return false;
		m_pLanguage = null;
		CAbsLanguageData l = (CAbsLanguageData)((CLanguageValue)m_pLanguages.ValAt(nLang.val)).m_Item;
		C3gvStr filename = new C3gvStr("");
		filename.Add(l.GetFileName());
		m_pLanguage = new Language(CAbsGeneralData.C3gvStr2String(filename));
		m_nLanguage = nLang;
		return true;
	}

	//get the number of languages
	public int GetNumberOfLanguages()
	{

		return m_pLanguages.Count();
	}

	//get the language in specific index
	public CAbsLanguage GetLanguage(int nIndex)
	{

		if ((nIndex >= 0) && (nIndex < m_pLanguages.Count()))
			return ((CLanguageValue)m_pLanguages.ValAt(nIndex)).m_Item;

		return null;
	}
	void UnloadLanguages()
	{
		m_pLanguages.DeleteAll();
		if (m_pLanguage != null)
		{
			m_pLanguage = null;
		}
		m_nLanguage = Languages.UNKNOWN;
	}

	// loads and parses the languages file
	void LoadLanguages()
	{

		// Reloading empties the list and resets the current language to UNKNOWN.
		UnloadLanguages();
		C3gvStr path = new C3gvStr("");
		path.Add(RES.GetFileName(FileResources.LANGUAGES));
		String fn = CAbsGeneralData.C3gvStr2String(path);

		if (fn != null)
		{
			// A missing or unreadable file leaves the list empty.
			byte[] bytes = Load(fn);
			if (bytes != null)
			{
				C3gvStr str = new C3gvStr();
				str.AddUtf8(bytes, bytes.length);
				if (!ParseLanguages(str))
				{
					UnloadLanguages();
				}
			}
		}
	}
	//parses the languages
	boolean ParseLanguages(C3gvStr str)
	{
		// One language per line, as name,code,text file,help file,direction. Fields cannot contain
		// commas, and text after a fifth comma is dropped. Either line-break character ends a
		// record, and lines whose first four fields are empty are skipped. A last line is added
		// even if no line break follows it. This method always returns true.
		int state = 0;
		C3gvStr name = new C3gvStr(); 
		C3gvStr code = new C3gvStr();	
		C3gvStr text = new C3gvStr();	
		C3gvStr help = new C3gvStr();	
		C3gvStr dir = new C3gvStr();	

		for (int i = 0; i < str.Length(); ++i  )
		{

			char c;
			c = str.CharAt(i);
			switch (c)
			{
			case '\n':
			case '\r':
				if (!((name.Length() == 0) && (code.Length() == 0) && (text.Length() == 0) && (help.Length() == 0)))
				{
					AddLanguage(name, code, text, help, dir);
					name.DeleteAll(); 
					code.DeleteAll();	
					text.DeleteAll();	
					help.DeleteAll();	
					dir.DeleteAll();
				}				
				state = 0;
				break;
			case ',':
				switch (state)
				{
				case 0:
					state = 1;
					break;
				case 1:
					state = 2;
					break;
				case 2:
					state = 3;
					break;
				case 3:
					state = 4;
					break;
				case 4:
					state = 5;
					break;
				}
				break;
			default:
				switch (state)
				{
				case 0:
					name.Add(c);
					break;
				case 1:
					code.Add(c);
					break;
				case 2:
					text.Add(c);
					break;
				case 3:
					help.Add(c);
					break;
				case 4:
					dir.Add(c);
					break;
				}
				break;
			}



		}
		if (!((name.Length() == 0) && (code.Length() == 0) && (text.Length() == 0) && (help.Length() == 0)))
			AddLanguage(name, code, text, help, dir);
		return true;
	}

	//adds the language to the array
	boolean AddLanguage(C3gvStr name, C3gvStr code, C3gvStr text, C3gvStr help, C3gvStr direction)
	{
		C3gvLangDirection dir = C3gvLangDirection.LANGDIRECTION_NONE;
		// Any "R" in the direction field means RTL; anything else, including an empty field, means
		// LTR.
		if (direction.Find(new C3gvStr("R")) >=0){
			dir = C3gvLangDirection.LANGDIRECTION_RTL;
		}
		else {
			dir = C3gvLangDirection.LANGDIRECTION_LTR;
		}
		CAbsLanguageData lang = (CAbsLanguageData) CAbsLanguageData.Create(name, code, dir);
		lang.SetLanguageFile(text);
		lang.SetLanguageHelpFile(help);
		m_pLanguages.Add(new CLanguageValue(lang));
		return true;
	}










	//get the Specified string
	public C3gvStr GetString(StringResources nRes)
	{
		// Returns null until a SetLang call succeeds.
		if (m_nLanguage == Languages.UNKNOWN)
		{
			return null;
		}
		else
		{
			return m_pLanguage.GetString(nRes.val);
		}
	}

	//gets the Specified image
	public CAbsImage GetImage(ImageResources nRes)
	{
		int res = RES.GetImage(nRes);
		return CAbsImageData.Create(res);
	}

	//gets the Specified audio
	public CAbsAudio GetAudio(AudioResources nRes)
	{
		return CAbsAudioData.Create(RES.GetAudio(nRes));
	}

	//gets the Specified font
	public CAbsFont GetFont(FontResources nRes)
	{
		return RES.GetFont(nRes);
	}

	//gets the help text of the current language
	public C3gvStr GetHelp()
	{
		C3gvStr help = null;

		if (m_nLanguage != Languages.UNKNOWN)
		{
			C3gvStr filename = new C3gvStr("");
			CAbsLanguageData l = (CAbsLanguageData)((CLanguageValue)m_pLanguages.ValAt(m_nLanguage.val)).m_Item;
			filename.Add(l.GetHelpFileName());
			String fn = CAbsGeneralData.C3gvStr2String(filename);

			// A missing help file yields an empty string. Null is returned only when no language
			// is set or the file name converts to null.
			if (fn != null)
			{
				byte[] bytes = Load(fn);

				help = new C3gvStr();
				if (bytes != null)
					help.AddUtf8(bytes, bytes.length);

			}
		}
		return help;
	}

	public boolean IsPreLoadNeeded()
	{
		return false;
	}

	/**
	 * Reads the whole asset in a single read sized by available(). Returns null if the asset
	 * cannot be opened or on any error.
	 */
	byte[] Load(String filename)
	{
		byte bytes[] = null;
		try
		{
			AssetManager am = App.GetApplication().getAssets();
			InputStream is = am.open(filename);
			if (is != null)
			{
				bytes = new byte[is.available()];
				is.read(bytes);
				is.close();
			}
		}
		catch(Throwable e)
		{
		}
		return bytes;
	}


	// initialize the Pre Loading list 
	public boolean InitPreLoad(ABSRESOURCES_CALLBACK_FUNC pFunc)
	{
		return false;
	}

	//Loads the resource in given index
	public void PreLoad(int nRes)
	{
		// GetImage builds a new image on every call, and the result here is discarded.
		ImageResources res = RES.GetPreLoadImage(nRes);
		GetImage(res);
	}

	//gets the number pre load elements
	public int PreLoadCount()
	{		
		return RES.GetPreLoadImagesCount();
	}

	// initialize the Post Loading list 
	public boolean InitPostLoad(ABSRESOURCES_CALLBACK_FUNC pFunc)
	{
		return false;
	}

	//Loads the resource in given index
	public void PostLoad(int nRes)
	{
		ImageResources res = RES.GetPostLoadImage(nRes);
		GetImage(res);
	}

	//gets the number post load elements
	public int PostLoadCount()
	{
		return RES.GetPostLoadImagesCount();		
	}

	public static void	Destroy()
	{
		pThis = null;
	}

}
