/*
 * An AdMob listener whose callbacks do nothing. It keeps the Context it is given, and MainActivity
 * subclasses it to show its interstitial once loaded.
 */
package com.lorrora.dancinglovelwp;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class FullScreenAdListener extends AdListener {

	private Context mContext;

	public FullScreenAdListener(Context context) {
		mContext = context;
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch (errorCode) {
		}
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLoaded() {
	}

}
