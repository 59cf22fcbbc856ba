/*
 * Implements AuthView by wrapping each call in a command object that captures its arguments. Each
 * method first passes its command to j.b. It then calls the same method on every view in k and
 * passes the command to j.a, but only when k is non-null and non-empty. Each nested command's a()
 * replays exactly one view call with its stored values on a given view.
 */
package app.auth6;


/**
 * Records every view call as a command and forwards it to the attached views.
 */
public class AuthViewBroadcaster
    extends i1.a_2<AuthView>
    implements AuthView {
  public AuthViewBroadcaster() {
    super();
  }

  @Override
  public void dismiss() {
    // dismiss() is wrapped in ShowNoInternetCommand. When k is null or empty, j.b still gets the
    // command, but no view is called and j.a is skipped.
    ShowNoInternetCommand command = new ShowNoInternetCommand();

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (AuthView client : k) {
        client.dismiss();
      }

      j.a(command);
    }
  }

  @Override
  public void hideProgress() {
    // hideProgress() is recorded as ToAuthScreenCommand.
    ToAuthScreenCommand command = new ToAuthScreenCommand();

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (AuthView client : k) {
        client.hideProgress();
      }

      j.a(command);
    }
  }

  @Override
  public void setLoading(boolean loading) {
    // Example: setLoading(true) with two views in k stores progressShown true and calls
    // setLoading(true) on both views in iteration order. It then passes the command to j.a.
    ShowProgressCommand command = new ShowProgressCommand(loading);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (AuthView client : k) {
        client.setLoading(loading);
      }

      j.a(command);
    }
  }

  @Override
  public void showError(String message) {
    // showError is recorded as ToastShortCommand, and showToast below as ToastLongCommand; each
    // stores only its string.
    ToastShortCommand command = new ToastShortCommand(message);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (AuthView client : k) {
        client.showError(message);
      }

      j.a(command);
    }
  }

  @Override
  public void showToast(String text) {
    ToastLongCommand command = new ToastLongCommand(text);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (AuthView client : k) {
        client.showToast(text);
      }

      j.a(command);
    }
  }

  public class ShowNoInternetCommand
      extends i1.b_2<AuthView> {
    ShowNoInternetCommand() {
      // Replaying this command calls dismiss() on the view.
      super("showNoInternetConnectionError", j1.c_2.class);
    }

    @Override
    public void a(AuthView view) {
      view.dismiss();
    }
  }

  public class ShowProgressCommand
      extends i1.b_2<AuthView> {
    public final boolean progressShown;

    ShowProgressCommand(boolean progressShownValue) {
      // ShowProgressCommand is the only command here built with j1.a_2; every other one passes
      // j1.c_2.
      super("showProgress", j1.a_2.class);
      this.progressShown = progressShownValue;
    }

    @Override
    public void a(AuthView view) {
      view.setLoading(progressShown);
    }
  }

  public class ToAuthScreenCommand
      extends i1.b_2<AuthView> {
    ToAuthScreenCommand() {
      super("toAuthScreen", j1.c_2.class);
    }

    @Override
    public void a(AuthView view) {
      // Replaying this command calls hideProgress() on the view.
      view.hideProgress();
    }
  }

  public class ToastLongCommand
      extends i1.b_2<AuthView> {
    public final String text;

    ToastLongCommand(String textValue) {
      super("toastLong", j1.c_2.class);
      this.text = textValue;
    }

    @Override
    public void a(AuthView view) {
      view.showToast(text);
    }
  }

  public class ToastShortCommand
      extends i1.b_2<AuthView> {
    public final String text;

    ToastShortCommand(String textValue) {
      super("toastShort", j1.c_2.class);
      this.text = textValue;
    }

    @Override
    public void a(AuthView view) {
      view.showError(text);
    }
  }
}
