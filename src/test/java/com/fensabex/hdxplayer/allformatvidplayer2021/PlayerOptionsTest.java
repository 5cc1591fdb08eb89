/*
 * Runs the player's options screen (Nevigation_Screen) end to end under Robolectric against two
 * real 2 KB files in a temporary "Clips" folder that are registered with MediaStoreProvider. Each
 * test starts Player_Surface on one of the two videos and presses its menu. It then builds the
 * options activity from the exact intent the player started and presses one option layout. It
 * checks what follows: the next started activity, a dialog's contents and buttons, the latest
 * toast, the files on disk, the media-store titles and the favourite rows. setUp rebuilds the
 * files and the videos list for every test, but Video_Next_Prev.instance is reached through a
 * static field that setUp never resets.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.icon;
import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.latestDialog;
import static com.fensabex.hdxplayer.allformatvidplayer2021.support.TestSupport.mediaStoreTitles;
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
import android.net.Uri;
import android.widget.EditText;

import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Nevigation_Screen;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Fav_Video_Transfer;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation_class.Transfer_Video;
import com.fensabex.hdxplayer.allformatvidplayer2021.other.Item_List;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

import app.player.VideoItem;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerOptionsTest {
    /**
     * A fresh folder for every test, deleted afterwards, so a file renamed or deleted in one test
     * is recreated as Alpha.mp4 and Beta.mp4 for the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private File clips;
    /**
     * Index 0 is Alpha and index 1 is Beta; the position passed to openFromPlayer and every
     * videos.get(i) in the tests index into this order.
     */
    private final ArrayList<VideoItem> videos = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Runs before the loop because every file below is added through
        // MediaStoreProvider.addFile, and the rename and delete tests later read titles back from
        // it.
        MediaStoreProvider.register();
        clips = tmp.newFolder("Clips");
        for (String name : new String[]{"Alpha", "Beta"}) {
            File file = new File(clips, name + ".mp4");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // 2048 zero bytes give each file a size of exactly 2 KB, which the details dialog
                // must show as "2.0 KB".
                out.write(new byte[2048]);
            }
            VideoItem v = new VideoItem();
            // The track id is the last path segment of the Uri that addFile returns, which ties
            // the VideoItem to its media-store row; favourite rows and videoKeys are keyed by this
            // id.
            v.trackId = MediaStoreProvider.addFile(app, file).getLastPathSegment();
            v.title = name;
            // Matches the temporary folder's name; openFolder expects "Clips" back as both the
            // title and the trackId of the item it passes on.
            v.folder = "Clips";
            v.path = file.getAbsolutePath();
            videos.add(v);
            // Gives the shadow media player a 60 000 ms duration for this path, so Player_Surface
            // can play the file when the options are opened from it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** Plays the list from position and opens the options with the player's menu. */
    private Nevigation_Screen openFromPlayer(int position) {
        Intent play = new Intent(app, Player_Surface.class)
                .putParcelableArrayListExtra(Player_Surface.EXTRA_VIDEOS, videos)
                .putExtra(Player_Surface.EXTRA_POSITION, position);
        // setup() takes the activity through create, start and resume, so controlView exists and
        // playback has begun before the menu is pressed.
        Player_Surface player = Robolectric.buildActivity(Player_Surface.class, play).setup().get();
        player.controlView.menuLayout.performClick();
        // Takes the intent the menu click recorded and removes it from the queue, so a later
        // getNextStartedActivity returns what the options screen itself starts. The options
        // activity is built from this very intent, so it receives the extras the player put in.
        Intent next = shadowOf(player).getNextStartedActivity();
        return Robolectric.buildActivity(Nevigation_Screen.class, next).setup().get();
    }

    /**
     * Counts every row the provider returns for uri; try-with-resources closes the cursor even
     * when the count is zero.
     */
    private int count(Uri uri) {
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** Job 17: the heart adds a video that is no favourite (Fav_Video_Transfer), or asks and removes a favourite. */
    @Test
    public void favouriteToggleAddsOrRemoves() {
        // Position 1 opens Beta. No favourite row exists yet, so the heart must show the empty
        // icon.
        Nevigation_Screen screen = openFromPlayer(1);
        assertEquals(R.drawable.emptywhite_like, icon(screen.favIcon));
        screen.favouriteLayout.performClick();
        // Adding a favourite goes through Fav_Video_Transfer instead of writing a row here, so the
        // test only checks that the intent carries the playing VideoItem.
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(Fav_Video_Transfer.class.getName(), add.getComponent().getClassName());
        assertEquals(videos.get(1), add.getParcelableExtra("EXTRA_TRACK"));
        assertTrue(screen.isFinishing());

        // Writing a favourite row for Beta's track id straight into the provider makes the next
        // options screen treat Beta as a favourite.
        ContentValues values = new ContentValues();
        values.put("track_id", videos.get(1).trackId);
        values.put("playlist_name", "Trips");
        app.getContentResolver().insert(Provider_Path.FAVORITE_URI, values);
        // An entry is put in by hand so that the end of the test can check that removing the
        // favourite also drops it; the value is never read by the test.
        Video_Next_Prev.instance.videoKeys.put(videos.get(1).trackId, "newmxtech");
        // A second screen is opened because the first one is already finishing.
        screen = openFromPlayer(1);
        assertEquals(R.drawable.like_fullwhite, icon(screen.favIcon));
        screen.favouriteLayout.performClick();
        // The negative button cancels: the screen stays open and the favourite row is kept.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());
        screen.favouriteLayout.performClick();
        // The positive button confirms the removal and closes the options.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        // Polls until the favourite table is empty, since the removal is not assumed to be done
        // when the button press returns.
        waitFor(() -> count(Provider_Path.FAVORITE_URI) == 0);
        assertFalse(Video_Next_Prev.instance.videoKeys.containsKey(videos.get(1).trackId));
    }

    /** Job 17: move opens Transfer_Video for a result; only a successful move closes the options. */
    @Test
    public void moveToPlaylist() {
        Nevigation_Screen screen = openFromPlayer(0);
        screen.transferLayout.performClick();
        Intent move = shadowOf(screen).getNextStartedActivity();
        assertEquals(Transfer_Video.class.getName(), move.getComponent().getClassName());
        assertEquals(videos.get(0), move.getParcelableExtra("EXTRA_TRACK"));
        // receiveResult delivers the result for the intent started above. A cancelled move must
        // leave the options open.
        shadowOf(screen).receiveResult(move, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
        // An OK result for the same intent closes the options, and the first broadcast recorded
        // for the application must then carry the update action.
        shadowOf(screen).receiveResult(move, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals("ACTION_UPDATE_MAIN_FAVORITE", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    /** Job 17: open folder shows the video's folder in Item_List and closes the options. */
    @Test
    public void openFolder() {
        Nevigation_Screen screen = openFromPlayer(1);
        screen.folderLayout.performClick();
        Intent folder = shadowOf(screen).getNextStartedActivity();
        assertEquals(Item_List.class.getName(), folder.getComponent().getClassName());
        // The folder is handed on as a VideoItem whose title and trackId are both the folder name
        // "Clips", not Beta's own fields.
        VideoItem track = folder.getParcelableExtra("EXTRA_TRACK");
        assertEquals("Clips", track.title);
        assertEquals("Clips", track.trackId);
        assertTrue(screen.isFinishing());
    }

    /** Job 17: details show the video's name, full path and size, also for a file the retriever can't read; Close closes them only. */
    @Test
    public void detailsShowNameAndPath() {
        Nevigation_Screen screen = openFromPlayer(1);
        DataSource.setFileDescriptorTransform((fd, offset) -> "unreadable");
        for (int pass = 0; pass < 2; pass++) {
            screen.infoLayout.performClick();
            AlertDialog dialog = latestDialog();
            assertEquals("Beta", shadowOf(dialog).getTitle().toString());
            assertTrue(shadowOf(dialog).getMessage().toString().contains(videos.get(1).path));
            // The 2048-byte file must read "2.0 KB"; only the text from the colon on is checked,
            // not the label before it.
            assertTrue(shadowOf(dialog).getMessage().toString().contains(": 2.0 KB"));
            // Close (the negative button) must dismiss only the dialog and leave the options open,
            // so the second pass can press info again.
            press(dialog, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(dialog.isShowing());
            assertFalse(screen.isFinishing());
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("unreadable"), new IllegalArgumentException());
        }
    }

    /** Job 17: share sends the file through a chooser, or toasts when no app takes it; both close the options. */
    @Test
    public void shareSendsFileOrToasts() throws Exception {
        Nevigation_Screen screen = openFromPlayer(0);
        screen.shareLayout.performClick();
        assertEquals(app.getString(R.string.cannot_share), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("video/*");
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        screen = openFromPlayer(0);
        screen.shareLayout.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT; that intent's EXTRA_STREAM must be a
        // file: Uri naming the same file, compared as File paths.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        assertEquals(new File(videos.get(0).path), new File(stream.getPath()));
        assertTrue(screen.isFinishing());
    }

    /** Job 17: rename renames the file and its media-store title; an empty name is refused with a toast. */
    @Test
    public void renameRenamesFileAndRefusesEmptyName() {
        Nevigation_Screen screen = openFromPlayer(1);
        screen.renameLayout.performClick();
        AlertDialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.text_enter);
        // The field opens holding the current title, without the ".mp4" extension.
        assertEquals("Beta", name.getText().toString());
        // A name of only spaces counts as empty: it must toast empty_field and keep the options
        // open.
        name.setText("  ");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.renameLayout.performClick();
        dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.text_enter)).setText("Gamma");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        // The new name gets the original ".mp4" extension and stays in the same folder. The test
        // waits until both the file and the media-store title have changed.
        File renamed = new File(clips, "Gamma.mp4");
        waitFor(() -> renamed.exists() && mediaStoreTitles().contains("Gamma"));
        assertFalse(new File(videos.get(1).path).exists());
        assertEquals(List.of("Alpha", "Gamma"), mediaStoreTitles());
    }

    /** Job 17: delete removes the file and its media-store row; a file that cannot be deleted gives a toast. */
    @Test
    public void deleteRemovesFileOrToasts() {
        Nevigation_Screen screen = openFromPlayer(1);
        screen.deleteLayout.performClick();
        // Nothing is awaited here: once the positive press returns, Beta's file and its
        // media-store row must already be gone.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(videos.get(1).path).exists());
        assertEquals(List.of("Alpha"), mediaStoreTitles());
        assertTrue(screen.isFinishing());

        screen = openFromPlayer(0);
        // Alpha's file is removed behind the app's back, so its own delete fails. The media-store
        // row must stay, a cannot_delete_file toast must appear and the options must stay open.
        assertTrue(new File(videos.get(0).path).delete());
        screen.deleteLayout.performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.cannot_delete_file), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Alpha"), mediaStoreTitles());
        assertFalse(screen.isFinishing());
    }
}
