/*
 * Fans each PaymentPreviewView call out to every view held in k and wraps the call in a command
 * object that can repeat it later. Each public method builds its command and hands it to j.b
 * first. Then, only when k is non-null and non-empty, it forwards the call to every view in
 * iteration order and afterwards hands the same command to j.a. Each command class keeps the
 * call's arguments in final fields, and its a(view) repeats that one call on the view it is given.
 */
package app.partner.payment;

import com.daltario.android.model.db.TeldaRoRealm;


import j1.a_2;
import j1.b_2;
import j1.c_2;

/**
 * ViewState for PaymentPreviewView.
 */
public class TeldaRoViewBroadcaster extends i1.a_2<PaymentPreviewView> implements PaymentPreviewView {
    /**
     * Show payment information.
     */
    @Override
    public void showPayment(TeldaRoRealm payment) {
        // Example: showPayment(p) with two views in k passes the command to j.b, calls
        // showPayment(p) on both views, then passes the command to j.a once; with k null or empty,
        // only j.b sees it.
        SetupPaymentInfoCommand command = new SetupPaymentInfoCommand(payment);
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (PaymentPreviewView view : k) {
                    view.showPayment(payment);
                }

                // This runs after the loop, so if a view throws, the exception leaves the method
                // and this line is not reached.
                j.a(command);
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        ShowProgressCommand command = new ShowProgressCommand(loading);
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (PaymentPreviewView view : k) {
                    view.setLoading(loading);
                }

                j.a(command);
            }
        }
    }

    /**
     * Show short error toast.
     */
    @Override
    public void showError(String error) {
        // There is no null check: a null error is stored in the command and forwarded to the views
        // unchanged.
        ToastShortCommand command = new ToastShortCommand(error);
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (PaymentPreviewView view : k) {
                    view.showError(error);
                }

                j.a(command);
            }
        }
    }

    /**
     * Navigate to auth screen.
     */
    @Override
    public void hideProgress() {
        // The command built here is a ToAuthScreenCommand, and replaying it calls hideProgress on
        // the view.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (PaymentPreviewView view : k) {
                    view.hideProgress();
                }

                j.a(command);
            }
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (PaymentPreviewView view : k) {
                    view.showToast(message);
                }

                j.a(command);
            }
        }
    }

    @Override
    public void dismiss() {
        // Replaying ShowNoInternetConnectionErrorCommand calls dismiss on the view, matching the
        // direct call below.
        ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (PaymentPreviewView view : k) {
                    view.dismiss();
                }

                j.a(command);
            }
        }
    }

    /*
     * Commands.
     */

    public class SetupPaymentInfoCommand extends i1.b_2<PaymentPreviewView> {
        /**
         * Holds the same TeldaRoRealm reference that was passed in, so a replay shows that
         * object in its state at that time.
         */
        public final TeldaRoRealm realm;
        SetupPaymentInfoCommand(TeldaRoRealm realm) {
            // The j1 class passed to super differs per command: only this one passes b_2,
            // ShowProgressCommand passes a_2, and the other four pass c_2.
            super("setupPaymentInfo", b_2.class);
            this.realm = realm;
        }

        @Override
        public void a(PaymentPreviewView viewObject) {
            viewObject.showPayment(realm);
        }
    }

    public class ShowProgressCommand extends i1.b_2<PaymentPreviewView> {
        /**
         * The stored loading flag; a replay passes it to setLoading.
         */
        public final boolean visible;
        ShowProgressCommand(boolean visible) {
            super("showProgress", a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PaymentPreviewView viewObject) {
            viewObject.setLoading(visible);
        }
    }

    public class ToastShortCommand extends i1.b_2<PaymentPreviewView> {
        public final String error;
        ToastShortCommand(String error) {
            super("toastShort", c_2.class);
            this.error = error;
        }

        @Override
        public void a(PaymentPreviewView viewObject) {
            viewObject.showError(error);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<PaymentPreviewView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", c_2.class);
        }

        @Override
        public void a(PaymentPreviewView viewObject) {
            viewObject.hideProgress();
        }
    }

    /**
     * Same shape as ToastShortCommand, but its replay calls showToast rather than showError.
     */
    public class ToastLongCommand extends i1.b_2<PaymentPreviewView> {
        public final String message;
        ToastLongCommand(String message) {
            super("toastLong", c_2.class);
            this.message = message;
        }

        @Override
        public void a(PaymentPreviewView viewObject) {
            viewObject.showToast(message);
        }
    }

    public class ShowNoInternetConnectionErrorCommand extends i1.b_2<PaymentPreviewView> {
        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", c_2.class);
        }

        @Override
        public void a(PaymentPreviewView viewObject) {
            viewObject.dismiss();
        }
    }

}
