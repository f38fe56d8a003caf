/*
 * Robolectric tests open the song-text screen at a given position and check its texts, fonts,
 * player, play/pause icon, buttons and back path. Each screen is built from an intent carrying the
 * "position" extra, and the three string arrays are read by that index. Media is registered first
 * through SholawatNissaSabyanTest.knowMedia, and tracks are compared with that class's created and
 * track helpers, so both test classes depend on the same data-source naming.
 */
package com.zalvonor.pinkdudu;

import static com.zalvonor.pinkdudu.SholawatNissaSabyanTest.STORE;
import static com.zalvonor.pinkdudu.SholawatNissaSabyanTest.created;
import static com.zalvonor.pinkdudu.SholawatNissaSabyanTest.next;
import static com.zalvonor.pinkdudu.SholawatNissaSabyanTest.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class YaHabibalQolbiTextTest {

	private String[] titles, arabs, lyrics;

	@Before
	public void setUp() {
		SholawatNissaSabyanTest.knowMedia();
		titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.judul_list);
		arabs = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.arab_list);
		lyrics = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.lirik_list);
	}

	private YaHabibalQolbiText open(int position) {
		// The position picks the index into judul_list, arab_list and lirik_list and the raw
		// track; for example, position 5 gives music006.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YaHabibalQolbiText.class).putExtra("position", position);
		return Robolectric.buildActivity(YaHabibalQolbiText.class, intent).setup().get();
	}

	private static String text(YaHabibalQolbiText screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the family name recorded when the typeface was made from an asset, which names the
	 * font file.
	 */
	private static String font(YaHabibalQolbiText screen, int id) {
		Typeface typeface = ((TextView) screen.findViewById(id)).getTypeface();
		return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
	}

	private static MediaPlayer player(YaHabibalQolbiText screen) {
		// Reads the screen's private player field by name, so renaming that field breaks these
		// tests.
		return ReflectionHelpers.getField(screen, "mediaPlayer");
	}

	private static int icon(YaHabibalQolbiText screen) {
		// Compares the drawable resource the icon was created from, because images can't be
		// compared by their content here.
		return shadowOf(((ImageView) screen.findViewById(R.id.playpause)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsSongTextsInTheirFontsAndPlaysItsTrack() {
		YaHabibalQolbiText screen = open(5);
		assertEquals(titles[5], text(screen, R.id.heading));
		assertEquals(arabs[5], text(screen, R.id.arabtext));
		assertEquals(lyrics[5], text(screen, R.id.songyrics));
		assertEquals("qurstd.TTF", font(screen, R.id.arabtext));
		assertEquals("calibri.ttf", font(screen, R.id.songyrics));
		assertTrue(player(screen).isPlaying());
		assertEquals(created(R.raw.music006), shadowOf(player(screen)).getDataSource());
		assertEquals(R.drawable.pause_btn, icon(screen));
	}

	@Test
	public void playPauseTogglesPlayerAndIcon() {
		YaHabibalQolbiText screen = open(0);
		screen.findViewById(R.id.playpause).performClick();
		assertFalse(player(screen).isPlaying());
		assertEquals(R.drawable.play_btn, icon(screen));
		screen.findViewById(R.id.playpause).performClick();
		assertTrue(player(screen).isPlaying());
		assertEquals(R.drawable.pause_btn, icon(screen));
	}

	@Test
	public void completedLastTrackWrapsToFirstSongAndItsTexts() throws IOException {
		// Position 13 is the last of the 14 songs; completion wraps to position 0, loads music001
		// through a descriptor and updates all three texts.
		YaHabibalQolbiText screen = open(13);
		shadowOf(player(screen)).invokeCompletionListener();
		assertTrue(player(screen).isPlaying());
		assertEquals(track(R.raw.music001), shadowOf(player(screen)).getDataSource());
		assertEquals(titles[0], text(screen, R.id.heading));
		assertEquals(arabs[0], text(screen, R.id.arabtext));
		assertEquals(lyrics[0], text(screen, R.id.songyrics));
	}

	@Test
	public void rateMoreAppsAndShuffleButtons() {
		// A new screen at position 2 is opened for each button, so that a finishing screen doesn't
		// carry over into the next check.
		open(2).findViewById(R.id.rate).performClick();
		assertEquals(Uri.parse(STORE), next().getData());
		YaHabibalQolbiText screen = open(2);
		screen.findViewById(R.id.moreapp).performClick();
		assertEquals(AppLainnya.class.getName(), next().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		screen = open(2);
		screen.findViewById(R.id.shuffle).performClick();
		assertEquals(SholawatNissaSabyan.class.getName(), next().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backReturnsToListWithClearTop() {
		YaHabibalQolbiText screen = open(7);
		// Back starts the list with FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing list and
		// drops the screens above it, and then this screen finishes.
		screen.onBackPressed();
		Intent intent = next();
		assertEquals(SholawatNissaSabyan.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(screen.isFinishing());
	}
}
