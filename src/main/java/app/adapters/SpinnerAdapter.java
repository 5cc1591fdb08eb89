package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

/**
 * The playlist spinner adapter.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

  /**
   * A {@link Context} instance.
   */
  public Context context;

  /**
   * A {@link LayoutInflater} instance.
   */
  public LayoutInflater inflater;

  /**
   * Constructor.
   * 
   * @param context The host context.
   * @param data    The data ({@link String} array) to set.
   * @param mode    The playlist mode.
   */
  public SpinnerAdapter(Context context, String[] data, SpinnerMode mode) {
    // The default resource is only the fallback. Both getView and getDropDownView inflate their
    // own layouts.
    super(context, R.layout.spinner_textview, data);
    this.context = context;
    this.inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

  /**
   * Creates a spinner view.
   * 
   * @param layout   The view to inflate.
   * @param position The wanted element.
   * @param parent   The view parent.
   * @return The created view.
   */
  public View inflateItem(int layout, int position, ViewGroup parent) {
    // Inflate the layout
    View view = inflater.inflate(layout, parent, false);

    // Update the default item view
    TextView name = (TextView) view.findViewById(R.id.textview_name);
    // Both spinner_textview and set_spinner must contain a textview_name view, or this line throws
    // a NullPointerException.
    name.setText(getItem(position));

    return view;
   }

  /**
   * {@inheritDoc}
   */
  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // The open drop-down list uses set_spinner, while the closed spinner uses spinner_textview.
    return inflateItem(R.layout.set_spinner, position, parent);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new view is inflated on every call and convertView is never reused.
    return inflateItem(R.layout.spinner_textview, position, parent);
  }


  /**
   * The app playlist mode.
   */
  public enum SpinnerMode {
    /**
     * The favorite playlist mode.
     */
    FAVORITE,

    /**
     * The folder playlist mode.
     */
    FOLDERS,

    /**
     * The video playlist mode.
     */
    VIDEOS
  }
}
