/*
 * Acts as an OfferView that a presenter can call. Each OfferView method wraps its arguments in a
 * command object, hands that command to j.b, then, if the OfferView set in k holds any views,
 * calls the same method on each of them and hands the command to j.a. Each nested command stores a
 * name string and a j1 class, and its a() method replays one call on a single view. Go by a()'s
 * body, not the class or name string, to see which view method a command replays.
 */
package app.offer;


import java.util.Set;

// Each call is recorded as a command and forwarded to every attached view.
public class ViewDispatcher extends i1.a_2<OfferView> implements OfferView {

    /**
     * Replays hideProgress on one view; named "toAuthScreen" and tagged with j1.c_2.
     */
    public class ToAuthScreenCommand extends i1.b_2<OfferView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(OfferView offerView) {
            offerView.hideProgress();
        }
    }

    /**
     * The one command tagged with j1.a_2 rather than j1.c_2; it keeps the loading flag and replays
     * setLoading with it.
     */
    public class ShowProgressCommand extends i1.b_2<OfferView> {
        public final boolean visible;

        ShowProgressCommand(boolean z) {
            super("showProgress", j1.a_2.class);
            this.visible = z;
        }

        @Override
        public void a(OfferView offerView) {
            offerView.setLoading(this.visible);
        }
    }

    /**
     * Replays dismiss on one view; named "showNoInternetConnectionError".
     */
    public class ShowNoInternetConnectionErrorCommand extends i1.b_2<OfferView> {
        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(OfferView offerView) {
            offerView.dismiss();
        }
    }

    /**
     * Keeps the message and replays showToast with it.
     */
    public class ToastLongCommand extends i1.b_2<OfferView> {
        public final String message;

        ToastLongCommand(String str) {
            super("toastLong", j1.c_2.class);
            this.message = str;
        }

        @Override
        public void a(OfferView offerView) {
            offerView.showToast(this.message);
        }
    }

    /**
     * Keeps the message and replays showError with it, despite the "toastShort" name.
     */
    public class ToastShortCommand extends i1.b_2<OfferView> {
        public final String message;

        ToastShortCommand(String str) {
            super("toastShort", j1.c_2.class);
            this.message = str;
        }

        @Override
        public void a(OfferView offerView) {
            offerView.showError(this.message);
        }
    }

    /**
     * Keeps the string passed to openUrl and replays openUrl with it.
     */
    public class ShowTermsOfUseCommand extends i1.b_2<OfferView> {
        public final String terms;

        ShowTermsOfUseCommand(String str) {
            super("showTermsOfUse", j1.c_2.class);
            this.terms = str;
        }

        @Override
        public void a(OfferView offerView) {
            offerView.openUrl(this.terms);
        }
    }

    /**
     * Replays onOfferRejected on one view.
     */
    public class OnOfferRejectedCommand extends i1.b_2<OfferView> {
        OnOfferRejectedCommand() {
            super("onOfferRejected", j1.c_2.class);
        }

        @Override
        public void a(OfferView offerView) {
            offerView.onOfferRejected();
        }
    }

    /**
     * Replays navigateToLogin on one view; named "toPinCodeScreen".
     */
    public class ToPinCodeScreenCommand extends i1.b_2<OfferView> {
        ToPinCodeScreenCommand() {
            super("toPinCodeScreen", j1.c_2.class);
        }

        @Override
        public void a(OfferView offerView) {
            offerView.navigateToLogin();
        }
    }

    @Override
    public void onOfferRejected() {
        // Every method below follows this order: the command goes to j.b first; only when k is
        // non-null and non-empty does each view get the call directly, after which the command
        // goes to j.a. With no views attached, j.b runs but j.a does not.
        OnOfferRejectedCommand onOfferRejectedCommand = new OnOfferRejectedCommand();
        j.b(onOfferRejectedCommand);
        Set<OfferView> set = this.k;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.k) {
                offerView.onOfferRejected();
            }
            j.a(onOfferRejectedCommand);
        }
    }

    @Override
    public void showError(String str) {
        // showError is recorded as a ToastShortCommand, whose replay calls showError again.
        ToastShortCommand toastShortCommand = new ToastShortCommand(str);
        j.b(toastShortCommand);
        Set<OfferView> set = this.k;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.k) {
                offerView.showError(str);
            }
            j.a(toastShortCommand);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as a ToAuthScreenCommand.
        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        j.b(toAuthScreenCommand);
        Set<OfferView> set = this.k;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.k) {
                offerView.hideProgress();
            }
            j.a(toAuthScreenCommand);
        }
    }

    @Override
    public void openUrl(String str) {
        ShowTermsOfUseCommand showTermsOfUseCommand = new ShowTermsOfUseCommand(str);
        j.b(showTermsOfUseCommand);
        Set<OfferView> set = this.k;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.k) {
                offerView.openUrl(str);
            }
            j.a(showTermsOfUseCommand);
        }
    }

    @Override
    public void navigateToLogin() {
        // navigateToLogin is recorded as a ToPinCodeScreenCommand.
        ToPinCodeScreenCommand toPinCodeScreenCommand = new ToPinCodeScreenCommand();
        j.b(toPinCodeScreenCommand);
        Set<OfferView> set = this.k;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.k) {
                offerView.navigateToLogin();
            }
            j.a(toPinCodeScreenCommand);
        }
    }

    @Override
    public void setLoading(boolean z) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(z);
        j.b(showProgressCommand);
        Set<OfferView> set = this.k;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.k) {
                offerView.setLoading(z);
            }
            j.a(showProgressCommand);
        }
    }

    @Override
    public void showToast(String str) {
        ToastLongCommand toastLongCommand = new ToastLongCommand(str);
        j.b(toastLongCommand);
        Set<OfferView> set = this.k;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.k) {
                offerView.showToast(str);
            }
            j.a(toastLongCommand);
        }
    }

    @Override
    public void dismiss() {
        // dismiss is recorded as a ShowNoInternetConnectionErrorCommand.
        ShowNoInternetConnectionErrorCommand showNoInternetConnectionErrorCommand = new ShowNoInternetConnectionErrorCommand();
        j.b(showNoInternetConnectionErrorCommand);
        Set<OfferView> set = this.k;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.k) {
                offerView.dismiss();
            }
            j.a(showNoInternetConnectionErrorCommand);
        }
    }
}
