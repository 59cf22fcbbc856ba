package app.offer;

import g1.BaseView;
import g1.PresenterFactoryBase;
import i1.ViewStateFactory;

public class PresenterFactoryProvider extends PresenterFactoryBase {
    @Override
    public ViewStateFactory<? extends BaseView> createFactory() {
        return new ViewDispatcher();
    }
}
