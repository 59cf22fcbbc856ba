/*
 * Records each HistoryView call as a command object and forwards the call to the elements of k,
 * each cast to HistoryView. Every interface method builds its own command from its arguments and
 * passes it to j.b. When k is non-null and non-empty, it then calls the same method on each
 * element of k and passes the command to j.a. Each nested command class keeps its arguments in
 * final fields, and its a method calls back exactly the HistoryView method that created it.
 * Passing a command to a on any HistoryView therefore reproduces the original call.
 */
package com.daltario.android.presentation.history;

import app.history.MoneyRequestsAdapter;
import app.history.OperationsAdapter;

import java.util.Calendar;
import java.util.Iterator;

/**
 * Implements HistoryView itself, so the state object can be used wherever a view is expected. All
 * 24 interface methods follow one pattern, and each pairs with exactly one nested command class.
 */
public class HistoryViewState extends i1.a_2<HistoryView> implements HistoryView {
  @Override
  public void setEmptyState(boolean visible) {
    // The command is built once, so the same instance is handed to j.b here and to j.a below.
    SetVisibilityEmptyViewOperationsContainerCommand command = new SetVisibilityEmptyViewOperationsContainerCommand(visible);
    // j.b runs unconditionally, before k is checked, so it receives the command even when no
    // element of k gets the call.
    this.j.b(command);
    // The null test comes first, so isEmpty is never called on a null k. If k is null or empty the
    // method ends after j.b, with no view call and no call to j.a.
    if ((this.k != null) && !this.k.isEmpty()) {
      // The raw Iterator yields Object, so each element is cast to HistoryView before the call; an
      // element of any other type would throw ClassCastException.
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        ((HistoryView)iterator.next()).setEmptyState(visible);
      }
      // Reached only after every element of k has received setEmptyState, so j.a always follows
      // the forwarded calls.
      this.j.a(command);
    }
  }

  @Override
  public void setCount(int scrollFlag)
  {
    // Example: setCount(3) builds a SetupScrollFlagCommand whose position field is 3. Running its
    // a method later calls setCount(3) on the given view. The parameter scrollFlag and the field
    // position carry the same int unchanged.
    SetupScrollFlagCommand command = new SetupScrollFlagCommand(scrollFlag);
    this.j.b(command);

    if ((this.k != null) && (!this.k.isEmpty()))
    {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setCount(scrollFlag);
      }
      this.j.a(command);
    }
  }

  @Override
  public void showError(String errorMessage)
  {
    // showError pairs with ToastShortCommand, tagged "toastShort". showToast pairs with
    // ToastLongCommand, tagged "toastLong". Both carry a String, but they stay separate commands.
    ToastShortCommand command = new ToastShortCommand(errorMessage);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.showError(errorMessage);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setError(boolean visible)
  {
    // The boolean goes into a SetVisibilityOperationsListCommand unchanged, and its replay calls
    // setError, not a differently named method.
    SetVisibilityOperationsListCommand command = new SetVisibilityOperationsListCommand(visible);
    this.j.b(command);

    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setError(visible);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setDate(Calendar date){
    // Only the Calendar reference is stored. If the caller later changes that same Calendar, a
    // replay of this command passes the changed object to setDate.
    SetupMonthCommand command = new SetupMonthCommand(date);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setDate(date);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setFilter(MoneyRequestsAdapter moneyRequestsAdapter)
  {
    // As with setDate, the MoneyRequestsAdapter is stored by reference, so a replay hands
    // setFilter the very same adapter instance.
    SetupRequestsAdapterCommand command = new SetupRequestsAdapterCommand(moneyRequestsAdapter);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setFilter(moneyRequestsAdapter);
      }
      this.j.a(command);
    }
  }

  @Override
  public void hideProgress()
  {
    // hideProgress takes no arguments, so ToAuthScreenCommand has no fields and every replay makes
    // the identical call.
    ToAuthScreenCommand command = new ToAuthScreenCommand();
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.hideProgress();
      }
      this.j.a(command);
    }
  }

  @Override
  public void setTime(long operationId)
  {
    // The long operationId is stored whole in the command, and its replay calls setTime with the
    // same value.
    OpenOperationModalScreenCommand command = new OpenOperationModalScreenCommand(operationId);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setTime(operationId);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setSelected(boolean visible)
  {
    // Same forwarding order as the other methods: j.b, then the loop over k, then j.a.
    ShowOperationProgressCommand command = new ShowOperationProgressCommand(visible);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setSelected(visible);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setVisible(boolean visible)
  {
    // ShowRequestsProgressCommand is the pair for setVisible; its a method calls setVisible with
    // the stored flag.
    ShowRequestsProgressCommand command = new ShowRequestsProgressCommand(visible);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setVisible(visible);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setChecked(boolean visible)
  {
    // The flag reaches setChecked on each element of k now, and again on any view later passed to
    // the command's a method.
    SetVisibilityEmptyViewRequestsContainerCommand command = new SetVisibilityEmptyViewRequestsContainerCommand(visible);
    this.j.b(command);

    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setChecked(visible);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setItemState(int position, boolean smooth)
  {
    // Example: setItemState(5, true) builds ScrollToRequestsPositionCommand(5, true). Its replay
    // calls setItemState(5, true), keeping both values in their original order.
    ScrollToRequestsPositionCommand command = new ScrollToRequestsPositionCommand(position, smooth);
    this.j.b(command);

    if ((this.k != null) && (!this.k.isEmpty()))
    {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setItemState(position, smooth);
      }
      this.j.a(command);
    }
  }

  @Override
  public void showItems(OperationsAdapter operationsAdapter)
  {
    // The OperationsAdapter reference is kept in SetupOperationsAdapterCommand. Its replay calls
    // showItems with that same adapter.
    SetupOperationsAdapterCommand command = new SetupOperationsAdapterCommand(operationsAdapter);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.showItems(operationsAdapter);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setProgress(boolean visible)
  {
    // setProgress and setEmptyState both take a boolean, but they build different commands. Their
    // tags are "setVisibilityEmptyViewOperations" and "setVisibilityEmptyViewOperationsContainer".
    SetVisibilityEmptyViewOperationsCommand command = new SetVisibilityEmptyViewOperationsCommand(visible);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setProgress(visible);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setExpanded(boolean visible)
  {
    // setExpanded pairs with the previous-month command, and setLoading2 with the next-month one.
    // Swapping the two command types would route a replay to the other method.
    SetVisibilityBtnPrevMonthCommand command = new SetVisibilityBtnPrevMonthCommand(visible);
    this.j.b(command);

    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setExpanded(visible);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setEnabled(boolean visible)
  {
    // SetVisibilityRequestsListCommand replays through setEnabled with the same flag.
    SetVisibilityRequestsListCommand command = new SetVisibilityRequestsListCommand(visible);
    this.j.b(command);

    if ((this.k != null) && (!this.k.isEmpty()))
    {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setEnabled(visible);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setLoading(boolean visible)
  {
    // ShowProgressCommand is the pair for setLoading, not for hideProgress, which uses
    // ToAuthScreenCommand.
    ShowProgressCommand command = new ShowProgressCommand(visible);
    this.j.b(command);

    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setLoading(visible);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setRefreshing2(boolean visible)
  {
    // SetVisibilityEmptyViewRequestsCommand replays through setRefreshing2. The similarly named
    // container command belongs to setChecked.
    SetVisibilityEmptyViewRequestsCommand command = new SetVisibilityEmptyViewRequestsCommand(visible);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setRefreshing2(visible);
      }
      this.j.a(command);
    }
  }

  @Override
  public void showToast(String message)
  {
    // The message String is kept by reference in ToastLongCommand and passed unchanged to
    // showToast on replay.
    ToastLongCommand command = new ToastLongCommand(message);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty()))
    {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.showToast(message);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setTabState(int position, boolean smooth)
  {
    // Mirrors setItemState, but uses ScrollToOperationsPositionCommand. Its replay calls
    // setTabState with the same position and smooth values.
    ScrollToOperationsPositionCommand command = new ScrollToOperationsPositionCommand(position, smooth);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setTabState(position, smooth);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setTimestamp(long requestId)
  {
    // setTimestamp and setTime both take a long id but build different commands. A replay of this
    // one calls setTimestamp.
    OpenRequestModalScreenCommand command = new OpenRequestModalScreenCommand(requestId);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setTimestamp(requestId);
      }
      this.j.a(command);
    }
  }

  @Override
  public void dismiss()
  {
    // dismiss takes no arguments, so ShowNoInternetConnectionErrorCommand has no fields.
    ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.dismiss();
      }
      this.j.a(command);
    }
  }

  @Override
  public void selectTab(Tab tab)
  {
    // Tab resolves without qualification because nested types of the implemented HistoryView
    // interface are inherited as members of this class.
    ShowTabCommand command = new ShowTabCommand(tab);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.selectTab(tab);
      }
      this.j.a(command);
    }
  }

  @Override
  public void setLoading2(boolean visible)
  {
    // Same pattern as setExpanded, with SetVisibilityBtnNextMonthCommand carrying the flag.
    SetVisibilityBtnNextMonthCommand command = new SetVisibilityBtnNextMonthCommand(visible);
    this.j.b(command);
    if ((this.k != null) && (!this.k.isEmpty())) {
      Iterator iterator = this.k.iterator();
      while (iterator.hasNext()) {
        HistoryView view = (HistoryView)iterator.next();
        view.setLoading2(visible);
      }
      this.j.a(command);
    }
  }

  /**
   * Non-static inner class, so each command holds a reference to its enclosing HistoryViewState.
   * The package-private constructor limits creation to this package.
   */
  public class ToAuthScreenCommand extends i1.b_2<HistoryView> {
    ToAuthScreenCommand() {
      // Each command class passes a string tag unique among the 24 classes, plus a class literal.
      // Twelve classes pass j1.c_2.class and twelve pass j1.a_2.class; this one passes
      // j1.c_2.class.
      super("toAuthScreen", j1.c_2.class);
    }

    @Override
    public void a(HistoryView view) {
      // Has no stored state; the replay is a bare hideProgress call.
      view.hideProgress();
    }
  }

  public class ShowProgressCommand extends i1.b_2<HistoryView> {
    /**
     * Final and captured at construction, so every replay passes the value originally given to
     * setLoading.
     */
    public final boolean visible;

    ShowProgressCommand(boolean visible) {
      // Unlike ToAuthScreenCommand, this class passes j1.a_2.class.
      super("showProgress", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      view.setLoading(this.visible);
    }
  }

  public class ShowNoInternetConnectionErrorCommand extends i1.b_2<HistoryView> {
    ShowNoInternetConnectionErrorCommand() {
      super("showNoInternetConnectionError", j1.c_2.class);
    }

    @Override
    public void a(HistoryView view) {
      // A replay calls dismiss, the method that created this command.
      view.dismiss();
    }
  }

  public class ToastLongCommand extends i1.b_2<HistoryView> {
    /**
     * Public and final, so the message can be read from outside but never reassigned after
     * construction.
     */
    public final String message;

    ToastLongCommand(String message) {
      super("toastLong", j1.c_2.class);
      this.message = message;
    }

    @Override
    public void a(HistoryView view) {
      view.showToast(this.message);
    }
  }

  public class ToastShortCommand extends i1.b_2<HistoryView> {
    public final String message;

    ToastShortCommand(String message) {
      super("toastShort", j1.c_2.class);
      this.message = message;
    }

    @Override
    public void a(HistoryView view) {
      // Calls showError, matching the method that built this command.
      view.showError(this.message);
    }
  }

  public class SetupScrollFlagCommand extends i1.b_2<HistoryView> {
    /**
     * Holds the value given to setCount, even though the field is named position.
     */
    public final int position;

    SetupScrollFlagCommand(int position) {
      super("setupScrollFlag", j1.c_2.class);
      this.position = position;
    }

    @Override
    public void a(HistoryView view) {
      view.setCount(this.position);
    }
  }

  public class ScrollToRequestsPositionCommand extends i1.b_2<HistoryView> {
    public final int position;
    public final boolean smooth;

    ScrollToRequestsPositionCommand(int position, boolean smooth) {
      // Passes j1.a_2.class, as does the operations-list scroll command below.
      super("scrollToRequestsPosition", j1.a_2.class);
      this.position = position;
      this.smooth = smooth;
    }

    @Override
    public void a(HistoryView view) {
      // Replays both stored arguments in their original order.
      view.setItemState(this.position, this.smooth);
    }
  }

  public class ScrollToOperationsPositionCommand extends i1.b_2<HistoryView> {
    public final int position;
    public final boolean smooth;

    ScrollToOperationsPositionCommand(int position, boolean smooth) {
      super("scrollToOperationsPosition", j1.a_2.class);
      this.position = position;
      this.smooth = smooth;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setTabState, so this command and ScrollToRequestsPositionCommand route to different
      // methods despite their identical fields.
      view.setTabState(this.position, this.smooth);
    }
  }

  public class SetVisibilityOperationsListCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    SetVisibilityOperationsListCommand(boolean visible) {
      super("setVisibilityOperationsList", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setError with the stored flag.
      view.setError(this.visible);
    }
  }

  public class SetVisibilityRequestsListCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    SetVisibilityRequestsListCommand(boolean visible) {
      super("setVisibilityRequestsList", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setEnabled with the stored flag.
      view.setEnabled(this.visible);
    }
  }

  public class SetVisibilityBtnPrevMonthCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    SetVisibilityBtnPrevMonthCommand(boolean visible) {
      // Passes j1.c_2.class, like its next-month counterpart.
      super("setVisibilityBtnPrevMonth", j1.c_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setExpanded, the pair of this previous-month command.
      view.setExpanded(this.visible);
    }
  }

  public class SetVisibilityBtnNextMonthCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    SetVisibilityBtnNextMonthCommand(boolean visible) {
      super("setVisibilityBtnNextMonth", j1.c_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setLoading2, the pair of this next-month command.
      view.setLoading2(this.visible);
    }
  }

  public class SetupMonthCommand extends i1.b_2<HistoryView> {
    /**
     * Holds the Calendar passed to setDate by reference.
     */
    public final Calendar month;

    SetupMonthCommand(Calendar month) {
      super("setupMonth", j1.c_2.class);
      this.month = month;
    }

    @Override
    public void a(HistoryView view) {
      view.setDate(this.month);
    }
  }

  public class ShowTabCommand extends i1.b_2<HistoryView> {
    /**
     * Declared with the qualified type HistoryView.Tab, which is the same type as the
     * constructor's Tab parameter.
     */
    public final HistoryView.Tab tab;

    ShowTabCommand(Tab tab) {
      super("showTab", j1.a_2.class);
      this.tab = tab;
    }

    @Override
    public void a(HistoryView view) {
      // Reads the tab field directly; the call passes the same value the constructor stored.
      view.selectTab(tab);
    }
  }

  public class SetVisibilityEmptyViewOperationsCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    SetVisibilityEmptyViewOperationsCommand(boolean visible) {
      super("setVisibilityEmptyViewOperations", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setProgress with the stored flag.
      view.setProgress(this.visible);
    }
  }

  public class SetVisibilityEmptyViewRequestsCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    SetVisibilityEmptyViewRequestsCommand(boolean visible) {
      super("setVisibilityEmptyViewRequests", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setRefreshing2 with the stored flag.
      view.setRefreshing2(this.visible);
    }
  }

  public class ShowRequestsProgressCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    ShowRequestsProgressCommand(boolean visible) {
      super("showRequestsProgress", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setVisible with the stored flag.
      view.setVisible(this.visible);
    }
  }

  public class SetVisibilityEmptyViewRequestsContainerCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    SetVisibilityEmptyViewRequestsContainerCommand(boolean visible) {
      super("setVisibilityEmptyViewRequestsContainer", j1.a_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setChecked with the stored flag.
      view.setChecked(this.visible);
    }
  }

  public class ShowOperationProgressCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    ShowOperationProgressCommand(boolean visible) {
      // Passes j1.c_2.class, while the requests progress command passes j1.a_2.class.
      super("showOperationProgress", j1.c_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setSelected with the stored flag.
      view.setSelected(this.visible);
    }
  }

  public class SetVisibilityEmptyViewOperationsContainerCommand extends i1.b_2<HistoryView> {
    public final boolean visible;

    SetVisibilityEmptyViewOperationsContainerCommand(boolean visible) {
      super("setVisibilityEmptyViewOperationsContainer", j1.c_2.class);
      this.visible = visible;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setEmptyState, closing the loop with the first method above.
      view.setEmptyState(this.visible);
    }
  }

  public class OpenRequestModalScreenCommand extends i1.b_2<HistoryView> {
    /**
     * The id given to setTimestamp, kept as a full long.
     */
    public final long requestId;

    OpenRequestModalScreenCommand(long requestId) {
      super("openRequestModalScreen", j1.c_2.class);
      this.requestId = requestId;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setTimestamp with the stored id.
      view.setTimestamp(this.requestId);
    }
  }

  public class OpenOperationModalScreenCommand extends i1.b_2<HistoryView> {
    public final long operationId;

    OpenOperationModalScreenCommand(long operationId) {
      super("openOperationModalScreen", j1.c_2.class);
      this.operationId = operationId;
    }

    @Override
    public void a(HistoryView view) {
      // Calls setTime with the stored id, the pair of setTimestamp's command above.
      view.setTime(this.operationId);
    }
  }

  public class SetupRequestsAdapterCommand extends i1.b_2<HistoryView> {
    /**
     * The MoneyRequestsAdapter from setFilter, held by reference.
     */
    public final MoneyRequestsAdapter adapter;

    SetupRequestsAdapterCommand(MoneyRequestsAdapter adapter) {
      super("setupRequestsAdapter", j1.a_2.class);
      this.adapter = adapter;
    }

    @Override
    public void a(HistoryView view) {
      view.setFilter(this.adapter);
    }
  }

  public class SetupOperationsAdapterCommand extends i1.b_2<HistoryView> {
    public final OperationsAdapter adapter;

    SetupOperationsAdapterCommand(OperationsAdapter adapter) {
      super("setupOperationsAdapter", j1.a_2.class);
      this.adapter = adapter;
    }

    @Override
    public void a(HistoryView view) {
      // Calls showItems with the stored OperationsAdapter.
      view.showItems(adapter);
    }
  }
}
