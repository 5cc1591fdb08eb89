/*
 * Drives the video library screen end to end under Robolectric, with the media store replaced by
 * an in-test provider. Each test starts from the five videos seeded in setUp and builds a fresh
 * Top_Nevigation. It switches pages by clicking drawer rows, then polls the paused main looper
 * until the fragment in a given container holds the expected rows. The helpers share the app field
 * and the title-to-id map. waitFor is the only point where a test syncs with background loaders,
 * so every check on a loaded list must follow it.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.hdxplayer.allformatvidplayer2021.activity.Top_Nevigation;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.other.Setting_Screen;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

import app.navigation.actions.CategorySpinnerFragment;
import app.navigation.actions.SortSpinnerFragment;
import app.player.VideoItem;
import app.playlist.browse.PlaylistFragment;
import app.playlist.browse.VideoGridFragment;
import app.search.SearchFragment;
import app.ui.fragments.FolderVideosFragment;
import app.video.VideoListFragment;

import host.MediaStoreProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Row n is the expected title order for sort spinner position n, derived from the seeded data:
     * 0 title A to Z, 1 Z to A, 2 newest date first, 3 oldest first, 4 shortest duration first, 5
     * longest, 6 smallest size first, 7 largest. For example, row 2 starts with Dance because its
     * date offset of 400 is the highest, and row 6 starts with Concert because its size of 1000 is
     * the lowest.
     */
    private static final String[][] SORTED = {
            {"Alps", "Beach", "Birthday", "Concert", "Dance"},
            {"Dance", "Concert", "Birthday", "Beach", "Alps"},
            {"Dance", "Concert", "Alps", "Birthday", "Beach"},
            {"Beach", "Birthday", "Alps", "Concert", "Dance"},
            {"Birthday", "Beach", "Dance", "Concert", "Alps"},
            {"Alps", "Concert", "Dance", "Beach", "Birthday"},
            {"Concert", "Alps", "Beach", "Dance", "Birthday"},
            {"Birthday", "Dance", "Beach", "Alps", "Concert"}};
    private Application app;
    /**
     * Maps each seeded title to its media store row id, so tests can compare against track_id
     * values and content URIs without hard-coding ids.
     */
    private final Map<String, Long> ids = new HashMap<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The provider is registered before any insert; the five videos fall into two folders
        // (Camera three, Movies two), which gives the counts of 5 and 2 used by the folder test.
        MediaStoreProvider.register();
        video("Movies", "Concert", 1000, 300, 300_000);
        video("Camera", "Alps", 2000, 200, 600_000);
        video("Camera", "Dance", 4000, 400, 120_000);
        video("Movies", "Beach", 3000, 0, 90_000);
        video("Camera", "Birthday", 5000, 100, 45_000);
    }

    private void video(String folder, String title, long size, long date, long duration) {
        // The path puts the video under /sdcard/<folder>/, so its parent directory is its folder
        // name. The date is a small offset on a fixed base, so only the relative order of dates
        // matters; the dimensions are the same for all videos.
        Uri uri = MediaStoreProvider.addVideo(app, "/sdcard/" + folder + "/" + title + ".mp4", title, size,
                1_600_000_000L + date, duration, 640, 360);
        // The row id is the inserted URI's last segment; parseLong throws if the provider returns
        // a URI that does not end in a number.
        ids.put(title, Long.parseLong(uri.getLastPathSegment()));
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds, each advancing the paused main looper by 100 ms of virtual time and
        // sleeping 10 ms of real time so loader threads can deliver. The condition is checked
        // again at the end, so a timeout fails the test rather than passing silently.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of letting the loop go on with a
                // stale condition.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static Top_Nevigation open() {
        // setup() takes the activity through create, start and resume; the two idle seconds then
        // run the startup work it posted. Each call creates a new instance, which is how the tests
        // check that choices are restored from preferences.
        Top_Nevigation a = Robolectric.buildActivity(Top_Nevigation.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return a;
    }

    private static void page(Top_Nevigation a, int item) {
        RecyclerView items = a.findViewById(R.id.drawer_item_list);
        // Positions follow the drawer order that the first test asserts (0 All Video through 5
        // Settings). The view holder must already be laid out, otherwise
        // findViewHolderForAdapterPosition returns null and the click throws.
        items.findViewHolderForAdapterPosition(item).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Fragment in(Top_Nevigation a, int container) {
        // Returns null while the container is empty, which the instanceof checks in the polling
        // conditions rely on.
        return a.getSupportFragmentManager().findFragmentById(container);
    }

    /** The titles a loaded list shows, in order. */
    private static List<String> titles(Adapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is expected to be a Cursor moved to row i that has a title column; the
            // value is read at once because the next getItem moves the same cursor.
            Cursor c = (Cursor) adapter.getItem(i);
            titles.add(c.getString(c.getColumnIndex("title")));
        }
        return titles;
    }

    private static app.player.VideoListFragment sortedList(Top_Nevigation a, int order) {
        // The fragment is fetched again on every poll because each spinner change replaces it. The
        // wait ends only when the new instance has the requested order and all five rows loaded.
        waitFor(() -> in(a, R.id.frame_list_contaoner) instanceof app.player.VideoListFragment
                && ((app.player.VideoListFragment) in(a, R.id.frame_list_contaoner)).sortOrder == order
                && ((app.player.VideoListFragment) in(a, R.id.frame_list_contaoner)).adapter.getCount() == 5);
        return (app.player.VideoListFragment) in(a, R.id.frame_list_contaoner);
    }

    private List<String> lastWatched() {
        List<String> watched = new ArrayList<>();
        // Returns track_id values in the provider's own order; try-with-resources closes the
        // cursor even if an assertion inside the loop throws.
        try (Cursor c = app.getContentResolver().query(Provider_Path.LAST_VIEW_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                watched.add(c.getString(c.getColumnIndex("track_id")));
            }
        }
        return watched;
    }

    /** Job 7: the toolbar button opens and closes the drawer; each of its six items sets the content and the title. */
    @Test
    public void drawerItemsSwitchContentAndTitle() {
        Top_Nevigation a = open();
        // The cast exposes isMenuOpened and progress, which the checks below read.
        j.f.a.d menu = (j.f.a.d) a.slidingRootNav;
        ImageButton button = null;
        // If the toolbar holds more than one ImageButton, the last one is kept.
        for (int i = 0; i < a.toolbar.getChildCount(); i++) {
            if (a.toolbar.getChildAt(i) instanceof ImageButton) {
                button = (ImageButton) a.toolbar.getChildAt(i);
            }
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menu.isMenuOpened());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the second click and a second of idle, progress must be back at exactly 0, with no
        // tolerance.
        assertEquals(0, menu.progress, 0);

        String[] titles = {"All Video", "Folder", "Last Watched", "Favorite", "Search", "Settings"};
        // Settings expects the Search page to remain in the container, because picking Settings
        // starts another activity rather than replacing the fragment.
        Class<?>[] pages = {SortSpinnerFragment.class, CategorySpinnerFragment.class, VideoGridFragment.class,
                PlaylistFragment.class, SearchFragment.class, SearchFragment.class};
        // Page 0 comes last, so that it is reached from another page and its title and fragment
        // are shown to be reapplied rather than left over from startup.
        for (int item : new int[]{1, 2, 3, 4, 5, 0}) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            page(a, item);
            assertEquals(titles[item], a.toolbar.getTitle().toString());
            assertTrue(pages[item].isInstance(in(a, R.id.listcontainer_frame)));
            assertFalse(menu.isMenuOpened());
            if (item == 5) {
                assertEquals(Setting_Screen.class.getName(),
                        shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    /** Job 8 (rule: sort orders): each of the spinner's 8 orders lists the media store in its order; the last choice is remembered. */
    @Test
    public void allVideosFollowEachSortOrderAndRememberIt() {
        // loaderId is read before the activity exists, so the loop below covers every loader id
        // allocated during this test.
        int firstLoader = VideoListFragment.loaderId;
        Top_Nevigation a = open();
        Spinner spinner = a.findViewById(R.id.spinner_main);
        for (int order = 0; order < 8; order++) {
            // Each selection replaces the list fragment; sortedList waits for the replacement that
            // carries this order.
            spinner.setSelection(order);
            assertEquals("order " + order, Arrays.asList(SORTED[order]), titles(sortedList(a, order).adapter));
        }
        // Each replaced list's loader went with it; only the shown list's loader is left.
        for (int id = firstLoader; id < VideoListFragment.loaderId; id++) {
            // For each id allocated here, a loader must exist exactly when the id belongs to the
            // list now shown.
            assertEquals(id == sortedList(a, 7).listLoaderId, a.getLoaderManager().getLoader(id) != null);
        }
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(app).getInt("SPINNER_POSITION_SORT", 0));

        // A second activity must restore position 7 from the preference and load the list already
        // sorted by it.
        Top_Nevigation again = open();
        assertEquals(7, ((Spinner) again.findViewById(R.id.spinner_main)).getSelectedItemPosition());
        assertEquals(Arrays.asList(SORTED[7]), titles(sortedList(again, 7).adapter));
    }

    /** Job 8: a tap plays the list from that video in the app's player and records it; with the app player off, the system viewer opens. */
    @Test
    public void tapPlaysFromThatVideoAndRecordsItAsWatched() {
        Top_Nevigation a = open();
        AbsListView list = sortedList(a, 0).listView;
        // In order 0 the rows are Alps, Beach, Birthday, so position 2 is Birthday.
        list.performItemClick(null, 2, list.getItemIdAtPosition(2));
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Player_Surface.class.getName(), play.getComponent().getClassName());
        // The player receives the whole list in display order plus the tapped index, rather than
        // the single video.
        assertEquals(2, play.getIntExtra(Player_Surface.EXTRA_POSITION, -1));
        List<String> played = new ArrayList<>();
        for (VideoItem v : play.<VideoItem>getParcelableArrayListExtra(Player_Surface.EXTRA_VIDEOS)) {
            played.add(v.title);
        }
        assertEquals(Arrays.asList(SORTED[0]), played);
        // The history is written in the background, so the test polls until it holds exactly
        // Birthday's id.
        waitFor(() -> lastWatched().equals(Arrays.asList(String.valueOf(ids.get("Birthday")))));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("main_video_viewer", false).commit();
        // Committing the preference alone is not enough; the shared Video_Next_Prev instance is
        // told to read the preferences again before the next tap.
        Video_Next_Prev.instance.loadPreferences();
        // Position 0 is Alps; with the app player off, the tap must yield a generic view intent on
        // Alps' content URI.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + ids.get("Alps")), view.getData());
        // The history now holds two entries, the earlier Birthday and the new Alps.
        waitFor(() -> lastWatched().size() == 2 && lastWatched().contains(String.valueOf(ids.get("Alps"))));
    }

    /** Job 9: the folder spinner lists "All" then each folder; a folder lists its videos only, and the choice is remembered. */
    @Test
    public void foldersListTheirVideosAndRememberTheChoice() {
        Top_Nevigation a = open();
        page(a, 1);
        CategorySpinnerFragment folders = (CategorySpinnerFragment) in(a, R.id.listcontainer_frame);
        // categoryAdapter stays null until the folder query returns, so the spinner is read only
        // after this wait.
        waitFor(() -> folders.categoryAdapter != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folders.categoryAdapter.getCount(); i++) {
            names.add(folders.categoryAdapter.getItem(i));
        }
        assertEquals("All", names.get(0));
        // Only the set of folders after "All" is checked, so the folder order may vary.
        assertEquals(new HashSet<>(Arrays.asList("Camera", "Movies")), new HashSet<>(names.subList(1, 3)));
        assertEquals(3, names.size());
        // With "All" selected, all five videos are listed before a folder is chosen.
        waitFor(() -> in(a, R.id.frame_list_contaoner) instanceof FolderVideosFragment
                && ((FolderVideosFragment) in(a, R.id.frame_list_contaoner)).adapter.getCount() == 5);

        // The same index is used to select Movies and, on the reopened screen, to check that the
        // choice was restored.
        int movies = names.indexOf("Movies");
        folders.categorySpinner.setSelection(movies);
        waitFor(() -> "Movies".equals(((FolderVideosFragment) in(a, R.id.frame_list_contaoner)).folderName)
                && ((FolderVideosFragment) in(a, R.id.frame_list_contaoner)).adapter.getCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList("Concert", "Beach")),
                new HashSet<>(titles(((FolderVideosFragment) in(a, R.id.frame_list_contaoner)).adapter)));

        Top_Nevigation again = open();
        page(again, 1);
        CategorySpinnerFragment reopened = (CategorySpinnerFragment) in(again, R.id.listcontainer_frame);
        waitFor(() -> reopened.categoryAdapter != null);
        assertEquals(movies, reopened.categorySpinner.getSelectedItemPosition());
    }

    /** Job 10: Last Watched is empty with no history, then lists the watched videos newest first. */
    @Test
    public void lastWatchedListsWatchedVideosNewestFirst() {
        Top_Nevigation a = open();
        page(a, 2);
        VideoGridFragment grid = (VideoGridFragment) in(a, R.id.listcontainer_frame);
        // Waiting for a cursor, even an empty one, separates "loaded with no history" from "not
        // loaded yet".
        waitFor(() -> grid.cursorAdapter.getCursor() != null);
        assertEquals(0, grid.cursorAdapter.getCount());

        // The rows are inserted out of time order (10:00, 10:05, 10:02), so only a newest-first
        // sort yields Dance, Alps, Beach.
        String[][] watched = {{"Beach", "10:00"}, {"Dance", "10:05"}, {"Alps", "10:02"}};
        for (String[] w : watched) {
            ContentValues v = new ContentValues();
            v.put("track_id", String.valueOf(ids.get(w[0])));
            v.put("date_added", "2024-01-01 " + w[1] + ":00");
            app.getContentResolver().insert(Provider_Path.LAST_VIEW_URI, v);
        }
        // Opening the page again replaces the grid, which makes it run a new query that sees the
        // inserted rows.
        page(a, 2);
        VideoGridFragment again = (VideoGridFragment) in(a, R.id.listcontainer_frame);
        // The old grid's loader must be gone once that grid is replaced.
        assertNull(a.getLoaderManager().getLoader(grid.listLoaderId));
        waitFor(() -> again.cursorAdapter.getCount() == 3);
        assertEquals(Arrays.asList("Dance", "Alps", "Beach"), titles(again.cursorAdapter));
    }

    /** Job 11: typing suggests the titles containing the text; Done and a suggestion show the matching results. */
    @Test
    public void searchSuggestsTitlesAndShowsResults() {
        Top_Nevigation a = open();
        page(a, 4);
        SearchFragment search = (SearchFragment) in(a, R.id.listcontainer_frame);
        search.searchView.requestFocus();
        search.searchView.setText("B");
        // "B" matches Beach and Birthday and nothing else, so suggestions match text anywhere in
        // the title.
        waitFor(() -> search.adapter.getCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList("Beach", "Birthday")), new HashSet<>(titles(search.adapter)));

        // The lowercase "bir" still matches Birthday, so the matching ignores case.
        search.searchView.setText("bir");
        waitFor(() -> search.adapter.getCount() == 1);
        // Done runs the search and shows the results in the show_search_video container.
        search.searchView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertResults(a, "bir", "Birthday");

        search.searchView.setText("nce");
        waitFor(() -> search.adapter.getCount() == 2);
        // "nce" matches Concert and Dance; whichever is second in the adapter is picked, so the
        // test does not depend on suggestion order.
        String picked = titles(search.adapter).get(1);
        search.searchView.showDropDown();
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Clicking a suggestion row must put its title into the field and run a search for that
        // title.
        suggestions.performItemClick(suggestions.getChildAt(1), 1, suggestions.getItemIdAtPosition(1));
        assertEquals(picked, search.searchView.getText().toString());
        assertResults(a, picked, picked);
    }

    private static void assertResults(Top_Nevigation a, String query, String... titles) {
        // Polls until the results fragment for this exact query exists with the expected count,
        // then compares titles in order.
        waitFor(() -> in(a, R.id.show_search_video) instanceof app.ui.fragments.VideoListFragment
                && query.equals(((app.ui.fragments.VideoListFragment) in(a, R.id.show_search_video)).query)
                && ((app.ui.fragments.VideoListFragment) in(a, R.id.show_search_video)).adapter.getCount() == titles.length);
        assertEquals(Arrays.asList(titles), titles(((app.ui.fragments.VideoListFragment) in(a, R.id.show_search_video)).adapter));
    }

    /** Job 11: the voice button asks for speech; a picked result fills the field and searches; no result shows a toast. */
    @Test
    public void voiceResultFillsFieldAndSearches() {
        Top_Nevigation a = open();
        page(a, 4);
        SearchFragment search = (SearchFragment) in(a, R.id.listcontainer_frame);
        search.voiceButton.performClick();
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());

        // An empty result list from the recognizer must produce the nothing_found toast and no
        // chooser.
        shadowOf(a).receiveResult(ask, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.nothing_found), ShadowToast.getTextOfLatestToast());

        search.voiceButton.performClick();
        ask = shadowOf(a).getNextStartedActivityForResult().intent;
        // With two spoken results, a chooser dialog lists them; clicking index 1 picks "dance".
        shadowOf(a).receiveResult(ask, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("concert", "dance"))));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView results = (ListView) shadowOf(dialog).getView();
        results.performItemClick(null, 1, 1);
        assertEquals("dance", search.searchView.getText().toString());
        assertFalse(dialog.isShowing());
        // The lowercase query "dance" finds the title Dance, so results also match regardless of
        // case.
        assertResults(a, "dance", "Dance");
    }
}
