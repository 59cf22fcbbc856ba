/*
 * Fans PhoneNumberView calls out to the views held in k while building a command for each call.
 * Each interface method creates the matching nested command from its arguments and passes it to
 * j.b. Then, when k is non-null and non-empty, it invokes the same method on every view before
 * passing the command to j.a. A command's a(view) repeats the original call on one view, using the
 * stored values. Commands carrying a boolean state pass j1.a_2 to the base constructor, and all
 * others pass j1.c_2.
 */
package app.auth.phone;

import java.util.Set;

import i1.a_2;
import i1.b_2;

/**
 * View state that records each command and forwards it to every attached view.
 */
public class PhoneScreenViewBroadcast extends
                                a_2<PhoneNumberView>
  implements PhoneNumberView {

  @Override
  public void openUrl(String url) {
    OpenTermsOfUseCommand openTermsOfUseCommand = new OpenTermsOfUseCommand(url);

    // Handing the command to j.b comes first, so it happens even when no view is attached; for
    // example, openUrl with an empty k calls only j.b.
    j.b(openTermsOfUseCommand);

    Set<PhoneNumberView> phoneNumberViews = k;
    // j.a is reached only after every view in k has received openUrl; a null or empty k skips both
    // the loop and j.a.
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.openUrl(url);
      }

      j.a(openTermsOfUseCommand);
    }
  }

  @Override
  public void setAgreed(boolean checked) {
    // checked is stored as agreed; replaying with checked=true calls setAgreed(true).
    UpdateTermsOfUseCheckedCommand termsOfUseCheckedCommand =
            new UpdateTermsOfUseCheckedCommand(checked);

    j.b(termsOfUseCheckedCommand);

    Set<PhoneNumberView> phoneNumberViews = k;
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.setAgreed(checked);
      }

      j.a(termsOfUseCheckedCommand);
    }
  }

  @Override
  public void setContinueEnabled(boolean enabled) {
    // enabled is stored in the field named confirmed and passed straight back to
    // setContinueEnabled on replay.
    EnablePhoneConfirmationCommand phoneConfirmationCommand =
            new EnablePhoneConfirmationCommand(enabled);

    j.b(phoneConfirmationCommand);

    Set<PhoneNumberView> phoneNumberViews = k;
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.setContinueEnabled(enabled);
      }

      j.a(phoneConfirmationCommand);
    }
  }

  @Override
  public void showPhoneValidation(boolean valid) {
    // showPhoneValidation is recorded under the setPhoneValid tag, with its flag kept in valid.
    SetPhoneValidCommand setPhoneValidCommand =
            new SetPhoneValidCommand(valid);

    j.b(setPhoneValidCommand);

    Set<PhoneNumberView> phoneNumberViews = k;
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.showPhoneValidation(valid);
      }

      j.a(setPhoneValidCommand);
    }
  }

  @Override
  public void navigateToSmsCode(String phone, long sentTime, long availableTime) {
    // All three arguments are stored unchanged; for example, navigateToSmsCode(p, 1000, 60000)
    // yields phone=p, sentTime=1000 and retryTime=60000, and replaying it calls
    // navigateToSmsCode(p, 1000, 60000).
    OpenSmsConfirmationCommand command = new OpenSmsConfirmationCommand(phone, sentTime, availableTime);

    j.b(command);

    Set<PhoneNumberView> phoneNumberViews = k;
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.navigateToSmsCode(phone, sentTime, availableTime);
      }

      j.a(command);
    }
  }

  @Override
  public void showError(String error) {
    // showError is recorded under toastShort and showToast under toastLong; each stores its string
    // unchanged.
    ToastShortCommand shortCommand = new ToastShortCommand(error);

    j.b(shortCommand);

    Set<PhoneNumberView> phoneNumberViews = k;
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.showError(error);
      }

      j.a(shortCommand);
    }
  }

  @Override
  public void showToast(String test) {
    ToastLongCommand toastLongCommand = new ToastLongCommand(test);

    j.b(toastLongCommand);

    Set<PhoneNumberView> phoneNumberViews = k;
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.showToast(test);
      }

      j.a(toastLongCommand);
    }
  }

  @Override
  public void setLoading(boolean setVisible) {
    ShowProgressCommand showProgressCommand = new ShowProgressCommand(setVisible);

    j.b(showProgressCommand);

    Set<PhoneNumberView> phoneNumberViews = k;
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.setLoading(setVisible);
      }

      j.a(showProgressCommand);
    }
  }

  @Override
  public void hideProgress() {
    // hideProgress is carried by ToAuthScreenCommand, whose a(view) only calls hideProgress again.
    ToAuthScreenCommand authScreenCommand = new ToAuthScreenCommand();

    j.b(authScreenCommand);

    Set<PhoneNumberView> phoneNumberViews = k;
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.hideProgress();
      }

      j.a(authScreenCommand);
    }
  }

  @Override
  public void dismiss() {
    // dismiss is carried by ShowNoInternetErrorCommand, whose a(view) only calls dismiss.
    ShowNoInternetErrorCommand errorCommand =
            new ShowNoInternetErrorCommand();

    j.b(errorCommand);

    Set<PhoneNumberView> phoneNumberViews = k;
    if (null != phoneNumberViews && !phoneNumberViews.isEmpty()) {
      for (PhoneNumberView view : k) {
        view.dismiss();
      }

      j.a(errorCommand);
    }
  }

  public class OpenTermsOfUseCommand extends b_2<PhoneNumberView> {

    /**
     * Holds the url given to openUrl under the name phone; a(view) passes it back to openUrl.
     */
    public final String phone;

    OpenTermsOfUseCommand(String phone) {
      super("openTermsOfUse", j1.c_2.class);
      this.phone = phone;
    }

    @Override
    public void a(PhoneNumberView view) {
      view.openUrl(phone);
    }
  }

  public class UpdateTermsOfUseCheckedCommand extends b_2<PhoneNumberView> {

    public final boolean agreed;

    UpdateTermsOfUseCheckedCommand(boolean agreed) {
      // Boolean-state commands such as this one pass j1.a_2 to the base constructor, while the
      // navigation, toast and dismiss commands pass j1.c_2.
      super("updateTermsOfUseChecked", j1.a_2.class);
      this.agreed = agreed;
    }

    @Override
    public void a(PhoneNumberView view) {
      view.setAgreed(agreed);
    }
  }

  public class SetPhoneValidCommand extends b_2<PhoneNumberView> {

    public final boolean valid;

    SetPhoneValidCommand(boolean valid) {
      super("setPhoneValid", j1.a_2.class);
      this.valid = valid;
    }

    @Override
    public void a(PhoneNumberView view) {
      view.showPhoneValidation(valid);
    }
  }

  public class EnablePhoneConfirmationCommand extends b_2<PhoneNumberView> {

    public final boolean confirmed;

    EnablePhoneConfirmationCommand(boolean confirmed) {
      super("enablePhoneConfirmation", j1.a_2.class);
      this.confirmed = confirmed;
    }

    @Override
    public void a(PhoneNumberView view) {
      view.setContinueEnabled(confirmed);
    }
  }

  public class OpenSmsConfirmationCommand extends b_2<PhoneNumberView> {

    public final String phone;
    public final long sentTime;
    /**
     * retryTime holds the availableTime argument of navigateToSmsCode and is passed back in that
     * position on replay.
     */
    public final long retryTime;

    /**
     * The parameters pn, st and rt map in order to phone, sentTime and retryTime.
     */
    OpenSmsConfirmationCommand(String pn, long st, long rt) {
      super("openSmsConfirmationScreen", j1.c_2.class);
      this.phone = pn;
      this.sentTime = st;
      this.retryTime = rt;
    }

    @Override
    public void a(PhoneNumberView view) {
      view.navigateToSmsCode(phone, sentTime, retryTime);
    }
  }

  public class ToastShortCommand extends b_2<PhoneNumberView> {

    public final String text;

    ToastShortCommand(String text) {
      super("toastShort", j1.c_2.class);
      this.text = text;
    }

    @Override
    public void a(PhoneNumberView view) {
      view.showError(text);
    }
  }

  public class ShowNoInternetErrorCommand extends b_2<PhoneNumberView> {

    /**
     * It carries no state; the showNoInternetConnectionError tag is paired only with a dismiss
     * call.
     */
    ShowNoInternetErrorCommand() {
      super("showNoInternetConnectionError", j1.c_2.class);
    }

    @Override
    public void a(PhoneNumberView view) {
      view.dismiss();
    }
  }

  public class ToastLongCommand extends b_2<PhoneNumberView> {

    /**
     * The string given to showToast, passed back unchanged to showToast on replay.
     */
    public final String text;

    ToastLongCommand(String text) {
      super("toastLong", j1.c_2.class);
      this.text = text;
    }

    @Override
    public void a(PhoneNumberView view) {
      view.showToast(text);
    }
  }

  public class ToAuthScreenCommand extends b_2<PhoneNumberView> {

    /**
     * With no fields, every instance replays the identical hideProgress call.
     */
    ToAuthScreenCommand() {
      super("toAuthScreen", j1.c_2.class);
    }

    @Override
    public void a(PhoneNumberView view) {
      view.hideProgress();
    }
  }

  public class ShowProgressCommand extends b_2<PhoneNumberView> {

    /**
     * visible mirrors setLoading's argument; setLoading(true) stores true, and replaying calls
     * setLoading(true) on a view.
     */
    public final boolean visible;

    ShowProgressCommand(boolean visible) {
      super("showProgress", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(PhoneNumberView view) {
      view.setLoading(visible);
    }
  }
}
