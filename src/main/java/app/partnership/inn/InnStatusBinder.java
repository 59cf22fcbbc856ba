/*
 * Links TaltaLiaFailedFragment to a TaltaLiaPresenter. e() asks the fragment's createPresenter()
 * for the instance, and a(delegator, presenter) stores it in the fragment's presenter field.
 */
package app.partnership.inn;

import g1.d_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers exactly one presenter binding for TaltaLiaFailedFragment.
 */
public class InnStatusBinder extends g1.g_2<TaltaLiaFailedFragment> {


    @Override
    public List<h1.a_2<TaltaLiaFailedFragment>> a() {
        // Each call builds a new one-element list, and the binding it holds is also new.
        List<h1.a_2<TaltaLiaFailedFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends h1.a_2<TaltaLiaFailedFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, TaltaLiaPresenter.class);
        }

        @Override
        public void a(TaltaLiaFailedFragment delegator, d_2 presenter) {
            // Throws ClassCastException if the supplied presenter is not a
            // TaltaLiaPresenter.
            delegator.presenter = (TaltaLiaPresenter) presenter;
        }

        @Override
        public d_2<?> e(TaltaLiaFailedFragment delegator) {
            // a(...) casts its presenter to TaltaLiaPresenter, so createPresenter() needs to
            // return that type for the two to agree.
            return delegator.createPresenter();
        }
    }
}
