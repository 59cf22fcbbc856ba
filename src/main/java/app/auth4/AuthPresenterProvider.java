/*
 * Gives the presenter framework one binding for the fragment's presenter field. That binding asks
 * the fragment to create its presenter, then stores whatever presenter it is handed back into the
 * same field.
 */
package app.auth4;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's local presenter field.
public class AuthPresenterProvider extends g1.g_2<IxmeNiaDealFragment> {
    @Override
    public List<h1.a_2<IxmeNiaDealFragment>> a() {
        // Capacity 1 matches the single binding added below; each call builds a new list and a new
        // binding.
        List<h1.a_2<IxmeNiaDealFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends h1.a_2<IxmeNiaDealFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, IxmeNiaPresenter.class);
        }

        @Override
        public void a(IxmeNiaDealFragment target, g1.d_2 presenter) {
            // This throws ClassCastException unless the presenter passed in is an
            // IxmeNiaPresenter.
            target.presenter = (IxmeNiaPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(IxmeNiaDealFragment target) {
            // The fragment's own createPresenter decides how the presenter is built; this binding
            // only forwards that call.
            return target.createPresenter();
        }
    }
}
