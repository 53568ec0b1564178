/*
 * Stand-in for the Mobile Ads SDK's AdListener: ad services are not rebuilt here. Only the
 * callbacks this app overrides, each empty.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}

}
