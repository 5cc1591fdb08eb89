package i.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for appcompat's ActionBarDrawerToggle under its minified name, with the fields
 * Top_Nevigation drives: a the toolbar icon, b the drawer, c the arrow, d_3 / e the open / close
 * descriptions, f whether the hidden-icon warning was logged; e(position) sets the arrow. The
 * toolbar's navigation button toggles the drawer (handed on to ActionBarDrawerToggle).
 */
public class c extends ActionBarDrawerToggle {
    public final ToolbarIcon a;
    public final j.f.a.g.a b;
    public final DrawerArrowDrawable c;
    public final int d_3, e;
    public boolean f;

    public c(Activity activity, j.f.a.g.a drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        super(activity, drawer, toolbar, openDescription, closeDescription);
        a = new ToolbarIcon(toolbar);
        b = drawer;
        c = new DrawerArrowDrawable(toolbar.getContext());
        setDrawerArrowDrawable(c);
        d_3 = openDescription;
        e = closeDescription;
    }

    public void e(float position) {
        onDrawerSlide(b, position);
    }

    /** The toolbar's navigation icon: a(icon, description) sets it, b() tells whether it shows (a toolbar's always does). */
    public static class ToolbarIcon {
        public final Toolbar toolbar;

        public ToolbarIcon(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /**
         * A description of 0 clears it here, whereas ActionBarDrawerToggle's toolbar delegate
         * restores the toolbar's first description instead.
         */
        public void a(Drawable icon, int description) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(description);
        }

        public boolean b() {
            return true;
        }
    }
}
