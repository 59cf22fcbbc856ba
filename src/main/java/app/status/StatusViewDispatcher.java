/*
 * Implements HistoryView by wrapping each of its ten calls in a command that stores the arguments.
 * The command goes to j.b, the call is forwarded to each view in k, and then the command goes to
 * j.a. When k is null or empty, no view is called and j.a is skipped. Each command's a(view) calls
 * the same HistoryView method with its stored values. Its super call passes a tag string plus a j1
 * class: j1.a_2 for showProgress, j1.b_2 for setupStatus, and j1.c_2 for the rest.
 */
package app.status;

// View state: each command is recorded before and after it is applied to the attached views.
public class StatusViewDispatcher extends i1.a_2<HistoryView> implements HistoryView {
    @Override
    public void showDialog(int dialogType, int subType) {
        // Both ints are kept in order. showDialog(2, 5) becomes code 2 and level 5, and applying
        // the command calls showDialog(2, 5) again.
        i1.b_2<HistoryView> command = new ShowWarningInfoCommand(dialogType, subType);
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {

            for (HistoryView view : this.k) {
                view.showDialog(dialogType, subType);
            }

            // j.a follows the loop, so it is reached only after every attached view has taken the
            // call.
            j.a(command);
        }
    }

    @Override
    public void showError(String error) {
        i1.b_2<HistoryView> command = new ShowShortToastCommand(error);
        // The command is created and passed to j.b before k is checked, so it is recorded even
        // when no view is attached.
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (HistoryView view : this.k) {
                view.showError(error);
            }

            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress travels in ToAuthScreenCommand, whose a() calls hideProgress.
        i1.b_2<HistoryView> command = new ToAuthScreenCommand();
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (HistoryView view : this.k) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    @Override
    public void showTitle(int title) {
        // showTitle travels in ShowToastResourceCommand, tagged "toastShort".
        // ShowShortToastCommand, used by showError, has the same tag, so two command classes share
        // it: this one holds an int and the other a String.
        i1.b_2<HistoryView> command = new ShowToastResourceCommand(title);
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (HistoryView view : this.k) {
                view.showTitle(title);
            }

            j.a(command);
        }
    }

    @Override
    public void openHistoryScreen() {
        // openHistoryScreen maps to OpenHistoryCommand, whose a() calls openHistoryScreen.
        i1.b_2<HistoryView> command = new OpenHistoryCommand();
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (HistoryView view : this.k) {
                view.openHistoryScreen();
            }

            j.a(command);
        }
    }

    @Override
    public void setLinksEnabled(boolean isEnabled) {
        // This is the only call here whose command passes j1.b_2.class. The flag is stored, so
        // setLinksEnabled(false) is applied again as false.
        i1.b_2<HistoryView> command = new SetupStatusCommand(isEnabled);
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (HistoryView view : this.k) {
                view.setLinksEnabled(isEnabled);
            }

            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // ShowProgressCommand passes j1.a_2.class, while most other commands pass j1.c_2.class.
        i1.b_2<HistoryView> command = new ShowProgressCommand(isLoading);
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (HistoryView view : this.k) {
                view.setLoading(isLoading);
            }

            j.a(command);
        }
    }

    @Override
    public void showToast(String error) {
        // showToast goes through ShowLongToastCommand, tagged "toastLong". The string is stored as
        // given, null included.
        i1.b_2<HistoryView> command = new ShowLongToastCommand(error);
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (HistoryView view : this.k) {
                view.showToast(error);
            }

            j.a(command);
        }
    }

    @Override
    public void openEntranceMenu() {
        // openEntranceMenu maps to OpenDealsCommand, tagged "openDeals", whose a() calls
        // openEntranceMenu.
        i1.b_2<HistoryView> command = new OpenDealsCommand();
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (HistoryView view : this.k) {
                view.openEntranceMenu();
            }

            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // dismiss maps to ShowNoInternetErrorCommand, whose a() calls dismiss.
        i1.b_2<HistoryView> command = new ShowNoInternetErrorCommand();
        j.b(command);

        if (this.k != null && !this.k.isEmpty()) {
            for (HistoryView view : this.k) {
                view.dismiss();
            }

            j.a(command);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<HistoryView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.hideProgress();
        }
    }

    public class ShowWarningInfoCommand extends i1.b_2<HistoryView> {
        /**
         * code and level are final, so a command always applies the pair it was built with.
         */
        public final int code;
        public final int level;

        ShowWarningInfoCommand(int code, int level) {
            super("showWarningInfo", j1.c_2.class);
            this.code = code;
            this.level = level;
        }

        @Override
        public void a(HistoryView view) {
            view.showDialog(this.code, this.level);
        }
    }

    public class ShowProgressCommand extends i1.b_2<HistoryView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(HistoryView view) {
            view.setLoading(visible);
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<HistoryView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.dismiss();
        }
    }

    public class ShowLongToastCommand extends i1.b_2<HistoryView> {
        public final String message;

        ShowLongToastCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(HistoryView view) {
            view.showToast(this.message);
        }
    }

    public class ShowToastResourceCommand extends i1.b_2<HistoryView> {
        public final int resId;

        ShowToastResourceCommand(int resId) {
            super("toastShort", j1.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(HistoryView view) {
            view.showTitle(this.resId);
        }
    }

    public class ShowShortToastCommand extends i1.b_2<HistoryView> {
        public final String message;

        ShowShortToastCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(HistoryView view) {
            view.showError(this.message);
        }
    }

    public class SetupStatusCommand extends i1.b_2<HistoryView> {
        public final boolean enabled;

        SetupStatusCommand(boolean enabled) {
            super("setupStatus", j1.b_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(HistoryView view) {
            view.setLinksEnabled(this.enabled);
        }
    }

    public class OpenDealsCommand extends i1.b_2<HistoryView> {
        OpenDealsCommand() {
            super("openDeals", j1.c_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.openEntranceMenu();
        }
    }

    public class OpenHistoryCommand extends i1.b_2<HistoryView> {
        OpenHistoryCommand() {
            super("openHistory", j1.c_2.class);
        }

        @Override
        public void a(HistoryView view) {
            view.openHistoryScreen();
        }
    }
}
