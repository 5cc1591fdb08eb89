package j.f.a.f;

import android.view.View;

import java.util.List;

/** Stand-in for the sliding root menu library's composite transformation: applies each in turn. */
public class a implements c {
    public final List<c> list;

    public a(List<c> list) {
        this.list = list;
    }

    @Override
    public void a(float progress, View root) {
        for (c transformation : list) {
            transformation.a(progress, root);
        }
    }
}
