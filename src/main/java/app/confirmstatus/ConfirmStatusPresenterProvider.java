package app.confirmstatus;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the one presenter binding for TaltaLiaStartFragment, which is why the list is
 * sized for a single entry.
 */
public class ConfirmStatusPresenterProvider extends g_2<TaltaLiaStartFragment> {
    @Override
    public List<a_2<TaltaLiaStartFragment>> a() {
        List<a_2<TaltaLiaStartFragment>> list = new ArrayList<>(1);
        list.add(new ConfirmStatusPresenterBinding());
        return list;
    }

    public class ConfirmStatusPresenterBinding extends a_2<TaltaLiaStartFragment> {
        public ConfirmStatusPresenterBinding() {
            // The "presenter" tag matches the fragment field set in a(), and e() builds a new
            // TaltaLiaPresenter each time it is called.
            super("presenter", b_2.LOCAL, null, TaltaLiaPresenter.class);
        }

        /**
         * The cast is unchecked, so a presenter of another type throws ClassCastException here.
         */
        @Override
        public void a(TaltaLiaStartFragment delegate, d_2 presenter) {
            delegate.presenter = (TaltaLiaPresenter) presenter;
        }

        @Override
        public d_2<?> e(TaltaLiaStartFragment delegate) {
            return new TaltaLiaPresenter();
        }
    }
}
