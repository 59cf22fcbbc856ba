package app.menu3;

import g1.MvpPresenter;
import g1.PresenterBinder;

import h1.PresenterField;
import h1.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for MenuFragment. The fragment's presenter field must stay
 * non-private, because bind assigns it directly.
 */
public class ProfilePresenterProvider extends PresenterBinder<MenuFragment> {

    @Override
    public List<PresenterField<MenuFragment>> getPresenterFields() {
        // Capacity 1 matches the one binding added below.
        List<PresenterField<MenuFragment>> bindings = new ArrayList(1);
        bindings.add(new ProfilePresenterProvider.ProfilePresenterBinding());
        return bindings;
    }

    public class ProfilePresenterBinding extends PresenterField<MenuFragment> {
        public ProfilePresenterBinding() {
            super("presenter", PresenterType.LOCAL, (String)null, AvatarPresenter.class);
        }

        @Override
        public void bind(MenuFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is not an AvatarPresenter.
            target.presenter = (AvatarPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MenuFragment target) {
            return target.createPresenter();
        }
    }
}
