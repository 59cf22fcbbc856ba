/*
 * Gives the presenter framework one binding for the fragment's presenter field. The binding
 * creates an IncomeTaxPresenter and stores the presenter it is given back into that field.
 */
package app.income.tax;

import g1.d_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

// Binds the fragment's local presenter field.
public class TaxPresenterProvider extends g1.g_2<TaxReportingFragment> {
    @Override
    public List<h1.a_2<TaxReportingFragment>> a() {
        List<h1.a_2<TaxReportingFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends h1.a_2<TaxReportingFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, IncomeTaxPresenter.class);
        }

        @Override
        public void a(TaxReportingFragment target, d_2 presenter) {
            target.presenter = (IncomeTaxPresenter) presenter;
        }

        @Override
        public d_2<?> e(TaxReportingFragment target) {
            // The target fragment is not consulted, so each call returns a fresh presenter with no
            // state taken from the fragment.
            return new IncomeTaxPresenter();
        }
    }
}
