/*
 * Stand-in for the Mobile Ads SDK's AdSize: ad services are not rebuilt here. SMART_BANNER is
 * the full width of the screen at banner height.
 */
package com.google.android.gms.ads;

import android.view.ViewGroup.LayoutParams;

public class AdSize {

	/**
	 * Fixed at 50 dp; the SDK's smart banner height varies with screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(LayoutParams.MATCH_PARENT, 50);

	final int width;
	final int heightDp;

	private AdSize(int width, int heightDp) {
		this.width = width;
		this.heightDp = heightDp;
	}

}
