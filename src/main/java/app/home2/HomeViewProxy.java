/*
 * Implements HomeView for twelve calls, each built the same way: the call becomes a command
 * holding its argument, the command goes to j.b, the same method with the same argument runs on
 * each view in k, and the command then goes to j.a. The nested command classes give each call a
 * tag string and a j1 class, and their a(v) methods repeat the call on one view. Several commands
 * are named after something other than the method they replay; each replay is noted at its class
 * below.
 */
package app.home2;

// Records each command and forwards it to every attached view.
public class HomeViewProxy extends i1.a_2<HomeView> implements HomeView {
    @Override
    public void showHelpDialog() {
        // showHelpDialog records an OpenKopimCommerceCommand, whose a(v) calls showHelpDialog, so
        // a replay repeats this exact call.
        final OpenKopimCommerceCommand command = new OpenKopimCommerceCommand();
        j.b(command);

        // Returning here when k is null or empty means the command has gone to j.b but skips j.a;
        // every method in this class shares this guard.
        if (k == null || k.isEmpty()) return;

        // Views are called in the iteration order of k, one after another on the calling thread,
        // before j.a runs.
        for (HomeView v : k) {
            v.showHelpDialog();
        }

        j.a(command);
    }

    @Override
    public void openDraleNor() {
        final OpenDraleNorScreenCommand command = new OpenDraleNorScreenCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.openDraleNor();
        }

        j.a(command);
    }

    @Override
    public void showNotificationsDialog() {
        final OpenKopimCommand command = new OpenKopimCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.showNotificationsDialog();
        }

        j.a(command);
    }

    @Override
    public void showError(final String text) {
        final ToastShortCommand command = new ToastShortCommand(text);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.showError(text);
        }

        j.a(command);
    }

    @Override
    public void openInvoices() {
        final OpenInvoiceScreenCommand command = new OpenInvoiceScreenCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.openInvoices();
        }

        j.a(command);
    }

    @Override
    public void hideProgress() {
        final ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.hideProgress();
        }

        j.a(command);
    }

    @Override
    public void setLoading(final boolean visible) {
        // The boolean is copied into the command so a later replay passes the same value that was
        // given here.
        final ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.setLoading(visible);
        }

        j.a(command);
    }

    @Override
    public void showToast(final String text) {
        final ToastLongCommand command = new ToastLongCommand(text);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.showToast(text);
        }

        j.a(command);
    }

    @Override
    public void showBalanceDialog() {
        final OpenSelfworkCardCommand command = new OpenSelfworkCardCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.showBalanceDialog();
        }

        j.a(command);
    }

    @Override
    public void showLimitsDialog() {
        final OpenSelfworkRatingCommand command = new OpenSelfworkRatingCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.showLimitsDialog();
        }

        j.a(command);
    }

    @Override
    public void dismiss() {
        final ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.dismiss();
        }

        j.a(command);
    }

    @Override
    public void showSecurityDialog() {
        final OpenFinesCommand command = new OpenFinesCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (HomeView v : k) {
            v.showSecurityDialog();
        }

        j.a(command);
    }

    public class ToAuthScreenCommand extends i1.b_2<HomeView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(HomeView v) {
            // Replays hideProgress, the method that creates this command.
            v.hideProgress();
        }
    }

    public class ShowProgressCommand extends i1.b_2<HomeView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // Only ShowProgressCommand passes j1.a_2 to the superclass; every other command in
            // this class passes j1.c_2.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(HomeView v) {
            v.setLoading(visible);
        }
    }

    public class ToastLongCommand extends i1.b_2<HomeView> {
        /**
         * The text is held in a final field, so each replay of this command shows the same string;
         * a null text is stored as given and handed on unchanged.
         */
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(HomeView v) {
            // Replays showToast with the stored text.
            v.showToast(text);
        }
    }

    public class OpenSelfworkRatingCommand extends i1.b_2<HomeView> {
        OpenSelfworkRatingCommand() {
            super("openSelfworkRating", j1.c_2.class);
        }

        @Override
        public void a(HomeView v) {
            // Replays showLimitsDialog, which is the method that creates this command.
            v.showLimitsDialog();
        }
    }

    public class OpenDraleNorScreenCommand extends i1.b_2<HomeView> {
        OpenDraleNorScreenCommand() {
            super("openDraleNorScreen", j1.c_2.class);
        }

        @Override
        public void a(HomeView v) {
            // Replays openDraleNor with no argument, as recorded by openDraleNor above.
            v.openDraleNor();
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<HomeView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(HomeView v) {
            // Replays dismiss, the method that creates this command.
            v.dismiss();
        }
    }

    public class OpenSelfworkCardCommand extends i1.b_2<HomeView> {
        OpenSelfworkCardCommand() {
            super("openSelfworkCard", j1.c_2.class);
        }

        @Override
        public void a(HomeView v) {
            // Replays showBalanceDialog, the method that creates this command.
            v.showBalanceDialog();
        }
    }

    public class ToastShortCommand extends i1.b_2<HomeView> {
        public final String text;

        ToastShortCommand(String text) {
            super("toastShort", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(HomeView v) {
            // Replays showError with the stored text, matching the call that created it.
            v.showError(text);
        }
    }

    public class OpenKopimCommerceCommand extends i1.b_2<HomeView> {
        OpenKopimCommerceCommand() {
            super("openKopimCommerce", j1.c_2.class);
        }

        @Override
        public void a(HomeView v) {
            // Replays showHelpDialog, the method that creates this command.
            v.showHelpDialog();
        }
    }

    public class OpenKopimCommand extends i1.b_2<HomeView> {
        OpenKopimCommand() {
            super("openKopim", j1.c_2.class);
        }

        @Override
        public void a(HomeView v) {
            // Replays showNotificationsDialog, the method that creates this command.
            v.showNotificationsDialog();
        }
    }

    public class OpenFinesCommand extends i1.b_2<HomeView> {
        OpenFinesCommand() {
            super("openFines", j1.c_2.class);
        }

        @Override
        public void a(HomeView v) {
            // Replays showSecurityDialog, the method that creates this command.
            v.showSecurityDialog();
        }
    }

    public class OpenInvoiceScreenCommand extends i1.b_2<HomeView> {
        OpenInvoiceScreenCommand() {
            super("openInvoiceScreen", j1.c_2.class);
        }

        @Override
        public void a(HomeView v) {
            // Replays openInvoices, the method that creates this command.
            v.openInvoices();
        }
    }
}
