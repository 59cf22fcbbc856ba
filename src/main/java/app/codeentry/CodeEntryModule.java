/*
 * Registers one binding that creates a PinCodePresenter for a PinCodeFragment and writes it into
 * the fragment's presenter field. a() builds a fresh one-element list holding a new
 * CodeEntryPresenterBinding on every call. The binding's e() produces the presenter and its a()
 * assigns it back to the fragment.
 */
package app.codeentry;

import h1.a_2;
import h1.b_2;

import g1.d_2;
import g1.g_2;

import java.util.ArrayList;
import java.util.List;

public class CodeEntryModule extends g_2<PinCodeFragment> {

    @Override
    public List<a_2<PinCodeFragment>> a() {
        List<a_2<PinCodeFragment>> list = new ArrayList<>(1);
        list.add(new CodeEntryPresenterBinding());
        return list;
    }

    public class CodeEntryPresenterBinding extends a_2<PinCodeFragment> {

        public CodeEntryPresenterBinding() {
            // Passes the tag "presenter", b_2.LOCAL, null and the presenter class to the base
            // binding.
            super("presenter", b_2.LOCAL, null, PinCodePresenter.class);
        }

        @Override
        public d_2<?> e(PinCodeFragment view) {
            // The fragment's own createPresenter builds the instance, so any setup it needs
            // happens there.
            return view.createPresenter();
        }

        @Override
        public void a(final PinCodeFragment view, final d_2 presenter) {
            // The cast throws ClassCastException if presenter is not a PinCodePresenter.
            view.presenter = (PinCodePresenter) presenter;
        }
    }

}
