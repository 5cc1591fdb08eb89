package j.f.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sliding root menu library's layout: the menu behind, the content (root view)
 * on top. b(animated, progress) moves the menu to progress (0 closed, 1 open): the content slides
 * aside by the drag distance and takes the root transformation; c() closes it. m are told when it
 * settles, n at each step. The menu moves by the toolbar button and b()/c(), not by dragging.
 */
public class d extends FrameLayout implements b {
    public final List<j.f.a.e.a> m = new ArrayList<>();
    public final List<j.f.a.e.b> n = new ArrayList<>();
    public j.f.a.f.c transformation;
    public int maxDragDistance, gravity;
    public View rootView;
    public boolean contentClickable;
    public float progress;
    public ValueAnimator animator;

    public d(Context context) {
        super(context);
    }

    public void setRootTransformation(j.f.a.f.c transformation) {
        this.transformation = transformation;
    }

    public void setMaxDragDistance(int px) {
        maxDragDistance = px;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setContentClickableWhenMenuOpened(boolean clickable) {
        contentClickable = clickable;
    }

    /** There is no drag here, so a lock has nothing to stop. */
    public void setMenuLocked(boolean locked) {
    }

    public boolean isMenuOpened() {
        return progress == 1;
    }

    public void b(boolean animated, float target) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (!animated) {
            move(target);
            settle();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.addUpdateListener(a -> move((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                settle();
            }
        });
        animator.start();
    }

    public void c() {
        b(true, 0);
    }

    public void move(float p) {
        progress = p;
        int side = gravity == Gravity.RIGHT || gravity == Gravity.END ? -1 : 1;
        rootView.setTranslationX(side * maxDragDistance * p);
        transformation.a(p, rootView);
        // the menu shows only while it is (partly) out
        for (int i = 0; i < getChildCount(); i++) {
            onViewAdded(getChildAt(i));
        }
        for (j.f.a.e.b listener : n) {
            listener.onMenuMoved(p);
        }
    }

    public void settle() {
        for (j.f.a.e.a listener : m) {
            listener.onMenuSettled(isMenuOpened());
        }
    }

    /** Everything but the content is hidden while the menu is closed. */
    @Override
    public void onViewAdded(View child) {
        if (child != rootView) {
            child.setVisibility(progress > 0 ? VISIBLE : INVISIBLE);
        }
    }

    /** While the menu is out, a touch on the content closes it, unless the content stays clickable. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !contentClickable && onContent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onContent = onContent(event);
        if (onContent && event.getActionMasked() == MotionEvent.ACTION_UP) {
            c();
        }
        return onContent;
    }

    public boolean onContent(MotionEvent event) {
        Rect hit = new Rect();
        rootView.getHitRect(hit);
        return progress > 0 && hit.contains((int) event.getX(), (int) event.getY());
    }
}
