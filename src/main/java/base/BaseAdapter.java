/*
 * Binds a list of items to a RecyclerView with one item layout. Each row is inflated from
 * layoutId, and each row with its item is handed to the subclass's onBind, which fills its views,
 * for instance through setText.
 */
package base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over one item layout; subclasses bind each item in onBind. */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    public final int layoutId;
    public List<?> data = new ArrayList<>();

    public BaseAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row. Passing null makes
     * getItemCount zero, so no row is bound.
     */
    public void setData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public abstract void onBind(ViewHolder viewHolder, Object item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing the parent
        // lets the layout's own size params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBind(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The id must name a TextView inside this row, or the cast fails.
         */
        public void setText(int id, String text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }
    }
}
