/*
 * Lists a playlist's tracks from a cursor. SimpleCursorAdapter binds the from/to columns, then
 * bindView sets the duration, the date and a thumbnail loaded from stream. Each row's menu icon
 * carries its cursor position as a tag. onClick moves the shared cursor there, copies the row into
 * a VideoItem and opens Botom_Drawer with that item, a favorite flag and the playlist name. If
 * BaseVideoActivity.gridColumns is nonzero at construction, newView inflates multi_grid_item_list
 * instead of the given layout.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;
import com.fensabex.hdxplayer.allformatvidplayer2021.navigation.Botom_Drawer;

import app.player.VideoItem;
import app.playlist.browse.BaseVideoActivity;
import app.ui.fragments.ThumbnailLoader;

public class TrackListAdapter extends SimpleCursorAdapter implements View.OnClickListener {

 public ThumbnailLoader thumbnailLoader;
 public  String playlistName;
 public  Context context;
    public int layout;
    public LayoutInflater inflater;
    public boolean gridMode ;

 	public TrackListAdapter(androidx.fragment.app.FragmentActivity context, int layout, Cursor c, String[] from, int[] to, String playlistName) {

 		super(context, layout, c, from, to, 0);
 		this.layout = layout;
 		this.playlistName = playlistName;
 		this.context = context;
        inflater = LayoutInflater.from(context);

        thumbnailLoader = Video_Next_Prev.instance.thumbnailLoader;
     // Read once, so a later change to gridColumns only affects adapters created afterward.
     gridMode = BaseVideoActivity.gridColumns != 0;

     if (gridMode) this.layout = R.layout.multi_grid_item_list;
 	}

 @Override
 public void onClick(View v) {

   if(v.getId()==R.id.navigation_menu_icon){
      // The tag is the position set in bindView. Rebinding a recycled view overwrites it with the
      // current row.
      Integer pos = (Integer) v.getTag();
       Cursor viewCursor = getCursor();
       // Repositions the same cursor the adapter binds rows from, so the reads below come from the
       // clicked row.
       viewCursor.moveToPosition(pos);
       VideoItem videoItem = new VideoItem();

      String publishedAt = viewCursor.getString(viewCursor.getColumnIndex("publishedAt"));
      String trackId = viewCursor.getString(viewCursor.getColumnIndex("track_id"));
      String trackName = viewCursor.getString(viewCursor.getColumnIndex("track_name"));
      String stream = viewCursor.getString(viewCursor.getColumnIndex("stream"));
      String type = viewCursor.getString(viewCursor.getColumnIndex("type"));
      String artwork = viewCursor.getString(viewCursor.getColumnIndex("artwork"));
      String trackDuration = viewCursor.getString(viewCursor.getColumnIndex("track_duration"));
      String channelId =  viewCursor.getString(viewCursor.getColumnIndex("channel_id"));
      String channelTitle =  viewCursor.getString(viewCursor.getColumnIndex("channel_title"));

      // Values go to VideoItem fields as paired below, and the pairs differ from the column names:
      // track_duration goes to artist, type to duration, channel_id to album, channel_title to
      // folder and publishedAt to mediaUri.
      videoItem.trackId=trackId;
      videoItem.selected=true;
      videoItem.artist=trackDuration;
      videoItem.path=stream;
      videoItem.duration=type;
      videoItem.thumbnail=artwork;
      videoItem.title=trackName;
      videoItem.album=channelId;
      videoItem.folder=channelTitle;
      videoItem.mediaUri =publishedAt;
      // The cast requires VideoItem to be Parcelable, or it throws ClassCastException.
      context.startActivity(new Intent(context, Botom_Drawer.class).putExtra("EXTRA_TRACK", (Parcelable) videoItem)
              .putExtra("EXTRA_IS_FAVORITE", true).putExtra("EXTRA_PLAYLIST_NAME", playlistName));
   }
 }

 @Override
 public void bindView(View view, Context context, Cursor c) {
  super.bindView(view, context, c);
  ImageView menuIcon = view.findViewById(R.id.navigation_menu_icon);
   TextView durationText = view.findViewById(R.id.time_of_video_text);
   TextView dateText = view.findViewById(R.id.second_title);

   String stream = c.getString(c.getColumnIndex("stream"));
   String type = c.getString(c.getColumnIndex("type"));
   String artwork = c.getString(c.getColumnIndex("artwork"));
   String trackDuration = c.getString(c.getColumnIndex("track_duration"));
   String publishedAt = c.getString(c.getColumnIndex("publishedAt"));
   // Stores the cursor's current row so onClick can return to it later.
   menuIcon.setTag(c.getPosition());
   menuIcon.setOnClickListener(this);

   durationText.setVisibility(View.VISIBLE);
   durationText.setText(trackDuration);

     android.widget.ImageView thumbnail = (android.widget.ImageView) view.findViewById(R.id.dummy_imageview);
     // Clears any image left from the row this view showed before, ahead of the new thumbnail
     // load.
     thumbnail.setImageBitmap(null);
     thumbnailLoader.loadImage(stream, thumbnail);
   // findViewById returns null when the inflated layout lacks second_title, and the date is then
   // skipped. menuIcon, durationText and dummy_imageview have no such check, so every layout used
   // must contain them.
   if (dateText != null) {
    dateText.setText(publishedAt);
   }
 }

 @Override
 public View newView(Context context, Cursor cursor, ViewGroup parent) {
  View view;
     // Uses this.layout, which may be the grid layout, rather than the layout SimpleCursorAdapter
     // was given.
     view = inflater.inflate(layout, null);

     return view;

 }
}
