/*
 * Declares how QrPreviewFragment gets its presenter. a() returns a one-element list with
 * QrPresenterBinding, which asks the fragment's createPresenter() for a presenter and writes a
 * supplied one into the fragment's presenter field.
 */
package app.qr;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class QrScreenModule extends g_2<QrPreviewFragment> {

    @Override
    public List<a_2<QrPreviewFragment>> a() {
        List<a_2<QrPreviewFragment>> bindings = new ArrayList<>(1);
        bindings.add(new QrPresenterBinding());
        return bindings;
    }

    public class QrPresenterBinding extends a_2<QrPreviewFragment> {
        public QrPresenterBinding() {
            super("presenter", b_2.LOCAL, null, QrPresenter.class);
        }

        @Override
        public void a(QrPreviewFragment target, d_2 presenter) {
            // A presenter that is not a QrPresenter fails here with ClassCastException.
            target.presenter = (QrPresenter) presenter;
        }

        @Override
        public d_2<?> e(QrPreviewFragment target) {
            return target.createPresenter();
        }
    }
}
