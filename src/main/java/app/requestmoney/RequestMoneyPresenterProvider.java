/*
 * Supplies RequestMoneyFragment with one presenter binding. a() returns a one-entry list holding a
 * PresenterBinding. That binding builds a new RequestMoneyPresenter for a fragment and writes a
 * given presenter into the fragment's presenter field.
 */
package app.requestmoney;

import com.daltario.android.presentation.request_money.RequestMoneyFragment;
import com.daltario.android.presentation.request_money.RequestMoneyPresenter;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class RequestMoneyPresenterProvider extends g_2<RequestMoneyFragment> {


  /**
   * Returns the presenter bindings of the fragment.
   */
  @Override
  public List<a_2<RequestMoneyFragment>> a() {
    // A capacity of 1 matches the single binding added below.
    List<a_2<RequestMoneyFragment>> bindings = new ArrayList<>(1);

    bindings.add(new PresenterBinding());
    return bindings;
  }


  public class PresenterBinding extends a_2<RequestMoneyFragment> {

    public PresenterBinding() {
      // Passes the field name "presenter", b_2.LOCAL, null and RequestMoneyPresenter.class to the
      // a_2 constructor.
      super("presenter", b_2.LOCAL, null, RequestMoneyPresenter.class);
    }

    @Override
    public void a(RequestMoneyFragment target, d_2 presenter) {
      // The cast throws ClassCastException if the supplied presenter is not a
      // RequestMoneyPresenter.
      target.presenter = (RequestMoneyPresenter) presenter;
    }

    @Override
    public d_2<?> e(RequestMoneyFragment target) {
      // The target is ignored, and each call returns a new presenter.
      return new RequestMoneyPresenter();
    }
  }

}
