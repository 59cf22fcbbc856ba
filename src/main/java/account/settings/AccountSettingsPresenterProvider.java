package account.settings;

import app.mvp.Presenter;
import app.mvp.PresenterProviderBase;
import app.mvp.presenter.PresenterBindingBase;
import app.mvp.presenter.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Создаёт презентер экрана и передаёт его фрагменту
 */
@SuppressWarnings("unchecked")
public class AccountSettingsPresenterProvider extends PresenterProviderBase<ProfileFragment> {

    /**
     * Capacity 1 because the fragment gets exactly one presenter binding.
     */
    @Override
    public List<PresenterBindingBase<ProfileFragment>> getBindings() {
        List<PresenterBindingBase<ProfileFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;    
    }

    public class PresenterBinding extends PresenterBindingBase<ProfileFragment> {

        public PresenterBinding() {
            super("presenter", Scope.LOCAL, null, ProfilePresenter.class);
        }

        @Override
        public void bindPresenter(ProfileFragment target, Presenter presenter) {
            // The presenter passed in must be a ProfilePresenter. Any other type throws
            // ClassCastException here.
            target.presenter = (ProfilePresenter)presenter;
        }

        @Override
        public Presenter<?> createPresenter(ProfileFragment target) {
            // Builds a new presenter on every call. The fragment argument is not read.
            return new ProfilePresenter();
        }
    }
}
