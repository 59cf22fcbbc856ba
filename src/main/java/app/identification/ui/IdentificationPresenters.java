/*
 * Supplies a one-element list holding an IdentificationPresenterBinding, which creates an
 * IdentificationMenuPresenter for a fragment and stores a given presenter into that fragment's
 * presenter field.
 */
package app.identification.ui;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class IdentificationPresenters extends g_2<IdentificationMenuFragment> {
    @Override
    public List<a_2<IdentificationMenuFragment>> a() {
        List<a_2<IdentificationMenuFragment>> bindings = new ArrayList<>(1);
        bindings.add(new IdentificationPresenterBinding());
        return bindings;
    }

    public class IdentificationPresenterBinding extends a_2<IdentificationMenuFragment> {
        public IdentificationPresenterBinding() {
            super("presenter", b_2.LOCAL, null, IdentificationMenuPresenter.class);
        }

        @Override
        public d_2<?> e(IdentificationMenuFragment target) {
            // Builds a new presenter on each call, so the binding itself keeps no state.
            return new IdentificationMenuPresenter();
        }

        @Override
        public void a(IdentificationMenuFragment target, d_2 presenter) {
            // The cast throws ClassCastException unless presenter is an
            // IdentificationMenuPresenter.
            target.presenter = (IdentificationMenuPresenter) presenter;
        }
    }
}
