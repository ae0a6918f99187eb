/*
 * Declares queries on one language: its text direction, its name, and whether another CAbsLanguage
 * equals it.
 */
package com.welvavik.products.inigma.AbsLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvLangDirection;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

// class CAbsLanguage
// ----------------------
// Represents a language 
//

public interface CAbsLanguage
{
    public C3gvLangDirection GetLanguageDirection();

    public C3gvStr GetLanguageName();

    public boolean IsEqual(CAbsLanguage other);
};
