/*
 * Gives MainActivity one presenter binding, which creates a new MainPresenter when asked and
 * assigns a supplied presenter to the activity's presenter field.
 */
package app.main3;

import com.daltario.android.presentation.main.MainActivity;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class MainPresenterFactory extends g_2<MainActivity>
{
    @Override
    public List<a_2<MainActivity>> a() {
        List<a_2<MainActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends a_2<MainActivity> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, MainPresenter.class);
        }

        @Override
        public void a(MainActivity view, d_2 presenter) {
            // The cast throws ClassCastException for any presenter that is not a MainPresenter.
            view.presenter = (MainPresenter) presenter;
        }

        @Override
        public d_2<?> e(MainActivity view) {
            // Returns a new MainPresenter per call, ignoring the view.
            return new MainPresenter();
        }
    }
}
