/*
 * Supplies the binding that puts an EntrancePresenter into TabEntranceFragment: a() returns a
 * one-element list, e(fragment) returns fragment.createPresenter() as a g1.d_2, and a(fragment,
 * presenter) casts its argument and stores it in fragment.presenter.
 */
package auth.warning;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class WarningPresenterFactory extends g1.g_2<TabEntranceFragment> {
    @Override
    public List<h1.a_2<TabEntranceFragment>> a() {
        List<h1.a_2<TabEntranceFragment>> bindings = new ArrayList<h1.a_2<TabEntranceFragment>>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends h1.a_2<TabEntranceFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, EntrancePresenter.class);
        }

        @Override
        public void a(TabEntranceFragment fragment, g1.d_2 presenter) {
            // The cast throws ClassCastException if a presenter of any other class is passed.
            fragment.presenter = (EntrancePresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(TabEntranceFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
