// Stands for the Realm adapters library's RecyclerView adapter (io.realm:android-adapters), which
// the app reaches under its obfuscated name i8.RealmBaseAdapter; the library needs the real Realm,
// which cannot load here. It shows an ordered Realm collection and, while attached to a
// RecyclerView, follows the collection's committed changes through the onItemRange* calls,
// which subclasses may shift or extend.
package i8;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;
import io.realm.RealmResults;

public abstract class RealmBaseAdapter<T extends RealmModel, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private final OrderedRealmCollection<T> data;
    private final boolean autoUpdate;
    private final boolean animateResults;
    private boolean listening;
    private boolean attached;

    public RealmBaseAdapter(OrderedRealmCollection<T> data, boolean autoUpdate, boolean animateResults) {
        this.data = data;
        this.autoUpdate = autoUpdate;
        this.animateResults = animateResults;
    }

    public OrderedRealmCollection<T> getData() {
        return data;
    }

    /** The row at index, or null past the end. */
    public T getItem(int index) {
        return data != null && index >= 0 && index < data.size() ? data.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attached = true;
        if (autoUpdate && !listening && data instanceof RealmResults) {
            listening = true;
            ((RealmResults<T>) data).addChangeListener(this::onChange);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        attached = false;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private void onChange(RealmResults<T> results, OrderedCollectionChangeSet changeSet) {
        if (!attached) return;
        if (!animateResults || changeSet == null) {
            notifyDataSetChanged();
            return;
        }
        // Deletions carry old positions: taken from the last, each leaves the earlier ones valid.
        int[] deletions = changeSet.getDeletions();
        for (int i = deletions.length - 1; i >= 0; i--) onItemRangeRemoved(deletions[i], 1);
        for (int position : changeSet.getInsertions()) onItemRangeInserted(position, 1);
        for (int position : changeSet.getChanges()) onItemRangeChanged(position, 1);
    }

    protected void onItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    protected void onItemRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    protected void onItemRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }
}
