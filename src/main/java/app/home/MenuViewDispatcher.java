/*
 * Each HomeView call is turned into a command object that holds its arguments. The command is
 * passed to j.b first. Then, if any views are attached in k, the call is made on each of them and
 * the command is passed to j.a. With no views attached, only j.b sees the command. Every command
 * has a string tag and a class argument, and replays one HomeView method through a(view). Tags and
 * method names differ in several cases; for example, the "openKopim" command replays
 * showSecondDialog.
 */
package app.home;

import i1.a_2;
import i1.b_2;

import java.util.Iterator;

/** View state that records each command and forwards it to the attached views. */
public class MenuViewDispatcher extends a_2<HomeView> implements HomeView {

    /**
     * Tagged "openFines" with j1.c_2; replay calls showFinesDialog.
     */
    public class OpenFinesCommand extends b_2<HomeView> {
        OpenFinesCommand() {
            super("openFines", j1.c_2.class);
        }

        @Override
        public void a(HomeView view) {
            view.showFinesDialog();
        }
    }

    /**
     * Tagged "openKopim" with j1.c_2; replay calls showSecondDialog.
     */
    public class OpenKopimCommand extends b_2<HomeView> {
        OpenKopimCommand() {
            super("openKopim", j1.c_2.class);
        }

        @Override
        public void a(HomeView view) {
            view.showSecondDialog();
        }
    }

    /**
     * Tagged "openKopimCommerce" with j1.c_2; replay calls showInfoDialog.
     */
    public class OpenKopimCommerceCommand extends b_2<HomeView> {
        OpenKopimCommerceCommand() {
            super("openKopimCommerce", j1.c_2.class);
        }

        @Override
        public void a(HomeView view) {
            view.showInfoDialog();
        }
    }

    public class OpenRequestMoneyCommand extends b_2<HomeView> {
        OpenRequestMoneyCommand() {
            super("openRequestMoneyScreen", j1.c_2.class);
        }

        @Override
        public void a(HomeView view) {
            view.openRequestMoney();
        }
    }

    /**
     * Tagged "openSelfworkCard"; replay calls showCardDialog.
     */
    public class OpenSelfworkCardCommand extends b_2<HomeView> {
        OpenSelfworkCardCommand() {
            super("openSelfworkCard", j1.c_2.class);
        }

        @Override
        public void a(HomeView view) {
            view.showCardDialog();
        }
    }

    /**
     * Tagged "openSelfworkRating"; replay calls showRatingDialog.
     */
    public class OpenSelfworkRatingCommand extends b_2<HomeView> {
        OpenSelfworkRatingCommand() {
            super("openSelfworkRating", j1.c_2.class);
        }

        @Override
        public void a(HomeView view) {
            view.showRatingDialog();
        }
    }

    public class OpenVisitLinkCommand extends b_2<HomeView> {
        OpenVisitLinkCommand() {
            super("openVisitLink", j1.c_2.class);
        }

        @Override
        public void a(HomeView view) {
            view.openVisitLink();
        }
    }

    /**
     * Tagged "showNoInternetConnectionError", but replay calls dismiss.
     */
    public class ShowNoInternetCommand extends b_2<HomeView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(HomeView view) {
            view.dismiss();
        }
    }

    /**
     * The only command in this class built with j1.a_2 instead of j1.c_2.
     */
    public class ShowProgressCommand extends b_2<HomeView> {
        /**
         * Captured at creation, so a later replay passes the same flag the original call had.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(HomeView view) {
            view.setLoading(this.visible);
        }
    }

    /**
     * Tagged "toAuthScreen", but replay calls hideProgress.
     */
    public class ToAuthScreenCommand extends b_2<HomeView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(HomeView view) {
            view.hideProgress();
        }
    }

    /**
     * Tagged "toastLong"; replay calls showToast with the message captured at creation.
     */
    public class ToastLongCommand extends b_2<HomeView> {
        public final String message;

        ToastLongCommand(String str) {
            super("toastLong", j1.c_2.class);
            this.message = str;
        }

        @Override
        public void a(HomeView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Tagged "toastShort"; replay calls showError, not showToast.
     */
    public class ToastShortCommand extends b_2<HomeView> {
        public final String message;

        ToastShortCommand(String str) {
            super("toastShort", j1.c_2.class);
            this.message = str;
        }

        @Override
        public void a(HomeView view) {
            view.showError(this.message);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetCommand showNoInternetCommand = new ShowNoInternetCommand();
        // j.b receives the command before any view is touched, whether or not views are attached.
        this.j.b(showNoInternetCommand);
        // A null or empty k skips both the view loop and j.a.
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().dismiss();
            }
            // Reached only after every attached view has run dismiss.
            this.j.a(showNoInternetCommand);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        // Same order as dismiss: j.b, then the attached views, then j.a.
        this.j.b(toAuthScreenCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().hideProgress();
            }
            this.j.a(toAuthScreenCommand);
        }
    }

    @Override
    public void openRequestMoney() {
        OpenRequestMoneyCommand openRequestMoneyCommand = new OpenRequestMoneyCommand();
        this.j.b(openRequestMoneyCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().openRequestMoney();
            }
            this.j.a(openRequestMoneyCommand);
        }
    }

    @Override
    public void openVisitLink() {
        OpenVisitLinkCommand openVisitLinkCommand = new OpenVisitLinkCommand();
        this.j.b(openVisitLinkCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().openVisitLink();
            }
            this.j.a(openVisitLinkCommand);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is stored in the command for replay and also passed directly to each attached
        // view.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(loading);
        this.j.b(showProgressCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().setLoading(loading);
            }
            this.j.a(showProgressCommand);
        }
    }

    @Override
    public void showError(String errorMessage) {
        // The message is kept in a ToastShortCommand, so a replay shows it through showError.
        ToastShortCommand toastShortCommand = new ToastShortCommand(errorMessage);
        this.j.b(toastShortCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showError(errorMessage);
            }
            this.j.a(toastShortCommand);
        }
    }

    @Override
    public void showFinesDialog() {
        // Same j.b, view loop, j.a order as the other methods, with OpenFinesCommand.
        OpenFinesCommand openFinesCommand = new OpenFinesCommand();
        this.j.b(openFinesCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showFinesDialog();
            }
            this.j.a(openFinesCommand);
        }
    }

    @Override
    public void showCardDialog() {
        OpenSelfworkCardCommand openSelfworkCardCommand = new OpenSelfworkCardCommand();
        this.j.b(openSelfworkCardCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showCardDialog();
            }
            this.j.a(openSelfworkCardCommand);
        }
    }

    @Override
    public void showRatingDialog() {
        OpenSelfworkRatingCommand openSelfworkRatingCommand = new OpenSelfworkRatingCommand();
        this.j.b(openSelfworkRatingCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showRatingDialog();
            }
            this.j.a(openSelfworkRatingCommand);
        }
    }

    @Override
    public void showInfoDialog() {
        // showInfoDialog is recorded as the "openKopimCommerce" command.
        OpenKopimCommerceCommand openKopimCommerceCommand = new OpenKopimCommerceCommand();
        this.j.b(openKopimCommerceCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showInfoDialog();
            }
            this.j.a(openKopimCommerceCommand);
        }
    }

    @Override
    public void showToast(String message) {
        // The message is kept in a ToastLongCommand, so a replay shows it through showToast.
        ToastLongCommand toastLongCommand = new ToastLongCommand(message);
        this.j.b(toastLongCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showToast(message);
            }
            this.j.a(toastLongCommand);
        }
    }

    @Override
    public void showSecondDialog() {
        // showSecondDialog is recorded as the "openKopim" command.
        OpenKopimCommand openKopimCommand = new OpenKopimCommand();
        this.j.b(openKopimCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<HomeView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showSecondDialog();
            }
            this.j.a(openKopimCommand);
        }
    }
}
