package app.taltalia;

import mvp.BaseView;
import mvp.PresenterFactoryBase;
import mvpstate.ViewStateFactory;

public class ScreenFactory extends PresenterFactoryBase {

    @Override
    public ViewStateFactory<? extends BaseView> createViewState() {
        // Each call returns a new broadcaster.
        return new ViewCommandBroadcaster();
    }
}
