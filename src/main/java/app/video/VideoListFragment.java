package app.video;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

import app.adapters.VideoCursorAdapter;
import app.playlist.browse.CursorListFragment;

/**
 * This Fragment will get the video list and display it.it extends CursorListFragment
 * to do all basics stuff and loading all data.
 */
public class VideoListFragment extends CursorListFragment {
    /**
     * Incremented by every initList, so each call restarts a loader under a fresh id. Static, so
     * shared by all instances; each view destroys its own loader when it goes.
     */
    public static int loaderId = -725418545;

    public void initList() {
        String from[] = new String[]{MediaStore.Video.Media.TITLE};
        int[] to = new int[]{R.id.video_name};
        // The adapter starts with no cursor; the loader supplies it.
        VideoCursorAdapter adapter = new VideoCursorAdapter(getActivity(), R.layout.one_grid_itemlist, null, from, to);
        super.adapter = adapter;
        listView.setAdapter(adapter);
        LoaderManager manager = getActivity().getLoaderManager();
        int id = loaderId;
        loaderId = id + 1;
        listLoaderId = id;
        // restartLoader drops any earlier loader with the same id; this fragment receives the
        // callbacks.
        manager.restartLoader(id, null, this);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public Loader<Cursor> createLoader(int id, Bundle bundle) {
        // Queries all columns of external videos, with no filter and the provider's default order.
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        return new CursorLoader(getActivity(), uri, null, selection, selectionArgs, sortOrder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // listView must be assigned before initList, which uses it.
        listView = (AbsListView) view.findViewById(R.id.video_list);
        initList();
        return view;
    }
}
