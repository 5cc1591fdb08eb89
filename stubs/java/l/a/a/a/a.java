package l.a.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

import java.util.ArrayList;

/** Stand-in for the privacy-policy dialog library's list adapter: one text row per policy in c. */
public class a extends RecyclerView.Adapter<a.Row> {
    public final ArrayList<String> c = new ArrayList<>();
    public final int textColor;

    public a(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.net_khirr_policy_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        holder.text.setText(c.get(position));
        holder.text.setTextColor(textColor);
    }

    @Override
    public int getItemCount() {
        return c.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        public final TextView text;

        public Row(View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }
    }
}
