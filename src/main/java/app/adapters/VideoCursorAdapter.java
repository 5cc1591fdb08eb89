package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.MediaStore;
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
import app.util.MediaUtils;

/**
 * An adapter for browsing videos from a media cursor.
 */
public class VideoCursorAdapter extends SimpleCursorAdapter
        implements View.OnClickListener {

  /**
   * The host activity.
   */
  public androidx.fragment.app.FragmentActivity activity;

  /**
   * The image loader.
   */
  public ThumbnailLoader imageLoader;

  /**
   * A {@link LayoutInflater} instance.
   */
  public LayoutInflater inflater;

  /**
   * The listview item layout to use.
   */
  public int itemLayout;

  /**
   * Whether the grid item layout is used.
   */
  public boolean gridMode;





  /**
   * Constructor.
   *
   * @param context  The context where the view is running.
   * @param layout   The layout of the listview item.
   * @param data     The cursor (unused; the adapter starts without a cursor).
   * @param from     The names of the fields to display.
   * @param to       The item views in each row for @param from
   */
  public VideoCursorAdapter(androidx.fragment.app.FragmentActivity context, int layout,
                            Cursor data, String[] from, int[] to) {
    // The adapter always starts with no cursor, whatever is passed as data. Rows appear only once
    // a cursor is supplied later.
    super(context, layout, null, from, to, 0);

    // Set the item layout and display mode
    itemLayout = layout;
    // The static grid setting is read once, here. A later change to gridColumns does not affect an
    // adapter that already exists.
    gridMode = BaseVideoActivity.gridColumns != 0;
    if (gridMode) itemLayout = R.layout.multi_grid_item_list;

    this.activity = context;
    this.inflater = LayoutInflater.from(context);
   imageLoader = Video_Next_Prev.instance.thumbnailLoader;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    // The base class fills the from/to views first. The lines below then set the title, duration
    // and date text themselves.
    super.bindView(view, context, cursor);


    ImageView menu;

    String title  =    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));

    String path =   cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

    long duration =   cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

    long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

    menu = (ImageView) view.findViewById(R.id.navigation_menu_icon);
    TextView video_name = (TextView) view.findViewById(R.id.video_name);
    TextView second_title = (TextView) view.findViewById(R.id.second_title);
    TextView duration_text = (TextView) view.findViewById(R.id.time_of_video_text);
    video_name.setText(title);

    // The tag holds this row's cursor position. onClick reads it back as an Integer to find the
    // row again.
    menu.setTag(Integer.valueOf(cursor.getPosition()));
    menu.setOnClickListener(this);

    // MediaStore durations are in milliseconds, so this passes whole seconds. For example, 95999
    // ms becomes 95, and the remainder is dropped.
    duration_text.setText("Duratation: " + MediaUtils.formatDuration(duration/1000));

    // Not every item layout has a second title view. Rows without one show no date.
    if (second_title != null) {


      // MediaStore DATE_ADDED is in seconds since the epoch, not milliseconds.
      second_title.setText("Date: " + MediaUtils.formatDate(dateAdded));

    }

    ImageView thumbnail = view.findViewById(R.id.dummy_imageview);

      imageLoader.loadImage(path,  thumbnail);
    }








  /**
   * {@inheritDoc}
   */
  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return inflater.inflate(itemLayout, null);
  }
  @Override
  public void onClick(View v) {

    if (v.getId() == R.id.navigation_menu_icon){

      // The cast unboxes the Integer set by bindView, so the tag must never hold another type.
      int pos = (int) v.getTag();

      Cursor c = getCursor();


      // This moves the adapter's shared cursor. Every bindView repositions it anyway.
      c.moveToPosition(pos);
      // These literal names match the MediaStore column names, so the cursor's projection must
      // include all seven columns.
      String id = c.getString(c.getColumnIndex("_id"));
      String title = c.getString(c.getColumnIndex("title"));
      String data = c.getString(c.getColumnIndex("_data"));
      long duration = c.getLong(c.getColumnIndex("duration"));
      long date_added = c.getLong(c.getColumnIndex("date_added"));
      String bucket_id = c.getString(c.getColumnIndex("bucket_id"));
      String bucket_display_name = c.getString(c.getColumnIndex("bucket_display_name"));

      VideoItem videoItem = new VideoItem();


      videoItem.trackId = id;
      videoItem.folder = bucket_display_name;
      videoItem.album = bucket_id;
      videoItem.artist = MediaUtils.formatDuration(duration/1000);
      videoItem.path = data;
      videoItem.duration = "newmxtech";
      videoItem.mediaUri = MediaUtils.formatDate(date_added);
      videoItem.title = title;

      // The cast needs VideoItem to be Parcelable. Otherwise the click throws a ClassCastException
      // before the activity starts.
      activity.startActivity(new Intent(activity, Botom_Drawer.class)
              .putExtra("EXTRA_TRACK", (Parcelable) videoItem)
              .putExtra("EXTRA_IS_FAVORITE", false));

    }




  }
}
