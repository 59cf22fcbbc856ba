/*
 * Implements NotificationView by creating a command per call and sending the call on to each view
 * in k. Every method builds its command, passes it to j.b, returns early when k is null or empty,
 * calls the same method on each element of k, and then passes the command to j.a. Each command
 * type keeps the call's arguments, and its a method repeats that one NotificationView call on a
 * given view.
 */
package app.history2;


// Records every command in the view state, then forwards it to all attached views.
public class HistoryViewBroadcaster extends i1.a_2<NotificationView> implements NotificationView {

  public class ToastShortEvent extends i1.b_2<NotificationView> {
    public final String message;

    ToastShortEvent(String message) {
      super("toastShort", j1.c_2.class);
      this.message = message;
    }

    @Override
    public void a(NotificationView view) {
      view.showError(message);
    }
  }

  public class ShowNoInternetEvent extends i1.b_2<NotificationView> {
    ShowNoInternetEvent() {
      super("showNoInternetConnectionError", j1.c_2.class);
    }

    @Override
    public void a(NotificationView view) {
      view.dismiss();
    }
  }

  /**
   * Built with the string setupNotificationMessage and j1.b_2, like the two open commands, and a
   * hands the stored text to showMessage.
   */
  public class SetupNotificationEvent extends i1.b_2<NotificationView> {
    public final String notificationMessage;

    SetupNotificationEvent(String notificationMessage) {
      super("setupNotificationMessage", j1.b_2.class);
      this.notificationMessage = notificationMessage;
    }

    @Override
    public void a(NotificationView view) {
      view.showMessage(notificationMessage);
    }
  }

  /**
   * The only command in this file built with j1.a_2, and it forwards the stored flag to
   * setLoading.
   */
  public class ShowProgressEvent extends i1.b_2<NotificationView> {
    public final boolean visible;

    ShowProgressEvent(boolean visible) {
      super("showProgress", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(NotificationView view) {
      view.setLoading(visible);
    }
  }

  public class ToastLongEvent extends i1.b_2<NotificationView> {
    public final String message;

    ToastLongEvent(String message) {
      super("toastLong", j1.c_2.class);
      this.message = message;
    }

    @Override
    public void a(NotificationView view) {
      view.showToast(message);
    }
  }

  /**
   * Built with the string toAuthScreen, but a calls hideProgress on the view.
   */
  public class ToAuthScreenEvent extends i1.b_2<NotificationView> {
    ToAuthScreenEvent() {
      super("toAuthScreen", j1.c_2.class);
    }

    @Override
    public void a(NotificationView view) {
      view.hideProgress();
    }
  }

  public class OpenHistoryEvent extends i1.b_2<NotificationView> {
    OpenHistoryEvent() {
      super("openHistoryScreen", j1.b_2.class);
    }

    @Override
    public void a(NotificationView view) {
      view.openHistory();
    }
  }

  /**
   * reportingSource is stored by reference and passed unchanged to openReporting, and null is not
   * rejected.
   */
  public class OpenReportingEvent extends i1.b_2<NotificationView> {
    public final String reportingSource;

    OpenReportingEvent(String reportingSource) {
      super("openReportingScreen", j1.b_2.class);
      this.reportingSource = reportingSource;
    }

    @Override
    public void a(NotificationView view) {
      view.openReporting(reportingSource);
    }
  }

  @Override
  public void openHistory() {
    OpenHistoryEvent command = new OpenHistoryEvent();
    // j.b is called before the check on k, so every call reaches it even with no views attached.
    j.b(command);
    // When k is null or empty, the method returns before j.a, so only j.b sees this command.
    if (k == null || k.isEmpty()) {
      return;
    }
    // Calls each view directly, which gives the same result as running command.a on each element.
    for (NotificationView subView : k) {
      subView.openHistory();
    }
    // Skipped if any view's openHistory throws, since the exception leaves the method before this
    // line.
    j.a(command);
  }

  @Override
  public void showMessage(String notificationMessage) {
    SetupNotificationEvent command = new SetupNotificationEvent(notificationMessage);
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (NotificationView subView : k) {
      subView.showMessage(notificationMessage);
    }
    j.a(command);
  }

  @Override
  public void showError(String message) {
    // ToastShortEvent routes the message to showError, while showToast below uses ToastLongEvent.
    ToastShortEvent command = new ToastShortEvent(message);
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (NotificationView subView : k) {
      subView.showError(message);
    }
    j.a(command);
  }

  @Override
  public void hideProgress() {
    ToAuthScreenEvent command = new ToAuthScreenEvent();
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (NotificationView subView : k) {
      subView.hideProgress();
    }
    j.a(command);
  }

  @Override
  public void openReporting(String reportingSource) {
    OpenReportingEvent command = new OpenReportingEvent(reportingSource);
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (NotificationView subView : k) {
      subView.openReporting(reportingSource);
    }
    j.a(command);
  }

  @Override
  public void setLoading(boolean visible) {
    ShowProgressEvent command = new ShowProgressEvent(visible);
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (NotificationView subView : k) {
      subView.setLoading(visible);
    }
    j.a(command);
  }

  @Override
  public void showToast(String message) {
    ToastLongEvent command = new ToastLongEvent(message);
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (NotificationView subView : k) {
      subView.showToast(message);
    }
    j.a(command);
  }

  @Override
  public void dismiss() {
    // Built with the string showNoInternetConnectionError, this command's a method calls dismiss,
    // matching the direct call in the loop.
    ShowNoInternetEvent command = new ShowNoInternetEvent();
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (NotificationView subView : k) {
      subView.dismiss();
    }
    j.a(command);
  }
}
