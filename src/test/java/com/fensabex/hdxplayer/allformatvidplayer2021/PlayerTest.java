/*
 * Tests Player_Surface under Robolectric with three videos whose paths are never created on disk.
 * ShadowMediaPlayer gives those paths durations of 60 s, 90 s and 120 s. Each test starts the
 * activity at a list position and works the controls by clicks or by synthetic touches. It moves
 * the main looper's clock with idle so that timers and playback advance together, then reads the
 * activity's exposed fields. assertPlaying checks that currentIndex, the player's data source, the
 * title text, the playlist selection and the playing state all agree.
 * BaseVideoActivity.continuousPlay is static, so endOfVideoBranches sets it back to true before it
 * ends.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

import app.player.PlayerControlView;
import app.player.VideoItem;
import app.playlist.browse.BaseVideoActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Durations in ms, indexed like videos: ClipA 60000 (01:00), ClipB 90000 (01:30), ClipC 120000
     * (02:00).
     */
    private static final int[] DURATIONS = {60000, 90000, 120000};
    private Application app;
    private final ArrayList<VideoItem> videos = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            VideoItem v = new VideoItem();
            v.trackId = String.valueOf(i + 1);
            // (char) ('A' + i) yields ClipA, ClipB and ClipC for i = 0, 1, 2.
            v.title = "Clip" + (char) ('A' + i);
            v.folder = "Movies";
            // The path only has to match the media info registered next; no file is written.
            v.path = "/sdcard/Movies/" + v.title + ".mp4";
            videos.add(v);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.path), new ShadowMediaPlayer.MediaInfo(DURATIONS[i], 0));
        }
    }

    private Player_Surface play(int position) {
        Intent intent = new Intent(app, Player_Surface.class)
                .putParcelableArrayListExtra(Player_Surface.EXTRA_VIDEOS, videos)
                .putExtra(Player_Surface.EXTRA_POSITION, position);
        return Robolectric.buildActivity(Player_Surface.class, intent).setup().get();
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due, so the hide
     * timer, time labels and shadow playback all advance by the same amount.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger down and up at x (y 1) on the view. */
    private static void tap(View view, float x) {
        // Both events share down time t, and the up comes 10 ms later, so the pair counts as a
        // quick tap at x; y 1 keeps the point inside the view's top edge.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 1, 0));
        // Runs the work the touch posted to the main looper, such as click callbacks, before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Player_Surface p) {
        return ((TextView) p.controlView.rootView.findViewById(R.id.video_name)).getText().toString();
    }

    private void assertPlaying(Player_Surface p, int index) {
        assertEquals(index, p.currentIndex);
        // Wrapped in DataSource.toDataSource so the value compares equal to the shadow's record,
        // which was keyed the same way in setUp.
        assertEquals(DataSource.toDataSource(videos.get(index).path), shadowOf(p.mediaPlayer).getDataSource());
        assertEquals(videos.get(index).title, title(p));
        assertEquals(index, p.playlistAdapter.selectedPosition);
        assertTrue(p.isPlaying());
    }

    /** Job 16: the player plays the list from the given video; the controls hide after 3 s and a tap on the picture shows and hides them. */
    @Test
    public void playsListFromGivenVideo() {
        Player_Surface p = play(1);
        assertPlaying(p, 1);
        assertEquals(R.drawable.icon_pause, icon(p.controlView.pausePlayButton));
        // After 2000 ms the elapsed label reads 00:02, and the end label shows ClipB's 90000 ms as
        // 01:30.
        idle(2000);
        assertEquals("00:02", p.controlView.currentTimeText.getText().toString());
        assertEquals("01:30", p.controlView.endTimeText.getText().toString());
        // 1500 ms more makes 3500 ms in all, past the 3 s hide delay.
        idle(1500);
        assertFalse(p.controlView.shown);
        // A tap at x 50 on the picture shows the controls and a second tap hides them. isShown
        // also requires every ancestor to be visible.
        tap(p.playerView, 50);
        assertTrue(p.findViewById(R.id.pause_play_video_button).isShown());
        tap(p.playerView, 50);
        assertFalse(p.controlView.shown);
    }

    /** Job 16: play/pause toggles playback and icon; the seek bar seeks where tapped; the jump buttons move 10 s. */
    @Test
    public void playPauseSeekBarAndJumps() {
        Player_Surface p = play(0);
        p.controlView.pausePlayButton.performClick();
        assertFalse(p.isPlaying());
        assertEquals(R.drawable.icon_play, icon(p.controlView.pausePlayButton));
        p.controlView.pausePlayButton.performClick();
        assertTrue(p.isPlaying());
        assertEquals(R.drawable.icon_pause, icon(p.controlView.pausePlayButton));

        View bar = p.controlView.progressBar;
        // A tap at half the bar's width on ClipA (60000 ms) must seek to about 30000 ms, within
        // 3000 ms either way.
        tap(bar, bar.getWidth() / 2f);
        int pos = p.getCurrentPosition();
        assertEquals(30000, pos, 3000);
        p.controlView.nextCutButton.performClick();
        // idle(0) runs the tasks already due without moving the clock, so the jump is applied
        // before the position is read.
        idle(0);
        assertEquals(pos + 10000, p.getCurrentPosition(), 100);
        // Two backward jumps from pos + 10000 must land at pos - 10000, each within 100 ms.
        p.controlView.backCutButton.performClick();
        idle(0);
        p.controlView.backCutButton.performClick();
        idle(0);
        assertEquals(pos - 10000, p.getCurrentPosition(), 100);
    }

    /** Job 16: forward plays the next video and closes after the last; back plays the previous and closes at the first. */
    @Test
    public void forwardAndBackStepThroughList() {
        Player_Surface p = play(1);
        // From ClipB, forward plays ClipC. Pressed again on the last video, it closes the player.
        p.controlView.forwardButton.performClick();
        assertPlaying(p, 2);
        p.controlView.forwardButton.performClick();
        assertTrue(p.isFinishing());

        p = play(1);
        p.controlView.backLayout.performClick();
        assertPlaying(p, 0);
        // Back on the first video closes the player, and its mediaPlayer field must then be null.
        p.controlView.backLayout.performClick();
        assertTrue(p.isFinishing());
        assertNull(p.mediaPlayer);
    }

    /** Job 16: the playlist button shows and hides the list; a tap on a row plays that video. */
    @Test
    public void playlistPanelPlaysTappedVideo() {
        Player_Surface p = play(0);
        assertEquals(View.GONE, p.playlistView.getVisibility());
        p.controlView.playlistButton.performClick();
        assertEquals(View.VISIBLE, p.playlistView.getVisibility());
        assertEquals(3, p.playlistView.getCount());
        // Item click at position 2 with id 2 (the row view is not needed) must play ClipC.
        p.playlistView.performItemClick(null, 2, 2);
        assertPlaying(p, 2);
        p.controlView.playlistButton.performClick();
        assertEquals(View.GONE, p.playlistView.getVisibility());
    }

    /** Job 16: the volume bar sets the player's volume, which the next video and the next player keep, muted too. */
    @Test
    public void volumeIsRemembered() {
        // A new player starts at full volume, as on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> player.setVolume(1f, 1f));
        Player_Surface p = play(0);
        View bar = p.controlView.volumeBar;
        // A tap a quarter of the way along the bar should give a progress near 25. The player's
        // volume must equal progress / 100, for example 25 gives 0.25.
        tap(bar, bar.getWidth() / 4f);
        int volume = p.controlView.volumeBar.getProgress();
        assertTrue(volume > 10 && volume < 40);
        assertEquals(volume / 100f, shadowOf(p.mediaPlayer).getLeftVolume(), 0.001);
        p.controlView.forwardButton.performClick();
        // After forward a new video plays at the same volume. The right channel is checked here,
        // the left one above, so both channels are covered.
        assertEquals(volume / 100f, shadowOf(p.mediaPlayer).getRightVolume(), 0.001);

        // A tap at x 0 sets the bar to 0, which mutes; the mute must also survive the step to the
        // next video.
        tap(p.controlView.volumeBar, 0);
        p.controlView.forwardButton.performClick();
        assertEquals(0, p.controlView.volumeBar.getProgress());
        assertEquals(0f, shadowOf(p.mediaPlayer).getLeftVolume(), 0.001);

        // A new activity must start muted as well, so the volume is kept beyond one activity
        // instance.
        Player_Surface next = play(2);
        assertEquals(0, next.controlView.volumeBar.getProgress());
        assertEquals(0f, shadowOf(next.mediaPlayer).getLeftVolume(), 0.001);
    }

    /** Job 16: the menu opens the player options for the playing video. */
    @Test
    public void menuOpensPlayerOptions() {
        Player_Surface p = play(2);
        p.controlView.menuLayout.performClick();
        Intent options = shadowOf(p).getNextStartedActivity();
        assertEquals(Nevigation_Screen.class.getName(), options.getComponent().getClassName());
        assertEquals(videos.get(2), options.getParcelableExtra("EXTRA_TRACK"));
        // Defaults to false, so the player must have set the flag itself.
        assertTrue(options.getBooleanExtra("EXTRA_IS_FROM_PLAYER", false));
    }

    /** Rule: formatTime gives mm:ss under an hour and h:mm:ss from an hour on. */
    @Test
    public void formatTimeBoundaries() {
        PlayerControlView c = play(0).controlView;
        // 999 ms shows as 00:00, so seconds are rounded down.
        assertEquals("00:00", c.formatTime(999));
        assertEquals("00:59", c.formatTime(59999));
        assertEquals("01:00", c.formatTime(60000));
        assertEquals("59:59", c.formatTime(3599999));
        // From 3600000 ms (one hour) on, hours are written without a leading zero. 3725000 ms is 1
        // h 2 min 5 s, which gives 1:02:05.
        assertEquals("1:00:00", c.formatTime(3600000));
        assertEquals("1:02:05", c.formatTime(3725000));
    }

    /** Rule: at a video's end, repeat plays it again; else continuous play goes to the next (closing after the last), or the player stops. */
    @Test
    public void endOfVideoBranches() {
        Player_Surface p = play(0);
        p.controlView.repeatButton.performClick();
        assertEquals(R.drawable.repet_btn, icon(p.controlView.repeatButton));
        // 65000 ms passes ClipA's 60000 ms end; with repeat on, the same video plays again.
        idle(65000);
        assertPlaying(p, 0);
        // Picking another video from the list keeps repeat on.
        p.playlistView.performItemClick(null, 1, 1);
        assertEquals(R.drawable.repet_btn, icon(p.controlView.repeatButton));
        // 95000 ms passes ClipB's 90000 ms end; a position under 10000 shows it started over
        // instead of running on.
        idle(95000);
        assertPlaying(p, 1);
        assertTrue(p.getCurrentPosition() < 10000);

        p.controlView.repeatButton.performClick();
        assertEquals(R.drawable.repet_not, icon(p.controlView.repeatButton));
        // With repeat off, ClipB (about 5000 ms in) reaches its end within 90000 ms, and
        // continuous play moves on to ClipC.
        idle(90000);
        assertPlaying(p, 2);

        // Static flag. With it off, ClipC's end within 121000 ms must stop playback on index 2,
        // show the play icon and keep the activity open.
        BaseVideoActivity.continuousPlay = false;
        idle(121000);
        assertEquals(2, p.currentIndex);
        assertFalse(p.isPlaying());
        assertEquals(R.drawable.icon_play, icon(p.controlView.pausePlayButton));
        assertFalse(p.isFinishing());

        // Setting it back keeps the static value from reaching other tests. Pressing play and then
        // reaching the end of the last video closes the player.
        BaseVideoActivity.continuousPlay = true;
        p.controlView.pausePlayButton.performClick();
        idle(121000);
        assertTrue(p.isFinishing());
    }
}
