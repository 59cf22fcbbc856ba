/*
 * Implements PinCodeView2 as a fan-out: each call builds a command holding its arguments, passes
 * it to j.b, invokes the same method on every view in the inherited k collection, then passes it
 * to j.a. When k is null or empty the method returns after j.b and j.a is skipped. Each nested
 * command's a(view) repeats its call on the one view given, using the stored arguments. Commands
 * differ only in the tag string and j1 class handed to i1.b_2 and in which view method they
 * repeat.
 */
package app.pincode;

import app.common.BiometricAuthenticator;

import java.util.Iterator;

// Every call is handed to the view-command state before and after it is forwarded to the attached views.
public class PinLockViewProxy
  extends i1.a_2<PinCodeView2>
  implements PinCodeView2
{
  @Override
  public void dismiss()
  {
    // dismiss is recorded as ShowNoInternetCommand, whose a() calls dismiss on the view it is
    // given.
    ShowNoInternetCommand command = new ShowNoInternetCommand();
    j.b(command);
    // The null test must precede isEmpty to avoid a NullPointerException; with no views the
    // command reaches j.b only.
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).dismiss();
    }
    // Not reached if a view throws during the loop, since the exception leaves the method first.
    j.a(command);
  }
  
  @Override
  public void hideProgress()
  {
    // hideProgress maps to ToAuthScreenCommand, not to OpenAuthScreenCommand, which belongs to
    // openAuthScreen below.
    ToAuthScreenCommand command = new ToAuthScreenCommand();
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).hideProgress();
    }
    j.a(command);
  }
  
  @Override
  public void onPinVerified()
  {
    // onPinVerified is recorded as PinAcceptedCommand; neither carries any data.
    PinAcceptedCommand command = new PinAcceptedCommand();
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).onPinVerified();
    }
    j.a(command);
  }
  
  @Override
  public void openAuthScreen()
  {
    OpenAuthScreenCommand command = new OpenAuthScreenCommand();
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).openAuthScreen();
    }
    j.a(command);
  }
  
  @Override
  public void setLoading(boolean visible)
  {
    // setLoading maps to ShowProgressCommand, the only command in this class built with
    // j1.a_2.class; all others use j1.c_2.class.
    ShowProgressCommand command = new ShowProgressCommand(visible);
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).setLoading(visible);
    }
    j.a(command);
  }
  
  @Override
  public void showBiometricPrompt(BiometricAuthenticator biometric)
  {
    // The same BiometricAuthenticator reference is stored in the command and passed to each view;
    // a null argument is forwarded as is.
    SetupBiometricCommand command = new SetupBiometricCommand(biometric);
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).showBiometricPrompt(biometric);
    }
    j.a(command);
  }
  
  @Override
  public void showError(String message)
  {
    ToastShortCommand command = new ToastShortCommand(message);
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).showError(message);
    }
    j.a(command);
  }
  
  @Override
  public void showMessageRes(int resId)
  {
    // showMessageRes takes a resource id rather than text and is recorded as
    // ToastLongResourceCommand.
    ToastLongResourceCommand command = new ToastLongResourceCommand(resId);
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).showMessageRes(resId);
    }
    j.a(command);
  }
  
  @Override
  public void showPin(String code)
  {
    // The code string is kept in the command's public final field and passed unchanged to every
    // view.
    SetupCodeCommand command = new SetupCodeCommand(code);
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).showPin(code);
    }
    j.a(command);
  }
  
  @Override
  public void showToast(String message)
  {
    // showToast is recorded as ToastLongCommand, while showError above uses ToastShortCommand.
    ToastLongCommand command = new ToastLongCommand(message);
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((PinCodeView2)iterator.next()).showToast(message);
    }
    j.a(command);
  }
  
  /**
   * Has no fields, so every instance replays the identical openAuthScreen call.
   */
  public class OpenAuthScreenCommand
    extends i1.b_2<PinCodeView2>
  {
    OpenAuthScreenCommand()
    {
      super("openAuthScreen", j1.c_2.class);
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.openAuthScreen();
    }
  }
  
  public class PinAcceptedCommand
    extends i1.b_2<PinCodeView2>
  {
    PinAcceptedCommand()
    {
      super("pinAccepted", j1.c_2.class);
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.onPinVerified();
    }
  }
  
  public class SetupBiometricCommand
    extends i1.b_2<PinCodeView2>
  {
    /**
     * Public and final, so the argument captured at construction cannot be replaced afterwards.
     */
    public final BiometricAuthenticator biometric;
    
    SetupBiometricCommand(BiometricAuthenticator biometric)
    {
      super("setupBiometric", j1.c_2.class);
      this.biometric = biometric;
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.showBiometricPrompt(this.biometric);
    }
  }
  
  public class SetupCodeCommand
    extends i1.b_2<PinCodeView2>
  {
    public final String code;
    
    SetupCodeCommand(String code)
    {
      // Example: showPin("1234") builds a SetupCodeCommand with code "1234", and its a() calls
      // showPin("1234") on whichever view it receives.
      super("setupCode", j1.c_2.class);
      this.code = code;
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.showPin(this.code);
    }
  }
  
  public class ShowNoInternetCommand
    extends i1.b_2<PinCodeView2>
  {
    ShowNoInternetCommand()
    {
      super("showNoInternetConnectionError", j1.c_2.class);
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.dismiss();
    }
  }
  
  /**
   * Carries the boolean, so a() on a view built with visible=false calls setLoading(false).
   */
  public class ShowProgressCommand
    extends i1.b_2<PinCodeView2>
  {
    public final boolean visible;
    
    ShowProgressCommand(boolean visible)
    {
      super("showProgress", j1.a_2.class);
      this.visible = visible;
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.setLoading(this.visible);
    }
  }
  
  public class ToAuthScreenCommand
    extends i1.b_2<PinCodeView2>
  {
    ToAuthScreenCommand()
    {
      super("toAuthScreen", j1.c_2.class);
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.hideProgress();
    }
  }
  
  public class ToastLongCommand
    extends i1.b_2<PinCodeView2>
  {
    public final String message;
    
    ToastLongCommand(String message)
    {
      super("toastLong", j1.c_2.class);
      this.message = message;
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.showToast(this.message);
    }
  }
  
  public class ToastLongResourceCommand
    extends i1.b_2<PinCodeView2>
  {
    public final int resId;
    
    ToastLongResourceCommand(int resId)
    {
      // Uses the same tag string toastLong as ToastLongCommand while replaying showMessageRes with
      // the stored int.
      super("toastLong", j1.c_2.class);
      this.resId = resId;
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.showMessageRes(this.resId);
    }
  }
  
  /**
   * Replays showError, not showToast, with its stored message.
   */
  public class ToastShortCommand
    extends i1.b_2<PinCodeView2>
  {
    public final String message;
    
    ToastShortCommand(String message)
    {
      super("toastShort", j1.c_2.class);
      this.message = message;
    }
    
    @Override
    public void a(PinCodeView2 view)
    {
      view.showError(this.message);
    }
  }
}
