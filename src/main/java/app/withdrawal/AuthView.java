/*
 * Builds a one-element list holding a PresenterBinding. That binding's e() creates a fresh
 * WithdrawalReminderPresenter for the given fragment, and its a() casts the presenter it receives
 * and assigns it to the fragment's presenter field.
 */
package app.withdrawal;


import java.util.ArrayList;
import java.util.List;

// Injects a locally scoped WithdrawalReminderPresenter into WithdrawalReminderFragment.
public class AuthView extends g1.g_2<WithdrawalReminderFragment> {

    @Override
    public List<h1.a_2<WithdrawalReminderFragment>> a() {
        // Capacity 1 matches the single binding added on the next line.
        List<h1.a_2<WithdrawalReminderFragment>> bindings = new ArrayList<>(1);
        bindings.add(new AuthView.PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends h1.a_2<WithdrawalReminderFragment> {
        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, WithdrawalReminderPresenter.class);
        }

        @Override
        public void a(WithdrawalReminderFragment target, g1.d_2 presenter) {
            // Throws ClassCastException when the presenter passed in is not a
            // WithdrawalReminderPresenter.
            target.presenter = (WithdrawalReminderPresenter)presenter;
        }

        @Override
        public g1.d_2<?> e(WithdrawalReminderFragment target) {
            return new WithdrawalReminderPresenter();
        }
    }
}
