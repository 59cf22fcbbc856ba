package app.offer;

import g1.Presenter;
import g1.PresenterProviderBase;
import h1.PresenterBindingBase;
import h1.Scope;

import java.util.ArrayList;
import java.util.List;

public class PresenterProvider extends PresenterProviderBase<NewOfferFragment> {

    /**
     * Binds under the tag "presenter" with LOCAL scope. Each createPresenter call builds a new
     * OfferPresenter.
     */
    public class PresenterBinding extends PresenterBindingBase<NewOfferFragment> {
        public PresenterBinding() {
            super("presenter", Scope.LOCAL, null, OfferPresenter.class);
        }

        @Override // h1.PresenterBindingBase
        public Presenter<?> createPresenter(NewOfferFragment newOfferFragment) {
            return new OfferPresenter();
        }

        @Override // h1.PresenterBindingBase
        public void bind(NewOfferFragment newOfferFragment, Presenter presenter) {
            // The cast relies on the presenter having come from createPresenter above.
            newOfferFragment.presenter = (OfferPresenter) presenter;
        }
    }

    @Override
    public List<PresenterBindingBase<NewOfferFragment>> createBindings() {
        // There is exactly one binding, hence capacity 1.
        List<PresenterBindingBase<NewOfferFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
