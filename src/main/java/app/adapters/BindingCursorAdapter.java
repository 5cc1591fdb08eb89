/*
 * Binds cursor columns to child views of each row by index pairing: fromColumns[i] fills the view
 * whose id is toIds[i]. Column names become indices in findColumns, at construction and on every
 * swapCursor, so bindView only reads the cached columnIndices. TextViews get the text, ImageViews
 * get a resource id or a Uri, and convertToString supplies text for filtering.
 */
package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BindingCursorAdapter extends InflatingCursorAdapter {
   public String[] fromColumns;
   public int[] columnIndices, toIds;
   public int stringColumnIndex = -1;

   public BindingCursorAdapter(Context ctx, int layout, Cursor cursor, String[] fromColumns, int[] toIds, int flags) {
      super(ctx, layout, cursor, flags);
      this.toIds = toIds;
      this.fromColumns = fromColumns;
      findColumns(cursor, fromColumns);
   }

   @Override
   public void bindView(View view, Context context, Cursor cursor) {
      // Pairs match by index, so columnIndices must be at least as long as toIds. A view id
      // missing from the row is skipped without error.
      final int viewCount = toIds.length, columnIds[] = columnIndices;
      for (int i = 0; i < viewCount; i++) {
         View v = view.findViewById(toIds[i]);
         if (v != null) {
            String text = cursor.getString(columnIds[i]);
            // A null column value is bound as "".
            if (text == null)
           	 text = "";
            if (v instanceof TextView)
               ((TextView) v).setText(text);
           else if (v instanceof ImageView) {
               ImageView iv = (ImageView) v;
               // Text that parses as an int is used as a drawable resource id. Anything else,
               // including "", falls through to Uri.parse.
               try {
                 iv.setImageResource(Integer.parseInt(text));
               }
                catch (NumberFormatException nfe) {
                  iv.setImageURI(Uri.parse(text));
               }
            }
           else
               throw new IllegalStateException(v.getClass().getName() +
                    " is not a  view that can be bounds by this SimpleCursorAdapter");
        }
     }
  }

   @Override
   public CharSequence convertToString(Cursor cursor) {
      // With stringColumnIndex left at -1, the cursor's own toString is returned instead of a
      // column value.
      if (stringColumnIndex > -1)
         return cursor.getString(stringColumnIndex);
      return cursor == null ? "" : cursor.toString();
   }

   @Override
   public Cursor swapCursor(Cursor cursor) {
      // Indices are rebuilt before the swap, because the swap can rebind rows and they must read
      // the new cursor's columns.
      findColumns(cursor, fromColumns);
      return super.swapCursor(cursor);
   }

   public final void findColumns(Cursor cursor, String[] fromColumns) {
      if (cursor != null) {
         int i, count = fromColumns.length;
         // The array is reused when the column count is unchanged. getColumnIndexOrThrow throws
         // IllegalArgumentException when a named column is absent.
         if (columnIndices == null || columnIndices.length != count)
            columnIndices = new int[count];
         for (i = 0; i < count; i++)
            columnIndices[i] = cursor.getColumnIndexOrThrow(fromColumns[i]);
      } else
         columnIndices = null;
   }
}
