package app.reporting2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MainModule extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // MainPresenter here is the view state for ReportingMainView, built new on each call.
        return new MainPresenter();
    }
}
