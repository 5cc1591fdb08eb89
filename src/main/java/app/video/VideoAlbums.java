/*
 * Builds a loader that, on a background thread, queries every external video in MediaStore and
 * collects the bucket display name of each row into a HashSet. Duplicate folder names collapse
 * into one entry, and a failed or empty query yields an empty set.
 */
package app.video;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.HashSet;

/**
 * This loader class will be used to query videos album names from MediaStore.
 */
public class VideoAlbums {
    public static Loader<HashSet<String>> initVideosAlbums(final Context context) {
        return new AsyncTaskLoader<HashSet<String>>(context) {
            public HashSet<String> loadInBackground() {
                HashSet<String> albumList = new HashSet<>();
                String[] projection = {MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
                Cursor videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                if (videoCursor != null && videoCursor.moveToFirst()) {
                    do {
                        // The column index is looked up again for every row, and HashSet drops
                        // names already seen.
                        albumList.add(videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
                    } while (videoCursor.moveToNext());
                }
                // The cursor is closed whether or not it had rows.
                if (videoCursor != null) {
                    videoCursor.close();
                }
                return albumList;
            }
        };
    }
}
