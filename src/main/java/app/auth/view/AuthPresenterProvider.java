package app.auth.view;

import g1.MvpPresenter;
import g1.PresenterBinder;

import h1.PresenterField;
import h1.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for CancelDealFragment. The assignment in bind needs the
 * fragment's presenter field to stay non-private, because this class writes it directly.
 */
public class AuthPresenterProvider extends PresenterBinder<CancelDealFragment> {

    @Override
    public List<PresenterField<CancelDealFragment>> getPresenterFields() {
        // Capacity 1 matches the one binding added below.
        List<PresenterField<CancelDealFragment>> bindings = new ArrayList(1);
        bindings.add(new AuthPresenterProvider.AuthPresenterBinding());
        return bindings;
    }

    public class AuthPresenterBinding extends PresenterField<CancelDealFragment> {
        public AuthPresenterBinding() {
            super("presenter", PresenterType.LOCAL, (String)null, CancelDealPresenter.class);
        }

        @Override
        public void bind(CancelDealFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is not a CancelDealPresenter.
            target.presenter = (CancelDealPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CancelDealFragment target) {
            return target.createPresenter();
        }
    }
}
