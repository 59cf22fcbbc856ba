package app.transferflow;

import i1.ViewStateFactory;

public class TransfersPresenterFactory extends g1.PresenterFactoryBase {

    @Override
    public ViewStateFactory<? extends g1.BaseView>  getViewState() {
        // Each call returns a new dispatcher, so no instance is shared between calls.
        return new TransfersViewDispatcher();
    }
}
