/*
 * Plays full screen, with the screen kept on, the HLS stream whose URL arrives in the "url" intent
 * extra. startPlayback builds an ExoPlayer whose adaptive track selection is fed by one bandwidth
 * meter, attaches it to the player view and prepares the source. releasePlayer tears the player
 * down and sets it to null. onResume rebuilds it only when it is null, so the two cycle across
 * pause or stop and resume.
 */
package com.elrero.braziltv;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

public class VideoActivity extends Activity{
    /**
     * Built once in onCreate and reused by every startPlayback, so each rebuilt player shares the
     * same data source setup.
     */
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Carries the play or pause choice across a release and rebuild; starts as true.
     */
    private boolean playWhenReady;
    private BandwidthMeter bandwidthMeter;
    SimpleExoPlayerView playerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and features are set before the content view, which requestWindowFeature
        // needs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        playerView = findViewById(R.id.videoview);
        playerView.requestFocus();
        playWhenReady = true;
        bandwidthMeter = new DefaultBandwidthMeter();
        // The second argument is sent as the user agent on stream requests. The bandwidth meter
        // listens to transfers to feed adaptive track selection.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this,
                "Mozilla Firefox 3.0",
                (TransferListener) bandwidthMeter);

        new Timeline.Window();

        // The first build happens here; onResume then sees a player and skips a second build.
        try {
            startPlayback();
        } catch (Exception ex) {
            Toast.makeText(this, "There is a error loading the channel, please select other.", Toast.LENGTH_SHORT).show();
        }

    }


    public void startPlayback()
    {
        String url = getIntent().getStringExtra("url");

        AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

        // Create a default TrackSelector
        trackSelector =
                new DefaultTrackSelector(selectionFactory);

        // Create the player
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);


        playerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);


        // The Handler is created on this thread to receive the source's events, and the null
        // argument means no event listener.
        HlsMediaSource mediaSource = new HlsMediaSource(
                Uri.parse(url), mediaDataSourceFactory, new Handler(), null);
        player.prepare(mediaSource);

    }
    private void releasePlayer() {
        if (player != null) {
            // Saves the current play state before release so the next startPlayback restores it.
            playWhenReady = player.getPlayWhenReady();
            player.release();
            // Setting the player to null is what tells onResume to rebuild it.
            player = null;
            trackSelector = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below the player is released in onPause, and above that in onStop. onResume
        // makes it again.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player == null) {
            try {
                startPlayback();
            } catch (Exception ex) {
                Toast.makeText(this, "There is a error loading the channel, please select other.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // super finishes the activity, and the release here frees the player without waiting for
        // onPause or onStop.
        super.onBackPressed();
        releasePlayer();
    }



}
