/*
 * Base for option rows that create and bind their own typed holder.
 */
package app.ui.options;

import android.view.ViewGroup;

public abstract class OptionItem<T extends OptionAdapter.OptionViewHolder> {

    public boolean selected;

    public abstract T createViewHolder(ViewGroup viewGroup);

    public abstract void bind(T viewHolder);
}
