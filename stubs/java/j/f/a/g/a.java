package j.f.a.g;

import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the sliding root menu library's drawer adapter: a DrawerLayout (never shown) that
 * the drawer toggle drives, handing each call on to the sliding root (adaptee). e(gravity) finds the
 * drawer (the sliding root), n(drawer) tells whether it is open.
 */
public class a extends DrawerLayout {
    public j.f.a.d adaptee;

    public a(Context context) {
        super(context);
    }

    public void setAdaptee(j.f.a.d adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void openDrawer(int gravity) {
        adaptee.b(true, 1);
    }

    @Override
    public void closeDrawer(int gravity) {
        adaptee.c();
    }

    @Override
    public boolean isDrawerOpen(int gravity) {
        return adaptee.isMenuOpened();
    }

    @Override
    public boolean isDrawerVisible(int gravity) {
        return adaptee.progress > 0;
    }

    public View e(int gravity) {
        return adaptee;
    }

    public boolean n(View drawer) {
        return adaptee.isMenuOpened();
    }
}
