/*
 * Touch listener for the volume bar; onTouch returns false for every event, so the seek bar still
 * handles each touch itself.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

public class ControlTouchListener implements View.OnTouchListener {

    public ControlTouchListener(PlayerControlView controller) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP)
            event.getAction();
        return false;
    }
}
