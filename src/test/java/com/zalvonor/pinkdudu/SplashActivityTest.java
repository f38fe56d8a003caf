/*
 * Both tests take the launcher intent from the package manager, so they also check that the
 * manifest names SplashActivity. launch builds the activity with that intent. assertOpensMainList
 * takes the intent the splash started, builds the main list from it and expects its 14 rows.
 */
package com.zalvonor.pinkdudu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and follows the splash
 * into the main list.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		assertEquals(SplashActivity.class, launcher);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	private static void assertOpensMainList(Activity splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(SholawatNissaSabyan.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		ListView list = (ListView) Robolectric.buildActivity(SholawatNissaSabyan.class, next).setup().get().findViewById(R.id.list);
		assertEquals(14, list.getAdapter().getCount());
	}

	@Test
	public void launcherSplashOpensMainListAfter2000ms() throws Exception {
		Activity splash = launch();
		// 1500 ms of looper time falls short of the delay, so nothing has started yet; 500 ms more
		// reaches 2000 ms and the delayed start runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertOpensMainList(splash);
	}

	@Test
	public void disabledSplashOpensMainListAtOnce() throws Exception {
		// Writing false to the default preferences before launch makes the splash skip its wait,
		// so the next intent is there without idling the looper.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isSplashEnabled", false).commit();
		assertOpensMainList(launch());
	}
}
