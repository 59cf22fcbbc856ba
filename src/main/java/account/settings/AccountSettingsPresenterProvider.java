/*
 * Gives the fragment exactly one binding, which can build a fresh ProfilePresenter through e and
 * store a presenter into the fragment's presenter field through a.
 */
package account.settings;


import java.util.ArrayList;
import java.util.List;

/**
 * Создаёт презентер экрана и передаёт его фрагменту
 */
@SuppressWarnings("unchecked")
public class AccountSettingsPresenterProvider extends g1.g_2<ProfileFragment> {

    @Override
    public List<h1.a_2<ProfileFragment>> a() {
        // Sized for the one binding added below.
        List<h1.a_2<ProfileFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;    
    }

    public class PresenterBinding extends h1.a_2<ProfileFragment> {

        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, ProfilePresenter.class);
        }

        @Override
        public void a(ProfileFragment target, g1.d_2 presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // ProfilePresenter.
            target.presenter = (ProfilePresenter)presenter;
        }

        @Override
        public g1.d_2<?> e(ProfileFragment target) {
            return new ProfilePresenter();
        }
    }
}
