package notifications;

import g1.BaseView;
import g1.PresenterFactoryBase;

import i1.ViewStateFactory;

public class NotificationsPresenterFactory extends PresenterFactoryBase {

    @Override
    public ViewStateFactory<? extends BaseView>  getViewState() {
        // Each call returns a new dispatcher, so no instance is shared between calls.
        return new NotificationsViewDispatcher();
    }
}
