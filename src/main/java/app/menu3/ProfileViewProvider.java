package app.menu3;

import g1.MvpView;
import g1.ViewStateProvider;

import i1.MvpViewState;

public class ProfileViewProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Builds a new dispatcher on every call, so separate calls never share one.
        return new ProfileViewDispatcher();
    }
}
