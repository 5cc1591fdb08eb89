package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;

import app.player.VideoItem;
import app.ui.fragments.ThumbnailLoader;

import java.util.ArrayList;

/**
 * Playlist list item adapter.
 */
public class PlaylistAdapter2 extends ArrayAdapter<VideoItem> {

  /**
   * The loader.
   */
  public ThumbnailLoader imageLoader;

  /**
   * A layoutInflater instance.
   */
  public LayoutInflater inflater;

  /**
   * The listview item layout to use
   */
  public int itemLayout = R.layout.playlist_item_list;

  /**
   * The current playlist position.
   */
  public int selectedPosition;

  public Video_Next_Prev model ;

  /**
   * Simple static class to ease in memory findViewById calls.
   */
  public static class ViewHolder {
    public TextView titleView;
    public ImageView thumbView;
    public ImageView startIconView;
  }

  /**
   * The constructor.
   * 
   * @param context The host context.
   * @param objects The element to display.
   */
  public PlaylistAdapter2(Context context, ArrayList<VideoItem> objects) {
    // Resource id 0 is never inflated, because getView below inflates itemLayout itself.
    super(context, 0);
    inflater = LayoutInflater.from(context);
    model = Video_Next_Prev.instance;
    imageLoader = model.thumbnailLoader;
    // The items are added to the adapter's own list. Later changes to the caller's list are not
    // reflected.
    addAll(objects);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Get cached view holder
    ViewHolder holder;

    // A recycled row carries its holder in the tag, so findViewById runs once per row view.
    if (convertView == null) {
      // Inflate the desired layout
      convertView = inflater.inflate(itemLayout, parent, false);

      // Get the needed view of the layout
      holder = new ViewHolder();
      holder.titleView = (TextView) convertView.findViewById(R.id.video_name);
      holder.thumbView = (ImageView) convertView.findViewById(R.id.video_ss_image);
      holder.startIconView = (ImageView) convertView.findViewById(R.id.start_imageview);

      // Set the view tag
      convertView.setTag(holder);
    } else {
      // Get the view holder
      holder = (ViewHolder) convertView.getTag();
    }

    // Update the title
    VideoItem trackItem = getItem(position);
    // Every bound field is rewritten, because a recycled row still shows the previous item's
    // values.
    holder.titleView.setText(trackItem.title);

    // Update the thumbnail
    imageLoader.loadImage(trackItem.path, holder.thumbView);

    // Update the start icon
    if (selectedPosition == position) {
      // selectedPosition defaults to 0, so the first row shows the start icon until it is set.
      // After changing it, call notifyDataSetChanged so visible rows update.
      holder.startIconView.setVisibility(View.VISIBLE);
    } else {
      holder.startIconView.setVisibility(View.GONE);
    }

    return convertView;
  }
}
