/*
 * Supplies the one presenter binding for MainMoneyboxFragment: a() returns a list with a single
 * MoneyboxPresenterBinding. That binding's e() creates a new ScreenPresenter on each call, and its
 * a() stores a given presenter in the fragment's presenter field.
 */
package app.moneybox;

import com.daltario.android.presentation.money_box.main.MainMoneyboxFragment;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class MoneyboxPresenterProvider extends g_2<MainMoneyboxFragment> {
    @Override
    public List<a_2<MainMoneyboxFragment>> a() {
        List<a_2<MainMoneyboxFragment>> list = new ArrayList<>(1);
        list.add(new MoneyboxPresenterBinding());
        return list;
    }

    public class MoneyboxPresenterBinding extends a_2<MainMoneyboxFragment> {
        public MoneyboxPresenterBinding() {
            super("presenter", b_2.LOCAL, null, ScreenPresenter.class);
        }

        @Override
        public void a(MainMoneyboxFragment delegate, d_2 presenter) {
            // A presenter that is not a ScreenPresenter fails this cast with ClassCastException.
            delegate.presenter = (ScreenPresenter) presenter;
        }

        @Override
        public d_2<?> e(MainMoneyboxFragment delegate) {
            return new ScreenPresenter();
        }
    }
}
