/*
 * Application subclass holding static state; currentWallpaper is the frame counter the wallpaper
 * engine reads and writes.
 */
package com.lorrora.dancinglovelwp;

import android.app.Application;

public class LiveWallpaper extends Application {
	public static String wallpapername = "";
	public static int currentWallpaper=0;
}
