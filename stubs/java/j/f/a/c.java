package j.f.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sliding root menu library's builder: the settings Top_Nevigation reads while it
 * assembles the menu itself. a_4 activity, b content container, c menu view, d menu layout,
 * e root transformations, f state listeners, g position listeners, h slide distance (px),
 * i toolbar, j_3 gravity, k open at start, l content clickable while open, m saved state.
 */
public class c {
    public final Activity a_4;
    public ViewGroup b;
    public View c;
    public int d;
    public final List<j.f.a.f.c> e = new ArrayList<>();
    public final List<j.f.a.e.a> f = new ArrayList<>();
    public final List<j.f.a.e.b> g = new ArrayList<>();
    public int h;
    public Toolbar i;
    public int j_3 = Gravity.LEFT;
    public boolean k, l;
    public Bundle m;

    public c(Activity activity) {
        a_4 = activity;
        h = a(180);
    }

    /** dp to px */
    public int a(int dp) {
        return Math.round(a_4.getResources().getDisplayMetrics().density * dp);
    }
}
