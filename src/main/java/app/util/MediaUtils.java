/*
 * Stateless static helpers: text formatting for durations, sizes and dates, int and string
 * preferences kept in two separate stores, and video file operations that keep the MediaStore
 * video table in step, changing a row only after the file operation itself succeeds.
 */
package app.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import app.player.TrackInsertTask;
import app.player.VideoItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers for video text, preferences and the media store's video files.
 */
public final class MediaUtils {

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour on; for example 125 gives "2:05".
     */
    public static String formatDuration(long seconds) {
        // Example: 3725 seconds gives hours 1, minutes 3725 / 60 % 60 = 2 and seconds 5, so
        // "1:02:05"; below 3600 the minutes are not wrapped, so 3599 gives "59:59".
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Bytes in the largest unit that keeps the number at 1 or more; 1536 gives "1.5 KB".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // unit is how many times 1024 fits as a power: 5,000,000 bytes gives log ratio 2.22, unit
        // 2, 5,000,000 / 1,048,576 = 4.77 and the letter at index 1, so "4.8 MB".
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.getDefault(), "%.1f %cB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    /**
     * The date of a time in seconds since the epoch, as MediaStore's DATE_ADDED holds it.
     */
    public static String formatDate(long seconds) {
        // The multiplication by 1000 turns seconds into the milliseconds Date expects; day and
        // month names follow the device locale.
        return new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public static String getResourceString(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * Whether some activity can handle the intent.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        // Flags 0 asks for every matching activity, so any one match makes this true.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static void saveIntPreference(Context context, String key, int value) {
        // commit writes synchronously; ints go to the default preferences, so a key saved here is
        // not seen by loadStringPreference, which reads PREF_PROFILE.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static int loadIntPreference(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    /**
     * Strings go to the PREF_PROFILE preferences, which the activities also read directly.
     */
    public static void saveStringPreference(Context context, String key, String value) {
        context.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String loadStringPreference(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Adds the video to the last watched list on a new thread.
     */
    public static void recordLastWatched(Context context, VideoItem video) {
        // Each call starts its own thread, so the insert never blocks the caller and two calls may
        // run at once.
        new Thread(new TrackInsertTask(context, video)).start();
    }

    /**
     * Opens the file in the system's video viewer, through its media store uri when it has one.
     */
    public static void openInVideoViewer(Context context, String path) {
        // The plain file uri is the fallback when no media store row has exactly this path in its
        // DATA column.
        Uri uri = Uri.fromFile(new File(path));
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + " = ?", new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Column 0 is _ID, the only column asked for, so the result is a content uri for
                // that row.
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
            cursor.close();
        }
        // startActivity throws ActivityNotFoundException when no viewer handles the intent;
        // canResolveIntent can check that first.
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * Deletes the file and then its media store row; true when the file was deleted.
     */
    public static boolean deleteVideo(Activity activity, String id, String path) {
        boolean deleted = new File(path).delete();
        if (deleted) {
            // The row is deleted only when the file is gone, so a failed file delete leaves both
            // file and row in place.
            activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media._ID + " = ?", new String[]{id});
        }
        return deleted;
    }

    /**
     * Renames the file to name, keeping its folder and extension, and updates its media store row.
     */
    public static void renameVideo(Context context, VideoItem video, String name) {
        File file = new File(video.path);
        int dot = file.getName().lastIndexOf('.');
        // The extension is taken from the last dot, so "a.b.mp4" renamed to "clip" becomes
        // "clip.mp4" in the same folder; a name with no dot takes no extension.
        File renamed = new File(file.getParentFile(), dot < 0 ? name : name + file.getName().substring(dot));
        // When renameTo fails nothing else changes; on success the VideoItem passed in still holds
        // the old path.
        if (file.renameTo(renamed)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, renamed.getPath());
            values.put(MediaStore.Video.Media.TITLE, name);
            // trackId is used as the media store _ID to find the row.
            context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Video.Media._ID + " = ?", new String[]{video.trackId});
        }
    }
}
