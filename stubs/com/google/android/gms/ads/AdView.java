/*
 * Stand-in for the Mobile Ads SDK's banner view: ad services are not rebuilt here. loadAd answers
 * later on the main looper with a plain placeholder of banner height, then calls onAdLoaded;
 * destroy cancels a load still pending.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;
	private Runnable pendingLoad;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		// Always succeeds with a placeholder, never calls onAdFailedToLoad and ignores adUnitId;
		// the SDK fetches a real ad and reports failures.
		post(pendingLoad = new Runnable() {
			@Override
			public void run() {
				int height = (int) (adSize.heightDp * getResources().getDisplayMetrics().density);
				removeAllViews();
				addView(placeholder(getContext()), new LayoutParams(adSize.width, height));
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	/** Drops a load still pending and the placeholder, so a destroyed banner calls back no one. */
	public void destroy() {
		removeCallbacks(pendingLoad);
		removeAllViews();
	}

	/** The plain placeholder shown for every ad: the word "Ad", white on dark grey. */
	static TextView placeholder(Context context) {
		TextView placeholder = new TextView(context);
		placeholder.setText("Ad");
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(Color.DKGRAY);
		placeholder.setGravity(Gravity.CENTER);
		return placeholder;
	}

}
