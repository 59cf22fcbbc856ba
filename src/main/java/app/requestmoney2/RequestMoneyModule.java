package app.requestmoney2;

import mvp.BaseView;
import mvp.PresenterFactoryBase;
import viewstate.ViewStateFactory;

public class RequestMoneyModule extends PresenterFactoryBase {

    @Override
    public ViewStateFactory<? extends BaseView> createView() {
        // Returns a new view-state object on every call.
        return new RequestMoneyViewImpl();
    }
}
