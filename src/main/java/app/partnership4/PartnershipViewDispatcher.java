/*
 * Implements PartnersView by pairing each of the eight PartnersView methods it overrides with an
 * inner command class. Each method builds its command from its arguments and hands it to j.b.
 * Then, only when k is non-null and non-empty, it makes the same call on each PartnersView in k
 * and hands the command to j.a, so a view that throws stops the loop before j.a. Each command's
 * a() makes the same view call with its captured values, so hideProgress pairs with
 * ToAuthScreenCommand and dismiss pairs with ShowNoInternetConnectionErrorCommand.
 */
package app.partnership4;

import i1.a_2;
import i1.b_2;
import app.partnership.PartnershipItem;

import java.util.ArrayList;

// Every call is recorded as a command, passed on to the attached views and then marked as applied.
public class PartnershipViewDispatcher extends a_2<PartnersView>
    implements PartnersView {

    /**
     * Example: openPartnership(42L) with one view in k gives j.b with an OnPartnerClickCommand
     * holding 42, then one openPartnership(42) view call, then j.a with the same command. With k
     * null, only j.b runs.
     */
    @Override
    public void openPartnership(long partnershipId) {
        OnPartnerClickCommand command = new OnPartnerClickCommand(partnershipId);
        j.b(command);

        // The null test must come first, or isEmpty would throw when k is null.
        if (k != null && !k.isEmpty()) {
            for (PartnersView view : k) {
                view.openPartnership(partnershipId);
            }

            j.a(command);
        }
    }

    @Override
    public void showError(String errorMessage) {
        ToastShortCommand command = new ToastShortCommand(errorMessage);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (PartnersView view : k) {
                view.showError(errorMessage);
            }

            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (PartnersView view : k) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    /**
     * The list reference is stored without copying, so changes made to the list after this call
     * show up when the command's a() runs.
     */
    @Override
    public void showItems(ArrayList<PartnershipItem> items) {
        OnPartnershipsLoadedCommand command = new OnPartnershipsLoadedCommand(items);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (PartnersView view : k) {
                view.showItems(items);
            }

            j.a(command);
        }
    }

    /**
     * visible travels in ShowProgressCommand, which passes j1.a_2.class to b_2.
     */
    @Override
    public void setLoading(boolean visible) {
        ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (PartnersView view : k) {
                view.setLoading(visible);
            }

            j.a(command);
        }
    }

    /**
     * Builds ToAddPartnerScreenCommand, whose partnerId field carries the id back to
     * openPartnerProfile.
     */
    @Override
    public void openPartnerProfile(long partnerId) {
        ToAddPartnerScreenCommand command = new ToAddPartnerScreenCommand(partnerId);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (PartnersView view : k) {
                view.openPartnerProfile(partnerId);
            }

            j.a(command);
        }
    }

    /**
     * Pairs with ToastLongCommand, whose a() calls showToast, while showError uses
     * ToastShortCommand.
     */
    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (PartnersView view : k) {
                view.showToast(message);
            }

            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (PartnersView view : k) {
                view.dismiss();
            }

            j.a(command);
        }
    }

    /**
     * Keeps the long partnershipId given to openPartnership.
     */
    public class OnPartnerClickCommand extends
        b_2<PartnersView> {
        public final long partnershipId;

        OnPartnerClickCommand(long partnershipId) {
            super("onPartnerClick", j1.c_2.class);
            this.partnershipId = partnershipId;
        }

        @Override
        public void a(PartnersView view) {
            view.openPartnership(partnershipId);
        }
    }

    /**
     * The only command in this class that passes j1.b_2.class to b_2. ShowProgressCommand passes
     * j1.a_2.class, and the rest pass j1.c_2.class.
     */
    public class OnPartnershipsLoadedCommand extends
        b_2<PartnersView> {
        public final ArrayList<PartnershipItem> items;

        OnPartnershipsLoadedCommand(ArrayList<PartnershipItem> items) {
            super("onPartnershipsLoaded", j1.b_2.class);
            this.items = items;
        }

        @Override
        public void a(PartnersView view) {
            view.showItems(items);
        }
    }

    public class ShowNoInternetConnectionErrorCommand extends b_2<PartnersView> {

        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(PartnersView view) {
            view.dismiss();
        }
    }

    public class ShowProgressCommand extends b_2<PartnersView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PartnersView view) {
            view.setLoading(visible);
        }
    }

    public class ToAddPartnerScreenCommand extends
        b_2<PartnersView> {
        public final long partnerId;

        ToAddPartnerScreenCommand(long partnerId) {
            super("toAddPartnerScreen", j1.c_2.class);
            this.partnerId = partnerId;
        }

        @Override
        public void a(PartnersView view) {
            view.openPartnerProfile(partnerId);
        }
    }

    public class ToAuthScreenCommand extends b_2<PartnersView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(PartnersView view) {
            view.hideProgress();
        }
    }

    public class ToastLongCommand extends b_2<PartnersView> {
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(PartnersView view) {
            view.showToast(text);
        }
    }

    /**
     * Holds the showError message; it differs from ToastLongCommand only in its tag and in the
     * view method its a() calls.
     */
    public class ToastShortCommand extends b_2<PartnersView> {
        public final String text;

        ToastShortCommand(String text) {
            super("toastShort", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(PartnersView view) {
            view.showError(text);
        }
    }
}
