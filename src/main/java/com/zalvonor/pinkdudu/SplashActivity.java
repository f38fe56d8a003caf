/*
 * Shows the splash layout and, each time it resumes, opens the song list and closes itself. It
 * waits 2000 ms when the isSplashEnabled preference is true or absent, and otherwise does this at
 * once.
 */
package com.zalvonor.pinkdudu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

public class SplashActivity extends Activity {
	
	private final int SPLASH_DISPLAY_LENGTH = 3000;
	/**
	 * Holds the delayed start on the main thread, and onPause clears it.
	 */
	private final Handler handler = new Handler();
	
	
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splash);
	}
     
    @Override
	protected void onResume() {
		super.onResume();
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		if (pref.getBoolean("isSplashEnabled", true)) {
			handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                /* Create an intent that will start the main activity. */
	            	finish();
	                Intent mainIntent = new Intent(SplashActivity.this, SholawatNissaSabyan.class);
	                SplashActivity.this.startActivity(mainIntent);
	            }
	        }, 2000L);
		}else {
			finish();
			startActivity(new Intent(this, SholawatNissaSabyan.class));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A pending start is dropped when the splash leaves the screen; onResume posts it again.
		handler.removeCallbacksAndMessages(null);
	}
}
