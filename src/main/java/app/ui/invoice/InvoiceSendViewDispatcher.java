package app.ui.invoice;

import app.mvp.viewstate.ViewCommand;
import app.mvp.viewstate.ViewStateFactory;
import app.mvp.viewstate.strategy.OneExecutionStrategy;
import app.mvp.viewstate.strategy.SingleStateStrategy;

import com.daltario.android.model.InvoiceDto;

import java.util.Calendar;
import java.util.Set;

/**
 * Передаёт команды подключённым представлениям и хранит их в очереди команд
 */
@SuppressWarnings("unchecked")
public class InvoiceSendViewDispatcher extends ViewStateFactory<InvoiceFillingView> implements InvoiceFillingView {
    /**
     * Every view method below uses the same order. It enqueues the command, calls the same method
     * on each attached view, then dequeues the command. With a null or empty view set, nothing is
     * delivered and the command stays in commandQueue. Because enqueueing comes first, the command
     * is recorded even when no view is attached.
     */
    @Override
    public void setDate(Calendar date) {
        SetupDateCommand command = new SetupDateCommand(date);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        // A null set and an empty set are both treated as having no attached view.
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.setDate(date);
            }
            // The command is removed only after every attached view has run setDate. If a view
            // throws, this line is skipped and the command stays queued.
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void setSubmitEnabled(boolean canSubmit) {
        EnableInvoiceButtonCommand command = new EnableInvoiceButtonCommand(canSubmit);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.setSubmitEnabled(canSubmit);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * showError is queued as ToastShortCommand, and that command's apply calls showError again.
     */
    @Override
    public void showError(String error) {
        ToastShortCommand command = new ToastShortCommand(error);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.showError(error);
            }
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void showLinkMode() {
        SelectByLinkCommand command = new SelectByLinkCommand();
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.showLinkMode();
            }
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void openDatePicker(Calendar date) {
        OpenDatePickerCommand command = new OpenDatePickerCommand(date);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.openDatePicker(date);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * hideProgress is queued as ToAuthScreenCommand. Its apply calls hideProgress, so replaying it
     * has the same effect as the direct call.
     */
    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.hideProgress();
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * The invoice is stored as given, with no null check, and is handed unchanged to each view.
     */
    @Override
    public void showInvoice(InvoiceDto invoice) {
        ShowSentScreenCommand command = new ShowSentScreenCommand(invoice);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.showInvoice(invoice);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * setEmailVerified is queued as ShowEmailMarkCommand, which applies setEmailVerified with the
     * same flag.
     */
    @Override
    public void setEmailVerified(boolean markVisible) {
        ShowEmailMarkCommand command = new ShowEmailMarkCommand(markVisible);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.setEmailVerified(markVisible);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * The amount stays a String. It is neither parsed nor checked before it reaches the views.
     */
    @Override
    public void openReportingTab(String amount) {
        OpenReportingScreenCommand command = new OpenReportingScreenCommand(amount);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.openReportingTab(amount);
            }
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void showEmailMode() {
        SelectByEmailCommand command = new SelectByEmailCommand();
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.showEmailMode();
            }
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void setLoading(boolean isProgress) {
        ShowProgressCommand command = new ShowProgressCommand(isProgress);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.setLoading(isProgress);
            }
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void setDescription(String description) {
        SetDescriptionCommand command = new SetDescriptionCommand(description);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.setDescription(description);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * min and max are passed through as given. Nothing here checks that min <= max, so a call such
     * as (500, 100) reaches the views unchanged.
     */
    @Override
    public void setAmountLimits(long min, long max) {
        SetupAmountLimitsCommand command = new SetupAmountLimitsCommand(min, max);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.setAmountLimits(min, max);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * showToast is queued as ToastLongCommand. showError uses ToastShortCommand instead.
     */
    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.showToast(message);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * dismiss is queued as ShowNoInternetErrorCommand, and that command's apply calls dismiss.
     */
    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        commandQueue.enqueue(command);

        Set<InvoiceFillingView> local = views;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : views) {
                view.dismiss();
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * Each command stores the call's arguments in final fields and repeats the call in apply. The
     * constructor passes ViewCommand a tag string and a strategy class.
     */
    public class SetupDateCommand extends ViewCommand<InvoiceFillingView> {
        /**
         * The Calendar is kept by reference. Changes made to it after the call also appear when
         * this command is applied.
         */
        public final Calendar date;

        SetupDateCommand(Calendar date) {
            // SingleStateStrategy is used for the state setters: date, submit flag, link or email
            // mode, invoice, email mark, progress, description and amount limits.
            super("setupDate", SingleStateStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.setDate(date);
        }
    }

    public class EnableInvoiceButtonCommand extends ViewCommand<InvoiceFillingView> {
        public final boolean canSubmit;

        EnableInvoiceButtonCommand(boolean canSubmit) {
            super("enableInvoiceBtn", SingleStateStrategy.class);
            this.canSubmit = canSubmit;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.setSubmitEnabled(canSubmit);
        }
    }

    public class ToastShortCommand extends ViewCommand<InvoiceFillingView> {
        public final String error;

        ToastShortCommand(String error) {
            // OneExecutionStrategy is used for toasts, the date picker, hideProgress, the
            // reporting tab and dismiss.
            super("toastShort", OneExecutionStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.showError(error);
        }
    }

    public class SelectByLinkCommand extends ViewCommand<InvoiceFillingView> {
        /**
         * Carries no arguments. apply only repeats the switch to link mode.
         */
        SelectByLinkCommand() {
            super("selectByLink", SingleStateStrategy.class);
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.showLinkMode();
        }
    }

    public class OpenDatePickerCommand extends ViewCommand<InvoiceFillingView> {
        public final Calendar date;

        OpenDatePickerCommand(Calendar date) {
            super("openDatePicker", OneExecutionStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.openDatePicker(date);
        }
    }

    public class ToAuthScreenCommand extends ViewCommand<InvoiceFillingView> {
        /**
         * The class name and tag say auth screen, but apply only calls hideProgress.
         */
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.hideProgress();
        }
    }

    public class ShowSentScreenCommand extends ViewCommand<InvoiceFillingView> {
        public final InvoiceDto invoice;

        ShowSentScreenCommand(InvoiceDto invoice) {
            super("showSentScreen", SingleStateStrategy.class);
            this.invoice = invoice;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.showInvoice(invoice);
        }
    }

    public class ShowEmailMarkCommand extends ViewCommand<InvoiceFillingView> {
        public final boolean markVisible;

        ShowEmailMarkCommand(boolean markVisible) {
            super("showEmailMark", SingleStateStrategy.class);
            this.markVisible = markVisible;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.setEmailVerified(markVisible);
        }
    }

    public class OpenReportingScreenCommand extends ViewCommand<InvoiceFillingView> {
        public final String amount;

        OpenReportingScreenCommand(String amount) {
            super("openReportingScreen", OneExecutionStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.openReportingTab(amount);
        }
    }

    public class SelectByEmailCommand extends ViewCommand<InvoiceFillingView> {
        SelectByEmailCommand() {
            super("selectByEmail", SingleStateStrategy.class);
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.showEmailMode();
        }
    }

    public class ShowProgressCommand extends ViewCommand<InvoiceFillingView> {
        public final boolean isProgress;

        ShowProgressCommand(boolean isProgress) {
            super("showProgress", SingleStateStrategy.class);
            this.isProgress = isProgress;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.setLoading(isProgress);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<InvoiceFillingView> {
        public final String description;

        SetDescriptionCommand(String description) {
            super("setDescription", SingleStateStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.setDescription(description);
        }
    }

    public class SetupAmountLimitsCommand extends ViewCommand<InvoiceFillingView> {
        /**
         * Kept exactly as received, in the same order as the setAmountLimits arguments.
         */
        public final long min;
        public final long max;

        SetupAmountLimitsCommand(long min, long max) {
            super("setupAmountLimits", SingleStateStrategy.class);
            this.min = min;
            this.max = max;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.setAmountLimits(min, max);
        }
    }

    public class ToastLongCommand extends ViewCommand<InvoiceFillingView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.showToast(message);
        }
    }

    public class ShowNoInternetErrorCommand extends ViewCommand<InvoiceFillingView> {
        ShowNoInternetErrorCommand() {
            // The tag "showNoInternetConnectionError" differs from the class name. apply calls
            // dismiss.
            super("showNoInternetConnectionError", OneExecutionStrategy.class);
        }

        @Override
        public void apply(InvoiceFillingView view) {
            view.dismiss();
        }
    }
}
