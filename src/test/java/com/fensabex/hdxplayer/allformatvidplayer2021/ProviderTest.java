/*
 * Works the app's content provider through a ContentResolver using the Provider_Path URIs for
 * three tables: favourites, playlists and last watched. It also checks that a VideoItem survives a
 * Parcel round trip. insert builds ContentValues from key/value pairs, column reads one column
 * sorted by _id, and id appends an inserted row's id to a table URI. Row ids are asserted to start
 * at 1 in each test, so each test relies on tables that start empty.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;

import app.player.VideoItem;
import app.playlist.PlaylistUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * pairs must hold an even number of strings, each key followed by its value; with an odd count
     * pairs[i + 1] runs past the end.
     */
    private Uri insert(Uri uri, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return resolver.insert(uri, values);
    }

    private List<String> column(Uri uri, String column, String selection, String... args) {
        List<String> out = new ArrayList<>();
        // Sorting by _id returns rows in insertion order, so results compare as ordered lists.
        // With no args the selection arguments are passed as null.
        try (Cursor c = resolver.query(uri, null, selection, args.length == 0 ? null : args, "_id")) {
            while (c.moveToNext()) {
                // getColumnIndexOrThrow throws if the provider's cursor lacks the column, which
                // fails the test.
                out.add(c.getString(c.getColumnIndexOrThrow(column)));
            }
        }
        return out;
    }

    /**
     * Builds table/<row id> from the inserted Uri; for example, a second favourite row gives
     * FAVORITE_URI with "2" appended.
     */
    private static Uri id(Uri table, Uri inserted) {
        return Uri.withAppendedPath(table, inserted.getLastPathSegment());
    }

    /** Job 19: each table answers its whole-table URI and its id URI, for query and type. */
    @Test
    public void favouritesPlaylistsAndLastWatchedThroughTheirUris() {
        Uri[] tables = {Provider_Path.FAVORITE_URI, Provider_Path.PLAYLIST_URI, Provider_Path.LAST_VIEW_URI};
        // Paired by index with tables: the column each table is written and read on.
        String[] columns = {"track_name", "playlist_name", "track_id"};
        for (int t = 0; t < tables.length; t++) {
            Uri first = insert(tables[t], columns[t], "one");
            Uri second = insert(tables[t], columns[t], "two");
            // The second insert returns an id of 2, so insert returns the table URI plus the new
            // row id, and ids start at 1.
            assertEquals("2", second.getLastPathSegment());
            assertEquals(List.of("one", "two"), column(tables[t], columns[t], null));
            assertEquals(List.of("two"), column(id(tables[t], second), columns[t], null));
            // The selection is ANDed with the id: row "one" matches both, so it is the only row
            // returned.
            assertEquals(List.of("one"), column(id(tables[t], first), columns[t], columns[t] + " = ?", "one"));
            // Whole-table URIs report a dir MIME type and id URIs an item type.
            assertTrue(resolver.getType(tables[t]).startsWith("vnd.android.cursor.dir/"));
            assertTrue(resolver.getType(id(tables[t], first)).startsWith("vnd.android.cursor.item/"));
        }
    }

    /** Job 19: URIs that name no table, or a table with a non-numeric id, are refused by every call. */
    @Test
    public void unknownUriIsRefused() {
        // One URI names a table the provider does not know; the other gives a known table a
        // non-numeric id.
        Uri[] bad = {Uri.withAppendedPath(Provider_Path.BASE_URI, "table_songs"),
                Uri.withAppendedPath(Provider_Path.FAVORITE_URI, "abc")};
        for (Uri uri : bad) {
            expectRefused(() -> resolver.query(uri, null, null, null, null));
            expectRefused(() -> insert(uri, "track_id", "1"));
            expectRefused(() -> resolver.update(uri, new ContentValues(), null, null));
            expectRefused(() -> resolver.delete(uri, null, null));
            expectRefused(() -> resolver.getType(uri));
        }
    }

    /**
     * fail() throws an AssertionError, which this catch does not swallow; any exception other than
     * IllegalArgumentException also fails the test.
     */
    private static void expectRefused(Runnable call) {
        try {
            call.run();
            fail("an unknown URI was accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    /** Job 19: a playlist name is unique; creating it twice fails the second time. */
    @Test
    public void playlistNameIsUnique() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertTrue(PlaylistUtils.createPlaylist(context, "Trips"));
        // The second create with the same name returns false. The listing below must still hold
        // "Trips" only once, ahead of "Music" in _id order.
        assertFalse(PlaylistUtils.createPlaylist(context, "Trips"));
        assertTrue(PlaylistUtils.createPlaylist(context, "Music"));
        assertEquals(List.of("Trips", "Music"), column(Provider_Path.PLAYLIST_URI, "playlist_name", null));
    }

    /**
     * Rule: a favourite or last-watched id URI deletes by track id (ANDed with a selection), a playlist id URI by
     * row id; an id URI inserts into its table; a favourite id URI updates by track id, a playlist or last-watched
     * one by row id (each ANDed with a selection).
     */
    @Test
    public void idUrisDeleteAndUpdateTheirRows() {
        insert(Provider_Path.FAVORITE_URI, "track_id", "7", "playlist_name", "A");
        insert(Provider_Path.FAVORITE_URI, "track_id", "7", "playlist_name", "B");
        insert(Provider_Path.FAVORITE_URI, "track_id", "8", "playlist_name", "A");
        // "7" here is a track id, not a row id: rows 1 and 2 both hold track 7.
        Uri favourite7 = Uri.withAppendedPath(Provider_Path.FAVORITE_URI, "7");
        // Only the track 7 row in playlist B matches, so one row goes; the next delete with no
        // selection removes the remaining track 7 row.
        assertEquals(1, resolver.delete(favourite7, "playlist_name = ?", new String[]{"B"}));
        assertEquals(1, resolver.delete(favourite7, null, null));
        assertEquals(List.of("8"), column(Provider_Path.FAVORITE_URI, "track_id", null));
        ContentValues moved = new ContentValues();
        moved.put("playlist_name", "C");
        // Updates by track id 8 ANDed with playlist A, so exactly one row moves to C.
        assertEquals(1, resolver.update(Uri.withAppendedPath(Provider_Path.FAVORITE_URI, "8"), moved, "playlist_name = ?", new String[]{"A"}));

        Uri a = insert(Provider_Path.PLAYLIST_URI, "playlist_name", "A");
        // Inserting through an id URI adds a new row to the table; the returned Uri carries the
        // new row's id, which the later calls use.
        Uri b = insert(Uri.withAppendedPath(Provider_Path.PLAYLIST_URI, "99"), "playlist_name", "B");
        assertEquals(1, resolver.delete(id(Provider_Path.PLAYLIST_URI, a), null, null));
        assertEquals(List.of("B"), column(Provider_Path.PLAYLIST_URI, "playlist_name", null));
        // Playlist id URIs update by row id, both with a matching selection and with none.
        assertEquals(1, resolver.update(id(Provider_Path.PLAYLIST_URI, b), moved, "playlist_name = ?", new String[]{"B"}));
        assertEquals(1, resolver.update(id(Provider_Path.PLAYLIST_URI, b), moved, null, null));
        assertEquals(List.of("C"), column(Provider_Path.PLAYLIST_URI, "playlist_name", null));

        Uri seen = insert(Provider_Path.LAST_VIEW_URI, "track_id", "5");
        insert(Provider_Path.LAST_VIEW_URI, "track_id", "6");
        ContentValues other = new ContentValues();
        other.put("other", "x");
        // Last-watched id URIs update by row id. The row behind seen holds track 5, so a selection
        // on track 6 matches nothing and 0 rows change.
        assertEquals(0, resolver.update(id(Provider_Path.LAST_VIEW_URI, seen), other, "track_id = ?", new String[]{"6"}));
        assertEquals(1, resolver.update(id(Provider_Path.LAST_VIEW_URI, seen), other, null, null));
        assertEquals(List.of("5"), column(Provider_Path.LAST_VIEW_URI, "track_id", "other = ?", "x"));
        // Deleting through "6" removes the track 6 row, whose row id is 2, so last-watched id URIs
        // delete by track id.
        assertEquals(1, resolver.delete(Uri.withAppendedPath(Provider_Path.LAST_VIEW_URI, "6"), null, null));
        assertEquals(List.of("5"), column(Provider_Path.LAST_VIEW_URI, "track_id", null));
    }

    /** Rule: a VideoItem crosses a Parcel field for field (screens hand it on in EXTRA_TRACK / EXTRA_VIDEOS). */
    @Test
    public void videoItemParcelRoundTrip() {
        VideoItem item = new VideoItem();
        item.trackId = "12";
        item.title = "Beach";
        item.album = "-123";
        item.folder = "Clips";
        // Every string field gets a value unlike the others, so two fields swapped between write
        // and read would break the expected array below.
        item.duration = "newmxtech";
        item.artist = "2:05";
        item.thumbnail = "/t.png";
        item.path = "/sdcard/Clips/Beach.mp4";
        item.selected = false;
        item.size = 2048;
        item.mediaUri = "1 Jan 2021";
        item.subtitle = "1920_1080";
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Writing left the position at the end; it must go back to 0 before the CREATOR reads.
        parcel.setDataPosition(0);
        VideoItem copy = VideoItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // equals and hashCode must agree for the copy.
        assertEquals(item, copy);
        assertEquals(item.hashCode(), copy.hashCode());
        String[] expected = {"12", "Beach", "-123", "Clips", "newmxtech", "2:05", "/t.png", "/sdcard/Clips/Beach.mp4",
                "1 Jan 2021", "1920_1080"};
        String[] actual = {copy.trackId, copy.title, copy.album, copy.folder, copy.duration, copy.artist,
                copy.thumbnail, copy.path, copy.mediaUri, copy.subtitle};
        assertEquals(List.of(expected), List.of(actual));
        // selected and size are not strings, so they are checked on their own.
        assertFalse(copy.selected);
        assertEquals(2048, copy.size);
        // Changing only the path must break equality, so path takes part in equals.
        copy.path = "/other.mp4";
        assertNotEquals(item, copy);
    }
}
