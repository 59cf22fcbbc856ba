package app.profile;

import g1.MvpView;
import g1.ViewStateProvider;

import i1.MvpViewState;

/**
 * Returns a new ProfileViewBroadcaster on every call, never a shared one.
 */
public class ProfileViewFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileViewBroadcaster();
    }
}
