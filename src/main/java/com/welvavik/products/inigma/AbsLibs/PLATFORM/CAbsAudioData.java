/*
 * Plays an Android raw resource with MediaPlayer and reports start and completion to an optional
 * callback. Create(int) only stores the resource id. Start releases any earlier player through
 * End, builds a new one and adjusts stream and player volume. End restores the saved stream volume
 * and releases the player. Completion is passed on while holding App.sync.
 */
package com.welvavik.products.inigma.AbsLibs.PLATFORM;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.welvavik.products.inigma.AbsLibs.ABST_HRESULT;
import com.welvavik.products.inigma.AbsLibs.AUDIO_MSG;
import com.welvavik.products.inigma.AbsLibs.CAbsAudio;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;

public class CAbsAudioData implements CAbsAudio, MediaPlayer.OnCompletionListener
{
	public static CAbsAudio Create(C3gvStr szFileName)
	{
		return null;
	}
	public static CAbsAudio Create(int nFileRes)
	{
		return new CAbsAudioData(nFileRes);
	}
	
	CAbsAudioData(int nFileRes)
	{
		m_nFileRes = nFileRes;
	}
	
	@Override
	public ABST_HRESULT Start()
	{
		try
		{
			// A new player is made on each Start, after End has released the one before; if create
			// returns null, the next call throws and Start returns ABST_AUD_E_GENERAL.
			End();
			m_pMediaPlayer = MediaPlayer.create(App.GetApplication(), m_nFileRes);
			m_pMediaPlayer.setOnCompletionListener(this);
			
			// Raise the stream to its maximum and scale the player to keep the user's volume; End
			// puts the user's volume back
			AudioManager mAudioManager = (AudioManager) App.GetApplication().getSystemService(Context.AUDIO_SERVICE);
			// m_nVolume is overwritten on every Start, and End restores whatever value this line
			// last read.
			int nVolume = m_nVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int nMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nMaxVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			
			// With a user volume of 6 and a maximum of 15, the stream is set to 15 and the player
			// to 6/15 = 0.4, so loudness stays near the user's setting.
			m_pMediaPlayer.setVolume((float)nVolume / (float)nMaxVolume, (float)nVolume / (float)nMaxVolume);
			
			m_pMediaPlayer.start();
			// PLAY_STARTED is sent only after start() has returned without throwing.
			if (m_pFunc != null)
				m_pFunc.OnAudio(AUDIO_MSG.PLAY_STARTED, this);
		}
		catch (Throwable th)
		{
			return ABST_HRESULT.ABST_AUD_E_GENERAL;
		}
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT End()
	{
		try
		{
			// The null check makes End do nothing when no player exists, which is why Start can
			// call it first; the stream volume is restored only in that case.
			if (m_pMediaPlayer != null)
			{
				((AudioManager) App.GetApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, m_nVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				m_pMediaPlayer.stop();
				m_pMediaPlayer.release();
				m_pMediaPlayer = null;
			}
		}
		catch (Throwable th) {}
		// ABST_S_OK is returned even when stopping or releasing threw.
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public ABST_HRESULT SetCallbackFunc(ABSAUDIO_CALLBACK_FUNC pFunc)
	{
		m_pFunc = pFunc;
		return ABST_HRESULT.ABST_S_OK;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// The PLAY_STOPED notice is sent while holding App.sync, so it does not overlap other code
		// that holds the same lock.
		synchronized (App.sync)
		{
			if (m_pFunc != null)
				m_pFunc.OnAudio(AUDIO_MSG.PLAY_STOPED, this);
		}
	}
	
	/**
	 * m_nFileRes is the Android resource id handed to MediaPlayer.create on each Start.
	 */
	int m_nFileRes = 0;
	MediaPlayer m_pMediaPlayer = null;
	int m_nVolume = 0;
	
	ABSAUDIO_CALLBACK_FUNC m_pFunc = null;
}
