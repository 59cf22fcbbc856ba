/*
 * Fans each StorefrontView call out to every view held in k, wrapping the call in a command
 * object. Each method builds a command capturing its arguments, hands it to j.b, returns early
 * when k is null or empty, calls the same method on each view in k, and finally hands the command
 * to j.a. Each nested command class passes a tag string and one of j1.a_2, j1.b_2 or j1.c_2 to its
 * super constructor. Its a method replays the original call on a single view with the captured
 * values.
 */
package app.payment.screen;

import com.daltario.android.model.db.PayItRealm;

import i1.a_2;
import i1.b_2;

public class MulticastPresenter extends a_2<StorefrontView> implements StorefrontView {
  @Override
  public void showLink(String content) {
    // The command captures content before any view is touched, so the same value can be replayed
    // later through its a method.
    ShowQrCodePreview cmd = new ShowQrCodePreview(content);
    // j.b gets the command first, even when there are no views to call.
    j.b(cmd);

    // With k null or empty the method ends here, so j.a never sees this command, although j.b
    // already has.
    if (k == null || k.isEmpty()) {
      return;
    }

    // Views are called in k's iteration order, each with the same content string.
    for (StorefrontView vu : k) {
      vu.showLink(content);
    }

    // j.a receives the command only after every view in k has been called.
    j.a(cmd);
  }

  @Override
  public void setToggleChecked(boolean skip) {
    ChangeAmountState cmd = new ChangeAmountState(skip);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.setToggleChecked(skip);
    }

    j.a(cmd);
  }

  @Override
  public void setButtonEnabled(boolean validLink) {
    ChangeValidLink cmd = new ChangeValidLink(validLink);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.setButtonEnabled(validLink);
    }

    j.a(cmd);
  }

  @Override
  public void showLinkCopied(String content) {
    ShareLink cmd = new ShareLink(content);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.showLinkCopied(content);
    }

    j.a(cmd);
  }

  /**
   * The cashbox reference itself is captured and passed to every view, so the command and all
   * views share the same object.
   */
  @Override
  public void showCashboxData(PayItRealm cashbox) {
    SetupStorefrontData cmd = new SetupStorefrontData(cashbox);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.showCashboxData(cashbox);
    }

    j.a(cmd);
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    ChangeEnabledBtnPost cmd = new ChangeEnabledBtnPost(enabled);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.setSaveEnabled(enabled);
    }

    j.a(cmd);
  }

  @Override
  public void setFormValid(boolean enabled) {
    ChangeEnabledBtnEdit cmd = new ChangeEnabledBtnEdit(enabled);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.setFormValid(enabled);
    }

    j.a(cmd);
  }

  /**
   * showSuccess is recorded as ShowSuccessCreateScreen, whose a method calls showSuccess back.
   * showCreated below pairs with ShowSuccessEditScreen in the same way.
   */
  @Override
  public void showSuccess() {
    ShowSuccessCreateScreen cmd = new ShowSuccessCreateScreen();
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.showSuccess();
    }

    j.a(cmd);
  }

  @Override
  public void showCreated() {
    ShowSuccessEditScreen cmd = new ShowSuccessEditScreen();
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.showCreated();
    }

    j.a(cmd);
  }

  @Override
  public void showError() {
    ShowErrorCreateScreen cmd = new ShowErrorCreateScreen();
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.showError();
    }

    j.a(cmd);
  }

  /**
   * hideProgress takes no argument and is recorded as a ToAuthScreen command, which replays
   * hideProgress on a view.
   */
  @Override
  public void hideProgress() {
    ToAuthScreen cmd = new ToAuthScreen();
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.hideProgress();
    }

    j.a(cmd);
  }

  /**
   * The one-argument showError overload is recorded as ToastShort, while showToast uses ToastLong.
   * The no-argument showError uses ShowErrorCreateScreen instead.
   */
  @Override
  public void showError(String msg) {
    ToastShort cmd = new ToastShort(msg);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.showError(msg);
    }

    j.a(cmd);
  }

  @Override
  public void showToast(String msg) {
    ToastLong cmd = new ToastLong(msg);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.showToast(msg);
    }

    j.a(cmd);
  }

  /**
   * dismiss is recorded as ShowNoInternetError, whose tag string is showNoInternetConnectionError.
   */
  @Override
  public void dismiss() {
    ShowNoInternetError cmd = new ShowNoInternetError();
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.dismiss();
    }

    j.a(cmd);
  }

  @Override
  public void setLoading(boolean visible) {
    ShowProgress cmd = new ShowProgress(visible);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.setLoading(visible);
    }

    j.a(cmd);
  }

  /**
   * Example: setBalanceRange(10, 500) stores min 10 and max 500 in SetupAmountLimits and calls
   * setBalanceRange(10, 500) on each view. No check that min is at most max is made here.
   */
  @Override
  public void setBalanceRange(int min, int max) {
    SetupAmountLimits cmd = new SetupAmountLimits(min, max);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.setBalanceRange(min, max);
    }

    j.a(cmd);
  }

  @Override
  public void setProgress(float progress) {
    UpdateProgress cmd = new UpdateProgress(progress);
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.setProgress(progress);
    }

    j.a(cmd);
  }

  /**
   * showCreateForm and resetForm carry no values, and their commands SetupCreateActionType and
   * SetupEditActionType differ only in tag and replayed method.
   */
  @Override
  public void showCreateForm() {
    SetupCreateActionType cmd = new SetupCreateActionType();
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.showCreateForm();
    }

    j.a(cmd);
  }

  @Override
  public void resetForm() {
    SetupEditActionType cmd = new SetupEditActionType();
    j.b(cmd);

    if (k == null || k.isEmpty()) {
      return;
    }

    for (StorefrontView vu : k) {
      vu.resetForm();
    }

    j.a(cmd);
  }

  /**
   * Each command class is an inner class, so every instance also holds its enclosing
   * MulticastPresenter. The constructors are package-private, so commands are built only within
   * this package.
   */
  public class ChangeAmountState extends b_2<StorefrontView> {
    public final boolean skip;

    ChangeAmountState(boolean skip) {
      // The tag string and the class j1.a_2 go to b_2. The state-setting commands use j1.a_2,
      // one-off events such as links, toasts and screens use j1.c_2, and only SetupAmountLimits
      // uses j1.b_2.
      super("changeAmountState", j1.a_2.class);
      this.skip = skip;
    }

    /**
     * Replays setToggleChecked with the captured flag on the one view passed in, without touching
     * k.
     */
    @Override
    public void a(StorefrontView vu) {
      vu.setToggleChecked(skip);
    }
  }

  public class ChangeValidLink extends b_2<StorefrontView> {
    public final boolean validLink;

    ChangeValidLink(boolean validLink) {
      super("changeValidLink", j1.a_2.class);
      this.validLink = validLink;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.setButtonEnabled(validLink);
    }
  }

  public class ShowQrCodePreview extends b_2<StorefrontView> {
    public final String content;

    ShowQrCodePreview(String content) {
      // Tagged showQrCodePreview with j1.c_2, but a replays showLink, not a method by the tag's
      // name.
      super("showQrCodePreview", j1.c_2.class);
      this.content = content;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.showLink(content);
    }
  }

  /**
   * The field is named link but holds the content given to showLinkCopied.
   */
  public class ShareLink extends b_2<StorefrontView> {
    public final String link;

    ShareLink(String link) {
      super("shareLink", j1.c_2.class);
      this.link = link;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.showLinkCopied(link);
    }
  }

  public class ChangeEnabledBtnPost extends b_2<StorefrontView> {
    public final boolean enabled;

    ChangeEnabledBtnPost(boolean enabled) {
      super("changeEnabledBtnPost", j1.a_2.class);
      this.enabled = enabled;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.setSaveEnabled(enabled);
    }
  }

  public class ChangeEnabledBtnEdit extends b_2<StorefrontView> {
    public final boolean enabled;

    ChangeEnabledBtnEdit(boolean enabled) {
      super("changeEnabledBtnEdit", j1.a_2.class);
      this.enabled = enabled;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.setFormValid(enabled);
    }
  }

  public class ShowSuccessCreateScreen extends b_2<StorefrontView> {
    ShowSuccessCreateScreen() {
      super("showSuccessCreateScreen", j1.c_2.class);
    }

    @Override
    public void a(StorefrontView vu) {
      vu.showSuccess();
    }
  }

  public class ShowSuccessEditScreen extends b_2<StorefrontView> {
    ShowSuccessEditScreen() {
      super("showSuccessEditScreen", j1.c_2.class);
    }

    @Override
    public void a(StorefrontView vu) {
      vu.showCreated();
    }
  }

  public class ShowErrorCreateScreen extends b_2<StorefrontView> {
    ShowErrorCreateScreen() {
      super("showErrorCreateScreen", j1.c_2.class);
    }

    @Override
    public void a(StorefrontView vu) {
      vu.showError();
    }
  }

  public class ToAuthScreen extends b_2<StorefrontView> {
    ToAuthScreen() {
      super("toAuthScreen", j1.c_2.class);
    }

    @Override
    public void a(StorefrontView vu) {
      vu.hideProgress();
    }
  }

  public class ShowNoInternetError extends b_2<StorefrontView> {
    ShowNoInternetError() {
      // The tag string differs from the class name: showNoInternetConnectionError.
      super("showNoInternetConnectionError", j1.c_2.class);
    }

    @Override
    public void a(StorefrontView vu) {
      vu.dismiss();
    }
  }

  public class ShowProgress extends b_2<StorefrontView> {
    public final boolean visible;

    ShowProgress(boolean visible) {
      super("showProgress", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.setLoading(visible);
    }
  }

  /**
   * Holds the same PayItRealm reference that showCashboxData received, and the command does not
   * copy it.
   */
  public class SetupStorefrontData extends b_2<StorefrontView> {
    public final PayItRealm cashbox;

    SetupStorefrontData(PayItRealm cashbox) {
      super("setupStorefrontData", j1.a_2.class);
      this.cashbox = cashbox;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.showCashboxData(cashbox);
    }
  }

  public class SetupAmountLimits extends b_2<StorefrontView> {
    public final int min;
    public final int max;

    SetupAmountLimits(int min, int max) {
      // Both bounds are stored as given, and a replays them in the same min, max order.
      super("setupAmountLimits", j1.b_2.class);
      this.min = min;
      this.max = max;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.setBalanceRange(min, max);
    }
  }

  public class UpdateProgress extends b_2<StorefrontView> {
    public final float progress;

    /**
     * The float is kept as given, so a view replayed later receives the exact progress value, for
     * example 0.75f.
     */
    UpdateProgress(float progress) {
      super("updateProgress", j1.a_2.class);
      this.progress = progress;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.setProgress(progress);
    }
  }

  public class ToastLong extends b_2<StorefrontView> {
    public final String message;

    ToastLong(String message) {
      super("toastLong", j1.c_2.class);
      this.message = message;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.showToast(message);
    }
  }

  /**
   * ToastShort replays the one-argument showError, not showToast, whereas ToastLong above replays
   * showToast.
   */
  public class ToastShort extends b_2<StorefrontView> {
    public final String message;

    ToastShort(String message) {
      super("toastShort", j1.c_2.class);
      this.message = message;
    }

    @Override
    public void a(StorefrontView vu) {
      vu.showError(message);
    }
  }

  public class SetupCreateActionType extends b_2<StorefrontView> {
    SetupCreateActionType() {
      super("setupCreateActionType", j1.a_2.class);
    }

    @Override
    public void a(StorefrontView vu) {
      vu.showCreateForm();
    }
  }

  /**
   * Replays resetForm on a view, with tag setupEditActionType and class j1.a_2.
   */
  public class SetupEditActionType extends b_2<StorefrontView> {
    SetupEditActionType() {
      super("setupEditActionType", j1.a_2.class);
    }

    @Override
    public void a(StorefrontView vu) {
      vu.resetForm();
    }
  }
}
