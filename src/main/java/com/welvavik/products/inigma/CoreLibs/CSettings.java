/*
 * Keeps the app's seven user settings as an ordered array of setting items and loads and saves
 * their selected values. Init builds language, sound, history, going online, close after browse,
 * internal browser and GPS, in that order, taking some defaults from the constructor and others
 * from the device info manager. Load reads the settings file into the items, and on any mismatch
 * or read failure it rebuilds the defaults and rewrites the file through Save. GetItem and SetItem
 * reach items by fixed positions 0 to 6, so the order of the Add calls in Init must match the
 * CSettingsType constants.
 */
package com.welvavik.products.inigma.CoreLibs;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.CAbsFile;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsFileData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.res.FileResources;
import com.welvavik.products.inigma.res.StringResources;

public class CSettings extends C3gvArray {

	/**
	 * Array element that holds one setting item pointer; every element this class adds is of this
	 * type, which the casts after each ValAt call rely on.
	 */
	public class C3gvArraySettingsItemPtr extends C3gvArray.T {
		public CSettingItemPtr val = null;
		C3gvArraySettingsItemPtr( CSettingItemPtr v )
		{
			val = v;
		}						
	}
	
	/**
	 * Load accepts only a file whose first number equals this value; a file with any other version
	 * is replaced by defaults.
	 */
	static final int FILE_VERSION = 2;
	
	
	/**
	 * The hundreds digit groups codes by setting, for example 2xx for sound and 3xx for history;
	 * language uses 101 for the device language and 102 upward for the resource languages.
	 */
	public static final int LANGUAGE_DEVICE			= 101;
	public static final int SOUND_OFF				= 201;
	public static final int SOUND_ABRACADABRA		= 202;
	public static final int SOUND_CONTACT			= 203;
	public static final int SOUND_BEEP				= 204;
	public static final int HISTORY_AUTO_SAVE		= 301;
	public static final int HISTORY_DISABLE			= 302;
	public static final int GOING_ONLINE_ALERT_BEFORE	= 401;
	public static final int GOING_ONLINE_NO_ALERT		= 402;
	public static final int CLOSE_AFTER_BROWSE_YES	= 501;
	public static final int CLOSE_AFTER_BROWSE_NO	= 502;
	public static final int	USE_INTERNAL_BROWSER	= 601;
	public static final int	USE_EXTERNAL_BROWSER	= 602;
	public static final int	GPS_ENABLED 	= 701;
	public static final int	GPS_DISABLED	= 702;
	
	/**
	 * Unlike the three constructor defaults, the going online, close after browse and internal
	 * browser defaults are set inside Init from device info.
	 */
	int	m_nDefaultUseInternalBrowser;
	int m_nDefultGoingOnline;
	int m_nDefultLanguage;
	int m_nDefaultCloseAfterBrowse;
	int m_nDefultAudio;
	int m_nDefultHistory;

	/**
	 * Only the language, sound and history defaults come from the caller; Init then builds all
	 * seven items around them.
	 */
	public CSettings( int nDefultLanguage, int nDefultAudio, int nDefultHistory ) {
		
		m_nDefultLanguage = nDefultLanguage;
		m_nDefultAudio = nDefultAudio;
		m_nDefultHistory = nDefultHistory;
	
		Init();
	}

	void Init() {
		// Clearing first lets Load call Init again after a bad file without appending a second set
		// of items, which would break the count check and the fixed indices.
		DeleteAll();

		CSettingItem language = new CSettingItem();
		language.SetName( StringResources.SETTINGS_LANGUAGE );
		language.AddValue( StringResources.SETTINGS_LANGUAGE_DEVICE, LANGUAGE_DEVICE );

		// Each available language gets a value following LANGUAGE_DEVICE
		int i;
		for( i = 0; i < CAbsResourcesData.GetResourceManager().GetNumberOfLanguages(); i++ ) {
			// Language codes are offset from the resource index, so index 0 gets 102 and index 2
			// gets 104, all following LANGUAGE_DEVICE at 101.
			language.AddValue( CAbsResourcesData.GetResourceManager().GetLanguage( i ).GetLanguageName(), i + 102 );
		}

		language.SetDefaultValue( m_nDefultLanguage );
		language.SetSelectedValue( m_nDefultLanguage );
		// Language is added first, so it sits at index 0, matching CSettingsType._LANGUAGE.
		Add( new C3gvArraySettingsItemPtr( new CSettingItemPtr( language ) ) );

		CSettingItem sound = new CSettingItem();
		sound.SetName( StringResources.SETTINGS_SOUND );
		sound.AddValue( StringResources.SETTINGS_SOUND_OFF, SOUND_OFF );
		sound.AddValue( StringResources.SETTINGS_SOUND_ABRACADABRA, SOUND_ABRACADABRA );
		sound.AddValue( StringResources.SETTINGS_SOUND_CONTACT, SOUND_CONTACT );
		sound.AddValue( StringResources.SETTINGS_SOUND_BEEP, SOUND_BEEP );
		sound.SetDefaultValue( m_nDefultAudio );
		sound.SetSelectedValue( m_nDefultAudio );
		Add( new C3gvArraySettingsItemPtr( new CSettingItemPtr( sound ) ) );

		CSettingItem history = new CSettingItem();
		history.SetName( StringResources.SETTINGS_HISTORY );
		history.AddValue( StringResources.SETTINGS_HISTORY_AUTO_SAVE, HISTORY_AUTO_SAVE );
		history.AddValue( StringResources.SETTINGS_HISTORY_DISABLE, HISTORY_DISABLE );
		history.SetDefaultValue( m_nDefultHistory );
		history.SetSelectedValue( m_nDefultHistory );
		Add( new C3gvArraySettingsItemPtr( new CSettingItemPtr( history ) ) );

		CSettingItem going_online = new CSettingItem();
		going_online.SetName( StringResources.SETTINGS_GOING_ONLINE );
		going_online.AddValue( StringResources.SETTINGS_GOING_ONLINE_ALERT_BEFORE, GOING_ONLINE_ALERT_BEFORE );
		going_online.AddValue( StringResources.SETTINGS_GOING_ONLINE_NO_ALERT, GOING_ONLINE_NO_ALERT );


		// Get the default value of Confirm before going online from Device Info
		C3gvBoolPtr bConfirmBefore = new C3gvBoolPtr();
		// The manager reports through the pointer argument; only its val field is read afterwards.
		CAbsDeviceInfoData.GetDeviceInfoManager().NeedsConfirmBeforeGoingOnline( bConfirmBefore );
		if( bConfirmBefore.val ) {
			m_nDefultGoingOnline = GOING_ONLINE_ALERT_BEFORE;
		}
		else {
			m_nDefultGoingOnline = GOING_ONLINE_NO_ALERT;
		}
		going_online.SetDefaultValue( m_nDefultGoingOnline );
		going_online.SetSelectedValue( m_nDefultGoingOnline );


		// Get the visibility from DeviceInfo
		
		C3gvBoolPtr bConfirmVisible = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsGoingOnlineSettingVisible( bConfirmVisible );
		if( !bConfirmVisible.val ) {
			going_online.SetVisible( false );
		}	
		Add( new C3gvArraySettingsItemPtr( new CSettingItemPtr( going_online ) ) );

		CSettingItem close_after_browse = new CSettingItem();
		close_after_browse.SetName( StringResources.SETTINGS_CLOSE_AFTER );
		close_after_browse.AddValue( StringResources.SETTINGS_CLOSE_AFTER_YES, CLOSE_AFTER_BROWSE_YES );
		close_after_browse.AddValue( StringResources.SETTINGS_CLOSE_AFTER_NO, CLOSE_AFTER_BROWSE_NO );
		
		C3gvBoolPtr bCloseApp = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().CloseApplicationAfterGoingOnline( bCloseApp );
		if( bCloseApp.val ) {
			m_nDefaultCloseAfterBrowse = CLOSE_AFTER_BROWSE_YES;
		}
		else {
			m_nDefaultCloseAfterBrowse = CLOSE_AFTER_BROWSE_NO;
		}
		
		close_after_browse.SetDefaultValue( m_nDefaultCloseAfterBrowse );
		close_after_browse.SetSelectedValue( m_nDefaultCloseAfterBrowse );
		
		// Making visibility of close_after_browse by the values from DeviceInfo
		C3gvBoolPtr bCloseVisible = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsCloseAppSettingVisible( bCloseVisible );
		if( !bCloseVisible.val ) {
			close_after_browse.SetVisible( false );
		}	

		Add( new C3gvArraySettingsItemPtr( new CSettingItemPtr( close_after_browse ) ) );

		CSettingItem use_internal_browser = new CSettingItem();
		use_internal_browser.SetName( StringResources.SETTINGS_INTERNAL_BROWSER );
		use_internal_browser.AddValue( StringResources.SETTINGS_USE_INTERNAL_BROWSER, USE_INTERNAL_BROWSER );
		use_internal_browser.AddValue( StringResources.SETTINGS_USE_EXTERNAL_BROWSER, USE_EXTERNAL_BROWSER );
		
		C3gvBoolPtr bUseInternal = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().UseInternalBrowser( bUseInternal );
		if( bUseInternal.val ) {
			m_nDefaultUseInternalBrowser = USE_INTERNAL_BROWSER;
		}
		else {
			m_nDefaultUseInternalBrowser = USE_EXTERNAL_BROWSER;
		}
		
		use_internal_browser.SetDefaultValue( m_nDefaultUseInternalBrowser );
		use_internal_browser.SetSelectedValue( m_nDefaultUseInternalBrowser );
		C3gvBoolPtr bInternalBrowserVisible = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsUseInternalBrowserVisible( bInternalBrowserVisible );
		if( !bInternalBrowserVisible.val ) {
			use_internal_browser.SetVisible( false );
		}	
		
		Add( new C3gvArraySettingsItemPtr( new CSettingItemPtr( use_internal_browser ) ) );

		CSettingItem use_gps = new CSettingItem();
		use_gps.SetName( StringResources.SETTINGS_GPS );
		use_gps.AddValue( StringResources.SETTINGS_GPS_ENABLED, GPS_ENABLED );
		use_gps.AddValue( StringResources.SETTINGS_GPS_DISABLED, GPS_DISABLED );
		// The GPS default is fixed here and does not come from the constructor or from device
		// info.
		use_gps.SetDefaultValue( GPS_ENABLED );
		use_gps.SetSelectedValue( GPS_ENABLED );

		//	The GPS setting is queried from DeviceInfo but always hidden
		C3gvBoolPtr bGPSVisible = new C3gvBoolPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().IsUseGPSVisible( bGPSVisible );
		use_gps.SetVisible( false );
		Add( new C3gvArraySettingsItemPtr( new CSettingItemPtr( use_gps ) ) );

	}
	

	/**
	 * Builds the item list from another instance; only the items are copied, not the default
	 * fields.
	 */
	public CSettings( CSettings _ref ) {
		Copy( _ref );
	}

	public void Copy( CSettings _ref )
	{
		// Clears existing items so Copy replaces rather than appends when called on a filled
		// instance.
		DeleteAll();
		for( int i = 0; i < _ref.Count(); i++ )
		{
			C3gvArraySettingsItemPtr itemptr = (C3gvArraySettingsItemPtr) _ref.ValAt( i );
			// A new item is built from the source item and put in new wrappers, so the copy does
			// not share wrapper objects with the source.
			CSettingItem item = new CSettingItem( itemptr.val.val );
			Add( new C3gvArraySettingsItemPtr( new CSettingItemPtr(item) ) );
		}
	}

	public void Load ()	{

		// If Open returns null, the current items stay as they are and nothing is written.
		CAbsFile file = CAbsFileData.Open( FileResources.SETTINGS );
		if( file != null )
		{
			boolean ok = true;
			C3gvIntPtr ver = new C3gvIntPtr();
			C3gvIntPtr nItems = new C3gvIntPtr();
			C3gvIntPtr iVal = new C3gvIntPtr();

			// Each check runs only while ok is still true, so the first failure skips all later
			// reads.
			if( ok )
			{
				if( file.ReadNum( ver ) == ABST_HRESULT.ABST_S_OK && ver.val == FILE_VERSION )
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}

			if( ok )
			{
				// The stored count must equal the current item count, seven from Init; a file with
				// a different count is rejected.
				if( file.ReadNum( nItems ) == ABST_HRESULT.ABST_S_OK && nItems.val == Count() )
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}

			int i;
			// Values are applied in array order; a false result from SetSelectedValue ends the
			// loop like a read failure.
			for( i = 0; ok && i < nItems.val; i++ )
			{
				if( file.ReadNum( iVal ) == ABST_HRESULT.ABST_S_OK )
				{
					ok = ((C3gvArraySettingsItemPtr) ValAt( i )).val.val.SetSelectedValue( iVal.val );
				}
				else
				{
					ok = false;
				}
			}
			file.Close();

			// On failure all items go back to their defaults and the file is rewritten, so a
			// version 1 file, for example, becomes a version 2 file of defaults.
			if( !ok )
			{
				Init();
				Save();
			}
		}
	}

	public void Save ()	{

		// Writes the version, the item count and then each selected value in array order, the same
		// layout Load reads back.
		CAbsFile file = CAbsFileData.Create( FileResources.SETTINGS );
		if( file != null )
		{
			int i;
			file.WriteNum( FILE_VERSION );
			file.WriteNum( Count() );

			for( i = 0; i < Count(); i++ )
			{
				file.WriteNum( ((C3gvArraySettingsItemPtr) ValAt( i )).val.val.GetSelectedValue() );
			}
			file.Close();
		}
	}


	/**
	 * Puts the stored item itself into pSettingItem; a null pointer does nothing, and a type
	 * outside 0 to 6, such as NONE, leaves pSettingItem.val unchanged.
	 */
	public void GetItem( CSettingsType type, CSettingItemPtr pSettingItem )
	{
		if( pSettingItem != null )
		{
			switch( type.val )
			{
			case CSettingsType._LANGUAGE: pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt( 0 )).val.val; break;
			case CSettingsType._SOUND: pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt( 1 )).val.val; break;
			case CSettingsType._HISTORY: pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt( 2 )).val.val; break;
			case CSettingsType._GOING_ONLINE: pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt( 3 )).val.val; break;
			case CSettingsType._CLOSE_AFTER_BROWSE: pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt( 4 )).val.val; break;
			case CSettingsType._INTERNAL_BROWSER: pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt( 5 )).val.val; break;
			case CSettingsType._GPS: pSettingItem.val = ((C3gvArraySettingsItemPtr) ValAt( 6 )).val.val; break;
			}
		}
	}

	/**
	 * Replaces the item object held at the type's fixed index; a type outside 0 to 6 changes
	 * nothing.
	 */
	public void SetItem( CSettingsType type, CSettingItem SettingItem ) {
	
		switch( type.val ) {
		case CSettingsType._LANGUAGE: ((C3gvArraySettingsItemPtr) ValAt( 0 )).val.val = SettingItem; break;
		case CSettingsType._SOUND:  ((C3gvArraySettingsItemPtr) ValAt( 1 )).val.val = SettingItem; break;
		case CSettingsType._HISTORY:  ((C3gvArraySettingsItemPtr) ValAt( 2 )).val.val = SettingItem; break;
		case CSettingsType._GOING_ONLINE:  ((C3gvArraySettingsItemPtr) ValAt( 3 )).val.val = SettingItem; break;
		case CSettingsType._CLOSE_AFTER_BROWSE:  ((C3gvArraySettingsItemPtr) ValAt( 4 )).val.val = SettingItem; break;
		case CSettingsType._INTERNAL_BROWSER:  ((C3gvArraySettingsItemPtr) ValAt( 5 )).val.val = SettingItem; break;
		case CSettingsType._GPS:  ((C3gvArraySettingsItemPtr) ValAt( 6 )).val.val = SettingItem; break;
		}
	}


	public CSettingItem GetItemAt( int index ) {
		
		// Returns null outside the valid range, so with seven items index 7 or -1 gives null.
		return index >= 0 && index < Count() ? (( C3gvArraySettingsItemPtr ) ValAt( index )).val.val : null;
	}




};
