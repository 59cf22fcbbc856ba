/*
 * Returns a measured and laid-out view for a RecyclerView position, keeping one view per adapter
 * id. getView looks the id up in a LongSparseArray. On a miss, it creates and binds a holder
 * through the adapter, then measures the item view against the parent, with the exact axis picked
 * by the layout direction. It then lays the view out at the origin and stores it. A later position
 * with an already cached id gets that view back without being bound again.
 */
package stickyheader;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.LongSparseArray;

import headeradapter.StickyHeaderAdapter;

import orientation.LayoutDirectionProvider;

/**
 * Creates, measures and lays out item views once and caches them by the adapter's id.
 */
public class CachingItemViewProvider implements ItemViewProvider {
    private final StickyHeaderAdapter adapter;
    private final LayoutDirectionProvider orientationHelper;
    /**
     * Keyed by adapter.getItemId, so positions that share an id share one view, bound for the
     * first of them. Nothing here removes entries.
     */
    private final LongSparseArray<View> viewCache = new LongSparseArray<>();

    public CachingItemViewProvider(StickyHeaderAdapter adapter, LayoutDirectionProvider orientationHelper) {
        this.adapter = adapter;
        this.orientationHelper = orientationHelper;
    }

    @Override
    public View getView(RecyclerView parent, int position) {
        long headerId = adapter.getItemId(position);
        View header = viewCache.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent);
            adapter.onBindViewHolder(holder, position);
            header = holder.itemView;

            // Default WRAP_CONTENT params keep getLayoutParams() non-null for the width and height
            // reads below.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            int parentWidthSpec;
            int parentHeightSpec;
            // In RTL, width is EXACTLY the parent width and height is UNSPECIFIED; otherwise
            // height is exact and width is unspecified. Example: a parent 1080 wide with padding
            // 16 and 16, and a MATCH_PARENT header width under EXACTLY, gives a child spec of
            // EXACTLY 1048.
            if (orientationHelper.getLayoutDirection(parent) == RecyclerView.LAYOUT_DIRECTION_RTL) {
                parentWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                parentHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                parentWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                parentHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    header.getLayoutParams().width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    header.getLayoutParams().height);
            header.measure(childWidthSpec, childHeightSpec);

            // The view is not added to parent here, so it has no size until this explicit measure
            // and layout set its bounds from (0,0).
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            // Only views that were fully measured and laid out are cached, so a cached hit can be
            // returned as is.
            viewCache.put(headerId, header);
        }

        return header;
    }
}
