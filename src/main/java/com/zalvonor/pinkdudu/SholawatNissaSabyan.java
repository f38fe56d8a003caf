/*
 * Shows a list of fourteen song rows with banner and interstitial ads, and sends a tapped row's
 * position to the song text screen. onCreate builds the views, loads both ads from one request and
 * fills the adapter. onItemClick starts the text screen and shows the interstitial once it is
 * ready. playSound and play share the numSound player and the nowPlaying index: playSound starts
 * one resource, and each completion calls play, which advances the index and loads the next song
 * into the same player. Back opens a rating dialog instead of leaving at once.
 */
package com.zalvonor.pinkdudu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as its own click listener for the three header buttons and for the list rows.
 */
public class SholawatNissaSabyan extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	private static final String TAG = null;
	ImageView btnShuffle, btnMore, btnRate;
	TextView judulSong;
	private ListAdapter adapter;
	/**
	 * While this is false, play() writes the new song's title into judulSong.
	 */
	boolean flag = false;
	/**
	 * Raw audio ids indexed by nowPlaying, filled in onCreate with thirteen entries.
	 */
	int[] songs;
	private MediaPlayer numSound;
	Context context;
	/**
	 * Index into songs and states of the song loaded in numSound; play() advances it.
	 */
	private int nowPlaying = 0;
	private AdView adView;
	private ImageView stop;
	/**
	 * Song titles from R.array.judul_list, read by play() at the same index as songs.
	 */
	private String[] states;
	private ImageView imgpause;
	private InterstitialAd interstitial;
	int get;
	
	
	@Override
	public void onClick(View v) {
		// The rate button opens the store page and the more button opens AppLainnya and closes
		// this screen. Every other view registered here, which is the shuffle button, starts a new
		// instance of this activity and finishes the current one.
		switch (v.getId()) {
		case R.id.rate:
			Intent sIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalvonor.pinkdudu"));
			startActivity(sIntent);
			break;
		case R.id.moreapp:
			Intent more = new Intent(this, AppLainnya.class);
			startActivity(more);
			// Finishing after the start means this screen is not left underneath AppLainnya.
			super.finish();
			break;
		default:
			// A new instance and the end of the old one reload the list and its ads from scratch.
			Intent mIntent = new Intent(this, SholawatNissaSabyan.class);
			startActivity(mIntent);
			super.finish();
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainnew);
		judulSong = (TextView) findViewById(R.id.judulSong);
		imgpause = (ImageView) findViewById(R.id.imgpause);
		
		// Application context kept for play(), which opens raw resources through it.
		context = getApplicationContext();
		
	    // The interstitial starts loading now so it can be ready by the time a row is tapped;
	    // onItemClick shows it.
	    interstitial = new InterstitialAd(SholawatNissaSabyan.this);
	     // Defined in res/values/strings.xml
	    interstitial.setAdUnitId(getResources().getString(R.string.intrestrial_id));
		
		//Admob
	    LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ads);
	    // The banner is built in code and inserted at index 0 of the ads layout, so it comes
	    // before any child that layout already holds.
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    // Add the adView to it
	    rootLayout.addView(adView, 0);
	    
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Banner Ads
        adView.loadAd(adRequest);
        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
		
		// These locals shadow the fields of the same names, which are not assigned here; only the
		// click listeners are attached.
		final ImageView btnShuffle = (ImageView) findViewById(R.id.shuffle);
		final ImageView btnRate = (ImageView) findViewById(R.id.rate);
		final ImageView btnMore = (ImageView) findViewById(R.id.moreapp);

		btnShuffle.setOnClickListener(this);
		btnRate.setOnClickListener(this);
		btnMore.setOnClickListener(this);

	    // Titles for play(); entry i must describe songs[i] for the shown title to match the
	    // audio.
	    states  = getResources().getStringArray(R.array.judul_list);
	    
	    // Animation for Selected
	    final Animation animAlpha = new AlphaAnimation(0.0f, 1.0f);
	    	// A 50 ms fade from transparent to opaque that starts after 2000 ms and reverses
	    	// endlessly.
	    	animAlpha.setDuration(50);
	    	animAlpha.setStartOffset(2000);
	    	animAlpha.setRepeatMode(Animation.REVERSE);
	    	animAlpha.setRepeatCount(Animation.INFINITE);
	    	
			 // Song array
		    songs = new int[] { R.raw.music001, R.raw.music002, R.raw.music003,
			   			    R.raw.music004, R.raw.music005, R.raw.music006,
			   			    R.raw.music007, R.raw.music008, R.raw.music009,
			   			    R.raw.music010, R.raw.music011, R.raw.music012,
			   			    R.raw.music014};

			 // The adapter starts on an empty list and is filled through add() below; a tapped
			 // row's list position is the index the text screen uses.
			 ListView listView;
			 ArrayList<DataList> dataList = new ArrayList<DataList>();
			 listView = (ListView)findViewById(R.id.list);
			 adapter = new ListAdapter(this, R.layout.rowitem, dataList);
			 listView.setAdapter(adapter);		 
			 listView.setOnItemClickListener(this);

			// Row order here sets each row's position, which the text screen uses to pick its
			// title, texts and song.
			DataList rowItem1 = new DataList("playbutton", "BlackPink - Boombayah DJ Remix", "stop", "music001");
			DataList rowItem2 = new DataList("playbutton", "BlackPink - Boombayah karaoke", "stop", "music002");
			DataList rowItem3 = new DataList("playbutton", "BlackPink - Boombayah learn with real song", "stop", "music003");
			DataList rowItem4 = new DataList("playbutton", "BlackPink - Boombayah piano", "stop", "music004");
			DataList rowItem5 = new DataList("playbutton", "BlackPink - Du du DJ version karaoke", "stop", "music005");
			DataList rowItem6 = new DataList("playbutton", "BlackPink - Du du Best DJ", "stop", "music006");
			DataList rowItem7 = new DataList("playbutton", "BlackPink - Du du Guitar cover", "stop", "music007");
			DataList rowItem8 = new DataList("playbutton", "BlackPink - Du du Guitar single", "stop", "music008");
			DataList rowItem9 = new DataList("playbutton", "BlackPink - Du du Piano", "stop", "music009");
			DataList rowItem10 = new DataList("playbutton", "BlackPink - Du du Real karaoke", "stop", "music010");
			DataList rowItem11 = new DataList("playbutton", "BlackPink - Du du Real song to learn", "stop", "music011");
			DataList rowItem12 = new DataList("playbutton", "BlackPink - Du du Via Vallen Koplo", "stop", "music012");
			DataList rowItem13 = new DataList("playbutton", "BlackPink - Du du Karaoke real with back vocal", "stop", "music013");
			DataList rowItem14 = new DataList("playbutton", "BlackPink - Forever Young Real song to learn", "stop", "music014");

			adapter.add(rowItem1);
			adapter.add(rowItem2);
			adapter.add(rowItem3);
			adapter.add(rowItem4);
			adapter.add(rowItem5);
			adapter.add(rowItem6);
			adapter.add(rowItem7);
			adapter.add(rowItem8);
			adapter.add(rowItem9);
			adapter.add(rowItem10);
			adapter.add(rowItem11);
			adapter.add(rowItem12);
			adapter.add(rowItem13);
			adapter.add(rowItem14);
			adapter.notifyDataSetChanged();
	}

	/**
	 * Shows the interstitial only once it has loaded; otherwise the call does nothing, and the
	 * listener set in onItemClick calls it again when loading finishes.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}	
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Destroy sound from memory
		if(numSound != null && numSound.isPlaying()){
			numSound.stop();
			numSound.reset();
			numSound.release();
			numSound = null;
		}
		// Releases the banner together with the activity.
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	/**
	 * When a row is tapped, the song text screen is opened for the tapped
	 * position and the interstitial is shown once it has loaded.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		//Get the all selected text
		TextView mJudul = (TextView) view.findViewById(R.id.judul);
		TextView mLirik = (TextView) view.findViewById(R.id.tvdesc);
		TextView mSong = (TextView) view.findViewById(R.id.SongRes);
		String judul = mJudul.getText().toString();
		String lirik = mLirik.getText().toString();

		// Only the row position is passed, and the text screen looks up its title, texts and song
		// by that index. For example, tapping the third row sends 2.
		Intent intent = new Intent(getApplicationContext(),  YaHabibalQolbiText.class);
		intent.putExtra("position", position);
 
		// setAdListener replaces any earlier listener, so repeated taps leave just one. It shows
		// the ad when a load finishes after this point; an ad already loaded is shown below.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
	    });
		//start the activity
		startActivity(intent);
		// Must follow startActivity so the slide animations apply to this transition.
		overridePendingTransition(R.anim.slide_down, R.anim.down_out);
		displayInterstitial();
	}

	/**
	 * When playSound is called the sound with the given raw resource id
	 * is played; when it completes the next song is played.
	 */
	public void playSound(int rawID, int position) {
			
		// Recorded first so that the completion listener's call to play() advances from this
		// song's position.
		nowPlaying = position;
		// An earlier player is released only if it is still playing; otherwise the reference is
		// simply replaced.
		if(numSound != null && numSound.isPlaying()){
			numSound.stop();
			numSound.reset();
			numSound.release();
			numSound = null;
		}
		
		// MediaPlayer.create returns a prepared player, so start can follow at once.
		numSound = MediaPlayer.create(this, rawID);
		numSound.start();
		// When the song ends, play() reuses this same player for the next song.
		numSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	        public void onCompletion(MediaPlayer mp) {
	            play();
	        }
	     });
			}
	 
	private void play() {
		
		// Wraps after index 11: from 11 the next is (11 + 1) % 12 = 0, so this loop only reaches
		// songs[0] to songs[11].
		nowPlaying = (nowPlaying + 1) % 12;
		
		// The descriptor gives the raw resource's offset and length inside the package, which
		// setDataSource needs.
		AssetFileDescriptor afd = context.getResources().openRawResourceFd(songs[nowPlaying]);						       					
		try {			                   					
			// reset returns the finished player to idle, which is required before a new data
			// source can be set.
			numSound.reset();
			numSound.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
			// prepare blocks until the song is ready, and start must come after it.
			numSound.prepare();
			numSound.start();
			afd.close();

		} catch (IllegalArgumentException e) {
			// Failures are only logged; playback stops and the method goes on to the title update.
			Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
		} catch (IllegalStateException e) {
			Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
		} catch (IOException e) {
			Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
		}
		// The title view is made visible and set from states at the same index as the song just
		// loaded.
		if (flag != true) {
			judulSong.setVisibility(View.VISIBLE);	
			judulSong.setText(states[nowPlaying].toString());
		}		
	}

	/**
	 * Show the pause image when a task completes or starts.
	 */

	public void onTaskCompleted() {
		// Both callbacks make the pause image visible, and neither hides it.
		imgpause.setVisibility(View.VISIBLE);
	}
	
	public void onTaskStart(){
		imgpause.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Back does not leave directly: it opens a rating dialog, and only the not-now button
		// finishes.
		AlertDialog.Builder builder = new AlertDialog.Builder(SholawatNissaSabyan.this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(R.string.app_name);
		// setCancelable(false) stops Back and outside taps from dismissing the dialog, so one of
		// the three buttons must be chosen.
		builder.setMessage(getResources().getString(R.string.rateMsg))
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.rateOk),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {
							// The store link is built from the running package name rather than a
							// fixed id.
							String url = "https://play.google.com/store/apps/details?id="
									+ getApplicationContext().getPackageName();
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							// NEW_TASK is needed because the start goes through the application
							// context, not through an activity.
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							try {
								getApplicationContext().startActivity(i);
							     } catch (ActivityNotFoundException e) {
											Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternetAccess), Toast.LENGTH_SHORT)
												.show();
								     }
					     		}
			})
			.setNeutralButton(getResources().getString(R.string.rateCancel),
					new DialogInterface.OnClickListener() {
						// Only dismisses the dialog and keeps the user on this screen.
						public void onClick(DialogInterface dialog, int id) {
				}
			})
			.setNegativeButton(getResources().getString(R.string.rateNotNow),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
			// Closes this screen.
			finish();					
				}
			});
			// create alert dialog
		AlertDialog alertDialog = builder.create();
		// show it
		alertDialog.show();
	}

}
