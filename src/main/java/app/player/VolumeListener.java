/*
 * Applies the volume bar to the host's player on each change, and saves the level under
 * player_volum_video when a drag ends, where bindViews reads it back.
 */
package app.player;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

public class VolumeListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayerControlView host;

    public VolumeListener(PlayerControlView host)
    {
        this.host = host;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Dividing by a double maps 0 to 100 onto 0.0 to 1.0: progress 40 gives 0.4, where integer
        // division would give 0.
        float f =  (float)(progress / 100.0D);

        ((Player_Surface) host.controller).mediaPlayer.setVolume(f, f);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();

        PreferenceManager.getDefaultSharedPreferences(Video_Next_Prev.instance).edit().putInt("player_volum_video", progress).commit();

    }
}
