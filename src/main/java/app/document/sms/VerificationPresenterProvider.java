package app.document.sms;

import binding.PresenterBindingBase;
import binding.Scope;

import mvp.Presenter;
import mvp.PresenterProviderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for DocumentSmsCodeFragment.
 */
public class VerificationPresenterProvider extends PresenterProviderBase<DocumentSmsCodeFragment> {

    @Override
    public List<PresenterBindingBase<DocumentSmsCodeFragment>> getPresenterSpecs() {
        List<PresenterBindingBase<DocumentSmsCodeFragment>> presenterSpecs = new ArrayList<>(1);
        presenterSpecs.add(new VerificationPresenterSpec());
        return presenterSpecs;
    }

    public class VerificationPresenterSpec extends PresenterBindingBase<DocumentSmsCodeFragment> {

        /**
         * Binds to the fragment field "presenter", local scope, no tag.
         */
        public VerificationPresenterSpec() {
            super("presenter", Scope.LOCAL, null, SignDocumentPresenter.class);
        }

        /**
         * The cast throws unless the presenter is a SignDocumentPresenter.
         */
        @Override
        public void bindPresenter(DocumentSmsCodeFragment delegateView, Presenter presenter) {
            delegateView.presenter = (SignDocumentPresenter) presenter;
        }

        /**
         * Creation is left to the fragment's own createPresenter.
         */
        @Override
        public Presenter<?> createPresenter(DocumentSmsCodeFragment delegateView) {
            return delegateView.createPresenter();
        }
    }
}
