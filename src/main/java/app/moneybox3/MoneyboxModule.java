/*
 * Gives MoneyBoxListFragment one presenter binding: a() returns a one-element list whose
 * MoneyboxPresenterBinding builds a MoneyBoxPresenter and writes it into the fragment's presenter
 * field.
 */
package app.moneybox3;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class MoneyboxModule extends g_2<MoneyBoxListFragment> {

    @Override
    public List<a_2<MoneyBoxListFragment>> a() {
        List<a_2<MoneyBoxListFragment>> bindings = new ArrayList<>(1);
        bindings.add(new MoneyboxPresenterBinding());
        return bindings;
    }

    public class MoneyboxPresenterBinding extends a_2<MoneyBoxListFragment> {

        public MoneyboxPresenterBinding() {
            super("presenter", b_2.LOCAL, null,
                    MoneyBoxPresenter.class);
        }

        @Override
        public void a(MoneyBoxListFragment target, d_2 presenter) {
            // The cast requires a MoneyBoxPresenter; any other d_2 throws ClassCastException.
            target.presenter = (MoneyBoxPresenter) presenter;
        }

        @Override
        public d_2<?> e(MoneyBoxListFragment target) {
            // target is ignored, and every call returns a new presenter.
            return new MoneyBoxPresenter();
        }
    }
}
