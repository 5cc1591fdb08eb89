/*
 * Video list limited to one folder: the name passed under EXTRA_ID becomes a MediaStore bucket
 * filter, while the All label means no filter at all.
 */
package app.ui.fragments;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

public class FolderVideosFragment extends app.video.VideoListFragment {

    public static final int ALL_ID = 0;

    public String folderName;
    public String allLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are ready even if createLoader is
        // reached during it; the arguments bundle must be present.
        folderName = getArguments().getString("EXTRA_ID");
        allLabel = getString(R.string.all);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader<Cursor> createLoader(int id, Bundle args) {
        String selection = null;
        String[] selectArgs = null;


        if (!allLabel.equals(folderName)) {
            // Example: folder "Camera" queries bucket_display_name = ? with the single argument
            // "Camera".
            selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            selectArgs = new String[] { folderName };

        }
        return new CursorLoader(getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection,
                selectArgs, null);
    }
}
