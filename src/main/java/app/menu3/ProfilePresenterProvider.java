/*
 * Declares one presenter binding for MenuFragment: the presenter is built by the fragment's
 * createPresenter and assigned into its presenter field.
 */
package app.menu3;



import java.util.ArrayList;
import java.util.List;

public class ProfilePresenterProvider extends g1.g_2<MenuFragment> {

    @Override
    public List<h1.a_2<MenuFragment>> a() {
        // Capacity 1 fits the single binding.
        List<h1.a_2<MenuFragment>> bindings = new ArrayList(1);
        bindings.add(new ProfilePresenterProvider.ProfilePresenterBinding());
        return bindings;
    }

    public class ProfilePresenterBinding extends h1.a_2<MenuFragment> {
        public ProfilePresenterBinding() {
            super("presenter", h1.b_2.LOCAL, (String)null, AvatarPresenter.class);
        }

        @Override
        public void a(MenuFragment target, g1.d_2 presenter) {
            // Throws ClassCastException if the supplied presenter is not an AvatarPresenter.
            target.presenter = (AvatarPresenter)presenter;
        }

        @Override
        public g1.d_2<?> e(MenuFragment target) {
            return target.createPresenter();
        }
    }
}
