/*
 * An option row showing an icon and a text label, recolored by the selected flag inherited from
 * OptionItem. OptionAdapter calls createViewHolder once per item class to inflate the row and
 * cache its views, then calls bind for each position.
 */
package app.ui.options;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

public class DrawableOptionItem extends OptionItem {

    public Drawable icon;
    public String label;

    /**
     * These are plain ints that default to 0, which is Color.TRANSPARENT, until the caller assigns
     * them.
     */
    public int normalTextColor;
    public int selectedTextColor;
    public int selectedTint;

    @Override
    public void bind(OptionAdapter.OptionViewHolder holder) {
        // The cast holds because OptionAdapter keys view types by item class, so this item only
        // gets holders created by a DrawableOptionItem.
        DrawableOptionViewHolder viewHolder = (DrawableOptionViewHolder) holder;
        viewHolder.labelView.setText(label);
        viewHolder.iconView.setImageDrawable(icon);
        viewHolder.labelView.setTextColor(selected ? selectedTextColor : normalTextColor);
        // A transparent filter in the default SRC_ATOP mode leaves the icon's own colors
        // unchanged.
        viewHolder.iconView.setColorFilter(selected ? selectedTint : Color.TRANSPARENT);
    }

    @Override
    public OptionAdapter.OptionViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_optiion, viewGroup, false);
        return new DrawableOptionViewHolder(view);
    }

    public static class DrawableOptionViewHolder extends OptionAdapter.OptionViewHolder {

        public ImageView iconView;
        public TextView labelView;

        public DrawableOptionViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image);
            labelView = itemView.findViewById(R.id.video_name);
        }

    }

    public DrawableOptionItem(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }

}
