/*
 * A RecyclerView adapter over a mixed list of OptionItem objects, where each item builds and fills
 * its own view holder. The constructor gives each distinct item class a view type number and keeps
 * the first item of that class as the prototype that creates holders. Binding is delegated to the
 * item at each position. Clicks go from the holder through its adapter reference into selectItem,
 * which updates the selected flags and tells the optional listener.
 */
package app.ui.options;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionAdapter extends RecyclerView.Adapter {

    public List<OptionItem> items;
    public SparseArray<OptionItem> prototypes;
    public Map<Class<? extends OptionItem>, Integer> typeIds;

    public OptionAdapter(List<OptionItem> items) {
        this.items = items;
        typeIds = new HashMap<>();
        prototypes = new SparseArray<>();

        // For items [A, B, A], class A gets 0 and class B gets 1, and the first A and the B become
        // prototypes. The map is built once, so any item in the list must be of a class present
        // here.
        int nextId = 0;
        for (OptionItem item : items) {
            if (!typeIds.containsKey(item.getClass())) {
                typeIds.put(item.getClass(), nextId);
                prototypes.put(nextId, item);
                nextId++;
            }
        }
    }

    public OptionSelectListener listener;

    public interface OptionSelectListener {
        void onItemSelected(int position);
    }

    // View type of the item at the given position
    @Override
    public int getItemViewType(int position) {
        return typeIds.get(items.get(position).getClass());
    }

    // Number of items
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Creates the view holder for the given view type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The back reference is required because the holder's onClick calls adapter.selectItem.
        RecyclerView.ViewHolder holder = prototypes.get(viewType).createViewHolder(parent);
        ((OptionViewHolder) holder).adapter = this;
        return holder;
    }

    // Binds the item at the given position to its view holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bind((OptionViewHolder) holder);
    }

    public static abstract class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public OptionAdapter adapter;

        public OptionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            adapter.selectItem(getAdapterPosition());
        }

    }

    public void selectItem(int position) {
        OptionItem currentItem = items.get(position);
        // Deselect previously selected item
        for (int i = 0; i < items.size(); i++) {
            OptionItem prevItem = items.get(i);
            if (prevItem.selected) {
                prevItem.selected = false;
                // Notify that the item at i changed
                notifyItemRangeChanged(i, 1);
                break;
            }
        }

        // Mark clicked item as selected
        currentItem.selected = true;
        notifyItemRangeChanged(position, 1);

        if (listener != null)
            listener.onItemSelected(position);
    }

}
