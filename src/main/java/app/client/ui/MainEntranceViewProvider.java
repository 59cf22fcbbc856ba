package app.client.ui;

import g1.MvpView;
import g1.ViewStateProvider;

import i1.MvpViewState;

public class MainEntranceViewProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new broadcaster, so no view state is shared between calls.
        return new MainEntranceViewBroadcaster();
    }
}
