/*
 * Exposes three SQLite tables (favorites, playlists and recently viewed) through a
 * ContentProvider. URI_MATCHER turns each content URI into a table code. Every operation switches
 * on that code to pick the table name, and for the "/#" forms it also narrows the WHERE clause by
 * the trailing number. DatabaseHelper owns the database file and is created in onCreate, so no
 * operation can run before the provider is created. Writes call notifyChange on the request URI,
 * and query cursors register on their URI, so a write through the same URI reaches cursors queried
 * there.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Objects;

public class Provider_Path extends ContentProvider {
    public static final Uri FAVORITE_URI = Uri.parse(
            "content://com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider/" + "table_favorite");
    public static final Uri LAST_VIEW_URI = Uri.parse(
            "content://com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider/" + "table_last_view");

    public static final Uri BASE_URI = Uri.parse(
            "content://com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider/");

    public static final Uri PLAYLIST_URI = Uri.parse(
            "content://com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider/" + "table_playlist");

    /**
     * This is declared above the static block below, so Java initializes it first and the block
     * can register patterns on it. A URI that matches no pattern yields NO_MATCH.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Odd codes address a whole table and even codes address one row whose last path segment is a
     * number.
     */
    private static final int TABLE_FAVORITE = 1;  /*FAVORITE_URI*/
    private static final int FAVORITE_ID = 2;     /*FAVORITE_URI + "/#"*/

    private static final int TABLE_PLAYLIST = 3;  /*PLAYLIST_URI*/
    private static final int PLAYLIST_ID = 4;     /*PLAYLIST_URI + "/#"*/

    private static final int TABLE_LAST_VIEW = 5;   /*LAST_VIEW_URI*/
    private static final int LAST_VIEW_ID = 6;      /*LAST_VIEW_URI + "/#"*/

    /**
     * Null until onCreate runs; every CRUD method dereferences it.
     */
    public DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        Log.d("AppProvider", "on create DB");
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Opens the database "db_watch_video" at version 1. SQLiteOpenHelper calls onCreate the first
     * time the file is opened and onUpgrade only when the stored version is lower.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, "db_watch_video", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // playlist_name is UNIQUE, so inserting an existing name makes db.insert return -1,
            // and insert() then returns null.
            String create = "CREATE TABLE IF NOT EXISTS table_playlist (" +
                    " _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "playlist_name VARCHAR UNIQUE"
                    + ");";
            sqLiteDatabase.execSQL(create);

            // When a row omits them, position_video and position_playlist default to 0 and
            // date_added is filled by SQLite with the current UTC timestamp.
            create = "CREATE TABLE IF NOT EXISTS table_favorite (" +
                    " _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "position_video INTEGER DEFAULT 0, " +
                    "position_playlist INTEGER DEFAULT 0, " +
                    "other VARCHAR, " +
                    "playlist_name VARCHAR, " +
                    "type VARCHAR, " +
                    "channel_id VARCHAR, " +
                    "channel_title VARCHAR, " +
                    "track_id VARCHAR, " +
                    "track_name VARCHAR, " +
                    "track_duration VARCHAR, " +
                    "stream VARCHAR, " +
                    "artwork VARCHAR, " +
                    "publishedAt VARCHAR, " +
                    "date_added DATETIME DEFAULT CURRENT_TIMESTAMP" + ");";

            sqLiteDatabase.execSQL(create);


            // Holds only track_id and other; SQLite supplies the timestamp.
            create = "CREATE TABLE IF NOT EXISTS table_last_view (" +
                    " _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "other VARCHAR, " +
                    "track_id VARCHAR, " +
                    "date_added DATETIME DEFAULT CURRENT_TIMESTAMP" + ");";

            sqLiteDatabase.execSQL(create);

        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            Log.i("AppProvider", "on upgrade table");
            // Re-running onCreate keeps existing tables and their rows unchanged because of IF NOT
            // EXISTS; only missing tables get created.
            onCreate(sqLiteDatabase);
        }

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        String table;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // For example, …/table_playlist/3 matches PLAYLIST_ID, selects table_playlist and adds
        // "_id =3". SQLiteQueryBuilder ANDs that clause with the caller's selection. Unknown URIs
        // throw IllegalArgumentException.
        switch (URI_MATCHER.match(uri)){
            case TABLE_FAVORITE:
                table = "table_favorite";
                break;

            case FAVORITE_ID:
                table = "table_favorite";
                queryBuilder.appendWhere( "_id =" + uri.getLastPathSegment());
                break;

            case TABLE_PLAYLIST:
                table = "table_playlist";
                break;

            case PLAYLIST_ID:
                table = "table_playlist";
                queryBuilder.appendWhere("_id =" + uri.getLastPathSegment());
                break;

            case TABLE_LAST_VIEW:
                table = "table_last_view";
                break;

            case LAST_VIEW_ID:
                table = "table_last_view";
                queryBuilder.appendWhere("_id =" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Invalid Uri: " + uri);
        }

        Log.i("query", table);
        // Logging happens only when both the selection and its arguments are given.
        if (selection != null && selectionArgs != null) {
            Log.i("query", selection);
            Log.i("query", Arrays.toString(selectionArgs));
        }

        queryBuilder.setTables(table);

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The grouping and having clauses are always null here.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor on the request URI, so notifyChange calls from the write methods on
        // that URI reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    static {
        // "#" matches only digits, so …/table_favorite/abc gets NO_MATCH and every operation
        // throws for it.
        URI_MATCHER.addURI("com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider",
                "table_favorite", TABLE_FAVORITE);
        URI_MATCHER.addURI("com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider",
                "table_favorite/#", FAVORITE_ID);

        URI_MATCHER.addURI("com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider",
                "table_playlist", TABLE_PLAYLIST);
        URI_MATCHER.addURI("com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider",
                "table_playlist/#", PLAYLIST_ID);

        URI_MATCHER.addURI("com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider",
                "table_last_view", TABLE_LAST_VIEW);
        URI_MATCHER.addURI("com.fensabex.hdxplayer.allformatvidplayer2021.authorities_my_provider",
                "table_last_view/#", LAST_VIEW_ID);
    }

    @Override
    public String getType(Uri uri) {
        // A whole-table URI gets a cursor.dir type and a single-row URI gets a cursor.item type.
        switch (URI_MATCHER.match(uri)) {
            case TABLE_FAVORITE:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_favorite";
            case FAVORITE_ID:
                return "vnd.android.cursor.item/vnd.endcodedev.single_favorite";
            case TABLE_PLAYLIST:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_playlist";
            case PLAYLIST_ID:
                return "vnd.android.cursor.item/vnd.endcodedev.single_playlist";
            case TABLE_LAST_VIEW:
                return "vnd.android.cursor.dir/vnd.endcodedev.all_last_view";
            case LAST_VIEW_ID:
                return "vnd.android.cursor.item/vnd.endcodedev.single_last_view";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // A null value set throws NullPointerException before the database is opened.
        Objects.requireNonNull(contentValues);

        String table = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The id segment is ignored here, so …/table_favorite/5 inserts into table_favorite
        // exactly like the table URI does.
        switch (URI_MATCHER.match(uri)){
            case TABLE_FAVORITE:
            case FAVORITE_ID:
                table = "table_favorite";
                break;
            case TABLE_PLAYLIST:
            case PLAYLIST_ID:
                table = "table_playlist";
                break;
            case TABLE_LAST_VIEW:
            case LAST_VIEW_ID:
                table = "table_last_view";
                break;
            default:
                throw new IllegalArgumentException("Invalid Uri: " + uri);
        }

        // db.insert returns the new rowid, or -1 on failure such as a duplicate playlist_name.
        // AUTOINCREMENT ids start at 1, so "> 0" means the row was written. Observers are notified
        // only when it succeeds.
        long id = db.insert(table, null, contentValues);
        if (id > 0) {
            Uri returnUri = ContentUris.withAppendedId(BASE_URI, id);
            getContext().getContentResolver().notifyChange(uri, null);
            Log.i("AppProvider", "INSERTED");
            return returnUri;
        } else {
            Log.i("AppProvider", "NOT INSERTED");
            return null;
        }
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = null;
        // In favorites and last-view, the trailing number is compared with track_id; in playlists
        // it is compared with _id. For example, selection "type = ?" on …/table_favorite/42
        // becomes "type = ? AND track_id = 42".
        switch (URI_MATCHER.match(uri)) {
            case TABLE_FAVORITE :
                table = "table_favorite";
                break;
            case FAVORITE_ID :
                table = "table_favorite";
                String favoriteTrackId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "track_id = " + favoriteTrackId;
                } else {
                    selection = selection + " AND track_id = " + favoriteTrackId;
                }
                break;

            case TABLE_PLAYLIST :
                table = "table_playlist";
                break;
            case PLAYLIST_ID :
                table = "table_playlist";
                String playlistId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = " + playlistId;
                } else {
                    selection = selection + " AND _id = " + playlistId;
                }
                break;

            case TABLE_LAST_VIEW :
                table = "table_last_view";
                break;
            case LAST_VIEW_ID :
                table = "table_last_view";
                String lastViewTrackId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "track_id = " + lastViewTrackId;
                } else {
                    selection = selection + " AND track_id = " + lastViewTrackId;
                }
                break;

            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }
        // A null or empty selection on a whole-table URI deletes every row. Observers are notified
        // even when count is 0.
        int count = dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        String table = null;
        // Same table choice as delete, except that for last-view the trailing number is compared
        // with _id. For example, …/table_last_view/9 with no selection becomes " _id = 9".
        switch (URI_MATCHER.match(uri)) {
            case TABLE_FAVORITE :
                table = "table_favorite";
                break;
            case FAVORITE_ID :
                table = "table_favorite";
                String favoriteTrackId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "track_id = " + favoriteTrackId;
                } else {
                    selection = selection + " AND track_id = " + favoriteTrackId;
                }
                break;

            case TABLE_PLAYLIST :
                table = "table_playlist";
                break;
            case PLAYLIST_ID :
                table = "table_playlist";
                String playlistId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = " + playlistId;
                } else {
                    selection = selection + " AND _id = " + playlistId;
                }
                break;

            case TABLE_LAST_VIEW :
                table = "table_last_view";
                break;
            case LAST_VIEW_ID :
                table = "table_last_view";
                String lastViewId = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = " _id = " + lastViewId;
                } else {
                    selection = selection + " AND _id = " + lastViewId;
                }
                break;

            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }

        // A null selection updates every row of the table. The count of changed rows is returned
        // after notifying observers.
        int count = dbHelper.getWritableDatabase().update(table,

                contentValues, selection, selectionArgs);

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
