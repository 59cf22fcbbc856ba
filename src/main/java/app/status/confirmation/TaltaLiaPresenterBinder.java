package app.status.confirmation;

import com.daltario.android.presentation.status_confirmation_lk.LKTaltaLiaActivity;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of LKTaltaLiaActivity. a() returns a list holding only this
 * one field binder.
 */
public class TaltaLiaPresenterBinder extends g_2<LKTaltaLiaActivity> {

    @Override
    public List<a_2<LKTaltaLiaActivity>> a() {
        List<a_2<LKTaltaLiaActivity>> fields = new ArrayList<>(1);
        fields.add(new PresenterFieldBinder());
        return fields;
    }

    public class PresenterFieldBinder extends a_2<LKTaltaLiaActivity> {
        public PresenterFieldBinder() {
            // "presenter" names the field set in a() below, and TaltaLiaPresenter must
            // match the cast there.
            super("presenter", b_2.LOCAL, null, TaltaLiaPresenter.class);
        }

        @Override
        public void a(LKTaltaLiaActivity target, d_2 presenter) {
            target.presenter = (TaltaLiaPresenter) presenter;
        }

        @Override
        public d_2<?> e(LKTaltaLiaActivity target) {
            // The presenter is built directly here and never asks the activity, so target is
            // unused.
            return new TaltaLiaPresenter();
        }
    }
}
