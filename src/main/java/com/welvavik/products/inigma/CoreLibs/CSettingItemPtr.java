/*
 * Mutable box holding one CSettingItem reference in val, null until set.
 */
package com.welvavik.products.inigma.CoreLibs;

public class CSettingItemPtr {
	public CSettingItem val  = 	null;
	public CSettingItemPtr(){}
	public CSettingItemPtr(CSettingItem v){val = v;}
	
}
