package app.inn;

import h1.a_2;
import h1.b_2;

import g1.d_2;
import g1.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Модуль для inn
 * Создает и биндит паттерн inn к View {@link InnInfoFragment}
 */
public class InnModule extends g_2<InnInfoFragment> {

    /**
     * Returns one binding in a new list on each call.
     */
    @Override
    public List<a_2<InnInfoFragment>> a() {
        List<a_2<InnInfoFragment>> bindings = new ArrayList<>(1);

        // Регистрация Presenter's
        bindings.add(new InnPresenterBinding());

        return bindings;
    }

    /**
     * Создаем и биндим {@link TaltaLiaPresenter} к {@link InnInfoFragment}
     */
    public class InnPresenterBinding extends a_2<InnInfoFragment> {

        public InnPresenterBinding() {
            // The tag "presenter" names the InnInfoFragment field set in a().
            super("presenter", b_2.LOCAL, null, TaltaLiaPresenter.class);
        }

        @Override
        public void a(InnInfoFragment view, d_2 presenter) {
            // The cast is unchecked, so a presenter of another type throws ClassCastException.
            view.presenter = (TaltaLiaPresenter) presenter;
        }

        @Override
        public d_2<?> e(InnInfoFragment view) {
            // Unlike the other modules, construction is left to the fragment; createPresenter must
            // return a TaltaLiaPresenter or the cast in a() fails.
            return view.createPresenter();
        }

    }

}
