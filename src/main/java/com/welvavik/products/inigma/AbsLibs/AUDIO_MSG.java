/*
 * Audio playback notifications passed to CAbsAudio callbacks: three shared instances wrapping
 * codes 0 (none), 1 (started) and 2 (stopped) in val.
 */
package com.welvavik.products.inigma.AbsLibs;

public class AUDIO_MSG
{

	//!Constructors
	AUDIO_MSG(int index){ val = index; }

	public int val;

	final static public int _NONE         = 0;
	final static public int _PLAY_STARTED = 1;
	final static public int _PLAY_STOPED  = 2;

	final static public AUDIO_MSG NONE         = new AUDIO_MSG(_NONE);
	final static public AUDIO_MSG PLAY_STARTED = new AUDIO_MSG(_PLAY_STARTED);
	final static public AUDIO_MSG PLAY_STOPED  = new AUDIO_MSG(_PLAY_STOPED);

}
