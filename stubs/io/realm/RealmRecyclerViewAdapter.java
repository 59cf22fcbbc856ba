// Stands for io.realm.RealmRecyclerViewAdapter (Realm's android-adapters): a RecyclerView adapter
// over live results that, after each commit, tells the list which rows were removed, added and
// changed.
package io.realm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean hasAutoUpdates;
    private final boolean updateOnModification;
    @Nullable
    private OrderedRealmCollection<T> adapterData;
    private boolean listening;

    private final OrderedRealmCollectionChangeListener<RealmResults<T>> listener = this::onCollectionChange;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this(data, autoUpdate, true);
    }

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate,
                                    boolean updateOnModification) {
        // Unmanaged data is accepted here; the library's constructor throws IllegalStateException
        // for it.
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        this.updateOnModification = updateOnModification;
    }

    /**
     * Nothing stops the listening when the adapter is detached; the library's adapter removes its
     * listener in onDetachedFromRecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates) {
            addListener(adapterData);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData != null ? adapterData.size() : 0;
    }

    @Nullable
    public T getItem(int index) {
        return adapterData != null && index >= 0 && index < adapterData.size() ? adapterData.get(index) : null;
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        adapterData = data;
        // The old results keep their listener, and onCollectionChange ignores its calls; the
        // library removes that listener before switching data.
        listening = false;
        if (hasAutoUpdates) {
            addListener(data);
        }
        notifyDataSetChanged();
    }

    protected void onItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    protected void onItemRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    protected void onItemRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    private void onCollectionChange(RealmResults<T> results, OrderedCollectionChangeSet changeSet) {
        if (results != adapterData) {
            return;
        }
        if (changeSet == null) {
            notifyDataSetChanged();
            return;
        }
        // Removals go last to first so that each old position is still right when it is told.
        int[] deletions = changeSet.getDeletions();
        for (int i = deletions.length - 1; i >= 0; i--) {
            onItemRangeRemoved(deletions[i], 1);
        }
        for (int position : changeSet.getInsertions()) {
            onItemRangeInserted(position, 1);
        }
        if (updateOnModification) {
            for (int position : changeSet.getChanges()) {
                onItemRangeChanged(position, 1);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void addListener(@Nullable OrderedRealmCollection<T> data) {
        if (!listening && data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(listener);
            listening = true;
        }
    }
}
