/*
 * Implements AccountLimitsView by turning each call into a command object that holds the call's
 * arguments. Each of the seven methods first passes its command to j.b. Then, only when k is
 * non-null and non-empty, it calls the same method on every view in k and passes the command to
 * j.a. When no view is attached, the call ends after j.b and no view is touched. Each nested
 * command keeps its arguments in final fields, and its a method repeats one view call on whatever
 * view it is given, apart from the original call.
 */
package app.account.menu;

import com.daltario.android.model.db.client.AccountTypeLimitRealm;
import com.daltario.android.model.db.client.ClientGroupRealm;

import java.util.Set;

/**
 * <p>Состояние View: каждая команда проходит через очередь состояния и применяется ко всем подключённым View</p>
 *
 */
public class LimitsViewState extends i1.a_2<AccountLimitsView> implements AccountLimitsView {
  @Override
  public void showError(String msg) {
    // showError is carried by the command tagged toastShort, whose a method calls showError with
    // the same message.
    ToastShortCommand command = new ToastShortCommand(msg);
    j.b(command);

    // With k null or empty, the method returns after j.b, and j.a is not reached for this command.
    Set<AccountLimitsView> views = k;
    if (views != null && !views.isEmpty()) {
      for (AccountLimitsView view : k) {
        view.showError(msg);
      }

      j.a(command);
    }
  }

  @Override
  public void hideProgress() {
    // hideProgress is carried by the command tagged toAuthScreen, whose a method calls
    // hideProgress.
    ToAuthScreenCommand command = new ToAuthScreenCommand();
    j.b(command);

    Set<AccountLimitsView> views = k;
    if (views != null && !views.isEmpty()) {
      for (AccountLimitsView view : k) {
        view.hideProgress();
      }

      j.a(command);
    }
  }

  @Override
  public void showLimits(ClientGroupRealm clientGroup, AccountTypeLimitRealm accountTypeLimit) {
    // The command keeps the same clientGroup and accountTypeLimit instances passed here, and later
    // hands them back unchanged.
    SetupLimitsCommand command = new SetupLimitsCommand(clientGroup, accountTypeLimit);
    j.b(command);

    Set<AccountLimitsView> views = k;
    if (views != null && !views.isEmpty()) {
      for (AccountLimitsView view : k) {
        view.showLimits(clientGroup, accountTypeLimit);
      }

      j.a(command);
    }
  }

  @Override
  public void showAuthorization(ClientGroupRealm clientGroup) {
    // showAuthorization is carried by the command tagged setupAccountType.
    SetupAccountTypeCommand command = new SetupAccountTypeCommand(clientGroup);
    j.b(command);

    Set<AccountLimitsView> views = k;
    if (views != null && !views.isEmpty()) {
      for (AccountLimitsView view : k) {
        view.showAuthorization(clientGroup);
      }

      j.a(command);
    }
  }

  @Override
  public void setLoading(boolean loading) {
    ShowProgressCommand command = new ShowProgressCommand(loading);
    j.b(command);

    Set<AccountLimitsView> views = k;
    if (views != null && !views.isEmpty()) {
      for (AccountLimitsView view : k) {
        view.setLoading(loading);
      }

      j.a(command);
    }
  }

  @Override
  public void showToast(String text) {
    ToastLongCommand command = new ToastLongCommand(text);
    j.b(command);

    Set<AccountLimitsView> views = k;
    if (views != null && !views.isEmpty()) {
      for (AccountLimitsView view : k) {
        view.showToast(text);
      }

      j.a(command);
    }
  }

  @Override
  public void dismiss() {
    // dismiss is carried by the command tagged showNoInternetConnectionError, whose a method calls
    // dismiss.
    ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
    j.b(command);

    Set<AccountLimitsView> views = k;
    if (views != null && !views.isEmpty()) {
      for (AccountLimitsView view : k) {
        view.dismiss();
      }

      j.a(command);
    }
  }

  /**
   * Repeats setLoading with the stored flag on the view given to a. This command, setupLimits and
   * setupAccountType pass j1.a_2 to super; the other four commands here pass j1.c_2.
   */
  public class ShowProgressCommand extends i1.b_2<AccountLimitsView> {
    public final boolean show;

    ShowProgressCommand(boolean show) {
      super("showProgress", j1.a_2.class);
      this.show = show;
    }

    @Override
    public void a(AccountLimitsView viewState) {
      viewState.setLoading(show);
    }
  }

  public class ToastLongCommand extends i1.b_2<AccountLimitsView> {
    public final String message;

    ToastLongCommand(String msg) {
      super("toastLong", j1.c_2.class);
      this.message = msg;
    }

    @Override
    public void a(AccountLimitsView viewState) {
      viewState.showToast(message);
    }
  }

  public class ShowNoInternetConnectionErrorCommand extends i1.b_2<AccountLimitsView> {
    ShowNoInternetConnectionErrorCommand() {
      super("showNoInternetConnectionError", j1.c_2.class);
    }

    @Override
    public void a(AccountLimitsView viewState) {
      viewState.dismiss();
    }
  }

  public class ToAuthScreenCommand extends i1.b_2<AccountLimitsView> {
    ToAuthScreenCommand() {
      super("toAuthScreen", j1.c_2.class);
    }

    @Override
    public void a(AccountLimitsView viewState) {
      viewState.hideProgress();
    }
  }

  public class ToastShortCommand extends i1.b_2<AccountLimitsView> {
    public final String message;

    ToastShortCommand(String msg) {
      super("toastShort", j1.c_2.class);
      this.message = msg;
    }

    @Override
    public void a(AccountLimitsView viewState) {
      viewState.showError(message);
    }
  }

  /**
   * Holds both showLimits arguments so that a can pass them back in the same order, clientGroup
   * first.
   */
  public class SetupLimitsCommand extends i1.b_2<AccountLimitsView> {
    public final ClientGroupRealm clientGroup;
    public final AccountTypeLimitRealm accountTypeLimit;

    SetupLimitsCommand(ClientGroupRealm clientGroup, AccountTypeLimitRealm accountTypeLimit) {
      super("setupLimits", j1.a_2.class);
      this.clientGroup = clientGroup;
      this.accountTypeLimit = accountTypeLimit;
    }

    @Override
    public void a(AccountLimitsView viewState) {
      viewState.showLimits(clientGroup, accountTypeLimit);
    }
  }

  public class SetupAccountTypeCommand extends i1.b_2<AccountLimitsView> {
    public final ClientGroupRealm clientGroup;

    SetupAccountTypeCommand(ClientGroupRealm realm) {
      super("setupAccountType", j1.a_2.class);
      this.clientGroup = realm;
    }

    @Override
    public void a(AccountLimitsView viewState) {
      viewState.showAuthorization(clientGroup);
    }
  }
}
