/*
 * Implements StorefrontView by turning each call into a command object that captures its
 * arguments. Each method passes the command to j.b, then calls the same method on every view in k,
 * and afterwards passes the command to j.a; the forwarding and the j.a call happen only when k is
 * non-null and non-empty. Each nested command's a() replays exactly one view call with its stored
 * values, so the command can be applied to a view later. The command classes differ only in the
 * name and j1 class they hand to the i1.b_2 constructor and in the call they replay.
 */
package app.storefront;

import com.daltario.android.model.db.PayItRealm;

/**
 * Records every view call as a command and forwards it to the attached views.
 */
public class StorefrontViewBroadcaster
    extends i1.a_2<StorefrontView>
    implements StorefrontView {
  public StorefrontViewBroadcaster() {
    super();
  }

  @Override
  public void dismiss() {
    // dismiss() is wrapped in ShowNoInternetCommand. When k is null or empty, j.b still receives
    // the command, but no view is called and j.a is skipped.
    ShowNoInternetCommand command = new ShowNoInternetCommand();

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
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
      for (StorefrontView client : k) {
        client.hideProgress();
      }

      j.a(command);
    }
  }

  @Override
  public void setLoading(boolean loading) {
    // Both true and false are stored the same way, in ShowProgressCommand.progressShown.
    ShowProgressCommand command = new ShowProgressCommand(loading);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.setLoading(loading);
      }

      j.a(command);
    }
  }

  @Override
  public void setAdapter3(CashboxAdapter adapter) {
    // The command stores the adapter reference itself, so every attached view receives the same
    // adapter object, and so does any later replay.
    SetupAdapterCommand command = new SetupAdapterCommand(adapter);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.setAdapter3(adapter);
      }

      j.a(command);
    }
  }

  @Override
  public void setProgressValue(float progress, boolean animated) {
    // Example: setProgressValue(0.5f, true) with two views in k stores progress 0.5 and animated
    // true. It calls setProgressValue(0.5f, true) on both views in iteration order, then passes
    // the command to j.a.
    UpdateProgressCommand command = new UpdateProgressCommand(progress, animated);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.setProgressValue(progress, animated);
      }

      j.a(command);
    }
  }

  @Override
  public void showError(String message) {
    // showError is recorded as ToastShortCommand, which replays showError with the same message.
    ToastShortCommand command = new ToastShortCommand(message);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.showError(message);
      }

      j.a(command);
    }
  }

  @Override
  public void showLinkCopied(String linkCopied) {
    // showLinkCopied is recorded as ShareLinkCommand, which holds the given string in its link
    // field.
    ShareLinkCommand command = new ShareLinkCommand(linkCopied);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.showLinkCopied(linkCopied);
      }

      j.a(command);
    }
  }

  @Override
  public void showProgress(int position) {
    // showProgress(int) is recorded as ScrollToPositionCommand. It is the only command here built
    // with j1.b_2.
    ScrollToPositionCommand command = new ScrollToPositionCommand(position);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.showProgress(position);
      }

      j.a(command);
    }
  }

  @Override
  public void showRange(int l, int r) {
    // The two bounds keep their call order: l goes to field f and r to field s, and replay passes
    // them back as showRange(f, s).
    ShowInfoCommand command = new ShowInfoCommand(l, r);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.showRange(l, r);
      }

      j.a(command);
    }
  }

  @Override
  public void showStorefrontDetails(PayItRealm pi) {
    // showStorefrontDetails is recorded as OpenDeleteDialogCommand, which keeps a reference to the
    // same PayItRealm object rather than a copy.
    OpenDeleteDialogCommand command = new OpenDeleteDialogCommand(pi);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.showStorefrontDetails(pi);
      }

      j.a(command);
    }
  }

  @Override
  public void showToast(String toast) {
    // showToast is recorded as ToastLongCommand, while showError uses ToastShortCommand; both
    // store only the string.
    ToastLongCommand command = new ToastLongCommand(toast);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.showToast(toast);
      }

      j.a(command);
    }
  }

  @Override
  public void openStorefrontEditor(int id) {
    // openStorefrontEditor is recorded as ToEditScreenCommand, which holds the id to pass back on
    // replay.
    ToEditScreenCommand command = new ToEditScreenCommand(id);

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.openStorefrontEditor(id);
      }

      j.a(command);
    }
  }

  @Override
  public void toCreatingStorefront() {
    // toCreatingStorefront takes no arguments, so its command stores no fields.
    ToCreatingStorefrontCommand command = new ToCreatingStorefrontCommand();

    j.b(command);
    if (k != null && !k.isEmpty()) {
      for (StorefrontView client : k) {
        client.toCreatingStorefront();
      }

      j.a(command);
    }
  }

  public class OpenDeleteDialogCommand
      extends i1.b_2<StorefrontView> {
    public final PayItRealm realm;

    OpenDeleteDialogCommand(PayItRealm realmValue) {
      super("openDeleteStorefrontDialog", j1.c_2.class);
      this.realm = realmValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      // Replay passes the stored PayItRealm to showStorefrontDetails.
      view.showStorefrontDetails(realm);
    }
  }

  public class ScrollToPositionCommand
      extends i1.b_2<StorefrontView> {
    public final int position;

    ScrollToPositionCommand(int positionValue) {
      super("scrollToPosition", j1.b_2.class);
      this.position = positionValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      // Replay calls showProgress with the stored position.
      view.showProgress(position);
    }
  }

  /**
   * SetupAdapterCommand, ShowProgressCommand and UpdateProgressCommand pass j1.a_2 to the
   * superclass. ScrollToPositionCommand passes j1.b_2, and every other command here passes j1.c_2.
   */
  public class SetupAdapterCommand
      extends i1.b_2<StorefrontView> {
    public final CashboxAdapter adapter;

    SetupAdapterCommand(CashboxAdapter adapterValue) {
      super("setupAdapter", j1.a_2.class);
      this.adapter = adapterValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      view.setAdapter3(adapter);
    }
  }

  public class ShareLinkCommand
      extends i1.b_2<StorefrontView> {
    public final String link;

    ShareLinkCommand(String linkValue) {
      super("shareLink", j1.c_2.class);
      this.link = linkValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      view.showLinkCopied(link);
    }
  }

  public class ShowInfoCommand
      extends i1.b_2<StorefrontView> {
    public final int f;

    public final int s;

    ShowInfoCommand(int fValue, int sValue) {
      super("showInfo", j1.c_2.class);
      this.f = fValue;
      this.s = sValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      view.showRange(f, s);
    }
  }

  public class ShowNoInternetCommand
      extends i1.b_2<StorefrontView> {
    ShowNoInternetCommand() {
      super("showNoInternetConnectionError", j1.c_2.class);
    }

    @Override
    public void a(
        StorefrontView view) {
      // Replaying this command calls dismiss() on the view.
      view.dismiss();
    }
  }

  public class ShowProgressCommand
      extends i1.b_2<StorefrontView> {
    public final boolean progressShown;

    ShowProgressCommand(boolean progressShownValue) {
      super("showProgress", j1.a_2.class);
      this.progressShown = progressShownValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      view.setLoading(progressShown);
    }
  }

  public class ToAuthScreenCommand
      extends i1.b_2<StorefrontView> {
    ToAuthScreenCommand() {
      super("toAuthScreen", j1.c_2.class);
    }

    @Override
    public void a(
        StorefrontView view) {
      // Replaying this command calls hideProgress() on the view.
      view.hideProgress();
    }
  }

  public class ToCreatingStorefrontCommand
      extends i1.b_2<StorefrontView> {
    ToCreatingStorefrontCommand() {
      super("toCreatingStorefront", j1.c_2.class);
    }

    @Override
    public void a(
        StorefrontView view) {
      // Replaying this command calls toCreatingStorefront() on the view.
      view.toCreatingStorefront();
    }
  }

  public class ToEditScreenCommand
      extends i1.b_2<StorefrontView> {
    public final int id;

    ToEditScreenCommand(int idValue) {
      super("toEditScreen", j1.c_2.class);
      this.id = idValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      // Replay passes the stored id to openStorefrontEditor.
      view.openStorefrontEditor(id);
    }
  }

  public class ToastLongCommand
      extends i1.b_2<StorefrontView> {
    public final String text;

    ToastLongCommand(String textValue) {
      super("toastLong", j1.c_2.class);
      this.text = textValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      view.showToast(text);
    }
  }

  public class ToastShortCommand
      extends i1.b_2<StorefrontView> {
    public final String text;

    ToastShortCommand(String textValue) {
      super("toastShort", j1.c_2.class);
      this.text = textValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      view.showError(text);
    }
  }

  public class UpdateProgressCommand
      extends i1.b_2<StorefrontView> {
    public final float progress;

    public final boolean animated;

    UpdateProgressCommand(float progressValue, boolean animatedValue) {
      super("updateProgress", j1.a_2.class);
      this.progress = progressValue;
      this.animated = animatedValue;
    }

    @Override
    public void a(
        StorefrontView view) {
      // Both stored values are replayed together, so a later application passes the same progress
      // and animation flag as the original call.
      view.setProgressValue(progress, animated);
    }
  }
}
