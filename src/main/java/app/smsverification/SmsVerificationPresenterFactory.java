/*
 * Gives ChangePhoneFragment one presenter binding, which builds a new ChangePhonePresenter on
 * request and assigns a supplied presenter to the fragment's presenter field.
 */
package app.smsverification;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class SmsVerificationPresenterFactory extends g_2<ChangePhoneFragment>
{
  @Override
  public List<a_2<ChangePhoneFragment>> a() {
    List<a_2<ChangePhoneFragment>> bindings = new ArrayList<>(1);
    bindings.add(new PresenterBinding());
    return bindings;
  }

  public class PresenterBinding extends a_2<ChangePhoneFragment> {
    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, ChangePhonePresenter.class);
    }

    @Override
    public void a(ChangePhoneFragment view, d_2 presenter) {
      // Throws ClassCastException if the presenter is not a ChangePhonePresenter.
      view.presenter = (ChangePhonePresenter) presenter;
    }

    @Override
    public d_2<?> e(ChangePhoneFragment view) {
      return new ChangePhonePresenter();
    }
  }
}
