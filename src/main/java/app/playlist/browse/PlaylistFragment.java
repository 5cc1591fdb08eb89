/*
 * Shows favorite tracks in a grid whose layout follows BaseVideoActivity.gridColumns, with a
 * spinner listing "all videos" followed by each playlist read from PLAYLIST_URI. Selecting an
 * entry queries matching FAVORITE_URI rows into a new TrackListAdapter. The selection also sets
 * playlistName and the header icons' visibility, which HeaderIconClickListener relies on, and
 * saves the position so a later refresh reselects it. An ACTION_UPDATE_MAIN_FAVORITE broadcast,
 * which AddToFavoriteTask sends, schedules a refresh through the handler. The receiver is
 * registered in onCreate and removed in onDestroy, where pending handler work is also cleared.
 */
package app.playlist.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Provider_Path;

import app.adapters.SpinnerAdapter;
import app.adapters.TrackListAdapter;
import app.util.MediaUtils;
import app.video.FbAdsManager;
import app.video.VideoListFragment2;

import java.util.ArrayList;
import java.util.List;

public class PlaylistFragment extends VideoListFragment2 {

    public static final int DEFAULT_FILTER = 0;
    public AbsListView videoList;
    public ArrayAdapter<String> spinnerAdapter;
    public Spinner playlistSpinner;
    public TrackListAdapter gridAdapter;
    /**
     * Holds the selected playlist's name, or a fixed marker while "all videos" is selected; the
     * header dialogs read it.
     */
    public String playlistName;
    public ImageView nameIcon;
    public ImageView deleteIcon;
    public ImageView sortIcon;
    /**
     * The action string must match the one senders broadcast, as AddToFavoriteTask does after a
     * successful insert.
     */
    public IntentFilter updateFilter = new IntentFilter("ACTION_UPDATE_MAIN_FAVORITE");
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The refresh waits 1000 ms and then re-posts itself every 1000 ms until the fragment
            // is visible. For example, a broadcast at 0 ms while the screen stays hidden until
            // 3500 ms fails checks at 1000, 2000 and 3000 ms and refreshes at 4000 ms.
            PlaylistFragment.this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  if (PlaylistFragment.this.isVisible()) {
                        PlaylistFragment.this.refreshPlaylists();
                      return;
                  }
                    PlaylistFragment.this.handler.postDelayed(this, 1000);
                }
            }, 1000);
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the delayed refresh runs there.
     */
    public Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int optimalLayout;
        // Values 0 to 3 choose one to four columns. Any other value falls into default and gets
        // the one-column layout, so 5 gives one_gridview.
        switch (BaseVideoActivity.gridColumns) {
            default:
            case 0:
                optimalLayout = R.layout.one_gridview;
                break;
            case 1:
                optimalLayout = R.layout.two_gridview;
                break;
            case 2:
                optimalLayout = R.layout.three_gridview;
                break;
            case 3:
                optimalLayout = R.layout.four_column_grid;
                break;
        }
        View root = inflater.inflate(optimalLayout, container, false);
        this.videoList = (AbsListView) root.findViewById(R.id.video_list);
        this.playlistSpinner = (Spinner) root.findViewById(R.id.main_spinner_view);
        // One listener serves all three icons because it dispatches on the tapped view's id.
        HeaderIconClickListener headerIconClickListener = new HeaderIconClickListener(this);
        this.sortIcon = (ImageView) root.findViewById(R.id.updown_image_icon);
        this.nameIcon = (ImageView) root.findViewById(R.id.name_image_icon);
        this.deleteIcon = (ImageView) root.findViewById(R.id.delet_image_icon);
        this.sortIcon.setOnClickListener(headerIconClickListener);
        this.nameIcon.setOnClickListener(headerIconClickListener);
        this.deleteIcon.setOnClickListener(headerIconClickListener);
        this.videoList.setOnItemClickListener(new TrackItemClickListener(this));
        // This must run after the spinner, both icons and the list are looked up, since
        // refreshPlaylists uses all of them.
        refreshPlaylists();
        FbAdsManager.getInstance().showFbInterstial(getContext(), PlaylistAdLoadedCallback.INSTANCE);
        return root;
    }

    /**
     * Rebuilds the spinner entries from the playlist table and installs a selection listener that
     * reloads the grid. It then reselects the saved position, falling back to 0 when that position
     * no longer exists.
     */
    public final void refreshPlaylists() {
        List<String> spinnerData = new ArrayList<>();
        String[] projection = {"playlist_name"};
        // Index 0 is always "all videos", so spinner position p > 0 is the p-th playlist row.
        spinnerData.add(getString(R.string.all_videos));
        Cursor cursor = getActivity().getContentResolver().query(Provider_Path.PLAYLIST_URI, projection, null, null, null);
        // A null or empty cursor leaves "all videos" as the only entry.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                spinnerData.add(cursor.getString(cursor.getColumnIndex("playlist_name")));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        String[] spinnerEntries = spinnerData.toArray(new String[0]);
        this.spinnerAdapter = new SpinnerAdapter(getActivity(), spinnerEntries, SpinnerAdapter.SpinnerMode.FAVORITE);
        this.spinnerAdapter.setDropDownViewResource(R.layout.set_spinner);
        this.playlistSpinner.setAdapter(this.spinnerAdapter);
        // Each refresh installs a fresh listener and adapter, replacing the previous ones.
        this.playlistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                String[] projection = {"track_name", "publishedAt"};
                int[] to = {R.id.video_name, R.id.second_title};
                String itemName = (String) parent.getItemAtPosition(position);
                String order = null;
                String selection = null;
                String[] selectionArgs = null;
                // A playlist entry filters rows by its name and sorts them by position_playlist.
                // Position 0 applies no filter and lists every favorite row by position_video.
                if (position != 0) {
                    selection = "playlist_name = ?";
                    selectionArgs = new String[]{itemName};
                    PlaylistFragment.this.playlistName = itemName;
                    PlaylistFragment.this.nameIcon.setVisibility(View.VISIBLE);
                    PlaylistFragment.this.deleteIcon.setVisibility(View.VISIBLE);
                    order = "position_playlist";
                } else if (position == 0) {
                    // The adapter receives an empty name for "all videos", while playlistName gets
                    // the marker so the header listener still has a non-empty value.
                    itemName = "";
                    // marker name while the "all videos" entry is selected
                    PlaylistFragment.this.playlistName = "---newmxtech---";
                    PlaylistFragment.this.nameIcon.setVisibility(View.GONE);
                    PlaylistFragment.this.deleteIcon.setVisibility(View.GONE);
                    order = "position_video";
                }

                // A null projection returns every column, so the adapter can read fields beyond
                // the two it displays.
                Cursor cursor = PlaylistFragment.this.getActivity().getContentResolver().query(Provider_Path.FAVORITE_URI, null, selection, selectionArgs, order);

                PlaylistFragment.this.gridAdapter = new TrackListAdapter(
                        PlaylistFragment.this.getActivity(),             // context
                        R.layout.one_grid_itemlist,             // item layout
                        cursor,                                                     // tracks
                        projection,                            // displayed field names
                        to,                       // view IDs
                        itemName // playlist name, empty for all videos
                );

                PlaylistFragment.this.videoList.setAdapter(PlaylistFragment.this.gridAdapter);
                PlaylistFragment.this.gridAdapter.notifyDataSetChanged();
                // Saving the position here lets the next refreshPlaylists, for example after a
                // broadcast, restore the same entry.
                MediaUtils.saveIntPreference(PlaylistFragment.this.getActivity(), "SPINNER_POSITION_FAVORITE", position);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // A saved position can outlast its playlist. A saved 3 with only "all videos" and one
        // playlist (count 2) selects 0 instead.
        int position = MediaUtils.loadIntPreference(getActivity(), "SPINNER_POSITION_FAVORITE", 0);
        if (position < this.spinnerAdapter.getCount()) {
            this.playlistSpinner.setSelection(position);
        } else {
            this.playlistSpinner.setSelection(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered on the activity, so onDestroy must unregister it from the
        // same activity.
        getActivity().registerReceiver(updateReceiver, updateFilter);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with onCreate and stops further broadcasts from posting
        // refreshes.
        getActivity().unregisterReceiver(this.updateReceiver);
        // A refresh still waiting for the screen to show would otherwise re-post itself for good.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
