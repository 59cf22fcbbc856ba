package app.document.sms;

import mvp.BaseView;

import viewstate.ViewStateFactory;

public class VerificationViewProxyFactory extends mvp.PresenterFactoryBase {

    @Override
    public ViewStateFactory<? extends BaseView> createViewProxy() {
        // Each call returns a new proxy with its own command state.
        return new VerificationViewProxy();
    }
}
