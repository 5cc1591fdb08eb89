/*
 * Plays videoList on one MediaPlayer at a time, read from the intent. loadVideo creates and
 * prepares a player and attaches it to the surface if one exists; the surface callbacks attach and
 * detach the display as the surface comes and goes. playAt always releases the old player first,
 * and onCompletion chooses between repeating, moving on and stopping. currentIndex, currentVideo
 * and mediaPlayer must stay in step, so videos are changed through playAt.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.utils;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Horizontal_Player;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;

import java.io.IOException;
import java.util.ArrayList;

import app.adapters.PlaylistAdapter2;
import app.player.PlayerControlView;
import app.player.VideoItem;
import app.playlist.browse.BaseVideoActivity;

/**
 * The player: plays videoList from EXTRA_POSITION on a Horizontal_Player surface, with a
 * PlayerControlView over it and the list in playlistView.
 */
public class Player_Surface extends BaseVideoActivity implements PlayerControlView.PlaybackHost,
        SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {
    public static final String EXTRA_VIDEOS = "EXTRA_VIDEOS";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    public MediaPlayer mediaPlayer;
    public ArrayList<VideoItem> videoList;
    public int currentIndex;
    public VideoItem currentVideo;
    public boolean repeatEnabled;
    public ListView playlistView;
    public PlaylistAdapter2 playlistAdapter;
    public Horizontal_Player playerView;
    public PlayerControlView controlView;
    public RelativeLayout controlsLayout;
    public SurfaceHolder surfaceHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_surface);
        videoList = getIntent().getParcelableArrayListExtra(EXTRA_VIDEOS);
        currentIndex = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // A missing EXTRA_VIDEOS list or a position outside it throws here; the position defaults
        // to 0.
        currentVideo = videoList.get(currentIndex);

        playerView = findViewById(R.id.player_view);
        // The callback is added before the first loadVideo, since the surface is usually created
        // later and surfaceCreated then attaches the player.
        playerView.getHolder().addCallback(this);
        controlsLayout = findViewById(R.id.player_controls);
        controlView = new PlayerControlView(this, currentVideo);
        controlView.setController(this);
        // Lets taps on the surface show and hide these controls.
        playerView.controls = controlView;

        // Hidden until the playlist button; a tap plays that video.
        playlistView = findViewById(R.id.playlist_view);
        playlistAdapter = new PlaylistAdapter2(this, videoList);
        playlistView.setAdapter(playlistAdapter);
        playlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so position indexes videoList directly.
                playAt(position);
            }
        });

        loadVideo(currentVideo);
        startPlayback();
    }

    /**
     * A fresh, prepared player for video; the controls are bound again (which restores the saved
     * volume on it) and the video's row is marked.
     */
    public void loadVideo(VideoItem video) {
        currentVideo = video;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(video.path);
            // prepare runs synchronously on the calling thread, here the main thread.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On the first load this is usually null, and surfaceCreated sets the display instead.
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        controlView.video = video;
        controlView.setAnchorView(controlsLayout);
        controlView.repeatButton.setImageResource(repeatEnabled ? R.drawable.repet_btn : R.drawable.repet_not);
        // The adapter marks the row at currentIndex, so playAt sets the index before calling this.
        playlistAdapter.selectedPosition = currentIndex;
        playlistAdapter.notifyDataSetChanged();
    }

    public void startPlayback() {
        mediaPlayer.start();
        controlView.show(3000);
    }

    public void playAt(int index) {
        // Releasing first means the old player never plays alongside the new one.
        releasePlayer();
        currentIndex = index;
        loadVideo(videoList.get(index));
        startPlayback();
    }

    /**
     * Steps to the next video, as the back button steps to the previous one: closes after the last.
     */
    public void playNext() {
        // With three videos and currentIndex 2, 3 is not below 3, so the activity closes.
        if (currentIndex + 1 < videoList.size()) {
            playAt(currentIndex + 1);
        } else {
            releasePlayer();
            finish();
        }
    }

    public void releasePlayer() {
        // Hiding the controls also stops their progress updates.
        controlView.hide();
        // The null check lets release run twice: playNext at the end releases, then finish leads
        // to onDestroy releasing again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getCurrentPosition() {
        // Unlike isPlaying this does not check for null, so it needs a loaded player.
        return mediaPlayer.getCurrentPosition();
    }

    public boolean isPlaying() {
        // False between releasePlayer and the next loadVideo rather than throwing.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void showMenuDialog(VideoItem video) {
        // The video goes with a flag that it came from the player.
        startActivity(new Intent(this, Nevigation_Screen.class)
                .putExtra("EXTRA_TRACK", (Parcelable) video)
                .putExtra("EXTRA_IS_FROM_PLAYER", true));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeatEnabled) {
            // Repeat replays the same prepared player from 0 without reloading or moving
            // currentIndex.
            mp.seekTo(0);
            mp.start();
        } else if (BaseVideoActivity.continuousPlay) {
            playNext();
        } else {
            // Playback stops on the last frame; only the play and pause icon is refreshed.
            controlView.updatePausePlayIcon();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            // Also runs when the surface is created again, so the current player gets the new one.
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            // The player keeps its state without a display until surfaceCreated hands it a new
            // one.
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears the activity down.
        releasePlayer();
        super.onDestroy();
    }
}
