package app.player;

import android.view.MotionEvent;
import android.view.View;

public class ControlTouchListener implements View.OnTouchListener {

    public ControlTouchListener(PlayerControlView mController) {
    }

    /**
     * Returns false for every touch, so the volume bar still receives it.
     */
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() != 1)
            paramMotionEvent.getAction();
        return false;
    }
}
