/*
 * Touch listener that empties a Search_Videolist field when a finger lifts over its right-hand
 * compound drawable.
 */
package app.ui.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.model.Search_Videolist;

public class ClearTextTouchListener implements View.OnTouchListener {

    public final Search_Videolist searchView;

    public ClearTextTouchListener(Search_Videolist searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AutoCompleteTextView textView = searchView;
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
                - searchView.clearIcon.getIntrinsicWidth()) {
            // Example: width 500, right padding 20 and a 40-wide clearIcon put the edge at 440, so
            // a lift at x 460 clears.
            textView.setText("");
        }

        // Returning false lets the view still process the touch itself, such as placing the
        // cursor.
        return false;
    }

}
