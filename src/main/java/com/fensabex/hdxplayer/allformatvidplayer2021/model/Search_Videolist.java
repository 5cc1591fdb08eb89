/*
 * Auto-complete text field that places the close_icon drawable in its right-hand compound slot and
 * hands its touch events to a ClearTextTouchListener built on this view.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

import app.ui.fragments.ClearTextTouchListener;

public class Search_Videolist extends AutoCompleteTextView {

    public Drawable clearIcon = null;

    public Search_Videolist(Context context, AttributeSet attrs) {
        super(context, attrs);

        clearIcon = getResources().getDrawable(R.drawable.close_icon);
        // setCompoundDrawables does not size drawables itself, so the bounds are set to the icon's
        // intrinsic size here; with empty bounds nothing would be drawn.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Slots 0, 1 and 3 (left, top, bottom) keep whatever the layout set, and only the right
        // slot, index 2, is replaced.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                clearIcon, getCompoundDrawables()[3]);

        setOnTouchListener(new ClearTextTouchListener(this));
    }
}
