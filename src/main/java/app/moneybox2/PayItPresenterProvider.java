/*
 * Supplies exactly one presenter binding for MoneyBoxCreateFragment. Its e method asks the
 * fragment for the presenter through createPresenter instead of constructing one directly.
 */
package app.moneybox2;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class PayItPresenterProvider extends g_2<MoneyBoxCreateFragment> {
    @Override
    public List<a_2<MoneyBoxCreateFragment>> a() {
        List<a_2<MoneyBoxCreateFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends a_2<MoneyBoxCreateFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, MoneyBoxEditPresenter.class);
        }

        @Override
        public void a(MoneyBoxCreateFragment fragment, d_2 presenter) {
            // The cast throws ClassCastException unless the object handed in is a
            // MoneyBoxEditPresenter.
            fragment.presenter = (MoneyBoxEditPresenter) presenter;
        }

        @Override
        public d_2<?> e(MoneyBoxCreateFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
