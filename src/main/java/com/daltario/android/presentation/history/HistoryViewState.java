package com.daltario.android.presentation.history;

import app.history.MoneyRequestsAdapter;
import app.history.OperationsAdapter;
import viewstate.ViewCommand;
import viewstate.ViewStateFactory;
import strategy.OneExecutionStrategy;
import strategy.SingleStateStrategy;

import java.util.Calendar;
import java.util.Iterator;

/**
 * Fans every HistoryView call out to the attached views and hands a matching command to
 * viewCommands. Each method builds its command first and passes it to beforeApply, then calls the
 * views, then passes it to afterApply. The command classes below carry the arguments so apply can
 * later replay the same call on a view.
 */
public class HistoryViewState extends ViewStateFactory<HistoryView> implements HistoryView {
  @Override
  public void setVisibilityEmptyViewOperationsContainer(boolean visible) {
    // The command is built and passed to beforeApply even when no view is attached, so the call is
    // recorded before any view is checked.
    SetVisibilityEmptyViewOperationsContainerCommand command = new SetVisibilityEmptyViewOperationsContainerCommand(visible);
    this.viewCommands.beforeApply(command);
    // A null views collection is handled the same as an empty one: no view is called and
    // afterApply is skipped.
    if ((this.views != null) && !this.views.isEmpty()) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        ((HistoryView)iterator.next()).setVisibilityEmptyViewOperationsContainer(visible);
      }
      // This runs only after every view has received the call. If a view throws, the views after
      // it are not called and afterApply never runs for this command.
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setupScrollFlag(int scrollFlag)
  {
    // Same order as setVisibilityEmptyViewOperationsContainer. The flag is passed unchanged to
    // SetupScrollFlagCommand, which stores it in a field named position.
    SetupScrollFlagCommand command = new SetupScrollFlagCommand(scrollFlag);
    this.viewCommands.beforeApply(command);

    if ((this.views != null) && (!this.views.isEmpty()))
    {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setupScrollFlag(scrollFlag);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void toastShort(String errorMessage)
  {
    // The message reaches the views and the command as given. A null message is not filtered here.
    ToastShortCommand command = new ToastShortCommand(errorMessage);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.toastShort(errorMessage);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setVisibilityOperationsList(boolean visible)
  {
    SetVisibilityOperationsListCommand command = new SetVisibilityOperationsListCommand(visible);
    this.viewCommands.beforeApply(command);

    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setVisibilityOperationsList(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setupMonth(Calendar date){
    // The command keeps the caller's Calendar object itself, not a copy. Changing that Calendar
    // after this call also changes what the command later applies.
    SetupMonthCommand command = new SetupMonthCommand(date);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setupMonth(date);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setupRequestsAdapter(MoneyRequestsAdapter moneyRequestsAdapter)
  {
    // The adapter instance is shared by the command and every view it is applied to.
    SetupRequestsAdapterCommand command = new SetupRequestsAdapterCommand(moneyRequestsAdapter);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setupRequestsAdapter(moneyRequestsAdapter);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void toAuthScreen()
  {
    // This has no arguments, so the command carries only its tag and strategy.
    ToAuthScreenCommand command = new ToAuthScreenCommand();
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.toAuthScreen();
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void openOperationModalScreen(long operationId)
  {
    // The id is passed through unchanged and is not range-checked, so zero or negative ids reach
    // the views as they are.
    OpenOperationModalScreenCommand command = new OpenOperationModalScreenCommand(operationId);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.openOperationModalScreen(operationId);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showOperationProgress(boolean visible)
  {
    ShowOperationProgressCommand command = new ShowOperationProgressCommand(visible);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.showOperationProgress(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showRequestsProgress(boolean visible)
  {
    ShowRequestsProgressCommand command = new ShowRequestsProgressCommand(visible);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.showRequestsProgress(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setVisibilityEmptyViewRequestsContainer(boolean visible)
  {
    SetVisibilityEmptyViewRequestsContainerCommand command = new SetVisibilityEmptyViewRequestsContainerCommand(visible);
    this.viewCommands.beforeApply(command);

    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setVisibilityEmptyViewRequestsContainer(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void scrollToRequestsPosition(int position, boolean smooth)
  {
    // Position and smooth are forwarded unchanged. Bounds checks, if any, are left to the view.
    ScrollToRequestsPositionCommand command = new ScrollToRequestsPositionCommand(position, smooth);
    this.viewCommands.beforeApply(command);

    if ((this.views != null) && (!this.views.isEmpty()))
    {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.scrollToRequestsPosition(position, smooth);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setupOperationsAdapter(OperationsAdapter operationsAdapter)
  {
    // Like setupRequestsAdapter, this shares the same adapter instance with the command and the
    // views.
    SetupOperationsAdapterCommand command = new SetupOperationsAdapterCommand(operationsAdapter);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setupOperationsAdapter(operationsAdapter);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setVisibilityEmptyViewOperations(boolean visible)
  {
    SetVisibilityEmptyViewOperationsCommand command = new SetVisibilityEmptyViewOperationsCommand(visible);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setVisibilityEmptyViewOperations(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setVisibilityBtnPrevMonth(boolean visible)
  {
    SetVisibilityBtnPrevMonthCommand command = new SetVisibilityBtnPrevMonthCommand(visible);
    this.viewCommands.beforeApply(command);

    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setVisibilityBtnPrevMonth(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setVisibilityRequestsList(boolean visible)
  {
    SetVisibilityRequestsListCommand command = new SetVisibilityRequestsListCommand(visible);
    this.viewCommands.beforeApply(command);

    if ((this.views != null) && (!this.views.isEmpty()))
    {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setVisibilityRequestsList(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showProgress(boolean visible)
  {
    ShowProgressCommand command = new ShowProgressCommand(visible);
    this.viewCommands.beforeApply(command);

    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.showProgress(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setVisibilityEmptyViewRequests(boolean visible)
  {
    SetVisibilityEmptyViewRequestsCommand command = new SetVisibilityEmptyViewRequestsCommand(visible);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setVisibilityEmptyViewRequests(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void toastLong(String message)
  {
    ToastLongCommand command = new ToastLongCommand(message);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty()))
    {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.toastLong(message);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void scrollToOperationsPosition(int position, boolean smooth)
  {
    // Same as scrollToRequestsPosition, but for the operations list.
    ScrollToOperationsPositionCommand command = new ScrollToOperationsPositionCommand(position, smooth);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.scrollToOperationsPosition(position, smooth);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void openRequestModalScreen(long requestId)
  {
    // The request id is forwarded unchanged, as in openOperationModalScreen.
    OpenRequestModalScreenCommand command = new OpenRequestModalScreenCommand(requestId);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.openRequestModalScreen(requestId);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showNoInternetConnectionError()
  {
    ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.showNoInternetConnectionError();
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showTab(Tab tab)
  {
    // A null tab is not rejected here. It is stored in the command and passed to the views as
    // given.
    ShowTabCommand command = new ShowTabCommand(tab);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.showTab(tab);
      }
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void setVisibilityBtnNextMonth(boolean visible)
  {
    SetVisibilityBtnNextMonthCommand command = new SetVisibilityBtnNextMonthCommand(visible);
    this.viewCommands.beforeApply(command);
    if ((this.views != null) && (!this.views.isEmpty())) {
      Iterator iterator = this.views.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setVisibilityBtnNextMonth(visible);
      }
      this.viewCommands.afterApply(command);
    }
  }

  /**
   * The tag string passed to super matches the HistoryView method that apply calls. Each command
   * keeps that pairing, so renaming a view method means updating its tag as well.
   */
  public class ToAuthScreenCommand extends ViewCommand<HistoryView> {
    ToAuthScreenCommand() {
      super("toAuthScreen", OneExecutionStrategy.class);
    }

    @Override
    public void apply(HistoryView view) {
      view.toAuthScreen();
    }
  }

  public class ShowProgressCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    ShowProgressCommand(boolean visible) {
      // Strategy classes differ between commands, for example ShowProgressCommand and
      // ShowOperationProgressCommand. Pick one deliberately when adding a command, since the
      // strategy is fixed at construction.
      super("showProgress", SingleStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.showProgress(this.visible);
    }
  }

  public class ShowNoInternetConnectionErrorCommand extends ViewCommand<HistoryView> {
    ShowNoInternetConnectionErrorCommand() {
      super("showNoInternetConnectionError", OneExecutionStrategy.class);
    }

    @Override
    public void apply(HistoryView view) {
      view.showNoInternetConnectionError();
    }
  }

  public class ToastLongCommand extends ViewCommand<HistoryView> {
    public final String message;

    ToastLongCommand(String message) {
      super("toastLong", OneExecutionStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(HistoryView view) {
      view.toastLong(this.message);
    }
  }

  public class ToastShortCommand extends ViewCommand<HistoryView> {
    public final String message;

    ToastShortCommand(String message) {
      super("toastShort", OneExecutionStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(HistoryView view) {
      view.toastShort(this.message);
    }
  }

  public class SetupScrollFlagCommand extends ViewCommand<HistoryView> {
    /**
     * Despite the name, this field holds the scrollFlag value from setupScrollFlag.
     */
    public final int position;

    SetupScrollFlagCommand(int position) {
      super("setupScrollFlag", OneExecutionStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(HistoryView view) {
      view.setupScrollFlag(this.position);
    }
  }

  public class ScrollToRequestsPositionCommand extends ViewCommand<HistoryView> {
    public final int position;
    public final boolean smooth;

    ScrollToRequestsPositionCommand(int position, boolean smooth) {
      // Both arguments are final fields, so a stored command always replays the exact position and
      // smooth values it was built with.
      super("scrollToRequestsPosition", SingleStateStrategy.class);
      this.position = position;
      this.smooth = smooth;
    }

    @Override
    public void apply(HistoryView view) {
      view.scrollToRequestsPosition(this.position, this.smooth);
    }
  }

  public class ScrollToOperationsPositionCommand extends ViewCommand<HistoryView> {
    public final int position;
    public final boolean smooth;

    ScrollToOperationsPositionCommand(int position, boolean smooth) {
      super("scrollToOperationsPosition", SingleStateStrategy.class);
      this.position = position;
      this.smooth = smooth;
    }

    @Override
    public void apply(HistoryView view) {
      view.scrollToOperationsPosition(this.position, this.smooth);
    }
  }

  public class SetVisibilityOperationsListCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    SetVisibilityOperationsListCommand(boolean visible) {
      super("setVisibilityOperationsList", SingleStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.setVisibilityOperationsList(this.visible);
    }
  }

  public class SetVisibilityRequestsListCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    SetVisibilityRequestsListCommand(boolean visible) {
      super("setVisibilityRequestsList", SingleStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.setVisibilityRequestsList(this.visible);
    }
  }

  public class SetVisibilityBtnPrevMonthCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    SetVisibilityBtnPrevMonthCommand(boolean visible) {
      super("setVisibilityBtnPrevMonth", OneExecutionStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.setVisibilityBtnPrevMonth(this.visible);
    }
  }

  public class SetVisibilityBtnNextMonthCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    SetVisibilityBtnNextMonthCommand(boolean visible) {
      super("setVisibilityBtnNextMonth", OneExecutionStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.setVisibilityBtnNextMonth(this.visible);
    }
  }

  public class SetupMonthCommand extends ViewCommand<HistoryView> {
    /**
     * This is the same Calendar reference passed to setupMonth, so any later change to that object
     * shows up when apply runs.
     */
    public final Calendar month;

    SetupMonthCommand(Calendar month) {
      super("setupMonth", OneExecutionStrategy.class);
      this.month = month;
    }

    @Override
    public void apply(HistoryView view) {
      view.setupMonth(this.month);
    }
  }

  public class ShowTabCommand extends ViewCommand<HistoryView> {
    /**
     * Declared as HistoryView.Tab while the constructor takes Tab. Both name the same nested type,
     * because this class implements HistoryView.
     */
    public final HistoryView.Tab tab;

    ShowTabCommand(Tab tab) {
      super("showTab", SingleStateStrategy.class);
      this.tab = tab;
    }

    @Override
    public void apply(HistoryView view) {
      // This reads the field without this., unlike the other commands. It is the same final field.
      view.showTab(tab);
    }
  }

  public class SetVisibilityEmptyViewOperationsCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    SetVisibilityEmptyViewOperationsCommand(boolean visible) {
      super("setVisibilityEmptyViewOperations", SingleStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.setVisibilityEmptyViewOperations(this.visible);
    }
  }

  public class SetVisibilityEmptyViewRequestsCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    SetVisibilityEmptyViewRequestsCommand(boolean visible) {
      super("setVisibilityEmptyViewRequests", SingleStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.setVisibilityEmptyViewRequests(this.visible);
    }
  }

  public class ShowRequestsProgressCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    ShowRequestsProgressCommand(boolean visible) {
      super("showRequestsProgress", SingleStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.showRequestsProgress(this.visible);
    }
  }

  public class SetVisibilityEmptyViewRequestsContainerCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    SetVisibilityEmptyViewRequestsContainerCommand(boolean visible) {
      super("setVisibilityEmptyViewRequestsContainer", SingleStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.setVisibilityEmptyViewRequestsContainer(this.visible);
    }
  }

  public class ShowOperationProgressCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    ShowOperationProgressCommand(boolean visible) {
      // ShowRequestsProgressCommand uses SingleStateStrategy, but this one is registered with
      // OneExecutionStrategy.
      super("showOperationProgress", OneExecutionStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.showOperationProgress(this.visible);
    }
  }

  public class SetVisibilityEmptyViewOperationsContainerCommand extends ViewCommand<HistoryView> {
    public final boolean visible;

    SetVisibilityEmptyViewOperationsContainerCommand(boolean visible) {
      super("setVisibilityEmptyViewOperationsContainer", OneExecutionStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(HistoryView view) {
      view.setVisibilityEmptyViewOperationsContainer(this.visible);
    }
  }

  public class OpenRequestModalScreenCommand extends ViewCommand<HistoryView> {
    public final long requestId;

    OpenRequestModalScreenCommand(long requestId) {
      super("openRequestModalScreen", OneExecutionStrategy.class);
      this.requestId = requestId;
    }

    @Override
    public void apply(HistoryView view) {
      view.openRequestModalScreen(this.requestId);
    }
  }

  public class OpenOperationModalScreenCommand extends ViewCommand<HistoryView> {
    public final long operationId;

    OpenOperationModalScreenCommand(long operationId) {
      super("openOperationModalScreen", OneExecutionStrategy.class);
      this.operationId = operationId;
    }

    @Override
    public void apply(HistoryView view) {
      view.openOperationModalScreen(this.operationId);
    }
  }

  public class SetupRequestsAdapterCommand extends ViewCommand<HistoryView> {
    /**
     * The command holds the adapter reference it was given. Applying it again hands the same
     * adapter instance to the view.
     */
    public final MoneyRequestsAdapter adapter;

    SetupRequestsAdapterCommand(MoneyRequestsAdapter adapter) {
      super("setupRequestsAdapter", SingleStateStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(HistoryView view) {
      view.setupRequestsAdapter(this.adapter);
    }
  }

  public class SetupOperationsAdapterCommand extends ViewCommand<HistoryView> {
    /**
     * As with SetupRequestsAdapterCommand, the stored adapter is the instance passed to
     * setupOperationsAdapter.
     */
    public final OperationsAdapter adapter;

    SetupOperationsAdapterCommand(OperationsAdapter adapter) {
      super("setupOperationsAdapter", SingleStateStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(HistoryView view) {
      view.setupOperationsAdapter(adapter);
    }
  }
}
