/*
 * Supplies a one-element list holding a binding for DealWrapperActivity's presenter field. The
 * bound presenter type is DealRepeatPresenter, obtained through the activity's createPresenter and
 * cast back when it is stored on the activity.
 */
package app.deal;

import com.daltario.android.presentation.deal.DealWrapperActivity;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class DealWrapperPresenterProvider extends g1.g_2<DealWrapperActivity> {
    @Override
    public List<h1.a_2<DealWrapperActivity>> a() {
        List<h1.a_2<DealWrapperActivity>> list = new ArrayList<>(1);
        list.add(new DealWrapperPresenterBinding());
        return list;
    }

    public class DealWrapperPresenterBinding extends h1.a_2<DealWrapperActivity> {
        public DealWrapperPresenterBinding() {
            super("presenter", b_2.LOCAL, null, DealRepeatPresenter.class);
        }

        @Override
        public void a(DealWrapperActivity activity, g1.d_2 presenter) {
            // A ClassCastException follows if the object is not a DealRepeatPresenter.
            activity.presenter = (DealRepeatPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(DealWrapperActivity activity) {
            return activity.createPresenter();
        }
    }
}
