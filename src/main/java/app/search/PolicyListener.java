/*
 * Policy-accept callback that logs when the privacy policies are accepted.
 */
package app.search;

import android.util.Log;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Main_Activity;

import lib.privacy.policy.dialog.callback.PolicyAcceptCallback;

public class PolicyListener implements PolicyAcceptCallback {
    public final Main_Activity activity;

    public PolicyListener(Main_Activity activity) {
        this.activity = activity;
    }

    /**
     * The flag is not read; each call logs the same message whatever its value.
     */
    public void onPolicyAccepted(boolean flag) {
        Log.e("FreeMainActivity", "Policies accepted");
    }
}
