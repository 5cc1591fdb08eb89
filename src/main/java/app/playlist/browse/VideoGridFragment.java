/*
 * Lists recently viewed videos. The loader first reads track ids from LAST_VIEW_URI, newest first,
 * and then queries MediaStore's external videos for those ids, keeping that order. Rows show their
 * title through a VideoCursorAdapter, and taps go to FolderItemClickListener, which calls
 * playVideo. Creating the view also loads a full interstitial when online, or shows a no-internet
 * dialog otherwise.
 */
package app.playlist.browse;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;

import app.adapters.VideoCursorAdapter;
import app.video.AdsManager;
import app.video.CursorListFragment;

public class VideoGridFragment extends CursorListFragment {
    /**
     * The shared counter is bumped on each onCreateView, so every new view restarts a loader under
     * a new id.
     */
    public static int loaderId = -1992314984;
    public AbsListView videoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        this.videoList = (AbsListView) root.findViewById(R.id.video_list);
        // The adapter starts with no cursor; rows appear once the loader returns one.
        this.cursorAdapter = new VideoCursorAdapter(getActivity(), R.layout.one_grid_itemlist, null, new String[]{"title"}, new int[]{R.id.video_name});
        this.videoList.setAdapter(this.cursorAdapter);
        // listLoaderId takes the current counter value before the increment. restartLoader
        // replaces any earlier loader with that id.
        getActivity().getLoaderManager().restartLoader(listLoaderId = loaderId++, null, this);
        // Loads the interstitial only when online; otherwise showNoInternetDialog is called instead.
        if (AdsManager.checkInterNet(getContext())) {
            AdsManager.getInstance().loadFullInter(getContext(), AdClosedCallback.INSTANCE);
        } else {
            AdsManager.getInstance().showNoInternetDialog(getContext());
        }
        this.videoList.setOnItemClickListener(new FolderItemClickListener(this));
        return root;
    }

    @Override
    public Loader<Cursor> createLoader(int id, Bundle data) {
        // Collects the history ids as a comma-separated list in newest-first order, for example
        // "12,7,30".
        StringBuilder builder = new StringBuilder();
        Cursor cursor = getActivity().getContentResolver().query(Provider_Path.LAST_VIEW_URI, null, null, null, "date_added DESC");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    builder.append(cursor.getString(cursor.getColumnIndex("track_id")));
                    // The comma goes only between ids, so the list has no trailing separator.
                    if (!cursor.isLast()) {
                        builder.append(",");
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        String selection = MediaStore.Video.Media._ID + " IN (" + builder.toString() + ")";
        // The rows keep the order of the ids (newest first): each _id sorts by where it stands in the list.
        String order = "instr(?, ',' || " + MediaStore.Video.Media._ID + " || ',')";
        // Wrapping the list in commas gives ",12,7,30,". Id 12 then matches at 1, id 7 at 4 and id
        // 30 at 7, and id 1 cannot match inside ",12,".
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection,
                new String[]{"," + builder + ","}, order);
    }


}
