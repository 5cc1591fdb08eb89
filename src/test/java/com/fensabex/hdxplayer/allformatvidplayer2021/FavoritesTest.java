/*
 * Robolectric tests of the favourites flows: adding a video with or without a playlist, moving it
 * to another playlist, and the playlist screen's spinner, grid, play, rename, delete and drag
 * reorder, plus PlaylistAdapter's index mapping. Helpers seed the content provider directly
 * through Provider_Path URIs and read it back as ordered strings, so each test drives real
 * activities and fragments, then checks the stored rows. Results that arrive asynchronously are
 * checked through waitFor conditions rather than plain asserts.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.ok;
import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Create_Folder;
import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Top_Nevigation;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Fav_Video_Transfer;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Transfer_Video;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

import app.adapters.PlaylistAdapter;
import app.player.VideoItem;
import app.playlist.PlaylistUtils;
import app.playlist.browse.BaseVideoActivity;
import app.playlist.browse.PlaylistFragment;
import app.video.FbAdsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private Application app;
    /**
     * Set by openFavourites and read by screen, so screen is usable only after openFavourites.
     */
    private Top_Nevigation top;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static VideoItem track(String id, String title) {
        VideoItem item = new VideoItem();
        item.trackId = id;
        item.title = title;
        item.path = "/sdcard/Clips/" + title + ".mp4";
        // Type and duration carry the same string, and the path matches the stream that favourite
        // stores for the same title.
        item.duration = "newmxtech";
        return item;
    }

    private void favourite(String id, String title, String playlist) {
        ContentValues v = new ContentValues();
        v.put("track_id", id);
        v.put("track_name", title);
        v.put("stream", "/sdcard/Clips/" + title + ".mp4");
        v.put("type", "newmxtech");
        // An empty playlist_name is how a favourite outside any playlist is stored, as the
        // "Alpha/" expectations show.
        v.put("playlist_name", playlist);
        app.getContentResolver().insert(Provider_Path.FAVORITE_URI, v);
    }

    /** "track_name/playlist_name" of each favourite row, in row order. */
    private List<String> favourites() {
        List<String> out = new ArrayList<>();
        // Sorting by _id gives insertion order, so expected lists follow the order rows were
        // added.
        try (Cursor c = app.getContentResolver().query(Provider_Path.FAVORITE_URI, null, null, null, "_id")) {
            while (c.moveToNext()) {
                out.add(c.getString(c.getColumnIndexOrThrow("track_name")) + "/" + c.getString(c.getColumnIndexOrThrow("playlist_name")));
            }
        }
        return out;
    }

    private List<String> playlists() {
        List<String> out = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(Provider_Path.PLAYLIST_URI, null, null, null, "_id")) {
            while (c.moveToNext()) {
                out.add(c.getString(c.getColumnIndexOrThrow("playlist_name")));
            }
        }
        return out;
    }

    private static List<String> rows(AbsListView list, int textId) {
        List<String> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row's view is built afresh from the adapter, so the text read is what the
            // adapter supplies, whether or not that row is laid out on screen.
            out.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static void tapRow(ListView list, int position) {
        // Passing the adapter's view and id fires the list's OnItemClickListener as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** Makes a playlist through the picker's "+" and Create_Folder, as a user does; returns Create_Folder's result. */
    private Intent createThroughPicker(Activity picker, String name) {
        // "+" starts Create_Folder for a result; that activity is built from the captured intent,
        // filled in and confirmed, and its result is handed back to the picker with receiveResult.
        picker.findViewById(R.id.plushImage_button).performClick();
        Intent create = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Create_Folder.class.getName(), create.getComponent().getClassName());
        Create_Folder folder = Robolectric.buildActivity(Create_Folder.class, create).setup().get();
        folder.nameInput.setText(name);
        folder.positiveButton.performClick();
        assertTrue(folder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(folder).getResultCode());
        Intent result = shadowOf(folder).getResultIntent();
        shadowOf(picker).receiveResult(create, Activity.RESULT_OK, result);
        return result;
    }

    /** Job 13: add without a playlist, into a listed one, and into a new one (empty and existing names refused). */
    @Test
    public void addToFavouritesWithoutListedOrNewPlaylist() {
        // Made directly so the picker lists a playlist from the start.
        PlaylistUtils.createPlaylist(app, "Trips");
        Fav_Video_Transfer fav = Robolectric.buildActivity(Fav_Video_Transfer.class,
                new Intent(app, Fav_Video_Transfer.class).putExtra("EXTRA_TRACK", (Parcelable) track("1", "Alpha"))).setup().get();
        // Confirming without a row chosen stores the favourite with an empty playlist name and
        // records the track's key in Video_Next_Prev.
        fav.findViewById(R.id.positive_button).performClick();
        waitFor(fav::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(fav).getResultCode());
        assertEquals("Alpha " + app.getString(R.string.added_in_favorite), ShadowToast.getTextOfLatestToast());
        assertTrue(Video_Next_Prev.instance.videoKeys.containsKey("1"));

        Fav_Video_Transfer fav2 = Robolectric.buildActivity(Fav_Video_Transfer.class,
                new Intent(app, Fav_Video_Transfer.class).putExtra("EXTRA_TRACK", (Parcelable) track("2", "Beta"))).setup().get();
        // Waits for the list to load so later rows can be compared against it.
        waitFor(() -> rows(fav2.listView, R.id.video_name).equals(List.of("Trips")));
        fav2.findViewById(R.id.plushImage_button).performClick();
        Create_Folder empty = Robolectric.buildActivity(Create_Folder.class,
                shadowOf(fav2).getNextStartedActivityForResult().intent).setup().get();
        // With nothing typed Create_Folder stays open and shows empty_field.
        empty.positiveButton.performClick();
        assertEquals(app.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        createThroughPicker(fav2, "Road");
        waitFor(() -> rows(fav2.listView, R.id.video_name).equals(List.of("Trips", "Road")));
        // Create_Folder still finishes OK with a duplicate name, as createThroughPicker asserts;
        // the refusal shows after the result returns, as playlist_created_fail, and the playlists
        // are unchanged.
        createThroughPicker(fav2, "Trips");
        waitFor(() -> app.getString(R.string.playlist_created_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Trips", "Road"), playlists());
        // Row 1 is Road, so Beta is stored as "Beta/Road".
        tapRow(fav2.listView, 1);
        waitFor(fav2::isFinishing);

        Fav_Video_Transfer fav3 = Robolectric.buildActivity(Fav_Video_Transfer.class,
                new Intent(app, Fav_Video_Transfer.class).putExtra("EXTRA_TRACK", (Parcelable) track("3", "Gamma"))).setup().get();
        waitFor(() -> rows(fav3.listView, R.id.video_name).size() == 2);
        // Row 0 is Trips, so Gamma goes there; the last assertion covers all three ways of adding.
        tapRow(fav3.listView, 0);
        waitFor(fav3::isFinishing);
        assertEquals(List.of("Alpha/", "Beta/Road", "Gamma/Trips"), favourites());
    }

    /** Job 14: the favourite moves to the tapped playlist, or to one made there with "+". */
    @Test
    public void moveToChosenOrNewPlaylist() {
        PlaylistUtils.createPlaylist(app, "Trips");
        PlaylistUtils.createPlaylist(app, "Music");
        favourite("1", "Alpha", "Trips");
        favourite("2", "Beta", "Trips");
        Transfer_Video move = Robolectric.buildActivity(Transfer_Video.class,
                new Intent(app, Transfer_Video.class).putExtra("EXTRA_TRACK", (Parcelable) track("1", "Alpha"))).setup().get();
        waitFor(() -> rows(move.listView, R.id.video_name).equals(List.of("Trips", "Music")));
        // Row 1 is Music; the toast names the video and the target playlist.
        tapRow(move.listView, 1);
        waitFor(move::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
        assertEquals("Alpha " + app.getString(R.string.moved_to_playlist) + " Music", ShadowToast.getTextOfLatestToast());

        Transfer_Video move2 = Robolectric.buildActivity(Transfer_Video.class,
                new Intent(app, Transfer_Video.class).putExtra("EXTRA_TRACK", (Parcelable) track("2", "Beta"))).setup().get();
        // Road is added third, so it is tapped at index 2.
        createThroughPicker(move2, "Road");
        waitFor(() -> rows(move2.listView, R.id.video_name).size() == 3);
        tapRow(move2.listView, 2);
        waitFor(move2::isFinishing);
        assertEquals(List.of("Alpha/Music", "Beta/Road"), favourites());
    }

    /** Opens the library and picks "Favorite" in its drawer; waits for the playlist screen and its grid. */
    private PlaylistFragment openFavourites() {
        top = Robolectric.buildActivity(Top_Nevigation.class).setup().get();
        RecyclerView drawer = top.findViewById(R.id.drawer_item_list);
        // Drawer position 3 is the Favorite entry; the wait also covers the ad progress dialog
        // closing.
        drawer.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> screen() != null && screen().gridAdapter != null && FbAdsManager.instance.progressDialog == null);
        return screen();
    }

    private PlaylistFragment screen() {
        Fragment f = top.getSupportFragmentManager().findFragmentById(R.id.listcontainer_frame);
        // Only a visible PlaylistFragment counts, so a replaced or hidden one reads as null; the
        // reorder test uses this to detect the new fragment.
        return f instanceof PlaylistFragment && f.isVisible() ? (PlaylistFragment) f : null;
    }

    private List<String> spinner(PlaylistFragment screen) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < screen.playlistSpinner.getCount(); i++) {
            out.add((String) screen.playlistSpinner.getItemAtPosition(i));
        }
        return out;
    }

    private void select(PlaylistFragment screen, int position) {
        screen.playlistSpinner.setSelection(position);
        // Index 0 is the all videos entry, for which playlistName holds "---newmxtech---"; other
        // entries store their own spinner text.
        waitFor(() -> position == 0 ? "---newmxtech---".equals(screen.playlistName)
                : screen.playlistSpinner.getItemAtPosition(position).equals(screen.playlistName));
    }

    private void threeFavourites() {
        PlaylistUtils.createPlaylist(app, "Trips");
        PlaylistUtils.createPlaylist(app, "Music");
        favourite("1", "Alpha", "Trips");
        favourite("2", "Beta", "Music");
        // Trips ends with Alpha and Gamma and Music with Beta; _id order is Alpha, Beta, Gamma.
        favourite("3", "Gamma", "Trips");
    }

    /** Job 15: the spinner lists all videos first, then the playlists; each choice shows its grid; a tap plays from there. */
    @Test
    public void playlistSpinnerGridAndTapPlays() {
        threeFavourites();
        PlaylistFragment screen = openFavourites();
        assertEquals(List.of(app.getString(R.string.all_videos), "Trips", "Music"), spinner(screen));
        // With all videos chosen the grid shows every favourite and no rename icon.
        assertEquals(List.of("Alpha", "Beta", "Gamma"), rows(screen.videoList, R.id.video_name));
        assertEquals(View.GONE, screen.nameIcon.getVisibility());
        select(screen, 1);
        waitFor(() -> rows(screen.videoList, R.id.video_name).equals(List.of("Alpha", "Gamma")));
        assertEquals(View.VISIBLE, screen.deleteIcon.getVisibility());

        BaseVideoActivity.useAppPlayer = true;
        // Position 1 in the Trips grid is Gamma; the intent carries only that playlist's two
        // videos and index 1.
        screen.videoList.performItemClick(null, 1, 0);
        Intent play = shadowOf(top).getNextStartedActivity();
        assertEquals(Player_Surface.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("EXTRA_POSITION", -1));
        ArrayList<VideoItem> videos = play.getParcelableArrayListExtra("EXTRA_VIDEOS");
        assertEquals("Gamma", videos.get(1).title);
        assertEquals(2, videos.size());
    }

    /** Job 15: rename refuses an unchanged or empty name, else renames the playlist and its favourites. */
    @Test
    public void renamePlaylist() {
        threeFavourites();
        PlaylistFragment screen = openFavourites();
        select(screen, 1);
        // Tried in order: unchanged, blank (spaces count as empty), then valid; only the first two
        // have toasts to check, and both leave the playlists untouched.
        String[] names = {"Trips", "  ", "Holidays"};
        int[] toasts = {R.string.msg_nothing_update, R.string.msg_cannot_edit_empty_filed};
        for (int i = 0; i < names.length; i++) {
            screen.nameIcon.performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            EditText input = dialog.findViewById(R.id.text_enter);
            // The dialog is filled with the current name each time, since the first two attempts
            // change nothing.
            assertEquals("Trips", input.getText().toString());
            input.setText(names[i]);
            ok(dialog);
            if (i < toasts.length) {
                assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
                assertEquals(List.of("Trips", "Music"), playlists());
            }
        }
        waitFor(() -> spinner(screen).contains("Holidays"));
        assertEquals(List.of("Holidays", "Music"), playlists());
        // Renaming also relabels every favourite stored under the old name.
        assertEquals(List.of("Alpha/Holidays", "Beta/Music", "Gamma/Holidays"), favourites());
    }

    /** Job 15: delete a playlist keeping its videos (box unticked) or with them (ticked); the spinner follows. */
    @Test
    public void deletePlaylistWithOrWithoutItsVideos() {
        threeFavourites();
        PlaylistFragment screen = openFavourites();
        // Index 2 is Music; with the box left unticked Beta stays as a favourite with no playlist,
        // and the spinner drops to two entries.
        select(screen, 2);
        screen.deleteIcon.performClick();
        ok((AlertDialog) ShadowAlertDialog.getLatestDialog());
        waitFor(() -> spinner(screen).size() == 2 && favourites().contains("Beta/"));
        assertEquals(List.of("Trips"), playlists());
        assertEquals(List.of("Alpha/Trips", "Beta/", "Gamma/Trips"), favourites());

        select(screen, 1);
        screen.deleteIcon.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.check_box)).setChecked(true);
        ok(dialog);
        waitFor(() -> spinner(screen).size() == 1);
        assertEquals(List.of(), playlists());
        assertEquals(List.of("Beta/"), favourites());

        // An update that arrives as the screen goes leaves no refresh waiting for it.
        app.sendBroadcast(new Intent("ACTION_UPDATE_MAIN_FAVORITE"));
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting index 0 replaces the playlist screen; screen still holds the old fragment,
        // whose handler is then checked for a pending message 0 after three seconds of main-looper
        // time.
        top.onItemSelected(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(screen.handler.hasMessages(0));
    }

    private static void touch(sortVideoList list, long down, int action, int y) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + 10, at[1] + y, 0);
        // Offsetting by the list's screen location gives view-local coordinates for
        // dispatchTouchEvent while the raw coordinates stay on screen; x is always 10 pixels in.
        event.offsetLocation(-at[0], -at[1]);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Job 15: dragging a row in the reorder dialog and saving stores the new order, which the grid then shows. */
    @Test
    public void reorderByDraggingSavesOrder() {
        for (String name : new String[]{"v0", "v1", "v2", "v3"}) {
            // Ids "0" to "3" with no playlist, so all four appear in the all videos grid.
            favourite(name.substring(1), name, "");
        }
        PlaylistFragment screen = openFavourites();
        screen.sortIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        sortVideoList list = dialog.findViewById(R.id.video_list);
        int row = list.getChildAt(0).getHeight();
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, row / 2);
        // Down in the middle of row 0 and release in the middle of row 2 drag row 0 onto row 2, so
        // drop(0, 2) gives v1, v2, v0, v3.
        touch(list, down, MotionEvent.ACTION_MOVE, 2 * row + row / 2);
        touch(list, down, MotionEvent.ACTION_UP, 2 * row + row / 2);
        shadowOf(Looper.getMainLooper()).idle();
        ok(dialog);
        // Saving replaces the fragment, so the wait is for a new one with its grid.
        waitFor(() -> screen() != null && screen() != screen && screen().gridAdapter != null);
        assertEquals(List.of("v1", "v2", "v0", "v3"), rows(screen().videoList, R.id.video_name));
    }

    private static List<Long> ids(PlaylistAdapter adapter) {
        List<Long> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.getItemId(i));
        }
        return out;
    }

    /** Rule: the reorder adapter's drop and remove maps present a moved or removed row over the unchanged cursor. */
    @Test
    public void reorderAdapterDropAndRemoveMaps() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "track_name", "stream"});
        for (int i = 0; i < 5; i++) {
            // Ids 10 to 14 make moved rows easy to tell from positions.
            cursor.addRow(new Object[]{10 + i, "T" + i, "/v" + i});
        }
        PlaylistAdapter adapter = new PlaylistAdapter(app, R.layout.drag_itemlist, cursor,
                new String[]{"track_name"}, new int[]{R.id.video_name}, 0);
        // Row 1 (id 11) moves to 3 and the rows between shift up; videoIds mirror the ids as
        // strings.
        adapter.drop(1, 3);
        assertEquals(List.of(10L, 12L, 13L, 11L, 14L), ids(adapter));
        assertEquals(List.of("10", "12", "13", "11", "14"), adapter.videoIds);
        // Position 3 now holds id 11, which moves to the front.
        adapter.drop(3, 0);
        assertEquals(List.of(11L, 10L, 12L, 13L, 14L), ids(adapter));
        assertEquals(List.of("11", "10", "12", "13", "14"), adapter.videoIds);
        adapter.drop(2, 2);
        assertEquals(List.of(11L, 10L, 12L, 13L, 14L), ids(adapter));
        TextView title = adapter.getView(0, null, null).findViewById(R.id.video_name);
        // The view at 0 is bound from the mapped cursor row, so it shows T1, not T0.
        assertEquals("T1", title.getText().toString());

        // Removing position 0 drops id 11, then position 3 drops id 14, leaving three.
        adapter.remove(0);
        assertEquals(List.of(10L, 12L, 13L, 14L), ids(adapter));
        adapter.remove(3);
        assertEquals(List.of(10L, 12L, 13L), ids(adapter));
        assertEquals(List.of("10", "12", "13"), adapter.videoIds);
        adapter.swapCursor(cursor);
        // Swapping in the same cursor resets the mapping, so all five rows return in cursor order.
        assertEquals(List.of(10L, 11L, 12L, 13L, 14L), ids(adapter));
    }
}
