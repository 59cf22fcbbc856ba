package app.partner.payment;

import g1.PresenterBinder;

import h1.PresenterField;
import h1.PresenterType;

import g1.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class TeldaRoPresenterFactory extends PresenterBinder<PaymentPreviewFragment> {
    @Override
    public List<PresenterField<PaymentPreviewFragment>> getPresenterFields() {
        List<PresenterField<PaymentPreviewFragment>> list = new ArrayList<>(1);

        list.add(new TeldaRoPresenterBinder());

        return list;
    }

    /**
     * The single binder for PaymentPreviewFragment; bind writes its presenter field.
     */
    public class TeldaRoPresenterBinder extends PresenterField<PaymentPreviewFragment> {
        public TeldaRoPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, PaymentPreviewPresenter.class);
        }

        @Override
        public void bind(PaymentPreviewFragment target, MvpPresenter presenter) {
            // If createPresenter returns anything but a PaymentPreviewPresenter, this cast throws
            // ClassCastException.
            target.presenter = (PaymentPreviewPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PaymentPreviewFragment target) {
            // Construction is left to the fragment's createPresenter, unlike the settings binder,
            // which calls new directly.
            return target.createPresenter();
        }
    }
}
