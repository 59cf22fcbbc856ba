/*
 * Implements PartnershipDetailView by passing each call to every view in the inherited set k and
 * packing the call and its argument into an inner command whose a repeats it on a single view.
 * Every public method keeps the same order: create the command, hand it to j.b, and only if k is
 * non-null and non-empty call each view and then hand the command to j.a. Three commands carry a
 * partnership id and one carries a PartnershipRealm, each passed unchanged to the view. The
 * command classes give the base constructor three different class literals: j1.a_2 for the loading
 * flag, j1.b_2 for the partnership data and j1.c_2 for the rest.
 */
package app.partner;

import com.daltario.android.model.db.PartnershipRealm;

import java.util.Set;

public class PartnerViewDispatcher extends i1.a_2<PartnershipDetailView> implements PartnershipDetailView {



    /**
     * Keeps the setLoading flag so a can pass it on.
     */
    public class ShowProgressCommand extends i1.b_2<PartnershipDetailView> {

        public final boolean inProgress;

        ShowProgressCommand(boolean inProgress) {
            super("showProgress", j1.a_2.class);
            this.inProgress = inProgress;
        }

        @Override
        public void a(PartnershipDetailView viewState) {
            viewState.setLoading(inProgress);
        }
    }

    /**
     * Built by hideProgress; a calls hideProgress on the view.
     */
    public class ToAuthScreenCommand extends i1.b_2<PartnershipDetailView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(PartnershipDetailView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Built by dismiss; a calls dismiss on the view.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<PartnershipDetailView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(PartnershipDetailView viewState) {
            viewState.dismiss();
        }
    }

    /**
     * Built by showError; a sends the stored message to showError.
     */
    public class ToastShortCommand extends i1.b_2<PartnershipDetailView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PartnershipDetailView viewState) {
            viewState.showError(message);
        }
    }

    /**
     * Built by showToast; a sends the stored message to showToast.
     */
    public class ToastLongCommand extends i1.b_2<PartnershipDetailView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PartnershipDetailView viewState) {
            viewState.showToast(message);
        }
    }

    /**
     * Built by showPartnership; a hands the same PartnershipRealm reference, null included, to the
     * view's showPartnership.
     */
    public class SetupPartnerInfoCommand extends i1.b_2<PartnershipDetailView> {

        public final PartnershipRealm realm;

        SetupPartnerInfoCommand(PartnershipRealm realm) {
            super("setupPartnerInfo", j1.b_2.class);
            this.realm = realm;
        }

        @Override
        public void a(PartnershipDetailView viewState) {
            viewState.showPartnership(realm);
        }
    }

    /**
     * Built by deletePartnership; deletePartnership(42) yields a command whose a later calls
     * deletePartnership(42) on the view it is given.
     */
    public class ShowDocumentsCommand extends i1.b_2<PartnershipDetailView> {

        /**
         * A primitive long, so it cannot be null; any value, zero or negative included, is stored
         * as given.
         */
        public final long partnershipId;

        ShowDocumentsCommand(long partnershipId) {
            super("showDocuments", j1.c_2.class);
            this.partnershipId = partnershipId;
        }

        @Override
        public void a(PartnershipDetailView viewState) {
            viewState.deletePartnership(partnershipId);
        }
    }

    /**
     * Built by sharePartnership; a calls sharePartnership with the stored id.
     */
    public class ShowPaymentsCommand extends i1.b_2<PartnershipDetailView> {

        public final long partnershipId;

        ShowPaymentsCommand(long partnershipId) {
            super("showPayments", j1.c_2.class);
            this.partnershipId = partnershipId;
        }

        @Override
        public void a(PartnershipDetailView viewState) {
            viewState.sharePartnership(partnershipId);
        }
    }

    /**
     * Built by editPartnership; a calls editPartnership with the stored id.
     */
    public class ShowPartnerInfoCommand extends i1.b_2<PartnershipDetailView> {

        public final long partnershipId;

        ShowPartnerInfoCommand(long partnershipId) {
            super("showPartnerInfo", j1.c_2.class);
            this.partnershipId = partnershipId;
        }

        @Override
        public void a(PartnershipDetailView viewState) {
            viewState.editPartnership(partnershipId);
        }
    }


    @Override
    public void showPartnership(PartnershipRealm realm) {
        // The same realm reference goes to each view and into the command, with no null check.
        SetupPartnerInfoCommand command = new SetupPartnerInfoCommand(realm);
        // j.b gets the command before the views are visited, even when there are none.
        j.b(command);

        Set<PartnershipDetailView> views = this.k;
        // With k null or empty no view receives the partnership and j.a is skipped.
        if (views != null && !views.isEmpty()) {
            for (PartnershipDetailView view : this.k) {
                view.showPartnership(realm);
            }

            // Called only after every view returned normally; a view that throws leaves j.a
            // uncalled.
            j.a(command);
        }
    }

    /**
     * Same order as showPartnership, using ToastShortCommand.
     */
    @Override
    public void showError(String message) {
        ToastShortCommand command = new ToastShortCommand(message);
        j.b(command);

        Set<PartnershipDetailView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (PartnershipDetailView view : this.k) {
                view.showError(message);
            }

            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // Uses ToAuthScreenCommand, whose a calls hideProgress again.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        Set<PartnershipDetailView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (PartnershipDetailView view : this.k) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    @Override
    public void sharePartnership(long partnershipId) {
        // Wraps the id in ShowPaymentsCommand; no range check is made before it reaches the views.
        ShowPaymentsCommand command = new ShowPaymentsCommand(partnershipId);
        j.b(command);

        Set<PartnershipDetailView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (PartnershipDetailView view : this.k) {
                view.sharePartnership(partnershipId);
            }

            j.a(command);
        }
    }

    @Override
    public void deletePartnership(long partnershipId) {
        // Wraps the id in ShowDocumentsCommand, whose a calls deletePartnership.
        ShowDocumentsCommand command = new ShowDocumentsCommand(partnershipId);
        j.b(command);

        Set<PartnershipDetailView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (PartnershipDetailView view : this.k) {
                view.deletePartnership(partnershipId);
            }

            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean state) {
        // One new command per call, so toggling true then false gives two commands in that order.
        ShowProgressCommand command = new ShowProgressCommand(state);
        j.b(command);

        Set<PartnershipDetailView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (PartnershipDetailView view : this.k) {
                view.setLoading(state);
            }

            j.a(command);
        }
    }

    @Override
    public void editPartnership(long partnershipId) {
        // Wraps the id in ShowPartnerInfoCommand, whose a calls editPartnership.
        ShowPartnerInfoCommand command = new ShowPartnerInfoCommand(partnershipId);
        j.b(command);

        Set<PartnershipDetailView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (PartnershipDetailView view : this.k) {
                view.editPartnership(partnershipId);
            }

            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        // Uses ToastLongCommand; the message is passed on unchanged.
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        Set<PartnershipDetailView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (PartnershipDetailView view : this.k) {
                view.showToast(message);
            }

            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // Uses ShowNoInternetErrorCommand, whose a later calls dismiss.
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        Set<PartnershipDetailView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (PartnershipDetailView view : this.k) {
                view.dismiss();
            }

            j.a(command);
        }
    }
}
