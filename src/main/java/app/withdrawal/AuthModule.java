package app.withdrawal;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AuthModule extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // AuthPresenter is the MvpViewState that records WithdrawalReminderView commands, and a
        // new one is built on each call.
        return new AuthPresenter();
    }
}
