/*
 * Forwards each PinCodeView2 call to every attached view and records it as an inner command
 * object. Each interface method wraps its arguments in a matching command and passes it to j.b. It
 * then repeats the call on each view in k and, only if k held a view, passes the same command to
 * j.a. Each command keeps its arguments in final fields, so its a(view) makes the same call with
 * the values from the moment it was created.
 */
package app.codeentry;

import i1.a_2;
import i1.b_2;

// Every call is queued as a command in j, applied to each attached view in k, then reported back to j.
public class MulticastCodeEntryView extends a_2<PinCodeView2> implements PinCodeView2 {

    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        // j.b runs before the k check, so the command reaches j even when k is null or empty. In
        // that case no view is called and j.a is skipped.
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.dismiss();
            }
            // j.a is reached only after looping over a non-empty k; every method below follows
            // this same order.
            j.a(command);
        }
    }

    @Override
    public void setLabel(String s) {
        SetupLabelCommand command = new SetupLabelCommand(s);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.setLabel(s);
            }
            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.showToast(message);
            }
            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    @Override
    public void showError(String message) {
        ToastShortCommand command = new ToastShortCommand(message);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.showError(message);
            }
            j.a(command);
        }
    }

    @Override
    public void onAuthSuccess() {
        ToMainScreenCommand command = new ToMainScreenCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.onAuthSuccess();
            }
            j.a(command);
        }
    }

    @Override
    public void onRegistrationComplete(String name) {
        ToRegistrationFinishCommand command = new ToRegistrationFinishCommand(name);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.onRegistrationComplete(name);
            }
            j.a(command);
        }
    }

    @Override
    public void updateIndicator(String code) {
        SetupCodeCommand command = new SetupCodeCommand(code);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.updateIndicator(code);
            }
            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.setLoading(isLoading);
            }
            j.a(command);
        }
    }

    @Override
    public void hideLabel() {
        OnErrorCommand command = new OnErrorCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeView2 view : k) {
                view.hideLabel();
            }
            j.a(command);
        }
    }

    /**
     * Holds the code string given to updateIndicator; a() passes it back unchanged.
     */
    public class SetupCodeCommand extends b_2<PinCodeView2> {

        public final String code;

        SetupCodeCommand(String code) {
            super("setupCode", j1.c_2.class);
            this.code = code;
        }

        @Override
        public void a(PinCodeView2 view) {
            view.updateIndicator(code);
        }
    }

    public class OnErrorCommand extends b_2<PinCodeView2> {

        OnErrorCommand() {
            super("onError", j1.c_2.class);
        }

        @Override
        public void a(PinCodeView2 view) {
            view.hideLabel();
        }
    }

    public class SetupLabelCommand extends b_2<PinCodeView2> {

        public final String label;

        SetupLabelCommand(String label) {
            // Uses j1.a_2 where most commands in this class use j1.c_2; ShowProgressCommand is the
            // only other one that does.
            super("setupLabel", j1.a_2.class);
            this.label = label;
        }

        @Override
        public void a(PinCodeView2 view) {
            view.setLabel(label);
        }
    }

    public class ToRegistrationFinishCommand extends b_2<PinCodeView2> {

        public final String userName;

        ToRegistrationFinishCommand(String userName) {
            // userName is fixed when the command is built, so later changes to the caller's value
            // do not affect a().
            super("toRegistrationFinish", j1.c_2.class);
            this.userName = userName;
        }

        @Override
        public void a(PinCodeView2 view) {
            view.onRegistrationComplete(userName);
        }
    }

    public class ToAuthScreenCommand extends b_2<PinCodeView2> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(PinCodeView2 view) {
            view.hideProgress();
        }
    }

    public class ToMainScreenCommand extends b_2<PinCodeView2> {

        ToMainScreenCommand() {
            super("toMainScreen", j1.c_2.class);
        }

        @Override
        public void a(PinCodeView2 view) {
            view.onAuthSuccess();
        }
    }

    public class ToastLongCommand extends b_2<PinCodeView2> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PinCodeView2 view) {
            view.showToast(message);
        }
    }

    public class ToastShortCommand extends b_2<PinCodeView2> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PinCodeView2 view) {
            view.showError(message);
        }
    }

    public class ShowNoInternetErrorCommand extends b_2<PinCodeView2> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(PinCodeView2 view) {
            view.dismiss();
        }
    }

    public class ShowProgressCommand extends b_2<PinCodeView2> {

        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // Built with j1.a_2, like SetupLabelCommand, unlike the rest of the commands in this
            // class.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PinCodeView2 view) {
            // Re-applies the stored visible flag, so a command built with false calls
            // setLoading(false).
            view.setLoading(visible);
        }
    }
}
