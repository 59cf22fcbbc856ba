/*
 * Provides the single presenter binding for SelfworkStatusDialog. a() returns a one-element list
 * with a StatusPresenterBinding: its e builds a new SelfworkStatusPresenter, and its a assigns a
 * given presenter to the dialog's presenter field.
 */
package app.status2;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class StatusPresenterProvider extends g_2<SelfworkStatusDialog> {

    @Override
    public List<a_2<SelfworkStatusDialog>> a() {
        List<a_2<SelfworkStatusDialog>> arrayList = new ArrayList<>(1);
        arrayList.add(new StatusPresenterBinding());
        return arrayList;
    }

    public class StatusPresenterBinding extends a_2<SelfworkStatusDialog> {
        public StatusPresenterBinding() {
            super("presenter", b_2.LOCAL, null, SelfworkStatusPresenter.class);
        }

        @Override
        public void a(SelfworkStatusDialog dialog, d_2 presenter) {
            // A presenter of any other type makes this cast throw ClassCastException.
            dialog.presenter = (SelfworkStatusPresenter)presenter;
        }

        @Override
        public d_2<?> e(SelfworkStatusDialog dialog) {
            return new SelfworkStatusPresenter();
        }
    }
}
