/*
 * Shows cursor rows in a user-chosen order, with some rows hidden, without touching the cursor.
 * positionMap sends a shown position to a cursor position, and a missing key means the two are
 * equal. removedPositions holds the hidden cursor positions, which getCount subtracts. getItem,
 * getItemId and getDropDownView read through the map, and remove rewrites it. Swapping or changing
 * the cursor clears both, since their positions refer to the old cursor's rows.
 */
package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.fensabex.hdxplayer.allformatvidplayer2021.sortVideoList;

import java.util.ArrayList;

public abstract class DragSortCursorAdapter extends androidx.cursoradapter.widget.CursorAdapter implements sortVideoList.DragSortListener {
   public ArrayList<Integer> removedPositions = new ArrayList<Integer>();
   public SparseIntArray positionMap = new SparseIntArray();

   @Override
   public void changeCursor(Cursor newCursor) {
      // Unlike swapCursor, which hands the old cursor back to its caller, this closes it.
      Cursor oldCursor = swapCursor(newCursor);
      if (oldCursor != null)
         oldCursor.close();
      positionMap.clear();
      removedPositions.clear();
   }

   @Override
   public Cursor swapCursor(Cursor cursor) {
      Cursor c = super.swapCursor(cursor);
      positionMap.clear();
      removedPositions.clear();
      return c;
   }

   public DragSortCursorAdapter(Context context, Cursor cur, int flags) {
      super(context, cur, flags);
   }

   @Override
   public void drag(int from, int to) {
   }

   @Override
   public int getCount() {
      return super.getCount() - removedPositions.size();
   }

   @Override
   public View getDropDownView(int position, View convertView, ViewGroup parent) {
      return super.getDropDownView(positionMap.get(position, position), convertView, parent);
   }

   @Override
   public Object getItem(int position) {
      return super.getItem(positionMap.get(position, position));
   }

   @Override
   public long getItemId(int position) {
      return super.getItemId(positionMap.get(position, position));
   }

   public final void removeIdentityEntries() {
      // Keys are gathered first and deleted afterward, because deleting while walking by index
      // would shift the later entries.
      ArrayList<Integer> idents = new ArrayList<Integer>();
      int i, count = positionMap.size();
      for (i = 0; i < count; i++)
         if (positionMap.keyAt(i) == positionMap.valueAt(i))
            idents.add(positionMap.keyAt(i));
      count = idents.size();
      for (i = 0; i < count; i++)
         positionMap.delete(idents.get(i));
   }

   @Override
   public void remove(int which) {
      ArrayList<Integer> removed = removedPositions;
      // Records the cursor row now shown at which, only once even if that row is removed again.
      int i, pos = positionMap.get(which, which);
      if (!removed.contains(pos))
         removed.add(pos);
      // getCount is already one smaller here. Example: five rows, empty map, remove(1).
      // removedPositions becomes [1] and count is 4. Shown 1, 2 and 3 map to cursor rows 2, 3 and
      // 4, and key 4 is deleted. Shown rows 0 to 3 are then cursor rows 0, 2, 3 and 4.
      int count = getCount();
      for (i = which; i < count; i = i + 1)
         positionMap.put(i, positionMap.get(i + 1, i + 1));
      positionMap.delete(count);
      // Identity entries are dropped, so the map holds only positions that differ.
      removeIdentityEntries();
      notifyDataSetChanged();
   }
}
