/*
 * Audio component contract: Start and End bracket its use, and a registered callback receives
 * AUDIO_MSG notifications with the source component.
 */
package com.welvavik.products.inigma.AbsLibs;

public interface CAbsAudio
{
	static public interface ABSAUDIO_CALLBACK_FUNC{void OnAudio(AUDIO_MSG msg, CAbsAudio Audio);};

	public ABST_HRESULT Start();
	public ABST_HRESULT End();
	public ABST_HRESULT SetCallbackFunc(ABSAUDIO_CALLBACK_FUNC CallbackFunc);
}
