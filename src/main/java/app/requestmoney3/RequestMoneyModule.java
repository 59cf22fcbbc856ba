/*
 * Builds a one-element list holding a PresenterBinding for RequestMoneySentFragment. The binding's
 * superclass gets "presenter", b_2.LOCAL, null and RequestMoneySentPresenter.class. Its e method
 * asks the fragment to build its presenter, and its a method casts a given presenter and stores it
 * in the fragment's presenter field.
 */
package app.requestmoney3;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding that injects a {@link RequestMoneySentPresenter} into {@link RequestMoneySentFragment}.
 */
public class RequestMoneyModule extends g_2<RequestMoneySentFragment> {

    @Override
    public List<a_2<RequestMoneySentFragment>> a() {
        List<a_2<RequestMoneySentFragment>> bindings = new ArrayList<>(1);

        a_2<RequestMoneySentFragment> binding = new PresenterBinding();
        bindings.add(binding);

        return bindings;
    }

    public class PresenterBinding extends a_2<RequestMoneySentFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, RequestMoneySentPresenter.class);
        }

        @Override
        public void a(RequestMoneySentFragment target, d_2 presenter) {
            // A presenter of any other type makes this cast throw ClassCastException.
            target.presenter = (RequestMoneySentPresenter) presenter;
        }

        @Override
        public d_2<?> e(RequestMoneySentFragment target) {
            // Unlike a binding that constructs the presenter directly, this delegates to the
            // fragment, so target must be non-null here.
            return target.createPresenter();
        }

    }
}
