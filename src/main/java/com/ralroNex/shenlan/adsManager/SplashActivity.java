/*
 * Shows a full-screen splash ad, then hands over to AppActivity. onCreate sets up shared info and
 * the ad SDK, inflates the layout and calls loadAd, which configures the SplashView, starts the
 * load and arms a ten-second timeout. A load failure, ad dismissal, the timeout or a restart after
 * stopping all lead to jump. Its hasPaused flag lets it launch the app and finish only while the
 * flag is unset. Pause, resume and destroy are forwarded to the SplashView.
 */
package com.ralroNex.shenlan.adsManager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.ixvalix.ldblapk.huawei.R;
import com.ralroNex.shenlan.util.SharedInfoService;

import org.cocos2dx.javascript.AppActivity;

public class SplashActivity extends Activity {
	private static final String TAG = "test";
	private SplashView splashView;
	private static final int AD_TIMEOUT = 10000;
	private static final int MSG_AD_TIMEOUT = 1001;
	/**
	 * Set once jump has launched the app or once the activity stops, so later callbacks cannot
	 * start AppActivity again; only onRestart clears it.
	 */
	private boolean hasPaused = false;
	private Handler timeoutHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Without window focus the timeout message is simply dropped, and the handover then
			// depends on a listener callback or onRestart.
			if (hasWindowFocus()) {
				jump();
			}
			return false;
		}
	});

	private SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
		public void onAdLoaded() {
			Log.i(TAG, "SplashAdLoadListener onAdLoaded.");
		}

		public void onAdFailedToLoad(int errorCode) {
			Log.i(TAG, "SplashAdLoadListener onAdFailedToLoad, errorCode: " + errorCode);
			jump();
		}

		public void onAdDismissed() {
			Log.i(TAG, "SplashAdLoadListener onAdDismissed.");
			jump();
		}
	};

	private SplashAdDisplayListener adDisplayListener = new SplashAdDisplayListener() {
		public void onAdShowed() {
			Log.i(TAG, "SplashAdDisplayListener onAdShowed.");
		}

		public void onAdClick() {
			Log.i(TAG, "SplashAdDisplayListener onAdClick.");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedInfoService.getInstance(this);
		adsManager.getInstance().initSdkInApp(this);
		setContentView(R.layout.activity_splash);
		loadAd();
	}

	private void loadAd() {
		Log.i(TAG, "Start to load ad");
		AdParam adParam = new AdParam.Builder().build();
		this.splashView = findViewById(R.id.splash_ad_view);
		this.splashView.setAdDisplayListener(this.adDisplayListener);
		this.splashView.setSloganResId(R.drawable.default_slogan);
		this.splashView.setLogo(findViewById(R.id.logo_area));
		this.splashView.setLogoResId(R.mipmap.ic_launcher);
		this.splashView.setMediaNameResId(R.string.media_name);
		this.splashView.setAudioFocusType(1);
		this.splashView.load(getString(R.string.ad_id_splash), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, adParam, this.splashAdLoadListener);
		Log.i(TAG, "End to load ad");
		// Fall back to the app if the ad has not finished within the timeout
		this.timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
		this.timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
	}

	private void jump() {
		Log.i(TAG, "jump hasPaused: " + this.hasPaused);
		if (!this.hasPaused) {
			this.hasPaused = true;
			Log.i(TAG, "jump into application");
			startActivity(new Intent(SplashActivity.this, AppActivity.class));
			finish();
		}
	}

	protected void onStop() {
		Log.i(TAG, "SplashActivity onStop.");
		this.timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
		// Blocks listener callbacks from launching the app while the activity is in the
		// background.
		this.hasPaused = true;
		super.onStop();
	}

	protected void onRestart() {
		Log.i(TAG, "SplashActivity onRestart.");
		super.onRestart();
		// The flag must be cleared before jump, or the value set in onStop would leave the user
		// stuck on the splash screen after returning.
		this.hasPaused = false;
		jump();
	}

	protected void onDestroy() {
		Log.i(TAG, "SplashActivity onDestroy.");
		super.onDestroy();
		if (this.splashView != null) {
			this.splashView.destroyView();
		}
	}

	protected void onPause() {
		Log.i(TAG, "SplashActivity onPause.");
		super.onPause();
		if (this.splashView != null) {
			this.splashView.pauseView();
		}
	}

	protected void onResume() {
		Log.i(TAG, "SplashActivity onResume.");
		super.onResume();
		if (this.splashView != null) {
			this.splashView.resumeView();
		}
	}
}
