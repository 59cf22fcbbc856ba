package app.requestmoney2;

import binding.PresenterBindingBase;
import binding.Scope;
import mvp.Presenter;
import mvp.PresenterProviderBase;

import java.util.ArrayList;
import java.util.List;

public class RequestMoneyPresenters extends PresenterProviderBase<RequestMoneyFillingFragment> {

    @Override
    public List<PresenterBindingBase<RequestMoneyFillingFragment>> createPresenters() {
        List<PresenterBindingBase<RequestMoneyFillingFragment>> presenters = new ArrayList<>(1);
        PresenterBinding binding = new PresenterBinding();
        presenters.add(binding);

        return presenters;
    }

    public class PresenterBinding extends PresenterBindingBase<RequestMoneyFillingFragment> {

        public PresenterBinding() {
            // Tag "presenter" with Scope.LOCAL; the class given here must match what
            // createPresenter builds and what bindPresenter casts to.
            super("presenter", Scope.LOCAL, null, RequestMoneyPresenter.class);
        }

        @Override
        public void bindPresenter(RequestMoneyFillingFragment requestMoneyFillingFragment, Presenter presenter) {
            // The cast holds only while createPresenter returns a RequestMoneyPresenter; any other
            // type throws ClassCastException.
            requestMoneyFillingFragment.presenter = (RequestMoneyPresenter) presenter;
        }

        @Override
        public Presenter<?> createPresenter(RequestMoneyFillingFragment requestMoneyFillingFragment) {
            // A new instance is built on every call; the fragment argument is not read.
            RequestMoneyPresenter requestMoneyPresenter = new RequestMoneyPresenter();
            return requestMoneyPresenter;
        }
    }
}
