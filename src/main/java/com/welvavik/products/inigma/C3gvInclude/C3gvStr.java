/*
 * Growable char-buffer string that keeps a '\0' after the last character, so m_szStr is always at
 * least m_nLength+1 long. Most edits build a new array, copy old and new parts into it, swap it
 * in, then call NullTerminate to restore the terminator. Trim, ReplaceAll and
 * MakeOneLiner/MakeNoControls work in place, so the array may be longer than m_nLength+1. It also
 * converts between chars and UTF-8 or Latin-1 bytes.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvStr
{
	char [] m_szStr=null;
	int m_nLength=0;
	
	public C3gvStr()
	{
		NullTerminate();
	}
	
	public C3gvStr(char c)
	{
		m_nLength=1;
		m_szStr=new char[2];
		m_szStr[0]=c;		
		NullTerminate();
	}
	
	public C3gvStr(C3gvStr _ref)
	{
		Copy(_ref);
		NullTerminate();
	}
	
	public C3gvStr(String str)
	{
		// Starts from null/0, and Add(C3gvStr) copies zero old chars before NullTerminate
		// allocates the buffer.
		char [] s = str.toCharArray();
		Add(s);
	}
	
	public C3gvStr(byte [] c)
	{
		// The array must contain a 0 byte, since only that stops the scan.
		int l;
		for (l=0; c[l]!=0; l++)
			;
		m_nLength=l;
		m_szStr = new char[m_nLength+1];
		for (int i=0; i<m_nLength; i++)
			m_szStr[i] = (char)c[i];
		NullTerminate();
	}
	
	public C3gvStr(char [] str)
	{
		m_nLength=str.length;
		m_szStr = new char[m_nLength+1];
		for (int i=0; i<m_nLength; i++)
			m_szStr[i] = str[i];
		NullTerminate();
	}
	
	public C3gvStr(char [] str, int len)
	{
		m_nLength=len;
		m_szStr = new char[m_nLength+1];
		for (int i=0; i<m_nLength; i++)
			m_szStr[i] = str[i];
		NullTerminate();
	}
	
	public C3gvStr(char [] str, int from, int len)
	{
		m_nLength=len;
		m_szStr = new char[m_nLength+1];
		for (int i=0; i<m_nLength; i++)
			m_szStr[i] = str[i+from];
		NullTerminate();
	}
	
	public void Copy(C3gvStr _ref)
	{
		if (this == _ref)
			return;
		DeleteAll();
		// After DeleteAll, copying an empty source leaves a one-char array holding only '\0'.
		if (_ref.m_nLength<=0)
			return;
		m_szStr = null;
		m_nLength = _ref.m_nLength;
		m_szStr = new char [m_nLength+1];		
		for (int i=0; i<m_nLength; i++)
			m_szStr[i] = _ref.m_szStr[i];
		NullTerminate();
	}

	public void Add(String str)
	{
		Add(new C3gvStr(str));
	}
	
	public void Add(C3gvStr str)
	{
		if (str==null)
			return;
		char [] s = new char [m_nLength + str.m_nLength+1]; // + extra room for terminating '\0'
		for (int i=0; i<m_nLength; i++)
			s[i] = m_szStr[i];
		for (int i=0; i<str.m_nLength; i++)
			s[i+m_nLength] = str.m_szStr[i];
		m_szStr = s;
		m_nLength = m_nLength + str.m_nLength;
		NullTerminate();
	}
	
	public void Add(char [] str)
	{
		Add(new C3gvStr(str));
	}
	
	public void Add(char c)
	{
		Add(new C3gvStr(c));
	}
	
	public void AddNum(int n)
	{
		char buf[]=new char[16];
		int l = 0;
		// Writes '-' first and negates, so -45 gives digits from 45.
		if (n<0)
		{
			buf[l++]='-';
			n=-n;
		}
		char b[]=new char[16];
		int i, j = 0;
		// Collects digits least significant first, e.g. 45 gives '5','4', then the loop below
		// reverses them; 0 still emits one '0'.
		while (true)
		{
			b[j++] = (char)('0' + n%10);
			n/=10;
			if (n<=0) break;
		}
		for (i=0; i<j; i++)
			buf[l++] = b[j-i-1];
		Add(new C3gvStr(buf, l));
	}
	
	/**
	 * Each char is cast to one byte, so the String must carry one raw UTF-8 byte per char.
	 */
	public boolean AddUtf8(String str)
	{
		if (str==null)
			return false;
		if (str.length()<=0) 
			return true;
		char [] src = str.toCharArray();
		byte [] utfBuf = new byte[src.length];
		for (int i=0; i<src.length; i++)
			utfBuf[i] = (byte)src[i];

		return AddUtf8(utfBuf, utfBuf.length);
	}
	
	public boolean AddUtf8(byte [] utfBuf, int nBufLen)
	{
		return AddUtf8(utfBuf, 0, nBufLen);
	}
	
	public boolean AddUtf8(byte [] utfBuf, int nStart, int nEnd)
	{
		int nBufLen = nEnd - nStart;
		// Decoded text never has more chars than bytes, so old length plus byte count is enough
		// room.
		char [] s = new char [m_nLength + nBufLen+1]; // + extra room for terminating '\0'
		int index=0;
		for (; index<m_nLength; index++)
			s[index] = m_szStr[index];
		
		for (int i=nStart; i<nEnd; ) // end is excluded
		{
			if ((utfBuf[i]&0x80)==0)
				s[index++] = (char)utfBuf[i];
			else
			{
				// Two-byte form: the bounds test is i<nEnd-1, so the continuation byte lies inside
				// the range, e.g. 0xC3 0xA9 gives (0x03<<6)|0x29 = 0xE9.
				if ((i<(nStart+nBufLen-1))&&((utfBuf[i]&0xe0)==0xc0)&&((utfBuf[i+1]&0xc0)==0x80))
				{
					s[index++] = (char)(((char)(utfBuf[i]&0x1f)<<6) | (char)(utfBuf[i+1]&0x3f));
					i++;
				}
				else if ((i<(nStart+nBufLen-2))&&((utfBuf[i]&0xf0)==0xe0)&&((utfBuf[i+1]&0xc0)==0x80)&&((utfBuf[i+2]&0xc0)==0x80))
				{
					s[index++] = (char)(((char)(utfBuf[i]&0xf)<<12) | ((char)(utfBuf[i+1]&0x3f)<<6) | (char)(utfBuf[i+2]&0x3f));
					i++;
					i++;
				}
				else
				{
					// Any other pattern clears the whole string, including text added earlier, and
					// returns false.
					DeleteAll();
					return false;
				}
			}
			i++;
		}
		m_szStr = s;
		m_nLength=index;
		NullTerminate();
		return true;
	}
	
	public void ConvertToUtf8()
	{
		// Each char of 0x800 and above takes three bytes, e.g. 0xE9 gives 0xC3 0xA9.
		byte [] utfBuf = new byte[m_nLength*6+1];
		int inx = 0, i;
		for (i=0; i<m_nLength; i++)
		{
			int val = m_szStr[i]&0xffff;
			if (val<0x80)
				utfBuf[inx++] = (byte)(val&0xff);
			else if (val<0x800)
			{
				utfBuf[inx++] = (byte)(((val>>6)+0xc0)&0xff);
				utfBuf[inx++] = (byte)(((val &0x3f)+0x80)&0xff);
			}
			else
			{
				utfBuf[inx++] = (byte)(((((0xf000&val)>>12)+0xe0))&0xff);
				utfBuf[inx++] = (byte)((((0xfc0&val)>>6)+0x80)&0xff);
				utfBuf[inx++] = (byte)(((val &0x3f)+0x80)&0xff);
			}
		}
		if (m_szStr!=null)
			m_szStr=null;
		char [] s = new char [inx+1];
		m_szStr = s;
		m_nLength = inx;
		for (i=0; i<inx; i++)
			s[i] = (char)utfBuf[i];
		NullTerminate();
	}
	
	public boolean AddLatin1(byte [] utfBuf, int nBufLen)
	{
		return AddLatin1(utfBuf, 0, nBufLen);
	}
	
	public boolean AddLatin1(byte [] utfBuf, int nStart, int nEnd)
	{		
		// maps bytes 0x80..0x9F to their Windows-1252 characters; undefined ones map to 0
		short [] Latin1Table = {
	0x20AC,0x0000,0x201A,0x0192,0x201E,0x2026,0x2020,0x2021,
	0x02C6,0x2030,0x0160,0x2039,0x0152,0x0000,0x017D,0x0000,
	0x0000,0x2018,0x2019,0x201C,0x201D,0x2022,0x2013,0x2014,
	0x02DC,0x2122,0x0161,0x203A,0x0153,0x0000,0x017E,0x0178};
		int nBufLen = nEnd - nStart;
		char [] s = new char [m_nLength + nBufLen+1]; // + extra room for terminating '\0'
		int index=0;
		for (int i=0; i<m_nLength; i++)
			s[index++] = m_szStr[i];
		for (int i=nStart; i<nEnd; i++) // end is excluded
		{
			// Java bytes are signed, so adding 256 turns -23 back into 233.
			int code = utfBuf[i];
			if (code<0)
				code += 256;
			// Only codes 128..159 go through the table at code-128; all others are taken as the
			// char value directly.
			if (((code&0x80) != 0) && (code<160))
				s[index++] = (char)Latin1Table[code-128];
			else
				s[index++] = (char)code;
		}
		m_szStr = s;
		m_nLength=index;
		NullTerminate();
		return true;		
	}
	
	public int GetAsNum()
	{
		int iNum = 0;
		int i = 0;
		boolean negative = false;
		if ((m_nLength>0)&&(m_szStr[0]=='-'))
		{
			negative = true;
			i++;
		}
		// Reads an optional '-' and then digits up to the first non-digit, so "12a3" gives 12 and
		// an empty string gives 0.
		for (; (i<m_nLength)&&(m_szStr[i]>='0')&&(m_szStr[i]<='9'); i++)
		{
			iNum *= 10;
			iNum += m_szStr[i]-'0';
		}
		if (negative)
			iNum = -iNum;
		return iNum;
	}
	
	public void Replace(char c, int nIndex)
	{
		if (nIndex>=m_nLength || nIndex<0)
			return;
		m_szStr[nIndex] = c;
	}
	
	/**
	 * Swaps the single char at nIndex for all of str, so "abc" with "XY" at 1 becomes "aXYc" and
	 * the length grows by str.m_nLength-1.
	 */
	public void Replace(C3gvStr str, int nIndex)
	{
		char [] s = new char [m_nLength + str.m_nLength];
		int i;
		for (i=0; i<nIndex; i++)
			s[i] = m_szStr[i];
		for (int j=0; j<str.m_nLength; j++)
			s[i+j] = str.m_szStr[j];
		for (i=nIndex+1; i<m_nLength; i++)
			s[i+str.m_nLength-1] = m_szStr[i];
		m_szStr = s;
		m_nLength = m_nLength + str.m_nLength - 1;
		NullTerminate();
	}
	
	/**
	 * str goes in before position nIndex, and the old chars from nIndex onward shift right by its
	 * length.
	 */
	public void Insert(C3gvStr str, int nIndex)
	{
		char [] s = new char [m_nLength + str.m_nLength+1];
		int i;
		for (i=0; i<nIndex; i++)
			s[i] = m_szStr[i];
		for (int j=0; j<str.m_nLength; j++)
			s[i+j] = str.m_szStr[j];
		for (i=nIndex; i<m_nLength; i++)
			s[i+str.m_nLength] = m_szStr[i];
		m_szStr = s;
		m_nLength = m_nLength + str.m_nLength;
		NullTerminate();
	}
	
	public void Insert(char [] str, int nIndex)
	{
		Insert(new C3gvStr(str), nIndex);
	}

	public void Delete(int nIndex)
	{
		Delete(nIndex, 1);
	}
	
	/**
	 * Copies the first nIndex chars, then skips nCount and copies the rest down by nCount.
	 */
	public void Delete(int nIndex, int nCount)
	{
		char [] s = new char [m_nLength - nCount+1];
		int i;
		for (i=0; i<nIndex; i++)
			s[i] = m_szStr[i];
		for (i+=nCount; i<m_nLength; i++)
			s[i-nCount] = m_szStr[i];	
		m_szStr = s;
		m_nLength = m_nLength - nCount;
		NullTerminate();
	}
	
	public void DeleteAll()
	{
		m_szStr=null;
		m_nLength = 0;
		NullTerminate();
	}
	
	public int Find(char c)
	{
		return Find(c, 0);
	}
	
	public int Find(char c, int nFrom)
	{
		int i;
		for (i=nFrom; i<=(m_nLength-1); i++)
			if (m_szStr[i]==c)
				return i;
		return -1;
	}
	
	public int Find(C3gvStr str)
	{
		return Find(str, 0);
	}
	
	/**
	 * An empty pattern, an empty string or a start at or past the end all give -1.
	 */
	public int Find(C3gvStr str, int nFrom)
	{
		if (m_nLength<=0) return -1;
		if (nFrom>=m_nLength) return -1;
		if (str.m_nLength<=0) return -1;
		int i;
		for (i=nFrom; i<=(m_nLength-str.m_nLength); i++)
		{
			boolean ok=true;
			for (int x=0; ok&&(x<str.m_nLength); x++)
				if (m_szStr[i+x]==str.m_szStr[x])
					ok=true;
				else
					ok=false;
			if (ok) return i;
		}
		return -1;
	}
	
	public int ReverseFind(C3gvStr str)
	{
		return ReverseFind(str, m_nLength);
	}
	
	public int ReverseFind(C3gvStr str, int nFrom)
	{
		if (m_nLength<=0) return -1;
		if (nFrom<0) return -1;
		if (str.m_nLength<=0) return -1;
		// Clamps the start to the last index where str can still fit, then scans backwards.
		if (nFrom>(m_nLength-str.m_nLength))
			nFrom = (m_nLength-str.m_nLength);
		int i;
		for (i=nFrom; i>=0; i--)
		{
			boolean ok=true;
			for (int x=0; ok&&(x<str.m_nLength); x++)
				if (m_szStr[i+x]==str.m_szStr[x])
					ok=true;
				else
					ok=false;
			if (ok) return i;
		}
		return -1;
	}
	
	public boolean IsEqual(C3gvStr str)
	{
		// Needs a match at 0 and equal length; because Find gives -1 for an empty pattern, two
		// empty strings compare unequal.
		return ((Find(str, 0)==0) && (Length()==str.Length()));
	}

	/**
	 * Left, Right and Mid copy into new objects without bounds checks, so counts must stay inside
	 * the buffer.
	 */
	public C3gvStr Left(int nCount)
	{
		return new C3gvStr(m_szStr, nCount);
	}
	
	public C3gvStr Right(int nCount)
	{
		return new C3gvStr(m_szStr, m_nLength-nCount, nCount);
	}
	
	public C3gvStr Mid(int nFrom, int nCount)
	{
		return new C3gvStr(m_szStr, nFrom, nCount);
	}
	
	public void MakeUpperCase()
	{
		for (int i=0; i<m_nLength;i++)
		{
			char c = m_szStr[i];
			if (c>='a'&&c<='z')
				c-=32;
			m_szStr[i]=c;
		}
	}
	
	public void MakeLowerCase()
	{
		for (int i=0; i<m_nLength;i++)
		{
			char c = m_szStr[i];
			if (c>='A'&&c<='Z')
				c+=32;
			m_szStr[i]=c;
		}
	}
	
	public void MakeOneLiner()
	{
		// Starting at 1 drops leading whitespace; each run of chars up to ' ' becomes one space,
		// e.g. "\n a\t\tb\n" gives "a b ".
		int statusPrevControl = 1;
		int cn = 0;
		for (int i=0; i<m_nLength;i++)
			if (m_szStr[i]<=' ')
			{
				if (statusPrevControl==0)
				{
					m_szStr[cn++] = ' ';
					statusPrevControl=1;
				}
			}
			else
			{
				statusPrevControl=0;
				m_szStr[cn++]=m_szStr[i];
			}
		// Writing at cn is safe because cn never passes i; Copy then trims the buffer to cn chars.
		Copy(new C3gvStr(m_szStr, cn));
	}
	
	public void MakeNoControls()
	{
		int statusPrevControl = 1;
		int cn = 0;
		for (int i=0; i<m_nLength;i++)
			if ((m_szStr[i]<=' ') && (m_szStr[i]!='\n') && (m_szStr[i]!='\r'))
			{
				if (statusPrevControl==0)
				{
					m_szStr[cn++] = ' ';
					statusPrevControl=1;
				}
			}
			else
			{
				statusPrevControl=0;
				m_szStr[cn++]=m_szStr[i];
			}
		Copy(new C3gvStr(m_szStr, cn));
	}
	
	public int Length()
	{
		return m_nLength;
	}
	
	public char [] Ptr()
	{
		return m_szStr;
	}
	
	public byte [] BPtr()
	{
		byte [] res = new byte [m_nLength+1];
		// Copies the terminator as well, so the result has m_nLength+1 bytes.
		for (int i=0; i<=m_nLength; i++)
			res[i] = (byte)m_szStr[i];
		return res;
	}
	
	public char CharAt( int index )
	{
		return m_szStr[index];
	}
	
	boolean IsWhiteSpace(char c)
	{
		return ((c==' ') || (c=='\t') || (c=='\r') || (c=='\n') || (c=='\0'));
	}
	public void Trim()
	{
		int b = 0;
		for (; (b<m_nLength) && IsWhiteSpace(m_szStr[b]); b++);
		int e;
		for (e = m_nLength; (e>b) && IsWhiteSpace(m_szStr[e-1]); e--);
		m_nLength = e-b;
		// Shifts left only when leading whitespace was found; the array is not shrunk.
		for (int i=0; (b>0) && (i<m_nLength); i++)
			m_szStr[i]=m_szStr[i+b];
		NullTerminate();
	}
	
	public void FullTrim()
	{
		int i;
		for (i=0; i<m_nLength; i++)
			if (IsWhiteSpace(m_szStr[i]))
				Delete(i--);		
	}
	
	void NullTerminate()
	{
		if (m_szStr==null)
		{
			// Gives a null buffer a one-char array so the '\0' write below always has room.
			m_szStr=new char[1];
			m_nLength=0;
		}
		m_szStr[m_nLength] = '\0';
	}

	public boolean IsEmpty()
	{
		return (m_nLength<=0);
	}
	
	public void ReplaceAll(C3gvStr str, char c)
	{
		// Each match is replaced by the single char c and the tail is shifted left by delta, so
		// the loop bound follows the shrinking m_nLength.
		int delta=str.Length()-1;
		int i;
		for (i=0; i<m_nLength-delta; i++)
		{
			boolean ok=true;
			for (int x=0; ok&&(x<str.m_nLength); x++)
				if (m_szStr[i+x]==str.m_szStr[x])
					ok=true;
				else
					ok=false;
			if (ok) 
			{
				m_szStr[i]=c;
				if (delta>0)
				{
					int p;
					for (p=i+str.Length(); p<m_nLength; p++)
						m_szStr[p-delta]=m_szStr[p];
					m_nLength-=delta;
				}
			}
		}
		NullTerminate();
	}
	
	public void ResolveControls()
	{
		char br = '\n';

		// Literal backslash forms and real CR/LF are replaced by '\n'; the two-part forms go
		// first, so "\\r\\n" becomes one newline rather than two.
		C3gvStr brs[] = {new C3gvStr("\\r\\n"), new C3gvStr("\r\n"), new C3gvStr("\\r"), new C3gvStr("\r"), new C3gvStr("\\n")};

		for (int b=0; b<brs.length; b++)
			ReplaceAll(brs[b], br);
	}
}
