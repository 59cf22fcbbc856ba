package app.dralenor;

import binding.PresenterBindingBase;
import binding.Scope;

import mvp.Presenter;
import mvp.PresenterProviderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for IxmeNiaErrorFragment.
 */
public class ViewPresenterProvider extends PresenterProviderBase<IxmeNiaErrorFragment> {

    @Override
    public List<PresenterBindingBase<IxmeNiaErrorFragment>> getPresenterSpecs() {
        List<PresenterBindingBase<IxmeNiaErrorFragment>> presenterSpecs = new ArrayList<>(1);
        presenterSpecs.add(new PresenterSpec());
        return presenterSpecs;
    }

    public class PresenterSpec extends PresenterBindingBase<IxmeNiaErrorFragment> {

        /**
         * Binds to the fragment field "presenter", local scope, no tag.
         */
        public PresenterSpec() {
            super("presenter", Scope.LOCAL, null, IxmeNiaErrorPresenter.class);
        }

        /**
         * The cast throws unless the presenter is an IxmeNiaErrorPresenter.
         */
        @Override
        public void bindPresenter(IxmeNiaErrorFragment delegateView,
                                  Presenter presenter) {
            delegateView.presenter = (IxmeNiaErrorPresenter) presenter;
        }

        /**
         * Always builds a fresh presenter; the view is not used.
         */
        @Override
        public Presenter<?> createPresenter(IxmeNiaErrorFragment delegateView) {
            return new IxmeNiaErrorPresenter();
        }
    }
}
