package app.profile;

import g1.MvpPresenter;
import g1.PresenterBinder;

import h1.PresenterField;
import h1.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the one presenter field of SettingsFragment, so the list always holds exactly one
 * entry.
 */
public class ProfilePresenterFactory extends PresenterBinder<SettingsFragment> {
    @Override
    public List<PresenterField<SettingsFragment>> getPresenterFields() {
        List<PresenterField<SettingsFragment>> list = new ArrayList<>(1);

        list.add(new ProfilePresenterBinder());

        return list;
    }

    public class ProfilePresenterBinder extends PresenterField<SettingsFragment> {

        public ProfilePresenterBinder() {
            // The name "presenter" matches the field that bind assigns.
            super("presenter", PresenterType.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if any presenter other than a SettingsPresenter
            // arrives.
            target.presenter = (SettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment target) {
            // Builds a new SettingsPresenter on each call without reading the fragment.
            return new SettingsPresenter();
        }
    }
}
