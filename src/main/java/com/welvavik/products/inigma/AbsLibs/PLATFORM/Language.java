package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.content.res.AssetManager;

import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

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

	// splits the text into one string per line; each line ends in a line break
	void Parse(byte bytes[])
	{
		C3gvStr text = new C3gvStr();
		text.AddUtf8(bytes, bytes.length);
		ArrayList<C3gvStr> lines = new ArrayList<C3gvStr>();
		for (int from = 0, end; (end = text.Find('\n', from)) >= 0; from = end + 1)
		{
			C3gvStr line = text.Mid(from, end - from);
			line.ResolveControls();
			lines.add(line);
		}
		m_Strings = lines.toArray(m_Strings);
	}

	// reads the whole asset; null if it cannot be read
	byte[] Load(String assetName)
	{
		byte bytes[] = null;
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
