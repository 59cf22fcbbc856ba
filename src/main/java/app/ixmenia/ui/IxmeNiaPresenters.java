package app.ixmenia.ui;

import com.daltario.android.presentation.income_reg.IxmeNiaFragment;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides exactly one binding. That binding gives each IxmeNiaFragment a new
 * IxmeNiaPresenter.
 */
public class IxmeNiaPresenters extends g_2<IxmeNiaFragment> {
    @Override
    public List<a_2<IxmeNiaFragment>> a() {
        List<a_2<IxmeNiaFragment>> bindings = new ArrayList<>(1);
        bindings.add(new IxmeNiaPresenterBinding());
        return bindings;
    }

    public class IxmeNiaPresenterBinding extends a_2<IxmeNiaFragment> {
        public IxmeNiaPresenterBinding() {
            super("presenter", b_2.LOCAL, null, IxmeNiaPresenter.class);
        }

        @Override
        public d_2<?> e(IxmeNiaFragment target) {
            return new IxmeNiaPresenter();
        }

        @Override
        public void a(IxmeNiaFragment target, d_2 presenter) {
            // The cast throws ClassCastException if presenter is not an IxmeNiaPresenter, such
            // as one created by e above.
            target.presenter = (IxmeNiaPresenter) presenter;
        }
    }
}
