/*
 * Gives the presenter binder list for PartnershipFragment: a single binder builds a
 * PartnershipPresenter and writes it into the fragment's presenter field.
 */
package login;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;
import java.util.ArrayList;
import java.util.List;

public class LoginPresenterProvider extends g_2<PartnershipFragment> {
    @Override
    public List<a_2<PartnershipFragment>> a() {
        // Capacity 1 matches the single binder added below.
        List<a_2<PartnershipFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterBinder());
        return presenterBinders;
    }

    public class PresenterBinder extends a_2<PartnershipFragment> {
        public PresenterBinder() {
            // Passes the tag "presenter" and PartnershipPresenter.class to the base binder.
            super("presenter", b_2.LOCAL, null, PartnershipPresenter.class);
        }

        @Override
        public void a(PartnershipFragment target, d_2 presenter) {
            // The cast throws ClassCastException if a presenter of any other type is passed in.
            target.presenter = (PartnershipPresenter) presenter;
        }

        @Override
        public d_2<?> e(PartnershipFragment target) {
            // Creates a new presenter without reading the target.
            return new PartnershipPresenter();
        }
    }
}
