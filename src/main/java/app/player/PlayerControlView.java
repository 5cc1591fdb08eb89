/*
 * Playback overlay that sits at the bottom of an anchor ViewGroup and drives a Player_Surface's
 * MediaPlayer through its buttons, seek bar, volume bar and media keys. The expected order is the
 * constructor, then setAnchorView, which inflates control_list and binds the views, then
 * setController; show adds nothing until an anchor is set. show attaches the overlay once, queues
 * a progress refresh and, for a nonzero timeout, a delayed hide. ControlHandler runs both messages
 * and keeps refreshing about once a second while playback runs and the overlay is shown. Most user
 * input calls show(3000) again, which pushes the hide back.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class PlayerControlView extends FrameLayout implements View.OnClickListener {
    public static final int DEFAULT_FLAGS = 0;
    public ViewGroup anchorView;
    public RelativeLayout backLayout;
    public TextView currentTimeText;
    /**
     * Null until setController, and most handlers return early while it is null. Every use casts
     * it to Player_Surface, so any host passed in must be one.
     */
    public PlaybackHost controller;
    public TextView endTimeText;
    public boolean forceVisible;
    /**
     * Created in bindViews together with formatter; formatTime relies on both, so it can only run
     * after setAnchorView.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;
    /**
     * Message 1 hides the overlay and message 2 refreshes the progress bar and time texts; see
     * ControlHandler.
     */
    public Handler handler = new ControlHandler(this);
    /**
     * True while the user drags the progress bar; updateProgress then leaves the bar alone and the
     * refresh loop stops rescheduling itself.
     */
    public boolean isDragging;
    public Context context;

    public ImageView pausePlayButton;
    /**
     * Toggles playback and restarts the three-second hide timer.
     */
    public View.OnClickListener pausePlayClickListener = new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
            PlayerControlView.this.togglePlayPause();
            PlayerControlView.this.show(3000);
        }
    };
    public ImageView forwardButton;
    public SeekBar progressBar;
    /**
     * Set only by setAnchorView; updatePausePlayIcon does nothing while it is null.
     */
    public View rootView = null;
    /**
     * Picks VISIBLE or GONE for the skip controls in bindViews, but only when forceVisible is
     * false.
     */
    public boolean showSkipButtons;
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Only changes made by the user seek. The bar runs from 0 to 1000, so the target is
        // duration * progress / 1000, worked in long: a 120000 ms video at progress 250 seeks to
        // 30000 ms, and the long math keeps long videos from overflowing int.
        public void onProgressChanged(SeekBar paramAnonymousSeekBar, int paramAnonymousInt, boolean paramAnonymousBoolean) {
            if (PlayerControlView.this.controller == null) {
                return;
            }
            if (paramAnonymousBoolean) {
                ((Player_Surface) PlayerControlView.this.controller).mediaPlayer.seekTo((int) ((long) ((Player_Surface) PlayerControlView.this.controller).mediaPlayer.getDuration() * paramAnonymousInt / 1000L));
                if (PlayerControlView.this.currentTimeText != null)
                    PlayerControlView.this.currentTimeText.setText(PlayerControlView.this.formatTime((int) ((long) ((Player_Surface) PlayerControlView.this.controller).mediaPlayer.getDuration() * paramAnonymousInt / 1000L)));
            }
        }

        // The one-hour timeout keeps the overlay up during a drag, and removing pending refresh
        // messages stops the loop from moving the thumb under the user's finger.
        public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar) {
            PlayerControlView.this.show(3600000);
            PlayerControlView.this.isDragging = true;
            PlayerControlView.this.handler.removeMessages(2);
        }

        // isDragging must be cleared first, since updateProgress returns early while it is set;
        // message 2 then restarts the refresh loop.
        public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar) {
            PlayerControlView.this.isDragging = false;
            PlayerControlView.this.updateProgress();
            PlayerControlView.this.updatePausePlayIcon();
            PlayerControlView.this.show(3000);

            PlayerControlView.this.handler.sendEmptyMessage(2);
        }
    };
    /**
     * True while the overlay is attached to anchorView; show adds it only when false, and hide
     * clears it.
     */
    public boolean shown;
    public TextView videoName;

    /**
     * Seeks 5000 ms back and refreshes, then steps currentIndex down by one and releases the
     * player. At index 0 the index becomes -1 and the surface finishes; otherwise the previous
     * entry of videoList is loaded and played.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (controller == null) {
                return;
            }

            // Not clamped, so near the start of a video this is negative.
            int newPos = ((Player_Surface) controller).getCurrentPosition()
                    - 5000;

            ((Player_Surface) controller).mediaPlayer.seekTo(newPos);
            updateProgress();
            PlayerControlView.this.show(3000);

            // step back to the previous video, or close the player at the start of the list
            Player_Surface surface = (Player_Surface) controller;
            int previousIndex = surface.currentIndex - 1;
            surface.currentIndex = previousIndex;
            surface.releasePlayer();
            if (previousIndex >= 0) {
                surface.currentVideo = surface.videoList.get(previousIndex);
                surface.loadVideo(surface.currentVideo);
                surface.startPlayback();
            } else {
                surface.finish();
            }


        }
    };

    public View.OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            if (controller == null) {
                return;
            }

            // Jumps forward 15000 ms, then the surface plays the next video, or closes after the last.
            int newPos = ((Player_Surface) controller).getCurrentPosition()
                    + 15000;

            ((Player_Surface) controller).mediaPlayer.seekTo(newPos);
            updateProgress();
            PlayerControlView.this.show(3000);
            ((Player_Surface) controller).playNext();


        }
    };
    /**
     * Supplies the title shown in bindViews and is passed to showMenuDialog; bindViews reads
     * video.title, so it must not be null.
     */
    public VideoItem video;
    public RelativeLayout menuLayout;
    public SeekBar volumeBar;
    public ImageView repeatButton;
    public ImageView playlistButton;
    public ImageView nextCutButton;
    public ImageView backCutButton;

    /**
     * Looks up the controls in the inflated layout and wires their listeners. The pause/play,
     * forward, back and progress views are null-checked, but the title, menu, playlist, repeat,
     * volume and both cut views are used directly, so the layout must contain them.
     */
    public final void bindViews(View paramView) {

        videoName = ((TextView) paramView.findViewById(R.id.video_name));
        videoName.setText(video.title);

        playlistButton = ((ImageView) paramView.findViewById(R.id.playlist_icon));
        menuLayout =  paramView.findViewById(R.id.menu_dialg);
        repeatButton =  paramView.findViewById(R.id.repeat_video_icon);


        this.progressBar = ((SeekBar) paramView.findViewById(R.id.playing_seekbar));
        volumeBar =  paramView.findViewById(R.id.volume_seekbar);

        // The volume bar runs from 0 to 100, and a missing saved level defaults to the maximum.
        int maxVolume = 100;
        volumeBar.setMax(maxVolume);
        volumeBar.setOnTouchListener(new ControlTouchListener(this));
        int savedVolume = PreferenceManager.getDefaultSharedPreferences(Video_Next_Prev.instance).getInt("player_volum_video", maxVolume);
        volumeBar.setOnSeekBarChangeListener(new VolumeListener(this));
        // Set after the listener is attached, so a restored level that differs from the bar's
        // current one goes through VolumeListener.onProgressChanged, which applies it to the
        // controller's player.
        volumeBar.setProgress(savedVolume);


        // The pause/play button takes initial focus.
        this.pausePlayButton = ((ImageView) paramView.findViewById(R.id.pause_play_video_button));
        if (this.pausePlayButton != null) {
            this.pausePlayButton.requestFocus();
            this.pausePlayButton.setOnClickListener(this.pausePlayClickListener);
        }
        this.forwardButton = ((ImageView) paramView.findViewById(R.id.play_forward_video));
        if (this.forwardButton != null) {
            this.forwardButton.setOnClickListener(this.forwardClickListener);
            // The constructor sets forceVisible true, so the layout's own visibility stands;
            // otherwise showSkipButtons picks VISIBLE or GONE.
            if (!this.forceVisible) {
                this.forwardButton.setVisibility(this.showSkipButtons ? View.VISIBLE : View.GONE);
            }
        }
        this.backLayout = ((RelativeLayout) paramView.findViewById(R.id.play_backword_video));
        if (this.backLayout != null) {
            this.backLayout.setOnClickListener(this.backClickListener);
            if (!this.forceVisible) {
                backLayout.setVisibility(this.showSkipButtons ? View.VISIBLE : View.GONE);
            }

        }

        this.nextCutButton = ((ImageView) paramView.findViewById(R.id.cut_next_button));
        this.backCutButton = ((ImageView) paramView.findViewById(R.id.cut_back_button));


        if (this.progressBar != null) {
            if ((this.progressBar instanceof SeekBar)) {
                this.progressBar.setOnSeekBarChangeListener(this.seekBarListener);
            }
            // Progress is kept in thousandths of the duration; updateProgress and seekBarListener
            // both use this scale.
            this.progressBar.setMax(1000);
        }
        this.endTimeText = ((TextView) paramView.findViewById(R.id.time_of_video_text));
        this.currentTimeText = ((TextView) paramView.findViewById(R.id.time_of_video));
        this.formatBuilder = new StringBuilder();
        // The formatter appends into formatBuilder, which formatTime empties before each use.
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());

        // These five views are handled by this class's onClick, which switches on the view id.
        menuLayout.setOnClickListener(this);
        playlistButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);

        nextCutButton.setOnClickListener(this);
        backCutButton.setOnClickListener(this);


    }

    /**
     * Returns the current position in ms and mirrors it on the bar and time texts, or returns 0
     * and changes nothing when there is no controller or a drag is under way. Example: position
     * 45000 of 180000 gives 1000 * 45000 / 180000 = 250. A duration of 0 or less leaves the thumb
     * where it is, which also avoids dividing by zero.
     */
    public final int updateProgress() {
        int position;
        int duration;
        if (this.controller == null || this.isDragging) {
            position = 0;
            return position;
        }
        position = ((Player_Surface) this.controller).getCurrentPosition();
        duration = ((Player_Surface) this.controller).mediaPlayer.getDuration();
        if (this.progressBar != null) {
            if (duration > 0) {
                long pos = 1000L * position / duration;
                this.progressBar.setProgress((int) pos);
            }
            // no buffering progress is shown
            this.progressBar.setSecondaryProgress(0);
        }
        if (this.endTimeText != null) {
            this.endTimeText.setText(formatTime(duration));
        }
        if (this.currentTimeText != null) {
            this.currentTimeText.setText(formatTime(position));
        }
        return position;
    }

    /**
     * Pauses if playing and starts otherwise, then syncs the icon.
     */
    public final void togglePlayPause() {
        if (controller == null) {
            return;
        }
        if (((Player_Surface) controller).isPlaying()) {
            ((Player_Surface) controller).mediaPlayer.pause();
        } else {
            ((Player_Surface) controller).mediaPlayer.start();
        }
        updatePausePlayIcon();
    }


    /**
     * Returns true when there is no controller, consuming every key. Actions run only on the first
     * ACTION_DOWN of a key; repeats and ACTION_UP are still consumed for the handled keys. Volume
     * keys go straight to the superclass without showing the overlay, and keys not handled here
     * show it and then go to the superclass.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.controller == null) {
            return true;
        }
        int keyCode = event.getKeyCode();
        // notFirstPress stays false only for the first press of a key
        boolean notFirstPress = true;
        if ((event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            notFirstPress = false;
        }

        switch (keyCode) {
            default:
                // The back and menu keys hide the overlay.
                if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU)) {
                    // Hides on the first press only; repeats and the release are consumed without
                    // effect.
                    if (!notFirstPress) {
                        hide();
                    }
                    return true;
                }

                break;

            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (!notFirstPress) {
                    togglePlayPause();
                    show(3000);
                    if (this.pausePlayButton != null) {
                        this.pausePlayButton.requestFocus();
                    }

                }
                return true;

            // Starts only when paused, so pressing play while already playing neither restarts nor
            // reshows anything.
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (!notFirstPress) {
                    if (!((Player_Surface) this.controller).isPlaying()) {
                        ((Player_Surface) this.controller).mediaPlayer.start();
                        updatePausePlayIcon();
                        show(3000);
                    }

                }
                return true;

            // Stop is handled the same as pause: the player is paused, not stopped.
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (!notFirstPress) {
                    if (((Player_Surface) this.controller).isPlaying()) {
                        ((Player_Surface) this.controller).mediaPlayer.pause();
                        updatePausePlayIcon();
                        show(3000);

                    }
                }
                return true;


            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return super.dispatchKeyEvent(event);
        }
        // Reached only for keys that fall out of the switch, that is, every key not handled above.
        show(3000);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Every click first restarts the three-second hide timer, whichever view it came from.
     */
    public void onClick(View paramView) {

        int id = paramView.getId();

        show(3000);

        switch (id) {
            case R.id.cut_next_button:

                if (controller != null) {
                    MediaPlayer mediaPlayer = ((Player_Surface) controller).mediaPlayer;
                    // Skips 10000 ms forward from the player's own position; the target is not
                    // clamped to the duration.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 10 * 1000);
                }


                break;
            case R.id.cut_back_button:

                if (controller != null) {
                    MediaPlayer mediaPlayer = ((Player_Surface) controller).mediaPlayer;
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 10 * 1000);
                }

                break;


            case R.id.repeat_video_icon:

                if (controller != null) {
                    Player_Surface surface = (Player_Surface) controller;
                    ((ImageView) paramView).setImageResource(((surface.repeatEnabled ^= true) ? R.drawable.repet_btn : R.drawable.repet_not));
                    MediaPlayer mediaPlayer = surface.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(surface.repeatEnabled);
                    }


                }

                break;


            case R.id.playlist_icon:

                if (controller != null) {
                    Player_Surface surface = (Player_Surface) controller;
                    int visibility = surface.playlistView.getVisibility();
                    // Toggles between VISIBLE and GONE; INVISIBLE also becomes VISIBLE.
                    surface.playlistView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);

                }

                break;

            case R.id.menu_dialg:

                if (controller != null) {
                    ((Player_Surface) controller).showMenuDialog(video);

                }
                break;


        }


    }


    /**
     * Inflates a fresh control_list on each call, replacing any earlier one, and binds it before
     * adding it; the overlay itself joins the anchor only in show.
     */
    public void setAnchorView(ViewGroup anchor) {
        this.anchorView = anchor;

        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        removeAllViews();

        // Inflated with no parent, so the layout params come from the addView call below.
        this.rootView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_list, null);

        bindViews(this.rootView);
        addView(this.rootView, localLayoutParams);
    }

    /**
     * showSkipButtons and forceVisible are set here because bindViews reads them when
     * setAnchorView runs.
     */
    public PlayerControlView(Context paramContext, VideoItem video) {
        super(paramContext);
        this.video = video;
        this.context = paramContext;
        this.showSkipButtons = true;
        this.forceVisible = true;
        Log.i("AppConVw_Vid", "AppConVw_Vid");


    }

    /**
     * Removes the overlay and stops pending refreshes. shown is cleared even when removal throws,
     * so the next show adds the view again.
     */
    public void hide() {


        if (this.anchorView == null) {

            return;
        }
        try {
            this.anchorView.removeView(this);
            this.handler.removeMessages(2);
        } catch (IllegalArgumentException localIllegalArgumentException) {
            Log.w("MediaController", "already removed");
        }
        this.shown = false;
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        // rootView is set only by setAnchorView, so this rebinds only after that has run.
        if (this.rootView != null) {
            bindViews(this.rootView);
        }
    }

    /**
     * Both accessibility hooks report this class's name as the class name.
     */
    public void onInitializeAccessibilityEvent(AccessibilityEvent paramAccessibilityEvent) {
        super.onInitializeAccessibilityEvent(paramAccessibilityEvent);
        paramAccessibilityEvent.setClassName(PlayerControlView.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo paramAccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(paramAccessibilityNodeInfo);
        paramAccessibilityNodeInfo.setClassName(PlayerControlView.class.getName());
    }

    /**
     * Every touch on the overlay restarts the hide timer and is consumed.
     */
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        show(3000);
        return true;
    }

    /**
     * Also restarts the timer, but returns false, so the event is not consumed.
     */
    public boolean onTrackballEvent(MotionEvent paramMotionEvent) {
        show(3000);
        return false;
    }


    /**
     * Refreshes the icon right away, which only takes effect if setAnchorView has already run.
     */
    public void setController(PlaybackHost paramTrackController) {
        this.controller = paramTrackController;
        updatePausePlayIcon();
    }


    /**
     * Enables or disables the four main controls before the frame itself.
     */
    public void setEnabled(boolean paramBoolean) {
        if (this.pausePlayButton != null) {
            this.pausePlayButton.setEnabled(paramBoolean);
        }
        if (this.forwardButton != null) {
            this.forwardButton.setEnabled(paramBoolean);
        }
        if (this.backLayout != null) {
            this.backLayout.setEnabled(paramBoolean);
        }
        if (this.progressBar != null) {
            this.progressBar.setEnabled(paramBoolean);
        }
        refreshButtons();
        super.setEnabled(paramBoolean);
    }

    /**
     * A nonzero timeout replaces any pending hide with a new one, so repeated calls extend
     * visibility: show(3000) at 0 ms and again at 2000 ms hides at 5000 ms. A timeout of 0
     * schedules no hide and leaves any earlier pending hide in place.
     */
    public void show(int paramInt) {
        if ((!this.shown) && (this.anchorView != null)) {
            updateProgress();
            if (this.pausePlayButton != null) {
                this.pausePlayButton.requestFocus();
            }

            refreshButtons();
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            this.anchorView.addView(this, localLayoutParams);
            // Set only after the view is attached, so a later call skips the add.
            this.shown = true;
        }
        updatePausePlayIcon();
        // Queued with no delay; the handler ignores it while controller is null.
        this.handler.sendEmptyMessage(2);
        Message localMessage = this.handler.obtainMessage(1);
        if (paramInt != 0) {
            this.handler.removeMessages(1);
            this.handler.sendMessageDelayed(localMessage, paramInt);
        }
    }

    public final void refreshButtons() {
        if (this.controller == null) {
            return;
        }
        try {
            // the button states do not depend on the controller
        } catch (IncompatibleClassChangeError localIncompatibleClassChangeError) {

        }
    }

    /**
     * Example: 3725000 ms is 3725 s, giving 1:02:05, and 65000 ms gives 01:05. Hours are not
     * zero-padded, and times under an hour omit them.
     */
    public final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        // Needed because the formatter appends: without it each result would contain all the
        // earlier ones.
        this.formatBuilder.setLength(0);
        if (hours > 0) {
            return this.formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }


        return this.formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Does nothing before setAnchorView or without a controller; otherwise it shows the pause icon
     * while playing and the play icon while paused.
     */
    public void updatePausePlayIcon() {


        if (this.rootView == null || this.pausePlayButton == null) {
            return;
        }
        if (this.controller != null) {
            if (((Player_Surface) this.controller).isPlaying()) {
                this.pausePlayButton.setImageResource(R.drawable.icon_pause);
            } else {
                this.pausePlayButton.setImageResource(R.drawable.icon_play);
            }

        }
    }

    /**
     * Holds the view weakly, so queued delayed messages do not keep a detached overlay alive.
     */
    public static class ControlHandler extends Handler {
        public final WeakReference<PlayerControlView> viewRef;

        public ControlHandler(PlayerControlView view) {
            this.viewRef = new WeakReference(view);
        }

        public void handleMessage(Message msg) {
            PlayerControlView view = this.viewRef.get();
            // Both messages are ignored once the view is gone or while no controller is set.
            if ((view == null) || (view.controller == null)) {
                return;
            }
            switch (msg.what) {
                default:
                    return;
                case 1:
                    view.hide();
                    return;
                case 2:
                    break;
            }

            int position = view.updateProgress();
            if ((!view.isDragging) && (view.shown) && (((Player_Surface) view.controller).isPlaying())) {
                Message localMessage = obtainMessage(2);
                // Aligns the next refresh with the next whole second of playback: at position
                // 12340 the delay is 1000 - 340 = 660 ms. The loop stops when dragging, hidden or
                // paused, and restarts through show or onStopTrackingTouch.
                sendMessageDelayed(localMessage, 1000 - position % 1000);
            }
        }
    }

    /**
     * Declares no methods; the overlay casts each host to Player_Surface to reach the player.
     */
    public interface PlaybackHost {
    }
}
