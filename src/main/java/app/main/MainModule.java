/*
 * Supplies RegistrationSuccessFragment's binding list: one binding builds a
 * RegistrationSuccessPresenter in e and assigns it to the fragment's presenter field in a. The
 * binding passes "presenter", b_2.LOCAL, null and the presenter class to its superclass.
 */
package app.main;

import h1.a_2;
import h1.b_2;

import g1.d_2;
import g1.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Модуль для registration
 * Создает и биндит паттерн registration к View {@link RegistrationSuccessFragment}
 */
public class MainModule extends g_2<RegistrationSuccessFragment> {

    @Override
    public List<a_2<RegistrationSuccessFragment>> a() {
        // Sized for the one binding added below.
        List<a_2<RegistrationSuccessFragment>> bindings = new ArrayList<>(1);

        // Регистрация Presenter's
        bindings.add(new MainPresenterBinding());

        return bindings;
    }

    /**
     * Создаем и биндим {@link RegistrationSuccessPresenter} к {@link RegistrationSuccessFragment}
     */
    public class MainPresenterBinding extends a_2<RegistrationSuccessFragment> {

        public MainPresenterBinding() {
            super("presenter", b_2.LOCAL, null, RegistrationSuccessPresenter.class);
        }

        @Override
        public void a(RegistrationSuccessFragment view, d_2 presenter) {
            // The cast holds for presenters built by e, which returns
            // RegistrationSuccessPresenter.
            view.presenter = (RegistrationSuccessPresenter) presenter;
        }

        @Override
        public d_2<?> e(RegistrationSuccessFragment view) {
            return new RegistrationSuccessPresenter();
        }

    }

}
