/*
 * Registers one presenter binding for DealsFragment: a() returns a list holding a single
 * PresenterBinding, whose e() creates a new DealsPresenter and whose a() assigns a supplied
 * presenter to the fragment's presenter field.
 */
package app.deals;

import com.daltario.android.presentation.reporting.deals.DealsFragment;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class DealsViewBinder extends g_2<DealsFragment> {

    @Override
    public List<a_2<DealsFragment>> a() {
        List<a_2<DealsFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends a_2<DealsFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, DealsPresenter.class);
        }

        @Override
        public void a(DealsFragment fragment, d_2 presenter) {
            // The cast throws ClassCastException if the supplied object is not a DealsPresenter.
            fragment.presenter = (DealsPresenter) presenter;
        }

        @Override
        public d_2<?> e(DealsFragment fragment) {
            // A new DealsPresenter is built on every call.
            return new DealsPresenter();
        }
    }
}
