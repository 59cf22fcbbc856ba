/*
 * Supplies RequestMoneyFillingFragment with a single presenter binding that creates a
 * RequestMoneyPresenter and stores it in the fragment's presenter field.
 */
package app.requestmoney2;


import java.util.ArrayList;
import java.util.List;

public class RequestMoneyPresenters extends g1.g_2<RequestMoneyFillingFragment> {

    @Override
    public List<h1.a_2<RequestMoneyFillingFragment>> a() {
        // Capacity one matches the one binding added.
        List<h1.a_2<RequestMoneyFillingFragment>> presenters = new ArrayList<>(1);
        PresenterBinding binding = new PresenterBinding();
        presenters.add(binding);

        return presenters;
    }

    public class PresenterBinding extends h1.a_2<RequestMoneyFillingFragment> {

        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, RequestMoneyPresenter.class);
        }

        @Override
        public void a(RequestMoneyFillingFragment requestMoneyFillingFragment, g1.d_2 presenter) {
            // The cast throws ClassCastException if the passed instance is not a
            // RequestMoneyPresenter.
            requestMoneyFillingFragment.presenter = (RequestMoneyPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(RequestMoneyFillingFragment requestMoneyFillingFragment) {
            // Each call builds a new presenter with no arguments.
            RequestMoneyPresenter requestMoneyPresenter = new RequestMoneyPresenter();
            return requestMoneyPresenter;
        }
    }
}
