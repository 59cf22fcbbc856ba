package app.history3;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.daltario.android.presentation.history.HistoryViewState;

public class HistoryModule extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new HistoryViewState on every call, so no view state is shared.
        return new HistoryViewState();
    }
}
