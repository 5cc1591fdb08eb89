package j.f.a.f;

import android.view.View;

/** Stand-in for the sliding root menu library's scale transformation: the content shrinks to endScale as the menu opens. */
public class d implements c {
    public final float endScale;

    public d(float endScale) {
        this.endScale = endScale;
    }

    @Override
    public void a(float progress, View root) {
        float scale = 1 - (1 - endScale) * progress;
        root.setScaleX(scale);
        root.setScaleY(scale);
    }
}
