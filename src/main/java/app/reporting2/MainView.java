/*
 * Builds a one-element list holding a PresenterBinding; its e() creates a fresh
 * ReportingTabsPresenter for a fragment, and its a() casts the presenter it is given and stores it
 * in the fragment's presenter field.
 */
package app.reporting2;


import java.util.ArrayList;
import java.util.List;

// Injects a locally scoped ReportingTabsPresenter into ReportingMainFragment.
public class MainView extends g1.g_2<ReportingMainFragment> {

    @Override
    public List<h1.a_2<ReportingMainFragment>> a() {
        List<h1.a_2<ReportingMainFragment>> lst = new ArrayList<>(1);
        // Capacity 1 above matches this single binding.
        lst.add(new MainView.PresenterBinding());
        return lst;
    }

    public class PresenterBinding extends h1.a_2<ReportingMainFragment> {
        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, ReportingTabsPresenter.class);
        }

        @Override
        public void a(ReportingMainFragment target, g1.d_2 presenter) {
            // Throws ClassCastException if the presenter is not a ReportingTabsPresenter.
            target.presenter = (ReportingTabsPresenter)presenter;
        }

        @Override
        public g1.d_2<?> e(ReportingMainFragment target) {
            return new ReportingTabsPresenter();
        }
    }
}
