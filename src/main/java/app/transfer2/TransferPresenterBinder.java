/*
 * Gives TransferFragment one field binder: a() returns a single-element list whose
 * PresenterFieldBinder obtains a presenter from the fragment's createPresenter in e() and, in a(),
 * casts a supplied presenter to TransferPresenter and assigns it to the fragment's presenter
 * field.
 */
package app.transfer2;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class TransferPresenterBinder extends g_2<TransferFragment> {

    @Override
    public List<a_2<TransferFragment>> a() {
        List<a_2<TransferFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterFieldBinder());
        return fields;
    }

    public class PresenterFieldBinder extends a_2<TransferFragment> {
        public PresenterFieldBinder() {
            super("presenter", b_2.LOCAL, null, TransferPresenter.class);
        }

        @Override
        public void a(TransferFragment target, d_2 presenter) {
            target.presenter = (TransferPresenter) presenter;
        }

        @Override
        public d_2<?> e(TransferFragment target) {
            return target.createPresenter();
        }
    }
}
