/*
 * Plain record of an image's pixel bytes, their count, its dimensions and its compression. The
 * default constructor gives an empty image with no buffer.
 */
package com.welvavik.products.inigma.C3gvInclude;

public class C3gvImage {
	public C3gvImage(){
		pPixelsData = null;
		nPixelsDataSize = 0;
		w = 0;
		h = 0;
		c = 0;
		compression = C3gvCompression.NONE;
	}
	
	public byte[] pPixelsData;
	public int nPixelsDataSize;
	public long w;
	public long h;
	public long c;
	public C3gvCompression compression;
}
