/*
 * Gives the presenter binder list for SmsCodeFragment: a single binder asks the fragment to build
 * its SmsCodePresenter and then writes it into the fragment's presenter field.
 */
package sms;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;
import java.util.ArrayList;
import java.util.List;

public class SmsPresenterProvider extends g_2<SmsCodeFragment> {
    @Override
    public List<a_2<SmsCodeFragment>> a() {
        // Capacity 1 matches the single binder added below.
        List<a_2<SmsCodeFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new SmsPresenterBinder());
        return presenterBinders;
    }

    public class SmsPresenterBinder extends a_2<SmsCodeFragment> {
        public SmsPresenterBinder() {
            // Passes the tag "presenter" and SmsCodePresenter.class to the base binder.
            super("presenter", b_2.LOCAL, null, SmsCodePresenter.class);
        }

        @Override
        public void a(SmsCodeFragment target, d_2 presenter) {
            // The cast throws ClassCastException if a presenter of any other type is passed in.
            target.presenter = (SmsCodePresenter) presenter;
        }

        @Override
        public d_2<?> e(SmsCodeFragment target) {
            // Creation is delegated to the target, so the fragment itself decides how its
            // presenter is built.
            return target.createPresenter();
        }
    }
}
