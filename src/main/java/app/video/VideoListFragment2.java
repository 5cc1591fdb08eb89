package app.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Surface;

import app.util.MediaUtils;

import app.player.VideoItem;
import app.playlist.browse.BaseVideoActivity;

import java.util.ArrayList;

/**
 * Base fragment for video lists. It swaps child fragments into the list container and starts
 * playback from rows of a MediaStore video cursor.
 */
public class VideoListFragment2 extends Fragment {


	private final String TAG = getClass().getSimpleName();

	/**
	 * The fresh loader id this view was filled under, or 0 (no loader) for lists that have none
	 * or reuse a fixed id.
	 */
	public int listLoaderId;

	@Override
	public void onDestroyView() {
		// The activity's loader manager keeps a loader until it is destroyed, so the one that
		// fills this view goes with it.
		getActivity().getLoaderManager().destroyLoader(listLoaderId);
		super.onDestroyView();
	}

	/**
	 * A null fragment is ignored; otherwise the transaction targets R.id.frame_list_contaoner.
	 */
	public void openFragment(Fragment aFragment) {

		if (aFragment != null) {
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.frame_list_contaoner, aFragment);
			transaction.commit();


		}
	}



	/**
	 * The cursor must hold every column read below, since getColumnIndex returns -1 for a missing
	 * one. With the app's own player every row becomes a VideoItem and the player opens at position;
	 * otherwise only the current row is used.
	 */
	public void playVideo(Context context, Cursor mCursor, int position,
			boolean addToLastWatched) {


		// This is read before the loop below moves the cursor, so it comes from the row the cursor
		// was on at call time.
		String path = mCursor.getString(mCursor
				.getColumnIndex(MediaStore.Video.Media.DATA));
		if (BaseVideoActivity.useAppPlayer) {

			ArrayList<VideoItem> videoList = new ArrayList<>();

			// The scan always starts at the first row, so a list index equals a cursor row index
			// and position must be a row index. An empty cursor yields an empty list.
			if (mCursor.moveToFirst()) {
				do {

					String path2 = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Video.Media.DATA));

					String id = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Video.Media._ID));
					String title = mCursor
							.getString(mCursor
									.getColumnIndex(MediaStore.Video.Media.TITLE));
					String album = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
					String folder = mCursor
							.getString(mCursor
									.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

					int width = mCursor
							.getInt(mCursor
									.getColumnIndex(MediaStore.Video.Media.WIDTH));
					int height = mCursor
							.getInt(mCursor
									.getColumnIndex(MediaStore.Video.Media.HEIGHT));


					long duration = mCursor
							.getLong(mCursor
									.getColumnIndex(MediaStore.Video.Media.DURATION));
					long date = mCursor
							.getLong(mCursor
									.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

					VideoItem item = new VideoItem();
					// Stored as width_height, for example 1920_1080.
					item.subtitle = width+"_"+height;
					// DURATION is in milliseconds, and integer division drops the remainder: 90500
					// becomes 90.
					item.artist = MediaUtils.formatDuration(duration / 1000);
					item.mediaUri = MediaUtils.formatDate(date);
					item.trackId = id;
					item.title = title;
					item.folder = folder;
					item.album = album;
					item.path = path2;
					item.duration = "newmxtech";

					videoList.add(item);
				} while (mCursor.moveToNext());
			}
			Intent intent = new Intent(context, Player_Surface.class);
			intent.putParcelableArrayListExtra(
					Player_Surface.EXTRA_VIDEOS, videoList);
			intent.putExtra(
					Player_Surface.EXTRA_POSITION,
					position);
			// The player starts before this lookup. An out-of-range position or a failure in recordLastWatched
			// is only printed and does not stop playback.
			startActivity(intent);
			try {
				VideoItem video = videoList
						.get(position);
				if (addToLastWatched) {
					MediaUtils.recordLastWatched(context, video);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			String album = mCursor.getString(mCursor
					.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
			String folder = mCursor
					.getString(mCursor
							.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
			String path2 = mCursor.getString(mCursor
					.getColumnIndex(MediaStore.Video.Media.DATA));
			String id = mCursor.getString(mCursor
					.getColumnIndex(MediaStore.Video.Media._ID));
			String title = mCursor.getString(mCursor
					.getColumnIndex(MediaStore.Video.Media.TITLE));

			long duration = mCursor
					.getLong(mCursor
							.getColumnIndex(MediaStore.Video.Media.DURATION));
			long date = mCursor
					.getLong(mCursor
							.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

			VideoItem item = new VideoItem();
			// Same width_height form as in the app player branch.
			item.subtitle = mCursor
					.getInt(mCursor.getColumnIndex(MediaStore.Video.Media.WIDTH))
					+ "_"
					+ mCursor.getInt(mCursor
					.getColumnIndex(MediaStore.Video.Media.HEIGHT));
			item.artist = MediaUtils.formatDuration(duration / 1000);
			item.mediaUri = MediaUtils.formatDate(date);
			item.trackId = id;
			item.title = title;
			item.folder = folder;
			item.album = album;
			item.path = path2;
			item.duration = "newmxtech";


			if (addToLastWatched) {
				try {

					MediaUtils.recordLastWatched(context, item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			MediaUtils.openInVideoViewer(getActivity(), path);


		}

	}


	/** return layout id depending on number of column */
	public int getLayoutId() {
		int id = R.layout.one_grid_fragment;

		// Values 1, 2 and 3 pick the two, three and four column layouts. Any other value keeps
		// one_grid_fragment.
		switch (BaseVideoActivity.gridColumns) {
		case 1:
			id = R.layout.two_grid_fragment;
			break;
		case 2:
			id = R.layout.three_grid_fragment;
			break;
		case 3:
			id = R.layout.four_column_frag;
			break;

		}

		return id;
	}
}
