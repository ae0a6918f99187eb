/*
 * Runs the app inside Robolectric as if on a phone and records what it does. start(Intent) builds
 * the App activity, and pump advances simulated time in 10 ms steps. Between looper tasks, pump
 * calls device(), which creates the preview surface, sets up each new camera, feeds one frame per
 * callback buffer, and prints started activities and new dialogs to output. tap, key, dialog,
 * rotate and until drive the app and then pump, while close and end take the activity down. The
 * test start() does the same from -D properties and a semicolon-separated list of steps.
 */
package com.welvavik.products.inigma;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;

import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsCameraData;
import com.welvavik.products.inigma.Android.App;
import com.welvavik.products.inigma.Android.PreviewView;
import com.welvavik.products.inigma.Android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric is the device. Runs the app as -Dshare, -Durl, -Dcamera and -Dsteps say
 * (see README) and prints the activities it starts, the dialogs it shows and when it finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	/** The picture the camera sees; null shows a blank scene. */
	public Bitmap camera = null;
	/**
	 * The running App's controller. It is null after close, so every driving method needs a
	 * started activity.
	 */
	public ActivityController<App> controller = null;
	public final List<String> output = new ArrayList<String>();
	/**
	 * The camera seen on the last device() call; a different object means the app opened a new
	 * one.
	 */
	Camera m_Camera = null;
	/**
	 * The number of callback buffers already answered with a frame for m_Camera.
	 */
	int m_nFrames = 0;
	/**
	 * Whether surfaceCreated has been sent for the visible preview.
	 */
	boolean m_bSurface = false;
	/**
	 * The dialog already printed, so each dialog is reported only once.
	 */
	Object m_LastDialog = null;
	Bitmap m_Screen = null;
	/** "finished" is printed, or the activity is closed by close(). */
	boolean m_bFinished = false;

	@Test
	public void start() throws Exception
	{
		// The picture is decoded before the start, so the first frames already show it.
		String picture = System.getProperty("camera");
		if (picture != null && picture.length() > 0)
			camera = BitmapFactory.decodeFile(picture);
		String share = System.getProperty("share");
		String url = System.getProperty("url");
		// A share file wins over a URL, which wins over a plain launch; an empty property counts
		// as absent.
		if (share != null && share.length() > 0)
			start(SendIntent(new File(share)));
		else if (url != null && url.length() > 0)
			start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		else
			start(new Intent(Intent.ACTION_MAIN));
		String steps = System.getProperty("steps");
		if (steps != null)
			for (String step : steps.split(";"))
				step(step.trim());
		pump(100);
		shot("screen");
	}

	public static Intent SendIntent(File picture)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
		return intent;
	}

	/** Starts App with the intent and runs until its first screen is up. */
	public App start(Intent intent)
	{
		intent.setClass(RuntimeEnvironment.getApplication(), App.class);
		// Telephony is reported present, and every media source gets a 300 ms duration so the
		// app's MediaPlayer can prepare and play its tones.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		// the device plays the app's tones
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider()
		{
			public ShadowMediaPlayer.MediaInfo get(DataSource source)
			{
				return new ShadowMediaPlayer.MediaInfo(300, 0);
			}
		});
		// setup() takes the activity through create, start and resume. The 1500 ms pump then lets
		// the camera and the first view come up.
		controller = Robolectric.buildActivity(App.class, intent).setup();
		pump(1500);
		return controller.get();
	}

	/** Leaves the app as Back does (finish) and lets it end. */
	public void close()
	{
		if (controller == null)
			return;
		end();
		controller = null;
		// end() set the flag, so resetting it lets the next start report its own finish.
		m_bFinished = false;
	}

	/** Ends a finishing activity as the device does: pause, stop, camera idle, destroy. */
	void end()
	{
		// Set first so the pumps in the wait loop below neither print 'finished' again nor
		// re-enter end().
		m_bFinished = true;
		if (!controller.get().isFinishing())
			controller.get().finish();
		if (controller.get().isDestroyed())
			return;
		controller.pause().stop();
		// Waits at most 100 pumps of 10 ms, one second of simulated time, for
		// CAbsCameraData.IsBusy() to turn false before destroying.
		for (int i = 0; i < 100 && CAbsCameraData.IsBusy(); i++)
			pump(10);
		controller.destroy();
	}

	/** The device turns: its sensor reports, the display rotates and the configuration changes. */
	public void rotate(boolean landscape)
	{
		App app = controller.get();
		// The sensor angle and the display rotation go together: 0 with ROTATION_90 for landscape,
		// 270 with ROTATION_0 for portrait. The listener is App's myOrientationEventListener
		// field, read by reflection.
		ReflectionHelpers.<OrientationEventListener>getField(app, "myOrientationEventListener").onOrientationChanged(landscape ? 0 : 270);
		RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
		shadowOf(app.getWindowManager().getDefaultDisplay()).setRotation(landscape ? Surface.ROTATION_90 : Surface.ROTATION_0);
		controller.configurationChange(app.getResources().getConfiguration());
		pump(1500);
	}

	/** Runs until the condition holds, at most ms. */
	public boolean until(BooleanSupplier condition, int ms)
	{
		// Checks every 100 ms, so until(c, 8000) makes up to 80 pumps. The final check counts even
		// after time has run out.
		for (int t = 0; t < ms && !condition.getAsBoolean(); t += 100)
			pump(100);
		return condition.getAsBoolean();
	}

	/** A picture of the code, drawn by ZXing with a quiet zone. */
	public static Bitmap Code(BarcodeFormat format, String text, int width)
	{
		try
		{
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			// EAN codes get a 10-module margin and half the height, so width 300 asks for 300 by
			// 150; QR codes get a margin of 4 and a square. The bitmap follows the size of the
			// matrix returned.
			boolean bars = format == BarcodeFormat.EAN_8 || format == BarcodeFormat.EAN_13;
			hints.put(EncodeHintType.MARGIN, bars ? 10 : 4);
			BitMatrix m = new MultiFormatWriter().encode(text, format, width, bars ? width / 2 : width, hints);
			Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
			for (int y = 0; y < m.getHeight(); y++)
				for (int x = 0; x < m.getWidth(); x++)
					b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			return b;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Reads the code in a picture with ZXing; null when there is none. */
	public static String Read(Bitmap picture)
	{
		int[] px = new int[picture.getWidth() * picture.getHeight()];
		picture.getPixels(px, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
		Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
		// TRY_HARDER makes ZXing search the picture longer. Any exception, including no code
		// found, makes the result null.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try
		{
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), px))), hints).getText();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public void step(String step)
	{
		// A step is a word and its arguments, such as 'tap 100 200', 'hold 100 200' (held 1000
		// ms), 'key BACK', 'wait 500', 'dialog 1', 'shot name', 'camera none' or 'camera' with a
		// file, 'rotate land', 'pause', 'resume' or 'restart'.
		String[] w = step.split("\\s+");
		if (w[0].equals("tap"))
			tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]), 50);
		else if (w[0].equals("hold"))
			tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]), 1000);
		else if (w[0].equals("key"))
			key(w[1]);
		else if (w[0].equals("wait"))
			pump(Integer.parseInt(w[1]));
		else if (w[0].equals("dialog"))
			dialog(Integer.parseInt(w[1]));
		else if (w[0].equals("shot"))
			shot(w[1]);
		else if (w[0].equals("camera"))
			camera = w[1].equals("none") ? null : BitmapFactory.decodeFile(w[1]);
		else if (w[0].equals("rotate"))
			rotate(w[1].equals("land"));
		else if (w[0].equals("pause"))
		{
			controller.pause().stop();
			pump(500);
		}
		else if (w[0].equals("resume"))
		{
			controller.restart().resume();
			pump(500);
		}
		else if (w[0].equals("restart"))
		{
			// The intent is taken before close() clears the controller, so the restart repeats the
			// same launch.
			Intent intent = controller.get().getIntent();
			close();
			start(intent);
		}
		else if (w[0].length() > 0)
			throw new IllegalArgumentException("unknown step: " + step);
	}

	public void tap(int x, int y, int ms)
	{
		// Down and up share the down time t, and the up's event time is later by the hold. So ms
		// separates a tap (50) from a hold (1000).
		long t = SystemClock.uptimeMillis();
		controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		pump(ms);
		controller.get().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		pump(500);
	}

	public void key(String name)
	{
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		pump(500);
	}

	/** Presses button n (1 positive, 2 negative, 3 neutral) of the dialog on screen. */
	public void dialog(int n)
	{
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		int[] which = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL };
		d.getButton(which[n - 1]).performClick();
		pump(500);
	}

	/**
	 * Runs the main looper for ms of simulated time, 10 ms a step, while real time passes for
	 * the app's own threads; the device's part is done between tasks.
	 */
	public void pump(int ms)
	{
		Looper looper = Looper.getMainLooper();
		for (int t = 0; t < ms; t += 10)
		{
			try
			{
				// A 1 ms real sleep per step gives the app's own threads time to run.
				Thread.sleep(1);
			}
			catch (InterruptedException e)
			{
			}
			// pump(25) runs steps at t 0, 10 and 20, so time advances in whole 10 ms steps: 30 ms
			// here.
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			while (!shadowOf(looper).isIdle())
			{
				// Tasks run one at a time with device() after each, so surface callbacks and
				// camera frames answer the app between its messages.
				shadowOf(looper).runOneTask();
				device();
			}
			device();
			// The first time the activity is seen finishing, 'finished' is printed and end() shuts
			// the activity down.
			if (!m_bFinished && controller.get().isFinishing())
			{
				print("finished");
				end();
			}
			if (t % 100 == 0)
				draw();
		}
		draw();
	}

	/** What the device does by itself: surface, camera frames, records of other apps. */
	void device()
	{
		App app = controller.get();
		PreviewView preview = (PreviewView) app.findViewById(R.id.PreviewView);
		boolean visible = preview != null && preview.getVisibility() == View.VISIBLE;
		if (visible && !m_bSurface)
		{
			preview.surfaceCreated(preview.getHolder());
			// Width and height are at least 1, so a preview not yet laid out still gets a usable
			// size.
			preview.surfaceChanged(preview.getHolder(), PixelFormat.RGBX_8888, Math.max(preview.getWidth(), 1), Math.max(preview.getHeight(), 1));
		}
		else if (!visible && m_bSurface && preview != null)
			preview.surfaceDestroyed(preview.getHolder());
		m_bSurface = visible;

		Camera c = CameraOf();
		if (c != m_Camera)
		{
			m_Camera = c;
			m_nFrames = 0;
			if (c != null)
			{
				// A new camera has flash modes off and torch, auto focus and zoom up to 10 set on
				// its parameters.
				Camera.Parameters p = c.getParameters();
				ShadowCamera.ShadowParameters sp = shadowOf(p);
				sp.setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
				sp.setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO);
				p.set("zoom-supported", "true");
				p.set("max-zoom", 10);
			}
		}
		// One frame answers each callback buffer the app has added since the last frame, so the
		// app sets the pace of frames.
		if (c != null && shadowOf(c).isPreviewing() && shadowOf(c).getAddedCallbackBuffers().size() > m_nFrames)
		{
			m_nFrames = shadowOf(c).getAddedCallbackBuffers().size();
			shadowOf(c).invokePreviewCallback(Frame(c.getParameters().getPreviewSize()));
		}

		Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			print("started: " + started.getAction() + " " + started.getDataString() + " " + Extras(started.getExtras()));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog is printed once, when it is new and showing, with its title, its message and
		// the labels of buttons that have text.
		if (d != null && d != m_LastDialog && d.isShowing())
		{
			m_LastDialog = d;
			String buttons = "";
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL })
				if (d.getButton(which) != null && d.getButton(which).getText().length() > 0)
					buttons += (buttons.length() > 0 ? ", " : "") + d.getButton(which).getText();
			print("dialog: " + shadowOf(d).getTitle() + " | " + shadowOf(d).getMessage() + " | " + buttons);
		}
	}

	public static Camera CameraOf()
	{
		Object cam = ReflectionHelpers.getStaticField(CAbsCameraData.class, "m_pThis");
		return cam == null ? null : (Camera) ReflectionHelpers.getField(cam, "m_pCamera");
	}

	static String Extras(Bundle extras)
	{
		if (extras == null)
			return "{}";
		// Null extras give '{}'; otherwise the key=value pairs are joined by ', ' inside braces,
		// as in {a=1, b=2}.
		String s = "";
		for (String k : extras.keySet())
			s += (s.length() > 0 ? ", " : "") + k + "=" + extras.get(k);
		return "{" + s + "}";
	}

	void print(String line)
	{
		output.add(line);
		System.out.println(line);
	}

	/** The camera picture fitted on white at the preview size, as NV21 (grey). */
	byte[] Frame(Camera.Size size)
	{
		int w = size.width, h = size.height;
		// NV21 holds w times h luma bytes followed by half as many interleaved chroma bytes. A
		// chroma of 0x80 is neutral, so the frame is grey on a light 0xc0 background.
		byte[] nv21 = new byte[w * h * 3 / 2];
		java.util.Arrays.fill(nv21, (byte) 0x80);
		java.util.Arrays.fill(nv21, 0, w * h, (byte) 0xc0);
		if (camera != null)
		{
			// The picture is scaled to fit with its proportions kept, then centred: a 300 by 300
			// picture in a 640 by 480 preview becomes 480 by 480 at x offset 80.
			float scale = Math.min((float) w / camera.getWidth(), (float) h / camera.getHeight());
			int sw = Math.max(1, (int) (camera.getWidth() * scale)), sh = Math.max(1, (int) (camera.getHeight() * scale));
			Bitmap scaled = Bitmap.createScaledBitmap(camera, sw, sh, false);
			int[] px = new int[sw * sh];
			scaled.getPixels(px, 0, sw, 0, 0, sw, sh);
			int ox = (w - sw) / 2, oy = (h - sh) / 2;
			for (int y = 0; y < sh; y++)
				for (int x = 0; x < sw; x++)
				{
					int c = px[y * sw + x];
					// Luma is the weighted sum 0.299 R + 0.587 G + 0.114 B, computed in integers
					// over 1000.
					nv21[(y + oy) * w + x + ox] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
				}
		}
		return nv21;
	}

	/** Draws the window as the display would. */
	public Bitmap draw()
	{
		View root = controller.get().getWindow().getDecorView();
		if (root.getWidth() <= 0 || root.getHeight() <= 0)
			return null;
		// The bitmap is reused while the window size stays the same, and is erased to black before
		// each drawing.
		if (m_Screen == null || m_Screen.getWidth() != root.getWidth() || m_Screen.getHeight() != root.getHeight())
			m_Screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		m_Screen.eraseColor(Color.BLACK);
		root.draw(new Canvas(m_Screen));
		return m_Screen;
	}

	public Bitmap shot(String name)
	{
		Bitmap screen = draw();
		try
		{
			new File("target").mkdirs();
			// The file goes to target/<name>.png relative to the working directory. An I/O failure
			// is rethrown as a RuntimeException and fails the caller.
			FileOutputStream out = new FileOutputStream("target/" + name + ".png");
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		return screen;
	}
}
