/*
 * Forwards each touch on the view to the player's gesture detector and returns its result, so the
 * detector decides whether the event is consumed.
 */
package app.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.fensabex.hdxplayer.allformatvidplayer2021.model.Horizontal_Player;

public class PlayerTouchListener implements View.OnTouchListener {
    public final Horizontal_Player player;

    public PlayerTouchListener(Horizontal_Player player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return player.gestureDetector.onTouchEvent(event);
    }
}
