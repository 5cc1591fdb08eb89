package l.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import lib.privacy.policy.dialog.callback.PolicyAcceptCallback;

/**
 * Stand-in for the privacy-policy dialog library's settings object: colours, texts and the policy
 * list that Main_Activity reads to build the dialog itself.
 */
public class b {
    // background, title, subtitle, link, row text, accept button, accept text, cancel text
    public int a = Color.WHITE, b = Color.BLACK, c = Color.DKGRAY, d = Color.BLUE, e = Color.DKGRAY,
            f = Color.GRAY, g = Color.WHITE, j = Color.GRAY;
    // accept and cancel labels, title, subtitle
    public String h = "Accept", i = "Cancel", k = "", l = "";
    public final ArrayList<String> m = new ArrayList<>();
    public PolicyAcceptCallback n;
    public AlertDialog o;
    public final SharedPreferences p;
    public a q;
    public final Activity r;

    /** The two links are not kept: the caller writes its own links into the subtitle. */
    public b(Activity activity, String termsUrl, String privacyUrl) {
        r = activity;
        p = PreferenceManager.getDefaultSharedPreferences(activity);
    }
}
