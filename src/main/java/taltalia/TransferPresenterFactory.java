/*
 * Builds a one-item binding list for TaltaLiaFragment; the binding creates a fresh
 * TaltaLiaPresenter and writes a supplied presenter into the fragment's presenter field.
 */
package taltalia;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class TransferPresenterFactory extends g_2<TaltaLiaFragment> {

    @Override
    public List<a_2<TaltaLiaFragment>> a() {
        List<a_2<TaltaLiaFragment>> response = new ArrayList<>(1);
        response.add(new TransferPresenterBinding());
        return response;
    }

    public class TransferPresenterBinding extends a_2<TaltaLiaFragment> {
        public TransferPresenterBinding() {
            // The first argument matches the name of the field that a() assigns on the fragment.
            super("presenter", b_2.LOCAL, null, TaltaLiaPresenter.class);
        }

        /**
         * Throws ClassCastException unless presenter is a TaltaLiaPresenter.
         */
        @Override
        public void a(TaltaLiaFragment target, d_2 presenter) {
            target.presenter = (TaltaLiaPresenter) presenter;
        }

        @Override
        public d_2<?> e(TaltaLiaFragment target) {
            // The target is not read; every call builds a separate presenter.
            TaltaLiaPresenter presenter = new TaltaLiaPresenter();
            return presenter;
        }
    }
}
