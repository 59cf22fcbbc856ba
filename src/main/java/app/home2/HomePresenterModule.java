/*
 * Supplies HomeFragment with one binding: a() returns a fresh list holding a new PresenterBinding,
 * which builds a HomePresenter in e() and stores it in the fragment through a().
 */
package app.home2;

import g1.d_2;
import g1.g_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

// Binds the presenter field of HomeFragment.
public class HomePresenterModule extends g_2<HomeFragment> {
    // Creates a local HomePresenter and injects it into the fragment.
    public class PresenterBinding extends h1.a_2<HomeFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, app.home2.HomePresenter.class);
        }

        @Override
        public void a(HomeFragment delegate, d_2 presenter) {
            // A presenter of any other type makes this cast throw ClassCastException before the
            // field is changed.
            delegate.presenter = (HomePresenter) presenter;
        }

        @Override
        public d_2<?> e(HomeFragment delegate) {
            return new app.home2.HomePresenter();
        }
    }

    @Override
    public List<h1.a_2<HomeFragment>> a() {
        List<h1.a_2<HomeFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }
}
