/*
 * Supplies a one-element list holding a binding for DealFragment's presenter field, which obtains
 * a DealPresenter via the fragment's createPresenter and writes the object it is given back into
 * that field.
 */
package app.deal;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class DealPresenterProvider extends g1.g_2<DealFragment> {
    @Override
    public List<h1.a_2<DealFragment>> a() {
        List<h1.a_2<DealFragment>> list = new ArrayList<>(1);
        list.add(new DealPresenterBinding());
        return list;
    }

    public class DealPresenterBinding extends h1.a_2<DealFragment> {
        public DealPresenterBinding() {
            super("presenter", b_2.LOCAL, null, DealPresenter.class);
        }

        @Override
        public void a(DealFragment fragment, g1.d_2 presenter) {
            // Throws ClassCastException for anything other than a DealPresenter.
            fragment.presenter = (DealPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(DealFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
