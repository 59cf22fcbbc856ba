package orientation;

import androidx.recyclerview.widget.RecyclerView;

/** Tells which way a list runs; header views are measured across that direction. */
public interface LayoutDirectionProvider {

    int getLayoutDirection(RecyclerView parent);
}
