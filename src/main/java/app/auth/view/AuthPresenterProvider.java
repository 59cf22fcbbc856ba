/*
 * Declares one presenter binding for CancelDealFragment: the presenter is built by the fragment's
 * createPresenter and assigned into its presenter field.
 */
package app.auth.view;



import java.util.ArrayList;
import java.util.List;

public class AuthPresenterProvider extends g1.g_2<CancelDealFragment> {

    @Override
    public List<h1.a_2<CancelDealFragment>> a() {
        // Capacity 1 matches the single binding added below.
        List<h1.a_2<CancelDealFragment>> bindings = new ArrayList(1);
        bindings.add(new AuthPresenterProvider.AuthPresenterBinding());
        return bindings;
    }

    public class AuthPresenterBinding extends h1.a_2<CancelDealFragment> {
        public AuthPresenterBinding() {
            super("presenter", h1.b_2.LOCAL, (String)null, CancelDealPresenter.class);
        }

        @Override
        public void a(CancelDealFragment target, g1.d_2 presenter) {
            // The cast throws ClassCastException unless the supplied presenter is a
            // CancelDealPresenter, the class passed to the constructor.
            target.presenter = (CancelDealPresenter)presenter;
        }

        @Override
        public g1.d_2<?> e(CancelDealFragment target) {
            return target.createPresenter();
        }
    }
}
