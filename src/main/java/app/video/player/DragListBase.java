/*
 * Raises a row by translationZ when a drag starts, leaves each move to a subclass through
 * onDragFloatView, and clears all three translations when the drag ends.
 */
package app.video.player;

import android.graphics.Point;
import android.view.View;
import android.widget.ListView;

/**
 * The lifted row of a drag in list: it is the row's own view, drawn above the others while it
 * follows the finger, and laid back where it was when the drag ends.
 */
public abstract class DragListBase {

    public final ListView list;

    public DragListBase(ListView list) {
        this.list = list;
    }

    /**
     * Lifts the row shown at position (headers counted); null when that row is not on screen.
     */
    public View onCreateFloatView(int position) {
        // getChildAt counts only rows on screen: first visible 5 and position 7 give child 2;
        // positions off screen give a null row.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row != null)
            row.setTranslationZ(8.0f);
        return row;
    }

    /**
     * Called each time the lifted row moves: point is its left and top in the list, gripPoint
     * the finger's point.
     */
    public abstract void onDragFloatView(View floatView, Point point, Point gripPoint);

    public void onDestroyFloatView(View floatView) {
        // X and Y are zeroed as well as Z because a drag moves the row by translation, and this
        // puts it back at its laid-out place.
        floatView.setTranslationX(0.0f);
        floatView.setTranslationY(0.0f);
        floatView.setTranslationZ(0.0f);
    }
}
