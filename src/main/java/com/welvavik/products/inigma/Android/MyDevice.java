/*
 * Collects device identity and per-device behaviour flags from android.os.Build. The constructor
 * builds a readable about string, then offers the model, device, display and product names to
 * Identify in that order until one matches a known entry. Identify compares trimmed, upper-cased
 * manufacturer and platform text against prefix and suffix rules. It sets flags such as forced
 * orientation, camera orientation support, keyboard drawing, flash use and extra rotation, several
 * only below a given SDK level.
 */
package com.welvavik.products.inigma.Android;

import android.os.Build;

import com.welvavik.products.inigma.C3gvInclude.C3gvRect;

import java.util.Locale;

public class MyDevice
{
    /**
     * Values for forceorientation, where ALL leaves orientation free.
     */
    public static final int ALL = 0;
    public static final int PORTRAIT = 1;
    public static final int LANDSCAPE = 2;
    
    public String platform = null;
    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;
    public Locale locale = null;
    public String imei = null;
    public String imsi = null;
    
    public C3gvRect displayrect = null;
    public boolean drawvkbinlandscape = true;
    public int forceorientation = ALL;

    public boolean supportscameraorientationparam = true;
    public int additionalrotation = 0;
    public boolean ignoreflash = false;
    
    /**
     * Set on every Identify call, and true only below the FROYO version code.
     */
    public boolean needsrestart = false;
     
    public static String msg = "";
    public static int picCounter = 0;
    
    public String aboutString = "";
    
    MyDevice()
    {
	displayrect = new C3gvRect(0, 0, 0, 0);
	
	// Example: model "ABC-1" and manufacturer "Maker" give "ABC-1 by Maker [SDK n]". A model that
	// already starts with the manufacturer drops the "by" part.
	aboutString = Build.MODEL;
	if (!Build.MODEL.startsWith(Build.MANUFACTURER)) aboutString += " by " + Build.MANUFACTURER;
	aboutString += " [SDK " + Build.VERSION.SDK_INT + "]";

	if (!Identify(Build.MODEL, Build.MANUFACTURER))
	{
	    if (!Identify(Build.DEVICE, Build.MANUFACTURER))
	    {
		if (!Identify(Build.DISPLAY, Build.MANUFACTURER))
		{
		    Identify(Build.PRODUCT, Build.MANUFACTURER);
		}
	    }
	}
    }
    
    boolean Identify(String pltf, String mnfctr)
    {
	boolean identified = false;
		
	try
	{
	    // Assigned before matching, so after the constructor it holds the last name tried, whether
	    // or not it matched.
	    platform = pltf;
	    
	    // A null name throws here. The catch prints it, Identify returns false, and the
	    // constructor moves on to the next name.
	    String mfc = mnfctr.trim().toUpperCase();
	    String pl = pltf.trim().toUpperCase();
	
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) needsrestart = false;
	    else needsrestart = true;

	    // Only the first manufacturer branch whose prefix matches is checked, so a known
	    // manufacturer with an unlisted model returns false.
	    if (pl.startsWith("HTC") || mfc.startsWith("HTC"))
	    {
		if (pl.endsWith("HERO") || pl.endsWith("A6262"))
		{
		    supportscameraorientationparam = false;
		    identified = true;
		}

		if (pl.endsWith("SAPPHIRE") || pl.endsWith("GDDJ-09")) identified = true;

		if (pl.endsWith("BRAVO") || pl.endsWith("DESIRE") || pl.endsWith("BUZZ") || pl.endsWith("WILDFIRE") || pl.endsWith("LEGEND"))
		{
		    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) forceorientation = LANDSCAPE;
		    identified = true;
		}
	    }
	    else if (pl.startsWith("SAMSUNG") || mfc.startsWith("SAMSUNG"))
	    {
		if (pl.startsWith("GT-I9")) identified = true;
		else if (pl.startsWith("GT-I5503")) identified = true;
		else if (pl.startsWith("GT-P1000"))
		{
		    // Uses <= so the FROYO level itself is included, unlike the < checks elsewhere.
		    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
		    {
			forceorientation = LANDSCAPE;
			ignoreflash = true;
		    }
		    identified = true;
		}
	    }
	    else if (pl.startsWith("SONYERICSSON") || mfc.startsWith("SONYERICSSON") || pl.startsWith("SONY ERICSSON") || mfc.startsWith("SONY ERICSSON"))
	    {
		if (pl.startsWith("U20A") || pl.startsWith("X10 MINI"))
		{
		    drawvkbinlandscape = false;
		    identified = true;
		}
		else if (pl.startsWith("X10A") || pl.endsWith("X10A"))
		{
		    // Identified only below ECLAIR. From ECLAIR on, this returns false and the next name
		    // is tried.
		    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR)
		    {
			forceorientation = PORTRAIT;
			identified = true;
		    }
		}
		else if (pl.startsWith("LT15A"))
		{
		    identified = true;
		}
	    }
	    else if (pl.startsWith("MOTOROLA") || mfc.startsWith("MOTOROLA")) identified = true;
	    else if (pl.startsWith("LG") || mfc.startsWith("LG"))
	    {
		if (pl.startsWith("GT540") || mfc.endsWith("GT540")) identified = true;
	    }
	    else if (pl.startsWith("ZTE") || mfc.startsWith("ZTE"))
	    {
		if (pl.startsWith("MOONCAKE") || mfc.endsWith("MOONCAKE") ||
		    pl.startsWith("T3020") || mfc.endsWith("T3020"))
		{
		    identified = true;
		}
	    }
	    else if (pl.startsWith("SHARP") || mfc.startsWith("SHARP")) identified = true;
	    else if (pl.startsWith("TOSHIBA") || mfc.startsWith("TOSHIBA")) identified = true;
	    else if ((pl.startsWith("FLY") || mfc.startsWith("FLY")) && pl.endsWith("ROCK"))
	    {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) additionalrotation = 180;
		identified = true;
	    }
	}
	catch (Throwable t)
	{
	    System.out.println("MyDevice: " + t);
	}
	
	return identified;
    }
}
