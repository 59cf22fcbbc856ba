package stickyheader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides views to draw in a {@link RecyclerView}.
 */
public interface ItemViewProvider {

    /**
     * Returns a view that will be drawn in {@link RecyclerView} at given position.
     *
     * @param parent   a {@link RecyclerView} that will draw returned view.
     * @param position a position of desired item in {@link RecyclerView}.
     * @return a view that will be drawn in {@link RecyclerView}.
     */
    View getView(RecyclerView parent, int position);
}
