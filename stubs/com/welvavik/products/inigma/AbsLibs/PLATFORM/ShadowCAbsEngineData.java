/*
 * Stand-in for the maker's native decoding library, which CAbsEngineData loads and which can't be
 * had: a Robolectric shadow that replaces the class's static initializer (no System.loadLibrary)
 * and implements its nine native methods with ZXing. It decodes the 8-bit grey frame (QR,
 * DataMatrix, EAN-8, EAN-13 as Init's flags say) and hands back the symbol's data bytes, format,
 * mode and version, and encodes bytes to a QR matrix for DisplaySymbol.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(CAbsEngineData.class)
public class ShadowCAbsEngineData
{
	int m_nFlags = -1;
	byte[] m_Decoded = null;
	int m_nFormat = CAbsEngineData.FORMAT_NONE;
	int m_nMode = CAbsEngineData.MODE_NONE;
	int m_nVersion = 0;
	byte[] m_Matrix = null;

	@Implementation
	protected static void __staticinitializer__()
	{
		// what the replaced initializer sets besides loading the library
		ReflectionHelpers.setStaticField(CAbsEngineData.class, "sync", new Object());
		ReflectionHelpers.setStaticField(CAbsEngineData.class, "first", true);
		ReflectionHelpers.setStaticField(CAbsEngineData.class, "second", true);
	}

	@Implementation
	protected void Init(int flags)
	{
		m_nFlags = flags;
	}

	@Implementation
	protected void UnInit()
	{
		m_nFlags = -1;
	}

	/** Returns the length of the decoded data, or RET_VALUE_INFO_EMPTY. */
	@Implementation
	protected int Decode(byte[] image, int width, int height)
	{
		List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		if ((m_nFlags & CAbsEngineData.S3GV_QR_CODE) != 0)
			formats.add(BarcodeFormat.QR_CODE);
		if ((m_nFlags & CAbsEngineData.S3GV_DM_CODE) != 0)
			formats.add(BarcodeFormat.DATA_MATRIX);
		if ((m_nFlags & CAbsEngineData.S3GV_EAN8_CODE) != 0)
			formats.add(BarcodeFormat.EAN_8);
		if ((m_nFlags & CAbsEngineData.S3GV_EAN13_CODE) != 0)
			formats.add(BarcodeFormat.EAN_13);
		if (m_nFlags < 0 || formats.isEmpty())
			return CAbsEngineData.RET_VALUE_INFO_EMPTY;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		// Latin-1 keeps each byte of a byte segment as one character.
		hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
		if ((m_nFlags & CAbsEngineData.S3GV_SUPPORT_BRIGHTNESS_INVERSE) != 0)
			hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
		Result result;
		try
		{
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image, width, height, 0, 0, width, height, false);
			result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
		}
		catch (Exception e)
		{
			return CAbsEngineData.RET_VALUE_INFO_EMPTY;
		}
		String text = result.getText();
		m_nVersion = 0;
		switch (result.getBarcodeFormat())
		{
		case QR_CODE:
			m_nFormat = CAbsEngineData.FORMAT_QRCODE;
			m_nMode = QRMode(result.getRawBytes());
			m_nVersion = QRVersion(result);
			break;
		case DATA_MATRIX:
			m_nFormat = CAbsEngineData.FORMAT_DATAMATRIX;
			m_nMode = result.getResultMetadata() != null && result.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS) ? CAbsEngineData.MODE_EIGHT_BIT_BYTE : CAbsEngineData.MODE_ASCII;
			break;
		case EAN_8:
			m_nFormat = CAbsEngineData.FORMAT_EAN8;
			m_nMode = CAbsEngineData.MODE_NUMBER;
			break;
		default:
			m_nFormat = CAbsEngineData.FORMAT_EAN13;
			m_nMode = CAbsEngineData.MODE_NUMBER;
			break;
		}
		if (m_nMode == CAbsEngineData.MODE_KANJI)
			m_Decoded = text.getBytes(java.nio.charset.Charset.forName("Shift_JIS"));
		else if (m_nMode == CAbsEngineData.MODE_ECI)
			m_Decoded = text.getBytes(StandardCharsets.UTF_8);
		else
			m_Decoded = text.getBytes(StandardCharsets.ISO_8859_1);
		return m_Decoded.length;
	}

	/** The mode of the first segment, from the mode indicator in the first four bits. */
	static int QRMode(byte[] raw)
	{
		if (raw == null || raw.length == 0)
			return CAbsEngineData.MODE_NONE;
		switch ((raw[0] >> 4) & 0xf)
		{
		case 1: return CAbsEngineData.MODE_NUMBER;
		case 2: return CAbsEngineData.MODE_ASCII;
		case 4: return CAbsEngineData.MODE_EIGHT_BIT_BYTE;
		case 7: return CAbsEngineData.MODE_ECI;
		case 8: return CAbsEngineData.MODE_KANJI;
		default: return CAbsEngineData.MODE_NONE;
		}
	}

	/** The version whose data capacity at the decoded error correction level is the raw length. */
	static int QRVersion(Result result)
	{
		Object level = result.getResultMetadata() == null ? null : result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
		if (level == null || result.getRawBytes() == null)
			return 0;
		ErrorCorrectionLevel ec = ErrorCorrectionLevel.valueOf(level.toString());
		for (int v = 1; v <= 40; v++)
		{
			Version version = Version.getVersionForNumber(v);
			if (version.getTotalCodewords() - version.getECBlocksForLevel(ec).getTotalECCodewords() == result.getRawBytes().length)
				return v;
		}
		return 0;
	}

	/** Encodes the bytes as a QR code; returns the side of the matrix, 0 on failure. */
	@Implementation
	protected int Encode(byte[] data, int length, int mode, int flags)
	{
		try
		{
			Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
			ByteMatrix matrix = Encoder.encode(new String(data, 0, length, StandardCharsets.ISO_8859_1), ErrorCorrectionLevel.L, hints).getMatrix();
			int side = matrix.getWidth();
			m_Matrix = new byte[side * side];
			for (int y = 0; y < side; y++)
				for (int x = 0; x < side; x++)
					m_Matrix[y * side + x] = matrix.get(x, y) == 1 ? (byte) 1 : (byte) 0;
			return side;
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	@Implementation
	protected int GetSymbolVersion()
	{
		return m_nVersion;
	}

	@Implementation
	protected void GetDecodingResult(byte[] result)
	{
		System.arraycopy(m_Decoded, 0, result, 0, Math.min(result.length, m_Decoded.length));
	}

	@Implementation
	protected void GetEncodingResult(byte[] result)
	{
		System.arraycopy(m_Matrix, 0, result, 0, Math.min(result.length, m_Matrix.length));
	}

	@Implementation
	protected int GetSymbolType()
	{
		return m_nFormat;
	}

	@Implementation
	protected int GetSymbolMode()
	{
		return m_nMode;
	}
}
