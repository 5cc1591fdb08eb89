/*
 * A ListView that reorders rows for an adapter implementing DragSortListener. startDrag lifts a
 * row; from then on onTouchEvent takes every event, dragFloatView moves the row by translation and
 * tracks the hovered row, and stopDragWithVelocity clears the drag state before telling the
 * adapter drop or remove. dragPosition, hoverPosition and floatView are the drag state shared by
 * these methods.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.video.DragTouchListener;

/**
 * The reorder dialog's list. Its DragTouchListener starts a drag when a row is touched; the lifted
 * row then follows the finger, and on release the adapter gets drop(from, to), to being the row
 * the finger is over. Positions here do not count headers.
 */
public class sortVideoList extends ListView {

    /**
     * The adapter's side of a drag: drag tells that the hovered row changed, drop and remove end it.
     */
    public interface DragSortListener {
        void drag(int from, int to);

        void drop(int from, int to);

        void remove(int which);
    }

    public DragTouchListener touchListener;
    public DragSortListener dragSortListener;
    public View floatView;
    public Point floatPoint = new Point();
    public Point touchPoint = new Point();
    /** The row being dragged and the row under the finger; dragPosition is -1 when no drag runs. */
    public int dragPosition = -1;
    public int hoverPosition = -1;
    /** startDrag's flags: 1 | 2 let the row move sideways, 4 | 8 up and down. */
    public int dragFlags;
    public int gripX;
    public int gripY;
    /** True while the list itself took the current gesture (to scroll), so no drag starts. */
    public boolean intercepted;

    public sortVideoList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The whole row (id 0) is the grip, and a drag starts on down.
        touchListener = new DragTouchListener(this, 0, DragTouchListener.DRAG_ON_DOWN, DragTouchListener.REMOVE_ON_CLICK, 0, 0);
        setOnTouchListener(touchListener);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter, or null, leaves dragSortListener null, and startDrag then refuses
        // every drag.
        dragSortListener = adapter instanceof DragSortListener ? (DragSortListener) adapter : null;
        super.setAdapter(adapter);
    }

    public boolean isDragSortEnabled() {
        return dragSortListener != null;
    }

    public boolean isIntercepted() {
        return intercepted;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is reset only at a new down and then ORed, so once the list takes a gesture it
        // keeps it until the next down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            intercepted = false;
        intercepted = super.onInterceptTouchEvent(ev) || intercepted;
        return intercepted;
    }

    /**
     * Lifts the row at position; dx and dy are the touch point within that row.
     */
    public boolean startDrag(int position, int flags, int dx, int dy) {
        // Refused when no direction is allowed, when a drag already runs, or when no adapter can
        // hear the result.
        if (flags == 0 || dragPosition != -1 || dragSortListener == null)
            return false;
        // The list's own positions count header views while the adapter's do not, so the header
        // count is added here.
        floatView = touchListener.onCreateFloatView(position + getHeaderViewsCount());
        if (floatView == null)
            return false;
        // hoverPosition starts equal to dragPosition, so drag is first reported only when the
        // finger reaches another row.
        dragPosition = hoverPosition = position;
        dragFlags = flags;
        gripX = dx;
        gripY = dy;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a drag the ListView scrolls and clicks as usual; during one every event is
        // consumed here.
        if (dragPosition == -1)
            return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            // The row goes back where it was.
            hoverPosition = dragPosition;
            stopDragWithVelocity(false, 0.0f);
        } else {
            // The last position of the gesture is applied before an up ends it, so the drop uses
            // the row under the release point.
            dragFloatView((int) ev.getX(), (int) ev.getY());
            if (action == MotionEvent.ACTION_UP)
                stopDragWithVelocity(false, 0.0f);
        }
        return true;
    }

    /**
     * Moves the lifted row with the finger at (x, y) and finds the row the finger is over, by
     * where the rows lie (the lifted one is not where it lies).
     */
    public void dragFloatView(int x, int y) {
        int left = floatView.getLeft();
        int top = floatView.getTop();
        // Only bits 1 and 2 allow horizontal movement; without them left keeps the laid-out value
        // and the row does not move sideways.
        if ((dragFlags & 3) != 0)
            left = x - gripX;
        if ((dragFlags & 12) != 0) {
            top = y - gripY;
            int hover = getFirstVisiblePosition() - getHeaderViewsCount();
            // Each row bottom at or above y moves hover down one. With 100 pixel rows from first
            // visible 0, y = 250 passes bottoms 100 and 200, so hover is 2. The loop stops before
            // the last child, so hover never passes the last visible row.
            for (int i = 0; i < getChildCount() - 1 && y >= getChildAt(i).getBottom(); i++)
                hover++;
            // Clamped to 0 through data count minus 1, so headers and footers are never hovered;
            // in a 4 row list the result stays within 0 to 3.
            hover = Math.max(0, Math.min(hover, getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1));
            if (hover != hoverPosition) {
                dragSortListener.drag(hoverPosition, hover);
                hoverPosition = hover;
            }
        }
        // getLeft and getTop keep the laid-out place during a drag, so the translation is the
        // distance from it to where the row should be drawn.
        floatView.setTranslationX(left - floatView.getLeft());
        floatView.setTranslationY(top - floatView.getTop());
        floatPoint.set(left, top);
        touchPoint.set(x, y);
        touchListener.onDragFloatView(floatView, floatPoint, touchPoint);
    }

    /**
     * Ends the drag: remove takes the dragged row out, else it is dropped on the hovered row. The
     * row does not fly off, so velocity is not used.
     */
    public void stopDragWithVelocity(boolean remove, float velocity) {
        if (dragPosition == -1)
            return;
        // dragPosition is cleared before the adapter is called, so a repeated stop during that
        // call returns at once.
        int from = dragPosition;
        touchListener.onDestroyFloatView(floatView);
        floatView = null;
        dragPosition = -1;
        if (remove)
            dragSortListener.remove(from);
        else
            dragSortListener.drop(from, hoverPosition);
    }

    /**
     * Removes the row at which; a lifted row is first laid back where it was.
     */
    public void removeItem(int which) {
        // Setting hover to the dragged row makes the drop a no-op drop(from, from); with no drag
        // the stop returns at once and only remove runs.
        hoverPosition = dragPosition;
        stopDragWithVelocity(false, 0.0f);
        dragSortListener.remove(which);
    }
}
