package app.partnerinfo;

import mvp.BaseView;
import mvp.PresenterFactoryBase;
import viewstate.ViewStateFactory;

public class PartnerInfoScreenProvider
        extends PresenterFactoryBase {

    /**
     * Each call returns a new broadcaster, so no two callers share one.
     */
    @Override
    public ViewStateFactory<? extends BaseView> createViewState() {
        return new PartnerInfoViewBroadcaster();
    }
}
