package app.auth6;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AuthModule
    extends ViewStateProvider {

  public AuthModule() {
  }

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // Each call returns a fresh state, so views never share recorded commands.
    return new AuthViewBroadcaster();
  }
}
