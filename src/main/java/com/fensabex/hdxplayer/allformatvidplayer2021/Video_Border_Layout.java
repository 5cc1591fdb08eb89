/*
 * A FrameLayout that paints a scrim drawable over the system-window inset bands, on top of its
 * children. The constructors read the drawable from the ScrimInsetsView style attributes.
 * fitSystemWindows stores a copy of the insets, turns drawing on only when a drawable exists,
 * requests a redraw and passes the insets to an optional listener. draw then paints four bands
 * from those stored insets. The drawable's callback is bound to the view only while the view is
 * attached to a window.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.video.StyleAttrs;

public class Video_Border_Layout extends FrameLayout {
    public Drawable scrimDrawable;
    /**
     * Null until the first fitSystemWindows call, so draw paints nothing before then.
     */
    public Rect insets;
    public Rect scratchRect = new Rect();
    public OnInsetsChangedListener insetsListener;
    public interface OnInsetsChangedListener {
        void onInsetsChanged(Rect insets);
    }
    @Override
    public boolean fitSystemWindows(Rect insets) {
        this.insets = new Rect(insets);
        // While willNotDraw is set the view skips its own drawing pass, so a layout without a
        // scrim keeps that shortcut.
        setWillNotDraw(scrimDrawable == null);
        postInvalidateOnAnimation();
        if (insetsListener != null) {
            insetsListener.onInsetsChanged(insets);
        }
        // Returning true consumes the insets, and no padding is applied from them here.
        return true;
    }
    public Video_Border_Layout(Context context) {
        super(context);
        loadAttributes(context,null, 0);
    }
    public Video_Border_Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }
    public Video_Border_Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
    }
    /**
     * The scrim stays null when the attribute is unset.
     */
    public final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleAttrs.ScrimInsetsView, defStyleAttr,
                0);
        if (attributes == null) {
            return;
        }
        scrimDrawable = attributes.getDrawable(R.styleable.ScrimInsetsView_insetForeground);
        attributes.recycle();
        // Drawing stays off until fitSystemWindows supplies insets and checks for the scrim.
        setWillNotDraw(true);
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (insets != null && scrimDrawable != null) {
            int saveCount = canvas.save();
            // The canvas arrives offset by the scroll position, and translating back keeps the
            // bands on the visible edges.
            canvas.translate(getScrollX(), getScrollY());
            scratchRect.set(0, 0, width, insets.top);
            scrimDrawable.setBounds(scratchRect);
            scrimDrawable.draw(canvas);
            scratchRect.set(0, height - insets.bottom, width, height);
            scrimDrawable.setBounds(scratchRect);
            scrimDrawable.draw(canvas);
            // Side bands run only between the top and bottom bands, so each corner is painted
            // once. With a 1080x1920 view and insets top 63, bottom 126, left 0, right 0, the top
            // band is 0..63 and the bottom band is 1794..1920. Both side bands span 63..1794 with
            // zero width.
            scratchRect.set(0, insets.top, insets.left, height - insets.bottom);
            scrimDrawable.setBounds(scratchRect);
            scrimDrawable.draw(canvas);
            scratchRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            scrimDrawable.setBounds(scratchRect);
            scrimDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrimDrawable != null) {
            // The callback lets the drawable invalidate this view. It is cleared on detach so the
            // drawable stops calling into a view that has left the window.
            scrimDrawable.setCallback(this);
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrimDrawable != null) {
            scrimDrawable.setCallback(null);
        }
    }
    public void setOnInsetsChangedListener(OnInsetsChangedListener listener){
        this.insetsListener=listener;
    }
}
