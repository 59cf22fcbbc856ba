/*
 * Fans AccountTypeInfoView calls out to the views held in k, keeping a command object for each
 * call. Every interface method wraps its arguments in a matching nested command and hands it to
 * j.b. Then, only if k is non-null and non-empty, it calls the same method on each view and
 * afterwards passes the command to j.a. Each command's a(view) repeats the original call on a
 * single view. Some method names differ from their command tags: showError uses toastShort,
 * hideProgress uses toAuthScreen, and dismiss uses showNoInternetConnectionError.
 */
package accounttype;

import java.util.Set;

import i1.a_2;
import i1.b_2;

import accounttype2.AccountTypeInfoAdapter;

/**
 * View state that records each command and forwards it to every attached view.
 */
public class QuestionnaireViewBroadcast extends
                                        a_2<AccountTypeInfoView>
  implements AccountTypeInfoView {

  @Override
  public void setAdapter(AccountTypeInfoAdapter adapter) {
    SetupAdapterCommand setupAdapterCommand =
            new SetupAdapterCommand(adapter);

    // j.b runs before any view is touched, so the command is handed over even when no view is
    // attached.
    j.b(setupAdapterCommand);

    Set<AccountTypeInfoView> accountTypeInfoViewSet = k;

    // With k null or empty, both the loop and j.a are skipped; j.a runs only after every view in k
    // has received the adapter.
    if (null != accountTypeInfoViewSet && !accountTypeInfoViewSet.isEmpty()) {
      for (AccountTypeInfoView view : k) {
        view.setAdapter(adapter);
      }

      j.a(setupAdapterCommand);
    }
  }

  @Override
  public void openProfile() {
    ToQuestionnaireScreenCommand questionnaireScreenCommand =
            new ToQuestionnaireScreenCommand();

    j.b(questionnaireScreenCommand);

    Set<AccountTypeInfoView> accountTypeInfoViewSet = k;

    if (null != accountTypeInfoViewSet && !accountTypeInfoViewSet.isEmpty()) {
      for (AccountTypeInfoView view : k) {
        view.openProfile();
      }

      j.a(questionnaireScreenCommand);
    }
  }

  @Override
  public void openWebPage(String url) {
    ToDetailsInfoScreenCommand infoScreenCommand =
            new ToDetailsInfoScreenCommand(url);

    j.b(infoScreenCommand);

    Set<AccountTypeInfoView> accountTypeInfoViewSet = k;

    if (null != accountTypeInfoViewSet && !accountTypeInfoViewSet.isEmpty()) {
      for (AccountTypeInfoView view : k) {
        view.openWebPage(url);
      }

      j.a(infoScreenCommand);
    }
  }

  @Override
  public void setLoading(boolean setVisible) {
    // The boolean travels in ShowProgressCommand.visible; for example, setLoading(false) stores
    // visible=false, and replaying the command calls setLoading(false) on a view.
    ShowProgressCommand showProgressCommand =
            new ShowProgressCommand(setVisible);

    j.b(showProgressCommand);

    Set<AccountTypeInfoView> accountTypeInfoViewSet = k;

    if (null != accountTypeInfoViewSet && !accountTypeInfoViewSet.isEmpty()) {
      for (AccountTypeInfoView view : k) {
        view.setLoading(setVisible);
      }

      j.a(showProgressCommand);
    }

  }

  @Override
  public void showToast(String test) {
    ToastLongCommand toastLongCommand = new ToastLongCommand(test);

    j.b(toastLongCommand);

    Set<AccountTypeInfoView> accountTypeInfoViewSet = k;

    if (null != accountTypeInfoViewSet && !accountTypeInfoViewSet.isEmpty()) {
      for (AccountTypeInfoView view : k) {
        view.showToast(test);
      }

      j.a(toastLongCommand);
    }
  }

  @Override
  public void showError(String error) {
    // showError is recorded under toastShort while showToast uses toastLong; both carry their
    // single string unchanged.
    ToastShortCommand shortCommand = new ToastShortCommand(error);

    j.b(shortCommand);

    Set<AccountTypeInfoView> accountTypeInfoViewSet = k;

    if (null != accountTypeInfoViewSet && !accountTypeInfoViewSet.isEmpty()) {
      for (AccountTypeInfoView view : k) {
        view.showError(error);
      }

      j.a(shortCommand);
    }
  }

  @Override
  public void hideProgress() {
    // hideProgress is carried by ToAuthScreenCommand, whose a(view) calls hideProgress again, so
    // the toAuthScreen tag identifies this call.
    ToAuthScreenCommand authScreenCommand = new ToAuthScreenCommand();

    j.b(authScreenCommand);

    Set<AccountTypeInfoView> accountTypeInfoViewSet = k;

    if (null != accountTypeInfoViewSet && !accountTypeInfoViewSet.isEmpty()) {
      for (AccountTypeInfoView view : k) {
        view.hideProgress();
      }

      j.a(authScreenCommand);
    }
  }

  @Override
  public void dismiss() {
    // dismiss is carried by ShowNoInternetErrorCommand; its tag names a no-internet error, but its
    // a(view) only calls dismiss.
    ShowNoInternetErrorCommand noInternetErrorCommand =
            new ShowNoInternetErrorCommand();

    j.b(noInternetErrorCommand);

    Set<AccountTypeInfoView> accountTypeInfoViewSet = k;

    if (null != accountTypeInfoViewSet && !accountTypeInfoViewSet.isEmpty()) {
      for (AccountTypeInfoView view : k) {
        view.dismiss();
      }

      j.a(noInternetErrorCommand);
    }
  }

  //------------------------------------------------------------------------------------------------------------------------
  // ----------------------------------------------- Commands -------------------------------------------------------------
  //------------------------------------------------------------------------------------------------------------------------

  public class SetupAdapterCommand extends b_2<AccountTypeInfoView> {

    /**
     * The adapter reference is kept as given, so replaying the command hands a view that same
     * adapter instance.
     */
    public final AccountTypeInfoAdapter adapter;

    SetupAdapterCommand(AccountTypeInfoAdapter adapter) {
      // The setupAdapter tag is paired with j1.b_2, the only command here using that class;
      // ShowProgressCommand uses j1.a_2 and the rest use j1.c_2.
      super("setupAdapter", j1.b_2.class);
      this.adapter = adapter;
    }

    @Override
    public void a(AccountTypeInfoView view) {
      view.setAdapter(adapter);
    }
  }

  public class ToDetailsInfoScreenCommand extends b_2<AccountTypeInfoView> {

    /**
     * Despite its name, this holds the url from openWebPage, and a(view) passes it back to
     * openWebPage.
     */
    public final String text;

    ToDetailsInfoScreenCommand(String text) {
      super("toDetailsInfoScreen", j1.c_2.class);
      this.text = text;
    }

    @Override
    public void a(AccountTypeInfoView view) {
      view.openWebPage(text);
    }
  }

  public class ShowProgressCommand extends b_2<AccountTypeInfoView> {

    public final boolean visible;

    ShowProgressCommand(boolean visible) {
      super("showProgress", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(AccountTypeInfoView view) {
      view.setLoading(visible);
    }
  }

  public class ToastLongCommand extends b_2<AccountTypeInfoView> {

    /**
     * Holds the text from showToast, replayed through showToast; a null text is stored as is and
     * passed on.
     */
    public final String text;

    ToastLongCommand(String text) {
      super("toastLong", j1.c_2.class);
      this.text = text;
    }

    @Override
    public void a(AccountTypeInfoView view) {
      view.showToast(text);
    }
  }

  public class ToastShortCommand extends b_2<AccountTypeInfoView> {

    public final String text;

    ToastShortCommand(String text) {
      super("toastShort", j1.c_2.class);
      this.text = text;
    }

    @Override
    public void a(AccountTypeInfoView view) {
      view.showError(text);
    }
  }

  public class ToAuthScreenCommand extends b_2<AccountTypeInfoView> {

    /**
     * It carries no arguments, so every instance replays the same hideProgress call.
     */
    ToAuthScreenCommand() {
      super("toAuthScreen", j1.c_2.class);
    }

    @Override
    public void a(AccountTypeInfoView view) {
      view.hideProgress();
    }
  }

  public class ToQuestionnaireScreenCommand extends b_2<AccountTypeInfoView> {

    /**
     * Created by openProfile; with no fields, a(view) just calls openProfile.
     */
    ToQuestionnaireScreenCommand() {
      super("toQuestionnaireScreen", j1.c_2.class);
    }

    @Override
    public void a(AccountTypeInfoView view) {
      view.openProfile();
    }
  }

  public class ShowNoInternetErrorCommand extends b_2<AccountTypeInfoView> {

    ShowNoInternetErrorCommand() {
      super("showNoInternetConnectionError", j1.c_2.class);
    }

    @Override
    public void a(AccountTypeInfoView view) {
      view.dismiss();
    }
  }
}
