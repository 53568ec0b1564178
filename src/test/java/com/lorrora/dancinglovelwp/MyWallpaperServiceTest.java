/*
 * Robolectric tests of MyWallpaperService's engine: the redraw loop scheduled on the main looper,
 * the frame sequence drawn by drawBG, settings read from shared preferences, and touch restarting
 * the animation. The tests read and set the service's fields directly, since the engine reads and
 * updates its speed, frame index, touch flag and target rectangle there.
 */
package com.lorrora.dancinglovelwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperServiceTest {

	private MyWallpaperService service;

	@Before
	public void setUp() {
		// currentWallpaper is static, so it is reset before each test creates its service.
		LiveWallpaper.currentWallpaper = 0;
		service = Robolectric.setupService(MyWallpaperService.class);
	}

	private SharedPreferences prefs() {
		return service.getSharedPreferences(MyWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Milliseconds until the next task on the main looper, or -1 when none is pending. */
	private long nextTaskIn() {
		Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
		// A zero Duration means no task is queued; otherwise the absolute uptime is turned into a
		// delay, e.g. a task at 1002 with the clock at 1000 gives 2.
		return next.isZero() ? -1 : next.toMillis() - SystemClock.uptimeMillis();
	}

	private MotionEvent touch() {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
	}

	@Test
	public void visibleEngineRedrawsEveryMSpeedUntilHidden() {
		Engine engine = service.onCreateEngine();
		shadowOf(Looper.getMainLooper()).idle();
		engine.onVisibilityChanged(true);
		// Becoming visible must queue one redraw mSpeed ms ahead, and running it must queue the
		// next at the same delay.
		assertEquals(service.mSpeed, nextTaskIn());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service.mSpeed));
		assertEquals(service.mSpeed, nextTaskIn());
		engine.onVisibilityChanged(false);
		assertEquals(-1, nextTaskIn());
	}

	@Test
	public void surfaceDestroyedAndDestroyStopTheLoop() {
		Engine engine = service.onCreateEngine();
		shadowOf(Looper.getMainLooper()).idle();
		engine.onVisibilityChanged(true);
		// Losing the surface must cancel the pending redraw even though the engine is still
		// visible.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertEquals(-1, nextTaskIn());
		engine.onVisibilityChanged(true);
		engine.onDestroy();
		assertEquals(-1, nextTaskIn());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eachDrawShowsTheNextFrameLoopingThroughFortyInOrder() throws Exception {
		Engine engine = service.onCreateEngine();
		Method drawBG = engine.getClass().getDeclaredMethod("drawBG", Canvas.class);
		drawBG.setAccessible(true);
		Bitmap frame = Bitmap.createBitmap(346, 615, Bitmap.Config.ARGB_8888);
		service.destRect = new Rect(0, 0, 346, 615);
		for (int n = 1; n <= 41; n++) {
			drawBG.invoke(engine, new Canvas(frame));
			// Draw n must show frame l(n % 40 + 1): draw 1 shows l2, draw 39 shows l40, draw 40
			// wraps to l1 and draw 41 gives l2 again.
			int id = R.drawable.class.getField("l" + (n % 40 + 1)).getInt(null);
			int expected = BitmapFactory.decodeResource(service.getResources(), id).getPixel(0, 0);
			assertEquals("draw " + n, expected, frame.getPixel(173, 307));
		}
	}

	@Test
	public void settingsAreReadAtCreationAndOnEachChange() {
		// Both fields are cleared first so the asserts prove onCreateEngine read the defaults,
		// speed 2 and touch on.
		service.mSpeed = 0;
		service.touchEnabled = false;
		Engine engine = service.onCreateEngine();
		assertEquals(2, service.mSpeed);
		assertTrue(service.touchEnabled);
		prefs().edit().putString("speed", "40").putBoolean("touch", false).commit();
		// No idling happens after commit(), so the preference listener must apply the new values
		// during the commit.
		assertEquals(40, service.mSpeed);
		assertFalse(service.touchEnabled);
		engine.onDestroy();
	}

	@Test
	public void touchOnWallpaperRestartsTheAnimation() {
		Engine engine = service.onCreateEngine();
		// FLAG_NOT_TOUCHABLE clear in the private mWindowFlags shows that the engine enabled touch
		// events.
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		service.bgNumber = 7;
		engine.onTouchEvent(touch());
		assertEquals(0, service.bgNumber);
	}

	@Test
	public void touchDoesNothingWhenTouchIsOff() {
		prefs().edit().putBoolean("touch", false).commit();
		Engine engine = service.onCreateEngine();
		service.bgNumber = 7;
		engine.onTouchEvent(touch());
		assertEquals(7, service.bgNumber);
	}

}
