/*
 * Lists one binding that creates an AuthFragment and stores it as the presenter of an
 * AuthActivity.
 */
package app.auth6;

import com.daltario.android.presentation.auth.AuthActivity;

import java.util.ArrayList;
import java.util.List;

public class AuthPresenterFactory
    extends g1.g_2<AuthActivity> {

  public AuthPresenterFactory() {
  }

  @Override
  public List<h1.a_2<AuthActivity>> a(
      ) {
    List<h1.a_2<AuthActivity>> result = new ArrayList<>(1);

    result.add(new AuthPresenterBinding());
    return result;
  }

  public class AuthPresenterBinding
      extends h1.a_2<AuthActivity> {
    public AuthPresenterBinding() {
      // The binding is built with the tag "presenter", the LOCAL value of h1.b_2, null as the
      // third argument, and AuthFragment as its class; e() makes a new AuthFragment on each call.
      super("presenter", h1.b_2.LOCAL, null, AuthFragment.class);
    }

    @Override
    public void a(AuthActivity target,
        g1.d_2 presenter) {
      // The cast throws ClassCastException if the given presenter is not an AuthFragment.
      target.presenter = (AuthFragment) presenter;
    }

    @Override
    public g1.d_2<?> e(
        AuthActivity target) {
      return new AuthFragment();
    }
  }
}
