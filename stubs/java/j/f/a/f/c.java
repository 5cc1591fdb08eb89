package j.f.a.f;

import android.view.View;

/** Stand-in for the sliding root menu library's root transformation: sets the content view for a menu progress (0 closed, 1 open). */
public interface c {
    void a(float progress, View root);
}
