package headeradapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows carry headers: rows with the same id share one header, which the adapter
 * creates and binds like a row.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    /** The id of the header above the row at position; rows with the same id share it. */
    long getItemId(int position);

    VH onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(VH holder, int position);

    int getItemCount();
}
