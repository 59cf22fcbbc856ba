/*
 * Registers one presenter binding for OperationDetailFragment: a() returns a single
 * PresenterBinding, which obtains an OperationDetailPresenter from the fragment's own
 * createPresenter() and later stores a supplied presenter in the fragment's presenter field.
 */
package app.operation;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class OperationViewBinder extends g_2<OperationDetailFragment> {

    @Override
    public List<a_2<OperationDetailFragment>> a() {

        List<a_2<OperationDetailFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends a_2<OperationDetailFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, OperationDetailPresenter.class);
        }

        @Override
        public void a(OperationDetailFragment fragment, d_2 presenter) {

            // The cast throws ClassCastException if the supplied object is not an
            // OperationDetailPresenter.
            fragment.presenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public d_2<?> e(OperationDetailFragment fragment) {

            // Creation is delegated to the fragment, so the presenter is whatever
            // createPresenter() returns.
            return fragment.createPresenter();
        }
    }
}
