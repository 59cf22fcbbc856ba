/*
 * Supplies TransfersActivity's single field binder: a() returns a one-element list, and that
 * binder builds a new TransferTypePresenter in e() and stores a given presenter into
 * target.presenter in a().
 */
package app.transferflow;

import com.daltario.android.presentation.transfers.TransfersActivity;


import java.util.ArrayList;
import java.util.List;

public class TransfersPresenterBinder extends g1.g_2<TransfersActivity> {

    @Override
    public List<h1.a_2<TransfersActivity>> a() {
        List<h1.a_2<TransfersActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends h1.a_2<TransfersActivity> {

        public PresenterFieldBinder() {
            super("presenter", h1.b_2.LOCAL, null, TransferTypePresenter.class);
        }

        @Override
        public void a(TransfersActivity target, g1.d_2 presenter) {
            // The cast throws ClassCastException when the presenter passed in is not a
            // TransferTypePresenter.
            target.presenter = (TransferTypePresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(TransfersActivity delegate) {
            return new TransferTypePresenter();
        }
    }
}
