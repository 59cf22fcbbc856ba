/*
 * Links VisitLinkFragment to a VisitLinkPresenter. e() creates a new presenter directly instead of
 * asking the fragment, and a(delegator, presenter) casts the result and stores it in the
 * fragment's presenter field.
 */
package app.partnership.visitlink;

import com.daltario.android.presentation.visit_link.VisitLinkFragment;

import g1.d_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class VisitLinkBinder extends g1.g_2<VisitLinkFragment> {


    @Override
    public List<h1.a_2<VisitLinkFragment>> a() {
        List<h1.a_2<VisitLinkFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends h1.a_2<VisitLinkFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, VisitLinkPresenter.class);
        }

        @Override
        public void a(VisitLinkFragment delegator, d_2 presenter) {
            delegator.presenter = (VisitLinkPresenter) presenter;
        }

        @Override
        public d_2<?> e(VisitLinkFragment delegator) {
            // Creates a new presenter on each call. Its avatarManager is not set here;
            // VisitLinkFields.setAvatar is one way to fill it.
            return new VisitLinkPresenter();
        }
    }
}
