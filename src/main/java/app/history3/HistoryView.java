/*
 * Builds a one-element list holding a PresenterBinding, whose e() creates a fresh HistoryPresenter
 * for a fragment and whose a() casts the presenter it is given and stores it in the fragment's
 * presenter field.
 */
package app.history3;


import java.util.ArrayList;
import java.util.List;

// Injects a locally scoped HistoryPresenter into HistoryFragment.
public class HistoryView extends g1.g_2<HistoryFragment> {

    @Override
    public List<h1.a_2<HistoryFragment>> a() {
        // Capacity 1 matches the single binding added below.
        List<h1.a_2<HistoryFragment>> bindings = new ArrayList<>(1);
        bindings.add(new HistoryView.PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends h1.a_2<HistoryFragment> {
        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, HistoryPresenter.class);
        }

        @Override
        public void a(HistoryFragment target, g1.d_2 presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // HistoryPresenter.
            target.presenter = (HistoryPresenter)presenter;
        }

        @Override
        public g1.d_2<?> e(HistoryFragment target) {
            return new HistoryPresenter();
        }
    }
}
