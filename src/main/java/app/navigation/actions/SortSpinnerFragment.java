/*
 * Fragment holding the sort spinner, filled from the entries_sort array through SpinnerAdapter in
 * VIDEOS mode. Its SortSelectedListener calls back into this fragment's openFragment and stores
 * the chosen position. Each time the view is created, the stored position is loaded and selected
 * again.
 */
package app.navigation.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

import app.adapters.SpinnerAdapter;
import app.util.MediaUtils;
import app.video.VideoListFragment2;

public class SortSpinnerFragment extends VideoListFragment2 {

    public ArrayAdapter<String> adapter;
    public Spinner spinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spinner_view, container, false);
        spinner = (Spinner) view.findViewById(R.id.spinner_main);
        String[] sortEntries = getResources().getStringArray(R.array.entries_sort);
        adapter = new SpinnerAdapter(getActivity(), sortEntries, SpinnerAdapter.SpinnerMode.VIDEOS);
        adapter.setDropDownViewResource(R.layout.set_spinner);
        spinner.setAdapter(adapter);
        // The listener is attached before the saved selection is applied, so the restored position
        // also reaches SortSelectedListener, which opens the list fragment for it.
        spinner.setOnItemSelectedListener(new SortSelectedListener(this));
        // With nothing saved, the position is 0. A saved position past the end of the current
        // entries falls back to 0; for example, 5 with four entries selects the first one.
        int pos = MediaUtils.loadIntPreference(getActivity(), "SPINNER_POSITION_SORT", 0);
        if (pos < adapter.getCount()) {
            spinner.setSelection(pos);
        } else {
            spinner.setSelection(0);
        }
        return view;
    }
}
