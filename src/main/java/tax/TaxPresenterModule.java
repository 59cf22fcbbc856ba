/*
 * Connects TaxDetailsDialog to its TaxDetailsPresenter. a() lists one PresenterBinding. That
 * binding's e asks the dialog for a new presenter through createPresenter, and its a casts the
 * supplied presenter and assigns it to the dialog's field.
 */
package tax;

import java.util.ArrayList;
import java.util.List;

public class TaxPresenterModule extends g1.g_2<TaxDetailsDialog> {
    @Override
    public List<h1.a_2<TaxDetailsDialog>> a() {
        List<h1.a_2<TaxDetailsDialog>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends h1.a_2<TaxDetailsDialog> {
        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, TaxDetailsPresenter.class);
        }

        @Override
        public void a(TaxDetailsDialog target, g1.d_2 presenter) {
            // Throws ClassCastException if the supplied presenter is not a TaxDetailsPresenter.
            target.presenter = (TaxDetailsPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(TaxDetailsDialog target) {
            return target.createPresenter();
        }
    }
}
