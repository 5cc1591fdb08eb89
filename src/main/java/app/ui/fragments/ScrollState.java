/*
 * Three phases of a list scroll: idle, finger-driven scroll, and fling.
 */
package app.ui.fragments;

public enum ScrollState {
    SCROLL_STATE_IDLE,
    SCROLL_STATE_TOUCH_SCROLL,
    SCROLL_STATE_FLING
}
