/*
 * Implements InvoiceFillingView by turning each of its fifteen calls into a command that keeps the
 * call's arguments and, through a, makes the same call on a given view. Every method gives its
 * command to j.b, reads the view set k, and only when k is non-null and non-empty calls the
 * matching method on each view and then gives the same command to j.a. Nine commands pass
 * j1.a_2.class to super and six pass j1.c_2.class, the class being fixed per command type.
 * Commands are inner classes and keep a link to this dispatcher.
 */
package app.ui.invoice;


import com.daltario.android.model.InvoiceDto;

import java.util.Calendar;
import java.util.Set;

/**
 * Передаёт команды подключённым представлениям и хранит их в очереди команд
 */
@SuppressWarnings("unchecked")
public class InvoiceSendViewDispatcher extends i1.a_2<InvoiceFillingView> implements InvoiceFillingView {
    /**
     * Only the Calendar reference is stored; since Calendar is mutable, a caller that changes the
     * object after this call changes what a later a call passes to setDate.
     */
    @Override
    public void setDate(Calendar date) {
        SetupDateCommand command = new SetupDateCommand(date);
        j.b(command);

        // If k is null or empty, no view is called and j.a is skipped, leaving j.b as the only use
        // of the command.
        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.setDate(date);
            }
            j.a(command);
        }
    }

    /**
     * The flag is forwarded unchanged: with canSubmit false each view gets setSubmitEnabled(false)
     * and the command keeps false for later.
     */
    @Override
    public void setSubmitEnabled(boolean canSubmit) {
        EnableInvoiceButtonCommand command = new EnableInvoiceButtonCommand(canSubmit);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.setSubmitEnabled(canSubmit);
            }
            j.a(command);
        }
    }

    /**
     * Uses ToastShortCommand, tag "toastShort", which passes j1.c_2.class, unlike the setter
     * commands above.
     */
    @Override
    public void showError(String error) {
        ToastShortCommand command = new ToastShortCommand(error);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.showError(error);
            }
            j.a(command);
        }
    }

    /**
     * showLinkMode and showEmailMode each build an argument-free command, tagged "selectByLink"
     * and "selectByEmail", both with j1.a_2.class.
     */
    @Override
    public void showLinkMode() {
        SelectByLinkCommand command = new SelectByLinkCommand();
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.showLinkMode();
            }
            j.a(command);
        }
    }

    /**
     * Shares the Calendar reference with the command just as setDate does, but its command passes
     * j1.c_2.class instead of j1.a_2.class.
     */
    @Override
    public void openDatePicker(Calendar date) {
        OpenDatePickerCommand command = new OpenDatePickerCommand(date);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.openDatePicker(date);
            }
            j.a(command);
        }
    }

    /**
     * Delivered through ToAuthScreenCommand, whose a method calls hideProgress.
     */
    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    /**
     * The InvoiceDto is not copied; the command and every view receive the same reference.
     */
    @Override
    public void showInvoice(InvoiceDto invoice) {
        ShowSentScreenCommand command = new ShowSentScreenCommand(invoice);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.showInvoice(invoice);
            }
            j.a(command);
        }
    }

    /**
     * The argument named markVisible is what setEmailVerified receives on each view, both directly
     * and through ShowEmailMarkCommand.
     */
    @Override
    public void setEmailVerified(boolean markVisible) {
        ShowEmailMarkCommand command = new ShowEmailMarkCommand(markVisible);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.setEmailVerified(markVisible);
            }
            j.a(command);
        }
    }

    /**
     * The amount arrives as a String and is neither parsed nor checked here, e.g. "1500.00"
     * reaches each view exactly as passed.
     */
    @Override
    public void openReportingTab(String amount) {
        OpenReportingScreenCommand command = new OpenReportingScreenCommand(amount);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.openReportingTab(amount);
            }
            j.a(command);
        }
    }

    @Override
    public void showEmailMode() {
        SelectByEmailCommand command = new SelectByEmailCommand();
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.showEmailMode();
            }
            j.a(command);
        }
    }

    /**
     * Both true and false produce a ShowProgressCommand; only the stored flag tells them apart.
     */
    @Override
    public void setLoading(boolean isProgress) {
        ShowProgressCommand command = new ShowProgressCommand(isProgress);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.setLoading(isProgress);
            }
            j.a(command);
        }
    }

    /**
     * The description string, empty or null included, is stored and forwarded as is.
     */
    @Override
    public void setDescription(String description) {
        SetDescriptionCommand command = new SetDescriptionCommand(description);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.setDescription(description);
            }
            j.a(command);
        }
    }

    /**
     * Both bounds pass through as given, with no ordering check here: setAmountLimits(100, 5000)
     * reaches each view and the command as min 100, max 5000.
     */
    @Override
    public void setAmountLimits(long min, long max) {
        SetupAmountLimitsCommand command = new SetupAmountLimitsCommand(min, max);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.setAmountLimits(min, max);
            }
            j.a(command);
        }
    }

    /**
     * Builds ToastLongCommand, tag "toastLong", and calls showToast; it differs from showError in
     * command type and view method.
     */
    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.showToast(message);
            }
            j.a(command);
        }
    }

    /**
     * Delivered through ShowNoInternetErrorCommand, whose a method calls dismiss.
     */
    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        Set<InvoiceFillingView> local = k;
        if (local != null && !local.isEmpty()) {
            for (InvoiceFillingView view : k) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    /**
     * Tag "setupDate" with j1.a_2.class; a passes the stored Calendar to setDate.
     */
    public class SetupDateCommand extends i1.b_2<InvoiceFillingView> {
        public final Calendar date;

        SetupDateCommand(Calendar date) {
            super("setupDate", j1.a_2.class);
            this.date = date;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.setDate(date);
        }
    }

    /**
     * Its tag "enableInvoiceBtn" is shorter than the class name; a hands canSubmit to
     * setSubmitEnabled.
     */
    public class EnableInvoiceButtonCommand extends i1.b_2<InvoiceFillingView> {
        public final boolean canSubmit;

        EnableInvoiceButtonCommand(boolean canSubmit) {
            super("enableInvoiceBtn", j1.a_2.class);
            this.canSubmit = canSubmit;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.setSubmitEnabled(canSubmit);
        }
    }

    /**
     * Tag "toastShort" with j1.c_2.class; the field error goes to showError.
     */
    public class ToastShortCommand extends i1.b_2<InvoiceFillingView> {
        public final String error;

        ToastShortCommand(String error) {
            super("toastShort", j1.c_2.class);
            this.error = error;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.showError(error);
        }
    }

    public class SelectByLinkCommand extends i1.b_2<InvoiceFillingView> {
        SelectByLinkCommand() {
            super("selectByLink", j1.a_2.class);
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.showLinkMode();
        }
    }

    /**
     * Tag "openDatePicker" with j1.c_2.class, unlike SetupDateCommand, which stores a Calendar the
     * same way but passes j1.a_2.class.
     */
    public class OpenDatePickerCommand extends i1.b_2<InvoiceFillingView> {
        public final Calendar date;

        OpenDatePickerCommand(Calendar date) {
            super("openDatePicker", j1.c_2.class);
            this.date = date;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.openDatePicker(date);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<InvoiceFillingView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.hideProgress();
        }
    }

    /**
     * Tag "showSentScreen" with j1.a_2.class; a calls showInvoice with the stored reference.
     */
    public class ShowSentScreenCommand extends i1.b_2<InvoiceFillingView> {
        public final InvoiceDto invoice;

        ShowSentScreenCommand(InvoiceDto invoice) {
            super("showSentScreen", j1.a_2.class);
            this.invoice = invoice;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.showInvoice(invoice);
        }
    }

    /**
     * Tag "showEmailMark" with j1.a_2.class; the stored flag goes to setEmailVerified.
     */
    public class ShowEmailMarkCommand extends i1.b_2<InvoiceFillingView> {
        public final boolean markVisible;

        ShowEmailMarkCommand(boolean markVisible) {
            super("showEmailMark", j1.a_2.class);
            this.markVisible = markVisible;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.setEmailVerified(markVisible);
        }
    }

    /**
     * Keeps the amount String as received; a calls openReportingTab with it.
     */
    public class OpenReportingScreenCommand extends i1.b_2<InvoiceFillingView> {
        public final String amount;

        OpenReportingScreenCommand(String amount) {
            super("openReportingScreen", j1.c_2.class);
            this.amount = amount;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.openReportingTab(amount);
        }
    }

    public class SelectByEmailCommand extends i1.b_2<InvoiceFillingView> {
        SelectByEmailCommand() {
            super("selectByEmail", j1.a_2.class);
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.showEmailMode();
        }
    }

    /**
     * Tag "showProgress" with j1.a_2.class, so loading on and off share one tag and one class.
     */
    public class ShowProgressCommand extends i1.b_2<InvoiceFillingView> {
        public final boolean isProgress;

        ShowProgressCommand(boolean isProgress) {
            super("showProgress", j1.a_2.class);
            this.isProgress = isProgress;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.setLoading(isProgress);
        }
    }

    /**
     * Tag "setDescription" with j1.a_2.class; a passes the stored string to setDescription.
     */
    public class SetDescriptionCommand extends i1.b_2<InvoiceFillingView> {
        public final String description;

        SetDescriptionCommand(String description) {
            super("setDescription", j1.a_2.class);
            this.description = description;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.setDescription(description);
        }
    }

    /**
     * Both bounds are final longs set once; a always calls setAmountLimits with min first and max
     * second.
     */
    public class SetupAmountLimitsCommand extends i1.b_2<InvoiceFillingView> {
        public final long min;
        public final long max;

        SetupAmountLimitsCommand(long min, long max) {
            super("setupAmountLimits", j1.a_2.class);
            this.min = min;
            this.max = max;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.setAmountLimits(min, max);
        }
    }

    /**
     * Tag "toastLong" with j1.c_2.class; a calls showToast with the stored message.
     */
    public class ToastLongCommand extends i1.b_2<InvoiceFillingView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.showToast(message);
        }
    }

    /**
     * Tag "showNoInternetConnectionError" with j1.c_2.class; a calls dismiss and stores nothing.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<InvoiceFillingView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(InvoiceFillingView view) {
            view.dismiss();
        }
    }
}
