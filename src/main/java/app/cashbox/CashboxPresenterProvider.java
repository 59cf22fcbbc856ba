/*
 * Supplies MainCashboxFragment with one presenter binding: a() returns a one-element list whose
 * binding creates a new PresenterFragment in e and stores a given one into the fragment's
 * presenter field in a.
 */
package app.cashbox;

import com.daltario.android.presentation.cashbox.main.MainCashboxFragment;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class CashboxPresenterProvider extends g_2<MainCashboxFragment> {

    @Override
    public List<a_2<MainCashboxFragment>> a() {
        List<a_2<MainCashboxFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends a_2<MainCashboxFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, PresenterFragment.class);
        }

        @Override
        public void a(MainCashboxFragment mainCashboxFragment, d_2 presenter) {
            // Throws ClassCastException if the d_2 passed in is not a PresenterFragment.
            mainCashboxFragment.presenter = (PresenterFragment) presenter;
        }

        @Override
        public d_2<?> e(MainCashboxFragment mainCashboxFragment) {
            return new PresenterFragment();
        }
    }
}
