/*
 * Gives one binding for EnterProfileFragment's presenter field. e creates a new
 * EnterProfilePresenter, and a assigns the presenter it is given to the fragment.
 */
package app.profile.enter;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/** Binds the presenter field of {@link EnterProfileFragment}. */
public class PresenterBindingProvider extends g_2<EnterProfileFragment> {
    @Override
    public List<a_2<EnterProfileFragment>> a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterBinding());
        return arrayList;
    }

    public class PresenterBinding extends a_2<EnterProfileFragment> {
        public PresenterBinding() {
            // Registered under "presenter" with b_2.LOCAL, a null third argument and
            // EnterProfilePresenter as the class.
            super("presenter", b_2.LOCAL, null, EnterProfilePresenter.class);
        }

        @Override
        public void a(EnterProfileFragment target, d_2 presenter) {
            // The cast throws ClassCastException if the given presenter is not an
            // EnterProfilePresenter.
            target.presenter = (EnterProfilePresenter) presenter;
        }

        @Override
        public d_2<?> e(EnterProfileFragment target) {
            return new EnterProfilePresenter();
        }
    }
}
