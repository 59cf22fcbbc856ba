/*
 * Binds a presenter into RevenueLimitsFragment: a lists one PresenterField, whose a casts the
 * given presenter to RevenueLimitsPresenter before storing it, throwing ClassCastException
 * otherwise, and whose e asks the fragment's createPresenter.
 */
package app.limits;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class SetupPresenterBinder extends g_2<RevenueLimitsFragment> {

    public class PresenterField extends a_2<RevenueLimitsFragment> {

        public PresenterField() {
            super("presenter", b_2.LOCAL, null, RevenueLimitsPresenter.class);
        }

        @Override
        public void a(RevenueLimitsFragment object, d_2 presenter) {
            object.presenter = (RevenueLimitsPresenter) presenter;
        }

        @Override
        public d_2<?> e(RevenueLimitsFragment object) {
            return object.createPresenter();
        }
    }

    @Override
    public List<a_2<RevenueLimitsFragment>> a() {
        // Capacity 1 matches the single field added.
        List<a_2<RevenueLimitsFragment>> ret = new ArrayList<>(1);
        ret.add(new PresenterField());
        return ret;
    }
}
