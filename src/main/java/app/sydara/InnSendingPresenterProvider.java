/*
 * Supplies one presenter binding for InnConfirmationFragment. a() returns a list holding a single
 * InnSendingPresenterBinding. Its e() builds a new InnConfirmationPresenter, and its a() stores a
 * given presenter into the fragment's presenter field.
 */
package app.sydara;


import java.util.ArrayList;
import java.util.List;

public class InnSendingPresenterProvider
        extends g1.g_2<InnConfirmationFragment> {

    @Override
    public List<h1.a_2<InnConfirmationFragment>> a() {
        ArrayList<h1.a_2<InnConfirmationFragment>> arrayList =
                new ArrayList<>(1);
        arrayList.add(new InnSendingPresenterBinding());
        return arrayList;
    }

    public class InnSendingPresenterBinding
            extends h1.a_2<InnConfirmationFragment> {
        public InnSendingPresenterBinding() {
            super("presenter",
                    h1.b_2.LOCAL,
                    null,
                    InnConfirmationPresenter.class);
        }

        @Override
        public void a(InnConfirmationFragment innSendingFragment,
                         g1.d_2 presenter) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // InnConfirmationPresenter.
            innSendingFragment.presenter = (InnConfirmationPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(InnConfirmationFragment innSendingFragment) {
            // The fragment argument is unused, so every call makes a new presenter rather than
            // asking the fragment for one.
            return new InnConfirmationPresenter();
        }
    }
}
