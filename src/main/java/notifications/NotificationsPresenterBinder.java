package notifications;

import g1.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for NotificationsFragment.
 */
public class NotificationsPresenterBinder extends g1.PresenterProviderBase<NotificationsFragment> {

    @Override
    public List<h1.PresenterBindingBase<NotificationsFragment>> getPresenterFields() {
        // Capacity 1 because exactly one presenter field is bound.
        List<h1.PresenterBindingBase<NotificationsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends h1.PresenterBindingBase<NotificationsFragment> {

        public PresenterFieldBinder() {
            // "presenter" is the field that bind assigns. The class given here must match what
            // providePresenter returns and what bind casts to.
            super("presenter", h1.Scope.LOCAL, null, NotificationsPresenter.class);
        }

        @Override
        public void bind(NotificationsFragment target, Presenter presenter) {
            // Throws ClassCastException if the presenter passed in is not a
            // NotificationsPresenter.
            target.presenter = (NotificationsPresenter) presenter;
        }

        @Override
        public Presenter<?> providePresenter(NotificationsFragment delegate) {
            return new NotificationsPresenter();
        }
    }
}
