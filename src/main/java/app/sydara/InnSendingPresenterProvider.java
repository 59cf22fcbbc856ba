package app.sydara;

import mvp.Presenter;
import mvp.PresenterProviderBase;
import binding.PresenterBindingBase;
import binding.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the one presenter binding for InnConfirmationFragment. The list is sized for exactly
 * that single entry.
 */
public class InnSendingPresenterProvider
        extends PresenterProviderBase<InnConfirmationFragment> {

    @Override
    public List<PresenterBindingBase<InnConfirmationFragment>> getPresenterBindings() {
        ArrayList<PresenterBindingBase<InnConfirmationFragment>> arrayList =
                new ArrayList<>(1);
        arrayList.add(new InnSendingPresenterBinding());
        return arrayList;
    }

    public class InnSendingPresenterBinding
            extends PresenterBindingBase<InnConfirmationFragment> {
        public InnSendingPresenterBinding() {
            super("presenter",
                    Scope.LOCAL,
                    null,
                    InnConfirmationPresenter.class);
        }

        @Override
        public void bind(InnConfirmationFragment innSendingFragment,
                         Presenter presenter) {
            // Throws ClassCastException if the supplied presenter is not an
            // InnConfirmationPresenter. The fragment's presenter field must stay reachable from
            // this class.
            innSendingFragment.presenter = (InnConfirmationPresenter) presenter;
        }

        @Override
        public Presenter<?> providePresenter(InnConfirmationFragment innSendingFragment) {
            // Builds a new presenter on every call and ignores the fragment argument.
            return new InnConfirmationPresenter();
        }
    }
}
