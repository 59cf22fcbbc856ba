/*
 * Registers one binding that creates an EntrancePresenter for an EntranceFragment and writes it
 * into the fragment's presenter field. a() builds a fresh one-element list holding a new
 * MainScreenPresenterBinding on every call. The binding's e() creates the presenter and its a()
 * stores it back on the fragment.
 */
package app.mainscreen2;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class MainScreenModule extends g_2<EntranceFragment> {

    @Override
    public List<a_2<EntranceFragment>> a() {
        List<a_2<EntranceFragment>> list = new ArrayList<>(1);
        list.add(new MainScreenPresenterBinding());
        return list;
    }

    public class MainScreenPresenterBinding extends a_2<EntranceFragment> {

        public MainScreenPresenterBinding() {
            // Passes the tag "presenter", b_2.LOCAL, null and the presenter class to the base
            // binding.
            super("presenter", b_2.LOCAL, null, EntrancePresenter.class);
        }

        @Override
        public d_2<?> e(EntranceFragment view) {
            // Unlike the code-entry binding, this ignores the view and calls the no-argument
            // constructor directly, so every presenter starts from the same state.
            return new EntrancePresenter();
        }

        @Override
        public void a(final EntranceFragment view, final d_2 presenter) {
            // The cast throws ClassCastException if presenter is not an EntrancePresenter.
            view.presenter = (EntrancePresenter) presenter;
        }
    }

}
