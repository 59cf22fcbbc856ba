package app.transferflow;

import com.daltario.android.presentation.transfers.TransfersActivity;

import g1.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for TransfersActivity, backed by TransferTypePresenter.
 */
public class TransfersPresenterBinder extends g1.PresenterProviderBase<TransfersActivity> {

    @Override
    public List<h1.PresenterBindingBase<TransfersActivity>> getPresenterFields() {
        // Capacity 1 because exactly one presenter field is bound.
        List<h1.PresenterBindingBase<TransfersActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends h1.PresenterBindingBase<TransfersActivity> {

        public PresenterFieldBinder() {
            // "presenter" is the field that bind assigns. The class given here must match the cast
            // in bind and the instance created in providePresenter.
            super("presenter", h1.Scope.LOCAL, null, TransferTypePresenter.class);
        }

        @Override
        public void bind(TransfersActivity target, Presenter presenter) {
            target.presenter = (TransferTypePresenter) presenter;
        }

        @Override
        public Presenter<?> providePresenter(TransfersActivity delegate) {
            // Ignores the delegate and creates a new presenter on every call.
            return new TransferTypePresenter();
        }
    }
}
