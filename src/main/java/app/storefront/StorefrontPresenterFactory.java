/*
 * Lists one binding that creates a StorefrontPresenter and stores it as the presenter of a
 * CashboxFragment.
 */
package app.storefront;


import java.util.ArrayList;
import java.util.List;

public class StorefrontPresenterFactory
    extends g1.g_2<CashboxFragment> {

  public StorefrontPresenterFactory() {
  }

  @Override
  public List<h1.a_2<CashboxFragment>> a(
      ) {
    List<h1.a_2<CashboxFragment>> result = new ArrayList<>(1);

    result.add(new StorefrontPresenterBinding());
    return result;
  }

  public class StorefrontPresenterBinding
      extends h1.a_2<CashboxFragment> {
    public StorefrontPresenterBinding() {
      // The binding is built with the tag "presenter", the LOCAL value of h1.b_2, null as the
      // third argument, and StorefrontPresenter as its class; e() makes a new StorefrontPresenter
      // on each call.
      super("presenter", h1.b_2.LOCAL, null, StorefrontPresenter.class);
    }

    @Override
    public void a(
        CashboxFragment target,
        g1.d_2 presenter) {
      // The cast throws ClassCastException if the given presenter is not a StorefrontPresenter.
      target.presenter = (StorefrontPresenter) presenter;
    }

    @Override
    public g1.d_2<?> e(
        CashboxFragment target) {
      return new StorefrontPresenter();
    }
  }
}
