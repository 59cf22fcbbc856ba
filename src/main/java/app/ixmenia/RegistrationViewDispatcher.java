/*
 * Implements IxmeNiaView by forwarding each call to every view held in k. Each call's arguments
 * are wrapped in a nested command object whose a() makes the same call again on a given view.
 * RegistrationModule creates this dispatcher through its a(). j.b gets the command before any view
 * is touched, so it receives the command even when no view is attached, while j.a is reached only
 * when k is non-null and non-empty. Each view method has its own command class, and each class
 * fixes a string tag and a j1 class in its super call.
 */
package app.ixmenia;

import com.daltario.android.model.Agent;

import app.ixmenia.ui.IncomeModelDto;

import i1.a_2;

import i1.b_2;

import java.util.Calendar;
import java.util.Set;

/**
 * Forwards every IxmeNiaView call to the views in k, wrapping it in a command object. Every
 * method keeps the same order: build the command, pass it to j.b, call each view, then pass it to
 * j.a.
 */
public class RegistrationViewDispatcher extends a_2<IxmeNiaView> implements IxmeNiaView {

    @Override
    public void setInnValid(boolean isValid) {
        // The command captures isValid so that ValidInnCommand.a can make the same setInnValid
        // call later.
        ValidInnCommand command = new ValidInnCommand(isValid);
        j.b(command);

        // Copying k into a local means the null check and the loop read the same set.
        Set<IxmeNiaView> innViews = k;
        // When k is null or empty, no view is called and j.a is skipped, but j.b above has already
        // received the command.
        if (null != innViews && !innViews.isEmpty()) {
            for (IxmeNiaView view : innViews) {
                view.setInnValid(isValid);
            }
            // j.a runs once after all views in the set have been called, not once per view.
            j.a(command);
        }
    }

    @Override
    public void showDate(Calendar date) {
        // SetupDateCommand keeps this same Calendar object, not a copy, so a change made to it
        // later by the caller is seen when the command is replayed.
        SetupDateCommand command = new SetupDateCommand(date);
        j.b(command);

        Set<IxmeNiaView> dateViews = k;
        if (null != dateViews && !dateViews.isEmpty()) {
            for (IxmeNiaView view : dateViews) {
                view.showDate(date);
            }
            j.a(command);
        }

    }

    @Override
    public void showError(String error) {
        // showError wraps its text in ToastShortCommand, whose a() calls showError again, not
        // showToast.
        ToastShortCommand command = new ToastShortCommand(error);
        j.b(command);

        Set<IxmeNiaView> errorViews = k;
        if (null != errorViews && !errorViews.isEmpty()) {
            for (IxmeNiaView view : errorViews) {
                view.showError(error);
            }
            j.a(command);
        }
    }

    @Override
    public void showDatePicker(Calendar date) {
        // OpenDatePickerCommand passes j1.c_2.class to its super call, while SetupDateCommand
        // passes j1.a_2.class for the same kind of Calendar argument.
        OpenDatePickerCommand command = new OpenDatePickerCommand(date);
        j.b(command);

        Set<IxmeNiaView> datePickerViews = k;
        if (null != datePickerViews && !datePickerViews.isEmpty()) {
            for (IxmeNiaView view : datePickerViews) {
                view.showDatePicker(date);
            }
            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress builds ToAuthScreenCommand, which holds no data, and that command's a()
        // calls hideProgress.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        Set<IxmeNiaView> authScreenViews = k;
        if (null != authScreenViews && !authScreenViews.isEmpty()) {
            for (IxmeNiaView view : authScreenViews) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    @Override
    public void submitIxmeNia(IncomeModelDto preview) {
        // The preview DTO is kept by reference in OpenPreviewCommand and handed unchanged to each
        // view.
        OpenPreviewCommand command = new OpenPreviewCommand(preview);
        j.b(command);

        Set<IxmeNiaView> previewViews = k;
        if (null != previewViews && !previewViews.isEmpty()) {
            for (IxmeNiaView view : previewViews) {
                view.submitIxmeNia(preview);
            }
            j.a(command);
        }

    }

    @Override
    public void setLoading(boolean isLoading) {
        // isLoading is stored in the command's visible field, so both true and false go through
        // the same ShowProgressCommand class.
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        j.b(command);

        Set<IxmeNiaView> loadingViews = k;
        if (null != loadingViews && !loadingViews.isEmpty()) {
            for (IxmeNiaView view : loadingViews) {
                view.setLoading(isLoading);
            }
            j.a(command);
        }

    }

    @Override
    public void showAgent(Agent agent) {
        // A null agent is checked neither here nor in UpdateSelectedAgentCommand, so it reaches
        // each view as it is.
        UpdateSelectedAgentCommand command = new UpdateSelectedAgentCommand(agent);
        j.b(command);

        Set<IxmeNiaView> showAgentViews = k;
        if (null != showAgentViews && !showAgentViews.isEmpty()) {
            for (IxmeNiaView view : showAgentViews) {
                view.showAgent(agent);
            }
            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast uses ToastLongCommand, while showError uses ToastShortCommand, and both
        // forward the message string without changing it.
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        Set<IxmeNiaView> toastViews = k;
        if (null != toastViews && !toastViews.isEmpty()) {
            for (IxmeNiaView view : toastViews) {
                view.showToast(message);
            }
            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // dismiss builds ShowNoInternetErrorCommand, which has no fields, so every replay makes
        // the same argument-free dismiss call.
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        Set<IxmeNiaView> showNoInternetViews = k;
        if (null != showNoInternetViews && !showNoInternetViews.isEmpty()) {
            for (IxmeNiaView view : showNoInternetViews) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        // isEnabled is stored as EnableContinueButtonCommand.enabled and passed back into
        // setSubmitEnabled on replay.
        EnableContinueButtonCommand command = new EnableContinueButtonCommand(isEnabled);
        j.b(command);

        Set<IxmeNiaView> continueButtonEnabledViews = k;
        if (null != continueButtonEnabledViews && !continueButtonEnabledViews.isEmpty()) {
            for (IxmeNiaView view : continueButtonEnabledViews) {
                view.setSubmitEnabled(isEnabled);
            }
            j.a(command);
        }
    }

    /**
     * Each command's string tag names the IxmeNiaView method its a() calls. Keep the two in step
     * when a view method is renamed.
     */
    public class ToAuthScreenCommand extends b_2<IxmeNiaView> {

        ToAuthScreenCommand() {
            // This command passes only its tag and j1.c_2.class to b_2, with no argument to hold.
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaView view) {
            view.hideProgress();
        }
    }

    /**
     * The command constructors are package-private and these are inner classes, so each command
     * instance belongs to an enclosing dispatcher instance.
     */
    public class ShowProgressCommand extends b_2<IxmeNiaView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // ShowProgress, EnableContinueButton, ValidInn, UpdateSelectedAgent and SetupDate pass
            // j1.a_2.class here, while the other commands in this file pass j1.c_2.class.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(IxmeNiaView view) {
            view.setLoading(visible);
        }
    }

    public class ShowNoInternetErrorCommand extends b_2<IxmeNiaView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaView view) {
            // The replay is a plain dismiss() call, because the command carries no state.
            view.dismiss();
        }
    }

    public class ToastLongCommand extends b_2<IxmeNiaView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(IxmeNiaView view) {
            // message is forwarded without a null check.
            view.showToast(message);
        }
    }

    public class ToastShortCommand extends b_2<IxmeNiaView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(IxmeNiaView view) {
            // The short-toast command replays showError with the stored text.
            view.showError(message);
        }
    }

    public class EnableContinueButtonCommand extends b_2<IxmeNiaView> {
        public final boolean enabled;

        EnableContinueButtonCommand(boolean enabled) {
            super("enableContinueButton", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(IxmeNiaView view) {
            // enabled is final, so each replay of a given command sets the same button state.
            view.setSubmitEnabled(enabled);
        }
    }

    public class OpenPreviewCommand extends b_2<IxmeNiaView> {
        public final IncomeModelDto preview;

        OpenPreviewCommand(IncomeModelDto preview) {
            super("openPreviewScreen", j1.c_2.class);
            this.preview = preview;
        }

        @Override
        public void a(IxmeNiaView view) {
            // Each replay passes the same IncomeModelDto reference that was captured at
            // construction.
            view.submitIxmeNia(preview);
        }
    }

    public class ValidInnCommand extends b_2<IxmeNiaView> {
        public final boolean valid;

        ValidInnCommand(boolean valid) {
            super("validInn", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(IxmeNiaView view) {
            // valid holds the boolean given to setInnValid when the command was built.
            view.setInnValid(valid);
        }
    }

    public class UpdateSelectedAgentCommand extends b_2<IxmeNiaView> {
        public final Agent agent;

        UpdateSelectedAgentCommand(Agent agent) {
            super("updateSelectedAgent", j1.a_2.class);
            this.agent = agent;
        }

        @Override
        public void a(IxmeNiaView view) {
            // The stored Agent reference is passed as is, including null.
            view.showAgent(agent);
        }
    }

    public class SetupDateCommand extends b_2<IxmeNiaView> {
        public final Calendar date;

        SetupDateCommand(Calendar date) {
            super("setupDate", j1.a_2.class);
            this.date = date;
        }

        @Override
        public void a(IxmeNiaView view) {
            // Each replay passes the same Calendar instance, including any changes made to it
            // since the command was built.
            view.showDate(date);
        }
    }

    public class OpenDatePickerCommand extends b_2<IxmeNiaView> {
        public final Calendar date;

        OpenDatePickerCommand(Calendar date) {
            super("openDatePicker", j1.c_2.class);
            this.date = date;
        }

        @Override
        public void a(IxmeNiaView view) {
            // The picker command replays showDatePicker with the Calendar it was built with.
            view.showDatePicker(date);
        }
    }
}
