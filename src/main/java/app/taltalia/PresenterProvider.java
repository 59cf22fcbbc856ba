/*
 * Supplies the presenter bindings for TaltaLiaSuccessFragment: one factory that creates a new
 * TaltaLiaPresenter and assigns it to the fragment's presenter field.
 */
package app.taltalia;


import java.util.ArrayList;
import java.util.List;

public class PresenterProvider extends g1.g_2<TaltaLiaSuccessFragment> {

    @Override
    public List<h1.a_2<TaltaLiaSuccessFragment>> a() {
        List<h1.a_2<TaltaLiaSuccessFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterFactory());
        return bindings;
    }

    public class PresenterFactory extends h1.a_2<TaltaLiaSuccessFragment> {
        public PresenterFactory() {
            super("presenter", h1.b_2.LOCAL, null, TaltaLiaPresenter.class);
        }

        @Override
        public void a(TaltaLiaSuccessFragment target, g1.d_2 presenter) {
            // The cast to TaltaLiaPresenter throws ClassCastException if a presenter of another
            // type is passed in.
            target.presenter = (TaltaLiaPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(TaltaLiaSuccessFragment target) {
            return new TaltaLiaPresenter();
        }
    }
}
