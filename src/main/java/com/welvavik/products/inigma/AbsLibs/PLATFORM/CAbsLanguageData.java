package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import com.welvavik.products.inigma.AbsLibs.CAbsLanguage;
import com.welvavik.products.inigma.C3gvInclude.C3gvLangDirection;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class CAbsLanguageData implements CAbsLanguage
{


	/**
	 * The file names stay empty until their setters are called.
	 */
	C3gvStr name = new C3gvStr();
	C3gvStr id = new C3gvStr();
	C3gvStr m_strFileName = new C3gvStr();
	C3gvStr m_strHelpFileName = new C3gvStr();
	C3gvLangDirection m_direction = C3gvLangDirection.LANGDIRECTION_NONE;
	
	/**
	 * Name and id are copied, so later changes to the caller's strings do not affect this
	 * language.
	 */
	CAbsLanguageData(C3gvStr name, C3gvStr strRes, C3gvLangDirection direction)
	{
		this.name = new C3gvStr(name);
		id = new C3gvStr(strRes);
		m_direction = direction;
	}
	
	public static CAbsLanguage Create(C3gvStr name, C3gvStr strRes, C3gvLangDirection direction)
	{
		return new CAbsLanguageData(name, strRes, direction);
	}
	
	//checks if two languages are equal
	public boolean IsEqual(CAbsLanguage _ref)
	{
		// Compares the id values. Passing another CAbsLanguage implementation
		// throws a cast exception.
		if (id.IsEqual(((CAbsLanguageData)_ref).id))
			return true;
	
		return false;
	}
	
	// gets the language
	public C3gvStr GetLanguageName()
	{
		return new C3gvStr(name);	
	}
	
	// gets the ID of the language
	public C3gvStr GetLanguageId()
	{
		// Returns the stored id itself, unlike the other getters, which return copies.
		return id;
	}
	
	//set the full filename path and name to the resources file
	public void SetLanguageFile(C3gvStr filename)
	{
		m_strFileName = new C3gvStr(filename);
	}
	
	//set the full filename path and name to the resources file for the help
	public void SetLanguageHelpFile(C3gvStr helpfilename)
	{
		m_strHelpFileName = new C3gvStr(helpfilename);
	}
	
	//returns the full filename path and name to the resources file
	public C3gvStr GetFileName()
	{
		return new C3gvStr(m_strFileName);
	}
	
	//returns the full filename path and name to the resources file for the help
	public C3gvStr GetHelpFileName()
	{
		return new C3gvStr(m_strHelpFileName);
	}
	
	//gets the language direction
	public C3gvLangDirection GetLanguageDirection()
	{
		return m_direction;
	}
}
