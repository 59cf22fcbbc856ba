package app.auth6;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command and forwards it to the attached views.
 */
public class AuthViewBroadcaster
    extends MvpViewState<AuthView>
    implements AuthView {
  public AuthViewBroadcaster() {
    super();
  }

  @Override
  public void showNoInternetConnectionError() {
    ShowNoInternetCommand command = new ShowNoInternetCommand();

    // Recording comes before delivery so that a command issued while no view is attached is kept
    // and replayed when one attaches.
    mViewCommands.beforeApply(command);
    // With no views attached, afterApply is skipped. A one-shot command therefore stays queued
    // until a view actually receives it.
    if (mViews != null && !mViews.isEmpty()) {
      for (AuthView client : mViews) {
        client.showNoInternetConnectionError();
      }

      // Lets the strategy discard commands that must run only once, now that every attached view
      // has run this one.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void toAuthScreen() {
    ToAuthScreenCommand command = new ToAuthScreenCommand();

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (AuthView client : mViews) {
        client.toAuthScreen();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showProgress(boolean loading) {
    // Kept under AddToEndSingleStrategy, so only the latest flag survives. A reattached view sees
    // the current loading state, not every toggle.
    ShowProgressCommand command = new ShowProgressCommand(loading);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (AuthView client : mViews) {
        client.showProgress(loading);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void toastShort(String message) {
    ToastShortCommand command = new ToastShortCommand(message);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (AuthView client : mViews) {
        client.toastShort(message);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void toastLong(String text) {
    ToastLongCommand command = new ToastLongCommand(text);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (AuthView client : mViews) {
        client.toastLong(text);
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * One-shot: dropped after delivery so that a reattached view does not show the error again.
   */
  public class ShowNoInternetCommand
      extends ViewCommand<AuthView> {
    ShowNoInternetCommand() {
      super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AuthView view) {
      view.showNoInternetConnectionError();
    }
  }

  public class ShowProgressCommand
      extends ViewCommand<AuthView> {
    public final boolean progressShown;

    ShowProgressCommand(boolean progressShownValue) {
      super("showProgress", AddToEndSingleStrategy.class);
      this.progressShown = progressShownValue;
    }

    @Override
    public void apply(AuthView view) {
      view.showProgress(progressShown);
    }
  }

  public class ToAuthScreenCommand
      extends ViewCommand<AuthView> {
    ToAuthScreenCommand() {
      super("toAuthScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AuthView view) {
      view.toAuthScreen();
    }
  }

  /**
   * One-shot, like the other toast and navigation commands. A queued toast appears once on the
   * next attached view and is then removed.
   */
  public class ToastLongCommand
      extends ViewCommand<AuthView> {
    public final String text;

    ToastLongCommand(String textValue) {
      super("toastLong", OneExecutionStateStrategy.class);
      this.text = textValue;
    }

    @Override
    public void apply(AuthView view) {
      view.toastLong(text);
    }
  }

  public class ToastShortCommand
      extends ViewCommand<AuthView> {
    public final String text;

    ToastShortCommand(String textValue) {
      super("toastShort", OneExecutionStateStrategy.class);
      this.text = textValue;
    }

    @Override
    public void apply(AuthView view) {
      view.toastShort(text);
    }
  }
}
