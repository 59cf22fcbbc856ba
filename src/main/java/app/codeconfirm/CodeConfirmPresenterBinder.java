/*
 * Gives a PinCodeChangeFragment its PinCodeChangePresenter through one binding. a() lists a single
 * CodeConfirmPresenterBinding; its e builds the presenter, and its a stores that presenter in the
 * fragment's presenter field.
 */
package app.codeconfirm;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class CodeConfirmPresenterBinder extends g_2<PinCodeChangeFragment> {

    @Override
    public List<a_2<PinCodeChangeFragment>> a() {
        List<a_2<PinCodeChangeFragment>> providers = new ArrayList<>(1);
        providers.add(new CodeConfirmPresenterBinding());
        return providers;
    }

    public class CodeConfirmPresenterBinding extends a_2<PinCodeChangeFragment> {
        public CodeConfirmPresenterBinding() {
            super("presenter", b_2.LOCAL, null, PinCodeChangePresenter.class);
        }

        @Override
        public void a(PinCodeChangeFragment loginFragment, d_2 presenter) {
            // The cast throws ClassCastException if the object passed in is not a
            // PinCodeChangePresenter.
            loginFragment.presenter = (PinCodeChangePresenter) presenter;
        }

        @Override
        public d_2<?> e(PinCodeChangeFragment fragment) {
            // The fragment argument is ignored, and a new presenter is returned on every call.
            return new PinCodeChangePresenter();
        }
    }
}
