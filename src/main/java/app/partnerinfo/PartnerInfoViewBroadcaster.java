/*
 * Implements PartnerInfoView by turning each view call into a command object. Every view method
 * wraps its arguments in a matching inner command and hands it to j.b. Only when k is non-null and
 * non-empty does it then call the same method on each view in k and pass the command to j.a. Each
 * command's a() can later replay the call on one view with the stored arguments. When k is null or
 * empty, no view is called here and the command reaches only j.b.
 */
package app.partnerinfo;

import com.daltario.android.model.db.PartnershipRealm;



public class PartnerInfoViewBroadcaster
        extends i1.a_2<PartnerInfoView>
        implements PartnerInfoView {

    /**
     * Keeps the partnership so that a() passes the same object to showPartnerInfo. The string and
     * the j1.b_2 class go unchanged to the i1.b_2 constructor.
     */
    public class SetupPartnerInfoCommand extends i1.b_2<PartnerInfoView> {
        public final PartnershipRealm partnership;

        SetupPartnerInfoCommand(PartnershipRealm partnership) {
            super("setupPartnerInfo", j1.b_2.class);
            this.partnership = partnership;
        }

        @Override
        public void a(PartnerInfoView partnerInfoView) {
            partnerInfoView.showPartnerInfo(partnership);
        }
    }

    @Override
    public void showPartnerInfo(PartnershipRealm partnership) {
        SetupPartnerInfoCommand setupPartnerInfoCommand = new SetupPartnerInfoCommand(partnership);
        // j.b gets the command before any view is called, and it gets it even when k is null or
        // empty.
        j.b(setupPartnerInfoCommand);
        if (k != null && !k.isEmpty()) {
            for (PartnerInfoView partnerInfoView : k)
                partnerInfoView.showPartnerInfo(partnership);
            // j.a is reached only after every view in k has been called, and only when k holds at
            // least one view.
            j.a(setupPartnerInfoCommand);
        }
    }

    /**
     * Replays showError with the stored message, which may be null since it is kept as given.
     */
    public class ToastShortCommand extends i1.b_2<PartnerInfoView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PartnerInfoView partnerInfoView) {
            partnerInfoView.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        ToastShortCommand toastShortCommand = new ToastShortCommand(message);
        j.b(toastShortCommand);
        if (k != null && !k.isEmpty()) {
            for (PartnerInfoView partnerInfoView : k)
                partnerInfoView.showError(message);
            j.a(toastShortCommand);
        }
    }

    /**
     * Takes no arguments and replays hideProgress on the view; the string passed to super is
     * "toAuthScreen".
     */
    public class ToAuthScreenCommand extends i1.b_2<PartnerInfoView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(PartnerInfoView partnerInfoView) {
            partnerInfoView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        j.b(toAuthScreenCommand);
        if (k != null && !k.isEmpty()) {
            for (PartnerInfoView partnerInfoView : k)
                partnerInfoView.hideProgress();
            j.a(toAuthScreenCommand);
        }
    }

    /**
     * Stores the card id so that a() passes the same long to openEditCard.
     */
    public class ToEditCardScreenCommand extends i1.b_2<PartnerInfoView> {
        public final long cardId;

        ToEditCardScreenCommand(long cardId) {
            super("toEditCardScreen", j1.c_2.class);
            this.cardId = cardId;
        }

        @Override
        public void a(PartnerInfoView partnerInfoView) {
            partnerInfoView.openEditCard(cardId);
        }
    }

    @Override
    public void openEditCard(long cardId) {
        ToEditCardScreenCommand toEditCardScreenCommand = new ToEditCardScreenCommand(cardId);
        j.b(toEditCardScreenCommand);
        if (k != null && !k.isEmpty()) {
            for (PartnerInfoView partnerInfoView : k)
                partnerInfoView.openEditCard(cardId);
            j.a(toEditCardScreenCommand);
        }
    }

    /**
     * The only command here built with j1.a_2; SetupPartnerInfoCommand uses j1.b_2 and the rest
     * use j1.c_2. It carries the visible flag to setLoading.
     */
    public class ShowProgressCommand extends i1.b_2<PartnerInfoView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PartnerInfoView partnerInfoView) {
            partnerInfoView.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
        j.b(showProgressCommand);
        if (k != null && !k.isEmpty()) {
            for (PartnerInfoView partnerInfoView : k)
                partnerInfoView.setLoading(visible);
            j.a(showProgressCommand);
        }
    }

    /**
     * Replays showToast, while ToastShortCommand replays showError; both keep the message exactly
     * as given.
     */
    public class ToastLongCommand extends i1.b_2<PartnerInfoView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PartnerInfoView partnerInfoView) {
            partnerInfoView.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand toastLongCommand = new ToastLongCommand(message);
        j.b(toastLongCommand);
        if (k != null && !k.isEmpty()) {
            for (PartnerInfoView partnerInfoView : k)
                partnerInfoView.showToast(message);
            j.a(toastLongCommand);
        }
    }

    /**
     * Takes no arguments and replays dismiss; the string passed to super is
     * "showNoInternetConnectionError".
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<PartnerInfoView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);

        }

        @Override
        public void a(PartnerInfoView partnerInfoView) {
            partnerInfoView.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A fresh command is built on every call, so repeated dismiss calls each reach j.b as
        // separate objects.
        ShowNoInternetErrorCommand showNoInternetErrorCommand = new ShowNoInternetErrorCommand();
        j.b(showNoInternetErrorCommand);
        if (k != null && !k.isEmpty()) {
            for (PartnerInfoView partnerInfoView : k)
                partnerInfoView.dismiss();
            j.a(showNoInternetErrorCommand);
        }
    }
}
