/*
 * Plays the tapped row by passing the fragment's activity, the row's Cursor from the adapter, its
 * position and true to VideoListFragment.playVideo.
 */
package app.video;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

	public final VideoListFragment fragment;

	public ItemClickListener(VideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		fragment.playVideo(fragment.getActivity(), (Cursor) adapterView.getItemAtPosition(pos),
				pos, true);
	}
}
