package app.playlist.browse;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Applies the static display flags each time an activity is created. Changing a flag affects only
 * activities created afterwards. The flags are volatile so writes from other threads are seen
 * here.
 */
public class BaseVideoActivity extends FragmentActivity {

    /**
     * Grid layout choice for video lists: 0 to 3 for one to four columns.
     */
    public static volatile int gridColumns;

    public static volatile boolean useAppPlayer;

    /**
     * Whether the activity is locked to portrait orientation.
     */
    public static volatile boolean lockPortrait;

    /**
     * Whether the screen is kept on while the activity is shown.
     */
    public static volatile boolean keepScreenOn;

    public static volatile boolean continuousPlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lockPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Resizes the window when the soft keyboard opens.
        int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        getWindow().setSoftInputMode(softInputMode);
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Hides the action bar when the activity has one.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
