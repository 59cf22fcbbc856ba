/*
 * Supplies the presenter for AuthProfileActivity. a() returns a one-entry list holding a slot
 * whose e() builds a new ClientStatusPresenter and whose a() writes that presenter into the
 * activity's presenter field.
 */
package app.authprofile;

import com.daltario.android.presentation.auth_profile.AuthProfileActivity;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class AuthProfilePresenterProvider extends g_2<AuthProfileActivity> {
    @Override
    public List<a_2<AuthProfileActivity>> a() {
        List<a_2<AuthProfileActivity>> presenters = new ArrayList<>(1);
        presenters.add(new AuthProfilePresenterSlot());
        return presenters;
    }

    public class AuthProfilePresenterSlot extends a_2<AuthProfileActivity> {
        public AuthProfilePresenterSlot() {
            // The slot is tagged "presenter" with b_2.LOCAL and ClientStatusPresenter.class. e()
            // must keep returning that class, because a() casts to it.
            super("presenter", b_2.LOCAL, null, ClientStatusPresenter.class);
        }

        @Override
        public d_2<?> e(AuthProfileActivity input) {
            return new ClientStatusPresenter();
        }

        @Override
        public void a(AuthProfileActivity activity, d_2 presenter) {
            // A presenter that is not a ClientStatusPresenter makes this cast throw
            // ClassCastException.
            activity.presenter = (ClientStatusPresenter) presenter;
        }
    }
}
