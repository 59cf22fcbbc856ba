/*
 * Supplies HeaderFragment's binding list: one binding builds a HeaderPresenter in e and assigns it
 * to the fragment's presenter field in a, passing "presenter", b_2.LOCAL and null to its
 * superclass.
 */
package app.header;

import h1.a_2;
import h1.b_2;

import g1.d_2;
import g1.g_2;

import java.util.ArrayList;
import java.util.List;

public class StatusModule extends g_2<HeaderFragment> {

    @Override
    public List<a_2<HeaderFragment>> a() {
        // Capacity 1 matches the single binding added below.
        List<a_2<HeaderFragment>> bindings = new ArrayList<>(1);

        // Регистрация Presenter's
        bindings.add(new StatusPresenterBinding());

        return bindings;
    }

    /**
     * Создаем и биндим {@link HeaderPresenter} к {@link HeaderFragment}
     */
    public class StatusPresenterBinding extends a_2<HeaderFragment> {

        public StatusPresenterBinding() {
            super("presenter", b_2.LOCAL, null, HeaderPresenter.class);
        }

        @Override
        public void a(HeaderFragment view, d_2 presenter) {
            // The cast holds for presenters made by e below, which only builds HeaderPresenter.
            view.presenter = (HeaderPresenter) presenter;
        }

        @Override
        public d_2<?> e(HeaderFragment view) {
            return new HeaderPresenter();
        }

    }

}
