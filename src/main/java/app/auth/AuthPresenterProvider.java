/*
 * Supplies the single presenter binding for CertificateFragment: a() returns a one-entry list, and
 * that binding's e() builds a CertificatePresenter while its a() stores a given presenter in the
 * fragment's presenter field.
 */
package app.auth;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class AuthPresenterProvider extends g_2<CertificateFragment> {
    @Override
    public List<a_2<CertificateFragment>> a() {
        List<a_2<CertificateFragment>> list = new ArrayList<>(1);
        list.add(new AuthPresenterBinding());
        return list;
    }

    public class AuthPresenterBinding extends a_2<CertificateFragment> {
        public AuthPresenterBinding() {
            super("presenter", b_2.LOCAL, null, CertificatePresenter.class);
        }

        @Override
        public void a(CertificateFragment delegate, d_2 presenter) {
            // The cast throws ClassCastException if the object passed in is not a
            // CertificatePresenter.
            delegate.presenter = (CertificatePresenter) presenter;
        }

        @Override
        public d_2<?> e(CertificateFragment delegate) {
            return new CertificatePresenter();
        }
    }
}
