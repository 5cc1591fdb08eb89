package app.playlist.browse;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

    /**
     * Passes the item at the tapped position, cast to Cursor, together with that position to
     * playVideo.
     */
    public final class FolderItemClickListener implements AdapterView.OnItemClickListener {

        public final VideoGridFragment fragment;

        @Override
        public final void onItemClick(AdapterView parent, View view, int position, long id) {
            this.fragment.playVideo(this.fragment.getActivity(), (Cursor) parent.getItemAtPosition(position), position, false);
        }

        public FolderItemClickListener(VideoGridFragment fragment) {
            this.fragment = fragment;
        }
    }
