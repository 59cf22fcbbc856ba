/*
 * Implements ClientInfoView by turning each call into a command object and sending the call on to
 * each view in k. Each command type keeps the call's arguments, and its a method repeats the
 * matching ClientInfoView call on one given view. Every view method follows the same order: build
 * the command, pass it to j.b, stop if k is null or empty, call the method on each element of k,
 * then pass the command to j.a. The strings passed to super and the view calls do not always share
 * a name, so each type's a method, not its name, shows which call it makes.
 */
package app.client.ui;

import com.daltario.android.model.db.client.AccountRealm;
import com.daltario.android.model.db.client.ClientRealm;


import java.io.File;

// Records every command in the view state, then forwards it to all attached views.
public class MainEntranceViewBroadcaster extends i1.a_2<ClientInfoView> implements ClientInfoView {

  /**
   * Built with the string toastShort and j1.c_2, and its a method passes the stored message to
   * showError rather than showToast.
   */
  public class ToastShortEvent extends i1.b_2<ClientInfoView> {
    public final String message;

    ToastShortEvent(String message) {
      super("toastShort", j1.c_2.class);
      this.message = message;
    }

    @Override
    public void a(ClientInfoView view) {
      view.showError(message);
    }
  }

  /**
   * Carries no arguments, and its a method calls dismiss on the given view.
   */
  public class ShowNoInternetEvent extends i1.b_2<ClientInfoView> {
    ShowNoInternetEvent() {
      super("showNoInternetConnectionError", j1.c_2.class);
    }

    @Override
    public void a(ClientInfoView view) {
      view.dismiss();
    }
  }

  public class OpenKopimEvent extends i1.b_2<ClientInfoView> {
    OpenKopimEvent() {
      super("openKopim", j1.c_2.class);
    }

    @Override
    public void a(ClientInfoView view) {
      view.showCamera();
    }
  }

  /**
   * Holds both records by reference and passes them to showClient. With SetupAvatarEvent and
   * ShowProgressEvent, it is one of three commands built with j1.a_2.
   */
  public class SetupClientInfoEvent extends i1.b_2<ClientInfoView> {
    public final ClientRealm clientRealm;
    public final AccountRealm accountRealm;

    SetupClientInfoEvent(ClientRealm clientRealm, AccountRealm accountRealm) {
      super("setupClientInfo", j1.a_2.class);
      this.clientRealm = clientRealm;
      this.accountRealm = accountRealm;
    }

    @Override
    public void a(ClientInfoView view) {
      view.showClient(clientRealm, accountRealm);
    }
  }

  public class SetupAvatarEvent extends i1.b_2<ClientInfoView> {
    public final File avatarFile;

    SetupAvatarEvent(File avatarFile) {
      super("setupAvatar", j1.a_2.class);
      this.avatarFile = avatarFile;
    }

    @Override
    public void a(ClientInfoView view) {
      view.showAvatar(avatarFile);
    }
  }

  /**
   * This command and the next three take no arguments. They call showDefaultAvatar,
   * showAvatarPicker, showAvatarDeleted and showGallery, in that order, whatever their strings
   * say.
   */
  public class ShowSelfworkMessageEvent extends i1.b_2<ClientInfoView> {
    ShowSelfworkMessageEvent() {
      super("showSelfworkMessage", j1.c_2.class);
    }

    @Override
    public void a(ClientInfoView view) {
      view.showDefaultAvatar();
    }
  }

  public class OpenSelfworkCardEvent extends i1.b_2<ClientInfoView> {
    OpenSelfworkCardEvent() {
      super("openSelfworkCard", j1.c_2.class);
    }

    @Override
    public void a(ClientInfoView view) {
      view.showAvatarPicker();
    }
  }

  public class OpenSelfworkRatingEvent extends i1.b_2<ClientInfoView> {
    OpenSelfworkRatingEvent() {
      super("openSelfworkRating", j1.c_2.class);
    }

    @Override
    public void a(ClientInfoView view) {
      view.showAvatarDeleted();
    }
  }

  public class OpenKopimCommerceEvent extends i1.b_2<ClientInfoView> {
    OpenKopimCommerceEvent() {
      super("openKopimCommerce", j1.c_2.class);
    }

    @Override
    public void a(ClientInfoView view) {
      view.showGallery();
    }
  }

  /**
   * Keeps no state, and a calls showLoading on the given view.
   */
  public class OpenFinesEvent extends i1.b_2<ClientInfoView> {
    OpenFinesEvent() {
      super("openFines", j1.c_2.class);
    }

    @Override
    public void a(ClientInfoView view) {
      view.showLoading();
    }
  }

  /**
   * Unlike ToastShortEvent, this one routes its message to showToast.
   */
  public class ToastLongEvent extends i1.b_2<ClientInfoView> {
    public final String message;

    ToastLongEvent(String message) {
      super("toastLong", j1.c_2.class);
      this.message = message;
    }

    @Override
    public void a(ClientInfoView view) {
      view.showToast(message);
    }
  }

  /**
   * Each setLoading call makes a new instance, so a true call and a false call each yield their
   * own command carrying that flag.
   */
  public class ShowProgressEvent extends i1.b_2<ClientInfoView> {
    public final boolean visible;

    ShowProgressEvent(boolean visible) {
      super("showProgress", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(ClientInfoView view) {
      view.setLoading(visible);
    }
  }

  /**
   * Built with the string toAuthScreen, yet its a method calls hideProgress.
   */
  public class ToAuthScreenEvent extends i1.b_2<ClientInfoView> {
    ToAuthScreenEvent() {
      super("toAuthScreen", j1.c_2.class);
    }

    @Override
    public void a(ClientInfoView view) {
      view.hideProgress();
    }
  }

  /**
   * The only command in this file built with j1.b_2, and its initialized flag goes to setEmployed.
   */
  public class InitStatusEvent extends i1.b_2<ClientInfoView> {
    public final boolean initialized;

    InitStatusEvent(boolean initialized) {
      super("initStatus", j1.b_2.class);
      this.initialized = initialized;
    }

    @Override
    public void a(ClientInfoView view) {
      view.setEmployed(initialized);
    }
  }

  @Override
  public void showGallery() {
    OpenKopimCommerceEvent command = new OpenKopimCommerceEvent();
    // j.b receives the command before the emptiness check, so it is reached even when no view is
    // attached.
    j.b(command);
    // With k null or empty, the method returns here and j.a is not called for this command.
    if (k == null || k.isEmpty()) {
      return;
    }
    // Loops over k directly instead of calling command.a, and both paths end in showGallery on
    // each view.
    for (ClientInfoView subView : k) {
      subView.showGallery();
    }
    // Reached only after every view in k was called, so an exception from any view skips it.
    j.a(command);
  }

  @Override
  public void showCamera() {
    OpenKopimEvent command = new OpenKopimEvent();
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
      subView.showCamera();
    }
    j.a(command);
  }

  @Override
  public void showError(String message) {
    // The same message string goes to ToastShortEvent, to j.b and to each view's showError.
    ToastShortEvent command = new ToastShortEvent(message);
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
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
    for (ClientInfoView subView : k) {
      subView.hideProgress();
    }
    j.a(command);
  }

  @Override
  public void showClient(ClientRealm clientRealm, AccountRealm accountRealm) {
    // Both records reach every view as the same references, and neither is checked for null.
    SetupClientInfoEvent command = new SetupClientInfoEvent(clientRealm, accountRealm);
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
      subView.showClient(clientRealm, accountRealm);
    }
    j.a(command);
  }

  @Override
  public void showDefaultAvatar() {
    ShowSelfworkMessageEvent command = new ShowSelfworkMessageEvent();
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
      subView.showDefaultAvatar();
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
    for (ClientInfoView subView : k) {
      subView.setLoading(visible);
    }
    j.a(command);
  }

  @Override
  public void showAvatar(File avatarFile) {
    SetupAvatarEvent command = new SetupAvatarEvent(avatarFile);
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
      subView.showAvatar(avatarFile);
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
    for (ClientInfoView subView : k) {
      subView.showToast(message);
    }
    j.a(command);
  }

  @Override
  public void showAvatarDeleted() {
    OpenSelfworkRatingEvent command = new OpenSelfworkRatingEvent();
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
      subView.showAvatarDeleted();
    }
    j.a(command);
  }

  @Override
  public void setEmployed(boolean initialized) {
    // The boolean is forwarded as is, and nothing here derives or validates it.
    InitStatusEvent command = new InitStatusEvent(initialized);
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
      subView.setEmployed(initialized);
    }
    j.a(command);
  }

  @Override
  public void showAvatarPicker() {
    OpenSelfworkCardEvent command = new OpenSelfworkCardEvent();
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
      subView.showAvatarPicker();
    }
    j.a(command);
  }

  @Override
  public void dismiss() {
    // ShowNoInternetEvent's string names a connection error, but the call made here and in its a
    // method is dismiss.
    ShowNoInternetEvent command = new ShowNoInternetEvent();
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
      subView.dismiss();
    }
    j.a(command);
  }

  @Override
  public void showLoading() {
    // As in every method here, j.a follows the loop only when k holds at least one view.
    OpenFinesEvent command = new OpenFinesEvent();
    j.b(command);
    if (k == null || k.isEmpty()) {
      return;
    }
    for (ClientInfoView subView : k) {
      subView.showLoading();
    }
    j.a(command);
  }
}
