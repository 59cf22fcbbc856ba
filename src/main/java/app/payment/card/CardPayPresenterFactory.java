/*
 * Builds a one-item binding list for VisitLinkFragment2, whose binding creates a fresh
 * CardPaymentPresenter and writes a given presenter into the fragment's presenter field.
 */
package app.payment.card;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class CardPayPresenterFactory extends g_2<VisitLinkFragment2> {

    @Override
    public List<a_2<VisitLinkFragment2>> a() {
        List<a_2<VisitLinkFragment2>> response = new ArrayList<>(1);
        response.add(new CardPayPresenterBinding());
        return response;
    }

    public class CardPayPresenterBinding extends a_2<VisitLinkFragment2> {
        public CardPayPresenterBinding() {
            super("presenter", b_2.LOCAL, null, CardPaymentPresenter.class);
        }

        @Override
        public void a(VisitLinkFragment2 target, d_2 presenter) {
            // The cast throws ClassCastException for any other presenter type.
            target.presenter = (CardPaymentPresenter) presenter;
        }

        @Override
        public d_2<?> e(VisitLinkFragment2 target) {
            // The target is not read, so each call returns a separate instance.
            return new CardPaymentPresenter();
        }
    }
}
