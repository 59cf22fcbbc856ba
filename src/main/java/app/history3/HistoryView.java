package app.history3;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Injects a locally scoped HistoryPresenter into HistoryFragment.
public class HistoryView extends PresenterBinder<HistoryFragment> {

    @Override
    public List<PresenterField<HistoryFragment>> getPresenterFields() {
        List<PresenterField<HistoryFragment>> bindings = new ArrayList<>(1);
        bindings.add(new HistoryView.PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<HistoryFragment> {
        public PresenterBinding() {
            // LOCAL scope gives each fragment its own presenter. The class given here must match
            // what providePresenter returns and what bind casts to.
            super("presenter", PresenterType.LOCAL, null, HistoryPresenter.class);
        }

        @Override
        public void bind(HistoryFragment target, MvpPresenter presenter) {
            // The fragment's field is set directly, so it must stay visible to this package and
            // typed HistoryPresenter.
            target.presenter = (HistoryPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HistoryFragment target) {
            return new HistoryPresenter();
        }
    }
}
