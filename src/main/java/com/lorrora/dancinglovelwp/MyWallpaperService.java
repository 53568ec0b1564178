/*
 * Live wallpaper that loops a 40-frame animation. Each engine draw fills the canvas with an
 * off-white colour and computes a 346:615 destination rectangle spanning the full height and
 * centred horizontally. drawBG then advances the shared static counter in LiveWallpaper, decodes
 * the matching drawable (l1 to l40) and scales it into that rectangle. While the engine is
 * visible, draw reposts itself through a Handler every mSpeed milliseconds. The "speed" and
 * "touch" preferences from "myPrefs" set the delay and whether a touch resets the counter to 0.
 */
package com.lorrora.dancinglovelwp;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class MyWallpaperService extends WallpaperService{
	/**
	 * Name of the SharedPreferences file the engine reads speed and touch settings from.
	 */
	public static final String SHARED_PREFS_NAME = "myPrefs";
	/**
	 * Rebuilt by draw on every frame before drawBG runs, and drawBG uses it as the scaling target,
	 * so drawBG depends on draw having set it first.
	 */
	Rect destRect;
	public boolean runUp = true;
	public boolean touchEnabled = true;
	/**
	 * Delay in milliseconds between frames, parsed from the "speed" preference; the default of 2
	 * asks for roughly 500 redraws a second, limited in practice by decode and surface speed.
	 */
	public int mSpeed = 2;

	public int bgNumber = 0;
	public int bgFrame = 0;
	public int bgFrameMax = 20;

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	public void onPause() {
		super.onDestroy();
	}

	/**
	 * One engine per wallpaper instance, such as the picker preview and the home screen. Each
	 * engine runs its own redraw loop, but all of them advance the same static frame counter.
	 */
	private class WallpaperEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Gates rescheduling: draw posts the next frame only while this is true.
		 */
		private boolean mVisible = false;
		/**
		 * Created while the engine is being constructed, so posted frames run on that thread's
		 * looper.
		 */
		private final Handler mHandler = new Handler();
		/**
		 * A single Runnable instance is kept so that removeCallbacks can cancel exactly the
		 * pending frame.
		 */
		private final Runnable mUpdateDisplay = new Runnable() {
			public void run() {
				draw();
			}
		};

		private SharedPreferences mPrefs;
		private Bitmap backgroundImage;

		@SuppressWarnings("deprecation")
		WallpaperEngine() {
			// Registers for preference changes, then calls the handler with a null key to load the
			// initial speed and touch values. The handler reads both keys whatever the key is.
			mPrefs = MyWallpaperService.this.getSharedPreferences(
					SHARED_PREFS_NAME, MODE_PRIVATE);
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			setTouchEventsEnabled(true);
			onSharedPreferenceChanged(mPrefs, null);
		}

		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				// lockCanvas returns null when the surface is not ready. Drawing is then skipped,
				// but the next frame is still scheduled below.
				c = holder.lockCanvas(); // locks the canvas
				if (c != null) {
					Paint p = new Paint();
					// Clears the whole canvas first, so the bands beside a narrower frame show
					// this colour and not the previous frame.
					p.setColor(Color.parseColor("#fcfefb"));
					c.drawRect(0, 0, c.getWidth(), c.getHeight(), p);

					// fit the frame to the canvas height at a 346:615 ratio, centered horizontally
					int virtualWidth  = c.getHeight() * 346/615;

					// For example, a 1920x1200 landscape canvas gives virtualWidth 1200*346/615 =
					// 675 and startPoint (1920-675)/2 = 622. A 720x1600 canvas gives 900 and -90,
					// so the frame overhangs and is cropped equally on both sides.
					int startPoint = (c.getWidth() - virtualWidth) / 2;
					destRect = new Rect(startPoint, 0, virtualWidth+startPoint, c.getHeight());
					drawBG(c);
				}
			} finally {
				// remove the locks
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}

			// reschedule the next redraw
			mHandler.removeCallbacks(mUpdateDisplay);
			// Removing callbacks first means redraws triggered from several places, such as
			// visibility and surface changes, still leave only one pending frame.
			if (mVisible) {
				mHandler.postDelayed(mUpdateDisplay, mSpeed);
			}
		}
		public void onTouchEvent(MotionEvent event) {
			// Touch is acted on only when the "touch" preference is true. That preference defaults
			// to true. A touch sends the animation back to its first frame.
			if (touchEnabled == true) {
				// Because drawBG increments before it selects, the next frame drawn after a reset
				// is case 1 (l2). bgNumber is only written here.
				bgNumber = 0;
				LiveWallpaper.currentWallpaper = 0;
			}
		}

		// Pick the background

		@SuppressWarnings("deprecation")
		public void drawBG(Canvas c) {
			// Incrementing then taking the value mod 40 keeps the counter in 0..39 and wraps it:
			// 39 becomes 40 and then 0, which restarts at l1. Because the counter is static, every
			// engine's draw advances it.
			LiveWallpaper.currentWallpaper++;
			LiveWallpaper.currentWallpaper %=40;
			Resources r = MyWallpaperService.this.getResources();
			
			// Case n decodes drawable l(n+1). default falls back to l1 for any value outside
			// 0..39, such as the negative result % gives if the counter were negative.
			switch (LiveWallpaper.currentWallpaper) {
			case 0:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l1);
				// Each frame decodes its bitmap from resources again and keeps only the latest one
				// in backgroundImage. The source rectangle covers the whole bitmap, so it is
				// stretched to fit destRect.
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 1:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l2);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
				
			case 2:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l3);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
				
			case 3:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l4);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 4:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l5);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 5:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l6);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 6:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l7);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
				
			case 7:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l8);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 8:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l9);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 9:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l10);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 10:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l11);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 11:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l12);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 12:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l13);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 13:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l14);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 14:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l15);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
				
			case 15:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l16);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 16:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l17);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 17:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l18);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 18:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l19);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 19:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l20);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 20:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l21);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 21:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l22);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 22:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l23);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 23:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l24);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 24:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l25);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 25:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l26);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 26:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l27);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 27:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l28);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 28:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l29);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 29:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l30);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 30:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l31);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 31:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l32);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 32:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l33);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 33:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l34);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 34:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l35);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 35:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l36);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 36:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l37);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 37:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l38);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 38:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l39);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			case 39:
				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l40);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			default:

				backgroundImage = BitmapFactory.decodeResource(r, R.drawable.l1);
				c.drawBitmap(backgroundImage, new Rect(0, 0,backgroundImage.getWidth(), backgroundImage.getHeight()),destRect,null);
				break;
			}
		}

		/**
		 * Becoming visible starts the loop with an immediate draw. Becoming hidden cancels the
		 * pending frame, and draw will not repost while mVisible is false.
		 */
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			if (visible) {
				draw();
			} else {
				mHandler.removeCallbacks(mUpdateDisplay);
			}
		}

		/**
		 * Redraws at once so destRect is recomputed for the new width and height. The
		 * removeCallbacks step in draw keeps this from starting a second loop.
		 */
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			draw();
		}

		/**
		 * The surface can no longer be drawn on, so the loop is stopped here; a later visibility
		 * change to true restarts it.
		 */
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);
		}

		public void onDestroy() {
			super.onDestroy();
			// Same teardown as onSurfaceDestroyed, so the loop ends whichever of the two callbacks
			// arrives; the engine also stops listening for preference changes.
			mVisible = false;
			mHandler.removeCallbacks(mUpdateDisplay);
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		}

		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			// The speed preference is stored as a string and parsed here. A value that is not a
			// whole number makes Integer.valueOf throw NumberFormatException. A missing key falls
			// back to "2" and true.
			mSpeed = Integer.valueOf(prefs.getString("speed", "2"));
			touchEnabled = prefs.getBoolean("touch", true);

		}
	}

}
