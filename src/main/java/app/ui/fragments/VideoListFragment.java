/*
 * Searchable list of device videos. onCreate reads an optional query from EXTRA_QUERY;
 * onCreateView inflates the layout and calls initList, which binds titles through
 * VideoCursorAdapter and restarts the activity-level loader with this fragment as callbacks.
 * createLoader then queries MediaStore, filtering titles by the query when one is set, and tapping
 * a row plays its video.
 */
package app.ui.fragments;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.adapters.VideoCursorAdapter;
import com.fensabex.hdxplayer.allformatvidplayer2021.R;

public class VideoListFragment extends app.video.VideoListFragment {

    public String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            query = extras.getString("EXTRA_QUERY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // listView must be set before initList, which attaches the adapter and click listener to
        // it.
        listView = (AbsListView) root.findViewById(R.id.video_list);
        initList();
        return root;
    }

    @Override
    public Loader<Cursor> createLoader(int id, Bundle args) {
        String selection = null;
        String[] selectArgs = null;
        // A null or empty query loads every video; "cat" becomes title like ? with %cat%, matching
        // "My Cat Video" because SQLite LIKE ignores ASCII case.
        if (!TextUtils.isEmpty(query)) {
            selection = MediaStore.Video.Media.TITLE + " like ?";
            selectArgs = new String[] { "%" + query + "%" };
        }
        Log.i("getCursorLoader", "" + query);
        Log.i("getCursorLoader", selection + "");
        return new CursorLoader(getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection,
                selectArgs, null);
    }

    @Override
    public void initList() {
        String[] from = new String[] { MediaStore.Video.Media.TITLE };
        int[] to = new int[] { R.id.video_name};
        adapter = new VideoCursorAdapter(getActivity(),
                R.layout.one_grid_itemlist, null, from, to);
        listView.setAdapter(adapter);
        // restartLoader drops any earlier loader with this id so a changed query takes effect; the
        // id differs from the category spinner's loader on the same activity.
        getActivity().getLoaderManager().restartLoader(131641488, null, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                playVideo(getActivity(), cursor, position, true);
            }
        });
    }
}
