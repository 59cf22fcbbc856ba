package app.dralenor;

import mvp.BaseView;
import mvp.PresenterFactoryBase;

import viewstate.ViewStateFactory;

public class ViewProxyFactory extends PresenterFactoryBase {

    /**
     * Each call returns a new proxy with its own command state.
     */
    @Override
    public ViewStateFactory<? extends BaseView> createViewProxy() {
        return new ViewCommandProxy();
    }
}
