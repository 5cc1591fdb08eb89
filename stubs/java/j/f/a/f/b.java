package j.f.a.f;

import android.view.View;

/** Stand-in for the sliding root menu library's elevation transformation: the content rises to elevation (px) as the menu opens. */
public class b implements c {
    public final float elevation;

    public b(float elevation) {
        this.elevation = elevation;
    }

    @Override
    public void a(float progress, View root) {
        root.setElevation(elevation * progress);
    }
}
