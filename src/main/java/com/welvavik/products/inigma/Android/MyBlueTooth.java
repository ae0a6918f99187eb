/*
 * Returns the default Bluetooth adapter's address with each colon replaced by a dash, or null
 * after printing any failure, such as when no adapter exists.
 */
package com.welvavik.products.inigma.Android;

import android.bluetooth.BluetoothAdapter;

public class MyBlueTooth
{
    public static String GetAddress()
    {
	String res = null;
	
	try
	{
	    BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
	    res = btAdapt.getAddress().replace(':', '-');
	}
	catch (Throwable t)
	{
	    System.out.println("" + t.toString());
	}

	return res;
    }
}
