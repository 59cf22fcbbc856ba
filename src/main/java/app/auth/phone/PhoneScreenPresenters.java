/*
 * Declares one presenter binding for PhoneNumberFragment. e() builds a new PhoneNumberPresenter
 * without consulting the fragment, and a() stores a given presenter into the fragment's presenter
 * field.
 */
package app.auth.phone;

import h1.a_2;
import h1.b_2;

import g1.d_2;
import g1.g_2;

import java.util.ArrayList;
import java.util.List;

public class PhoneScreenPresenters extends g_2<PhoneNumberFragment> {
  @Override
  public List<a_2<PhoneNumberFragment>> a() {

    List<a_2<PhoneNumberFragment>> bindings = new ArrayList<>(1);

    bindings.add(new PresenterBinding());

    return bindings;
  }

  public class PresenterBinding extends a_2<PhoneNumberFragment> {

    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, PhoneNumberPresenter.class);
    }

    @Override
    public void a(PhoneNumberFragment target, d_2 presenter) {
      // The cast throws ClassCastException when handed any presenter other than a
      // PhoneNumberPresenter.
      target.presenter = (PhoneNumberPresenter) presenter;
    }

    @Override
    public d_2<?> e(PhoneNumberFragment target) {
      return new PhoneNumberPresenter();
    }
  }
}
