/*
 * Relays a banner's load callback to a UI handler after FullScreenAdListener's own handling.
 */
package com.lorrora.dancinglovelwp;

import android.content.Context;
import android.os.Handler;

/**
 * The banner's listener. When the banner reports loaded, sends message 121 so that the handler
 * shows the ad bar.
 */
public class BannerAdListner extends FullScreenAdListener {

	/**
	 * Used unchecked in onAdLoaded, so a null handler throws there.
	 */
	private Handler mHandler;

	public BannerAdListner(Context context, Handler handler) {
		super(context);
		mHandler = handler;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		mHandler.sendEmptyMessage(121);
	}

}
