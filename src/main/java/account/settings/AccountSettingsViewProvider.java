package account.settings;

import app.mvp.BaseView;
import app.mvp.PresenterFactoryBase;
import app.mvp.viewstate.ViewStateFactory;

/**
 * Создаёт состояние представления экрана
 */
public class AccountSettingsViewProvider extends PresenterFactoryBase {
    @Override
    public ViewStateFactory<? extends BaseView> createViewStateFactory() {
        // Returns a new dispatcher on each call, so no two calls share a command queue.
        return new AccountSettingsViewDispatcher();
    }
}
