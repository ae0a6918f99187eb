/*
 * Keeps an app-private file in memory for record-style reading and writing. Create deletes the
 * existing file and collects every Write in a list of byte arrays. Only Close joins that list and
 * appends it to the file. Open reads the whole file into one buffer, and the Read methods walk it
 * with a shared offset. Numbers are stored as a decimal line ended by '\n', and strings as such a
 * length line followed by two bytes per char, high byte first, so values must be read back in the
 * order they were written.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.content.Context;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsFile;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvBytePtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.res.FileResources;
import com.welvavik.products.inigma.res.PLATFORM.RES;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

public class CAbsFileData implements CAbsFile {

	/**
	 * Whole file content set by OpenForRead. It stays null when the file is empty or could not be
	 * read.
	 */
	byte m_pBuffer [] = null;
	int  m_nLength = 0;
	/**
	 * Pending writes. It is non-null only after OpenForWrite, and Close uses that to decide
	 * whether anything must be written.
	 */
	Vector<byte[]> m_Vector = null;
	/**
	 * Read cursor into m_pBuffer, moved forward by Read, ReadBuf and ReadNum.
	 */
	int m_nOffset = 0;
	String m_FileName;
	
	CAbsFileData(C3gvStr filename){
		m_FileName = CAbsGeneralData.C3gvStr2String(filename);
	}
	
	public static CAbsFile Create(C3gvStr FileName){
		CAbsFileData file = new CAbsFileData(FileName);
		
		file.OpenForWrite();
		return file;
	}
	
	public static CAbsFile Create(FileResources FileRes){
		C3gvStr FileName = RES.GetFileName(FileRes); 
		CAbsFileData file = new CAbsFileData(FileName);
		
		file.OpenForWrite();
		return file;
	}
	
	public static CAbsFile Open(C3gvStr FileName){
		CAbsFileData file = new CAbsFileData(FileName);

		file.OpenForRead();
		return file;
	}

	public static CAbsFile Open(FileResources FileRes){
		C3gvStr FileName = RES.GetFileName(FileRes); 
		CAbsFileData file = new CAbsFileData(FileName);

		file.OpenForRead();
		return file;
	}
	
	/**
	 * Returns false for an empty file and leaves m_nLength 0 and m_pBuffer null. Any exception
	 * resets both fields the same way, and the stream is closed in every case.
	 */
	boolean OpenForRead(){
		
		boolean res = false;
		
		FileInputStream file = null;
		try {
			file = App.GetApplication().openFileInput(m_FileName);
			m_nLength = file.available();
			if(m_nLength > 0){
				m_pBuffer = new byte [m_nLength];
				file.read(m_pBuffer);
				res = true;
			}
		} catch (Throwable t) {
			System.out.println("CAbsFile.OpenForRead: " + t.toString());
			m_nLength = 0;
			m_pBuffer = null;
		} finally {
			if(file != null){
				try {
					file.close();
				} catch (Throwable t) {
					System.out.println("CAbsFile.OpenForRead: " + t.toString());
				}
			}
		}
		
		return res;
	}
	
	boolean OpenForWrite(){
		
		boolean res = false;
		
		try {
			m_Vector = new Vector<byte[]>();
			// Deleting here means the append mode used in Close starts from no file, so the new
			// records replace the old content instead of following it.
			App.GetApplication().deleteFile(m_FileName);
			res = true;
		} catch (Throwable t) {
			System.out.println("CAbsFile.OpenForWrite: " + t.toString());
		}
		
		return res;
	}
	
	byte [] Chars2Bytes(char [] chars){
		return Chars2Bytes(chars, chars.length);
	}
	
	/**
	 * Keeps only the low 8 bits of each char, which is enough for the digits, '-' and '\n' that
	 * WriteNum passes.
	 */
	byte [] Chars2Bytes(char [] chars, int len){
		
		byte [] bytes = new byte [len];
		
		for(int i = 0; i < len; i++){
			bytes[i] = (byte)chars[i];
		}
		
		return bytes;
	}

	/**
	 * Two bytes per char, high byte first: 'A' (0x0041) becomes 0x00 then 0x41, so a char array of
	 * length n gives 2n bytes.
	 */
	static byte [] FullChars2Bytes(char [] chars){

		int i = 0;
		int len = chars.length;
		int msb = 0;
		int lsb = 0;
		int ii = 0;
		
		byte [] bytes = new byte [len << 1];
		
		for(i = 0; i < len; i++){
			msb = (chars[i] & 0xFF00) >> 8;
			lsb = (chars[i] & 0x00FF);
			
			bytes[ii++] = (byte)msb;
			bytes[ii++] = (byte)lsb;
		}
		
		return bytes;
	}
	
	/**
	 * Inverse of FullChars2Bytes. An odd trailing byte is dropped because len is halved with a
	 * shift, so 5 bytes give 2 chars.
	 */
	static char [] FullChars2Bytes2Chars(byte [] bytes){
		
		int i = 0;
		int len = bytes.length >> 1;
		int msb = 0;
		int lsb = 0;
		int ii = 0;
		
		char [] chars = new char [len];
		
		for(i = 0; i < len; i++){
			msb = (bytes[ii++] & 0x00FF) << 8;
			lsb = (bytes[ii++] & 0x00FF);
			
			chars[i] = (char) (msb | lsb);
		}
		
		return chars;
	}
	
	@Override
	public ABST_HRESULT Write(byte[] pBuffer, int nLen) {
		
		ABST_HRESULT hresult;
		
		try {
			// Copies the first nLen bytes, so later changes to the caller's array do not change
			// the queued data. An nLen larger than pBuffer throws and is reported as a general
			// error.
			byte [] b = new byte [nLen];
			
			for(int i = 0; i < nLen; i++){
				b[i] = pBuffer[i];
			}
			
			m_Vector.addElement(b);
			return ABST_HRESULT.ABST_S_OK;
		} catch (Throwable t) {
			System.out.println("CAbsFile.Write: " + t.toString());
			hresult = ABST_HRESULT.ABST_FIL_E_GENERAL;
		}
		
		return hresult;
	}
	
	@Override
	public ABST_HRESULT WriteStr(C3gvStr str) {

		ABST_HRESULT hresult;
		
		try {
			char [] buf = str.Ptr();
			byte [] bytes = FullChars2Bytes(buf);

			// Record format is the byte count as a decimal line, then the raw bytes. Ptr() holds
			// the terminating '\0' too, so "abc" becomes "8\n" followed by 8 bytes.
			hresult = WriteNum(bytes.length);
			if(hresult == ABST_HRESULT.ABST_S_OK){
				hresult = Write(bytes, bytes.length);
			}
		} catch (Throwable e) {
			hresult = ABST_HRESULT.ABST_FIL_E_GENERAL;
		}
		
		return hresult;
	}
	
	@Override
	public ABST_HRESULT WriteNum(long num) {

		ABST_HRESULT hresult;
		
		try {
			// For example, 42 becomes "42\n", three bytes. A negative number keeps its '-', which
			// ReadNum accepts as the first byte.
			String n = String.valueOf(num) + "\n";
			char [] buf = n.toCharArray();
			byte [] bytes = Chars2Bytes(buf);
			
			hresult = Write(bytes, bytes.length);
		} catch (Throwable t) {
			System.out.println("CAbsFile.WriteNum: " + t.toString());
			hresult = ABST_HRESULT.ABST_FIL_E_GENERAL;
		}
		
		return hresult;
	}
	
	@Override
	public ABST_HRESULT Read(C3gvBytePtr pBuffer, C3gvIntPtr pLen) {
		
		ABST_HRESULT hresult;
		
		try {
			// Returns everything from the cursor to the end and moves the cursor to the end. After
			// an empty or failed open, len is 0 and an empty array is returned with success.
			int len = m_nLength - m_nOffset;
			byte [] buf = new byte [len];
			
			for(int i = 0; i < len; i++){
				buf[i] = m_pBuffer[m_nOffset + i];
			}

			pBuffer.val = buf;
			pLen.val = len;
			m_nOffset += len;
			
			return ABST_HRESULT.ABST_S_OK;
		} catch (Throwable t) {
			System.out.println("CAbsFile.Read: " + t.toString());
			hresult = ABST_HRESULT.ABST_FIL_E_GENERAL;
		}
		
		return hresult;
	}
	
	@Override
	public ABST_HRESULT ReadBuf(C3gvBytePtr pBuffer, int len) {

		ABST_HRESULT hresult;
		
		try {
			// Reading past the end throws inside the loop, so the result is a general error and
			// m_nOffset is not advanced. A negative len fails the same way.
			byte [] buf = new byte [len];
			
			for(int i = 0; i < len; i++){
				buf[i] = m_pBuffer[m_nOffset + i];
			}

			pBuffer.val = buf;
			m_nOffset += len;
			
			return ABST_HRESULT.ABST_S_OK;
		} catch (Throwable t) {
			System.out.println("CAbsFile.ReadBuf: " + t.toString());
			hresult = ABST_HRESULT.ABST_FIL_E_GENERAL;
		}
		
		return hresult;
	}
	
	@Override
	public ABST_HRESULT ReadStr(C3gvStrPtr str) {
		
		ABST_HRESULT hresult;
		
		try {
			C3gvIntPtr len = new C3gvIntPtr();

			// Reads the byte count line written by WriteStr, then exactly that many bytes.
			hresult = ReadNum(len);
			if(hresult == ABST_HRESULT.ABST_S_OK){
				C3gvBytePtr buf = new C3gvBytePtr();
				hresult = ReadBuf(buf, len.val);
				if(hresult == ABST_HRESULT.ABST_S_OK){
					char [] chars = FullChars2Bytes2Chars(buf.val);
					// Uses all but the last decoded char, the '\0' that WriteStr stores. For example,
					// 8 bytes decode to 4 chars and give a 3-char string.
					str.val = new C3gvStr(chars, chars.length - 1);
				}
			}
			
		} catch (Throwable e) {
			hresult = ABST_HRESULT.ABST_FIL_E_GENERAL;
		}
		
		return hresult;
	}
	
	@Override
	public ABST_HRESULT ReadNum(C3gvIntPtr num) {
		
		ABST_HRESULT res;
		
		try {
			if(num != null){
				int b = 0;
				int number = 0;
				boolean minus = false;
				boolean first = true;
				res = ABST_HRESULT.ABST_S_OK;
				
				// decimal digits, optionally preceded by '-', terminated by '\n'
				while(res == ABST_HRESULT.ABST_S_OK){
					
					// Running past the buffer throws and yields a general error, with the cursor
					// already moved. For "-12\n": the '-' sets minus, then 1 and 2 give 12, and
					// '\n' ends the loop with -12.
					b = m_pBuffer[m_nOffset++];
					
					if(first){
						first = false;
						// '-' is accepted only as the first byte; anywhere else it counts as a
						// non-digit.
						if(b == '-'){
							minus = true;
							continue;
						}
					}
					
					if(b == '\n'){
						break;
					}
					else
					if(b >= '0' && b <= '9'){
						number = number * 10 + (b - '0');
					}
					else{
						// Ends the loop, but num.val still receives the digits read so far.
						res = ABST_HRESULT.ABST_FIL_E_GENERAL;
					}
				}
				
				if(minus){
					number = -number;
				}
				
				num.val = number;
			}
			else{
				res = ABST_HRESULT.ABST_FIL_E_INVALID_ARG;
			}
		} catch (Throwable t) {
			System.out.println("CAbsFile.ReadNum: " + t.toString());
			res = ABST_HRESULT.ABST_FIL_E_GENERAL;
		}
		
		return res;
	}

	@Override
	public ABST_HRESULT Close() {

		// A null list means the file was opened for reading, so Close writes nothing and succeeds.
		if(m_Vector != null){
			boolean res = false;
			int i = 0;
			int p = 0;
			int l = 0;
			int ii = 0;
			int len = 0;
			byte [] b = null;
			byte [] bytes = null;
			
			// Sums all chunk lengths first so the chunks can be copied into one array and written
			// with a single call.
			for(i = 0; i < m_Vector.size(); i++){
				len += m_Vector.elementAt(i).length;
			}
			
			if(len > 0){
				bytes = new byte [len];
				p = 0;
				
				for(i = 0; i < m_Vector.size(); i++){
					b = m_Vector.elementAt(i);
					l = b.length;
					for(ii = 0; ii < l; ii++){
						bytes[p + ii] = b[ii];
					}
					p += l;
				}
				
				FileOutputStream file = null;
				try {
					file = App.GetApplication().openFileOutput(m_FileName, Context.MODE_APPEND);
					file.write(bytes);
					res = true;
				} catch (Throwable t) {
					System.out.println("CAbsFile.Close: " + t.toString());
				} finally {
					if(file != null){
						try {
							file.close();
						} catch (Throwable t) {
							System.out.println("CAbsFile.Close: " + t.toString());
						}
					}
				}
			}
			else{
				// Nothing was queued, so no file is created and Close still succeeds.
				res = true;
			}
			
			return res ? ABST_HRESULT.ABST_S_OK : ABST_HRESULT.ABST_FIL_E_GENERAL;
		}
		else{
			return ABST_HRESULT.ABST_S_OK;
		}
	}

	@Override
	public ABST_HRESULT GetSize(C3gvIntPtr nLen) {
		
		// Always reports not supported and leaves nLen unchanged.
		return ABST_HRESULT.ABST_FIL_E_NOT_SUPPORTED;
	}
	
	/**
	 * Fixed file names, meant for Create and Open.
	 */
	public static C3gvStr GetSettingsFileName(){
		return CAbsGeneralData.String2C3gvStr("settings.dat");
	}

	public static C3gvStr GetHistoryFileName(){
		return CAbsGeneralData.String2C3gvStr("history.dat");
	}

	public static C3gvStr GetFavouritesFileName(){
		return CAbsGeneralData.String2C3gvStr("favourites.dat");
	}
}
