/*
 * Implements ClientStatusView by turning each call into a command object and handing it to j.b.
 * The call is then forwarded to every view in k, and the command is handed to j.a afterwards. When
 * k is null or empty, no view is called and j.a is skipped, so only j.b sees the command. Each
 * command keeps the call's arguments in final fields, and its a(view) calls the matching view
 * method with them. This lets a recorded command be applied to a view later. The super call of
 * each command passes a tag string and a j1 class.
 */
package app.authprofile;

// View state: each command is recorded before and after it is applied to the attached views.
public class AuthProfileViewDispatcher extends i1.a_2<ClientStatusView> implements ClientStatusView {
    @Override
    public void showError(String error) {
        // The command is built before any view is touched, so j.b receives it even when no view is
        // attached.
        i1.b_2<ClientStatusView> command = new ShowShortToastCommand(error);
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (ClientStatusView view : this.k) {
                view.showError(error);
            }

            // j.a comes after the loop, so it is reached only once every attached view has taken
            // the call; a view that throws stops the loop before j.a.
            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress travels in ToAuthScreenCommand, whose a() calls hideProgress again. The tag
        // "toAuthScreen" is the only place that name appears.
        i1.b_2<ClientStatusView> command = new ToAuthScreenCommand();
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (ClientStatusView view : this.k) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    @Override
    public void showEntranceBlocked() {
        // showEntranceBlocked maps to OpenSendingStateCommand, whose a() calls
        // showEntranceBlocked.
        i1.b_2<ClientStatusView> command = new OpenSendingStateCommand();
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (ClientStatusView view : this.k) {
                view.showEntranceBlocked();
            }

            j.a(command);
        }
    }

    @Override
    public void navigateToMain() {
        // navigateToMain maps to OpenSuccessStateCommand, whose a() calls navigateToMain.
        i1.b_2<ClientStatusView> command = new OpenSuccessStateCommand();
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (ClientStatusView view : this.k) {
                view.navigateToMain();
            }

            j.a(command);
        }
    }

    @Override
    public void showClientInfoError() {
        // showClientInfoError maps to OpenFeelingStateCommand, whose a() calls
        // showClientInfoError.
        i1.b_2<ClientStatusView> command = new OpenFeelingStateCommand();
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (ClientStatusView view : this.k) {
                view.showClientInfoError();
            }

            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag is captured in the command, so applying it later sets the same state. For
        // example, setLoading(true) followed by setLoading(false) yields two commands, with
        // visible true and then false.
        i1.b_2<ClientStatusView> command = new ShowProgressCommand(isLoading);
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (ClientStatusView view : this.k) {
                view.setLoading(isLoading);
            }

            j.a(command);
        }
    }

    @Override
    public void showToast(String error) {
        // showToast uses ShowLongToastCommand and showError uses ShowShortToastCommand. Both pass
        // the string through unchanged, null included.
        i1.b_2<ClientStatusView> command = new ShowLongToastCommand(error);
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (ClientStatusView view : this.k) {
                view.showToast(error);
            }

            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // dismiss maps to ShowNoInternetErrorCommand, whose a() calls dismiss.
        i1.b_2<ClientStatusView> command = new ShowNoInternetErrorCommand();
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (ClientStatusView view : this.k) {
                view.dismiss();
            }

            j.a(command);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<ClientStatusView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(ClientStatusView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends i1.b_2<ClientStatusView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // The other commands in this class pass j1.c_2.class; this one passes j1.a_2.class.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ClientStatusView view) {
            view.setLoading(visible);
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<ClientStatusView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(ClientStatusView view) {
            view.dismiss();
        }
    }

    public class ShowLongToastCommand extends i1.b_2<ClientStatusView> {
        public final String message;

        ShowLongToastCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ClientStatusView view) {
            view.showToast(this.message);
        }
    }

    public class ShowShortToastCommand extends i1.b_2<ClientStatusView> {
        public final String message;

        ShowShortToastCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ClientStatusView view) {
            view.showError(this.message);
        }
    }

    public class OpenFeelingStateCommand extends i1.b_2<ClientStatusView> {
        OpenFeelingStateCommand() {
            super("openFeelingState", j1.c_2.class);
        }

        @Override
        public void a(ClientStatusView view) {
            view.showClientInfoError();
        }
    }

    public class OpenSendingStateCommand extends i1.b_2<ClientStatusView> {
        OpenSendingStateCommand() {
            super("openSendingState", j1.c_2.class);
        }

        @Override
        public void a(ClientStatusView view) {
            view.showEntranceBlocked();
        }
    }

    public class OpenSuccessStateCommand extends i1.b_2<ClientStatusView> {
        OpenSuccessStateCommand() {
            super("openSuccessState", j1.c_2.class);
        }

        @Override
        public void a(ClientStatusView view) {
            view.navigateToMain();
        }
    }
}
