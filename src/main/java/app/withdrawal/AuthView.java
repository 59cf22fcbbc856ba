package app.withdrawal;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Injects a locally scoped WithdrawalReminderPresenter into WithdrawalReminderFragment.
public class AuthView extends PresenterBinder<WithdrawalReminderFragment> {

    @Override
    public List<PresenterField<WithdrawalReminderFragment>> getPresenterFields() {
        List<PresenterField<WithdrawalReminderFragment>> bindings = new ArrayList<>(1);
        bindings.add(new AuthView.PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<WithdrawalReminderFragment> {
        public PresenterBinding() {
            // LOCAL scope gives each WithdrawalReminderFragment its own presenter rather than a
            // shared one. Keep this class in step with bind and providePresenter.
            super("presenter", PresenterType.LOCAL, null, WithdrawalReminderPresenter.class);
        }

        @Override
        public void bind(WithdrawalReminderFragment target, MvpPresenter presenter) {
            // The fragment's field is assigned directly, so it must remain non-private and typed
            // WithdrawalReminderPresenter.
            target.presenter = (WithdrawalReminderPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WithdrawalReminderFragment target) {
            return new WithdrawalReminderPresenter();
        }
    }
}
