package app.partner.payment;

import g1.MvpView;
import g1.ViewStateProvider;

import i1.MvpViewState;

/**
 * Returns a new TeldaRoViewBroadcaster on every call, never a cached one.
 */
public class TeldaRoViewFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TeldaRoViewBroadcaster();
    }
}
