/*
 * Gives each setting kind an integer code and a shared instance; codes 0 to 6 double as the item
 * positions CSettings uses. FromInt turns a code back into the shared instance, falling back to
 * NONE.
 */
package com.welvavik.products.inigma.CoreLibs;

public class CSettingsType {

	public final static  int _NONE		            = -1;
	public final static  int _LANGUAGE				= 0;
	public final static  int _SOUND					= 1;
	public final static  int _HISTORY				= 2;
	public final static  int _GOING_ONLINE			= 3;
	public final static  int _CLOSE_AFTER_BROWSE	= 4;
	public final static  int _INTERNAL_BROWSER		= 5;
	public final static  int _GPS					= 6;


	/**
	 * The constructor is public, so other instances with the same val may exist; CSettings
	 * switches on val, so compare by val rather than by identity.
	 */
	public final static  CSettingsType NONE				 = new CSettingsType( _NONE );
	public final static  CSettingsType LANGUAGE			 = new CSettingsType( _LANGUAGE );
	public final static  CSettingsType SOUND			 = new CSettingsType( _SOUND );
	public final static  CSettingsType HISTORY			 = new CSettingsType( _HISTORY );
	public final static  CSettingsType GOING_ONLINE		 = new CSettingsType( _GOING_ONLINE );
	public final static  CSettingsType CLOSE_AFTER_BROWSE= new CSettingsType( _CLOSE_AFTER_BROWSE );
	public final static  CSettingsType INTERNAL_BROWSER	 = new CSettingsType( _INTERNAL_BROWSER );
	public final static  CSettingsType GPS			     = new CSettingsType( _GPS );




	public int	val = _NONE;
	
	public CSettingsType( int v )
	{
		val = v;
	}
	
	/**
	 * Maps a code to its shared instance, for example 4 to CLOSE_AFTER_BROWSE; any code without a
	 * case, such as 9, gives NONE.
	 */
	public static CSettingsType FromInt( int val ) {
		
		CSettingsType type;
		
		switch( val ) 	{
		case _LANGUAGE:			type = LANGUAGE; 	break;
		case _SOUND:			type = SOUND; 		break;
		case _HISTORY:			type = HISTORY; 	break;
		case _GOING_ONLINE:		type = GOING_ONLINE; break;
		case _CLOSE_AFTER_BROWSE: type = CLOSE_AFTER_BROWSE; break;
		case _INTERNAL_BROWSER: type = INTERNAL_BROWSER; break;
		case _GPS:				type = GPS; 		break;
		case _NONE:
	    default:				type = NONE; 		break;
		}
		
		return type;
	}



	


}
