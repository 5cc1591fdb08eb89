/*
 * Shows a reorderable playlist from a cursor. Each row's title comes from track_name, and its
 * thumbnail is loaded from the stream column. videoIds keeps the rows' _ID values in on-screen
 * order. It is filled once from the cursor, then moved in step with the position map by drop and
 * remove. getView fills rows itself, so the inherited bindView binding is not used for list rows.
 */
package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;
import com.fensabex.hdxplayer.allformatvidplayer2021.model.Video_Next_Prev;

import app.ui.fragments.ThumbnailLoader;

import java.util.LinkedList;

public class PlaylistAdapter extends BindingCursorAdapter {
   public int itemLayout;
   /**
    * Hides the inherited inflater field of the same name within this class.
    */
   public LayoutInflater inflater;
   public final LinkedList<String> videoIds = new LinkedList<String>();
   public ThumbnailLoader thumbnailLoader;

   public PlaylistAdapter(Context context, int layout, Cursor cursor, String[] fromColumns, int[] toIds, int flags) {
      super(context, layout, cursor, fromColumns, toIds, flags);
      inflater = LayoutInflater.from(context);
      itemLayout = layout;
      thumbnailLoader = Video_Next_Prev.instance.thumbnailLoader;
      // The cursor must be non-null. After this loop it sits past the last row.
      if (cursor.moveToFirst())
         do {
            videoIds.add(cursor.getString(cursor.getColumnIndex(BaseColumns._ID)));
         } while (cursor.moveToNext());
   }

   @Override
   public void drop(int from, int to) {
      if (from != to) {
         // cursorPosition is the row currently shown at from. The rows in between shift one step toward
         // from, and that row lands at to. For example, dropping 1 onto 3 maps 1->2, 2->3 and
         // 3->1.
         int i, cursorPosition = positionMap.get(from, from);
         if (from > to)
            for (i = from; i > to; i--)
               positionMap.put(i, positionMap.get(i - 1, i - 1));
            else
            for (i = from; i < to; i++)
               positionMap.put(i, positionMap.get(i + 1, i + 1));

         positionMap.put(to, cursorPosition);
         removeIdentityEntries();
         notifyDataSetChanged();
        }

         // Example: with ids [a, b, c, d], drop(1, 3) removes b to give [a, c, d] and reinserts it
         // at 3 for [a, c, d, b]. This matches the map, where shown 1 is c and shown 3 is b. When
         // from equals to, the id is taken out and put back at the same index.
         Log.i("drop old", videoIds.toString());
         String id = videoIds.remove(from);
         videoIds.add(to, id);
         Log.i("drop new", videoIds.toString());

   }

   @Override
   public void remove(int which) {
      super.remove(which);
      // videoIds follows the shown rows, so the removed row's id goes with it.
      videoIds.remove(which);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
         // The holder caches both child views, so recycled rows skip findViewById.
         convertView = inflater.inflate(itemLayout, parent, false);
         holder = new ViewHolder();
         holder.title = (TextView) convertView.findViewById(R.id.video_name);
         holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_ss_image);
         convertView.setTag(holder);
      }
     else {
        holder = (ViewHolder) convertView.getTag();
     }
      // getItem maps the position through positionMap and returns the cursor moved to that row, so
      // rows are drawn in the reordered sequence.
      Cursor cursor = (Cursor) getItem(position);
      String trackName = ""+cursor.getString(cursor.getColumnIndex("track_name"));
      String stream = cursor.getString(cursor.getColumnIndex("stream"));
      holder.title.setText(trackName);
      thumbnailLoader.loadImage(stream + "", holder.thumbnail);
      return convertView;
   }

   public static class ViewHolder {
      public TextView title;
      public ImageView thumbnail;
   }
}
