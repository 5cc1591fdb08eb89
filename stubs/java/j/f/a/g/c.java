package j.f.a.g;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the sliding root menu library's menu guard: a view over the menu that swallows touches until the menu is fully open. */
public class c extends View {
    public j.f.a.d host;

    public c(Context context) {
        super(context);
    }

    public void setMenuHost(j.f.a.d host) {
        this.host = host;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !host.isMenuOpened();
    }
}
