/*
 * Plain EditText that shows the close_icon drawable in its right-hand compound slot and hands
 * every touch event to a ClearEditTextTouchListener built on this view.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

import app.ui.fragments.ClearEditTextTouchListener;

public class setEtext extends EditText {

    public Drawable clearIcon = null;

    @SuppressLint("ClickableViewAccessibility")
    public setEtext(Context context, AttributeSet attrs) {
        super(context, attrs);

        clearIcon = getResources().getDrawable(R.drawable.close_icon);
        // Bounds must be set before setCompoundDrawables, which does not size drawables itself;
        // otherwise the icon has empty bounds and is not drawn.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The existing left, top and bottom drawables (indices 0, 1 and 3) are passed back
        // unchanged; only index 2, the right slot, gets the icon.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                clearIcon, getCompoundDrawables()[3]);

        setOnTouchListener(new ClearEditTextTouchListener(this));
    }
}
