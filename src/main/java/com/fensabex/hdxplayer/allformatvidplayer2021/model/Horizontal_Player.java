/*
 * Sends every touch on the surface to its own GestureDetector, whose only action is to toggle the
 * controls on a single tap; until controls is set, taps change nothing.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

import app.player.PlayerControlView;
import app.ui.fragments.PlayerTouchListener;

/**
 * The player's video surface. Touches reach gestureDetector through PlayerTouchListener; a single
 * tap shows or hides controls, which Player_Surface sets.
 */
public class Horizontal_Player extends SurfaceView {
    public GestureDetector gestureDetector;
    public PlayerControlView controls;

    public Horizontal_Player(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down event lets the rest of the gesture arrive.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning false leaves the tap unconsumed while no controls have been attached.
                if (controls == null) {
                    return false;
                }
                if (controls.shown) {
                    controls.hide();
                } else {
                    // The shown flag picks the branch, and 3000 is the same argument
                    // Player_Surface passes when playback starts.
                    controls.show(3000);
                }
                return true;
            }
        });
        setOnTouchListener(new PlayerTouchListener(this));
    }
}
