/*
 * Launcher screen with two buttons and two kinds of ad. A smart banner is placed in the adBar
 * frame, which is revealed only when the handler receives message 121. An interstitial is
 * requested shortly after start and again on every tap of the go-to-wallpaper button, and each one
 * shows itself as soon as it loads. That button opens the system live wallpaper picker preset to
 * MyWallpaperService, and the close button finishes the activity.
 */
package com.lorrora.dancinglovelwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	AdView adView;
	InterstitialAd interstitialAd;
	String BannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	String InterstitalId = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	FrameLayout adBar;
	Button btnGoTOWall;
	Button btnClose;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		btnGoTOWall = (Button) findViewById(R.id.bgoto);
		btnClose = (Button) findViewById(R.id.bclose);
		adBar = (FrameLayout) findViewById(R.id.adBar);
		// The bar stays hidden until the handler built in LoadBannerAd receives message 121.
		adBar.setVisibility(View.GONE);

		LoadBannerAd(adBar);
		
		// Waits 100 ms off the main thread, then uses runOnUiThread to request the interstitial on
		// the main thread; the finally block makes the request even if the sleep is interrupted.
		Thread time = new Thread() {
		public void run() {
		try{sleep(100);}
		catch(InterruptedException e){e.printStackTrace();}
		finally{
			runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoadFullScreenAd();
			}
		});

		}
		}
		};
		time.start();
		

		btnGoTOWall.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ad loads asynchronously, so the picker below starts at once and the
				// interstitial appears whenever its load completes.
				LoadFullScreenAd();
				Intent intent = new Intent(
						WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(getApplicationContext(),
								MyWallpaperService.class));
				startActivity(intent);

			}
		});

		btnClose.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// adView is assigned in onCreate through LoadBannerAd before any tap can happen, so it is
		// set here.
		adView.destroy();
		super.onDestroy();
	}

	private void LoadBannerAd(final FrameLayout adBar) {
		// The callback runs on the main looper; message 121 shows the bar, and returning false
		// lets the Handler's own handleMessage run afterwards, which does nothing here.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 121) { // Show Banner Ad
					adBar.setVisibility(View.VISIBLE);
				}

				return false;
			}
		});

		adView = new AdView(this);
		adView.setAdUnitId(BannerId);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new BannerAdListner(this, handler));

		LayoutParams adParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		adBar.addView(adView, adParams);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		System.out.println("admob called");
	}

	private void LoadFullScreenAd() {
		// Each call builds a new InterstitialAd and overwrites the field, and the listener below
		// reads that field, so an earlier ad's callback checks whichever ad is current when it
		// fires.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(InterstitalId);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new FullScreenAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// show() is called only after isLoaded confirms the ad is ready.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});

	}

}
