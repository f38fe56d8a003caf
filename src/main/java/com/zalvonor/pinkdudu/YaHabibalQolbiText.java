/*
 * Shows the title, Arabic text and lyrics for the position passed in the intent, and plays the
 * matching song. onCreate reads the position, fills the text views from three string arrays and
 * starts a player, and the play button toggles pause. When a song ends, playNext advances
 * current_index and loads the next song and its texts into the same player, which keeps the index,
 * player and views in step. Back returns to the song list and clears the screens above it.
 */
package com.zalvonor.pinkdudu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class YaHabibalQolbiText extends Activity implements View.OnClickListener {

	TextView judulSong, lirikSong, arabSong;
	ImageView btnShuffle, btnNext, btnMore, play, btnShare;
	private Typeface regular, arabic;
	private MediaPlayer mediaPlayer;
	private static final String TAG = null;
	/**
	 * Read in onCreate; entry i of each array must describe songs[i].
	 */
	private String[] juduList, arabList, lirikList;
	private AdView adView;
	int[] songs;
	private InterstitialAd interstitial;
	Context context;
	boolean flag = false;
	int currentPosition = 0;
	/**
	 * Set in onCreate to the last index, 13.
	 */
	static int TOTAL_SONG ;
	/**
	 * Index of the song in mediaPlayer; it starts at the passed position and playNext advances it.
	 */
	int current_index;
	int get;
	private final Handler handler = new Handler();

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(YaHabibalQolbiText.this, SholawatNissaSabyan.class);
        // Close the Activities above the main one
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
             
        // Start the main Activity
        startActivity(intent);
        finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        // Window features must be requested before content is set, so this comes before
	        // setContentView.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.sholawattextnew);
			
	        // Kept for playNext, which opens raw resources through it.
	        context = getApplicationContext();
			
			//Textview list song
			judulSong  = (TextView) findViewById(R.id.heading);
			lirikSong  = (TextView) findViewById(R.id.songyrics);
			arabSong  = (TextView) findViewById(R.id.arabtext);
			
			//Button Play
			play = (ImageView) findViewById(R.id.playpause);
			play.setOnClickListener(this);
			
			// Create the AdView and add it to the layout
		    LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ads);
		    adView = new AdView(this);
		    adView.setAdSize(AdSize.SMART_BANNER);
		    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		    // Add the adView to it
		    rootLayout.addView(adView, 0);
		    
	        // Initiate a generic request to load it with an ad
		    AdRequest adRequest = new AdRequest.Builder().build();
	        // Load ads into Banner Ads
		    adView.loadAd(adRequest);
		    
		    // Both typefaces come from the assets folder: the first is for the Arabic text, the
		    // second for the lyrics.
		    arabic   = Typeface.createFromAsset(getApplicationContext().getAssets(), "qurstd.TTF");
		    regular   = Typeface.createFromAsset(getApplicationContext().getAssets(), "calibri.ttf");
		    
			//Get position data
			Bundle bundle = getIntent().getExtras();
			// The intent must carry extras; getInt gives 0 if the key is missing. The value must
			// be a valid index into songs and into all three arrays.
			get = bundle.getInt("position");
			current_index = get;
			
			//Get song resources
			songs = new int[] { R.raw.music001, R.raw.music002, R.raw.music003,
		   			    R.raw.music004, R.raw.music005, R.raw.music006,
		   			    R.raw.music007, R.raw.music008, R.raw.music009,
		   			    R.raw.music010, R.raw.music011, R.raw.music012,
		   			    R.raw.music013, R.raw.music014};

		    juduList  = getResources().getStringArray(R.array.judul_list);
		    arabList  = getResources().getStringArray(R.array.arab_list);
		    lirikList  = getResources().getStringArray(R.array.lirik_list);

		    //Set the data
		    judulSong.setText(juduList[get].toString());
		    arabSong.setText(arabList[get].toString());
		    arabSong.setTypeface(arabic);
		    lirikSong.setText(lirikList[get].toString());
		    lirikSong.setTypeface(regular);
		    
	        // Set Button
			ImageView btnShuffle = (ImageView) findViewById(R.id.shuffle);
			ImageView btnRate = (ImageView) findViewById(R.id.rate);
			ImageView btnMore = (ImageView) findViewById(R.id.moreapp);
			

			btnShuffle.setOnClickListener(this);
			btnRate.setOnClickListener(this);
			btnMore.setOnClickListener(this);
		    
			// Play the media
			mediaPlayer = MediaPlayer.create(getApplicationContext(), songs[get]);
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				play.setImageResource(R.drawable.pause_btn);
				} else {
				mediaPlayer.pause();
				play.setImageResource(R.drawable.play_btn);
				}
			// Each completion chains to playNext, which keeps reusing this player.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				public void onCompletion(MediaPlayer mp) {
					playNext();
				}
			});
		// Last valid index: 14 - 1 = 13.
		TOTAL_SONG = songs.length - 1;
		}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.rate:
			Intent sIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalvonor.pinkdudu"));
			startActivity(sIntent);
			break;
		case R.id.moreapp:
			Intent more = new Intent(this, AppLainnya.class);
			startActivity(more);
			super.finish();
			break;
		case R.id.playpause:
			
			// Toggles playback and swaps the icon to the action the next tap will perform.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				play.setImageResource(R.drawable.play_btn);
			} else {
				mediaPlayer.start();
				play.setImageResource(R.drawable.pause_btn);
			}
			break;
		default:
			// The shuffle button lands here: it opens a new song list and closes this screen.
			Intent mIntent = new Intent(this, SholawatNissaSabyan.class);
			startActivity(mIntent);
			super.finish();
			break;
			
		}

	}

	/**
	 * Play the next song in the list and show its title, Arabic text and lyrics.
	 */
	private void playNext() {
			// Wraps around the fourteen songs: from 13 the next is (13 + 1) % 14 = 0.
			current_index = (current_index + 1) % 14;

		AssetFileDescriptor afd = context.getResources().openRawResourceFd(songs[current_index]);						       					
		try {			    
			// reset returns the player to idle so a new source can be set; prepare then blocks
			// until it can start.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
			mediaPlayer.prepare();
			mediaPlayer.start();
			afd.close();
			} catch (IllegalArgumentException e) {
			// Errors are only logged, and the texts below are still updated to the new index.
			Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
			} catch (IllegalStateException e) {
			Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
			} catch (IOException e) {
			Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
			}
		
		if (flag != true) {
				judulSong.setText(juduList[current_index].toString());
				arabSong.setText(arabList[current_index].toString());
			    lirikSong.setText(lirikList[current_index].toString());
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
		if(mediaPlayer != null){
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
	}
}
