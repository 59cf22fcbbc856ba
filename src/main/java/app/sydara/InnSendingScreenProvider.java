package app.sydara;

import mvp.BaseView;
import mvp.PresenterFactoryBase;
import viewstate.ViewStateFactory;

public class InnSendingScreenProvider
        extends PresenterFactoryBase {

    /**
     * Each call returns a new broadcaster, so no two callers share one.
     */
    @Override
    public ViewStateFactory<? extends BaseView> createViewState() {
        return new InnSendingViewBroadcaster();
    }
}
