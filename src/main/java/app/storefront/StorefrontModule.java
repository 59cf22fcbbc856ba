package app.storefront;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class StorefrontModule
    extends ViewStateProvider {

  public StorefrontModule() {
  }

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // Each call returns a fresh state, so views never share recorded commands.
    return new StorefrontViewBroadcaster();
  }
}
