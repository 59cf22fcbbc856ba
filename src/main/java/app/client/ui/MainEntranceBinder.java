package app.client.ui;

import com.daltario.android.presentation.entrance.main.MainEntranceFragment;

import g1.MvpPresenter;
import g1.PresenterBinder;

import h1.PresenterField;
import h1.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares exactly one presenter field for MainEntranceFragment, so the returned list always holds
 * one entry.
 */
public class MainEntranceBinder extends PresenterBinder<MainEntranceFragment> {

    @Override
    public List<PresenterField<MainEntranceFragment>> getPresenterFields() {
        List<PresenterField<MainEntranceFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<MainEntranceFragment> {
        public PresenterBinding() {
            // The name "presenter" matches the fragment field that bind assigns; the third
            // argument is passed as null.
            super("presenter", PresenterType.LOCAL, null, ClientInfoPresenter.class);
        }

        @Override
        public void bind(MainEntranceFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // ClientInfoPresenter.
            target.presenter = (ClientInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainEntranceFragment delegateView) {
            // Ignores delegateView and builds a new ClientInfoPresenter on every call.
            return new ClientInfoPresenter();
        }
    }
}
