/*
 * Gives the framework one presenter binding for AuthProfileSendingFragment: the list from a()
 * holds a single PresenterBinding, whose e() builds a new AuthProfilePollingPresenter and whose
 * a() stores a supplied presenter into the fragment's presenter field.
 */
package app.auth3;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class AuthViewBinder extends g_2<AuthProfileSendingFragment> {

    @Override
    public List<a_2<AuthProfileSendingFragment>> a() {
        List<a_2<AuthProfileSendingFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends a_2<AuthProfileSendingFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, AuthProfilePollingPresenter.class);
        }

        @Override
        public void a(AuthProfileSendingFragment activity, d_2 presenter) {
            // The cast throws ClassCastException if the supplied object is not an
            // AuthProfilePollingPresenter.
            activity.presenter = (AuthProfilePollingPresenter) presenter;
        }

        @Override
        public d_2<?> e(AuthProfileSendingFragment activity) {
            // Builds a fresh presenter on each call, whatever fragment is passed.
            return new AuthProfilePollingPresenter();
        }
    }
}
