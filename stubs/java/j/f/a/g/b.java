package j.f.a.g;

import android.view.View;

/** Stand-in for the sliding root menu library's toggle listener: passes the menu's moves on to the drawer toggle. */
public class b implements j.f.a.e.a, j.f.a.e.b {
    public final i.b.c.c toggle;
    public final View drawer;

    public b(i.b.c.c toggle, View drawer) {
        this.toggle = toggle;
        this.drawer = drawer;
    }

    @Override
    public void onMenuMoved(float progress) {
        toggle.onDrawerSlide(drawer, progress);
    }

    @Override
    public void onMenuSettled(boolean opened) {
        if (opened) {
            toggle.onDrawerOpened(drawer);
        } else {
            toggle.onDrawerClosed(drawer);
        }
    }
}
