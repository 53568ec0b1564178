/*
 * Stand-in for the Mobile Ads SDK's InterstitialAd: ad services are not rebuilt here. loadAd
 * answers later on the main looper by calling onAdLoaded; show() puts up a plain full-screen
 * placeholder dialog, calling onAdOpened, and onAdClosed when it is dismissed.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * isLoaded stays true after show here, while the SDK's interstitial is single-use and must be
	 * loaded again once shown.
	 */
	public void show() {
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(AdView.placeholder(context));
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (adListener != null) {
					adListener.onAdClosed();
				}
			}
		});
		dialog.show();
		if (adListener != null) {
			adListener.onAdOpened();
		}
	}

}
