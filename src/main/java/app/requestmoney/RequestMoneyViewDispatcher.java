/*
 * Implements RequestMoneyView by turning each view call into a command object and passing it on.
 * Every method builds its command and hands it to j.b. Then, only if k is non-null and non-empty,
 * it calls the same method on each RequestMoneyView in k and passes the command to j.a. Each
 * nested command stores the call's argument, and its a() replays one view method on a given
 * target. The method replayed is set by a(), not by the command's name: OpenFillingScreenCommand
 * replays showProgress, and ShowNoInternetErrorCommand replays dismiss.
 */
package app.requestmoney;

import com.daltario.android.model.RequestMoneyDto;

public class RequestMoneyViewDispatcher extends i1.a_2<RequestMoneyView> implements RequestMoneyView {

  @Override public void showProgress() {

    OpenFillingScreenCommand command = new OpenFillingScreenCommand();
    // j.b gets the command before the check below, so it runs even when no view is attached.
    j.b(command);

    // If k is null or empty, neither the views nor j.a see this call. With two views, showProgress
    // runs twice and then j.a runs once.
    if (k != null && !k.isEmpty()) {
      for (RequestMoneyView view : k) {
        view.showProgress();
      }
      j.a(command);
    }
  }

  @Override public void showError(String message) {

    // The message goes into the command unchanged, so a later a() replays the same text through
    // showError.
    ToastShortCommand command = new ToastShortCommand(message);
    j.b(command);

    if (k != null && !k.isEmpty()) {
      for (RequestMoneyView view : k) {
        view.showError(message);
      }
      j.a(command);
    }
  }

  @Override public void hideProgress() {

    // ToAuthScreenCommand's a() calls hideProgress, the same method this one forwards.
    ToAuthScreenCommand command = new ToAuthScreenCommand();
    j.b(command);

    if (k != null && !k.isEmpty()) {
      for (RequestMoneyView view : k) {
        view.hideProgress();
      }
      j.a(command);
    }
  }

  @Override public void showError5(String shareUrl) {

    // ShareLinkCommand stores shareUrl and replays it through showError5.
    ShareLinkCommand command = new ShareLinkCommand(shareUrl);
    j.b(command);

    if (k != null && !k.isEmpty()) {
      for (RequestMoneyView view : k) {
        view.showError5(shareUrl);
      }
      j.a(command);
    }
  }

  @Override public void showRequestDetails(RequestMoneyDto dto) {

    // The command holds the dto reference, so a() passes on whatever state that object has at
    // replay time.
    OpenSentScreenCommand command = new OpenSentScreenCommand(dto);
    j.b(command);

    if (k != null && !k.isEmpty()) {
      for (RequestMoneyView view : k) {
        view.showRequestDetails(dto);
      }
      j.a(command);
    }
  }

  @Override public void setLoading(boolean loading) {

    // ShowProgressCommand is the only command here built with j1.a_2 instead of j1.c_2.
    ShowProgressCommand command = new ShowProgressCommand(loading);
    j.b(command);

    if (k != null && !k.isEmpty()) {
      for (RequestMoneyView view : k) {
        view.setLoading(loading);
      }
      j.a(command);
    }
  }

  @Override public void showToast(String toast) {

    // This command replays showToast, while ToastShortCommand replays showError.
    ToastLongCommand command = new ToastLongCommand(toast);
    j.b(command);

    if (k != null && !k.isEmpty()) {
      for (RequestMoneyView view : k) {
        view.showToast(toast);
      }
      j.a(command);
    }
  }

  @Override public void dismiss() {

    // ShowNoInternetErrorCommand's a() calls dismiss, so replaying it repeats dismiss.
    ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
    j.b(command);

    if (k != null && !k.isEmpty()) {
      for (RequestMoneyView view : k) {
        view.dismiss();
      }
      j.a(command);
    }
  }



  public class OpenFillingScreenCommand extends i1.b_2<RequestMoneyView> {

    /**
     * Created and set strategy.
     */
    OpenFillingScreenCommand() {
      // Passes the name string and j1.c_2, which every command here passes except
      // ShowProgressCommand.
      super("openFillingScreen", j1.c_2.class);
    }

    @Override public void a(RequestMoneyView target) {
      target.showProgress();
    }
  }



  public class ToastShortCommand extends i1.b_2<RequestMoneyView> {

    /**
     * Public and final, so the message is fixed at construction and can be read from outside.
     */
    public final String message;

    /**
     * Created and set strategy.
     *
     * @param message Message to show.
     */
    ToastShortCommand(String message) {
      super("toastShort", j1.c_2.class);

      this.message = message;
    }

    @Override public void a(RequestMoneyView target) {
      target.showError(message);
    }
  }



  public class ToAuthScreenCommand extends i1.b_2<RequestMoneyView> {

    /**
     * Created and set strategy.
     */
    ToAuthScreenCommand() {
      super("toAuthScreen", j1.c_2.class);
    }

    @Override public void a(RequestMoneyView target) {
      target.hideProgress();
    }
  }



  public class ShareLinkCommand extends i1.b_2<RequestMoneyView> {

    public final String shareUrl;

    /**
     * Created and set strategy.
     *
     * @param shareUrl Link to share.
     */
    ShareLinkCommand(String shareUrl) {
      super("shareLink", j1.c_2.class);

      this.shareUrl = shareUrl;
    }

    @Override public void a(RequestMoneyView target) {
      target.showError5(shareUrl);
    }
  }



  public class OpenSentScreenCommand extends i1.b_2<RequestMoneyView> {

    public final RequestMoneyDto dto;

    /**
     * Created and set strategy.
     *
     * @param dto Request to open the sent screen with.
     */
    OpenSentScreenCommand(RequestMoneyDto dto) {
      super("openSentScreen", j1.c_2.class);

      this.dto = dto;
    }

    @Override public void a(RequestMoneyView target) {
      target.showRequestDetails(dto);
    }
  }



  public class ShowProgressCommand extends i1.b_2<RequestMoneyView> {

    public final boolean loading;

    /**
     * Created and set strategy.
     *
     * @param loading Is a loading state.
     */
    ShowProgressCommand(boolean loading) {
      super("showProgress", j1.a_2.class);

      this.loading = loading;
    }

    @Override public void a(RequestMoneyView target) {
      // Replays the stored flag, so a command built with false passes false to setLoading.
      target.setLoading(loading);
    }
  }



  public class ToastLongCommand extends i1.b_2<RequestMoneyView> {

    public final String toast;

    /**
     * Created and set strategy.
     *
     * @param toast Toast message.
     */
    ToastLongCommand(String toast) {
      super("toastLong", j1.c_2.class);

      this.toast = toast;
    }

    @Override public void a(RequestMoneyView target) {
      target.showToast(toast);
    }
  }



  public class ShowNoInternetErrorCommand extends i1.b_2<RequestMoneyView> {

    /**
     * Created and set strategy.
     */
    ShowNoInternetErrorCommand() {
      super("showNoInternetConnectionError", j1.c_2.class);

    }

    @Override public void a(RequestMoneyView target) {
      target.dismiss();
    }
  }

}
