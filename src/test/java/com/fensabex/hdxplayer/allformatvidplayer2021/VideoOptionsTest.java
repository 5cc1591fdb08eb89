/*
 * Exercises the options screen opened from a video row (Botom_Drawer). It checks which buttons the
 * screen shows, and what each option starts, changes on disk or in the media store, and whether
 * the screen closes itself. setUp registers the test media store and writes two 2 KB files,
 * Alpha.mp4 and Beta.mp4, into a temporary Clips folder, so in the library sorted by title row 0
 * is Alpha and row 1 is Beta. openFromRow builds the library, waits for its list, taps a row's
 * menu icon and builds the options screen from the intent that tap started. Results are read from
 * started intents, toasts, dialogs, the files themselves and the media store's titles.
 * TestSupport's waitFor turns the main looper until asynchronous work has landed.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.latestDialog;
import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.mediaStoreTitles;
import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.ok;
import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.press;
import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Top_Nevigation;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Botom_Drawer;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Fav_Video_Transfer;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Transfer_Video;
import com.fensabex.hdxplayer.allformatvidplayer2021.other.Item_List;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

import app.player.VideoItem;
import app.playlist.browse.BaseVideoActivity;

import host.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoOptionsTest {
    /**
     * A fresh folder for each test, deleted afterwards, so a file renamed or removed by one test
     * never reaches the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    /**
     * clips is the folder both videos share; alpha and beta are kept so tests can compare exact
     * paths and check whether each file still exists.
     */
    private File clips, alpha, beta;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        MediaStoreProvider.register();
        clips = tmp.newFolder("Clips");
        alpha = video(clips, "Alpha.mp4");
        beta = video(clips, "Beta.mp4");
    }

    /**
     * Writes 2048 zero bytes, which the details dialog shows as 2.0 KB, and adds the file to the
     * test media store so the library lists it.
     */
    private File video(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        MediaStoreProvider.addFile(app, file);
        return file;
    }

    /** Opens the library (all videos, by title) and taps the menu icon of the row at position. */
    private Botom_Drawer openFromRow(int position) {
        Top_Nevigation top = Robolectric.buildActivity(Top_Nevigation.class).setup().get();
        // The list fills asynchronously, so this waits until the adapter holds more rows than
        // position; for example, position 1 needs a count of at least 2.
        waitFor(() -> {
            AbsListView list = top.findViewById(R.id.video_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > position;
        });
        AbsListView list = top.findViewById(R.id.video_list);
        // The row view comes straight from the adapter rather than from the screen, so the tap
        // works whether or not that row has been laid out.
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.navigation_menu_icon).performClick();
        // The icon must start Botom_Drawer, and the options screen is then built from that exact
        // intent with whatever extras the row put in.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(Botom_Drawer.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Botom_Drawer.class, next).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Job 12: a row's menu icon opens the options of that row's video (not yet a favourite). */
    @Test
    public void menuIconOpensOptionsOfThatVideo() {
        // Row 1 is Beta because the rows are sorted by title.
        Botom_Drawer drawer = openFromRow(1);
        assertEquals("Beta", drawer.track.title);
        assertEquals(beta.getAbsolutePath(), drawer.track.path);
        // For a video that is not a favourite, only add is shown; remove and transfer stay hidden,
        // and the folder button shows the folder's name.
        assertEquals(View.VISIBLE, drawer.addFavButton.getVisibility());
        assertEquals(View.GONE, drawer.removeFavButton.getVisibility());
        assertEquals(View.GONE, drawer.transferButton.getVisibility());
        assertEquals("Clips", drawer.folderButton.getText().toString());
    }

    /** Job 12: watch plays the video in the app's player, or opens the system viewer when that setting is off. */
    @Test
    public void watchPlaysInPlayerOrSystemViewer() {
        // useAppPlayer is static and is not reset between tests, so each case sets it explicitly
        // before opening the options.
        BaseVideoActivity.useAppPlayer = true;
        Botom_Drawer drawer = openFromRow(0);
        click(drawer, R.id.linear_watchVideo);
        Intent play = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Player_Surface.class.getName(), play.getComponent().getClassName());
        // The player receives a one-item list that holds only the chosen video.
        ArrayList<VideoItem> videos = play.getParcelableArrayListExtra("EXTRA_VIDEOS");
        assertEquals(1, videos.size());
        assertEquals(alpha.getAbsolutePath(), videos.get(0).path);
        assertTrue(drawer.isFinishing());

        BaseVideoActivity.useAppPlayer = false;
        drawer = openFromRow(0);
        click(drawer, R.id.linear_watchVideo);
        Intent view = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The system viewer gets the video's media-store URI, made from the base video content URI
        // plus the track id, not from the file path.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + drawer.track.trackId, view.getData().toString());
        assertTrue(drawer.isFinishing());
    }

    /** Job 12: add opens the favourites picker for the video; remove asks, then drops all its favourite rows. */
    @Test
    public void addToAndRemoveFromFavourites() {
        Botom_Drawer drawer = openFromRow(1);
        click(drawer, R.id.linear_favVideo);
        Intent add = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Fav_Video_Transfer.class.getName(), add.getComponent().getClassName());
        assertEquals(drawer.track, add.getParcelableExtra("EXTRA_TRACK"));

        // Two favourite rows for the same track under different playlist names, so remove has to
        // drop every row of the track and not just one playlist's row.
        for (String playlist : new String[]{"", "Trips"}) {
            ContentValues values = new ContentValues();
            values.put("track_id", drawer.track.trackId);
            values.put("playlist_name", playlist);
            app.getContentResolver().insert(Provider_Path.FAVORITE_URI, values);
        }
        // A key for the track is put into the shared Video_Next_Prev map, so the test can check
        // that remove clears it as well.
        Video_Next_Prev.instance.videoKeys.put(drawer.track.trackId, "newmxtech");
        // Reopened so the options read the new favourite state, in which add is hidden.
        drawer = openFromRow(1);
        assertEquals(View.GONE, drawer.addFavButton.getVisibility());
        click(drawer, R.id.linear_removeFav);
        // Remove asks first; only OK on the confirm dialog carries on.
        ok(latestDialog());
        assertTrue(drawer.isFinishing());
        // The rows are deleted asynchronously, so the test waits for the count to reach zero.
        waitFor(() -> favouriteRows() == 0);
        assertFalse(Video_Next_Prev.instance.videoKeys.containsKey(drawer.track.trackId));
    }

    /**
     * Counts every row in the favourites table, across all playlists.
     */
    private int favouriteRows() {
        try (Cursor c = app.getContentResolver().query(Provider_Path.FAVORITE_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** Job 12: move opens Transfer_Video for a result; only a successful move closes the options and updates lists. */
    @Test
    public void moveToAnotherPlaylist() {
        // The track is built by hand, so the options open as a favourite in playlist Trips without
        // going through the library.
        VideoItem track = new VideoItem();
        track.trackId = "1";
        track.title = "Alpha";
        track.path = alpha.getAbsolutePath();
        track.folder = "Clips";
        // The cast selects the Parcelable overload of putExtra, so the track travels as a
        // Parcelable extra.
        Intent intent = new Intent(app, Botom_Drawer.class).putExtra("EXTRA_TRACK", (android.os.Parcelable) track)
                .putExtra("EXTRA_IS_FAVORITE", true).putExtra("EXTRA_PLAYLIST_NAME", "Trips");
        Botom_Drawer drawer = Robolectric.buildActivity(Botom_Drawer.class, intent).setup().get();
        click(drawer, R.id.linear_ChnageFav);
        Intent move = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Transfer_Video.class.getName(), move.getComponent().getClassName());
        // A cancelled result leaves the options open. Only RESULT_OK closes them and sends the
        // favourite-update broadcast, which is checked as the first broadcast sent.
        shadowOf(drawer).receiveResult(move, Activity.RESULT_CANCELED, null);
        assertFalse(drawer.isFinishing());
        shadowOf(drawer).receiveResult(move, Activity.RESULT_OK, null);
        assertTrue(drawer.isFinishing());
        assertEquals("ACTION_UPDATE_MAIN_FAVORITE", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    /** Job 12: share sends the file through a chooser, or toasts when no app can take it; both close the options. */
    @Test
    public void shareSendsTheFileOrToasts() throws Exception {
        Botom_Drawer drawer = openFromRow(0);
        click(drawer, R.id.linear_videoShare);
        // No activity can take a video ACTION_SEND yet, so share shows the cannot_share toast and
        // still closes.
        assertEquals(app.getString(R.string.cannot_share), ShadowToast.getTextOfLatestToast());
        assertTrue(drawer.isFinishing());

        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("video/*");
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        drawer = openFromRow(0);
        click(drawer, R.id.linear_videoShare);
        Intent chooser = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is a file URI built from the absolute path, not a content URI.
        assertEquals("file://" + alpha.getAbsolutePath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(drawer.isFinishing());
    }

    /** Job 12: the folder option opens Item_List, which lists only that folder's videos. */
    @Test
    public void openFolderListsItsVideos() throws IOException {
        // A third video in another folder. Gamma sorts after Alpha, so row 0 is still Alpha, and
        // the folder list must leave Gamma out.
        video(tmp.newFolder("Other"), "Gamma.mp4");
        Botom_Drawer drawer = openFromRow(0);
        click(drawer, R.id.linear_folderName);
        Intent folder = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Item_List.class.getName(), folder.getComponent().getClassName());
        Item_List list = Robolectric.buildActivity(Item_List.class, folder).setup().get();
        assertEquals("Clips", ((TextView) list.findViewById(R.id.video_name)).getText().toString());
        waitFor(() -> {
            AbsListView videos = list.findViewById(R.id.video_list);
            // A count of exactly 2 means only Alpha and Beta from Clips are listed.
            return videos != null && videos.getAdapter() != null && videos.getAdapter().getCount() == 2;
        });
        assertTrue(drawer.isFinishing());
    }

    /** Job 12: delete removes the file and its media-store row; a file that cannot be deleted gives a toast. */
    @Test
    public void deleteRemovesFileOrToasts() {
        Botom_Drawer drawer = openFromRow(1);
        click(drawer, R.id.linear_deletVideo);
        // Delete asks first; OK removes Beta from disk and from the media store, leaving only
        // Alpha.
        ok(latestDialog());
        assertFalse(beta.exists());
        assertEquals(List.of("Alpha"), mediaStoreTitles());
        assertTrue(drawer.isFinishing());

        drawer = openFromRow(0);
        // Alpha is removed outside the app beforehand, so the delete fails: it gives a toast,
        // keeps the media-store row and leaves the options open.
        assertTrue(alpha.delete());
        click(drawer, R.id.linear_deletVideo);
        ok(latestDialog());
        assertEquals(app.getString(R.string.cannot_delete_file), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Alpha"), mediaStoreTitles());
        assertFalse(drawer.isFinishing());
    }

    /** Job 12: details show the video's name as title, its full path and size, also for a file the retriever can't read; Close closes them only. */
    @Test
    public void detailsShowNameAndPath() {
        Botom_Drawer drawer = openFromRow(1);
        // Maps the file descriptors handed to the metadata retriever onto one data source. The
        // first pass reads normally; the exception registered at the end of that pass makes the
        // second pass fail to read, so both cases show the same details.
        DataSource.setFileDescriptorTransform((fd, offset) -> "unreadable");
        for (int pass = 0; pass < 2; pass++) {
            click(drawer, R.id.linear_videoDetails);
            AlertDialog dialog = latestDialog();
            assertEquals("Beta", shadowOf(dialog).getTitle().toString());
            assertTrue(shadowOf(dialog).getMessage().toString().contains(beta.getAbsolutePath()));
            // 2048 bytes divided by 1024 gives the 2.0 KB shown.
            assertTrue(shadowOf(dialog).getMessage().toString().contains(": 2.0 KB"));
            // The negative button is Close; it dismisses the dialog but leaves the options open.
            press(dialog, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(drawer.isFinishing());
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("unreadable"), new IllegalArgumentException());
        }
    }

    /** Job 12: rename renames the file and its media-store title; an empty name is refused with a toast. */
    @Test
    public void renameRenamesFileAndRefusesEmptyName() {
        Botom_Drawer drawer = openFromRow(1);
        click(drawer, R.id.chnage_videoName);
        AlertDialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.text_enter);
        // The name field starts filled with the title, without the extension.
        assertEquals("Beta", name.getText().toString());
        // A name made only of spaces counts as empty, so it is refused with the empty_field toast
        // and the options stay open.
        name.setText("   ");
        ok(dialog);
        assertEquals(app.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        assertFalse(drawer.isFinishing());

        click(drawer, R.id.chnage_videoName);
        dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.text_enter)).setText("Gamma");
        ok(dialog);
        assertTrue(drawer.isFinishing());
        // Rename keeps the folder and the .mp4 extension, so the name Gamma becomes
        // Clips/Gamma.mp4.
        File renamed = new File(clips, "Gamma.mp4");
        // The rename completes asynchronously, so the test waits until both the new file and its
        // media-store title exist.
        waitFor(() -> renamed.exists() && mediaStoreTitles().contains("Gamma"));
        assertFalse(beta.exists());
        assertEquals(List.of("Alpha", "Gamma"), mediaStoreTitles());
    }
}
