/*
 * Loads a drawable resource into a Bitmap scaled to the current view size. The constructor reads
 * the drawable's minimum size, decodes the bitmap, asks getScaleFactor for a numerator and
 * denominator, and resizes to numerator*size/denominator. Background images compare the view
 * against base sizes of 800 (640 for a 320 long side) by 480. The preview logo keeps a 1:1 ratio,
 * and other images use the view's short side over 520. Each resource constructor resets the static
 * mainFactor, and getScaleFactor fills it only for plain images.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Android.AppView;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.PLATFORM.RES;

public class CAbsImageData implements CAbsImage
{
	Bitmap m_Image=null;
	/**
	 * Shared by all instances; it holds the short-side/520 ratio after a plain image is built and
	 * 0,0 after a background or logo.
	 */
	public static int mainFactor[] = new int[2];
	static final int BASE_LARGE = 800;
	static final int	BASE_LARGE_FOR_QVGA = 640;
	static final int	BASE_SMALL = 480;


	/**
	 * Errors are caught and printed; m_Image then stays null if decoding failed, or unscaled if
	 * only the resize failed.
	 */
	CAbsImageData(int res)
	{

		try {
			mainFactor[0] = 0;
			mainFactor[1] = 0;
			boolean isBackground = false;
			boolean dontScale = false;
			int width;
			int height;
			Drawable drawable = App.GetApplication().getResources().getDrawable(res);
			width = drawable.getMinimumWidth();
			height = drawable.getMinimumHeight();

			if (res == RES.GetImage(ImageResources.BACKGROUND))
				isBackground = true;
			if (res == RES.GetImage(ImageResources.PREVIEW_LOGO))
				dontScale = true;
			m_Image = BitmapFactory.decodeResource(App.GetApplication().getResources(), res);
			int[] factor = getScaleFactor(isBackground, dontScale);
			// Multiplying before dividing keeps integer precision; e.g. a 100x50 drawable on a
			// 480-wide short side with ratio 480/520 becomes 92x46.
			m_Image = getResizedBitmap(m_Image,factor[0]*width/factor[1], factor[0]*height/factor[1]);
		}
		catch(Throwable t)
		{
			System.out.println("CAbsImageData: " + t.toString());
		}

	}



	CAbsImageData(Bitmap image)
	{
		m_Image = image;
	}

	//creates an an image
	public static CAbsImage Create(C3gvStr res, C3gvStr mask)
	{
		// Always returns null.
		return null;
	}

	public static CAbsImage Create(int iRes)
	{
		return new CAbsImageData(iRes);
	}

	//creates an an image
	public static CAbsImage Create(Bitmap image)
	{
		return new CAbsImageData(image);
	}


	//gets the size of the image
	public C3gvSize GetSize()
	{
		// With no bitmap loaded, the size is returned as newly constructed.
		C3gvSize size = new  C3gvSize();
		if (m_Image != null)
		{
			size.m_nW = m_Image.getWidth();
			size.m_nH = m_Image.getHeight();
		}
		return size;
	}

	public Bitmap GetImage()
	{
		return m_Image;
	}



	public static int[] getScaleFactor(boolean isBackground, boolean dontScale)
	{
		int ret[] = new int[2];
		int width = AppView.GetView().GetWidth();
		int height = AppView.GetView().GetHeight();


		int minDim;
		int maxDim;

		if (width < height) {
			minDim = width;
			maxDim = height;
		} else {
			minDim = height;
			maxDim = width;
		}

		int minCurrWidth = minDim;
		int minBaseWidth = BASE_SMALL;
		int maxCurrWidth = maxDim;
		int maxBaseWidth;
		// Only a long side of exactly 320 uses the 640 base.
		if (maxDim == 320) {
			maxBaseWidth = BASE_LARGE_FOR_QVGA;
		} else {
			maxBaseWidth = BASE_LARGE;
		}

		if (isBackground)
		{


			// Compares max/long base with min/480 by cross-multiplying; 480x854 gives 409920 >
			// 384000, so 854/800, while 480x800 ties and gives 480/480.
			if ((maxCurrWidth * minBaseWidth) > (minCurrWidth * maxBaseWidth)) {
				ret[0] = maxCurrWidth;
				ret[1] = maxBaseWidth;
			} else {
				ret[0] = minCurrWidth;
				ret[1] = minBaseWidth;
			}

		} else if (dontScale)
		{
			ret[0] = 1;
			ret[1] = 1;

		} else {
			ret[0] = minDim;
			ret[1] = 520;

			// Only the first plain-image ratio after a reset is kept.
			if ((mainFactor[0] == 0) && (mainFactor[1] == 0)){
				mainFactor[0] = ret[0];
				mainFactor[1] = ret[1];
			}
		}
		return ret;
	}

	/**
	 * Scales the whole source with a matrix of newWidth/width by newHeight/height, without
	 * filtering.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight)
	{
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

// RECREATE THE NEW BITMAP
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
	}
}
