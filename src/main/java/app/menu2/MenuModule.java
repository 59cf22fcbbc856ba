/*
 * Builds a one-element list holding a PresenterBinding for MenuFragment. The binding's superclass
 * gets the name "presenter", b_2.LOCAL, null and MenuPresenter.class. Its e method makes a
 * MenuPresenter, and its a method stores a given presenter in the fragment's presenter field.
 */
package app.menu2;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binding that injects a {@link MenuPresenter} into {@link MenuFragment}.
 */
public class MenuModule extends g_2<MenuFragment> {

    @Override
    public List<a_2<MenuFragment>> a() {
        List<a_2<MenuFragment>> bindings = new ArrayList<>(1);

        a_2<MenuFragment> menuBaseFragmentPresenterBinding = new PresenterBinding();
        bindings.add(menuBaseFragmentPresenterBinding);

        return bindings;
    }

    public class PresenterBinding extends a_2<MenuFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, MenuPresenter.class);
        }

        @Override
        public void a(MenuFragment target, d_2 presenter) {
            // The cast throws ClassCastException for any presenter that is not a MenuPresenter;
            // the presenters that e returns always pass it.
            target.presenter = (MenuPresenter) presenter;
        }

        @Override
        public d_2<?> e(MenuFragment target) {
            // Each call creates a fresh presenter and does not read target.
            return new MenuPresenter();
        }

    }
}
