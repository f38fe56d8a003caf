/*
 * Robolectric tests drive the main song-list activity through its list, buttons, media player and
 * back dialog, and check the intents it starts. setUp registers media info before building the
 * activity, because a tapped row opens a track at once. Tests read private fields by name
 * ("numSound", "interstitial"), so renaming those fields breaks them. The static helpers are
 * shared with YaHabibalQolbiTextTest, which relies on the same way of naming data sources to
 * compare tracks.
 */
package com.zalvonor.pinkdudu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileDescriptor;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SholawatNissaSabyanTest {

	/**
	 * Store page opened by the rate button and by the back dialog's positive button;
	 * YaHabibalQolbiTextTest imports it too.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.zalvonor.pinkdudu";
	private SholawatNissaSabyan activity;
	private ListView list;
	private String[] titles;

	/** The host's part: every track is known media, named by its place in the resource apk. */
	static void knowMedia() {
		// Every data source reports a 1000 ms track with no preparation delay, so the shadow
		// player can prepare and start without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		// Naming a descriptor source by its offset alone lets a track the app opens and the one
		// track() opens compare equal, even though each open yields a different FileDescriptor.
		DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
			@Override
			public String toString(FileDescriptor fd, long offset) {
				return "raw@" + offset;
			}
		});
	}

	/** A track as MediaPlayer.create opens it. */
	static DataSource created(int rawID) {
		// For R.raw.music004 this is the package's resource URI ending in that id, which matches
		// the source set by the first tap.
		return DataSource.toDataSource("android.resource://com.zalvonor.pinkdudu/" + rawID);
	}

	/** A track as the app opens it for the next song. */
	static DataSource track(int rawID) throws IOException {
		// Opens the same raw entry to learn its offset and length, then closes the descriptor;
		// with knowMedia's transform, only the offset decides equality.
		AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(rawID);
		DataSource source = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
		afd.close();
		return source;
	}

	/**
	 * Removes and returns the oldest started intent not yet taken, so successive calls see starts
	 * in order; null when none is left.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Before
	public void setUp() {
		knowMedia();
		// setup() runs create, start and resume, so the list and the banner exist before each
		// test.
		activity = Robolectric.buildActivity(SholawatNissaSabyan.class).setup().get();
		list = (ListView) activity.findViewById(R.id.list);
		titles = activity.getResources().getStringArray(R.array.judul_list);
	}

	/**
	 * getView gets a null convertView, so each call inflates a new row instead of reading one on
	 * screen.
	 */
	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listShowsFourteenTitlesInOrderUnderBanner() {
		assertEquals(14, list.getAdapter().getCount());
		for (int p = 0; p < 14; p++) {
			assertEquals(titles[p], ((TextView) row(p).findViewById(R.id.judul)).getText().toString());
		}
		assertTrue(((ViewGroup) activity.findViewById(R.id.ads)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void tappingRowOpensSongTextAtItsPosition() {
		// Position and id 4 run the list's item listener as a tap on the fifth row would.
		list.performItemClick(row(4), 4, 4);
		Intent intent = next();
		assertEquals(YaHabibalQolbiText.class.getName(), intent.getComponent().getClassName());
		assertEquals(4, intent.getIntExtra("position", -1));
		assertEquals(R.anim.slide_down, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.down_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
		// Only the registration of a listener on the interstitial is checked, by reading private
		// fields by name.
		Object interstitial = ReflectionHelpers.getField(activity, "interstitial");
		assertNotNull(ReflectionHelpers.getField(interstitial, "listener"));
	}

	@Test
	public void rowPlayImagePlaysItsSongThenTheNextWithItsTitle() throws IOException {
		// Tapping row 3 plays music004; on completion the player moves to position 4, loads
		// music005 through a file descriptor instead of create, and shows titles[4] as the
		// now-playing title.
		row(3).findViewById(R.id.playrow).performClick();
		MediaPlayer player = ReflectionHelpers.getField(activity, "numSound");
		assertTrue(player.isPlaying());
		assertEquals(created(R.raw.music004), shadowOf(player).getDataSource());
		// Fires onCompletion as if the track had ended.
		shadowOf(player).invokeCompletionListener();
		assertTrue(player.isPlaying());
		assertEquals(track(R.raw.music005), shadowOf(player).getDataSource());
		TextView title = (TextView) activity.findViewById(R.id.judulSong);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals(titles[4], title.getText().toString());
	}

	@Test
	public void taskStartAndCompletedShowPauseImage() {
		View pause = activity.findViewById(R.id.imgpause);
		activity.onTaskStart();
		assertEquals(View.VISIBLE, pause.getVisibility());
		// Hiding the image in between proves that onTaskCompleted shows it again rather than
		// leaving the earlier state.
		pause.setVisibility(View.INVISIBLE);
		activity.onTaskCompleted();
		assertEquals(View.VISIBLE, pause.getVisibility());
	}

	@Test
	public void rateOpensStorePage() {
		activity.findViewById(R.id.rate).performClick();
		Intent intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(STORE), intent.getData());
	}

	@Test
	public void moreAppsOpensOtherAppsAndFinishes() {
		activity.findViewById(R.id.moreapp).performClick();
		assertEquals(AppLainnya.class.getName(), next().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherAppsOpensMakersStoreListAndFinishes() {
		activity.findViewById(R.id.moreapp).performClick();
		AppLainnya other = Robolectric.buildActivity(AppLainnya.class, next()).setup().get();
		Intent intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/search?q=pub:zalvonor"), intent.getData());
		assertTrue(other.isFinishing());
	}

	@Test
	public void shuffleOpensFreshListAndFinishes() {
		activity.findViewById(R.id.shuffle).performClick();
		assertEquals(SholawatNissaSabyan.class.getName(), next().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Takes the latest dialog built by back, checks that it can't be cancelled and that it shows
	 * the rate message, clicks one button, then idles the main looper so posted work such as
	 * toasts runs.
	 */
	private void backAndClick(int button) {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(activity.getString(R.string.rateMsg), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backDialogRatesStaysOrFinishes() {
		backAndClick(DialogInterface.BUTTON_POSITIVE);
		Intent store = next();
		assertEquals(Uri.parse(STORE), store.getData());
		assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// From here, starting an intent that no activity resolves throws, so the next positive
		// click takes the app's no-internet path and shows its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		backAndClick(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.noInternetAccess), ShadowToast.getTextOfLatestToast());
		// Neutral keeps the screen open, while negative finishes it.
		backAndClick(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(activity.isFinishing());
		backAndClick(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}
}
