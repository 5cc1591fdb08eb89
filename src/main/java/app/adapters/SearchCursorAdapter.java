package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;

import app.ui.fragments.ThumbnailLoader;

/**
 * A class that handles displaying the search results.
 */
public class SearchCursorAdapter extends SimpleCursorAdapter {

  /**
   * A {@link LayoutInflater} instance.
   */
  public LayoutInflater inflater;

  /**
   * The image loader.
   */
  public final ThumbnailLoader imageLoader;

  /**
   * Constructor.
   * 
   * @param context The context where the view is running.
   * @param data    The cursor (unused; the adapter starts without a cursor).
   * @param from    The names of the fields to display.
   * @param to      The item views in each row for @param from
   */
  public SearchCursorAdapter(Context context, Cursor data, String[] from, int[] to) {
    // As with the video adapter, any cursor passed in is ignored. One must be set later.
    super(context, R.layout.search_view, null, from, to, 0);
    this.inflater = LayoutInflater.from(context);
    imageLoader = Video_Next_Prev.instance.thumbnailLoader;
      }

  /**
   * Binds the listview values to the views in the listview layout.
   * 
   * @param row    The row view containing the views to set the values to.
   * @param cursor The cursor used.
   */
  public final View bindRow(View row, Cursor cursor) {
    TextView titleView = (TextView) row.findViewById(R.id.video_name);
    ImageView imageView = (ImageView) row.findViewById(R.id.dummy_imageview);


    // The cursor must provide the MediaStore "title" and "_data" columns, or this lookup fails.
    String title =   cursor.getString(cursor.getColumnIndex("title"));

    String path =   cursor.getString(cursor.getColumnIndex("_data"));

    titleView.setText(title);

    // Clearing the image first stops a recycled row from showing the previous result's thumbnail
    // while the new one loads.
    imageView.setImageBitmap(null);
    imageLoader.loadImage(path, imageView);


    return row;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    super.bindView(view, context, cursor);
    bindRow(view, cursor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated on every call and convertView is ignored. Drop-down rows are therefore
    // never reused.
    View row = inflater.inflate(R.layout.search_view, parent, false);
    // getItem moves the adapter's cursor to this position and returns it, so bindRow reads the
    // right row.
    return bindRow(row, (Cursor) getItem(position));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return inflater.inflate(R.layout.search_view, null);
  }

}
