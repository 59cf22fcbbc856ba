/*
 * Supplies the binding that puts a CodeVerificationPresenter into SmsCodeFragment: a() returns a
 * one-element list, e(fragment) returns whatever fragment.readArguments() gives, typed as g1.d_2,
 * and a(fragment, presenter) casts its argument into fragment.presenter.
 */
package app.auth.verification;

import g1.g_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class AuthPresenterFactory extends g_2<SmsCodeFragment> {
    @Override
    public List<h1.a_2<SmsCodeFragment>> a() {
        List<h1.a_2<SmsCodeFragment>> bindings = new ArrayList<h1.a_2<SmsCodeFragment>>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends h1.a_2<SmsCodeFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, CodeVerificationPresenter.class);
        }

        @Override
        public void a(SmsCodeFragment fragment, g1.d_2 presenter) {
            // The raw g1.d_2 is cast without a type test, so a presenter of any other class throws
            // ClassCastException here.
            fragment.presenter = (CodeVerificationPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(SmsCodeFragment fragment) {
            return fragment.readArguments();
        }
    }
}
