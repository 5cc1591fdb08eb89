/*
 * Reacts to a choice in the sort spinner. It opens a new VideoListFragment whose EXTRA_ID argument
 * is the selected position. It then saves that position under SPINNER_POSITION_SORT, which
 * SortSpinnerFragment loads and selects again the next time its view is created.
 */
package app.navigation.actions;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.player.VideoListFragment;
import app.util.MediaUtils;

public class SortSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SortSpinnerFragment sortSpinner;

    public SortSelectedListener(SortSpinnerFragment sortSpinnerFragment) {
        this.sortSpinner = sortSpinnerFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

        Bundle args = new Bundle();
        args.putInt("EXTRA_ID", position);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        sortSpinner.openFragment(fragment);
        // Saved after the fragment is opened, keyed by the same name that SortSpinnerFragment
        // reads with default 0.
        MediaUtils.saveIntPreference(sortSpinner.getActivity(), "SPINNER_POSITION_SORT", position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }
}
