package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.content.res.AssetManager;

import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The texts of one language, read from a UTF-8 asset in which line k holds the text of string id
 * k. A written \n in a line becomes a line break.
 */
public class Language
{
	C3gvStr m_Strings[] = new C3gvStr[0];

	public Language(String assetName)
	{
		byte bytes[] = Load(assetName);
		if (bytes != null)
			Parse(bytes);
	}

	// gets the text of the id; an id the file lacks gives an empty string
	public C3gvStr GetString(int id)
	{
		// A copy, since callers append to or clear the returned string
		if ((id >= 0) && (id < m_Strings.length))
			return new C3gvStr(m_Strings[id]);
		return new C3gvStr();
	}

	// splits the text into one string per line
	void Parse(byte bytes[])
	{
		C3gvStr text = new C3gvStr();
		if (!text.AddUtf8(bytes, bytes.length))
		{
			text = new C3gvStr();
			text.AddLatin1(bytes, bytes.length);
		}

		int from = 0;
		// skips a byte order mark
		if ((text.Length() > 0) && (text.CharAt(0) == '\uFEFF'))
			from = 1;

		// A line break after the last line does not start another id
		int count = 0;
		for (int i = from; i < text.Length(); i++)
			if ((text.CharAt(i) == '\n') || (i == text.Length() - 1))
				count++;

		m_Strings = new C3gvStr[count];
		int n = 0;
		while ((from < text.Length()) && (n < count))
		{
			int end = text.Find('\n', from);
			if (end < 0)
				end = text.Length();
			int len = end - from;
			// drops the '\r' of a CR LF line end
			if ((len > 0) && (text.CharAt(end - 1) == '\r'))
				len--;
			C3gvStr line = text.Mid(from, len);
			line.ResolveControls();
			m_Strings[n++] = new C3gvStr(line.Ptr(), line.Length());
			from = end + 1;
		}
	}

	// reads the whole asset; null if it cannot be read
	byte[] Load(String assetName)
	{
		byte bytes[] = null;
		if (assetName == null)
			return null;
		try
		{
			AssetManager am = App.GetApplication().getAssets();
			InputStream is = am.open(assetName);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte buf[] = new byte[4096];
			int r;
			while ((r = is.read(buf)) > 0)
				os.write(buf, 0, r);
			is.close();
			bytes = os.toByteArray();
		}
		catch (Throwable e)
		{
		}
		return bytes;
	}
}
