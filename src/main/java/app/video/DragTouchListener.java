/*
 * Turns list touches into drags on a sortVideoList. onTouch feeds each handled event to
 * gestureDetector, whose onDown, onScroll and onLongPress hit-test rows with viewHitPosition and
 * call startDrag, which asks the list for either a sort drag or a horizontal delete drag. Fields
 * such as downPosition, flingPosition, dragging and dragStarted carry one gesture's state between
 * these callbacks and are reset on down and on up or cancel. A delete drag is finished by onTouch
 * on a release past half the list width or by flingListener on a fast fling, while onSingleTapUp
 * removes a row in click-delete mode.
 */
package app.video;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fensabex.hdxplayer.allformatvidplayer2021.sortVideoList;

import app.video.player.DragListBase;

/**
 * Turns touches on a sortVideoList into sort drags and remove gestures. gestureDetector sees every
 * handled event; flingDetector sees events only during a fling-mode remove drag.
 */
public class DragTouchListener extends DragListBase implements View.OnTouchListener, GestureDetector.OnGestureListener {


    /**
     * Values for dragMode: 0 starts the drag in onDown, 1 in onScroll once the vertical move
     * passes touchSlop, 2 in onLongPress.
     */
    public static final int DRAG_ON_DOWN = 0;
    public static final int DRAG_ON_MOVE = 1;
    public static final int DRAG_ON_LONG_PRESS = 2;
    /**
     * Values for deleteMode: 0 removes a row on tap of the delete view, 1 removes it by horizontal
     * drag or fling. MISS (-1) means no row was hit.
     */
    public static final int REMOVE_ON_CLICK = 0;
    public static final int REMOVE_ON_FLING = 1;
    public static final int MISS = -1;
    public GestureDetector gestureDetector;
    public GestureDetector flingDetector;
    public sortVideoList listView;
    public int touchSlop;
    /**
     * Horizontal position of the floating row, updated by onDragFloatView only during a delete
     * drag and read on release and on fling.
     */
    public int dragX;
    /**
     * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it, for a
     * fling to remove the row.
     */
    public float flingThreshold = 500.0F;
    public int dragId;
    public int deleteId;
    public int flingId;
    public int deleteMode;
    /**
     * Row under the delete view at the last down in click-delete mode; onSingleTapUp removes it.
     */
    public int pendingDeletePosition = MISS;
    public boolean sortEnabled = true;
    public boolean deleteModeOn = false;
    public int dragMode = DRAG_ON_DOWN;
    /**
     * Left and top of the last row hit by viewHitPosition; subtracted from touch coordinates to
     * give the grip offset passed to startDrag.
     */
    public int itemTop;
    public int itemLeft;
    /**
     * Cleared when a fling-row touch moves vertically past touchSlop, so onScroll leaves the rest
     * of that gesture to list scrolling.
     */
    public boolean touchActive;
    public int[] location = new int[2];
    /**
     * Recorded by onTouch on ACTION_DOWN, so onLongPress can compute the grip offset from where
     * the finger went down.
     */
    public int downX;
    public int downY;
    public int downPosition = MISS;
    public int flingPosition = MISS;
    /**
     * True during a horizontal delete drag; startDrag reads it to choose the drag flags.
     */
    public boolean dragging = false;
    /**
     * Holds the list's answer to startDrag; while true onScroll starts no new drag and, in fling
     * mode, onTouch also feeds flingDetector.
     */
    public boolean dragStarted = false;
    public GestureDetector.OnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            if (deleteModeOn && dragging) {
                // One fifth of the list width. Example: width 1000 gives 200; a rightward fling at
                // 800 px/s removes the row unless dragX is already below -200, and a leftward one
                // at -800 unless dragX is above 200.
                int width = listView.getWidth() / 5;
                if (velocityX > flingThreshold) {
                    if (dragX > -width) {
                        listView.stopDragWithVelocity(true, velocityX);
                    }
                } else if (velocityX < -flingThreshold && dragX < width) {
                    listView.stopDragWithVelocity(true, velocityX);
                }
                // Cleared after any fling in a delete drag, removed or not, so the release in
                // onTouch does not act on it again.
                dragging = false;
            }
            return false;
        }
    };

    public DragTouchListener(sortVideoList listView, int dragId, int dragMode, int removeMode, int deleteId, int flingId) {
        super(listView);
        this.listView = listView;
        this.gestureDetector = new GestureDetector(listView.getContext(), this);
        this.flingDetector = new GestureDetector(listView.getContext(), flingListener);
        // Long press is off so this detector only reports flings; gestureDetector handles long
        // presses.
        this.flingDetector.setIsLongpressEnabled(false);
        this.touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
        this.dragId = dragId;
        this.deleteId = deleteId;
        this.flingId = flingId;
        this.setDeleteMode(removeMode);
        this.setDragMode(dragMode);
    }

    public boolean isDeleteModeOn() {
        return this.deleteModeOn;
    }

    public int dragHitPosition(MotionEvent motionEvent) {
        return viewHitPosition(motionEvent, this.dragId);
    }

    public int flingHitPosition(MotionEvent motionEvent) {
        return viewHitPosition(motionEvent, this.flingId);
    }

    public int getDeleteMode() {
        return this.deleteMode;
    }

    public int getDragMode() {
        return this.dragMode;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        if (this.deleteModeOn && this.deleteMode == REMOVE_ON_CLICK) {
            // Hit-tests the delete view; outside click-delete mode the previous value is kept.
            this.pendingDeletePosition = viewHitPosition(motionEvent, this.deleteId);
        }
        int startPositionForDrag = startPositionForDrag(motionEvent);
        this.downPosition = startPositionForDrag;
        // In DRAG_ON_DOWN mode the drag starts at once, with the grip offset measured from the hit
        // row's top-left corner.
        if (!(startPositionForDrag == MISS || this.dragMode != DRAG_ON_DOWN || this.downPosition == MISS)) {
            startDrag(this.downPosition, ((int) motionEvent.getX()) - this.itemLeft, ((int) motionEvent.getY()) - this.itemTop);
        }
        // Per-gesture state is reset on every down. flingPosition stays -1 unless deleteMode is
        // 1.
        this.dragging = false;
        this.touchActive = true;
        this.dragX = 0;
        this.flingPosition = flingStartPosition(motionEvent);
        return true;
    }

    @Override
    public void onDragFloatView(View view, Point point, Point gripPoint) {
        if (this.deleteModeOn && this.dragging) {
            this.dragX = point.x;
        }
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        if (this.downPosition != MISS && this.dragMode == DRAG_ON_LONG_PRESS) {
            this.listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // Uses the down coordinates saved by onTouch; itemLeft and itemTop come from the hit
            // test run in onDown.
            startDrag(this.downPosition, this.downX - this.itemLeft, this.downY - this.itemTop);
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int x2 = ((int) motionEvent2.getX()) - this.itemLeft;
        int y2 = ((int) motionEvent2.getY()) - this.itemTop;
        int dragPosition = 0;
        if (!this.touchActive || this.dragStarted) {
            return false;
        }
        if (this.downPosition != MISS || this.flingPosition != MISS) {
            if (this.downPosition == MISS) {
                if (this.flingPosition != MISS) {
                    // Only the fling view was hit: a horizontal move past touchSlop with delete
                    // mode on starts a delete drag, otherwise a vertical move past touchSlop hands
                    // the gesture to list scrolling. Example: touchSlop 16, down at x 100, now at
                    // x 130 is 30 away, so the drag starts.
                    if (Math.abs(((int) motionEvent2.getX()) - x) <= this.touchSlop || !this.deleteModeOn) {
                        if (Math.abs(((int) motionEvent2.getY()) - y) > this.touchSlop) {
                            this.touchActive = false;
                        }
                        return false;
                    }
                    // dragging is set before startDrag so that startDrag picks the delete flags.
                    this.dragging = true;
                    dragPosition = this.flingPosition;
                } else {
                    return false;
                }
            } else if (this.dragMode == DRAG_ON_MOVE && Math.abs(((int) motionEvent2.getY()) - y) > this.touchSlop && this.sortEnabled) {
                dragPosition = this.downPosition;
            } else if (this.dragMode == DRAG_ON_DOWN || Math.abs(((int) motionEvent2.getX()) - x) <= this.touchSlop || !this.deleteModeOn) {
                return false;
            } else {
                this.dragging = true;
                dragPosition = this.flingPosition;
            }
            startDrag(dragPosition, x2, y2);
            return false;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Removes the row found at down time, subtracting header views to turn the adapter
        // position into an item index.
        if (this.deleteModeOn && this.deleteMode == REMOVE_ON_CLICK && this.pendingDeletePosition != MISS) {
            this.listView.removeItem(this.pendingDeletePosition - this.listView.getHeaderViewsCount());
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Events are ignored while drag-sort is off or while the list reports it has intercepted
        // them.
        if (this.listView.isDragSortEnabled() && !this.listView.isIntercepted()) {
            this.gestureDetector.onTouchEvent(motionEvent);
            if (this.deleteModeOn && this.dragStarted && this.deleteMode == REMOVE_ON_FLING) {
                this.flingDetector.onTouchEvent(motionEvent);
            }
            // Every path returns false so the list still handles the event.
            int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_CANCEL) {
                        return false;
                    }
                } else if (this.deleteModeOn && this.dragging) {
                    // On release, a delete drag moved more than half the list width removes the
                    // row. Example: width 1000 and dragX -600 give 600, above 500, so the drag
                    // stops with velocity 0.
                    int i = this.dragX;
                    if ((i < 0 ? -i : i) > this.listView.getWidth() / 2) {
                        this.listView.stopDragWithVelocity(true, 0.0f);
                    }
                }
                this.dragging = false;
                this.dragStarted = false;
                return false;
            }
            // Saved after gestureDetector has already run onDown, for later use by onLongPress.
            this.downX = (int) motionEvent.getX();
            this.downY = (int) motionEvent.getY();
            return false;
        }
        return false;
    }

    public void setDeleteId(int id) {
        this.deleteId = id;
    }

    public void setDeleteModeOn(boolean enable) {
        this.deleteModeOn = enable;
    }

    public void setSortEnabled(boolean enable) {
        this.sortEnabled = enable;
    }

    public void setDragID(int id) {
        this.dragId = id;
    }

    public void setDragMode(int dragInitMode) {
        this.dragMode = dragInitMode;
    }

    public void setFlingID(int id) {
        this.flingId = id;
    }

    public void setDeleteMode(int removeMode) {
        this.deleteMode = removeMode;
    }

    public int flingStartPosition(MotionEvent motionEvent) {
        if (this.deleteMode == REMOVE_ON_FLING) {
            return flingHitPosition(motionEvent);
        }
        return MISS;
    }

    /**
     * Returns the adapter position, headers included, if the raw screen point lies strictly inside
     * the view with id type in that row. Type 0 means the whole row. Returns MISS on header, footer,
     * no row or missing view.
     */
    public int viewHitPosition(MotionEvent motionEvent, int type) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int position = this.listView.pointToPosition(x, y);
        int headerViewsCount = this.listView.getHeaderViewsCount();
        int footerViewsCount = this.listView.getFooterViewsCount();
        int count = this.listView.getCount();
        // Header and footer rows miss. Example: 2 headers, 1 footer and count 10 accept positions
        // 2 through 8.
        if (position == -1 || position < headerViewsCount || position >= count - footerViewsCount) {
            return MISS;
        }
        // The list holds child views only for visible rows, so the position is made relative to
        // the first visible one.
        int childIndex = position - this.listView.getFirstVisiblePosition();
        View childAt = this.listView.getChildAt(childIndex);
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        View view;
        if (type == 0) {
            view = childAt;
        } else {
            view = childAt.findViewById(type);
        }
        if (view != null) {
            view.getLocationOnScreen(this.location);
            // Bounds are strict, so a touch exactly on the left or top edge misses. Example: a
            // view at screen x 40 with width 100 accepts raw x 41 through 139.
            if (rawX <= this.location[0] || rawY <= this.location[1] || rawX >= this.location[0] + view.getWidth() || rawY >= this.location[1] + view.getHeight()) {
                return MISS;
            }
            // On a hit the row's corner is stored for the caller's grip offset, even when type
            // names an inner view.
            this.itemLeft = childAt.getLeft();
            this.itemTop = childAt.getTop();
            return position;
        }
        return MISS;
    }

    public boolean isSortEnabled() {
        return this.sortEnabled;
    }

    public boolean startDrag(int itemPosition, int deltX, int deltY) {
        // Drag flags for the list: 12 while sorting, 1 | 2 while swiping to delete
        int mode = (this.sortEnabled && !this.dragging ? 12 : 0);
        mode = this.deleteModeOn && this.dragging ? mode | 1 | 2 : mode;
        // Converts the header-inclusive position to an item index for the list and remembers
        // whether the list accepted the drag.
        this.dragStarted = this.listView.startDrag(itemPosition - this.listView.getHeaderViewsCount(), mode, deltX, deltY);
        return this.dragStarted;
    }

    public int startPositionForDrag(MotionEvent motionEvent) {
        return dragHitPosition(motionEvent);
    }
}
