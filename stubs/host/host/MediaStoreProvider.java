// Stands in for the device's media store (authority "media", MediaStore.Video.Media.EXTERNAL_CONTENT_URI):
// a SQLite table of videos with the MediaStore video columns the app reads.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.Robolectric;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the provider with Robolectric for authority "media". */
    public static MediaStoreProvider register() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Adds a video row; folder = parent dir name, bucket_id = parent path hash; date in seconds, duration in ms. */
    public static Uri addVideo(Context context, String path, String title, long size, long dateAdded,
                               long duration, int width, int height) {
        File parent = new File(path).getParentFile();
        ContentValues v = new ContentValues();
        v.put("_data", path);
        v.put("title", title);
        v.put("_size", size);
        v.put("date_added", dateAdded);
        v.put("duration", duration);
        v.put("width", width);
        v.put("height", height);
        v.put("bucket_display_name", parent == null ? "" : parent.getName());
        v.put("bucket_id", parent == null ? 0 : parent.getPath().toLowerCase().hashCode());
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Adds a file as a video: title is its name without extension, size and date from the file. */
    public static Uri addFile(Context context, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Duration, width and height go in as 0, whereas a device's media scanner reads them from
        // the video file itself.
        return addVideo(context, file.getAbsolutePath(), dot > 0 ? name.substring(0, dot) : name, file.length(),
                file.lastModified() / 1000, 0, 0, 0);
    }

    @Override
    public boolean onCreate() {
        // Rows live only in memory and start empty, whereas a device's media store keeps its rows
        // and fills them by scanning storage.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _data TEXT,"
                        + " duration INTEGER, date_added INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                        + " width INTEGER, height INTEGER, _size INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int from, int to) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** True for an id URI; throws for anything but external video media. */
    private static boolean isItem(Uri uri) {
        String path = uri.getPath();
        if (path == null || !path.startsWith("/external/video/media")) {
            // Only external video URIs are served. The device's media store also answers image,
            // audio and file URIs, which throw here.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return uri.getPathSegments().size() == 4;
    }

    private static String where(Uri uri, String selection) {
        return isItem(uri) ? DatabaseUtils.concatenateWhere(selection, "_id = ?") : selection;
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        return isItem(uri) ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()})
                : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = db.query("video", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Every item gets this fixed type, whereas MediaStore gives an item its own MIME type,
        // such as video/mp4.
        return isItem(uri) ? "vnd.android.cursor.item/video" : "vnd.android.cursor.dir/video";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        isItem(uri);
        Uri row = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, db.insert("video", null, values));
        getContext().getContentResolver().notifyChange(uri, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = db.delete("video", where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int n = db.update("video", values, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }
}
