/*
 * Declares one presenter binding for WarningDialogFragment that creates a WarningDialogPresenter
 * and writes a given presenter into the fragment's presenter field.
 */
package app.main2;

import java.util.ArrayList;
import java.util.List;

public class ScreenPresenters extends g1.g_2<WarningDialogFragment> {

    @Override
    public List<h1.a_2<WarningDialogFragment>> a() {
        // A new one-element list and binding are built on every call.
        List<h1.a_2<WarningDialogFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends h1.a_2<WarningDialogFragment>{

        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, WarningDialogPresenter.class);
        }

        @Override
        public void a(WarningDialogFragment partnerActivity, g1.d_2 presenter){
            // The cast throws ClassCastException for any other presenter type.
            partnerActivity.presenter = (WarningDialogPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(WarningDialogFragment partnerActivity) {
            // The fragment argument is not used; each call returns a fresh presenter.
            return new WarningDialogPresenter();
        }
    }
}
