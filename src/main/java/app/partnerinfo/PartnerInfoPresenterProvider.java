package app.partnerinfo;

import mvp.Presenter;
import mvp.PresenterProviderBase;
import binding.PresenterBindingBase;
import binding.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the one presenter binding for PartnerInfoFragment. The list is sized for exactly that
 * single entry.
 */
public class PartnerInfoPresenterProvider extends PresenterProviderBase<PartnerInfoFragment> {

    @Override
    public List<PresenterBindingBase<PartnerInfoFragment>> getPresenterBindings() {
        ArrayList<PresenterBindingBase<PartnerInfoFragment>> arrayList =
                new ArrayList<>(1);
        arrayList.add(new PartnerInfoPresenterBinding());
        return arrayList;
    }

    public class PartnerInfoPresenterBinding
            extends PresenterBindingBase<PartnerInfoFragment> {
        public PartnerInfoPresenterBinding() {
            super("presenter",
                    Scope.LOCAL,
                    null,
                    PartnerInfoPresenter.class);
        }

        @Override
        public void bind(PartnerInfoFragment partnerInfoFragment,
                         Presenter presenter) {
            // Throws ClassCastException if the supplied presenter is not a PartnerInfoPresenter.
            // The fragment's presenter field must stay reachable from this class.
            partnerInfoFragment.presenter = (PartnerInfoPresenter) presenter;
        }

        @Override
        public Presenter<?> providePresenter(PartnerInfoFragment partnerInfoFragment) {
            // Creation is left to the fragment, so the fragment decides how its presenter is
            // built.
            return partnerInfoFragment.createPresenter();
        }
    }
}
