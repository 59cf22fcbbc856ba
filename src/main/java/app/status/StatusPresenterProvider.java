/*
 * Supplies the presenter for HistoryHeaderFragment. a() returns a one-entry list whose slot builds
 * a new HistoryPresenter in e() and assigns it to the fragment's presenter field in a().
 */
package app.status;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class StatusPresenterProvider extends g_2<HistoryHeaderFragment> {
    @Override
    public List<a_2<HistoryHeaderFragment>> a() {
        List<a_2<HistoryHeaderFragment>> presenters = new ArrayList<>(1);
        presenters.add(new StatusPresenterSlot());
        return presenters;
    }

    public class StatusPresenterSlot extends a_2<HistoryHeaderFragment> {
        public StatusPresenterSlot() {
            // e() ignores its fragment argument and a() casts to HistoryPresenter. The class given
            // here and the object e() returns must therefore agree.
            super("presenter", b_2.LOCAL, null, HistoryPresenter.class);
        }

        @Override
        public d_2<?> e(HistoryHeaderFragment input) {
            return new HistoryPresenter();
        }

        @Override
        public void a(HistoryHeaderFragment fragment, d_2 presenter) {
            fragment.presenter = (HistoryPresenter) presenter;
        }
    }
}
