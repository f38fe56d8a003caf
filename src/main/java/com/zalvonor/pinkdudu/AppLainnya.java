package com.zalvonor.pinkdudu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Other-apps screen. It opens the store's list of the maker's apps and finishes at once.
 */
public class AppLainnya extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:zalvonor")));
		finish();
	}
}
