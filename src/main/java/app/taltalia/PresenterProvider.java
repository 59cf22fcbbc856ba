package app.taltalia;

import mvp.Presenter;
import mvp.PresenterProviderBase;
import mvpbinding.PresenterBindingBase;
import mvpbinding.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding; the presenter it creates is written into the fragment's
 * presenter field.
 */
public class PresenterProvider extends PresenterProviderBase<TaltaLiaSuccessFragment> {

    @Override
    public List<PresenterBindingBase<TaltaLiaSuccessFragment>> getPresenterBindings() {
        // Capacity 1 matches the one binding added below.
        List<PresenterBindingBase<TaltaLiaSuccessFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterFactory());
        return bindings;
    }

    public class PresenterFactory extends PresenterBindingBase<TaltaLiaSuccessFragment> {
        public PresenterFactory() {
            super("presenter", Scope.LOCAL, null, TaltaLiaPresenter.class);
        }

        @Override
        public void attachPresenter(TaltaLiaSuccessFragment target, Presenter presenter) {
            // The cast throws ClassCastException if any other presenter type is passed in.
            target.presenter = (TaltaLiaPresenter) presenter;
        }

        @Override
        public Presenter<?> createPresenter(TaltaLiaSuccessFragment target) {
            // A new presenter is built on every call.
            return new TaltaLiaPresenter();
        }
    }
}
