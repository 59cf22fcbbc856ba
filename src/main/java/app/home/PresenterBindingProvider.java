/*
 * Gives one binding for HomeFizFragment's presenter field. e creates a new HomePresenter, and a
 * assigns the presenter it is given to the fragment.
 */
package app.home;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/** Binds the presenter field of {@link HomeFizFragment}. */
public class PresenterBindingProvider extends g_2<HomeFizFragment> {
    @Override
    public List<a_2<HomeFizFragment>> a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterBinding());
        return arrayList;
    }

    public class PresenterBinding extends a_2<HomeFizFragment> {
        public PresenterBinding() {
            // Registered under "presenter" with b_2.LOCAL, a null third argument and HomePresenter
            // as the class.
            super("presenter", b_2.LOCAL, null, HomePresenter.class);
        }

        @Override
        public void a(HomeFizFragment target, d_2 presenter) {
            // The cast throws ClassCastException if the given presenter is not a HomePresenter.
            target.presenter = (HomePresenter) presenter;
        }

        @Override
        public d_2<?> e(HomeFizFragment target) {
            return new HomePresenter();
        }
    }
}
