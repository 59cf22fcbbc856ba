/*
 * Implements NotificationsView by building a command object for each call, passing it to j.b,
 * calling the same method with the same arguments on every view in the inherited k collection, and
 * then passing the command to j.a. If k is null or empty the method stops after j.b, so j.a does
 * not see that command. Each nested command's a(view) repeats its one call on a single view, using
 * the arguments it stored.
 */
package app.mainscreen;

import java.util.Iterator;

// Every call is handed to the view-command state before and after it is forwarded to the attached views.
public class MainViewProxy
  extends i1.a_2<NotificationsView>
  implements NotificationsView
{
  @Override
  public void dismiss()
  {
    // dismiss is recorded as ShowNoInternetCommand, whose a() calls dismiss on the view it is
    // given.
    ShowNoInternetCommand command = new ShowNoInternetCommand();
    j.b(command);
    // Null is tested first so isEmpty is never called on a null k; with no views the command
    // reaches j.b only.
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((NotificationsView)iterator.next()).dismiss();
    }
    // Skipped if any view throws during the loop, because the exception leaves the method first.
    j.a(command);
  }
  
  @Override
  public void hideProgress()
  {
    // hideProgress is recorded as ToAuthScreenCommand, whose a() calls hideProgress.
    ToAuthScreenCommand command = new ToAuthScreenCommand();
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((NotificationsView)iterator.next()).hideProgress();
    }
    j.a(command);
  }
  
  @Override
  public void setFmsVisible(boolean visible)
  {
    // The flag is captured in the command, so a() calls setFmsVisible with that same value on any
    // view it receives.
    ChangeFmsVisibilityCommand command = new ChangeFmsVisibilityCommand(visible);
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((NotificationsView)iterator.next()).setFmsVisible(visible);
    }
    j.a(command);
  }
  
  @Override
  public void setIcon(int iconResId)
  {
    // iconResId is passed through as given; nothing here checks that it is a valid resource.
    ChangeIconCommand command = new ChangeIconCommand(iconResId);
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((NotificationsView)iterator.next()).setIcon(iconResId);
    }
    j.a(command);
  }
  
  @Override
  public void setLoading(boolean visible)
  {
    // setLoading maps to ShowProgressCommand, the one command here built with j1.a_2.class.
    ShowProgressCommand command = new ShowProgressCommand(visible);
    j.b(command);
    if ((this.k == null) || (this.k.isEmpty())) {
      return;
    }
    Iterator iterator = this.k.iterator();
    while (iterator.hasNext()) {
      ((NotificationsView)iterator.next()).setLoading(visible);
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
      ((NotificationsView)iterator.next()).showError(message);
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
      ((NotificationsView)iterator.next()).showToast(message);
    }
    j.a(command);
  }
  
  public class ChangeFmsVisibilityCommand
    extends i1.b_2<NotificationsView>
  {
    public final boolean visible;
    
    ChangeFmsVisibilityCommand(boolean visible)
    {
      // This and ChangeIconCommand are the only commands here built with j1.b_2.class; the rest,
      // apart from ShowProgressCommand, use j1.c_2.class.
      super("changeVisibilityFmsIcon", j1.b_2.class);
      this.visible = visible;
    }
    
    @Override
    public void a(NotificationsView view)
    {
      view.setFmsVisible(this.visible);
    }
  }
  
  public class ChangeIconCommand
    extends i1.b_2<NotificationsView>
  {
    public final int iconResId;
    
    ChangeIconCommand(int iconResId)
    {
      super("changeIcon", j1.b_2.class);
      this.iconResId = iconResId;
    }
    
    @Override
    public void a(NotificationsView view)
    {
      view.setIcon(this.iconResId);
    }
  }
  
  /**
   * Has no fields, so every instance replays the identical dismiss call.
   */
  public class ShowNoInternetCommand
    extends i1.b_2<NotificationsView>
  {
    ShowNoInternetCommand()
    {
      super("showNoInternetConnectionError", j1.c_2.class);
    }
    
    @Override
    public void a(NotificationsView view)
    {
      view.dismiss();
    }
  }
  
  public class ShowProgressCommand
    extends i1.b_2<NotificationsView>
  {
    public final boolean visible;
    
    ShowProgressCommand(boolean visible)
    {
      super("showProgress", j1.a_2.class);
      this.visible = visible;
    }
    
    @Override
    public void a(NotificationsView view)
    {
      view.setLoading(this.visible);
    }
  }
  
  public class ToAuthScreenCommand
    extends i1.b_2<NotificationsView>
  {
    ToAuthScreenCommand()
    {
      super("toAuthScreen", j1.c_2.class);
    }
    
    @Override
    public void a(NotificationsView view)
    {
      view.hideProgress();
    }
  }
  
  /**
   * Replays showToast with the stored message; a null message is forwarded unchanged.
   */
  public class ToastLongCommand
    extends i1.b_2<NotificationsView>
  {
    public final String message;
    
    ToastLongCommand(String message)
    {
      super("toastLong", j1.c_2.class);
      this.message = message;
    }
    
    @Override
    public void a(NotificationsView view)
    {
      view.showToast(this.message);
    }
  }
  
  /**
   * Replays showError rather than showToast, with the stored message.
   */
  public class ToastShortCommand
    extends i1.b_2<NotificationsView>
  {
    public final String message;
    
    ToastShortCommand(String message)
    {
      super("toastShort", j1.c_2.class);
      this.message = message;
    }
    
    @Override
    public void a(NotificationsView view)
    {
      view.showError(this.message);
    }
  }
}
