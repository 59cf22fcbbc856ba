/*
 * Supplies the one presenter binding for SettingsFragment: a() returns a single
 * ProfilePresenterBinder, which creates a SettingsPresenter and stores it into the fragment's
 * presenter field.
 */
package app.profile;



import java.util.ArrayList;
import java.util.List;

public class ProfilePresenterFactory extends g1.g_2<SettingsFragment> {
    @Override
    public List<h1.a_2<SettingsFragment>> a() {
        List<h1.a_2<SettingsFragment>> list = new ArrayList<>(1);

        list.add(new ProfilePresenterBinder());

        return list;
    }

    public class ProfilePresenterBinder extends h1.a_2<SettingsFragment> {

        public ProfilePresenterBinder() {
            super("presenter", h1.b_2.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public void a(SettingsFragment target, g1.d_2 presenter) {
            target.presenter = (SettingsPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(SettingsFragment target) {
            // Ignores target and builds a fresh SettingsPresenter on each call.
            return new SettingsPresenter();
        }
    }
}
