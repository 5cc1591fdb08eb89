/*
 * Creates row and drop-down views by inflating layout resources. Both are set to the same layout
 * id at construction, and dropDownLayout can be reassigned afterward to give the drop-down list
 * its own layout.
 */
package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatingCursorAdapter extends DragSortCursorAdapter {
   public int layout, dropDownLayout;
   public LayoutInflater inflater;

   public InflatingCursorAdapter(Context ctx, int layout, Cursor cursor, int flags) {
      super(ctx, cursor, flags);
      this.layout = dropDownLayout = layout;
      inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public View newView(Context context, Cursor cursor, ViewGroup parent) {
      // Inflated against parent to get its layout params, but not attached, since the list adds
      // the view itself.
      return inflater.inflate(layout, parent, false);
   }

   @Override
   public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
      return inflater.inflate(dropDownLayout, parent, false);
   }
}
