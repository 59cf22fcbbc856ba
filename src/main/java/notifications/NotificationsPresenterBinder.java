/*
 * Supplies NotificationsFragment's single field binder: a() returns a one-element list, and that
 * binder builds a new NotificationsPresenter in e() and stores a given presenter into
 * target.presenter in a().
 */
package notifications;


import java.util.ArrayList;
import java.util.List;

public class NotificationsPresenterBinder extends g1.g_2<NotificationsFragment> {

    @Override
    public List<h1.a_2<NotificationsFragment>> a() {
        List<h1.a_2<NotificationsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends h1.a_2<NotificationsFragment> {

        public PresenterFieldBinder() {
            super("presenter", h1.b_2.LOCAL, null, NotificationsPresenter.class);
        }

        @Override
        public void a(NotificationsFragment target, g1.d_2 presenter) {
            // Throws ClassCastException if the presenter passed in is not a
            // NotificationsPresenter.
            target.presenter = (NotificationsPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(NotificationsFragment delegate) {
            return new NotificationsPresenter();
        }
    }
}
