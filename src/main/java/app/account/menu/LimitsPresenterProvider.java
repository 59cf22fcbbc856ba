/*
 * Supplies exactly one presenter binding for AccountMenuFragment. The binding builds a new
 * AccountLimitsViewModel through e and, through a, stores a presenter object it is given into the
 * fragment's presenter field.
 */
package app.account.menu;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Класс-биндер презентера для {@link AccountMenuFragment}</p>
 *
 */
public class LimitsPresenterProvider extends g_2<AccountMenuFragment> {
  @Override
  public List<a_2<AccountMenuFragment>> a() {
    List<a_2<AccountMenuFragment>> bindings = new ArrayList<>(1);

    bindings.add(new PresenterBinding());

    return bindings;
  }

  public class PresenterBinding extends a_2<AccountMenuFragment> {
    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, AccountLimitsViewModel.class);
    }

    @Override
    public void a(AccountMenuFragment fragment, d_2 presenter) {
      // The cast throws ClassCastException if the object handed in is not an
      // AccountLimitsViewModel.
      fragment.presenter = (AccountLimitsViewModel) presenter;
    }

    @Override
    public d_2<?> e(AccountMenuFragment fragment) {
      // The fragment argument is not used, and each call returns a new instance.
      return new AccountLimitsViewModel();
    }
  }
}
