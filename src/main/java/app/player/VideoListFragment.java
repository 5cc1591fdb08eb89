/*
 * Video list that loads every row of the external MediaStore video table, with all columns and no
 * filter, through a CursorLoader sorted by a mode taken from the fragment's arguments.
 */
package app.player;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

public class VideoListFragment extends app.video.VideoListFragment
{
    public static final int DEFAULT_SORT = 0;
    public int sortOrder;

    @Override
    public Loader<Cursor> createLoader(int paramInt, Bundle paramBundle)
    {
        Object localObject;
        // Codes 0 to 7 pair the orders for title, date added, duration and size; for date added
        // the descending one comes first, so 2 lists newest first. Any other code passes null and
        // leaves the order to the provider.
        switch (this.sortOrder)
        {
            case 0:
                localObject = "title ASC";
                break;
            case 1:
                localObject = "title DESC";
                break;
            case 2:
                localObject = "date_added DESC";
                break;
            case 3:
                localObject = "date_added ASC";
                break;
            case 4:
                localObject = "duration ASC";
                break;
            case 5:
                localObject = "duration DESC";
                break;
            case 6:
                localObject = "_size ASC";
                break;
            case 7:
                localObject = "_size DESC";
                break;
            default:
                localObject = null;

        }
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, (String) localObject);
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        // Read under EXTRA_ID before super.onCreate runs. The fragment needs an arguments bundle,
        // and a missing key falls back to 0, title ascending.
        this.sortOrder = getArguments().getInt("EXTRA_ID", DEFAULT_SORT);
        super.onCreate(paramBundle);
    }

}
