/*
 * Touch listener that empties a setEtext field when a finger lifts over its right-hand compound
 * drawable.
 */
package app.ui.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fensabex.hdxplayer.allformatvidplayer2021.model.setEtext;

public class ClearEditTextTouchListener implements View.OnTouchListener {

    public final setEtext editText;

    public ClearEditTextTouchListener(setEtext editText) {
        this.editText = editText;
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText textView = editText;
        // Index 2 of getCompoundDrawables is the right drawable; without one there is nothing to
        // tap.
        if (textView.getCompoundDrawables()[2] == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // a tap on the right-hand drawable clears the text
        if (event.getX() > textView.getWidth()
                - textView.getPaddingRight()
                - editText.clearIcon.getIntrinsicWidth()) {
            // Example: width 400, right padding 16 and a 48-wide clearIcon put the edge at 336, so
            // a lift at x 350 clears.
            textView.setText("");
        }

        // Returning false lets the field still handle the touch itself, such as placing the
        // cursor.
        return false;
    }

}
