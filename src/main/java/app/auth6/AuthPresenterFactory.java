package app.auth6;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.daltario.android.presentation.auth.AuthActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of AuthActivity. The list always holds exactly this one binding.
 */
public class AuthPresenterFactory
    extends PresenterBinder<AuthActivity> {

  public AuthPresenterFactory() {
  }

  @Override
  public List<PresenterField<AuthActivity>> getPresenterFields(
      ) {
    List<PresenterField<AuthActivity>> result = new ArrayList<>(1);

    result.add(new AuthPresenterBinding());
    return result;
  }

  public class AuthPresenterBinding
      extends PresenterField<AuthActivity> {
    public AuthPresenterBinding() {
      // "presenter" is the target field that bind assigns. LOCAL keeps one presenter per view
      // instance, and the null id means no shared lookup.
      super("presenter", PresenterType.LOCAL, null, AuthFragment.class);
    }

    @Override
    public void bind(AuthActivity target,
        MvpPresenter presenter) {
      // The cast holds because providePresenter only ever creates an AuthFragment.
      target.presenter = (AuthFragment) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
        AuthActivity target) {
      return new AuthFragment();
    }
  }
}
