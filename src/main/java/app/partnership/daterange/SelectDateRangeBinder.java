/*
 * Connects SelectDateRangeActivity to a DateRangePresenter through one binding. a() lists that
 * binding, e() gets the presenter from the activity's buildArgs(), and a(delegator, presenter)
 * stores the result in the activity's presenter field.
 */
package app.partnership.daterange;

import com.daltario.android.presentation.partnership.partner.select_date_range.SelectDateRangeActivity;

import g1.d_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class SelectDateRangeBinder extends g1.g_2<SelectDateRangeActivity> {


    @Override
    public List<h1.a_2<SelectDateRangeActivity>> a() {
        // Capacity 1 matches the single binding added, and each call returns a fresh list.
        List<h1.a_2<SelectDateRangeActivity>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends h1.a_2<SelectDateRangeActivity> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, DateRangePresenter.class);
        }

        @Override
        public void a(SelectDateRangeActivity delegator, d_2 presenter) {
            delegator.presenter = (DateRangePresenter) presenter;
        }

        @Override
        public d_2<?> e(SelectDateRangeActivity delegator) {
            return delegator.buildArgs();
        }
    }
}
