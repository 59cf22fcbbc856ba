package app.ixmenia;

import g1.d_2;

import g1.g_2;

import h1.a_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class RegistrationPresenterModule extends g_2<IxmeNiaFragment2> {

    @Override
    public List<a_2<IxmeNiaFragment2>> a() {
        // Exactly one binding, which fills the fragment's presenter field.
        List<a_2<IxmeNiaFragment2>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends a_2<IxmeNiaFragment2> {

        public PresenterBinding() {
            // The "presenter" tag and IxmeNiaPresenter.class must stay in step with the field
            // set in a() and the type built in e().
            super("presenter", b_2.LOCAL, null, IxmeNiaPresenter.class);
        }

        @Override
        public void a(IxmeNiaFragment2 view, d_2 presenter) {
            // A presenter of any other type fails here with ClassCastException.
            view.presenter = (IxmeNiaPresenter) presenter;
        }

        @Override
        public d_2<?> e(IxmeNiaFragment2 view) {
            return new IxmeNiaPresenter();
        }
    }
}
