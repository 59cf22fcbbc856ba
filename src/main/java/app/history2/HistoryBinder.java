package app.history2;

import g1.MvpPresenter;
import g1.PresenterBinder;

import h1.PresenterField;
import h1.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HistoryBinder extends PresenterBinder<NotificationFragment> {
  @Override
  public List<PresenterField<NotificationFragment>> getPresenterFields() {
    List<PresenterField<NotificationFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinding());
    return list;
  }

  public class PresenterBinding extends PresenterField<NotificationFragment> {
    public PresenterBinding() {
      // The name "presenter" matches the fragment field that bind assigns; the third argument is
      // null.
      super("presenter", PresenterType.LOCAL, null, NotificationPresenter.class);
    }

    @Override
    public void bind(NotificationFragment target, MvpPresenter presenter) {
      // The cast throws ClassCastException for any presenter that is not a NotificationPresenter.
      target.presenter = (NotificationPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(NotificationFragment delegateView) {
      // Creation is left to the fragment's createPresenter; a null delegateView throws
      // NullPointerException here.
      return delegateView.createPresenter();
    }
  }
}
