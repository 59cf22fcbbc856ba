package app.reporting2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Injects a locally scoped ReportingTabsPresenter into ReportingMainFragment.
public class MainView extends PresenterBinder<ReportingMainFragment> {

    @Override
    public List<PresenterField<ReportingMainFragment>> getPresenterFields() {
        List<PresenterField<ReportingMainFragment>> lst = new ArrayList<>(1);
        lst.add(new MainView.PresenterBinding());
        return lst;
    }

    public class PresenterBinding extends PresenterField<ReportingMainFragment> {
        public PresenterBinding() {
            // This registers a local presenter per ReportingMainFragment under the tag
            // "presenter". The class here, the cast in bind and providePresenter must agree.
            super("presenter", PresenterType.LOCAL, null, ReportingTabsPresenter.class);
        }

        @Override
        public void bind(ReportingMainFragment target, MvpPresenter presenter) {
            target.presenter = (ReportingTabsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReportingMainFragment target) {
            // Builds a new ReportingTabsPresenter on each call. The target fragment is not used to
            // build it.
            return new ReportingTabsPresenter();
        }
    }
}
