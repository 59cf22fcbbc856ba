/*
 * Supplies the single presenter binding for SplashActivity: the binding builds a new
 * AuthStartPresenter and writes a given presenter into the activity's presenter field.
 */
package app.auth.start;

import com.daltario.android.presentation.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashPresenters extends g1.g_2<SplashActivity> {

    @Override
    public List<h1.a_2<SplashActivity>> a() {
        // Each call returns a fresh one-element list holding a new binding.
        List<h1.a_2<SplashActivity>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends h1.a_2<SplashActivity>{

        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, AuthStartPresenter.class);
        }

        @Override
        public void a(SplashActivity splashActivity, g1.d_2 presenter){
            // The cast throws ClassCastException if the presenter is not an AuthStartPresenter.
            splashActivity.presenter = (AuthStartPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(SplashActivity splashActivity) {
            // The activity argument is not used here.
            return new AuthStartPresenter();
        }
    }
}
