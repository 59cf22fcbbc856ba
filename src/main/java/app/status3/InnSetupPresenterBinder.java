/*
 * Binds one presenter into TaltaLiaFragment. a() returns a one-element list holding a binding
 * tagged "presenter", with b_2.LOCAL and class TaltaLiaPresenter. The binding creates the
 * presenter through the fragment's createPresenter() in e() and assigns a given one to the
 * fragment's presenter field in a().
 */
package app.status3;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class InnSetupPresenterBinder extends g_2<TaltaLiaFragment> {

    @Override
    public List<a_2<TaltaLiaFragment>> a() {
        List<a_2<TaltaLiaFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new InnPresenterBinding());
        return presenterBindings;
    }

    public class InnPresenterBinding extends a_2<TaltaLiaFragment> {

        public InnPresenterBinding() {
            super("presenter", b_2.LOCAL, null, TaltaLiaPresenter.class);
        }

        @Override
        public void a(TaltaLiaFragment target, d_2 presenter) {
            // Throws ClassCastException unless the given presenter is a
            // TaltaLiaPresenter.
            target.presenter = (TaltaLiaPresenter) presenter;
        }

        @Override
        public d_2<?> e(TaltaLiaFragment target) {
            return target.createPresenter();
        }
    }
}
