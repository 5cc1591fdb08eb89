package i.b.e.a;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/** Stand-in for appcompat's DrawerArrowDrawable under its minified name: the toolbar's menu icon. */
public class d extends DrawerArrowDrawable {
    public d(Context context) {
        super(context);
    }
}
