/*
 * Supplies one binding that gets a NotificationPresenter from the fragment's own createPresenter
 * method and assigns it to the fragment's presenter field.
 */
package app.history2;



import java.util.ArrayList;
import java.util.List;

public class HistoryBinder extends g1.g_2<NotificationFragment> {
  @Override
  public List<h1.a_2<NotificationFragment>> a() {
    List<h1.a_2<NotificationFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinding());
    return list;
  }

  public class PresenterBinding extends h1.a_2<NotificationFragment> {
    public PresenterBinding() {
      super("presenter", h1.b_2.LOCAL, null, NotificationPresenter.class);
    }

    @Override
    public void a(NotificationFragment target, g1.d_2 presenter) {
      target.presenter = (NotificationPresenter) presenter;
    }

    @Override
    public g1.d_2<?> e(NotificationFragment delegateView) {
      // Whatever createPresenter returns is used as is, and the cast in a throws
      // ClassCastException if it is not a NotificationPresenter.
      return delegateView.createPresenter();
    }
  }
}
