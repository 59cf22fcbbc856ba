/*
 * Supplies the presenter wiring for VisitLinkFragment2: a() returns a one-element list holding a
 * ChatPresenterBinding, which creates a VisitLinkPresenter through e() and stores it into the
 * fragment's presenter field through a().
 */
package chat.view;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class ChatScreen extends g1.g_2<VisitLinkFragment2> {

  @Override
  public List<h1.a_2<VisitLinkFragment2>> a() {
    List<h1.a_2<VisitLinkFragment2>> presenters = new ArrayList<>(1);
    presenters.add(new ChatPresenterBinding());
    return presenters;
  }

  /** Binds the given instance of VisitLinkPresenter to the target VisitLinkFragment2. */
  public class ChatPresenterBinding extends h1.a_2<VisitLinkFragment2> {
    public ChatPresenterBinding() {
      super("presenter", b_2.LOCAL, null, VisitLinkPresenter.class);
    }

    @Override
    public void a(VisitLinkFragment2 target, g1.d_2 presenter) {
      // The cast expects a VisitLinkPresenter; any other presenter type throws ClassCastException
      // here.
      target.presenter = (VisitLinkPresenter) presenter;
    }

    @Override
    public g1.d_2<?> e(VisitLinkFragment2 target) {
      return new VisitLinkPresenter();
    }
  }
}
