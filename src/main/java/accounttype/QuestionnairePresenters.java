/*
 * Declares the single presenter binding for AccountTypeInfoFragment. e() gets the presenter from
 * the fragment's createPresenter(), and a() stores a given presenter into the fragment's presenter
 * field.
 */
package accounttype;

import h1.a_2;
import h1.b_2;

import g1.d_2;
import g1.g_2;

import java.util.ArrayList;
import java.util.List;

public class QuestionnairePresenters extends g_2<AccountTypeInfoFragment> {
  @Override
  public List<a_2<AccountTypeInfoFragment>> a() {
    List<a_2<AccountTypeInfoFragment>> bindings = new ArrayList<>(1);

    bindings.add(new PresenterBinding());

    return bindings;
  }

  public class PresenterBinding extends a_2<AccountTypeInfoFragment> {

    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, AccountTypeInfoPresenter.class);
    }

    @Override
    public void a(AccountTypeInfoFragment target, d_2 presenter) {
      // The cast throws ClassCastException if the presenter passed in is not an
      // AccountTypeInfoPresenter.
      target.presenter = (AccountTypeInfoPresenter) presenter;
    }

    @Override
    public d_2<?> e(AccountTypeInfoFragment target) {
      return target.createPresenter();
    }
  }
}
