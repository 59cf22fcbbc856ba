package app.taltalia;

import mvpstate.ViewCommandBase;
import mvpstate.ViewStateFactory;
import mvpstrategy.OneExecutionStrategy;
import mvpstrategy.ProgressStrategy;
import mvpstrategy.ScreenStateStrategy;

import java.util.Iterator;

/**
 * Every view call is first recorded as a command and then forwarded to each attached view. Each
 * method keeps the same order: queue, deliver, mark applied.
 */
public class ViewCommandBroadcaster extends ViewStateFactory<TaltaLiaView> implements
        TaltaLiaView {

    public void goBack() {
        CloseScreenCommand viewCommand = new CloseScreenCommand();
        // The command is queued before delivery. When no view is attached it stays queued, and
        // onApplied is never called for it.
        commandQueue.add(viewCommand);

        if(this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.goBack();
            }

            // This line is reached only after at least one view has received the call.
            commandQueue.onApplied(viewCommand);
        }
    }

    public void showProgress() {
        ToLoadingStateCommand viewCommand = new ToLoadingStateCommand();
        commandQueue.add(viewCommand);
        if(this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.showProgress();
            }

            commandQueue.onApplied(viewCommand);
        }
    }

    /**
     * The message is held in the command, so a later applyTo shows the same text.
     */
    public void showError(String message) {
        ToastShortCommand viewCommand = new ToastShortCommand(message);
        commandQueue.add(viewCommand);
        if(this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.showError(message);
            }

            commandQueue.onApplied(viewCommand);
        }
    }

    /**
     * This queues a ToAuthScreenCommand, whose applyTo calls hideProgress, so a replay matches
     * this call.
     */
    public void hideProgress() {
        ToAuthScreenCommand viewCommand = new ToAuthScreenCommand();
        commandQueue.add(viewCommand);
        if(this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.hideProgress();
            }

            commandQueue.onApplied(viewCommand);
        }
    }

    public void showContent() {
        ToFieldStateCommand viewCommand = new ToFieldStateCommand();
        commandQueue.add(viewCommand);
        if(this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.showContent();
            }

            commandQueue.onApplied(viewCommand);
        }
    }

    /**
     * The flag is held in the command, so a later applyTo passes the same value.
     */
    public void setLoading(boolean visible) {
        ShowProgressCommand viewCommand = new ShowProgressCommand(visible);
        commandQueue.add(viewCommand);
        if(this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.setLoading(visible);
            }

            commandQueue.onApplied(viewCommand);
        }
    }

    /**
     * Unlike showError's ToastShortCommand, this call uses ToastLongCommand. Both keep the
     * message.
     */
    public void showToast(String message) {
        ToastLongCommand viewCommand = new ToastLongCommand(message);
        commandQueue.add(viewCommand);
        if(this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.showToast(message);
            }

            commandQueue.onApplied(viewCommand);
        }
    }

    /**
     * This queues a NoInternetErrorCommand, whose applyTo calls dismiss.
     */
    public void dismiss() {
        NoInternetErrorCommand viewCommand = new NoInternetErrorCommand();
        commandQueue.add(viewCommand);
        if(this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.dismiss();
            }

            commandQueue.onApplied(viewCommand);
        }
    }

    /**
     * Each command passes a name and a strategy class to super. Its applyTo must call the same
     * view method that queued it, or replays will diverge from live calls.
     */
    public class ToAuthScreenCommand extends ViewCommandBase<TaltaLiaView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        public void applyTo(TaltaLiaView controller) {
            controller.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommandBase<TaltaLiaView> {

        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // This is the only command using ProgressStrategy. The screen-state commands use
            // ScreenStateStrategy, and the rest use OneExecutionStrategy.
            super("showProgress", ProgressStrategy.class);
            this.visible = visible;
        }

        public void applyTo(TaltaLiaView controller) {
            controller.setLoading(visible);
        }
    }

    public class NoInternetErrorCommand extends ViewCommandBase<TaltaLiaView> {
        NoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);
        }

        public void applyTo(TaltaLiaView controller) {
            controller.dismiss();
        }
    }

    public class ToastLongCommand extends ViewCommandBase<TaltaLiaView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }

        public void applyTo(TaltaLiaView controller) {
            controller.showToast(message);
        }
    }

    public class ToastShortCommand extends ViewCommandBase<TaltaLiaView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStrategy.class);
            this.message = message;
        }

        public void applyTo(TaltaLiaView controller) {
            controller.showError(message);
        }
    }

    /**
     * This shares ScreenStateStrategy with ToLoadingStateCommand, since both switch the screen
     * state.
     */
    public class ToFieldStateCommand extends ViewCommandBase<TaltaLiaView> {
        ToFieldStateCommand() {
            super("toFieldState", ScreenStateStrategy.class);
        }

        public void applyTo(TaltaLiaView controller) {
            controller.showContent();
        }
    }

    public class ToLoadingStateCommand extends ViewCommandBase<TaltaLiaView> {
        ToLoadingStateCommand() {
            super("toLoadingState", ScreenStateStrategy.class);
        }

        public void applyTo(TaltaLiaView controller) {
            controller.showProgress();
        }
    }

    public class CloseScreenCommand extends ViewCommandBase<TaltaLiaView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStrategy.class);
        }

        public void applyTo(TaltaLiaView controller) {
            controller.goBack();
        }
    }
}
