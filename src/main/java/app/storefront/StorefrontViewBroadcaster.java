package app.storefront;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.daltario.android.model.db.PayItRealm;

/**
 * Records every view call as a command and forwards it to the attached views.
 */
public class StorefrontViewBroadcaster
    extends MvpViewState<StorefrontView>
    implements StorefrontView {
  public StorefrontViewBroadcaster() {
    super();
  }

  @Override
  public void showNoInternetConnectionError() {
    ShowNoInternetCommand command = new ShowNoInternetCommand();

    // Recording comes before delivery so that a command issued while no view is attached is kept
    // and replayed when one attaches.
    mViewCommands.beforeApply(command);
    // With no views attached, afterApply is skipped. A one-shot command therefore stays queued
    // until a view actually receives it.
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.showNoInternetConnectionError();
      }

      // Lets the strategy discard commands that must run only once, now that every attached view
      // has run this one.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void toAuthScreen() {
    ToAuthScreenCommand command = new ToAuthScreenCommand();

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.toAuthScreen();
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showProgress(boolean loading) {
    ShowProgressCommand command = new ShowProgressCommand(loading);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.showProgress(loading);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void setupAdapter(CashboxAdapter adapter) {
    // The state holds this adapter reference until a later setupAdapter call replaces it. Every
    // reattached view receives that same adapter.
    SetupAdapterCommand command = new SetupAdapterCommand(adapter);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.setupAdapter(adapter);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void updateProgress(float progress, boolean animated) {
    // Only the latest progress and animated pair is kept. For example, updates to 0.2 and then 0.7
    // leave only 0.7 to replay.
    UpdateProgressCommand command = new UpdateProgressCommand(progress, animated);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.updateProgress(progress, animated);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void toastShort(String message) {
    ToastShortCommand command = new ToastShortCommand(message);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.toastShort(message);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void shareLink(String linkCopied) {
    ShareLinkCommand command = new ShareLinkCommand(linkCopied);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.shareLink(linkCopied);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void scrollToPosition(int position) {
    // Unlike the other commands, every scroll is kept. A reattached view replays all of them in
    // call order, so scrolls to 3 and then 10 replay as 3 and then 10.
    ScrollToPositionCommand command = new ScrollToPositionCommand(position);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.scrollToPosition(position);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showInfo(int l, int r) {
    ShowInfoCommand command = new ShowInfoCommand(l, r);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.showInfo(l, r);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void openDeleteStorefrontDialog(PayItRealm pi) {
    // The PayItRealm stays referenced by the state until a view receives the dialog command.
    OpenDeleteDialogCommand command = new OpenDeleteDialogCommand(pi);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.openDeleteStorefrontDialog(pi);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void toastLong(String toast) {
    ToastLongCommand command = new ToastLongCommand(toast);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.toastLong(toast);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void toEditScreen(int id) {
    ToEditScreenCommand command = new ToEditScreenCommand(id);

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.toEditScreen(id);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void toCreatingStorefront() {
    ToCreatingStorefrontCommand command = new ToCreatingStorefrontCommand();

    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (StorefrontView client : mViews) {
        client.toCreatingStorefront();
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * One-shot: removed after delivery so that a reattached view does not reopen the delete dialog.
   */
  public class OpenDeleteDialogCommand
      extends ViewCommand<StorefrontView> {
    public final PayItRealm realm;

    OpenDeleteDialogCommand(PayItRealm realmValue) {
      super("openDeleteStorefrontDialog", OneExecutionStateStrategy.class);
      this.realm = realmValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.openDeleteStorefrontDialog(realm);
    }
  }

  /**
   * AddToEndStrategy appends every instance and never replaces an earlier scroll. The replay list
   * grows with each call until the state is cleared.
   */
  public class ScrollToPositionCommand
      extends ViewCommand<StorefrontView> {
    public final int position;

    ScrollToPositionCommand(int positionValue) {
      super("scrollToPosition", AddToEndStrategy.class);
      this.position = positionValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.scrollToPosition(position);
    }
  }

  /**
   * AddToEndSingleStrategy: a newer setupAdapter call replaces the recorded one rather than adding
   * to it.
   */
  public class SetupAdapterCommand
      extends ViewCommand<StorefrontView> {
    public final CashboxAdapter adapter;

    SetupAdapterCommand(CashboxAdapter adapterValue) {
      super("setupAdapter", AddToEndSingleStrategy.class);
      this.adapter = adapterValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.setupAdapter(adapter);
    }
  }

  /**
   * One-shot, so a share that has been delivered is not repeated on reattach.
   */
  public class ShareLinkCommand
      extends ViewCommand<StorefrontView> {
    public final String link;

    ShareLinkCommand(String linkValue) {
      super("shareLink", OneExecutionStateStrategy.class);
      this.link = linkValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.shareLink(link);
    }
  }

  /**
   * f and s carry showInfo's l and r in that order. apply passes them back unchanged.
   */
  public class ShowInfoCommand
      extends ViewCommand<StorefrontView> {
    public final int f;

    public final int s;

    ShowInfoCommand(int fValue, int sValue) {
      super("showInfo", OneExecutionStateStrategy.class);
      this.f = fValue;
      this.s = sValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.showInfo(f, s);
    }
  }

  public class ShowNoInternetCommand
      extends ViewCommand<StorefrontView> {
    ShowNoInternetCommand() {
      super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.showNoInternetConnectionError();
    }
  }

  /**
   * Only the latest flag is kept, so a reattached view gets the current loading state rather than
   * every toggle.
   */
  public class ShowProgressCommand
      extends ViewCommand<StorefrontView> {
    public final boolean progressShown;

    ShowProgressCommand(boolean progressShownValue) {
      super("showProgress", AddToEndSingleStrategy.class);
      this.progressShown = progressShownValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.showProgress(progressShown);
    }
  }

  public class ToAuthScreenCommand
      extends ViewCommand<StorefrontView> {
    ToAuthScreenCommand() {
      super("toAuthScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.toAuthScreen();
    }
  }

  public class ToCreatingStorefrontCommand
      extends ViewCommand<StorefrontView> {
    ToCreatingStorefrontCommand() {
      super("toCreatingStorefront", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.toCreatingStorefront();
    }
  }

  /**
   * One-shot: navigation to the edit screen happens at most once per call, even if views detach
   * and reattach.
   */
  public class ToEditScreenCommand
      extends ViewCommand<StorefrontView> {
    public final int id;

    ToEditScreenCommand(int idValue) {
      super("toEditScreen", OneExecutionStateStrategy.class);
      this.id = idValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.toEditScreen(id);
    }
  }

  public class ToastLongCommand
      extends ViewCommand<StorefrontView> {
    public final String text;

    ToastLongCommand(String textValue) {
      super("toastLong", OneExecutionStateStrategy.class);
      this.text = textValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.toastLong(text);
    }
  }

  public class ToastShortCommand
      extends ViewCommand<StorefrontView> {
    public final String text;

    ToastShortCommand(String textValue) {
      super("toastShort", OneExecutionStateStrategy.class);
      this.text = textValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.toastShort(text);
    }
  }

  /**
   * Kept under the same replace-on-tag rule as setupAdapter, so progress and animated are always
   * replayed together from one call.
   */
  public class UpdateProgressCommand
      extends ViewCommand<StorefrontView> {
    public final float progress;

    public final boolean animated;

    UpdateProgressCommand(float progressValue, boolean animatedValue) {
      super("updateProgress", AddToEndSingleStrategy.class);
      this.progress = progressValue;
      this.animated = animatedValue;
    }

    @Override
    public void apply(
        StorefrontView view) {
      view.updateProgress(progress, animated);
    }
  }
}
